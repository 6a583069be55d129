// Stand-in for the app's backend, part of BackendServer: the hash check and the betting screen's hot/cold and omission counts.
package server;

import static server.BackendServer.GSON;
import static server.BackendServer.fail;
import static server.BackendServer.intOf;
import static server.BackendServer.routes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Counted from the draws of the history route (newest first): an item of the lottery's play groups (by
 * its name, as the odds views look the counts up) comes out in a draw when the draw's property names it.
 * The hash check answers the property of the lottery's draw that has the block hash asked.
 */
final class HashRoutes {

    static void register() {
        // how often each item came out in the last "number" draws
        routes.put("api/lottery/hotCold", r -> {
            Object items = items(r.p("lotteryId"));
            if (!(items instanceof List)) return items;
            List<?> draws = draws(r.p("lotteryId"), Math.max(1, intOf(r.p("number"), 20)));
            Map<String, String> out = new LinkedHashMap<>();
            for (Object item : (List<?>) items) {
                int times = 0;
                for (Object d : draws) times += outcomes(d).contains(item) ? 1 : 0;
                out.put((String) item, String.valueOf(times));
            }
            return out;
        });
        // how many draws since each item last came out (1000 when it has not in the last 1000)
        routes.put("api/lottery/miss", r -> {
            Object items = items(r.p("lotteryId"));
            if (!(items instanceof List)) return items;
            List<?> draws = draws(r.p("lotteryId"), 1000);
            Map<String, String> out = new LinkedHashMap<>();
            for (Object item : (List<?>) items) {
                int missed = 0;
                while (missed < draws.size() && !outcomes(draws.get(missed)).contains(item)) missed++;
                out.put((String) item, String.valueOf(missed));
            }
            return out;
        });
        routes.put("api/lottery/hash/check", r -> {
            String hash = r.p("hash");
            if (hash.isEmpty()) return fail("请输入哈希值");
            for (Object d : draws(r.p("lotteryId"), 1000)) {
                if (hash.equalsIgnoreCase(String.valueOf(((Map<?, ?>) d).get("hash")))) return GSON.toJson(((Map<?, ?>) d).get("property"));
            }
            return fail("未找到该哈希值的开奖");
        });
    }

    /** The item names of the lottery's play groups, or the odds route's refusal. */
    private static Object items(String lotteryId) throws Exception {
        Object groups = GameRoutes.call("api/lottery/odds", "lotteryId", lotteryId);
        if (!(groups instanceof List)) return groups;
        List<Object> out = new ArrayList<>();
        for (Object g : (List<?>) groups) {
            for (Object d : (List<?>) ((Map<?, ?>) g).get("detailList")) {
                if (!out.contains(((Map<?, ?>) d).get("detailName"))) out.add(((Map<?, ?>) d).get("detailName"));
            }
        }
        return out;
    }

    /** The last count draws, newest first. */
    private static List<?> draws(String lotteryId, int count) throws Exception {
        Object page = GameRoutes.call("api/lottery/history", "lotteryId", lotteryId, "pageSize", count);
        return page instanceof Map ? (List<?>) ((Map<?, ?>) page).get("records") : new ArrayList<>();
    }

    /** What a draw's property names: each word of its values ("庄 牛四" names 庄 and 牛四, "1+3+0=4" names 1, 3, 0 and 4). */
    private static List<String> outcomes(Object draw) {
        List<String> out = new ArrayList<>();
        Object property = ((Map<?, ?>) draw).get("property");
        if (!(property instanceof Map)) return out;
        for (Object v : ((Map<?, ?>) property).values()) out.addAll(Arrays.asList(String.valueOf(v).trim().split("[\\s,+=&]+")));
        return out;
    }
}
