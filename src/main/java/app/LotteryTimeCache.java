/*
 * Eagerly created singleton mapping a lottery type id to its draw time info; a later put for the
 * same id replaces the earlier one.
 */
package app;

import com.velsanix.play.model.LotteryTimeInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LotteryTimeCache {

    private static final LotteryTimeCache instance = new LotteryTimeCache();

    private Map<Integer, LotteryTimeInfo> timeInfos = new ConcurrentHashMap<>();

    private LotteryTimeCache() {
    }

    public static LotteryTimeCache getInstance() {
        return instance;
    }

    /**
     * Returns null for ids never stored.
     */
    public LotteryTimeInfo getTimeInfo(int lotteryTypeId) {
        return timeInfos.get(lotteryTypeId);
    }

    /**
     * ConcurrentHashMap rejects a null lotteryTime with NullPointerException.
     */
    public void putTimeInfo(int lotteryTypeId, LotteryTimeInfo lotteryTime) {
        timeInfos.put(lotteryTypeId, lotteryTime);
    }

}
