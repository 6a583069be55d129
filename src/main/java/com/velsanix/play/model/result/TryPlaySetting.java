/*
 * A Serializable set of nine switches for three entrances: visitor try-play, register, and app
 * download. Each entrance has a base flag plus active and inActive variants. The base flags
 * vistorTryPlaying and registorEntrance start true, and every other flag starts false. The methods
 * are plain getters and setters, listed alphabetically rather than by group. Each reads or writes
 * only its own field, with no check that the variants agree.
 */
package com.velsanix.play.model.result;

import java.io.Serializable;

public class TryPlaySetting implements Serializable {
    /** 游客试玩 */
    private boolean vistorTryPlaying = true;
    /** 立即注册 */
    private boolean registorEntrance = true;
    /** 应用下载入口 */
    private boolean appDownloadEntrance;

    /**
     * Active variants of the three entrances. All three start false and change only through their
     * setters.
     */
    private boolean activeVistorTryPlaying;
    private boolean activeRegistorEntrance;
    private boolean activeAppDownloadEntrance;

    /**
     * InActive variants of the three entrances. They also start false and are independent of the
     * active ones.
     */
    private boolean inActiveVistorTryPlaying;
    private boolean inActiveRegistorEntrance;
    private boolean inActiveAppDownloadEntrance;

    /**
     * The accessors below are sorted alphabetically, so each flag's getter and setter sit apart.
     * Search by field name when changing one.
     */
    public boolean isActiveAppDownloadEntrance() {
        return activeAppDownloadEntrance;
    }

    public boolean isActiveRegistorEntrance() {
        return activeRegistorEntrance;
    }

    public boolean isActiveVistorTryPlaying() {
        return activeVistorTryPlaying;
    }

    /**
     * Returns false on a new instance, unlike the other two base flags.
     */
    public boolean isAppDownloadEntrance() {
        return appDownloadEntrance;
    }

    public boolean isInActiveAppDownloadEntrance() {
        return inActiveAppDownloadEntrance;
    }

    public boolean isInActiveRegistorEntrance() {
        return inActiveRegistorEntrance;
    }

    public boolean isInActiveVistorTryPlaying() {
        return inActiveVistorTryPlaying;
    }

    /**
     * Returns true on a new instance unless setRegistorEntrance has changed it.
     */
    public boolean isRegistorEntrance() {
        return registorEntrance;
    }

    /**
     * Returns true on a new instance. A deserialized or setter-changed object may differ.
     */
    public boolean isVistorTryPlaying() {
        return vistorTryPlaying;
    }

    public void setActiveAppDownloadEntrance(boolean activeAppDownloadEntrance) {
        this.activeAppDownloadEntrance = activeAppDownloadEntrance;
    }

    public void setActiveRegistorEntrance(boolean activeRegistorEntrance) {
        this.activeRegistorEntrance = activeRegistorEntrance;
    }

    public void setActiveVistorTryPlaying(boolean activeVistorTryPlaying) {
        this.activeVistorTryPlaying = activeVistorTryPlaying;
    }

    public void setAppDownloadEntrance(boolean appDownloadEntrance) {
        this.appDownloadEntrance = appDownloadEntrance;
    }

    public void setInActiveAppDownloadEntrance(boolean inActiveAppDownloadEntrance) {
        this.inActiveAppDownloadEntrance = inActiveAppDownloadEntrance;
    }

    public void setInActiveRegistorEntrance(boolean inActiveRegistorEntrance) {
        this.inActiveRegistorEntrance = inActiveRegistorEntrance;
    }

    public void setInActiveVistorTryPlaying(boolean inActiveVistorTryPlaying) {
        this.inActiveVistorTryPlaying = inActiveVistorTryPlaying;
    }

    public void setRegistorEntrance(boolean registorEntrance) {
        this.registorEntrance = registorEntrance;
    }

    public void setVistorTryPlaying(boolean vistorTryPlaying) {
        this.vistorTryPlaying = vistorTryPlaying;
    }
}
