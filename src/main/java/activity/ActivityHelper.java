package activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import util.ActivityStack;

/**
 * The application context, a main-thread handler and the activity on top.
 */
public class ActivityHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Context context;

    /** Called by each activity as it is created; keeps the application context. */
    public static void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getCurrentActivity() {
        return ActivityStack.currentActivity();
    }
}
