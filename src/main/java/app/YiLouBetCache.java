/*
 * Same keyed bet store as BetCache but for YiLou bet details, with a volatile instance behind
 * double-checked locking; totalAmount is held but never changed here.
 */
package app;

import com.velsanix.play.model.YiLouBetInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YiLouBetCache {
    private static volatile YiLouBetCache instance;
    public Map<String, YiLouBetInfo.DetailsBean> bets = new ConcurrentHashMap<>();

    public double totalAmount;

    private YiLouBetCache() {
    }

    public static YiLouBetCache getInstance() {
        if (instance == null) {
            synchronized (YiLouBetCache.class) {
                if (instance == null) {
                    instance = new YiLouBetCache();
                }
            }
        }

        return instance;
    }

    public void addBet(YiLouBetInfo.DetailsBean betInfo) {
        String key = buildBetKey(betInfo);
        bets.put(key, betInfo);
    }

    public void clearBets() {
        bets.clear();
    }

    /**
     * 生成下注投注信息的key
     */
    public String buildBetKey(YiLouBetInfo.DetailsBean betInfo) {
        // Key is lotteryId_period_playDetailId, so 3, 2002 and 7 give "3_2002_7"; removeBet
        // deletes by that key, so any detail with equal fields removes the stored one.
        return betInfo.lotteryId + "_" + betInfo.period + "_" + betInfo.playDetailId;
    }

    public void removeBet(YiLouBetInfo.DetailsBean betInfo) {
        String key = buildBetKey(betInfo);
        bets.remove(key);
    }

}
