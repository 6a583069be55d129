package cipher;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

/**
 * The chat cipher. Its format is this project's own: "c1:" followed by the Base64 of a 12-byte IV
 * and the AES-128-GCM sealed text, with the AES key taken from the SHA-256 of the key string.
 * Anything that encrypt did not make with the same key is refused: the decoders return null.
 */
public final class CipherUtils {
    private static final String MARK = "c1:";
    private static final int IV_BYTES = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CipherUtils() {
    }

    public static String encrypt(String text, String key) {
        byte[] iv = new byte[IV_BYTES];
        RANDOM.nextBytes(iv);
        try {
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_BYTES + sealed.length);
            System.arraycopy(sealed, 0, out, IV_BYTES, sealed.length);
            return MARK + ByteString.of(out).base64();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes that encrypt sealed, or null when data is not encrypt's output for this key. */
    public static byte[] decrypt(String data, String key) {
        if (data == null || key == null || !data.startsWith(MARK)) {
            return null;
        }
        ByteString raw = ByteString.decodeBase64(data.substring(MARK.length()));
        if (raw == null || raw.size() <= IV_BYTES) {
            return null;
        }
        byte[] bytes = raw.toByteArray();
        try {
            return cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(bytes, IV_BYTES))
                    .doFinal(bytes, IV_BYTES, bytes.length - IV_BYTES);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static byte[] decode(String data, String key) {
        return decrypt(data, key);
    }

    /** As decrypt, read as UTF-8 text. */
    public static String deCode(String data, String key) {
        byte[] plain = decrypt(data, key);
        return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
