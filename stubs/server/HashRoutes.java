// Stand-in for the app's backend, part of BackendServer: the hash check and the betting screen's hot/cold and omission counts.
package server;

import static server.BackendServer.GSON;
import static server.BackendServer.fail;
import static server.BackendServer.intOf;
import static server.BackendServer.routes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Counted from the draws of the history route (newest first), per item of the lottery's play groups (by its
 * name, as the odds views look the counts up): the draws in which a bet on it would have won. The hash check
 * answers the property of the lottery's draw that has the block hash asked.
 */
final class HashRoutes {

    static void register() {
        // how often each item came out in the last "number" draws
        routes.put("api/lottery/hotCold", r -> counts(r.p("lotteryId"), Math.max(1, intOf(r.p("number"), 20)), true));
        // how many draws since each item last came out (1000 when it has not in the last 1000)
        routes.put("api/lottery/miss", r -> counts(r.p("lotteryId"), 1000, false));
        routes.put("api/lottery/hash/check", r -> {
            String hash = r.p("hash");
            if (hash.isEmpty()) return fail("请输入哈希值");
            for (Object d : draws(r.p("lotteryId"), 1000)) {
                if (hash.equalsIgnoreCase(String.valueOf(((Map<?, ?>) d).get("hash")))) return GSON.toJson(((Map<?, ?>) d).get("property"));
            }
            return fail("未找到该哈希值的开奖");
        });
    }

    /** Per item: its wins in the last count draws (hot), or the draws since its last win (not hot); or the odds route's refusal. */
    private static Object counts(String lotteryId, int count, boolean hot) throws Exception {
        Object groups = GameRoutes.call("api/lottery/odds", "lotteryId", lotteryId);
        if (!(groups instanceof List)) return groups;
        List<?> draws = draws(lotteryId, count);
        Map<String, String> out = new LinkedHashMap<>();
        for (Object g : (List<?>) groups) {
            for (Object d : (List<?>) ((Map<?, ?>) g).get("detailList")) {
                int item = (int) ((Map<?, ?>) d).get("playDetailId"), wins = 0, missed = -1;
                for (int k = 0; k < draws.size(); k++) {
                    if (!GameRoutes.won(intOf(lotteryId, 0), item, draws.get(k))) continue;
                    wins++;
                    if (missed < 0) missed = k;
                }
                out.put((String) ((Map<?, ?>) d).get("detailName"), String.valueOf(hot ? wins : missed < 0 ? draws.size() : missed));
            }
        }
        return out;
    }

    /** The last count draws, newest first. */
    private static List<?> draws(String lotteryId, int count) throws Exception {
        Object page = GameRoutes.call("api/lottery/history", "lotteryId", lotteryId, "pageSize", count);
        return page instanceof Map ? (List<?>) ((Map<?, ?>) page).get("records") : new ArrayList<>();
    }
}
