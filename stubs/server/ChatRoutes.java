// Stand-in for the app's backend, part of BackendServer: the chat-room endpoints.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SplittableRandom;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import cipher.CipherUtils;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.message.TextMessage;

/**
 * The chat room (id 1 of the IM config): the chat profiles, the red envelopes and expert plans an
 * operator puts into the room through the IM host, the private chats with the staff, and the lottery
 * header: periods run back to back from local midnight, {@code seconds} each, numbered yyyyMMdd +
 * index; each period's draw is computed from the lottery and the period.
 */
public final class ChatRoutes {

    /** Betting closes this many milliseconds before a period is drawn. */
    private static final long SEAL = 10_000L;
    private static final String ROOM = "1";
    /** The staff users may chat with in private: IM user id, name. */
    private static final Map<String, String> STAFF = Collections.singletonMap("9001", "在线客服");
    /** Chat nickname and avatar by userId, once the user sets them. */
    private static final Map<String, String> nickNames = new ConcurrentHashMap<>(), icons = new ConcurrentHashMap<>();
    /** The private chat groups created (user's IM id + "_" + staff id), true once the staff greeted. */
    private static final Map<String, Boolean> groups = new ConcurrentHashMap<>();
    private static final Map<String, Envelope> envelopes = new ConcurrentHashMap<>();
    /** The timed envelope announced and not yet dropped into the room, if any. */
    private static volatile Map<String, Object> timed;
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "red-envelope-timer");
        t.setDaemon(true);
        return t;
    });

    /** A red envelope: its shares are cut when it is sent; each user takes the next one once. */
    private static final class Envelope {
        final Map<String, Object> bean;
        final List<Double> shares = new ArrayList<>();
        final Map<String, Double> taken = new LinkedHashMap<>();

        Envelope(Map<String, Object> bean) {
            this.bean = bean;
        }
    }

    static void register() {
        // The chat profile the "mine" tab loads for the room: what the user set, else the account's name
        // and the first default avatar.
        BackendServer.routes.put("api/im/user/info", r -> r.account == null ? BackendServer.unauthorized()
                : BackendServer.map("id", r.account.userId, "userId", r.account.userId, "userName", r.account.name,
                        "nickName", nickName(r.account), "icon", icons.getOrDefault(r.account.userId, "1")));
        BackendServer.routes.put("api/user/chat/save", r -> {
            if (r.account == null) return BackendServer.unauthorized();
            String nick = r.p("nickName");
            if (nick.length() > 12) return BackendServer.fail("昵称不能超过12个字符");
            for (Map.Entry<String, String> e : nickNames.entrySet()) {
                if (e.getValue().equals(nick) && !e.getKey().equals(r.account.userId)) return BackendServer.fail("昵称已被使用");
            }
            if (!nick.isEmpty()) nickNames.put(r.account.userId, nick);
            if (!r.p("icon").isEmpty()) icons.put(r.account.userId, r.p("icon"));
            return true;
        });
        // Red envelopes: canOpen tells whether this user took one already, open takes a share, opened shows it.
        BackendServer.routes.put("api/redEnvelope/canOpen", r -> {
            if (r.account == null) return BackendServer.unauthorized();
            Envelope e = envelopes.get(r.p("id"));
            return e == null ? BackendServer.fail("红包不存在") : e.taken.containsKey(r.account.userId);
        });
        BackendServer.routes.put("api/redEnvelope/open", r -> {
            if (r.account == null) return BackendServer.unauthorized();
            Envelope e = envelopes.get(r.p("id"));
            if (e == null) return BackendServer.fail("红包不存在");
            synchronized (e) {
                if (e.taken.containsKey(r.account.userId)) return BackendServer.fail("您已领取过该红包");
                if (e.taken.size() == e.shares.size()) return BackendServer.fail("红包已抢光");
                if (Integer.valueOf(1).equals(e.bean.get("havePass")) && !r.p("pass").equals(e.bean.get("pass"))) {
                    return BackendServer.fail("口令错误");
                }
                double amount = e.shares.get(e.taken.size());
                e.taken.put(r.account.userId, amount);
                r.account.balance = BackendServer.round(r.account.balance + amount);
                send(ROOM, ConversationType.CHATROOM, BackendServer.map("messageType", "6", "content",
                        BackendServer.map("amount", amount, "redId", e.bean.get("id"), "userName", nickName(r.account))));
                return opened(e, r.account);
            }
        });
        BackendServer.routes.put("api/redEnvelope/opened", r -> {
            if (r.account == null) return BackendServer.unauthorized();
            Envelope e = envelopes.get(r.p("id"));
            if (e == null || !e.taken.containsKey(r.account.userId)) return BackendServer.fail("您还未领取该红包");
            return opened(e, r.account);
        });
        BackendServer.routes.put("api/redEnvelope/title", r -> {
            Map<String, Object> t = timed;
            return t == null ? "暂无倒数红包" : "共" + t.get("redCount") + "个红包，总额" + t.get("amount") + "元，倒计时结束开抢";
        });
        // Private chats with the staff, as groups of the IM host named by the user's IM id and the staff id.
        BackendServer.routes.put("api/im/private/status", r -> r.account == null ? BackendServer.unauthorized()
                : r.account.type != 4); // trial accounts may not chat in private
        BackendServer.routes.put("api/im/recent", r -> {
            if (r.account == null) return BackendServer.unauthorized();
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, String> s : STAFF.entrySet()) {
                out.add(BackendServer.map("id", s.getKey(), "userId", s.getKey(), "userName", s.getValue(),
                        "nickName", s.getValue(), "icon", "", "role", "1", "status", "1"));
            }
            return out;
        });
        BackendServer.routes.put("api/im/private/create", r -> {
            if (r.account == null) return BackendServer.unauthorized();
            if (!STAFF.containsKey(r.p("adminId"))) return BackendServer.fail("客服不存在");
            groups.putIfAbsent(r.account.userId + "_" + r.p("adminId"), false);
            return true;
        });
        BackendServer.routes.put("api/im/private/defaultMessage", r -> {
            if (r.account == null) return BackendServer.unauthorized();
            String group = r.account.userId + "_" + r.p("userId");
            if (!groups.containsKey(group)) return BackendServer.fail("私聊不存在");
            if (!groups.put(group, true)) {
                staffSays(r.account.userId, r.p("userId"), "您好，我是" + STAFF.get(r.p("userId")) + "，请问有什么可以帮您？");
            }
            return true;
        });
        BackendServer.routes.put("api/config/cdnHost", r -> r.line.substring(0, r.line.length() - 1));
        BackendServer.routes.put("api/lottery/time", r -> {
            BackendServer.Lottery l = lottery(r.p("lotteryId"));
            if (l == null) return BackendServer.fail("彩种不存在");
            long now = System.currentTimeMillis(), ms = l.seconds * 1000L;
            long start = start(l, now), next = start + ms;
            return BackendServer.map("period", period(l, start), "nowSaleTime", start, "nowSealTime", next - SEAL,
                    "nowOpenTime", next, "nextPeriod", period(l, next), "nextNowSaleTime", next,
                    "nextNowSealTime", next + ms - SEAL, "nextNowOpenTime", next + ms,
                    "nextOpenTime", time(next + ms), "sysTime", now,
                    "totalPeriods", 86400 / l.seconds, "openPeriods", (int) ((start - midnight(start)) / ms));
        });
        BackendServer.routes.put("api/lottery/newly", r -> {
            BackendServer.Lottery l = lottery(r.p("lotteryId"));
            if (l == null) return BackendServer.fail("彩种不存在");
            return drawn(l, start(l, System.currentTimeMillis()) - l.seconds * 1000L);
        });
        BackendServer.routes.put("api/lottery/history", r -> {
            BackendServer.Lottery l = lottery(r.p("lotteryId"));
            if (l == null) return BackendServer.fail("彩种不存在");
            int size = Math.max(1, BackendServer.intOf(r.p("pageSize"), 20));
            int page = Math.max(1, BackendServer.intOf(r.p("currentPage"), 1));
            long ms = l.seconds * 1000L, last = start(l, System.currentTimeMillis()) - ms, first = Long.MIN_VALUE;
            if (r.p("date").matches("\\d{4}-\\d{2}-\\d{2}")) {
                // A day's draws only: those opened that day, newest first, none beyond the last one drawn.
                first = new SimpleDateFormat("yyyy-MM-dd").parse(r.p("date")).getTime() - ms;
                last = Math.min(last, start(l, midnight(first + ms + 86400000L) - 1) - ms);
            }
            List<Object> records = new ArrayList<>();
            for (int i = (page - 1) * size; i < page * size && last - i * ms >= first; i++) records.add(drawn(l, last - i * ms));
            return BackendServer.map("currentPage", page, "pageSize", size, "hasNext", last - page * size * ms >= first,
                    "hasPrevious", page > 1, "lotteryCode", l.code, "records", records);
        });
    }

    /**
     * The operator puts a red envelope of {@code total} yuan in {@code count} shares into the room
     * (random shares when asked, else equal ones; a non-empty pass must be given to open it).
     */
    public static String sendRedEnvelope(String name, int total, int count, boolean random, String pass) {
        String id = String.valueOf(BackendServer.ids.incrementAndGet());
        boolean hasPass = pass != null && !pass.isEmpty();
        Envelope e = new Envelope(BackendServer.map("id", id, "redName", name, "remark", "恭喜发财，大吉大利",
                "totalAmount", total, "redCount", count, "random", random ? 1 : 0, "havePass", hasPass ? 1 : 0,
                "type", 1, "sendType", 1, "status", 0, "isOver", false, "reciprocalMinute", 0, "icon", "",
                "sendUserId", "0", "sendUserName", "管理员", "userId", "0", "userName", "管理员",
                "createdTime", time(System.currentTimeMillis()), "timingTime", ""));
        // In cents, at least one each; a random share is up to twice the average of what is left.
        int left = total * 100;
        for (int i = count; i > 0; i--) {
            int cents = i == 1 ? left : random ? 1 + BackendServer.RANDOM.nextInt(Math.max(1, 2 * left / i - 1)) : left / i;
            e.shares.add(cents / 100.0);
            left -= cents;
        }
        envelopes.put(id, e);
        send(ROOM, ConversationType.CHATROOM, BackendServer.map("messageType", "0", "content", e.bean));
        e.bean.put("pass", pass);
        return id;
    }

    /** The operator announces an envelope that drops into the room after {@code minutes}. */
    public static void sendTimedRedEnvelope(int total, int count, int minutes) {
        Map<String, Object> t = BackendServer.map("amount", total, "redCount", count, "time", minutes,
                "redId", String.valueOf(BackendServer.ids.incrementAndGet()), "createdTime", time(System.currentTimeMillis()));
        timed = t;
        send(ROOM, ConversationType.CHATROOM, BackendServer.map("messageType", "10", "content", t));
        TIMER.schedule(() -> {
            if (timed == t) timed = null;
            sendRedEnvelope("倒数红包", total, count, true, null);
        }, minutes, TimeUnit.MINUTES);
    }

    /**
     * The operator posts an expert plan for the period on sale: per list of five, six and seven numbers,
     * one expert's pick among the values of the play group (as the odds route names them).
     */
    public static void sendExpertPlan(int lotteryId, int playGroupId, String playGroupName, String values) {
        BackendServer.Lottery l = lottery(String.valueOf(lotteryId));
        long now = System.currentTimeMillis(), start = start(l, now);
        // The card's first state: expanded, open to follow, the five-number list chosen.
        Map<String, Object> plan = BackendServer.map("lotteryId", l.lotteryId, "lotteryName", l.name, "lotteryCode", l.code,
                "lotteryTypeCode", l.code, "lotteryTypeId", l.lotteryTypeId, "period", period(l, start),
                "nowSealTime", start + l.seconds * 1000L - SEAL, "sysTime", now,
                "isExpanded", true, "isOperateEnabled", true, "isSelectedListIndex", 5);
        String[] lists = {"fiveList", "sixList", "sevenList"};
        for (int n = 5; n <= 7; n++) {
            List<String> pick = new ArrayList<>(Arrays.asList(values.split(",")));
            Collections.shuffle(pick, BackendServer.RANDOM);
            plan.put(lists[n - 5], Collections.singletonList(BackendServer.map("expertId", n, "expertName", "计划专员" + n + "号",
                    "playDetailCodes", "", "playGroupId", playGroupId, "playGroupName", playGroupName, "position", 1,
                    "predictNum", String.join(",", pick.subList(0, n)), "winRate", 60.0)));
        }
        send(ROOM, ConversationType.CHATROOM, BackendServer.map("messageType", "15", "content", plan));
    }

    /** A staff member writes to the account in their private chat (the user sees it among the recent chats). */
    public static void staffMessage(String account, String text) {
        staffSays(BackendServer.accounts.get(account.toLowerCase()).userId, STAFF.keySet().iterator().next(), text);
    }

    private static void staffSays(String userId, String staff, String text) {
        String name = STAFF.get(staff);
        send(userId + "_" + staff, ConversationType.GROUP, BackendServer.map("messageType", "-1", "content", text,
                "userId", staff, "userName", name, "nickName", name));
    }

    /** Sends a chat message as the operator (or the staff member it names) through the IM host. */
    private static void send(String target, ConversationType type, Map<String, Object> item) {
        Map<String, Object> m = BackendServer.map("userId", "0", "userName", "admin", "nickName", "管理员", "role", "1",
                "roomId", target, "uuid", UUID.randomUUID().toString());
        m.putAll(item);
        String body = CipherUtils.encrypt(BackendServer.GSON.toJson(m), BackendServer.IM_KEY);
        RongCoreClient.deliver(String.valueOf(m.get("userId")), type, target, TextMessage.obtain(body));
    }

    private static Object opened(Envelope e, BackendServer.Account a) {
        return BackendServer.map("amount", e.taken.get(a.userId), "icon", icons.getOrDefault(a.userId, "1"),
                "isOver", e.taken.size() == e.shares.size(), "nickName", nickName(a), "redId", e.bean.get("id"),
                "userName", a.name);
    }

    private static String nickName(BackendServer.Account a) {
        return nickNames.getOrDefault(a.userId, a.name);
    }

    private static BackendServer.Lottery lottery(String id) {
        for (BackendServer.Lottery l : BackendServer.lotteries) {
            if (String.valueOf(l.lotteryId).equals(id)) return l;
        }
        return null;
    }

    private static long midnight(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** When the period running at t began. */
    private static long start(BackendServer.Lottery l, long t) {
        long day = midnight(t), ms = l.seconds * 1000L;
        return day + (t - day) / ms * ms;
    }

    private static String period(BackendServer.Lottery l, long start) {
        long day = midnight(start);
        return new SimpleDateFormat("yyyyMMdd").format(new Date(day))
                + String.format("%04d", (start - day) / (l.seconds * 1000L) + 1);
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    /** The draw of the period that began at start, as LotteryNewlyInfo and Record read it. */
    private static Object drawn(BackendServer.Lottery l, long start) {
        String period = period(l, start);
        long open = start + l.seconds * 1000L;
        String openNum = numbers(l, period);
        Map<String, Object> draw = BackendServer.map("lotteryCode", l.code, "period", period, "openNum", openNum,
                "openTime", time(open), "openTimes", open, "property", property(l, openNum.split(",")));
        if (hashed(l)) {
            draw.putAll(BackendServer.map("hash", blockHash(l, period), "blockNumber", String.valueOf(open / 3000),
                    "transactionHash", sha256("tx" + blockHash(l, period)), "walletA", BackendServer.settings.get("hashWalletA"),
                    "walletB", BackendServer.settings.get("hashWalletB")));
        }
        return draw;
    }

    /** The hash lotteries (哈希 types 14-21, and 哈希28, a PC蛋蛋 of id 81): their numbers are read off the block hash. */
    static boolean hashed(BackendServer.Lottery l) {
        return l.lotteryTypeId >= 14 && l.lotteryTypeId <= 21 || l.lotteryId == 81;
    }

    /** The block hash of a hash lottery's period: the hash of the transfer from wallet A to B that draws it (64 hex digits). */
    static String blockHash(BackendServer.Lottery l, String period) {
        return sha256(BackendServer.settings.get("hashWalletA") + ">" + BackendServer.settings.get("hashWalletB") + ":" + l.code + period);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the draw lists show beside the numbers: the sum (racing: of the first two) and its big/small
     * (above the middle of its range) and odd/even, and each ball's; racing: dragon/tiger of each place against its
     * mirror; digits: the first against the last ball, and the form of the first, middle and last three; the hash
     * types: the result their play reads off the numbers.
     */
    static Map<String, Object> property(BackendServer.Lottery l, String[] drawn) {
        int[] n = new int[drawn.length], b = balls(l);
        for (int i = 0; i < n.length; i++) n[i] = Integer.parseInt(drawn[i]);
        int count = l.lotteryTypeId == 1 || l.lotteryTypeId == 4 || l.lotteryTypeId == 22 ? 2 : n.length, sum = 0;
        for (int i = 0; i < count; i++) sum += n[i];
        int range = b[2] + b[3];
        String big = sum * 2 > count * range ? "大" : "小", odd = sum % 2 == 1 ? "单" : "双";
        Map<String, Object> p = BackendServer.map("sum", sum, "bigSmall", big, "sumBigSmall", big,
                "singleDouble", odd, "sumSingleDouble", odd);
        List<String> bigs = new ArrayList<>(), odds = new ArrayList<>();
        for (int v : n) {
            bigs.add(v * 2 > range ? "大" : "小");
            odds.add(v % 2 == 1 ? "单" : "双");
        }
        p.putAll(BackendServer.map("bigSmalls", bigs, "singleDoubles", odds));
        if (l.lotteryTypeId == 1 || l.lotteryTypeId == 4 || l.lotteryTypeId == 22) {
            for (int i = 0; i < n.length / 2; i++) p.put("dragonTigerNum" + (i + 1), n[i] > n[n.length - 1 - i] ? "龙" : "虎");
            // niuniu: the banker's and five players' hands, five cars each from their place on (the points of their sum)
            int[] hands = new int[l.lotteryTypeId == 4 ? 6 : 0];
            List<Object> details = new ArrayList<>();
            for (int k = 0; k < hands.length; k++) {
                for (int i = k; i < k + 5; i++) hands[k] += n[i % n.length];
                hands[k] = hands[k] % 10 == 0 ? 10 : hands[k] % 10;
                details.add(BackendServer.map("result", hands[k], "lossWin", k == 0 ? 0 : hands[k] > hands[0] ? 1 : -1));
            }
            if (hands.length > 0) p.put("details", details);
        } else if (n.length == 5) {
            p.put("dragonTiger", n[0] > n[4] ? "龙" : n[0] < n[4] ? "虎" : "和");
            p.put("topThree", form(n[0], n[1], n[2]));
            p.put("middleThree", form(n[1], n[2], n[3]));
            p.put("tailThree", form(n[2], n[3], n[4]));
        } else if (n.length == 3) {
            p.put("span", Arrays.stream(n).max().getAsInt() - Arrays.stream(n).min().getAsInt());
        }
        String z = "", x = "", all = String.join(",", drawn), fan = String.valueOf(sum % 4 == 0 ? 4 : sum % 4);
        switch (l.lotteryTypeId) {
            case 14: return BackendServer.map("hxdxNumber", all, "hxdxResult", n[0] >= 5 ? "大" : "小");
            case 15: return BackendServer.map("hxdsNumber", all, "hxdsResult", n[0] % 2 == 1 ? "单" : "双");
            case 16: return BackendServer.map("hxlhDragonNumber", n[0], "hxlhTigerNumber", n[1],
                    "hxlhResult", n[0] > n[1] ? "龙" : n[0] < n[1] ? "虎" : "和");
            case 17: return BackendServer.map("xyhxNumber1", Integer.toHexString(n[0]), "xyhxNumber2", Integer.toHexString(n[1]),
                    "xyhxResult", n[0] > 9 != n[1] > 9 ? "中" : "不中");
            case 18:
                z = String.valueOf((n[0] + n[1]) % 10);
                x = String.valueOf((n[3] + n[4]) % 10);
                return BackendServer.map("hxbjlZ", z, "hxbjlX", x, "hxbjlResult", z.compareTo(x) > 0 ? "庄" : z.equals(x) ? "和" : "闲",
                        "hxbjlExpression", all);
            case 19:
                // 牛牛 (points 0) is the biggest 牛: it counts as 10
                int zn = (n[0] + n[1] + n[2]) % 10, xn = (n[2] + n[3] + n[4]) % 10;
                z = String.valueOf(zn);
                x = String.valueOf(xn);
                return BackendServer.map("hxnnZ", "牛" + z.replace("0", "牛"), "hxnnX", "牛" + x.replace("0", "牛"),
                        "hxnnResult", (zn == 0 ? 10 : zn) >= (xn == 0 ? 10 : xn) ? "庄" : "闲", "hxnnExpression", all);
            case 20: return BackendServer.map("hxg5gNumber", all, "hxg5gResult", big);
            case 21: return BackendServer.map("sum", sum, "hxftResult", fan, "hxftDxResult", sum % 4 == 0 || sum % 4 == 3 ? "大" : "小",
                    "hxftDsResult", sum % 2 == 1 ? "单" : "双");
            default: return p;
        }
    }

    private static String form(int... three) {
        Arrays.sort(three);
        if (three[0] == three[2]) return "豹子";
        if (three[0] == three[1] || three[1] == three[2]) return "对子";
        if (three[2] - three[0] == 2) return "顺子";
        return three[1] - three[0] == 1 || three[2] - three[1] == 1 ? "半顺" : "杂六";
    }

    /** Per lottery type: how many balls, the lowest and highest, and whether each differs from the others (1). */
    private static final int[][] BALLS = {{1, 10, 1, 10, 1}, {2, 5, 0, 9, 0}, {3, 8, 1, 20, 1}, {4, 10, 1, 10, 1},
            {5, 3, 0, 9, 0}, {6, 3, 1, 6, 0}, {8, 5, 1, 11, 1}, {9, 20, 1, 80, 1}, {10, 3, 0, 9, 0}, {11, 7, 1, 49, 1},
            {14, 1, 0, 9, 0}, {15, 1, 0, 9, 0}, {16, 2, 0, 9, 0}, {17, 2, 0, 15, 0}, {18, 5, 0, 15, 0},
            {19, 5, 0, 15, 0}, {20, 5, 0, 15, 0}, {21, 5, 0, 9, 0}, {22, 6, 1, 6, 1}};

    /** Whether the numbers are sent as two digits: a 1-10 range up, but 牛牛's (its draw rows read 1 to 10). */
    static boolean padded(BackendServer.Lottery l) {
        int[] b = balls(l);
        return b[2] == 1 && b[3] >= 10 && l.lotteryTypeId != 4;
    }

    static int[] balls(BackendServer.Lottery l) {
        for (int[] b : BALLS) {
            if (b[0] == l.lotteryTypeId) return b;
        }
        return BALLS[1];
    }

    /**
     * The balls of the type (BALLS), drawn at random in order, two digits where padded; a hash lottery's are
     * the last hex digits of its block hash (its last decimal digits where the highest is 9).
     */
    private static String numbers(BackendServer.Lottery l, String period) {
        // the seed is mixed first: Random's first draws of neighbouring seeds are alike
        Random random = new Random(new SplittableRandom(l.lotteryId * 31L + Long.parseLong(period)).nextLong());
        int[] b = balls(l);
        String hash = hashed(l) ? blockHash(l, period).replaceAll(b[3] == 9 ? "[a-f]" : "", "") : "";
        List<String> out = new ArrayList<>();
        while (out.size() < b[1]) {
            int v = hashed(l) ? Character.digit(hash.charAt(hash.length() - b[1] + out.size()), 16) : b[2] + random.nextInt(b[3] - b[2] + 1);
            String n = padded(l) ? String.format("%02d", v) : String.valueOf(v);
            if (b[4] == 0 || !out.contains(n)) out.add(n);
        }
        return String.join(",", out);
    }
}
