// Stand-in for RongCloud IM's core client (io.rong.imlib.RongCoreClient): holds the in-process IM host.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.IRongCoreListener.ConnectionStatusListener;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The IM host of this process: the connection state, the registered listeners, the joined chat
 * rooms, and every conversation with its stored messages. Callbacks run on the main thread.
 */
public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();
    private static final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private static final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    ConnectionStatus status = ConnectionStatus.UNCONNECTED;
    String userId;
    int lastMessageId;
    /** The chat rooms the connected user is in. */
    public final Set<String> joinedRooms = new HashSet<>();
    /**
     * Conversations and their messages live only in memory here, keyed as type/target, and are
     * gone with the process, whereas the library keeps them in its local database.
     */
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, List<Message>> messages = new HashMap<>();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (!receiveListeners.contains(listener)) {
            receiveListeners.add(listener);
        }
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    public static void addConnectionStatusListener(ConnectionStatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public static void removeConnectionStatusListener(ConnectionStatusListener listener) {
        statusListeners.remove(listener);
    }

    static void post(Runnable task) {
        mainHandler.post(task);
    }

    /** Moves to a new connection state and tells the status listeners. */
    void changeStatus(final ConnectionStatus newStatus) {
        status = newStatus;
        for (final ConnectionStatusListener listener : statusListeners) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onChanged(newStatus);
                }
            });
        }
    }

    /** Stores a message in its conversation; one from another user counts as unread and is delivered. */
    void store(final Message message) {
        String key = message.getConversationType() + "/" + message.getTargetId();
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
            conversations.put(key, conversation);
            messages.put(key, new ArrayList<Message>());
        }
        messages.get(key).add(message);
        conversation.setSentTime(message.getSentTime());
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            for (final OnReceiveMessageWrapperListener listener : receiveListeners) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // left is always 0, and hasPackage and offline are always false, here; the
                        // library fills them from the server's batches and offline sync.
                        listener.onReceived(message, 0, false, false);
                    }
                });
            }
        }
    }

    /** The host side: a message another user (e.g. an operator) sent arrives in this conversation. */
    public static void deliver(String senderUserId, Conversation.ConversationType type, String targetId,
                               MessageContent content) {
        final Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        post(new Runnable() {
            @Override
            public void run() {
                message.setMessageId(++INSTANCE.lastMessageId);
                message.setSentTime(System.currentTimeMillis());
                INSTANCE.store(message);
            }
        });
    }

    List<Message> messagesOf(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(type + "/" + targetId);
        return list != null ? list : new ArrayList<Message>();
    }

    Conversation conversationOf(Conversation.ConversationType type, String targetId) {
        return conversations.get(type + "/" + targetId);
    }
}
