/*
 * Keeps one process-wide map of pending bet details keyed by lottery, period and play; totalAmount
 * is held here but no method below changes it.
 */
package app;

import com.velsanix.play.model.ChanglongBetInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BetCache {

    private static BetCache instance;

    public Map<String, ChanglongBetInfo.DetailsBean> bets = new ConcurrentHashMap<>();

    public double totalAmount;

    private BetCache() {
    }

    public static BetCache getInstance() {
        if (instance == null) {
            synchronized (BetCache.class) {
                if (instance == null) {
                    instance = new BetCache();
                }
            }
        }

        return instance;
    }

    public void addBet(ChanglongBetInfo.DetailsBean betInfo) {
        String key = buildBetKey(betInfo);
        bets.put(key, betInfo);
    }

    public void clearBets() {
        bets.clear();
    }

    /**
     * 生成下注投注信息的key
     */
    public String buildBetKey(ChanglongBetInfo.DetailsBean betInfo) {
        // Joins three fields with underscores: lotteryId 5, period 1001 and playDetailId 12 give
        // "5_1001_12", and a bet with an equal key replaces the stored one.
        return betInfo.lotteryId + "_" + betInfo.period + "_" + betInfo.playDetailId;
    }

    public void removeBet(ChanglongBetInfo.DetailsBean betInfo) {
        String key = buildBetKey(betInfo);
        bets.remove(key);
    }

}
