// Stand-in for the app's backend, part of BackendServer: the funds (recharge, withdraw), fund-record, feedback, promotion and customer-service endpoints.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;

import static server.BackendServer.*;

final class FundRoutes {

    /** Money movements per userId, newest first: what the fund records list. */
    static final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
    /** Feedback threads per userId, newest first. */
    static final Map<String, List<Map<String, Object>>> feedback = new ConcurrentHashMap<>();
    /** The operator's customer-service settings, by config code. */
    static final Map<String, String> serviceConfig = new LinkedHashMap<>();
    /** The operator's receiving accounts: bank cards (pay type 1) and USDT addresses (pay type 3, numberRate yuan a coin), TRC20 and ERC20 each a group. */
    static final List<Map<String, Object>> bankChannels = new ArrayList<>(), usdtChannels = new ArrayList<>(), erc20Channels = new ArrayList<>();
    /** The operator's online payment merchants (group type 3), each with the platforms (bankList) it pays through. */
    static final List<Map<String, Object>> onlineChannels = new ArrayList<>();
    /** The operator's withdrawal currencies with their chain protocols (setting usdtWithdrawRate: yuan a coin). */
    static final List<Map<String, Object>> currencies = new ArrayList<>();
    /** The withdrawal addresses per userId, one per currency and protocol. */
    static final Map<String, List<Map<String, Object>>> addresses = new ConcurrentHashMap<>();
    /** The bank accounts shown for a recharge, by the uuid the app made when it showed them; its submit names that uuid. */
    static final Map<String, Map<String, Object>> rechargeViews = new ConcurrentHashMap<>();

    static void register() {
        serviceConfig.put("WEBSITE_OPENING_TIME", "09:00");
        serviceConfig.put("WEBSITE_COLSE_TIME", "21:00");
        serviceConfig.put("ONLINE_CUSTOMER_SERVICE_QQ", "800012345");
        serviceConfig.put("ONLINE_CUSTOMER_SERVICE_WECHAT", "image/qr/kefu_wx01.png"); // the QR image; a path is an image on this line
        serviceConfig.put("ONLINE_CUSTOMER_SERVICE_WEBSITE", "kefu/1|kefu/2"); // the service lines; a path is a page on this line
        banners.add(map("activityId", 5, "activityName", "USDT注册送彩金", "positionType", 2, "clientType", 1, "windowsType", 2, "sort", 3));
        banners.add(map("activityId", 6, "activityName", "USDT充值送彩金", "positionType", 2, "clientType", 1, "windowsType", 2, "sort", 4));
        for (Account a : accounts.values()) movements(a);
        settings.putIfAbsent("withdrawMinAmount", 100.0);
        settings.putIfAbsent("withdrawMaxAmount", 50000.0);
        settings.putIfAbsent("usdtWithdrawRate", 7.0);
        currencies.add(map("currencyId", 1, "name", "USDT", "currencyAgreementInfoDTOS", listOf(map("id", "1", "currencyId", "1", "name", "TRC20"))));
        bankChannels.add(map("payId", "1", "payType", 1, "bankName", "中国工商银行", "cardOwner", "收款中心", "bankNum", "6222000011112222",
                "bankAddress", "北京分行", "minAmount", 100.0, "maxAmount", 50000.0, "memberFee", 0.0, "bankPostscript", "转账时请填写附言"));
        usdtChannels.add(map("payId", "2", "payType", 3, "bankName", "USDT-TRC20", "bankCode", "usdt", "numberAdd", "TStandInUsdtReceiving0000000000000",
                "numberRate", 7.0, "minTransNum", 10.0, "maxTransNum", 10000.0, "memberFee", 0.0));
        erc20Channels.add(map("payId", "4", "payType", 3, "bankName", "USDT-ERC20", "bankCode", "usdt", "numberAdd", "0xStandInUsdtReceiving00000000000000000",
                "numberRate", 7.0, "minTransNum", 10.0, "maxTransNum", 10000.0, "memberFee", 0.0));
        onlineChannels.add(map("merchantId", "3", "platformTypeId", 1, "platformTypeName", "支付宝扫码", "receiptName", "在线支付",
                "minRecharge", 50.0, "maxRecharge", 5000.0, "memberFee", 0.0, "isDeductionFee", false, "isRemark", false,
                "bankList", List.of(map("bankNameX", "支付宝", "platformTypeCodeId", "31"), map("bankNameX", "支付宝H5", "platformTypeCodeId", "32"))));

        routes.put("api/fund/records", r -> {
            if (r.account == null) return unauthorized();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : movements(r.account)) {
                String t = (String) m.get("transTime");
                if ((r.p("transType").isEmpty() || r.p("transType").equals(String.valueOf(m.get("transType"))))
                        && (r.p("transStatus").isEmpty() || r.p("transStatus").equals(String.valueOf(m.get("transStatus"))))
                        && (r.p("startTime").isEmpty() || t.compareTo(r.p("startTime")) >= 0)
                        && (r.p("endTime").isEmpty() || t.compareTo(r.p("endTime")) <= 0)) list.add(m);
            }
            return page(r, list, 20);
        });
        routes.put("api/withdraw/check", r -> {
            if (r.account == null) return unauthorized();
            UserRoutes.Profile p = UserRoutes.profile(r.account);
            return map("amount", round(r.account.balance), "minAmount", settings.get("withdrawMinAmount"),
                    "maxAmount", settings.get("withdrawMaxAmount"), "fee", 0, "realName", r.account.realName,
                    "bank", !p.cards.isEmpty(), "userBankInfo", routes.get("api/bank/user/list").handle(r),
                    "withDrawPwd", p.withdrawPassword != null, "withDrawOrder", pendingWithdrawal(r.account),
                    "currencyBank", !addresses(r.account).isEmpty(), "currencyDrawSettingDTOList", currencySettings(r.account),
                    "streamAmount", 0, "showUserWater", false);
        });
        routes.put("api/currency/list", r -> r.account == null ? unauthorized() : currencies);
        // The body is a JSON array of addresses, as the app sends them.
        routes.put("api/currency/add", r -> {
            if (r.account == null) return unauthorized();
            if (UserRoutes.profile(r.account).withdrawPassword == null) return fail("请先设置取款密码");
            List<Map<String, Object>> added = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.params.getOrDefault("body", "[]")).getAsJsonArray()) {
                Map<String, String> a = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : ((JsonObject) e).entrySet()) a.put(f.getKey(), f.getValue().getAsString().trim());
                String protocol = null;
                for (Map<String, Object> c : currencies) {
                    for (Object p : (List<?>) c.get("currencyAgreementInfoDTOS")) {
                        Map<?, ?> m = (Map<?, ?>) p;
                        if (m.get("currencyId").equals(a.get("currencyId")) && m.get("id").equals(a.get("currencyAgreementId"))) protocol = (String) m.get("name");
                    }
                }
                if (protocol == null) return fail("请选择币种协议");
                if (a.getOrDefault("currencyAddress", "").isEmpty()) return fail("请输入账户地址");
                if (!a.get("currencyAddress").equals(a.get("conformCurrencyAddress"))) return fail("两次输入的账户地址不一致");
                for (Map<String, Object> m : addresses(r.account)) {
                    if (m.get("currencyId").equals(a.get("currencyId")) && m.get("currencyAgreementId").equals(a.get("currencyAgreementId"))) return fail("该协议已绑定地址");
                }
                added.add(map("id", String.valueOf(ids.incrementAndGet()), "currencyId", a.get("currencyId"), "currencyAgreementId",
                        a.get("currencyAgreementId"), "currencyAgreementName", protocol, "currencyAddress", a.get("currencyAddress")));
            }
            if (added.isEmpty()) return fail("请输入账户地址");
            addresses(r.account).addAll(added);
            return true;
        });
        routes.put("api/currency/bind", r -> r.account == null ? unauthorized() : currencySetting(r.account, r.p("currencyId")));
        routes.put("api/currency/exchangeRate", r -> {
            for (Map<String, Object> c : currencies) if (String.valueOf(c.get("currencyId")).equals(r.p("currencyId"))) return settings.get("usdtWithdrawRate");
            return fail("币种不存在");
        });
        // A withdrawal of amount yuan to a bound address, paid out in coins at the rate; booked like a card withdrawal.
        routes.put("api/withdraw/currency", r -> {
            if (r.account == null) return unauthorized();
            Map<String, Object> address = null;
            for (Map<String, Object> m : addresses(r.account)) if (m.get("id").equals(r.p("userCurrencyBankId"))) address = m;
            if (address == null) return fail("请选择账户地址");
            if (!r.p("drawPwd").equals(UserRoutes.profile(r.account).withdrawPassword)) return fail("取款密码错误");
            double amount = amountOf(r.p("amount")), rate = (Double) settings.get("usdtWithdrawRate");
            String refused = withdrawRefusal(r.account, amount);
            if (refused != null) return fail(refused);
            r.account.balance = round(r.account.balance - amount);
            book(r.account, 1, amount, "USDT-" + address.get("currencyAgreementName")).putAll(map("isNumTrans", true,
                    "number", round(amount / rate), "numberRate", rate, "drawNum", address.get("currencyAddress")));
            return "提现申请已提交";
        });
        // A withdrawal to a bound card: the balance goes down at once and the order waits for review.
        routes.put("api/withdraw/bank", r -> {
            if (r.account == null) return unauthorized();
            UserRoutes.Profile p = UserRoutes.profile(r.account);
            Map<String, Object> card = null;
            for (Map<String, Object> c : p.cards) if (c.get("userBankId").equals(r.p("bankId"))) card = c;
            if (card == null) return fail("请选择银行卡");
            if (!r.p("password").equals(p.withdrawPassword)) return fail("取款密码错误");
            double amount = amountOf(r.p("amount"));
            String refused = withdrawRefusal(r.account, amount);
            if (refused != null) return fail(refused);
            r.account.balance = round(r.account.balance - amount);
            String code = (String) card.get("bankCardCode");
            book(r.account, 1, amount, (String) card.get("bankName")).put("drawNum", "****" + code.substring(code.length() - 4));
            return "提现申请已提交";
        });
        routes.put("api/recharge/channels", r -> r.account == null ? unauthorized() : map("realName", r.account.realName,
                "rechargeList", List.of(map("name", "银行卡转账", "type", 1, "rechargeList", bankChannels),
                        map("name", "USDT充值", "type", 2, "rechargeList", usdtChannels),
                        map("name", "在线支付", "type", 3, "rechargeList", onlineChannels),
                        map("name", "ERC20充值", "type", 2, "rechargeList", erc20Channels))));
        // An online payment is booked pending and answered with its page on the outside payment host (type 1: the address as is).
        routes.put("api/recharge/online", r -> {
            if (r.account == null) return unauthorized();
            Map<String, Object> channel = null;
            for (Map<String, Object> c : onlineChannels) if (c.get("merchantId").equals(r.p("merchantId"))) channel = c;
            if (channel == null) return fail("充值渠道不存在");
            double amount = amountOf(r.p("amount"));
            if (amount < (Double) channel.get("minRecharge")) return fail("充值金额低于单笔最低限额");
            if (amount > (Double) channel.get("maxRecharge")) return fail("充值金额高于单笔最高限额");
            Map<String, Object> m = book(r.account, 0, amount, (String) channel.get("platformTypeName"));
            return map("type", 1, "content", r.line + "pay/" + m.get("orderNum") + "?code=" + r.p("payPlatformTypeCodeId"));
        });
        // The receiving address of a USDT channel; the stand-in has no QR image, so the app shows its placeholder.
        routes.put("api/recharge/qrcode", r -> {
            Map<String, Object> channel = channel(r.p("payId"));
            return channel == null ? fail("充值渠道不存在") : channel;
        });
        routes.put("api/recharge/history/save", r -> {
            if (r.account == null) return unauthorized();
            Map<String, Object> channel = channel(r.p("payId"));
            if (channel == null) return fail("充值渠道不存在");
            if (r.p("uuid").isEmpty()) return fail("充值信息有误");
            rechargeViews.put(r.p("uuid"), map("userId", r.account.userId, "payId", r.p("payId")));
            return channel;
        });
        // A recharge is booked pending; the balance rises only when the operator approves it. A card transfer
        // names the uuid under which its receiving account was shown (recharge/history/save).
        routes.put("api/recharge/submit", r -> {
            if (r.account == null) return unauthorized();
            Map<String, Object> channel = channel(r.p("payId"));
            if (channel == null) return fail("充值渠道不存在");
            double amount = amountOf(r.p("amount"));
            if (channel.get("payType").equals(3)) {
                double rate = (Double) channel.get("numberRate");
                if (amount < (Double) channel.get("minTransNum") || amount > (Double) channel.get("maxTransNum")) {
                    return fail("充值数量须在 " + money((Double) channel.get("minTransNum")) + " 至 " + money((Double) channel.get("maxTransNum")) + " 之间");
                }
                if (r.p("usdtAddress").isEmpty()) return fail("请输入充值钱包地址");
                if (r.p("usdtNum").isEmpty()) return fail("请输入汇款交易单号");
                Map<String, Object> m = book(r.account, 0, amount * rate, (String) channel.get("bankName"));
                m.putAll(map("isNumTrans", true, "number", amount, "numberRate", rate, "drawNum", r.p("usdtAddress"), "payNum", r.p("usdtNum")));
                return "提交成功";
            }
            Map<String, Object> view = rechargeViews.get(r.p("uuid"));
            if (view == null || !view.get("userId").equals(r.account.userId) || !view.get("payId").equals(r.p("payId"))) return fail("请重新打开充值页面");
            if (amount < (Double) channel.get("minAmount")) return fail("充值金额低于单笔最低限额");
            if (amount > (Double) channel.get("maxAmount")) return fail("充值金额高于单笔最高限额");
            if (r.p("accountName").isEmpty()) return fail("请输入姓名");
            if (!r.p("rechargeAccount").matches("\\d{4}")) return fail("请输入卡号后四位");
            Map<String, Object> m = book(r.account, 0, amount, (String) channel.get("bankName"));
            m.put("payNum", r.p("postScript"));
            m.put("drawee", r.p("accountName"));
            return "提交成功";
        });
        routes.put("api/feedback/submit", r -> {
            if (r.account == null) return unauthorized();
            if (r.p("title").isEmpty()) return fail("请选择问题类型");
            if (r.p("content").isEmpty()) return fail("请输入问题描述");
            long now = System.currentTimeMillis();
            feedback.computeIfAbsent(r.account.userId, k -> new CopyOnWriteArrayList<>()).add(0, map(
                    "id", String.valueOf(ids.incrementAndGet()), "account", r.account.name, "title", r.p("title"),
                    "content", r.p("content"), "status", 0, "time", time(0), "createdAt", now, "updatedAt", now));
            return "提交成功";
        });
        routes.put("api/feedback/list", r -> r.account == null ? unauthorized()
                : page(r, feedback.getOrDefault(r.account.userId, new ArrayList<>()), 20));
        routes.put("api/config/sys", r -> {
            List<Object> out = new ArrayList<>();
            for (String code : serviceConfig.keySet()) out.add(config(r, code));
            return out;
        });
        routes.put("api/config/online", r -> listOf(config(r, "ONLINE_CUSTOMER_SERVICE_WEBSITE")));
    }

    /** An account's movements; its opening balance is the first, booked as a manual recharge. */
    static List<Map<String, Object>> movements(Account a) {
        return records.computeIfAbsent(a.userId, k -> {
            List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
            if (a.balance > 0) list.add(map("id", String.valueOf(ids.incrementAndGet()), "orderNum", "CZ" + ids.incrementAndGet(),
                    "transType", 0, "transAmount", round(a.balance), "transStatus", 4, "transTime", time(0), "drawWay", "人工充值",
                    "transFee", "0", "checkRemake", "开户余额", "transDescription", "开户余额"));
            return list;
        });
    }

    /** Books a movement awaiting review (status 1), newest first, and returns it. */
    static Map<String, Object> book(Account a, int type, double amount, String way) {
        Map<String, Object> m = map("id", String.valueOf(ids.incrementAndGet()), "orderNum", (type == 1 ? "TK" : "CZ") + ids.incrementAndGet(),
                "transType", type, "transAmount", round(amount), "transStatus", 1, "transTime", time(0), "drawWay", way, "transFee", "0");
        movements(a).add(0, m);
        return m;
    }

    /** One setting as {code, value}; the paths among the service lines and the WeChat QR are taken on the request's line. */
    private static Map<String, Object> config(Req r, String code) {
        String value = serviceConfig.get(code);
        if (code.equals("ONLINE_CUSTOMER_SERVICE_WEBSITE") || code.equals("ONLINE_CUSTOMER_SERVICE_WECHAT")) value = value.replaceAll("(^|\\|)(?!http)", "$1" + Matcher.quoteReplacement(r.line));
        return map("code", code, "value", value);
    }

    private static Map<String, Object> channel(String payId) {
        for (Map<String, Object> c : bankChannels) if (c.get("payId").equals(payId)) return c;
        for (Map<String, Object> c : usdtChannels) if (c.get("payId").equals(payId)) return c;
        for (Map<String, Object> c : erc20Channels) if (c.get("payId").equals(payId)) return c;
        return null;
    }

    /** Why a withdrawal of amount is refused (limits, balance, an order under review), or null. */
    private static String withdrawRefusal(Account a, double amount) {
        double min = (Double) settings.get("withdrawMinAmount"), max = (Double) settings.get("withdrawMaxAmount");
        if (amount < min) return "提现金额不能低于" + money(min) + "元";
        if (amount > max) return "提现金额不能高于" + money(max) + "元";
        if (amount > a.balance) return "余额不足";
        return pendingWithdrawal(a) ? "您有一笔提现正在审核中" : null;
    }

    static List<Map<String, Object>> addresses(Account a) {
        return addresses.computeIfAbsent(a.userId, k -> new CopyOnWriteArrayList<>());
    }

    /** The withdrawal setting of a currency for the account: its bound addresses and the limits (in yuan). */
    private static Map<String, Object> currencySetting(Account a, String currencyId) {
        List<Object> bound = new ArrayList<>();
        for (Map<String, Object> m : addresses(a)) if (m.get("currencyId").equals(currencyId)) bound.add(m);
        return map("currencyId", currencyId, "drawInfoDTOS", bound, "minDrawAmount", settings.get("withdrawMinAmount"),
                "maxDrawAmount", settings.get("withdrawMaxAmount"), "drawFee", 0, "freeTimes", 0);
    }

    private static List<Object> currencySettings(Account a) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : currencies) out.add(currencySetting(a, String.valueOf(c.get("currencyId"))));
        return out;
    }

    private static boolean pendingWithdrawal(Account a) {
        for (Map<String, Object> m : movements(a)) if (m.get("transType").equals(1) && m.get("transStatus").equals(1)) return true;
        return false;
    }

    static double amountOf(String s) {
        return s.matches("\\d+(\\.\\d{1,2})?") ? Double.parseDouble(s) : 0;
    }
}
