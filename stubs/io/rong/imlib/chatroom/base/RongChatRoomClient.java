// Stand-in for RongCloud IM's chat room client (io.rong.imlib.chatroom.base.RongChatRoomClient).
package io.rong.imlib.chatroom.base;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.JoinChatRoomResponse;

/** Joins and quits chat rooms of the in-process IM host; joining needs a connection. */
public class RongChatRoomClient {
    private static final RongChatRoomClient INSTANCE = new RongChatRoomClient();

    public static RongChatRoomClient getInstance() {
        return INSTANCE;
    }

    /**
     * defMessageCount is ignored here, though the library pulls that many recent room messages on
     * joining.
     */
    public void joinExistChatRoom(String roomId, int defMessageCount,
                                  IRongCoreCallback.ResultCallback<JoinChatRoomResponse> callback) {
        RongCoreClient host = RongCoreClient.getInstance();
        if (host.getCurrentConnectionStatus() != ConnectionStatus.CONNECTED) {
            callback.onError(IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        host.joinedRooms.add(roomId);
        callback.onSuccess(new JoinChatRoomResponse(roomId, 1));
    }

    public void quitChatRoom(String roomId, IRongCoreCallback.OperationCallback callback) {
        if (RongCoreClient.getInstance().joinedRooms.remove(roomId)) {
            callback.onSuccess();
        } else {
            callback.onError(IRongCoreEnum.CoreErrorCode.NOT_IN_CHATROOM);
        }
    }
}
