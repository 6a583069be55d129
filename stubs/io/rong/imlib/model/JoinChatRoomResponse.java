// Stand-in for RongCloud IM's chat room join result (io.rong.imlib.model.JoinChatRoomResponse).
package io.rong.imlib.model;

/** The room joined and its member count after the join. */
public class JoinChatRoomResponse {
    private final String roomId;
    private final int memberCount;

    public JoinChatRoomResponse(String roomId, int memberCount) {
        this.roomId = roomId;
        this.memberCount = memberCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
