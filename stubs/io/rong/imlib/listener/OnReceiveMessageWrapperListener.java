// Stand-in for RongCloud IM's receive listener (io.rong.imlib.listener.OnReceiveMessageWrapperListener).
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

/** Hears the messages the IM host delivers. */
public abstract class OnReceiveMessageWrapperListener {

    /** Wraps the delivery details into a {@link ReceivedProfile}; true means handled. */
    public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
        onReceivedMessage(message, new ReceivedProfile(left, hasPackage, offline));
        return false;
    }

    public abstract void onReceivedMessage(Message message, ReceivedProfile profile);

    public void onOfflineMessageSyncCompleted() {
    }
}
