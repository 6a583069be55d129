// Stand-in for the app's backend, part of BackendServer: the personal center, security, bank card, phone, wallet conversion, conversion-record, game entry and group-robot endpoints; the operator's station messages and notices.
package server;

import static server.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UserRoutes {

    /** What the security page keeps of an account beyond BackendServer.Account. */
    static class Profile {
        String birthday = "", sex = "", withdrawPassword;
        final List<Map<String, Object>> cards = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> conversions = new CopyOnWriteArrayList<>();
    }

    /** The banks a card can be added for (operator data). */
    static final List<Map<String, Object>> banks = new ArrayList<>();
    static final Map<String, Profile> profiles = new ConcurrentHashMap<>();
    /** The group-robot page's trial account per userId. */
    static final Map<String, Account> robots = new ConcurrentHashMap<>();

    static Profile profile(Account a) {
        return profiles.computeIfAbsent(a.userId, k -> new Profile());
    }

    static void register() {
        String[] names = {"中国工商银行", "中国建设银行", "中国农业银行", "招商银行"};
        String[] codes = {"ICBC", "CCB", "ABC", "CMB"};
        for (int i = 0; i < names.length; i++) banks.add(map("id", String.valueOf(i + 1), "code", codes[i], "name", names[i], "sort", i + 1));
        settings.putIfAbsent("securityQuestionOpen", false);
        settings.putIfAbsent("conversionMinAmount", 1.0);
        settings.putIfAbsent("conversionMaxAmount", 50000.0);

        // Every account is at level 0: no grading is kept, as user/info's "VIP0" says.
        routes.put("api/user/vip", r -> r.account == null ? unauthorized() : map("vipLevel", 0, "userId", r.account.userId));
        Route member = routes.get("api/member/info");
        routes.put("api/member/info", r -> {
            Object out = member.handle(r);
            if (out instanceof Reply) return out;
            Profile p = profile(r.account);
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) out;
            m.put("birthday", p.birthday);
            m.put("sex", p.sex);
            m.put("withdraw", p.withdrawPassword != null);
            m.put("existBankCard", !p.cards.isEmpty());
            return m;
        });
        routes.put("api/user/securityQuestion/open", r -> map("code", "SECURITY_QUESTION_OPEN", "id", 1, "name", "安全问题",
                "value", settings.get("securityQuestionOpen")));
        routes.put("api/user/save", r -> {
            if (r.account == null) return unauthorized();
            if (!r.p("birthDay").matches("\\d{4}-\\d{2}-\\d{2}")) return fail("出生日期不能为空");
            if (r.p("realName").isEmpty()) return fail("姓名不能为空");
            if (r.account.realName == null || r.account.realName.isEmpty()) r.account.realName = r.p("realName");
            profile(r.account).birthday = r.p("birthDay");
            profile(r.account).sex = r.p("sex");
            return "ok";
        });
        routes.put("api/user/withdrawPassword/save", r -> {
            if (r.account == null) return unauthorized();
            if (!r.p("password").matches("\\d{4,6}")) return fail("取款密码须为4-6位数字");
            profile(r.account).withdrawPassword = r.p("password");
            return "ok";
        });
        routes.put("api/user/phone/verifyState", r -> settings.get("phoneSwitch"));
        // Without phone verification the number is saved as typed; with it, it is bound with the SMS code.
        routes.put("api/user/save/phone", r -> {
            if (r.account == null) return unauthorized();
            if (Boolean.TRUE.equals(settings.get("phoneSwitch"))) return fail("请通过短信验证绑定手机");
            return setPhone(r.account, "86", r.p("phone"));
        });
        routes.put("api/user/phone/bind", r -> {
            if (r.account == null) return unauthorized();
            if (!smsCode("PHONE_BIND", r.p("global"), r.p("phone"), r.p("phoneCode"))) return fail("短信验证码错误");
            return setPhone(r.account, global(r.p("global")), r.p("phone"));
        });
        routes.put("api/bank/list", r -> r.account == null ? unauthorized() : banks);
        routes.put("api/bank/user/list", r -> {
            if (r.account == null) return unauthorized();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : profile(r.account).cards) {
                String code = (String) c.get("bankCardCode");
                out.add(map("userBankId", c.get("userBankId"), "bankName", c.get("bankName"),
                        "bankCardCode", "****" + code.substring(code.length() - 4)));
            }
            return out;
        });
        // The body is a JSON array of cards (kept whole under "body"), or a single card's fields.
        routes.put("api/bank/add", r -> {
            if (r.account == null) return unauthorized();
            Profile p = profile(r.account);
            if (p.withdrawPassword == null) return fail("请先设置取款密码");
            List<Map<String, Object>> added = new ArrayList<>();
            JsonElement body = r.params.containsKey("body") ? JsonParser.parseString(r.p("body")) : GSON.toJsonTree(r.params);
            JsonArray list = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (!body.isJsonArray()) list.add(body);
            for (JsonElement e : list) {
                JsonObject card = e.getAsJsonObject();
                String code = card.has("bankCardCode") ? card.get("bankCardCode").getAsString().replace(" ", "") : "";
                Map<String, Object> bank = null;
                for (Map<String, Object> b : banks) if (card.has("bankId") && b.get("id").equals(card.get("bankId").getAsString())) bank = b;
                if (bank == null) return fail("请选择银行");
                if (!code.matches("\\d{12,19}")) return fail("请输入正确的银行卡号");
                for (Map<String, Object> c : p.cards) if (c.get("bankCardCode").equals(code)) return fail("该银行卡已绑定");
                if (!card.has("bankAddress") || card.get("bankAddress").getAsString().trim().isEmpty()) return fail("请输入开户地址");
                added.add(map("userBankId", String.valueOf(ids.incrementAndGet()), "bankId", bank.get("id"), "bankName", bank.get("name"),
                        "bankCardCode", code, "bankAddress", card.get("bankAddress").getAsString(), "bankAccount", r.account.realName));
            }
            p.cards.addAll(added);
            return true;
        });
        routes.put("api/bank/delete", r -> {
            if (r.account == null) return unauthorized();
            for (Map<String, Object> c : profile(r.account).cards) {
                if (c.get("userBankId").equals(r.p("id"))) {
                    profile(r.account).cards.remove(c);
                    return "ok";
                }
            }
            return fail("银行卡不存在");
        });
        // The transfer password of the conversion page is the withdrawal password.
        routes.put("api/wallet/password/save", r -> {
            if (r.account == null) return unauthorized();
            if (!r.p("password").equals(r.p("confirmPwd"))) return fail("两次输入的密码不一致");
            return routes.get("api/user/withdrawPassword/save").handle(r);
        });
        routes.put("api/wallet/amountRange", r -> map("minAmount", money((Double) settings.get("conversionMinAmount")),
                "maxAmount", money((Double) settings.get("conversionMaxAmount"))));
        routes.put("api/wallet/convert", r -> {
            if (r.account == null) return unauthorized();
            String refused = transfer(r, intOf(r.p("outGroupId"), -1), intOf(r.p("inGroupId"), -1));
            return refused == null ? true : fail(refused);
        });
        // The lobby's game categories: one group per game wallet, each with its venue's game.
        Route lotteries = routes.get("api/im/lottery/list");
        routes.put("api/im/lottery/list", r -> {
            @SuppressWarnings("unchecked") List<Object> out = (List<Object>) lotteries.handle(r);
            List<Object> groups = new ArrayList<>();
            for (Map.Entry<Integer, String> w : gameWallets.entrySet()) {
                groups.add(map("groupId", w.getKey(), "groupName", w.getValue(), "lotteryInfoDTOList", listOf(map("id", w.getKey() * 100 + 1,
                        "code", "G" + w.getKey(), "name", w.getValue(), "groupId", w.getKey(), "enabled", 1, "status", 1))));
            }
            out.add(map("sort", 2, "typeId", 1, "typeName", "游戏", "imLotteryInfoDTOS", groups));
            return out;
        });
        // Entering a game answers its page on this line (the game's own host is not rebuilt); the
        // transfer variant first moves the amount from the main wallet into the venue's wallet.
        routes.put("api/wallet/joinGame", r -> r.account == null ? unauthorized() : join(r));
        routes.put("api/wallet/transfer", r -> {
            if (r.account == null) return unauthorized();
            Object game = join(r);
            String refused = game instanceof Reply ? null : transfer(r, 0, intOf(r.p("groupId"), -1));
            return refused == null ? game : fail(refused);
        });
        // The group-robot page logs in with a trial account of the user's own, made on the first visit.
        routes.put("api/robot/jump", r -> {
            if (r.account == null) return unauthorized();
            Account robot = robots.computeIfAbsent(r.account.userId, k -> createAccount("robot" + k, UUID.randomUUID().toString().substring(0, 8), 4));
            return map("platformCode", "hg", "username", robot.name, "sign", robot.password, "timeStamp", System.currentTimeMillis(),
                    "url", r.line + "robot/");
        });
        // Recycling moves every game wallet's balance back to the main wallet.
        routes.put("api/wallet/recycle", r -> {
            if (r.account == null) return unauthorized();
            String refused = checkPassword(r.account, r.p("transInPwd"));
            if (refused != null) return fail(refused);
            for (Map.Entry<Integer, Double> w : r.account.gameWallets.entrySet()) {
                if (w.getValue() > 0) convert(r.account.name, w.getKey(), 0, w.getValue());
            }
            return true;
        });
        routes.put("api/wallet/conversion/records", r -> {
            if (r.account == null) return unauthorized();
            return page(r, profile(r.account).conversions, 20);
        });
    }

    private static Object setPhone(Account a, String global, String phone) {
        if (!phone.matches("\\d{5,15}")) return fail("请输入正确的手机号");
        for (Account other : accounts.values()) {
            if (other != a && other.phone.equals(phone) && other.global.equals(global)) return fail("该手机号已被绑定");
        }
        a.phone = phone;
        a.global = global;
        return "ok";
    }

    /**
     * Moves money between the account's wallets (group 0 is the main wallet, others the game wallets)
     * and records the move as a conversion; null when done, else the refusal. The wallet endpoints
     * and the operator both move money through here.
     */
    public static String convert(String account, int outGroup, int inGroup, double amount) {
        Account a = accounts.get(account.toLowerCase());
        if (outGroup == inGroup || (outGroup != 0 && !gameWallets.containsKey(outGroup))
                || (inGroup != 0 && !gameWallets.containsKey(inGroup))) return "请选择转出和转入钱包";
        double from = outGroup == 0 ? a.balance : a.gameWallets.getOrDefault(outGroup, 0.0);
        if (amount <= 0 || amount > from) return "余额不足";
        if (outGroup == 0) a.balance = round(a.balance - amount);
        else a.gameWallets.put(outGroup, round(from - amount));
        if (inGroup == 0) a.balance = round(a.balance + amount);
        else a.gameWallets.merge(inGroup, amount, (x, y) -> round(x + y));
        profile(a).conversions.add(0, map("transId", "ZH" + ids.incrementAndGet(), "outAccount", walletName(outGroup),
                "inAccount", walletName(inGroup), "transAmount", round(amount), "createdTime", time(0), "status", "成功"));
        return null;
    }

    /** Checks the transfer password and the amount limits, then moves the amount; null when done, else the refusal. */
    private static String transfer(Req r, int outGroup, int inGroup) {
        String refused = checkPassword(r.account, r.p("transInPwd"));
        double amount = FundRoutes.amountOf(r.p("balance"));
        if (refused == null && amount < (Double) settings.get("conversionMinAmount")) refused = "转款金额不能小于最小金额";
        if (refused == null && amount > (Double) settings.get("conversionMaxAmount")) refused = "转款金额不能大于最大金额";
        return refused == null ? convert(r.account.name, outGroup, inGroup, amount) : refused;
    }

    private static Object join(Req r) {
        if (!gameWallets.containsKey(intOf(r.p("groupId"), -1)) || r.p("gameCode").isEmpty()) return fail("游戏不存在");
        return map("type", 1, "content", r.line + "game/" + r.p("gameCode"));
    }

    /** The operator sends a station message to an account; the account hears of it on its websocket. */
    public static void sendStationMessage(String account, String title, String content) {
        Account a = accounts.get(account.toLowerCase());
        sendMessage(a, title, content);
        push(a, "USER_MESSAGE_INFO", title, content);
    }

    /** The operator publishes a notice (shown for 30 days); every open websocket gets it pushed. */
    public static void publishNotice(String title, String content) {
        Map<String, Object> notice = map("title", title, "content", content, "className", "公告", "startTime", time(0),
                "endTime", time(30L * 86400000L), "createdTime", time(0));
        notices.add(notice);
        for (Account a : accounts.values()) push(a, "USER_NOTICE_INFO", title, GSON.toJson(notice));
    }

    private static String checkPassword(Account a, String password) {
        if (profile(a).withdrawPassword == null) return "请先设置取款密码";
        return password.equals(profile(a).withdrawPassword) ? null : "取款密码错误";
    }

    private static String walletName(int group) {
        return group == 0 ? "中心钱包" : gameWallets.get(group);
    }
}
