package util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, oldest first. Activities add themselves when created and remove
 * themselves when destroyed, so the last one is the one on top.
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();
    private static Context appContext;

    public static void add(Activity activity) {
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The application context, known once the first activity was created. */
    public static Context getContext() {
        return appContext;
    }

    /** The activity on top, or null when none is alive. */
    public static Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Activity getTopActivity() {
        return currentActivity();
    }

    public static Activity getCurrentActivity() {
        return currentActivity();
    }

    /** The newest live activity of this class, or null. */
    public static Activity findActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    public static Activity getActivity(Class<?> cls) {
        return findActivity(cls);
    }

    public static boolean contains(Class<?> cls) {
        return findActivity(cls) != null;
    }

    /** Finishes every live activity of this class. */
    public static void finish(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity that is not of this class. */
    public static void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    /** Finishes the activities above the newest one of this class, so that one is on top again. */
    public static void returnToActivity(Class<?> cls) {
        Activity target = findActivity(cls);
        if (target == null) {
            return;
        }
        for (int i = activities.size() - 1; i >= 0 && activities.get(i) != target; i--) {
            activities.get(i).finish();
        }
    }
}
