/*
 * Event object wrapping a TryPlaySetting; its only constructor stores the given reference in a
 * public field.
 */
package com.velsanix.play.event;

import com.velsanix.play.model.result.TryPlaySetting;

public class TryloginAndRegisterEvent {

    public TryloginAndRegisterEvent(TryPlaySetting tryPlaySetting) {
        this.tryPlaySetting = tryPlaySetting;
    }
    public TryPlaySetting tryPlaySetting;

}
