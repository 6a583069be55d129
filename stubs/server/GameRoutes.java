// Stand-in for the app's backend, part of BackendServer: the betting, period, draw, long-dragon and road-bead endpoints.
package server;

import static server.BackendServer.GSON;
import static server.BackendServer.fail;
import static server.BackendServer.intOf;
import static server.BackendServer.lotteries;
import static server.BackendServer.map;
import static server.BackendServer.round;
import static server.BackendServer.routes;
import static server.BackendServer.unauthorized;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The play groups (added to the lottery list) and their odds are the table below; a bet must name the
 * period on sale (as the lottery time route tells it) and the table's odds, lowers the balance and is
 * kept in {@link #bets}; the long dragons and road beads are counted from the draws of the history route.
 */
final class GameRoutes {

    /** Per lottery type: a ball's lowest and highest value and how many balls the sum adds (the first ones). */
    private static final int[][] DRAWS = {{1, 1, 10, 2}, {2, 0, 9, 5}, {5, 0, 9, 3}, {6, 1, 6, 3}, {11, 1, 49, 7}};
    /** Play groups per lottery type: type, group id, name, code, odds, the items. */
    private static final Object[][] PLAYS = {
            {1, 101, "冠亚和", "gyh", 1.98, "大,小,单,双"}, {1, 102, "冠军", "gj", 9.9, "01,02,03,04,05,06,07,08,09,10"},
            {2, 201, "总和", "zh", 1.98, "大,小,单,双"}, {2, 202, "第一球", "d1q", 9.9, "0,1,2,3,4,5,6,7,8,9"},
            {5, 501, "混合", "hh", 1.98, "大,小,单,双"}, {5, 502, "特码", "tm", 27.5, "0,1,2,3,4,5,6,7,8,9,10,11,12,13,"
                    + "14,15,16,17,18,19,20,21,22,23,24,25,26,27"},
            {6, 601, "和值", "hz", 1.98, "大,小,单,双"}, {6, 602, "三军", "sj", 1.98, "1,2,3,4,5,6"},
            {11, 1101, "两面", "lm", 1.98, "特大,特小,特单,特双"}, {11, 1102, "特码", "tm", 48.8, "01,02,03,04,05,06,07,08,09,10,"
                    + "11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,"
                    + "45,46,47,48,49"}};
    /** The fish-shrimp-crab picture of each die face. */
    private static final String[] FISH = {"鱼", "虾", "葫芦", "金钱", "蟹", "鸡"};
    private static final String[] SAICHE = {"冠军", "亚军", "第三名", "第四名", "第五名", "第六名", "第七名", "第八名", "第九名", "第十名"};

    /** The bets placed, per account userId, newest first. */
    static final Map<String, List<Map<String, Object>>> bets = new ConcurrentHashMap<>();

    static void register() {
        BackendServer.Route list = routes.get("api/lottery/list");
        routes.put("api/lottery/list", r -> withGroups(list.handle(r)));
        routes.put("api/lottery/plays", r -> withGroups(list.handle(r)));
        routes.put("api/lottery/odds", r -> {
            BackendServer.Lottery l = lottery(r);
            if (l == null) return fail("彩种不存在");
            List<Object> out = new ArrayList<>();
            for (Object[] p : PLAYS) {
                int group = intOf(r.p("playGroupId"), 0);
                if ((int) p[0] == l.lotteryTypeId && (group <= 0 || group == (int) p[1])) out.add(map("lotteryTypeId", p[0],
                        "playGroupId", p[1], "playGroupName", p[2], "playGroupCode", p[3], "playName", p[2], "detailList", details(p)));
            }
            return out;
        });
        routes.put("api/lottery/bet", GameRoutes::bet);
        routes.put("api/changlong/list", r -> {
            BackendServer.Lottery l = lottery(r);
            if (l == null) return fail("彩种不存在");
            return changlong(l);
        });
        routes.put("api/changlong/kuai3", r -> {
            BackendServer.Lottery l = lottery(r);
            if (l == null || l.lotteryTypeId != 6) return fail("彩种不存在");
            List<Object> rows = new ArrayList<>();
            for (Object d : draws(l)) {
                Map<?, ?> draw = (Map<?, ?>) d;
                int[] n = numbers(draw);
                int sum = sum(l, n);
                rows.add(map("period", draw.get("period"), "openNum", draw.get("openNum"), "openTime", draw.get("openTime"),
                        "openTimes", draw.get("openTimes"), "lotteryCode", l.code, "property", map("sum", sum,
                                "bigSmall", big(l, sum, true) ? "大" : "小", "singleDouble", sum % 2 == 1 ? "单" : "双",
                                "fishShrimpCrab1", FISH[n[0] - 1], "fishShrimpCrab2", FISH[n[1] - 1], "fishShrimpCrab3", FISH[n[2] - 1])));
            }
            return map("longDragon", rows);
        });
        routes.put("api/lottery/luzhu/rank", r -> {
            BackendServer.Lottery l = lottery(r);
            if (l == null) return fail("彩种不存在");
            List<Object> ranks = new ArrayList<>();
            for (int pos = 0; pos < numbers(draws(l).get(0)).length; pos++) ranks.add(map("name", ballName(l, pos), "nums", values(l)));
            return map("ranks", ranks);
        });
        routes.put("api/lottery/luzhu", r -> {
            BackendServer.Lottery l = lottery(r);
            if (l == null) return fail("彩种不存在");
            List<?> draws = draws(l);
            int pos = Math.max(1, intOf(r.p("ballNum"), 1)) - 1;
            Map<String, Object> counts = map();
            for (String v : values(l)) counts.put(v, 0);
            StringBuilder numbers = new StringBuilder(), dx = new StringBuilder(), ds = new StringBuilder();
            for (int i = draws.size() - 1; i >= 0; i--) {
                String drawn = ((String) ((Map<?, ?>) draws.get(i)).get("openNum")).split(",")[pos].trim();
                int v = Integer.parseInt(drawn);
                counts.computeIfPresent(drawn, (k, c) -> (int) c + 1);
                numbers.append(numbers.length() == 0 ? "" : ",").append(drawn);
                bead(dx, big(l, v, false) ? "大" : "小");
                bead(ds, v % 2 == 1 ? "单" : "双");
            }
            return map("ranks", counts, "roadBead", map("hm", numbers.toString(), "dx", dx.toString(), "ds", ds.toString()));
        });
    }

    /** Adds a result to a bead road: a repeat stacks in the current column, a change starts the next. */
    private static void bead(StringBuilder road, String item) {
        if (road.length() > 0 && !road.toString().endsWith(item)) road.append(',');
        road.append(item);
    }

    /** Every value one ball can take, written as the draws write it. */
    private static List<String> values(BackendServer.Lottery l) {
        List<String> out = new ArrayList<>();
        int[] d = shape(l);
        for (int v = d[1]; v <= d[2]; v++) out.add(d[1] == 1 && d[2] >= 10 ? String.format("%02d", v) : String.valueOf(v));
        return out;
    }

    private static String ballName(BackendServer.Lottery l, int pos) {
        return pos < 0 ? (l.lotteryTypeId == 1 ? "冠亚和" : "总和") : l.lotteryTypeId == 1 ? SAICHE[pos] : "第" + (pos + 1) + "球";
    }

    /** The last 30 draws, newest first. */
    private static List<?> draws(BackendServer.Lottery l) throws Exception {
        return (List<?>) ((Map<?, ?>) call("api/lottery/history", "lotteryId", l.lotteryId, "pageSize", 30)).get("records");
    }

    /** The list with each lottery's play groups (groupList) from the odds table. */
    @SuppressWarnings("unchecked")
    private static Object withGroups(Object list) {
        if (!(list instanceof List)) return list;
        for (Object o : (List<Object>) list) {
            Map<String, Object> item = (Map<String, Object>) o;
            List<Object> groups = new ArrayList<>();
            for (Object[] p : PLAYS) {
                if (p[0].equals(item.get("lotteryTypeId"))) groups.add(map("lotteryTypeId", p[0], "playGroupId", p[1],
                        "playGroupName", p[2], "playGroupCode", p[3]));
            }
            item.put("groupList", groups);
        }
        return list;
    }

    private static List<Object> details(Object[] p) {
        List<Object> out = new ArrayList<>();
        String[] names = ((String) p[5]).split(",");
        for (int i = 0; i < names.length; i++) {
            out.add(map("playDetailId", (int) p[1] * 100 + i, "detailName", names[i], "code", p[3] + "_" + i,
                    "odds", p[4], "allOdds", String.valueOf(p[4]), "playGroupId", p[1], "playGroupName", p[2], "position", i));
        }
        return out;
    }

    private static Object bet(BackendServer.Req r) throws Exception {
        BackendServer.Account a = r.account;
        if (a == null) return unauthorized();
        if (BackendServer.xTokens.remove(r.headers.getOrDefault("x_token", "")) == null) return fail("请求已失效，请重新下注");
        List<Map<String, String>> list = GSON.fromJson(r.params.getOrDefault("bets", "[]"),
                new TypeToken<List<Map<String, String>>>() { }.getType());
        if (list == null || list.isEmpty()) return fail("请选择下注内容");
        long now = System.currentTimeMillis();
        double total = 0;
        List<Map<String, Object>> placed = new ArrayList<>();
        for (Map<String, String> b : list) {
            BackendServer.Lottery l = lottery(intOf(b.get("lotteryId"), 0));
            if (l == null) return fail("彩种不存在");
            Map<?, ?> time = (Map<?, ?>) call("api/lottery/time", "lotteryId", l.lotteryId);
            if (!time.get("period").equals(b.get("period")) || now >= (long) time.get("nowSealTime")) {
                return fail("当前期已封盘，请投注下一期");
            }
            Object[] play = null;
            int detail = intOf(b.get("playDetailId"), 0);
            for (Object[] p : PLAYS) {
                if ((int) p[0] == l.lotteryTypeId && detail / 100 == (int) p[1]) play = p;
            }
            String[] names = play == null ? new String[0] : ((String) play[5]).split(",");
            if (detail % 100 >= names.length) return fail("玩法不存在");
            if (Math.abs(Double.parseDouble(b.get("odds")) - (double) play[4]) > 1e-9) return fail("赔率不正确，请重新下注");
            double amount;
            try {
                amount = Double.parseDouble(b.get("betsAmount"));
            } catch (RuntimeException e) {
                amount = 0;
            }
            if (amount < 1) return fail("请输入正确的下注金额");
            total += amount;
            placed.add(map("orderNo", String.valueOf(BackendServer.ids.incrementAndGet()), "userId", a.userId,
                    "lotteryId", l.lotteryId, "lotteryName", l.name, "period", b.get("period"), "playGroupId", play[1],
                    "playGroupName", play[2], "playDetailId", detail, "detailName", names[detail % 100], "odds", play[4],
                    "betsAmount", amount, "status", 0, "createdTime", BackendServer.time(0)));
        }
        synchronized (a) {
            if (total > a.balance + 1e-9) return fail("余额不足");
            a.balance = round(a.balance - total);
        }
        bets.computeIfAbsent(a.userId, k -> new CopyOnWriteArrayList<>()).addAll(0, placed);
        return map("count", placed.size(), "amount", round(total), "balance", a.balance);
    }

    /** Streaks of the same big/small or odd/even result over the last 30 draws, longest first (two or more). */
    private static List<Object> changlong(BackendServer.Lottery l) throws Exception {
        List<?> draws = draws(l);
        int balls = numbers(draws.get(0)).length;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int pos = -1; pos < balls; pos++) {
            for (int kind = 0; kind < 2; kind++) {
                String first = null;
                int times = 0;
                for (; times < draws.size(); times++) {
                    int[] nums = numbers(draws.get(times));
                    int v = pos < 0 ? sum(l, nums) : nums[pos];
                    String item = kind == 0 ? (big(l, v, pos < 0) ? "大" : "小") : (v % 2 == 1 ? "单" : "双");
                    if (first == null) first = item;
                    else if (!first.equals(item)) break;
                }
                if (times >= 2) out.add(map("position", ballName(l, pos), "betItem", first, "times", times,
                        "startPeriod", ((Map<?, ?>) draws.get(times - 1)).get("period"),
                        "endPeriod", ((Map<?, ?>) draws.get(0)).get("period"), "lottetyCode", l.code));
            }
        }
        out.sort((x, y) -> (int) y.get("times") - (int) x.get("times"));
        return new ArrayList<>(out);
    }

    /** Another route's answer (the periods and draws are served by the lottery time and history routes). */
    private static Object call(String route, Object... params) throws Exception {
        BackendServer.Req r = new BackendServer.Req();
        for (int i = 0; i < params.length; i += 2) r.params.put((String) params[i], String.valueOf(params[i + 1]));
        return routes.get(route).handle(r);
    }

    private static int[] numbers(Object draw) {
        String[] s = ((String) ((Map<?, ?>) draw).get("openNum")).split(",");
        int[] nums = new int[s.length];
        for (int i = 0; i < s.length; i++) nums[i] = Integer.parseInt(s[i].trim());
        return nums;
    }

    private static BackendServer.Lottery lottery(BackendServer.Req r) {
        return lottery(intOf(r.p("lotteryId"), 0));
    }

    private static BackendServer.Lottery lottery(int id) {
        for (BackendServer.Lottery l : lotteries) {
            if (l.lotteryId == id) return l;
        }
        return null;
    }

    private static int[] shape(BackendServer.Lottery l) {
        for (int[] d : DRAWS) {
            if (d[0] == l.lotteryTypeId) return d;
        }
        return DRAWS[1];
    }

    private static int sum(BackendServer.Lottery l, int[] nums) {
        int sum = 0;
        for (int i = 0; i < shape(l)[3]; i++) sum += nums[i];
        return sum;
    }

    /** Above the middle of the value's range: of one ball, or of the sum. */
    private static boolean big(BackendServer.Lottery l, int v, boolean ofSum) {
        int[] d = shape(l);
        return v > (ofSum ? d[3] : 1) * (d[1] + d[2]) / 2.0;
    }
}
