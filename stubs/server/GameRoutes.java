// Stand-in for the app's backend, part of BackendServer: the betting, bet-record, report, follow-plan, auto-follow, omission, long-dragon and road-bead endpoints.
package server;

import static server.BackendServer.GSON;
import static server.BackendServer.fail;
import static server.BackendServer.intOf;
import static server.BackendServer.lotteries;
import static server.BackendServer.map;
import static server.BackendServer.page;
import static server.BackendServer.round;
import static server.BackendServer.routes;
import static server.BackendServer.unauthorized;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The play groups (added to the lottery list) and their odds are the table below; a bet must name the
 * period on sale (as the lottery time route tells it) and the table's odds, lowers the balance and is
 * kept in {@link #bets}; the long dragons and road beads are counted from the draws of the history route. Once its
 * period is drawn a bet is settled by its play's rule and odds (its winnings credited once); the records and
 * reports list the bets, the follow-order plans and omissions are counted from the draws. An auto-follow order bets
 * its expert's picks on each of its periods as it comes on sale, through the same bet logic.
 */
final class GameRoutes {

    /**
     * Play groups per lottery type: type, group id, name, code, odds, the items (the other places and balls are added below);
     * a hash type's then the draw results (ChatRoutes.property) that name its winning item, and where the odds view finds
     * its items by code, their codes.
     */
    private static final List<Object[]> PLAYS = new ArrayList<>(Arrays.asList(new Object[][]{
            {1, 101, "冠亚和", "gyh", 1.98, "大,小,单,双"}, {1, 102, "冠军", "gj", 9.9, "01,02,03,04,05,06,07,08,09,10"},
            {2, 201, "总和", "zh", 1.98, "大,小,单,双"}, {2, 202, "第一球", "d1q", 9.9, "0,1,2,3,4,5,6,7,8,9"},
            {5, 501, "混合", "hh", 1.98, "大,小,单,双"}, {5, 502, "特码", "tm", 27.5, "0,1,2,3,4,5,6,7,8,9,10,11,12,13,"
                    + "14,15,16,17,18,19,20,21,22,23,24,25,26,27"},
            {6, 121, "和值", "hz", 1.98, "大,小,单,双"}, {6, 122, "三军", "sj", 1.98, "1,2,3,4,5,6"},
            {11, 1101, "两面", "lm", 1.98, "特大,特小,特单,特双"}, {11, 1102, "特码", "tm", 48.8, "01,02,03,04,05,06,07,08,09,10,"
                    + "11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,"
                    + "45,46,47,48,49"},
            {3, 301, "总和", "zh", 1.98, "大,小,单,双"}, {3, 302, "第一球", "d1q", 19.8, items(1, 20)},
            {4, 115, "平倍", "pb", 1.98, "闲一,闲二,闲三,闲四,闲五"}, {4, 116, "翻倍", "fb", 1.98, "闲一,闲二,闲三,闲四,闲五"},
            {8, 801, "总和", "zh", 1.98, "大,小,单,双"}, {8, 802, "第一球", "d1q", 9.9, items(1, 11)},
            {9, 901, "总和", "zh", 1.98, "大,小,单,双"}, {9, 902, "正码", "zm", 3.8, items(1, 80)},
            {10, 1001, "总和", "zh", 1.98, "大,小,单,双"}, {10, 1002, "第一球", "d1q", 9.9, items(0, 9)},
            {22, 2201, "冠亚和", "gyh", 1.98, "大,小,单,双"}, {22, 2202, "第一名", "d1m", 5.8, items(1, 6)},
            // 番摊: its items on one board
            {14, 1401, "大小", "dx", 1.98, "大,小", "hxdxResult"}, {15, 1501, "单双", "ds", 1.98, "单,双", "hxdsResult"},
            {16, 1601, "龙虎", "lh", 1.98, "龙,虎,和", "hxlhResult"}, {17, 1701, "幸运", "xy", 1.98, "中,不中", "xyhxResult"},
            {18, 1801, "百家乐", "bjl", 1.98, "庄,闲,和", "hxbjlResult"}, {19, 1901, "牛牛", "nn", 1.98, "庄,闲", "hxnnResult"},
            {20, 2001, "过五关", "g5g", 1.98, "大,小", "hxg5gResult"}, {21, 2101, "番摊", "ft", 1.98, "1,2,3,4,大,小,单,双",
            "hxftResult,hxftDxResult,hxftDsResult", "FT_1F,FT_2F,FT_3F,FT_4F,FT_D,FT_X,FT_DAN,FT_S"}}));
    /** The fish-shrimp-crab picture of each die face. */
    private static final String[] FISH = {"鱼", "虾", "葫芦", "金钱", "蟹", "鸡"};
    private static final String[] SAICHE = {"冠军", "亚军", "第三名", "第四名", "第五名", "第六名", "第七名", "第八名", "第九名", "第十名"};
    /** The experts of the follow-order plans: the values a ball showed most, least, or not for the longest in 30 draws. */
    private static final String[] EXPERTS = {"热号追踪", "冷号回补", "遗漏追击"};

    static {
        for (int pos = 1; pos < 10; pos++) PLAYS.add(new Object[]{1, 102 + pos, SAICHE[pos], "m" + (pos + 1), 9.9, PLAYS.get(1)[5]});
        for (int pos = 1; pos < 5; pos++) {
            PLAYS.add(new Object[]{2, 202 + pos, "第" + "一二三四五".charAt(pos) + "球", "d" + (pos + 1) + "q", 9.9, PLAYS.get(3)[5]});
        }
    }

    /** The bets placed, per account userId, newest first. */
    static final Map<String, List<Map<String, Object>>> bets = new ConcurrentHashMap<>();
    /** The auto-follow orders, per account userId, newest first: the plan's row with the periods still to follow ("plan") and those followed ("placed"). */
    static final Map<String, List<Map<String, Object>>> follows = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    static void register() {
        BackendServer.Route list = routes.get("api/lottery/list");
        routes.put("api/lottery/list", r -> withGroups(list.handle(r)));
        routes.put("api/lottery/plays", r -> withGroups(list.handle(r)));
        routes.put("api/lottery/odds", r -> {
            BackendServer.Lottery l = lottery(r);
            if (l == null) return fail("彩种不存在");
            // all groups: the places or balls first, in order (the follow-order plans pick theirs by position), then the rest
            List<Object> out = new ArrayList<>(), rest = new ArrayList<>();
            for (Object[] p : PLAYS) {
                int group = intOf(r.p("playGroupId"), 0);
                if ((int) p[0] == l.lotteryTypeId && (group <= 0 || group == (int) p[1])) (details(p).size() == 4 ? rest : out).add(map(
                        "lotteryTypeId", p[0], "playGroupId", p[1], "playGroupName", p[2], "playGroupCode", p[3], "playName", p[2],
                        "detailList", details(p)));
            }
            out.addAll(rest);
            return out;
        });
        routes.put("api/lottery/bet", GameRoutes::bet);
        BackendServer.Route info = routes.get("api/user/info");
        routes.put("api/user/info", r -> {
            Object out = info.handle(r);
            if (!(out instanceof BackendServer.Reply)) ((Map<String, Object>) out).put("unSettleAmount", round(mine(r, 0, "", "").stream()
                    .mapToDouble(b -> (double) b.get("betsAmount")).sum()));
            return out;
        });
        routes.put("api/bet/unsettled", r -> records(r, 0));
        routes.put("api/bet/settled", r -> records(r, 1));
        routes.put("api/report/parent", GameRoutes::reportParent);
        routes.put("api/report/list", GameRoutes::reportList);
        routes.put("api/report/detail", GameRoutes::reportDetail);
        routes.put("api/follow/index", r -> {
            Map<?, ?> time = (Map<?, ?>) call("api/lottery/time", "lotteryId", r.p("lotteryId"));
            return time.get("period") == null ? time : map("index", (int) time.get("openPeriods") + 1, "total", time.get("totalPeriods"));
        });
        // the plans are asked by position, my auto-follow orders (by the management screens) without one
        routes.put("api/follow/list", r -> r.params.containsKey("position") ? followPlans(r, false) : myFollows(r));
        routes.put("api/follow/detail", r -> r.params.containsKey("position") ? followPlans(r, true) : followDetail(r));
        for (String key : new String[]{"api/follow/auto/plans", "api/follow/order", "api/follow/names", "api/follow/codes", "api/follow/predict/nums"}) {
            routes.put(key, GameRoutes::periods);
        }
        routes.put("api/follow/auto/submit", GameRoutes::autoSubmit);
        routes.put("api/follow/predict/list", GameRoutes::remaining);
        routes.put("api/follow/stop", GameRoutes::stopFollow);
        routes.put("api/changlong/bets", GameRoutes::changlongBets);
        routes.put("api/lottery/yilou", r -> {
            BackendServer.Lottery l = lottery(r);
            if (l == null || l.lotteryTypeId > 2) return fail("该彩种暂无遗漏");
            List<?> draws = draws(l);
            Object period = ((Map<?, ?>) call("api/lottery/time", "lotteryId", l.lotteryId)).get("period");
            List<Object> out = new ArrayList<>();
            for (Object[] p : PLAYS) {
                if ((int) p[0] != l.lotteryTypeId || details(p).size() == 4) continue;
                int pos = (int) p[1] % 100 - 2, low = shape(l)[1];
                int hot = pick(l, draws, 0, pos, 1, 0).get(0), cold = pick(l, draws, 0, pos, 1, 1).get(0);
                int omitted = pick(l, draws, 0, pos, 1, 2).get(0), omission = 30, hotTimes = 0, coldTimes = 0;
                for (int k = 0; k < 30; k++) {
                    int v = numbers(draws.get(k))[pos];
                    if (v == omitted && omission == 30) omission = k;
                    hotTimes += v == hot ? 1 : 0;
                    coldTimes += v == cold ? 1 : 0;
                }
                out.add(map("lotteryId", l.lotteryId, "lotteryName", l.name, "period", period, "position", p[2],
                        "betItem", values(l).get(omitted - low), "omissionTimes", omission,
                        "omitPlayDetailId", (int) p[1] * 100 + omitted - low, "omitOdds", p[4],
                        "hotNum", values(l).get(hot - low), "hotTimes", hotTimes, "hotPlayDetailId", (int) p[1] * 100 + hot - low,
                        "hotOdds", p[4], "coldNum", values(l).get(cold - low), "coldTimes", coldTimes,
                        "coldPlayDetailId", (int) p[1] * 100 + cold - low, "coldOdds", p[4]));
            }
            return out;
        });
        Executors.newSingleThreadScheduledExecutor(job -> {
            Thread t = new Thread(job, "bet-settlement");
            t.setDaemon(true);
            return t;
        }).scheduleWithFixedDelay(() -> {
            try {
                settle();
                autoFollow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1, 1, TimeUnit.SECONDS);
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

    /** The balls low..high as the draws write them. */
    private static String items(int low, int high) {
        StringBuilder out = new StringBuilder();
        for (int v = low; v <= high; v++) out.append(v == low ? "" : ",").append(low == 1 && high >= 10 ? String.format("%02d", v) : v);
        return out.toString();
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
        for (int v = d[1]; v <= d[2]; v++) out.add(ChatRoutes.padded(l) ? String.format("%02d", v) : String.valueOf(v));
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
            out.add(map("playDetailId", (int) p[1] * 100 + i, "detailName", names[i], "code", p.length > 7 ? ((String) p[7]).split(",")[i] : p[3] + "_" + i,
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
        return place(a, list, new ArrayList<>());
    }

    /** Places the bets asked (all or none), adding them to placed: lowers the balance and lists them in {@link #bets}. */
    private static Object place(BackendServer.Account a, List<Map<String, String>> list, List<Map<String, Object>> placed)
            throws Exception {
        long now = System.currentTimeMillis();
        double total = 0;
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

    /**
     * The experts' plans for one place or ball of a race or digit draw (asked 1-based, answered 0-based as the app
     * reads it): the values each expert picks from the 30 draws before the period on sale, with how its picks of the
     * last 20 drawn periods did (a hit when the ball showed one of them; staking 1 on each). With history, the plans
     * of the expert asked: the period on sale's, then those 20, newest first.
     */
    private static Object followPlans(BackendServer.Req r, boolean history) throws Exception {
        BackendServer.Lottery l = lottery(r);
        if (l == null || l.lotteryTypeId > 2) return fail("该彩种暂无计划");
        int pos = intOf(r.p("position"), 1) - 1, count = intOf(r.p("type"), 5);
        Object[] group = null;
        for (Object[] p : PLAYS) {
            if ((int) p[0] == l.lotteryTypeId && (int) p[1] == l.lotteryTypeId * 100 + 2 + pos) group = p;
        }
        if (group == null || count < 1 || count >= values(l).size()) return fail("计划不存在");
        List<?> draws = (List<?>) ((Map<?, ?>) call("api/lottery/history", "lotteryId", l.lotteryId, "pageSize", 50)).get("records");
        Object period = ((Map<?, ?>) call("api/lottery/time", "lotteryId", l.lotteryId)).get("period");
        List<Object> out = new ArrayList<>();
        for (int expert = 0; expert < EXPERTS.length; expert++) {
            if (history && expert != intOf(r.p("expertId"), 0) - 1) continue;
            List<Map<String, Object>> plans = new ArrayList<>();
            int hits = 0, streak = -1;
            double amount = 0;
            for (int k = -1; k < 20 && k + 31 <= draws.size(); k++) {
                StringBuilder predicted = new StringBuilder();
                List<Integer> picked = pick(l, draws, k + 1, pos, count, expert);
                for (int v : picked) predicted.append(predicted.length() == 0 ? "" : ",").append(values(l).get(v - shape(l)[1]));
                int drawn = k < 0 ? 0 : numbers(draws.get(k))[pos];
                boolean hit = picked.contains(drawn);
                if (k >= 0) {
                    hits += hit ? 1 : 0;
                    amount += hit ? (double) group[4] - count : -count;
                    if (!hit && streak < 0) streak = k;
                }
                plans.add(map("expertId", expert + 1, "expertName", EXPERTS[expert], "lotteryId", l.lotteryId, "lotteryName", l.name,
                        "lotteryTypeCode", l.code, "lotteryTypeId", l.lotteryTypeId, "playGroupId", group[1], "playGroupName", group[2],
                        "period", k < 0 ? period : ((Map<?, ?>) draws.get(k)).get("period"), "predictNum", predicted.toString(),
                        "type", count, "position", pos, "status", 1, "settleStatus", k < 0 ? 0 : hit ? 1 : -1,
                        "winNum", k < 0 ? "" : values(l).get(drawn - shape(l)[1])));
            }
            for (Map<String, Object> plan : plans) plan.put("winRate", hits * 5);
            plans.get(0).putAll(map("longDragon", streak < 0 ? 20 : streak, "settleAmount", round(amount), "betsTotal", 20,
                    "betsSettleCount", 20));
            out.addAll(history ? plans : plans.subList(0, 1));
        }
        return out;
    }

    /** The periods an auto-follow order can take: 100 from the one on sale on (from the next once it is sealed). */
    private static Object periods(BackendServer.Req r) throws Exception {
        BackendServer.Lottery l = lottery(r);
        if (l == null) return fail("彩种不存在");
        Map<?, ?> time = (Map<?, ?>) call("api/lottery/time", "lotteryId", l.lotteryId);
        long ms = l.seconds * 1000L, start = (long) time.get("nowSaleTime");
        if (System.currentTimeMillis() >= (long) time.get("nowSealTime")) start += ms;
        List<String> out = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int k = 0; k < 100; k++, start += ms) {
            day.setTimeInMillis(start);
            for (int field : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) day.set(field, 0);
            out.add(new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + String.format("%04d", (start - day.getTimeInMillis()) / ms + 1));
        }
        return out;
    }

    /**
     * Sets up (or, for a running order of the same plan, replaces the periods of) an auto-follow order: the expert's
     * plan for a ball and plan size, bet on each period given (amount per number; positive 2 bets the numbers not
     * picked). The bets of the period on sale are placed at once.
     */
    @SuppressWarnings("unchecked")
    private static synchronized Object autoSubmit(BackendServer.Req r) throws Exception {
        if (r.account == null) return unauthorized();
        if (BackendServer.xTokens.remove(r.headers.getOrDefault("x_token", "")) == null) return fail("请求已失效，请重试");
        List<Map<String, String>> plan = GSON.fromJson(r.params.getOrDefault("infoDTOS", "[]"),
                new TypeToken<List<Map<String, String>>>() { }.getType());
        if (plan == null || plan.isEmpty()) return fail("请选择期数");
        Object plans = call("api/follow/list", "lotteryId", r.p("lotteryId"), "position", r.p("ballNum"), "type", r.p("type"));
        if (!(plans instanceof List)) return plans;
        Map<String, Object> expert = null;
        for (Object p : (List<?>) plans) {
            if (String.valueOf(((Map<?, ?>) p).get("expertId")).equals(r.p("expertId"))) expert = new LinkedHashMap<>((Map<String, Object>) p);
        }
        if (expert == null) return fail("计划不存在");
        List<?> open = (List<?>) periods(r);
        for (Map<String, String> p : plan) {
            if (!open.contains(p.get("period"))) return fail("当前期已封盘，请投注下一期");
            if (!p.getOrDefault("betAmount", "").matches("\\d+(\\.\\d+)?") || Double.parseDouble(p.get("betAmount")) < 1) {
                return fail("请输入正确的下注金额");
            }
        }
        plan.sort((x, y) -> x.get("period").compareTo(y.get("period")));
        Map<String, Object> order = order(r);
        if (order == null || (int) order.get("status") != 0) {
            order = expert;
            order.keySet().removeAll(Arrays.asList("period", "predictNum", "settleStatus", "winNum", "longDragon", "settleAmount"));
            order.put("placed", new ArrayList<>());
            follows.computeIfAbsent(r.account.userId, k -> new CopyOnWriteArrayList<>()).add(0, order);
        }
        order.putAll(map("status", 0, "plan", new ArrayList<>(plan), "betsTotal", ((List<?>) order.get("placed")).size() + plan.size()));
        autoFollow();
        return map("count", plan.size());
    }

    /** Whether a request's value (if it names one) is the order's. */
    private static boolean is(BackendServer.Req r, String key, Object value) {
        return r.p(key).isEmpty() || r.p(key).equals(String.valueOf(value));
    }

    /** The account's order of the lottery, expert and plan size asked, for the ball (1-based; else the play group named): the running one, else the newest. */
    private static Map<String, Object> order(BackendServer.Req r) {
        Map<String, Object> found = null;
        for (Map<String, Object> o : follows.getOrDefault(r.account.userId, Collections.emptyList())) {
            int ball = intOf(r.p("ballNum"), 0);
            if (is(r, "lotteryId", o.get("lotteryId")) && is(r, "expertId", o.get("expertId")) && is(r, "type", o.get("type"))
                    && (ball > 0 ? (int) o.get("position") + 1 == ball : is(r, "playGroupName", o.get("playGroupName")))
                    && (found == null || (int) found.get("status") != 0 && (int) o.get("status") == 0)) found = o;
        }
        return found;
    }

    /** An order as its screens read it (FollowOrderInfo): betsSettleCount of betsTotal periods followed. */
    private static Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        v.remove("plan");
        v.put("betsSettleCount", ((List<?>) v.remove("placed")).size());
        return v;
    }

    /** The account's auto-follow orders of a lottery, newest first, for a ball (1-based) and plan size if asked. */
    private static synchronized Object myFollows(BackendServer.Req r) {
        if (r.account == null) return unauthorized();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : follows.getOrDefault(r.account.userId, Collections.emptyList())) {
            int ball = intOf(r.p("ballNum"), 0);
            if (is(r, "lotteryId", o.get("lotteryId")) && is(r, "type", o.get("type")) && (ball == 0 || (int) o.get("position") + 1 == ball)) {
                out.add(view(o));
            }
        }
        return out;
    }

    /** An order's periods followed, newest first: the numbers bet, the ball drawn and whether one of them won (1, -1; 0 not drawn). */
    @SuppressWarnings("unchecked")
    private static synchronized Object followDetail(BackendServer.Req r) throws Exception {
        if (r.account == null) return unauthorized();
        settle();
        Map<String, Object> o = order(r);
        if (o == null) return fail("跟单不存在");
        List<Object> rows = new ArrayList<>();
        BackendServer.Lottery l = lottery((int) o.get("lotteryId"));
        for (Object p : (List<?>) o.get("placed")) {
            List<Map<String, Object>> placed = (List<Map<String, Object>>) ((Map<?, ?>) p).get("bets");
            boolean drawn = (int) placed.get(0).get("status") == 1, won = false;
            for (Map<String, Object> b : placed) won |= drawn && (double) b.get("winAmount") > 0;
            Map<String, Object> row = view(o);
            row.putAll(map("period", ((Map<?, ?>) p).get("period"), "predictNum", ((Map<?, ?>) p).get("predictNum"),
                    "settleStatus", drawn ? won ? 1 : -1 : 0, "winNum", !drawn ? "" : values(l).get(numbers(placed.get(0))[(int) o.get("position")] - shape(l)[1])));
            rows.add(row);
        }
        return rows.isEmpty() ? fail("暂无跟投记录") : rows;
    }

    /** The periods an order has still to follow (PredictBetInfo: period, betAmount, positive). */
    private static synchronized Object remaining(BackendServer.Req r) {
        if (r.account == null) return unauthorized();
        Map<String, Object> o = order(r);
        return o == null ? new ArrayList<>() : new ArrayList<>((List<?>) o.get("plan"));
    }

    private static synchronized Object stopFollow(BackendServer.Req r) {
        if (r.account == null) return unauthorized();
        Map<String, Object> o = order(r);
        if (o == null || (int) o.get("status") != 0) return fail("该跟单已停止");
        o.put("status", 1);
        ((List<?>) o.get("plan")).clear();
        return "停止跟投成功";
    }

    /**
     * Places each running auto-follow order's bets for the period on sale (once, before it is sealed): the expert's
     * picks for that period, through the bet logic. Periods gone by are skipped; an order ends when its periods are
     * done or a bet is refused (the balance run out).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static synchronized void autoFollow() throws Exception {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, List<Map<String, Object>>> e : follows.entrySet()) {
            for (Map<String, Object> o : e.getValue()) {
                if ((int) o.get("status") != 0) continue;
                List<Map<String, String>> plan = (List<Map<String, String>>) o.get("plan");
                BackendServer.Lottery l = lottery((int) o.get("lotteryId"));
                Map<?, ?> time = (Map<?, ?>) call("api/lottery/time", "lotteryId", l.lotteryId);
                String period = (String) time.get("period");
                boolean open = now < (long) time.get("nowSealTime");
                plan.removeIf(p -> p.get("period").compareTo(period) < (open ? 0 : 1));
                if (!plan.isEmpty() && plan.get(0).get("period").equals(period)) {
                    Map<String, String> p = plan.remove(0);
                    String picked = "";
                    for (Object x : (List<?>) call("api/follow/list", "lotteryId", l.lotteryId, "position", (int) o.get("position") + 1,
                            "type", o.get("type"))) {
                        if (o.get("expertId").equals(((Map<?, ?>) x).get("expertId"))) picked = "," + ((Map<?, ?>) x).get("predictNum") + ",";
                    }
                    Object[] group = null;
                    for (Object[] g : PLAYS) {
                        if (g[1].equals(o.get("playGroupId"))) group = g;
                    }
                    List<Map<String, String>> list = new ArrayList<>();
                    StringBuilder bet = new StringBuilder();
                    String[] names = ((String) group[5]).split(",");
                    for (int i = 0; i < names.length; i++) {
                        if (picked.contains("," + names[i] + ",") == "2".equals(p.get("positive"))) continue;
                        bet.append(bet.length() == 0 ? "" : ",").append(names[i]);
                        list.add((Map) map("lotteryId", String.valueOf(l.lotteryId), "period", period, "playDetailId",
                                String.valueOf((int) group[1] * 100 + i), "odds", String.valueOf(group[4]), "betsAmount", p.get("betAmount")));
                    }
                    List<Map<String, Object>> placed = new ArrayList<>();
                    boolean done = false;
                    for (BackendServer.Account a : BackendServer.accounts.values()) {
                        if (a.userId.equals(e.getKey()) && !list.isEmpty()) done = !(place(a, list, placed) instanceof BackendServer.Reply);
                    }
                    if (done) ((List<Object>) o.get("placed")).add(0, map("period", period, "predictNum", bet.toString(), "bets", placed));
                    else plan.clear();
                }
                if (plan.isEmpty()) o.put("status", 1);
            }
        }
    }

    /** The count values an expert picks for a ball from the 30 draws from index from on (newest first), in value order. */
    private static List<Integer> pick(BackendServer.Lottery l, List<?> draws, int from, int pos, int count, int expert) {
        int low = shape(l)[1], size = values(l).size();
        int[] seen = new int[size], missed = new int[size];
        Arrays.fill(missed, 30);
        for (int k = 29; k >= 0; k--) {
            int v = numbers(draws.get(from + k))[pos] - low;
            seen[v]++;
            missed[v] = k;
        }
        List<Integer> order = new ArrayList<>();
        for (int v = 0; v < size; v++) order.add(v);
        order.sort((a, b) -> expert == 0 ? seen[b] - seen[a] : expert == 1 ? seen[a] - seen[b] : missed[b] - missed[a]);
        List<Integer> out = new ArrayList<>();
        for (int v : order.subList(0, count)) out.add(v + low);
        Collections.sort(out);
        return out;
    }

    /** Whether a bet on item i of play p wins the draw n: 大,小,单,双 of the sum (six: of the special ball), else the number. */
    private static boolean wins(BackendServer.Lottery l, Object[] p, int i, int[] n) {
        String[] names = ((String) p[5]).split(",");
        boolean six = l.lotteryTypeId == 11;
        Map<String, Object> property = ChatRoutes.property(l, Arrays.stream(n).mapToObj(String::valueOf).toArray(String[]::new));
        if (p.length > 6) return Arrays.stream(((String) p[6]).split(",")).anyMatch(key -> names[i].equals(property.get(key)));
        // niuniu: player i+1's hand beats the banker's
        if (l.lotteryTypeId == 4) return (int) ((Map<?, ?>) ((List<?>) property.get("details")).get(i + 1)).get("lossWin") == 1;
        if (names.length == 4) {
            int v = six ? n[6] : sum(l, n);
            return i < 2 ? big(l, v, !six) == (i == 0) : (v % 2 == 1) == (i == 2);
        }
        int item = Integer.parseInt(names[i].trim());
        if (l.lotteryTypeId == 5) return sum(l, n) == item;
        if (l.lotteryTypeId == 6 || l.lotteryTypeId == 9) return Arrays.stream(n).anyMatch(v -> v == item);
        return n[six ? 6 : (int) p[1] % 100 - 2] == item;
    }

    /** Whether a bet on the play item (its playDetailId) would have won the draw, by the settlement's rule. */
    static boolean won(int lotteryId, int playDetailId, Object draw) {
        BackendServer.Lottery l = lottery(lotteryId);
        for (Object[] p : PLAYS) {
            if ((int) p[0] == l.lotteryTypeId && playDetailId / 100 == (int) p[1]) return wins(l, p, playDetailId % 100, numbers(draw));
        }
        return false;
    }

    /** Settles each bet whose period has been drawn: its result from the draw, the winnings credited once. */
    static synchronized void settle() throws Exception {
        for (Map.Entry<String, List<Map<String, Object>>> e : bets.entrySet()) {
            for (Map<String, Object> b : e.getValue()) {
                if ((int) b.get("status") != 0) continue;
                BackendServer.Lottery l = lottery((int) b.get("lotteryId"));
                String period = (String) b.get("period");
                String last = (String) ((Map<?, ?>) call("api/lottery/newly", "lotteryId", l.lotteryId)).get("period");
                if (period.compareTo(last) > 0) continue;
                Map<?, ?> draw = null;
                // the day its draw opened: the period's start (the index-1st of its day) and one period more
                long open = new SimpleDateFormat("yyyyMMdd").parse(period.substring(0, 8)).getTime() + Long.parseLong(period.substring(8)) * l.seconds * 1000L;
                Object day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(open));
                for (Object d : (List<?>) ((Map<?, ?>) call("api/lottery/history", "lotteryId", l.lotteryId, "date", day,
                        "pageSize", 100000)).get("records")) {
                    if (period.equals(((Map<?, ?>) d).get("period"))) draw = (Map<?, ?>) d;
                }
                if (draw == null) continue;
                Object[] play = null;
                int detail = (int) b.get("playDetailId");
                for (Object[] p : PLAYS) {
                    if ((int) p[0] == l.lotteryTypeId && detail / 100 == (int) p[1]) play = p;
                }
                double amount = (double) b.get("betsAmount");
                double win = wins(l, play, detail % 100, numbers(draw)) ? round(amount * (double) play[4]) : 0;
                b.put("openNum", draw.get("openNum"));
                b.put("winAmount", win);
                b.put("result", round(win - amount));
                b.put("settledTime", BackendServer.time(0));
                b.put("status", 1);
                for (BackendServer.Account a : BackendServer.accounts.values()) {
                    if (a.userId.equals(e.getKey()) && win > 0) {
                        synchronized (a) {
                            a.balance = round(a.balance + win);
                        }
                    }
                }
            }
        }
    }

    /** The report day of a time: a day runs from 07:00 to 07:00, as the app's report pages count it. */
    private static String day(Object time) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(f.parse((String) time).getTime() - 7 * 3600_000L));
    }

    /** The account's bets: all unsettled ones (status 0), or the settled ones (1) placed on the report days from..to. */
    private static List<Map<String, Object>> mine(BackendServer.Req r, int status, String from, String to) throws Exception {
        settle();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : bets.getOrDefault(r.account.userId, new ArrayList<>())) {
            if ((int) b.get("status") != status) continue;
            String d = day(b.get("createdTime"));
            if (status == 0 || d.compareTo(from) >= 0 && d.compareTo(to) <= 0) out.add(b);
        }
        return out;
    }

    /** The unsettled bets or today's settled ones, with their totals: amount and what they can win or have won. */
    private static Object records(BackendServer.Req r, int status) throws Exception {
        if (r.account == null) return unauthorized();
        String today = day(BackendServer.time(0));
        List<Object> rows = new ArrayList<>();
        double amount = 0, win = 0;
        for (Map<String, Object> b : mine(r, status, today, today)) {
            double odds = (double) b.get("odds"), bet = (double) b.get("betsAmount");
            double result = status == 0 ? round(bet * odds - bet) : (double) b.get("result");
            amount += bet;
            win += result;
            rows.add(map("betNum", b.get("orderNo"), "betAmount", bet, "lotteryId", b.get("lotteryId"), "status", status,
                    "betsTime", b.get("createdTime"), "period", b.get("period"), "lotteryName", b.get("lotteryName"),
                    "playGroupName", b.get("playGroupName"), "playDetailName", b.get("detailName"), "handicap", "A",
                    "odds", odds, "canWinAmount", result, "remark", status == 0 ? "" : "开奖 " + b.get("openNum")));
        }
        return map("totalCount", rows.size(), "totalAmount", round(amount), "totalWinAmount", round(win), "pageInfo", page(r, rows, 20));
    }

    /** Count, amount, valid amount and win/lose of settled bets, under the names one report row uses. */
    private static Map<String, Object> totals(List<Map<String, Object>> bets, String... names) {
        double amount = 0, result = 0;
        for (Map<String, Object> b : bets) {
            amount += (double) b.get("betsAmount");
            result += (double) b.get("result");
        }
        return map(names[0], bets.size(), names[1], round(amount), names[2], round(amount), names[3], 0, names[4], round(result));
    }

    /** The report of the days asked: the lottery group with a row per lottery, then the totals. */
    private static Object reportParent(BackendServer.Req r) throws Exception {
        if (r.account == null) return unauthorized();
        List<Map<String, Object>> settled = mine(r, 1, r.p("beginTime"), r.p("endTime"));
        if (settled.isEmpty()) return new ArrayList<>();
        Map<String, List<Map<String, Object>>> byLottery = new LinkedHashMap<>();
        for (Map<String, Object> b : settled) byLottery.computeIfAbsent((String) b.get("lotteryName"), k -> new ArrayList<>()).add(b);
        List<Object> children = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byLottery.entrySet()) {
            Map<String, Object> child = totals(e.getValue(), "betsCount", "betsAmount", "validAmount", "backWater", "winLose");
            child.put("name", e.getKey());
            children.add(child);
        }
        String[] names = {"betsCount", "totalBetsAmount", "totalValidAmount", "totalBackWater", "totalLoseWin"};
        Map<String, Object> group = totals(settled, names);
        group.put("groupId", 1);
        group.put("groupName", "彩票");
        group.put("betsFormDTO", children);
        List<Object> out = new ArrayList<>();
        out.add(group);
        out.add(totals(settled, names));
        return out;
    }

    /** The lottery report of the days asked: a row per day, newest first, then the totals. */
    private static Object reportList(BackendServer.Req r) throws Exception {
        if (r.account == null) return unauthorized();
        List<Map<String, Object>> settled = mine(r, 1, r.p("startDate"), r.p("endDate"));
        if (settled.isEmpty()) return new ArrayList<>();
        Map<String, List<Map<String, Object>>> byDay = new TreeMap<>(Collections.reverseOrder());
        for (Map<String, Object> b : settled) byDay.computeIfAbsent(day(b.get("createdTime")), k -> new ArrayList<>()).add(b);
        String[] names = {"betsCount", "betsAmount", "validAmount", "backWater", "winLose"};
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) {
            Map<String, Object> row = totals(e.getValue(), names);
            row.put("betsTime", e.getKey());
            out.add(row);
        }
        out.add(totals(settled, names));
        return out;
    }

    /** The settled bets of one report day, paged, with the day's totals. */
    private static Object reportDetail(BackendServer.Req r) throws Exception {
        if (r.account == null) return unauthorized();
        List<Map<String, Object>> settled = mine(r, 1, r.p("date"), r.p("date"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> b : settled) {
            rows.add(map("betNum", b.get("orderNo"), "betsNo", b.get("orderNo"), "betsTime", b.get("createdTime"),
                    "lotteryName", b.get("lotteryName"), "period", b.get("period"), "handicap", "A",
                    "playGroupName", b.get("playGroupName"), "playDetailName", b.get("detailName"),
                    "odds", String.valueOf(b.get("odds")), "betAmount", b.get("betsAmount"),
                    "winAmt", String.valueOf(b.get("winAmount")), "canWinAmount", b.get("result")));
        }
        Map<String, Object> out = totals(settled, "betsCount", "betsAmount", "validAmount", "backWater", "winLose");
        out.put("betsCount", String.valueOf(settled.size()));
        out.put("pageInfo", page(r, rows, 15));
        return out;
    }

    /**
     * The current streaks of the sums' big/small and odd/even (the plays of the odds table) of every lottery, at least
     * limit draws long, longest first: each with the period on sale and the two items to bet.
     */
    @SuppressWarnings("unchecked")
    private static Object changlongBets(BackendServer.Req r) throws Exception {
        int limit = Math.max(2, intOf(r.p("limit"), 2));
        List<Map<String, Object>> out = new ArrayList<>();
        for (BackendServer.Lottery l : lotteries) {
            Object[] group = null;
            for (Object[] p : PLAYS) {
                if ((int) p[0] == l.lotteryTypeId && details(p).size() == 4) group = p;
            }
            if (group == null || l.lotteryTypeId == 11) continue;
            Map<?, ?> time = (Map<?, ?>) call("api/lottery/time", "lotteryId", l.lotteryId);
            for (Object o : changlong(l)) {
                Map<String, Object> streak = (Map<String, Object>) o;
                if (!ballName(l, -1).equals(streak.get("position")) || (int) streak.get("times") < limit) continue;
                List<Object> details = new ArrayList<>();
                int first = "大小".contains((String) streak.get("betItem")) ? 0 : 2;
                for (int i = first; i < first + 2; i++) details.add(details(group).get(i));
                streak.putAll(map("lotteryId", l.lotteryId, "lotteryName", l.name, "playGroupId", String.valueOf(group[1]),
                        "playGroupName", group[2], "period", time.get("period"), "sysTime", time.get("sysTime"),
                        "nowSealTime", time.get("nowSealTime"), "nowSaleTime", time.get("nowSaleTime"),
                        "nowOpenTime", time.get("nowOpenTime"), "details", details));
                out.add(streak);
            }
        }
        out.sort((x, y) -> (int) y.get("times") - (int) x.get("times"));
        return out;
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
    static Object call(String route, Object... params) throws Exception {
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

    /** A ball's lowest and highest value and how many balls the sum adds (the first ones), after the type. */
    private static int[] shape(BackendServer.Lottery l) {
        int[] b = ChatRoutes.balls(l);
        return new int[]{b[0], b[2], b[3], b[0] == 1 || b[0] == 4 || b[0] == 22 ? 2 : b[1]};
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
