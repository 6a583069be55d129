/*
 * Event object wrapping a MaintainsInfo reference that its only constructor stores in a public
 * field.
 */
package com.velsanix.play.event;

import com.velsanix.play.model.MaintainsInfo;

/**
 * 更新维护时间
 */
public class RefreshMaintainsTimeEvent {

    public RefreshMaintainsTimeEvent(MaintainsInfo info) {
        this.info = info;
    }

    public MaintainsInfo info;
}
