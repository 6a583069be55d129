/*
 * Holds a lottery's period schedule as server timestamps and turns them into countdowns. sysTime
 * is the server time and initMilliseconds the device uptime at creation. Each getter adds the
 * uptime since then to estimate the current server time.
 */
package com.velsanix.play.model;

import android.os.SystemClock;

/**
 * 彩种时间信息
 */
public class LotteryTimeInfo {

    public long nextNowOpenTime;
    public long nextNowSaleTime;
    public long nextNowSealTime;
    public long nowSaleTime;
    public long nowSealTime;
    public long nowOpenTime;
    public String nextPeriod;
    public String nextOpenTime;
    public long sysTime;
    public String period;
    public int totalPeriods;
    public int openPeriods;

    //创建时的开机毫秒数，与 sysTime 一起推算当前服务器时间
    private final long initMilliseconds = SystemClock.elapsedRealtime();

    //距下期开售的剩余毫秒数
    public long getRealNextNowSaleTime() {
        // Example: sysTime 1,000,000, nextNowSaleTime 1,060,000 and 15,000 ms elapsed give 45,000.
        // The result goes negative once the target has passed.
        return nextNowSaleTime - (sysTime + SystemClock.elapsedRealtime() - initMilliseconds);
    }

    //距下期开奖的剩余毫秒数
    public long getRealNextOpenTime() {
        return nextNowOpenTime - (sysTime + SystemClock.elapsedRealtime() - initMilliseconds);
    }

    //距本期开奖的剩余毫秒数
    public long getRealNowOpenTime() {
        return nowOpenTime - (sysTime + SystemClock.elapsedRealtime() - initMilliseconds);
    }

    /**
     * Milliseconds left until the current period's seal time, using the same formula.
     */
    public long getRealNowSealTime() {
        return nowSealTime - (sysTime + SystemClock.elapsedRealtime() - initMilliseconds);
    }
}
