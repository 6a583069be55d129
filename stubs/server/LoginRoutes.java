// Stand-in for the app's backend, part of BackendServer: the phone-login, account binding and password-recovery endpoints.
package server;

import static server.BackendServer.Account;
import static server.BackendServer.accounts;
import static server.BackendServer.fail;
import static server.BackendServer.global;
import static server.BackendServer.map;
import static server.BackendServer.routes;
import static server.BackendServer.session;
import static server.BackendServer.smsCodes;

import java.util.Map;

final class LoginRoutes {

    static void register() {
        // After a phone login that found no account: the phone is bound to an existing account
        // whose password is given, and that account is logged in.
        routes.put("api/user/bind", r -> {
            Account a = accounts.get(r.p("username").toLowerCase());
            if (a == null || !a.password.equals(r.params.get("pwd"))) return fail("账号或密码错误");
            if (!r.p("phone").matches("\\d{5,15}")) return fail("请输入正确的手机号");
            Account owner = byPhone(r.p("global"), r.p("phone"));
            if (owner != null && owner != a) return fail("该手机号已绑定其他账号");
            a.phone = r.p("phone");
            a.global = global(r.p("global"));
            return session(a);
        });
        // Forgotten password, step 1: the account's phone, which the app shows masked and sends the code to.
        routes.put("api/member/find", r -> {
            Account a = accounts.get(r.p("account").toLowerCase());
            return a == null ? fail("账号不存在") : map("phone", a.phone, "global", a.global);
        });
        // Step 3: the code sent for PHONE_GET_PWD sets the new password of the phone's account.
        routes.put("api/user/password/forget", r -> {
            String key = "PHONE_GET_PWD:" + global(r.p("global")) + ":" + r.p("phone");
            if (r.p("phoneCode").isEmpty() || !r.p("phoneCode").equals(smsCodes.get(key))) return fail("短信验证码错误");
            Account a = byPhone(r.p("global"), r.p("phone"));
            if (a == null) return fail("该手机号未绑定账号");
            String pwd = r.params.get("newPassword") == null ? "" : r.params.get("newPassword");
            if (!pwd.matches("(?=.*[A-Za-z])(?=.*\\d).{6,20}")) return fail("密码须为6-20位字母和数字组合");
            if (!pwd.equals(r.params.get("confirmPassword"))) return fail("两次输入的密码不一致");
            smsCodes.remove(key);
            a.password = pwd;
            return "密码已重置";
        });
    }

    private static Account byPhone(String global, String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone) && a.global.equals(global(global))) return a;
        }
        return null;
    }

}
