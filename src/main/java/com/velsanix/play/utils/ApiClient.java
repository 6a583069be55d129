/*
 * Sends signed JSON POST requests through one shared OkHttp client. post first calls sign on the
 * URL and appends the result as a sign query parameter. It then builds the client through
 * initHttpClient if needed, and sends the body with the stored user token from UserSession and the
 * caller's x_token as headers. sign hashes the URL path with a timestamp, a random number and a
 * key that getSignKey decodes once and caches. A non-2xx response makes post throw IOException.
 */
package com.velsanix.play.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import https.HttpsHelper;
import digest.DigestUtils;
import cipher.CipherUtils;
import app.util.StringUtils;

public class ApiClient {
    /**
     * Null until the first post builds it; shared by every later call.
     */
    public static OkHttpClient httpClient;

    public static final MediaType jsonMediaType = MediaType.parse("application/json");


    /**
     * Cached result of the key decode, filled on the first sign call.
     */
    private static String signKey;


    /**
     * 生成api签名
     *
     * @param request
     * @return
     */
    public static String sign(String request) {
        // 统一小写
        if (!StringUtils.isEmpty(request) && request.startsWith("http")) {
            int pos = request.indexOf("/", 8);
            request = request.substring(pos, request.length()).toLowerCase();
        } else if (!StringUtils.isEmpty(request) && request.startsWith("ws")) {
            int pos = request.indexOf("/", 6);
            request = request.substring(pos, request.length()).toLowerCase();
        }
        long time = System.currentTimeMillis();
        time = time / 1000;

        // Math.random() lies in [0, 1), so rand lies in 100000..999999 and always has six digits.
        int rand = (int) (Math.random() * 900000.0 + 100000.0);
        // The hashed text ends with the key, but the returned string leaves it out: time T and
        // rand 123456 give "T-123456-0-" followed by the hash.
        String needSign = request + "-" + time + "-" + rand + "-" + "0" + "-" + getSignKey();
        String hashSign = DigestUtils.hash(needSign);
        return time + "-" + rand + "-" + "0" + "-" + hashSign;
    }

    private static String getSignKey() {
        if (StringUtils.isEmpty(signKey)) {
            // Decoded only while the cache is empty; an empty decode result would be decoded again
            // on every call.
            signKey = CipherUtils.deCode("KixdZUAloqIO4KzrqN0d6mVihqkCaJRhuOBxmnE7PqH=", "1wkjdkjRIU12Q2vb");
        }
        return signKey;
    }

    public static String post(String url, String json, String x_Token) throws IOException {
        // The signature is taken before "sign" is appended, so it covers the original path and
        // query.
        String mySign = sign(url);
        if (url.contains("?")) {
            url += "&sign=" + mySign;
        } else {
            url += "?sign=" + mySign;
        }
        initHttpClient();
        LogUtils.logError("下注的x_token:" + x_Token + "  json: " + json);
        RequestBody body = RequestBody.create(jsonMediaType, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Authorization", UserSession.getToken())
                .addHeader("x_token", x_Token)
                .addHeader("TWWINAPP", "twwinapp")
                .addHeader("User-Agent", "twwinapp-Android")
                .build();
        // execute blocks until the response arrives, so post must run off the Android main thread.
        Response response = httpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            // The response is closed before throwing so its connection is released.
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        if (response.body() == null) return "";
        // string() reads the whole body into memory and closes the response.
        return response.body().string();
    }

    private static void initHttpClient() {
        try {
            // Any exception during setup is printed and swallowed, leaving httpClient null so the
            // next call tries to build it again.
            if (httpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder requestBuilder = request.newBuilder();
                        requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", "twwinapp").build();
                        requestBuilder.method(request.method(), request.body());
                        requestBuilder.headers(request.headers());
                        return chain.proceed(requestBuilder.build());
                    }
                });
                builder.connectTimeout(15, TimeUnit.SECONDS);
                builder.readTimeout(15, TimeUnit.SECONDS);
                builder.writeTimeout(15, TimeUnit.SECONDS);
                HttpsHelper.apply(builder);
                httpClient = builder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
