/*
 * Lazily created, unlocked singleton holding the recharge channel result; getChannel returns null
 * until setChannel runs, and each set replaces the previous value.
 */
package app;

import com.velsanix.play.model.RechargeChannelNewResult;

/**
 * 充值渠道
 *
 */
public class RechargeChannelHolder {

    private static RechargeChannelHolder instance;

    private RechargeChannelNewResult channel;

    private RechargeChannelHolder() {
    }

    public static RechargeChannelHolder getInstance() {
        if (instance == null) {
            instance = new RechargeChannelHolder();
        }

        return instance;
    }

    public RechargeChannelNewResult getChannel() {
        return channel;
    }

    public void setChannel(RechargeChannelNewResult channel) {
        this.channel = channel;
    }

}
