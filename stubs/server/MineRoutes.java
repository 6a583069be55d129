// Stand-in for the app's backend, part of BackendServer: the endpoints of the "mine" tab's messages, notices, sign-in and referral jobs.
package server;

import static server.BackendServer.RANDOM;
import static server.BackendServer.accounts;
import static server.BackendServer.banners;
import static server.BackendServer.fail;
import static server.BackendServer.intOf;
import static server.BackendServer.map;
import static server.BackendServer.routes;
import static server.BackendServer.settings;
import static server.BackendServer.time;
import static server.BackendServer.unauthorized;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adds the sign-in, invitation and friend-list endpoints to BackendServer's shared routes map, and
 * wraps the existing "api/user/register" route, so register() needs that route already in place.
 * The wrapper looks up the invitation code case-insensitively in inviteCodes and records the new
 * userId's inviter in invitedBy. Sign-ins keep lastSignIn and signInStreak per userId; the streak
 * counts 1 to 7 and then starts again at 1, and it drops to 0 once a day is missed. The friend
 * list filters invitedBy by inviter and date, then pages the result.
 */
final class MineRoutes {

    /** Consecutive days of the sign-in activity, and its reward per streak (days, bonus, turnover multiple). */
    private static final int SIGN_IN_DAYS = 7;
    private static final int[][] SIGN_IN_REWARDS = {{3, 8, 1}, {7, 28, 2}};

    /** Per account userId: the invite code, the day of the last sign-in and the streak that ends on it. */
    static final Map<String, String> inviteCodes = new ConcurrentHashMap<>();
    static final Map<String, LocalDate> lastSignIn = new ConcurrentHashMap<>();
    static final Map<String, Integer> signInStreak = new ConcurrentHashMap<>();
    /** Per invitee userId: the inviter's userId and the registration time. */
    static final Map<String, String[]> invitedBy = new ConcurrentHashMap<>();

    static void register() {
        settings.put("inviteOpen", true);
        // the promotions list's sign-in promotion (activityId 4 opens the sign-in screen)
        banners.add(map("activityId", 4, "activityName", "每日签到", "positionType", 2, "clientType", 1, "windowsType", 2, "sort", 5));
        BackendServer.Route plainRegister = routes.get("api/user/register");
        routes.put("api/user/register", r -> {
            String inviter = null;
            if (!r.p("invitationCode").isEmpty()) {
                for (Map.Entry<String, String> e : inviteCodes.entrySet()) {
                    if (e.getValue().equalsIgnoreCase(r.p("invitationCode"))) inviter = e.getKey();
                }
                if (inviter == null) return fail("邀请码不存在");
            }
            Object out = plainRegister.handle(r);
            if (inviter != null && out instanceof Map && !(out instanceof BackendServer.Reply)) {
                invitedBy.put((String) ((Map<?, ?>) out).get("userId"), new String[]{inviter, time(0)});
            }
            return out;
        });
        // the operator's switch for the "mine" tab's item that this flag shows
        routes.put("api/activity/flag", r -> settings.get("activityFlag"));
        routes.put("api/activity/signIn/info", r -> r.account == null ? unauthorized() : signInInfo(r.account.userId));
        routes.put("api/activity/signIn", r -> {
            if (r.account == null) return unauthorized();
            String id = r.account.userId;
            LocalDate today = LocalDate.now();
            if (today.equals(lastSignIn.get(id))) return fail("今日已签到");
            signInStreak.put(id, streak(id) % SIGN_IN_DAYS + 1);
            lastSignIn.put(id, today);
            return "签到成功";
        });
        routes.put("api/friend/share", r -> r.account == null ? unauthorized() : inviteCodes.computeIfAbsent(r.account.userId, k -> newCode()));
        routes.put("api/friend/content", r -> {
            boolean open = Boolean.TRUE.equals(settings.get("inviteOpen"));
            String page = r.line.substring(0, r.line.indexOf('/', 8) + 1);
            return map("status", open ? 1 : 0, "userType", "1,2,", "isShow", 0, "referralBonus", 8,
                    "referralGiftStatus", 1, "inviteLink2", page + "share/", "inviteTitle", "邀请好友",
                    "inviteContent", "<p>好友使用您的邀请码注册，充值并投注达标后，您可领取邀请彩金。</p>", "inviteDay", 30,
                    "inviteBeginTime", time(-30L * 86400000L), "inviteEndTime", time(365L * 86400000L),
                    "userInviteConfigBizDTOS", BackendServer.listOf(map("sort", "1", "totalReachReferee", "1",
                            "totalAddUpAmount", "0", "totalBetAmount", 100.0, "totalRechargeAmount", 100.0,
                            "flowMultiple", 1.0, "inviteBonus", 8.0)));
        });
        routes.put("api/friend/list", r -> {
            if (r.account == null) return unauthorized();
            List<Object> invitees = new ArrayList<>();
            for (BackendServer.Account a : accounts.values()) {
                String[] link = invitedBy.get(a.userId);
                if (link == null || !link[0].equals(r.account.userId)) continue;
                String day = link[1].substring(0, 10);
                if (!r.p("beginTime").isEmpty() && day.compareTo(r.p("beginTime").substring(0, 10)) < 0) continue;
                if (!r.p("endTime").isEmpty() && day.compareTo(r.p("endTime").substring(0, 10)) > 0) continue;
                invitees.add(map("inviteUserId", a.userId, "inviteUserName", a.name, "inviteNickName", a.realName,
                        "inviteSchedule", 0));
            }
            int size = Math.max(1, intOf(r.p("pageSize"), 10)), page = Math.max(1, intOf(r.p("currentPage"), 1));
            int from = Math.min(invitees.size(), (page - 1) * size), to = Math.min(invitees.size(), from + size);
            return map("inviteBonus", "0", "registerNum", String.valueOf(invitees.size()), "reachNum", "0",
                    "rechargeNum", "0", "betNum", "0", "userInviteRelationInfoBizDTOList", map("currentPage", page,
                            "pageSize", size, "hasNext", to < invitees.size(), "hasPrevious", page > 1,
                            "records", invitees.subList(from, to)));
        });
    }

    /** The streak still running: it breaks when yesterday had no sign-in. */
    private static int streak(String id) {
        LocalDate last = lastSignIn.get(id);
        return last != null && !last.isBefore(LocalDate.now().minusDays(1)) ? signInStreak.getOrDefault(id, 0) : 0;
    }

    private static Map<String, Object> signInInfo(String id) {
        List<Object> conditions = new ArrayList<>();
        for (int[] reward : SIGN_IN_REWARDS) {
            conditions.add(map("id", reward[0], "activityId", 1, "weekRechargeDay", reward[0],
                    "fixedDiscountAmount", String.valueOf(reward[1]), "streamMultiple", reward[2]));
        }
        int days = streak(id);
        return map("taskDays", SIGN_IN_DAYS, "signedDays", days, "signCount", days,
                "signIn", LocalDate.now().equals(lastSignIn.get(id)), "signCompleteFlag", days >= SIGN_IN_DAYS,
                "signInActivityDTO", map("id", 1, "userType", "1,2,", "status", 1, "memberShow", 1,
                        "activityTitle", "每日签到", "signInDay", SIGN_IN_DAYS,
                        "activityContent", "<p>每日签到一次，连续签到可领取对应彩金。</p>",
                        "activityStartDate", time(-30L * 86400000L), "activityEndDate", time(365L * 86400000L),
                        "dayOrSingle", 0, "betsStatus", 0, "rechargeStatus", 0, "signInActivityConditions", conditions));
    }

    private static String newCode() {
        String code;
        do {
            code = Integer.toString(100000 + RANDOM.nextInt(900000), 36).toUpperCase();
        } while (inviteCodes.containsValue(code));
        return code;
    }
}
