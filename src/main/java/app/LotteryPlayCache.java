/*
 * Caches the play tree of every lottery type: loadPlays fetches it over HTTP into allPlays,
 * getEnabledPlays filters that list on demand, and a second list, plays, is set and read
 * separately by callers. The singleton is created lazily without locking.
 */
package app;

import app.error.ApiException;
import app.http.HttpRequests;

import com.velsanix.library.network.callback.TestBaseResultCallback;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.BaseParam;

import java.util.ArrayList;
import java.util.List;

import util.LoadingUtils;

/**
 * 彩种的玩法缓存
 *
 */
public class LotteryPlayCache {

    private static LotteryPlayCache instance;

    private List<LotteryPlayParentInfo> allPlays;

    private List<LotteryPlayParentInfo> plays;

    private LotteryPlayCache() {
    }

    public static LotteryPlayCache getInstance() {
        if (instance == null) {
            instance = new LotteryPlayCache();
        }

        return instance;
    }

    public List<LotteryPlayParentInfo> getPlays() {
        return plays;
    }

    /**
     * The callback fires only after a non-null, non-empty result has been stored; an empty result
     * keeps the earlier list and never calls back, and a failure only dismisses the loading
     * indicator.
     */
    public void loadPlays(final LoadCallback callback) {
        BaseParam lotteryPlayParam = new BaseParam();

        HttpRequests.request(AppConfig.getInstance().lotteryPlayUrl, lotteryPlayParam, null, new TestBaseResultCallback<List<LotteryPlayParentInfo>>() {
            @Override
            public void onSuccess(List<LotteryPlayParentInfo> lotteryPlays) {
                if (lotteryPlays != null && !lotteryPlays.isEmpty()) {
                    LotteryPlayCache.getInstance().setAllPlays(lotteryPlays);
                    if (callback != null) {
                        callback.onLoaded();
                    }
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                LoadingUtils.dismiss();
            }
        });

    }

    /**
     * Returns a new list on each call, empty when nothing is loaded, and skips parents whose
     * enable flag is 2, so callers may change the result without touching the cache.
     */
    public List<LotteryPlayParentInfo> getEnabledPlays() {
        List<LotteryPlayParentInfo> plays = new ArrayList<>();

        if (allPlays == null || allPlays.isEmpty()) {
            return plays;
        }

        for (LotteryPlayParentInfo play : allPlays) {
            if (play.enable == 2) {
                continue; // 不可用的玩法,不显示
            }

            plays.add(play);
        }

        return plays;
    }

    public void setPlays(List<LotteryPlayParentInfo> plays) {
        this.plays = plays;
    }

    public void setAllPlays(List<LotteryPlayParentInfo> allPlays) {
        this.allPlays = allPlays;
    }


    public interface LoadCallback {

        void onLoaded();

    }
}
