/*
 * Collects the current bet selection in one shared instance: chosen numbers, odds entries, per-key
 * amounts and the parent and child play they belong to. addOdds rejects odds whose code was
 * already added, except for six lottery types, and removeOdds releases the code again. Bet amounts
 * persist in shared preferences as one comma-separated string.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

import lottery.LotteryType2;
import util.SpUtils;
import app.util.StringUtils;

/**
 * 购物单
 *
 */
public class BetSlip {

    private static BetSlip instance;

    public List<String> selectedNums;

    public Map<String, String> amountMap;

    public LotteryPlayParentInfo parentInfo;

    public LotteryPlayChildInfo childInfo;

    public List<OddsInfo> odds;

    public double amount;

    public int selectedCount;

    public int hotMissMode = 0;

    public boolean autoSelect;

    public boolean confirmed;

    // 防止重复玩法的key设置，
    public Set<String> codes; // 使用检测相同的投注号码，如果相同不再继续添加相同的投注号码信息

    private BetSlip() {
        odds = new CopyOnWriteArrayList<>();
        selectedNums = new CopyOnWriteArrayList<>();
        amountMap = new HashMap<>();
        codes = new HashSet<>();
    }

    public static BetSlip getInstance() {
        if (instance == null) {
            synchronized (BetSlip.class) {
                if (instance == null) {
                    instance = new BetSlip();
                }
            }
        }

        return instance;
    }

    public void addNumber(String num) {
        selectedNums.add(num);
    }

    /**
     * parentInfo must be set before a new non-null odds entry arrives, since its lotteryTypeId is
     * read to choose the duplicate rule.
     */
    public void addOdds(OddsInfo oddsInfo) {
        if (oddsInfo == null) {
            return;
        }

        if (odds.contains(oddsInfo)) {
            return;
        }

        // 六合彩/快三等彩种不控制重复，其余所有玩法都控制重复
        if (parentInfo.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId ||
                parentInfo.lotteryTypeId == LotteryType2.Kuai3.lotteryTypeId ||
                parentInfo.lotteryTypeId == LotteryType2.PCDanDan.lotteryTypeId ||
                parentInfo.lotteryTypeId == LotteryType2.NiuNiu.lotteryTypeId ||
                parentInfo.lotteryTypeId == LotteryType2.PL3.lotteryTypeId ||
                parentInfo.lotteryTypeId == LotteryType2.GD11X5.lotteryTypeId) {
        } else if (codes.contains(oddsInfo.code)) {
            // Reached when a non-exempt type sees a code already in codes; the entry is logged and
            // dropped, so odds keeps one entry per code.
            Logger.getLogger(BetSlip.class).info("彩种：" + parentInfo + "添加玩法时玩法重复：" + oddsInfo.code);

            return;
        } else {
            codes.add(oddsInfo.code);
        }

        odds.add(oddsInfo);
    }


    /**
     * Empties odds, codes and numbers only; amountMap, amount, selectedCount, the play infos and
     * the boolean fields keep their values.
     */
    public void clearAll() {
        odds.clear();
        codes.clear();
        selectedNums.clear();
    }

    /**
     * 获取之前设置的投注金额，不存在则返回null
     */
    public List<String> loadBetAmounts(Context context) {
        String storedAmounts = (String) SpUtils.get(context, "pref_betamount",
                "");

        // A stored value with no comma counts as unset, so "10,20,50" yields three amounts while a
        // lone "10" yields null; the list from Arrays.asList is fixed-size.
        if (TextUtils.isEmpty(storedAmounts) || !storedAmounts.contains(",")) {
            return null;
        }

        String[] amounts = storedAmounts.split(",");

        return Arrays.asList(amounts);
    }

    public void removeNumber(String num) {
        selectedNums.remove(num);
    }

    public void removeOdds(OddsInfo oddsInfo) {

        if (!StringUtils.isEmpty(oddsInfo.code) && codes.contains(oddsInfo.code)) {

            codes.remove(oddsInfo.code);
        }

        odds.remove(oddsInfo);
    }

    public void saveBetAmounts(Context context, String amounts) {
        SpUtils.put(context, "pref_betamount", amounts);
    }
}
