// Stand-in for the app's backend, part of BackendServer: the chat-room endpoints.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SplittableRandom;

/**
 * The chat room's lottery header: periods run back to back from local midnight, {@code seconds}
 * each, numbered yyyyMMdd + index; each period's draw is computed from the lottery and the period.
 */
final class ChatRoutes {

    /** Betting closes this many milliseconds before a period is drawn. */
    private static final long SEAL = 10_000L;

    static void register() {
        // The chat profile the "mine" tab loads for the room: the account's name, the first default avatar.
        BackendServer.routes.put("api/im/user/info", r -> r.account == null ? BackendServer.unauthorized()
                : BackendServer.map("id", r.account.userId, "userId", r.account.userId, "userName", r.account.name,
                        "nickName", r.account.name, "icon", "1"));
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
                // A day's draws only: its periods, newest first, none beyond the last one drawn.
                first = new SimpleDateFormat("yyyy-MM-dd").parse(r.p("date")).getTime();
                last = Math.min(last, start(l, midnight(first + 86400000L) - 1));
            }
            List<Object> records = new ArrayList<>();
            for (int i = (page - 1) * size; i < page * size && last - i * ms >= first; i++) records.add(drawn(l, last - i * ms));
            return BackendServer.map("currentPage", page, "pageSize", size, "hasNext", last - page * size * ms >= first,
                    "hasPrevious", page > 1, "lotteryCode", l.code, "records", records);
        });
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
        return BackendServer.map("lotteryCode", l.code, "period", period, "openNum", openNum,
                "openTime", time(open), "openTimes", open, "property", property(l, openNum.split(",")));
    }

    /**
     * What the draw lists show beside the numbers: the sum (racing: of the first two) and its big/small
     * (above the middle of its range) and odd/even; racing: dragon/tiger of each place against its mirror;
     * digits: the first against the last ball, and the form of the first, middle and last three.
     */
    private static Object property(BackendServer.Lottery l, String[] drawn) {
        int[] n = new int[drawn.length];
        for (int i = 0; i < n.length; i++) n[i] = Integer.parseInt(drawn[i]);
        int count = l.lotteryTypeId == 1 ? 2 : n.length, sum = 0;
        for (int i = 0; i < count; i++) sum += n[i];
        int range = l.lotteryTypeId == 1 ? 11 : l.lotteryTypeId == 11 ? 50 : l.lotteryTypeId == 6 ? 7 : 9;
        String big = sum * 2 > count * range ? "大" : "小", odd = sum % 2 == 1 ? "单" : "双";
        Map<String, Object> p = BackendServer.map("sum", sum, "bigSmall", big, "sumBigSmall", big,
                "singleDouble", odd, "sumSingleDouble", odd);
        if (l.lotteryTypeId == 1) {
            for (int i = 0; i < 5; i++) p.put("dragonTigerNum" + (i + 1), n[i] > n[9 - i] ? "龙" : "虎");
        } else if (n.length == 5) {
            p.put("dragonTiger", n[0] > n[4] ? "龙" : n[0] < n[4] ? "虎" : "和");
            p.put("topThree", form(n[0], n[1], n[2]));
            p.put("middleThree", form(n[1], n[2], n[3]));
            p.put("tailThree", form(n[2], n[3], n[4]));
        }
        return p;
    }

    private static String form(int... three) {
        Arrays.sort(three);
        if (three[0] == three[2]) return "豹子";
        if (three[0] == three[1] || three[1] == three[2]) return "对子";
        if (three[2] - three[0] == 2) return "顺子";
        return three[1] - three[0] == 1 || three[2] - three[1] == 1 ? "半顺" : "杂六";
    }

    /** Racing: 1-10 in drawn order; six: 7 of 1-49; dice: 3 of 1-6; others: digits (3 for 28, else 5). */
    private static String numbers(BackendServer.Lottery l, String period) {
        // the seed is mixed first: Random's first draws of neighbouring seeds are alike
        Random random = new Random(new SplittableRandom(l.lotteryId * 31L + Long.parseLong(period)).nextLong());
        List<String> out = new ArrayList<>();
        if (l.lotteryTypeId == 1) {
            List<Integer> cars = new ArrayList<>();
            for (int i = 1; i <= 10; i++) cars.add(i);
            Collections.shuffle(cars, random);
            for (int car : cars) out.add(String.format("%02d", car));
        } else if (l.lotteryTypeId == 11) {
            while (out.size() < 7) {
                String n = String.format("%02d", 1 + random.nextInt(49));
                if (!out.contains(n)) out.add(n);
            }
        } else {
            int count = l.lotteryTypeId == 5 || l.lotteryTypeId == 6 ? 3 : 5;
            for (int i = 0; i < count; i++) {
                out.add(String.valueOf(l.lotteryTypeId == 6 ? 1 + random.nextInt(6) : random.nextInt(10)));
            }
        }
        return String.join(",", out);
    }
}
