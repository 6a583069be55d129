package common;

import com.velsanix.play.utils.GsonProvider;

/**
 * Data handed to a page opened by link.
 */
public class JumpUrlUtils {

    /** The object as JSON text, to be put into the link. */
    public static String toJson(Object data) {
        return GsonProvider.getGson().toJson(data);
    }
}
