package json;

import com.velsanix.play.utils.GsonProvider;

/**
 * JSON text to and from objects, with the app's shared Gson.
 */
public class JsonUtils {

    public static <T> T parseJsonToObj(String json, Class<T> type) {
        return GsonProvider.getGson().fromJson(json, type);
    }

    public static String parseObjToJson(Object obj) {
        return GsonProvider.getGson().toJson(obj);
    }
}
