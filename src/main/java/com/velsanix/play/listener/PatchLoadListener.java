/*
 * Receives hot-patch load results from the Sophix library and writes each one to the log through
 * log4j. For result code 12 it also posts a PatchUpdateEvent on the default EventBus so that
 * subscribers can react.
 */
package com.velsanix.play.listener;

import com.velsanix.play.event.PatchUpdateEvent;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import org.greenrobot.eventbus.EventBus;

import org.apache.log4j.Logger;

public class PatchLoadListener implements PatchLoadStatusListener {
    private final String TAG = "SophixStubApplication";
    Logger logger;

    public PatchLoadListener() {
        logger = Logger.getLogger(PatchLoadListener.class);
    }


    @Override
    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
        // Code 1 does nothing beyond the log line below; only code 12 posts the event.
        if (code == 1) {
            // 表明补丁加载成功
        } else if (code == 12) {
            EventBus.getDefault().post(new PatchUpdateEvent());
        }
        logger.info("补丁onLoad mode: " + mode + "code:" + code +" info: " + info + " handlePatchVersion: " + handlePatchVersion);
    }
}
