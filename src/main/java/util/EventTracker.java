/*
 * Sends and receives app-local broadcasts keyed by action name through LocalBroadcastManager,
 * looked up from the application context held by ActivityStack. That context is set once the first
 * activity is added to ActivityStack, so these calls need that to have happened. send, post, track
 * and trackEvent each send the same intent that carries only the action. register and
 * registerReceiver attach one receiver to several actions.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-app broadcasts by action name: screens register receivers for actions such as
 * "action_unauthorized", and the network callbacks send them.
 */
public class EventTracker {

    private static LocalBroadcastManager manager() {
        // getInstance returns one manager per process, so senders and receivers here reach the
        // same one.
        return LocalBroadcastManager.getInstance(ActivityStack.getContext());
    }

    public static void send(String action) {
        manager().sendBroadcast(new Intent(action));
    }

    public static void post(String action) {
        send(action);
    }

    public static void track(String action) {
        send(action);
    }

    public static void trackEvent(String action) {
        send(action);
    }

    public static void register(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        // With no actions the filter matches nothing, so the receiver never fires.
        for (String action : actions) {
            filter.addAction(action);
        }
        manager().registerReceiver(receiver, filter);
    }

    public static void registerReceiver(BroadcastReceiver receiver, String... actions) {
        register(receiver, actions);
    }

    /** A null receiver (none was registered) is ignored. */
    public static void unregister(BroadcastReceiver receiver) {
        if (receiver != null) {
            manager().unregisterReceiver(receiver);
        }
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }
}
