/*
 * Reads a parameter object by reflection and sorts its fields into path substitutions, headers and
 * request values. It then builds URLs or multipart bodies from them. The constructor parses once;
 * getters and builders then work on the resulting maps, so changes made to the object later are
 * not seen. Only classes assignable to ABSParam are walked, superclasses first, so a subclass
 * field overwrites a same-named entry from its parent. genReqURL fills {name} placeholders,
 * getReqURL renders a sorted, URL-encoded query string, and getMultipartBody builds a form body
 * once any value is binary.
 */
package com.velsanix.library.network.params;

import android.text.TextUtils;

import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.library.network.params.annotation.APIIgnore;
import com.velsanix.library.network.params.annotation.APIMulti;
import com.velsanix.library.network.params.annotation.APIPath;
import com.velsanix.library.network.params.annotation.APIReq;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

import com.velsanix.play.utils.LogUtils;

public class ParamUtil {

    /**
     * Also the fallback type for byte arrays, streams, and files that are neither png nor jpg.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    public static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");

    /**
     * Any object is accepted; one whose class is not assignable to ABSParam leaves all three maps
     * empty.
     */
    private Object mABSParam;
    /**
     * Cache of the last body built; it stays null until getMultipartBody finds a binary value.
     */
    private MultipartBody mMultipartBody;
    private Map<String, String> mPathMap = new HashMap<>();
    private Map<String, String> mHeaderMap = new HashMap<>();
    /**
     * Keys are compared by their string form, so names sort lexicographically: a10, a2, b. This
     * gives getReqURL a stable order, and a duplicate name replaces the earlier value.
     */
    private TreeMap<String, Object> mReqMap =
            new TreeMap<>(new Comparator<Object>() {
                public int compare(Object obj1, Object obj2) {
                    // 按字符串升序排序
                    if (obj1 != null && obj2 != null) {
                        return String.valueOf(obj1).compareTo(String.valueOf(obj2));
                    }
                    // A null on either side compares as equal.
                    return 0;
                }
            });

    /**
     * Parsing happens here, once.
     */
    public ParamUtil(Object baseParam) {
        mABSParam = baseParam;
        parseFromObject();
    }

    /**
     * 使用multipart 提交
     */
    public static MultipartBody initMultipartBody(Map<String, Object> params) {
        // Null values are skipped; a File that does not exist is logged and left out, and the rest
        // of the form is still built.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            final Object obj = entry.getValue();
            if (obj == null) {
                continue;
            }
            String key = entry.getKey();
            if (obj instanceof File) {
                File f = (File) obj;
                if (f.exists()) {
                    builder.addFormDataPart(key, f.getName(), RequestBody.create(getFileType(f), f));
                } else {
                    LogUtils.logError("上传的文件不存在：" + f.getPath());
                }

            } else if (obj instanceof byte[]) {
                // For a byte array, both the part name and the filename are the key, and the whole
                // array is written on each writeTo call.
                builder.addFormDataPart(key, entry.getKey(), new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return MEDIA_TYPE_MARKDOWN;
                    }
                    @Override
                    public void writeTo(BufferedSink bufferedSink) throws IOException {
                        bufferedSink.writeAll(Okio.source(new ByteArrayInputStream((byte[]) obj)));
                    }
                });
            } else if (obj instanceof InputStream) {
                // The stream is read only when the body is written, not when the part is added.
                builder.addFormDataPart(key, key, new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return MEDIA_TYPE_MARKDOWN;
                    }

                    @Override
                    public void writeTo(BufferedSink bufferedSink) throws IOException {
                        InputStream is = (InputStream) obj;
                        bufferedSink.writeAll(Okio.source(is));

                    }
                });
            } else {
                // Any other value is sent as its string form. APIReq and unannotated
                // fields are already strings, but APIMulti fields keep their raw type.
                builder.addFormDataPart(key, String.valueOf(obj));
            }

        }
        return builder.build();

    }

    /**
     * 判断multipart 提交
     *
     * @param params
     * @return
     */
    public static boolean isMultiPart(Map<String, Object> params) {

        // A null map gives false; the first File, byte array or InputStream found ends the scan
        // with true.
        if (params != null) {
            for (Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, Object> entry = iterator.next();
                Object obj = entry.getValue();
                if (obj instanceof File) {
                    return true;
                } else if (obj instanceof byte[]) {
                    return true;
                } else if (obj instanceof InputStream) {
                    return true;
                }

            }
        }
        return false;

    }

    /**
     * Only the text after the last dot counts, case-insensitively: "a.tar.PNG" gives png, "x.jpeg"
     * falls back, and ".png" falls back too because the dot is at index 0.
     */
    public static MediaType getFileType(File f) {
        String filename = f.getName();
        int position = filename.lastIndexOf(".");
        if (position > 0) {
            String extension = filename.substring(position + 1);
            if (extension.equalsIgnoreCase("png")) {
                return MEDIA_TYPE_PNG;
            } else if (extension.equalsIgnoreCase("jpg")) {
                return MEDIA_TYPE_JPG;

            }
        }
        return MEDIA_TYPE_MARKDOWN;

    }

    private void parseFromObject() {
        if (mABSParam != null) {
            Class<?> objClass = mABSParam.getClass();
            parseFromObjectAsClass(objClass);
        }
    }

    /**
     * Recursing first means fields are read from the top ABSParam subclass down; the recursion
     * stops at null or at the first superclass not assignable to ABSParam.
     */
    private void parseFromObjectAsClass(Class<?> objClass) {
        if (objClass == null) {
            return;
        }
        if (ABSParam.class.isAssignableFrom(objClass)) {
            parseFromObjectAsClass(objClass.getSuperclass());
            Field[] fields = objClass.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                // Needed so that private fields can be read.
                field.setAccessible(true);
                try {
                    Object value = field.get(mABSParam);
                    // Null and empty-string values are dropped; values such as 0 or false are
                    // kept.
                    if (value == null || "".equals(value)) {
                        continue;
                    }
                    // getDeclaredFields also returns static fields, so those are read too;
                    // serialVersionUID is the only one skipped by name.
                    String fieldName = field.getName();
                    // Class中含有这样一个字段
                    if (fieldName.equals("serialVersionUID")) {
                        continue;
                    }
                    // The string form is used for path, header and APIReq entries; APIMulti keeps
                    // the raw value so that Files and byte arrays reach the multipart builder.
                    String valueStr = String.valueOf(value);

                    // Annotations are checked in the order Path, Header, Multi, Req, Ignore; a
                    // field carrying several goes only to the first matching map. A non-empty name
                    // attribute replaces the field name.
                    if (field.isAnnotationPresent(APIPath.class)) {
                        String name = field.getAnnotation(APIPath.class).name();
                        if (!TextUtils.isEmpty(name)) {
                            fieldName = name;
                        }
                        mPathMap.put(fieldName, valueStr);
                    } else if (field.isAnnotationPresent(APIHeader.class)) {
                        String name = field.getAnnotation(APIHeader.class).name();
                        if (!TextUtils.isEmpty(name)) {
                            fieldName = name;
                        }
                        mHeaderMap.put(fieldName, valueStr);
                    } else if (field.isAnnotationPresent(APIMulti.class)) {
                        String name = field.getAnnotation(APIMulti.class).name();
                        if (!TextUtils.isEmpty(name)) {
                            fieldName = name;
                        }
                        mReqMap.put(fieldName, value);
                    } else if (field.isAnnotationPresent(APIReq.class)) {
                        String name = field.getAnnotation(APIReq.class).name();
                        if (!TextUtils.isEmpty(name)) {
                            fieldName = name;
                        }
                        mReqMap.put(fieldName, valueStr);
                    } else if (field.isAnnotationPresent(APIIgnore.class)) {
                        // An APIIgnore field with no earlier annotation is left out of every map.
                        continue;
                    } else {
                        // Unannotated fields become request parameters under their field names, as
                        // strings.
                        mReqMap.put(fieldName, valueStr);
                    }

                } catch (IllegalAccessException e) {
                    // A field that cannot be read is skipped, and the remaining fields are still
                    // processed.
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Each "{key}" occurrence is replaced with the URL-encoded value; "/u/{id}" with id "a b"
     * gives "/u/a+b". Placeholders with no entry stay in place, and an encoding failure leaves its
     * placeholder as it was.
     */
    public String genReqURL(String url) {

        for (Iterator<Map.Entry<String, String>> iterator = mPathMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            try {
                if (url.contains("{" + key + "}")) {
                    url = url.replace("{" + key + "}", URLEncoder.encode(String.valueOf(value), "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {

            }

        }
        return url;

    }

    /**
     * Each entry becomes "&key=encoded value", and the first "&" is then turned into "?". So
     * {page=2, q=a b} gives "?page=2&q=a+b", and an empty map gives "". Raw APIMulti values appear
     * here as their String.valueOf form.
     */
    public String getReqURL() {
        StringBuilder sb = new StringBuilder();
        for (Iterator<Map.Entry<String, Object>> iterator = mReqMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            try {
                sb.append("&" + key + "=" + URLEncoder.encode(String.valueOf(value), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append("&" + key + "=" + value);
            }
        }

        String req = sb.toString();
        if (!req.equals("")) {
            req = req.replaceFirst("&", "?");
        }
        return req;
    }


    public void showMapLog(String TAG, Map parHeaders) {
        Set s = parHeaders.entrySet();
        Iterator itr = s.iterator();
        while (itr.hasNext()) {
            Map.Entry me = (Map.Entry) itr.next();
            Object key = me.getKey();
            Object value = me.getValue();
        }
    }

    public Object getBaseParam() {
        return mABSParam;
    }

    /**
     * Returns the live map, so changes made by the caller affect this instance.
     */
    public Map<String, String> getHeaderMap() {
        return mHeaderMap;
    }

    /**
     * A new body is built on each call while the request map holds a File, byte array or
     * InputStream; otherwise the cached field is returned, which is null unless an earlier call
     * built one.
     */
    public MultipartBody getMultipartBody() {
        if (isMultiPart(mReqMap)) {
            mMultipartBody = initMultipartBody(mReqMap);
        }
        return mMultipartBody;
    }

    public Map<String, String> getPathMap() {
        return mPathMap;
    }

    /**
     * Returns the sorted TreeMap itself; it holds strings and raw APIMulti values.
     */
    public Map<String, Object> getReqMap() {
        return mReqMap;
    }
}
