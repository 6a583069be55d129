/*
 * Lists the extra chat functions, each with a numeric id, an icon and a label resource.
 */
package com.velsanix.play.widget.chatkeyboard.emotion;

import com.csy.g888act.R;

public enum ChatFunType {
    TYPE_IMAGE(1, R.mipmap.icon_chat_image, R.string.keyboard_more_image),
    TYPE_NOTICE(2, R.mipmap.icon_chat_notice, R.string.keyboard_more_notice),
    ;

    public int id;
    public int iconResId;
    public int nameResId;

    ChatFunType(int id, int iconResId, int nameResId) {
        this.id = id;
        this.iconResId = iconResId;
        this.nameResId = nameResId;
    }

    /**
     * Scans values() in order. An id that matches no entry, such as 3, returns TYPE_IMAGE instead
     * of null.
     */
    public static ChatFunType getFunType(int id) {
        for (ChatFunType funType : ChatFunType.values()) {
            if (id == funType.id) {
                return funType;
            }
        }
        return TYPE_IMAGE;
    }
}
