// Stand-in for the app's backend, part of BackendServer: the security-center endpoints (contact details, phone change, passwords, security question, address).
package server;

import static server.BackendServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SecurityRoutes {

    /** What the security center keeps of an account beyond BackendServer.Account and UserRoutes.Profile. */
    static class Extra {
        String qq = "", questionId, answer;
        boolean oldPhoneChecked;
        Map<String, Object> address = map("receiver", "", "receivingPhone", "", "provinceCityDistrict", "", "street", "");
    }

    /** The questions a user picks from (operator data). */
    static final List<Map<String, Object>> questions = new ArrayList<>();
    static final Map<String, Extra> extras = new ConcurrentHashMap<>();

    static Extra extra(Account a) {
        return extras.computeIfAbsent(a.userId, k -> new Extra());
    }

    static void register() {
        String[] texts = {"您母亲的姓名是？", "您出生的城市是？", "您小学的名称是？", "您最喜欢的颜色是？"};
        for (int i = 0; i < texts.length; i++) questions.add(map("id", String.valueOf(i + 1), "securityQuestion", texts[i]));

        Route member = routes.get("api/member/info");
        routes.put("api/member/info", r -> {
            Object out = member.handle(r);
            if (out instanceof Reply) return out;
            Extra e = extra(r.account);
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) out;
            m.put("qq", e.qq);
            m.put("existSecurityQuestion", e.questionId != null);
            // "id|question": the answer itself is never sent back.
            if (e.questionId != null) m.put("securityAnswer", e.questionId + "|" + questionText(e.questionId));
            return m;
        });
        routes.put("api/user/save/email", r -> saveContact(r, "email", "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", "邮箱格式不正确"));
        routes.put("api/user/save/wechat", r -> saveContact(r, "weChat", "[A-Za-z][\\w-]{5,19}", "微信号格式不正确"));
        routes.put("api/user/save/qq", r -> saveContact(r, "qq", "[1-9]\\d{4,11}", "QQ号格式不正确"));

        // Changing the phone: the old number is checked with its SMS code, then the new one is bound with its own.
        routes.put("api/user/phone/checkOld", r -> {
            if (r.account == null) return unauthorized();
            if (!r.p("phone").equals(r.account.phone) || !smsCode(r.account, "PHONE_CHANGE_ONE", r.p("code"))) return fail("短信验证码错误");
            extra(r.account).oldPhoneChecked = true;
            return "ok";
        });
        Route bind = routes.get("api/user/phone/bind");
        routes.put("api/user/phone/bind", r -> {
            if (r.account == null || !extra(r.account).oldPhoneChecked) return bind.handle(r);
            if (!BackendServer.smsCode("PHONE_CHANGE_TWO", r.p("global"), r.p("phone"), r.p("phoneCode"))) return fail("短信验证码错误");
            smsCodes.put("PHONE_BIND:" + global(r.p("global")) + ":" + r.p("phone"), r.p("phoneCode")); // bound as a first binding is
            Object out = bind.handle(r);
            if (!(out instanceof Reply)) extra(r.account).oldPhoneChecked = false;
            return out;
        });

        // With a phone bound, the login password changes only with the SMS code sent to it.
        routes.put("api/user/password/modify", r -> {
            if (r.account == null) return unauthorized();
            if (!r.account.password.equals(r.params.get("oldPassword"))) return fail("原密码错误");
            String pwd = r.params.getOrDefault("newPassword", "");
            if (!pwd.matches("(?=.*[A-Za-z])(?=.*\\d).{6,20}")) return fail("密码须为6-20位字母和数字组合");
            if (!pwd.equals(r.params.get("confirmPassword"))) return fail("两次输入的密码不一致");
            if (!r.account.phone.isEmpty() && !smsCode(r.account, "PHONE_UPDATE_PWD", r.p("phoneCode"))) return fail("短信验证码错误");
            r.account.password = pwd;
            return "ok";
        });
        routes.put("api/user/withdrawPassword/forget", r -> {
            if (r.account == null) return unauthorized();
            if (!r.p("realName").equals(r.account.realName)) return fail("真实姓名不正确");
            if (!r.p("password").matches("\\d{4,6}")) return fail("取款密码须为4-6位数字");
            if (!r.p("password").equals(r.p("confirmPwd"))) return fail("两次输入的密码不一致");
            if (!smsCode(r.account, "PHONE_GET_WITHDRAW_PWD", r.p("phoneCode"))) return fail("短信验证码错误");
            UserRoutes.profile(r.account).withdrawPassword = r.p("password");
            return "ok";
        });

        routes.put("api/user/securityQuestion/list", r -> questions);
        // Setting the first question needs nothing more; replacing one needs the SMS code of the bound phone.
        routes.put("api/user/securityQuestion/save", r -> {
            if (r.account == null) return unauthorized();
            Extra e = extra(r.account);
            if (questionText(r.p("answerQuestionId")) == null) return fail("请选择安全问题");
            if (r.p("answerQuestionValue").isEmpty()) return fail("请填写问题答案");
            if (e.questionId != null && !smsCode(r.account, "PHONE_GET_SECURITY", r.p("phoneCode"))) return fail("短信验证码错误");
            e.questionId = r.p("answerQuestionId");
            e.answer = r.p("answerQuestionValue");
            return "ok";
        });
        routes.put("api/user/securityQuestion/check", r -> {
            if (r.account == null) return unauthorized();
            Extra e = extra(r.account);
            return e.questionId != null && e.questionId.equals(r.p("answerQuestionId")) && e.answer.equals(r.p("answerQuestionValue"));
        });

        routes.put("api/user/address", r -> r.account == null ? unauthorized() : extra(r.account).address);
        routes.put("api/user/save/address", r -> {
            if (r.account == null) return unauthorized();
            for (String field : new String[] {"provinceCityDistrict", "street", "receiver"}) {
                if (r.p(field).isEmpty()) return fail("请填写完整的收货地址");
            }
            if (!r.p("receivingPhone").matches("\\d{5,15}")) return fail("请输入正确的手机号");
            extra(r.account).address = map("receiver", r.p("receiver"), "receivingPhone", r.p("receivingPhone"),
                    "provinceCityDistrict", r.p("provinceCityDistrict"), "street", r.p("street"));
            return "ok";
        });
    }

    /**
     * Saves e-mail, WeChat or QQ once the value has the right form; while security questions are on
     * and the account has one, the save carries the answer to it.
     */
    private static Object saveContact(Req r, String field, String form, String refusal) {
        if (r.account == null) return unauthorized();
        Extra e = extra(r.account);
        if (Boolean.TRUE.equals(settings.get("securityQuestionOpen")) && e.questionId != null
                && !e.answer.equals(r.p("answerQuestionValue"))) return fail("请先回答安全问题");
        String value = r.p(field);
        if (!value.matches(form)) return fail(refusal);
        if (field.equals("email")) r.account.email = value;
        else if (field.equals("weChat")) r.account.weChat = value;
        else e.qq = value;
        return "ok";
    }

    /** Whether code is the one sent to the account's phone for that scene; a code answers once. */
    private static boolean smsCode(Account a, String scene, String code) {
        return !a.phone.isEmpty() && BackendServer.smsCode(scene, a.global, a.phone, code);
    }

    private static String questionText(String id) {
        for (Map<String, Object> q : questions) if (q.get("id").equals(id)) return (String) q.get("securityQuestion");
        return null;
    }
}
