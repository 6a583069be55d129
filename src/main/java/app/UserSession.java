/*
 * Keeps the current user's profile and integer-keyed boolean flags in one lazily created instance,
 * while login and trial status are read statically from the token store and shared preferences.
 * The setters patch fields of one UserInfo object, so holders of getUserInfo see changes;
 * clearUser swaps in a fresh object and leaves the flags.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.velsanix.play.model.RealNameInfo;
import com.velsanix.play.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import util.ActivityStack;
import util.SpUtils;
import app.util.StringUtils;

/**
 * 用户信息
 *
 */
public class UserSession {

    private static UserSession instance;

    private Map<Integer, Boolean> flags = new HashMap<>();

    private UserInfo userInfo;

    private UserSession() {
        userInfo = new UserInfo();
    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }

        return instance;
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(com.velsanix.play.utils.UserSession.getToken());
    }

    /**
     * The "" default makes a missing preference count as not trial; only the exact value
     * "login_trial" returns true.
     */
    public static boolean isTrialUser() {
        Context context = ActivityStack.getContext();
        String userType = (String) SpUtils.get(context, "pref_usertype", "");

        return userType.equals("login_trial");
    }

    public void clearUser() {
        this.userInfo = new UserInfo();
    }

    /**
     * Keys never set read as false.
     */
    public boolean getFlag(int key) {
        Boolean flag = flags.get(key);

        if (flag == null) {
            return false;
        }

        return flag;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean bothFlagsSet(int key1, int key2) {
        return getFlag(key1) && getFlag(key2);
    }

    public void setFlag(int key, boolean flag) {
        flags.put(key, flag);
    }

    public void setPhone(String phoneGlobal, String phone) {
        // An empty or null country code falls back to 86; the phone itself is stored as given.
        if (StringUtils.isEmpty(phoneGlobal)) {
            this.userInfo.phoneGlobal = "86";
        } else {
            this.userInfo.phoneGlobal = phoneGlobal;
        }

        this.userInfo.phone = phone;
    }

    public void setRealName(RealNameInfo realName) {
        if (realName != null) {
            this.userInfo.realName = realName.realName;
            this.userInfo.handicap = realName.handicap;
        }
    }

    /**
     * Copies only account, balance, today's win/loss and unsettled amount; the argument must be
     * non-null.
     */
    public void setAccountInfo(UserInfo userInfo) {
        this.userInfo.account = userInfo.account;
        this.userInfo.balance = userInfo.balance;
        this.userInfo.todayWinLose = userInfo.todayWinLose;
        this.userInfo.unSettleAmount = userInfo.unSettleAmount;
    }

}
