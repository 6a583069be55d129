// Stand-in for RongCloud IM's client (io.rong.imlib.RongIMClient), working against the in-process host.
package io.rong.imlib;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Connects a user to the IM host of this process (the token names the user), sends messages into
 * conversations, and pages their history and the conversation list, newest first.
 */
public class RongIMClient {
    public enum ErrorCode { RC_NET_UNAVAILABLE, NOT_IN_CHATROOM, PARAMETER_ERROR }

    public enum ConnectionErrorCode {
        RC_PARAMETER_ERROR, RC_BIZ_ERROR_INVALID_TOKEN, RC_BIZ_ERROR_CLIENT_NOT_INIT, RC_CONNECTION_EXIST
    }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode code);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode code);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static String appKey;
    private static String naviServer;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The fileServer argument is ignored here and the navigation server is only stored; the
     * library uses both addresses to reach its servers.
     */
    public static void setServerInfo(String naviServer, String fileServer) {
        RongIMClient.naviServer = naviServer;
    }

    public static void init(Context context, String appKey) {
        RongIMClient.appKey = appKey;
    }

    /**
     * timeLimit is ignored here, and once the checks pass, connecting always succeeds on the next
     * main-loop turn; the library waits up to that many seconds for the server.
     */
    public static void connect(final String token, int timeLimit, final ConnectCallback callback) {
        final RongCoreClient host = RongCoreClient.getInstance();
        final ConnectionErrorCode error;
        if (appKey == null || appKey.isEmpty()) {
            error = ConnectionErrorCode.RC_BIZ_ERROR_CLIENT_NOT_INIT;
        } else if (token == null || token.isEmpty()) {
            error = ConnectionErrorCode.RC_BIZ_ERROR_INVALID_TOKEN;
        } else if (host.status == ConnectionStatus.CONNECTED || host.status == ConnectionStatus.CONNECTING) {
            error = ConnectionErrorCode.RC_CONNECTION_EXIST;
        } else {
            error = null;
        }
        if (error != null) {
            RongCoreClient.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
            return;
        }
        host.changeStatus(ConnectionStatus.CONNECTING);
        // Here the token itself becomes the user id, whereas the library sends the token to the
        // server, which checks it and answers with the user id it was issued for.
        host.userId = token;
        RongCoreClient.post(new Runnable() {
            @Override
            public void run() {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                host.changeStatus(ConnectionStatus.CONNECTED);
                callback.onSuccess(host.userId);
            }
        });
    }

    public void logout() {
        RongCoreClient host = RongCoreClient.getInstance();
        host.joinedRooms.clear();
        host.userId = null;
        host.changeStatus(ConnectionStatus.SIGN_OUT);
    }

    /**
     * pushContent and pushData are ignored here; the library uses them for the push notification
     * that offline recipients get.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final RongCoreClient host = RongCoreClient.getInstance();
        message.setMessageId(++host.lastMessageId);
        message.setSentTime(System.currentTimeMillis());
        message.setSenderUserId(host.userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        final ErrorCode error;
        if (host.status != ConnectionStatus.CONNECTED) {
            error = ErrorCode.RC_NET_UNAVAILABLE;
        } else if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                && !host.joinedRooms.contains(message.getTargetId())) {
            error = ErrorCode.NOT_IN_CHATROOM;
        } else {
            error = null;
            host.store(message);
        }
        RongCoreClient.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onAttached(message);
                if (error == null) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, error);
                }
            }
        });
    }

    /** Up to {@code count} messages older than {@code oldestMessageId} (-1: the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, final ResultCallback<List<Message>> callback) {
        final List<Message> page = new ArrayList<>();
        List<Message> stored = RongCoreClient.getInstance().messagesOf(type, targetId);
        for (int i = stored.size() - 1; i >= 0 && page.size() < count; i--) {
            Message message = stored.get(i);
            if (oldestMessageId < 0 || message.getMessageId() < oldestMessageId) {
                page.add(message);
            }
        }
        RongCoreClient.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(page);
            }
        });
    }

    /** Up to {@code count} conversations of these types last active before {@code timeStamp} (0: now), newest first. */
    public void getConversationListByPage(final ResultCallback<List<Conversation>> callback, long timeStamp,
                                          int count, Conversation.ConversationType... types) {
        List<Conversation> matching = new ArrayList<>();
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        for (Conversation conversation : RongCoreClient.getInstance().conversations.values()) {
            if (wanted.contains(conversation.getConversationType())
                    && (timeStamp == 0 || conversation.getSentTime() < timeStamp)) {
                matching.add(conversation);
            }
        }
        Collections.sort(matching, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        final List<Conversation> page = new ArrayList<>(matching.subList(0, Math.min(count, matching.size())));
        RongCoreClient.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(page);
            }
        });
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        RongCoreClient.getInstance().messagesOf(type, targetId).clear();
        RongCoreClient.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(true);
            }
        });
    }

    /** Clears the unread count of a conversation up to {@code sentTime}. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long sentTime,
                                          final OperationCallback callback) {
        final Conversation conversation = RongCoreClient.getInstance().conversationOf(type, targetId);
        if (conversation != null && conversation.getSentTime() <= sentTime) {
            conversation.setUnreadMessageCount(0);
        }
        RongCoreClient.post(new Runnable() {
            @Override
            public void run() {
                if (conversation == null) {
                    callback.onError(ErrorCode.PARAMETER_ERROR);
                } else {
                    callback.onSuccess();
                }
            }
        });
    }
}
