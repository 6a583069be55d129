/*
 * Backs a profile screen. It holds observable texts, icons and visibility values for the view to
 * bind to, and turns numbered menu clicks into navigation, event-bus posts or logout. refresh() is
 * the entry point: with a token it starts the remote loads (CDN host then avatar, VIP level,
 * sign-in, activity flag, referral status), and their callbacks write back into those fields. The
 * sign-in and referral loads store their results as UserSession flags 19 and -5.
 * refreshEntryVisibility() reads both flags to choose between the activity entry and the normal
 * entry with its two tip dots. Account and balance text are read from UserSession and re-read
 * whenever the wallet helper reports an account change.
 */
package com.velsanix.play.fragment.mine

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableField
import androidx.databinding.ObservableMap
import androidx.lifecycle.MutableLiveData

import app.AppConfig
import app.BetSlip
import app.UserSession
import app.util.showToast
import app.util.startFromCurrentActivity
import app.util.getStringById
import app.util.getMipmapResId
import app.http.HttpRequests
import app.error.ApiException

import org.greenrobot.eventbus.EventBus

import util.ActivityStack
import common.JumpUrlUtils
import util.LoadingUtils
import util.SpUtils
import app.util.isEmpty

import com.csy.g888act.R
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.play.activity.ChatRoomActivity
import com.velsanix.play.activity.GameRuleListActivity
import com.velsanix.play.activity.LoginAndRegisterActivity
import com.velsanix.play.activity.RecommendFriendActivity
import com.velsanix.play.activity.RecommendFriendShareActivity
import com.velsanix.play.activity.UserNoticeActivity
import com.velsanix.play.activity.conversion.AmountConversionActivity
import com.velsanix.play.base.BaseFragmentVM
import com.velsanix.play.command.ConditionalConsumer
import com.velsanix.play.event.CleanRedTipEvent
import com.velsanix.play.event.HomeEvent
import com.velsanix.play.event.LogoutEvent
import com.velsanix.play.event.ShowRedTipEvent
import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.helper.impl.WalletHelperImpl
import com.velsanix.play.im.IMManager
import com.velsanix.play.model.ChatUserInfo
import com.velsanix.play.model.RecommendFriendContentInfo
import com.velsanix.play.model.RobotJustInfo
import com.velsanix.play.model.SignInInfo
import com.velsanix.play.model.VipLevelInfo
import com.velsanix.play.model.params.BaseParam
import com.velsanix.play.model.result.TryPlaySetting
import com.velsanix.play.utils.CommonUtils
import com.velsanix.play.utils.LogUtils

class MineFragmentVM : BaseFragmentVM() {
    private var activityEntryVisibility = ObservableField(View.GONE)

    private var normalEntryVisibility = ObservableField(View.GONE)

    private var signInTipVisibility = ObservableField(View.GONE)

    private var recommendTipVisibility = ObservableField(View.GONE)

    /**
     * Visibility per entry index. Trace: the loop sets 0 and 1 to GONE and 2..6 to VISIBLE; key 7
     * is written VISIBLE at i=7, but the put(7, GONE) in the same pass runs after it, so 7 ends
     * GONE. Key 1 is later driven by loadActivityFlag.
     */
    private var visibilityMap: ObservableMap<Int, Int> = ObservableArrayMap<Int, Int>().apply {
        for (i in 0..7) {
            put(i, if (i > 1) View.VISIBLE else View.GONE)
            put(7, View.GONE)
        }
    }

    private val accountText = ObservableField("")

    private val balanceText = ObservableField("")

    /**
     * Avatar name taken from the chat user info; combined with cdnHost to build the avatar URL.
     */
    private var avatarIcon: String? = null

    private val avatarUrlLiveData = MutableLiveData("")

    /**
     * Null until loadCdnHost succeeds; while it is null or empty, loadAvatarOrCdn fetches the host
     * before the avatar.
     */
    private var cdnHost: String? = null

    private val vipIcon = ObservableField(R.mipmap.ic_mine_vip0)

    private val versionText = ObservableField("")

    private val signInIcon = ObservableField(R.mipmap.ic_mine_sigin)

    private val serviceIcon = ObservableField(R.mipmap.ic_mine_service_img)

    /**
     * Fixed at false, so every "&& !isTrialMode" check below reduces to the flag alone.
     */
    private val isTrialMode: Boolean = false

    /**
     * Maps a clicked entry code to its action; codes outside 0..18 do nothing because the when has
     * no else branch. Codes 1, 2, 3, 15, 16, 17 and 18 go through runAfterLoginCheck, so a trial
     * user gets the login screen instead of the action.
     */
    private val itemClickHandler = ConditionalConsumer<Int> {
        when (it) {
            0 -> EventBus.getDefault().post(HomeEvent(8))
            1 -> runAfterLoginCheck {
                EventBus.getDefault().post(HomeEvent(19))
            }
            2 -> runAfterLoginCheck {
                // 进入聊天室
                ChatRoomActivity.launch(ActivityStack.currentActivity())
            }
            3 -> runAfterLoginCheck {
                RecommendFriendActivity.start(ActivityStack.currentActivity())
            }
            4 -> {
                // Falls back to the default jump URL when the configured one is empty, then hands
                // it to whatever app handles ACTION_VIEW.
                var url = AppConfig.jumpUrl
                if (isEmpty(url)) {
                    url = AppConfig.getDefaultJumpUrl()
                }
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                startFromCurrentActivity(intent)
            }
            5 -> openRobotPage()
            6 -> {
                GameRuleListActivity.start(ActivityStack.currentActivity())
            }
            7 -> {
                UserNoticeActivity.launch(ActivityStack.currentActivity())
            }
            8 -> {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(AppConfig.webUrl)
                startFromCurrentActivity(intent)
            }
            9 -> {
                EventBus.getDefault().post(HomeEvent(18))
            }
            10 -> EventBus.getDefault().post(HomeEvent(12))

            11 -> RecommendFriendShareActivity.start(ActivityStack.currentActivity())

            // 退出登录按钮
            12 -> {
                // The logout steps run only from the dialog's confirm callback; null is passed for
                // the other callback.
                CommonUtils.showCustomDialog(ActivityStack.currentActivity(), getStringById(R.string.exit_confirmation), {
                    // Clears the bet-slip parent info and the stored session before posting
                    // LogoutEvent(false) and logging out of IM.
                    BetSlip.getInstance().parentInfo = null
                    com.velsanix.play.utils.UserSession.clear(ActivityStack.currentActivity())
                    EventBus.getDefault().post(LogoutEvent(false))
                    IMManager.getInstance().logout()

                }, null)
            }

            13 -> EventBus.getDefault().post(HomeEvent(7))

            14 -> EventBus.getDefault().post(HomeEvent(15))

            15 -> {
                runAfterLoginCheck {
                    EventBus.getDefault().post(HomeEvent(11))
                }
            }

            16 -> {
                runAfterLoginCheck {
                    EventBus.getDefault().post(HomeEvent(10))
                }
            }

            17 -> runAfterLoginCheck {
                // Posts the same HomeEvent(10) as code 16; the only difference is that 1 is first
                // stored under "pref_fund_page" in shared preferences.
                SpUtils.put(ActivityStack.currentActivity(), "pref_fund_page", 1)
                EventBus.getDefault().post(HomeEvent(10))
            }

            // 到额度转换
            18 -> runAfterLoginCheck {
                AmountConversionActivity.start(ActivityStack.currentActivity())
            }
        }


    }

    init {
        versionText.set("V1.6.0.2")
    }

    fun observeAccountChanges(){
        // Each account change reported by the wallet helper re-runs refreshAccountInfo, so the
        // account and balance texts follow the session.
        WalletHelperImpl.getInstance().observeAccount(this, {
            refreshAccountInfo()
        })
    }

    fun getVersionText() = versionText

    fun getAvatarUrlLiveData() = avatarUrlLiveData

    fun getVisibilityMap() = visibilityMap

    fun getAccountText() = accountText

    fun getBalanceText() = balanceText

    /**
     * Remote loads and the account text need a token, but entry visibility is recomputed either
     * way, so a logged-out user still gets an entry chosen from the current flags.
     */
    fun refresh() {
        if (!isTokenEmpty()) {
            refreshAll()
            refreshAccountInfo()
        }
        refreshEntryVisibility()
    }

    fun getNormalEntryVisibility() = normalEntryVisibility

    fun getRecommendTipVisibility() = recommendTipVisibility

    fun getSignInTipVisibility() = signInTipVisibility

    fun getSignInIcon() = signInIcon

    /**
     * 0 selects the default sign-in icon; any other value selects the _1 variant.
     */
    fun setSignInIcon(value:Int) {
        if (value == 0){
            signInIcon.set(R.mipmap.ic_mine_sigin)
        }else{
            signInIcon.set(R.mipmap.ic_mine_sigin_1)
        }

    }


    fun getServiceIcon() = serviceIcon

    fun refreshEntryVisibility() {
        // Flag 19 is written by loadSignIn and flag -5 by loadRecommendFriendStatus. In the first
        // branch the activity entry replaces the normal entry, and the two tip visibilities keep
        // whatever values they had.
        if (
            UserSession.getInstance()
                .bothFlagsSet(19, -5)
            && !isTrialMode) {
            activityEntryVisibility.set(View.VISIBLE)
            normalEntryVisibility.set(View.GONE)
        } else {
            activityEntryVisibility.set(View.GONE)
            normalEntryVisibility.set(View.VISIBLE)
            // Each tip dot follows its own flag; for example, flag 19 set and -5 unset shows the
            // sign-in dot only.
            val signRed = UserSession.getInstance().getFlag(19) && !isTrialMode
            if (signRed)  signInTipVisibility.set(View.VISIBLE) else signInTipVisibility.set(View.GONE)

            val recommendRed = UserSession.getInstance().getFlag(-5) && !isTrialMode
            if (recommendRed) recommendTipVisibility.set(View.VISIBLE) else recommendTipVisibility.set(View.GONE)
        }
    }

    fun getVipIcon() = vipIcon

    fun getActivityEntryVisibility() = activityEntryVisibility

    fun getItemClickHandler() = itemClickHandler


    private fun getUserType(): String {
        // The stored value is cast to String; "login_trial" marks a trial login everywhere in this
        // class.
        return SpUtils.get(ActivityStack.currentActivity(), "pref_usertype", "") as String
    }

    // 点击登录/立即登录（入口）↓
    fun runAfterLoginCheck(block: () -> Unit) {
        // A trial user is sent to LoginAndRegisterActivity with a new TryPlaySetting and 0, and
        // block is dropped, not deferred; any other stored type runs block immediately.
        val loginType = getUserType()
        if ("login_trial" == loginType) {
            val settingInfo = TryPlaySetting()
            LoginAndRegisterActivity.start(ActivityStack.currentActivity(), settingInfo, 0)
        } else {
            block()
        }
    }

    private fun refreshAll() {
        // Also registers the account observer through observeAccountChanges, so refreshAccountInfo
        // runs again whenever the account changes.
        loadAvatarOrCdn()
        observeAccountChanges()
        loadVipLevel()
        loadSignIn()
        loadActivityFlag()
        loadRecommendFriendStatus()
    }

    // 获取用户头像
    private fun loadAvatarOrCdn() {
        if (!isTokenEmpty()) {
            // The avatar URL needs the host, so a missing host is fetched first and loadAvatar is
            // chained from that request's success callback.
            if (cdnHost.isNullOrEmpty()) {
                loadCdnHost()
            } else {
                loadAvatar()
            }
        }
    }
    private fun loadCdnHost() {
        HttpRequests.execute(AppConfig.getApi().cdnHostApi, BaseParam(),
            this, object : BaseResultCallback<String>() {
                override fun onSuccess(result: String?) {
                    if (result != null) {
                        // Stored both here and in AppConfig. On failure or a null result nothing
                        // is stored, so the next refresh requests the host again.
                        cdnHost = result
                        AppConfig.cdnHost = cdnHost
                        loadAvatar()
                    }
                }

                override fun onFail(e: ApiException) {
                }
            })
    }

    private fun loadAvatar() {
        HttpRequests.execute(AppConfig.getApi().chatUserInfoApi, BaseParam(),
            this, object : BaseResultCallback<ChatUserInfo>() {
                override fun onSuccess(result: ChatUserInfo?) {
                    // A null result or an empty icon leaves the current avatar URL untouched.
                    if (result != null && !isEmpty(result.icon)) {
                        avatarIcon = result.icon
                        // Pushes the result to the chat helper and copies the icon into the
                        // session's user info, so the session carries the same avatar.
                        ChatRoomHelperImpl.getInstance().updateUserInfo { result }
                        val userInfo = UserSession.getInstance().userInfo
                        if (userInfo != null) {
                            userInfo.avatar = avatarIcon
                            UserSession.getInstance().setAccountInfo(userInfo)
                        }

                        // For host "h" and icon "a1", this yields "h/default/avatar/a1.jpg".
                        avatarUrlLiveData.value = String.format("%1\$s/default/avatar/%2\$s.jpg", cdnHost, avatarIcon)
                    }
                }

                override fun onFail(e: ApiException) {
                }
            })
    }

    fun refreshAccountInfo() {
        val userInfo = UserSession.getInstance().userInfo
        if (userInfo == null) {
            // 尚无用户信息时监听账号变化
            observeAccountChanges()
        } else {
            val loginType = getUserType()
            // Trial logins show a fixed string resource instead of the account name; the balance
            // is formatted the same way for both kinds of login.
            if ("login_trial" == loginType) {
                // 试玩版-需要登录账号时
                getAccountText().set(getStringById(R.string.try_play_account))
            } else {
                getAccountText().set(userInfo.account)
            }
            getBalanceText().set(CommonUtils.formatMoney(userInfo.balance))
        }
    }

    private fun loadVipLevel() {
        HttpRequests.request(AppConfig.getApi().vipLevelApi, BaseParam(),
            this, object : BaseResultCallback<VipLevelInfo>() {
                override fun onSuccess(result: VipLevelInfo?) {
                    // Level 3 looks up mipmap "ic_mine_vip3"; a level of 0 or below, or a null
                    // result, keeps the current icon.
                    if (result != null && result.vipLevel > 0) {
                        vipIcon.set(getMipmapResId("ic_mine_vip${result.vipLevel}"))
                    }
                }

                override fun onFail(e: ApiException) {
                }
            })
    }

    /**
     * A static nested class, so it holds no reference to view-model state. Both paths dismiss the
     * loading dialog that openRobotPage shows before the request.
     */
    private class RobotJumpCallback : BaseResultCallback<RobotJustInfo>() {
        override fun onSuccess(result: RobotJustInfo?) {
            LoadingUtils.dismiss()
            if (result != null) {
                var jumpUrl = result.url
                // Appends the whole result as URL-encoded JSON after "#/auth?data="; url "u"
                // becomes "u#/auth?data=" followed by the encoded JSON. The log line below prints
                // the URL without this suffix.
                jumpUrl += "#/auth?data=" + Uri.encode(JumpUrlUtils.toJson(result))
                LogUtils.logError("jumpUrl: " + result.url)
                val intent = Intent()
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(jumpUrl)
                startFromCurrentActivity(intent)
            }
        }

        override fun onFail(e: ApiException) {
            LoadingUtils.dismiss()
            val msg = e.msg
            // Shows the API error message as a toast after the loading dialog is gone.
            showToast(msg)
        }
    }

    private fun openRobotPage() {
        LoadingUtils.show(ActivityStack.currentActivity())
        HttpRequests.execute(AppConfig.getApi().robotJumpApi, BaseParam(),
            this, RobotJumpCallback()
        )
    }

    fun loadRecommendFriendStatus() {
        val loginType = getUserType()
        // Trial logins skip the request entirely, leaving flag -5 as it was.
        if ("login_trial" == loginType) {
            return
        }
        HttpRequests.request(AppConfig.getApi().recommendFriendApi, BaseParam(),
            this, object : BaseResultCallback<RecommendFriendContentInfo>() {
                override fun onSuccess(result: RecommendFriendContentInfo?) {
                    if (result != null) {
                        LogUtils.logDebug("登录成功---访问-->$result")

                        val userTypesString = result.userType
                        // userType is a comma-separated list. "1,2," splits to ["1","2"] once
                        // trailing empties are dropped, so the "2" check passes.
                        val types =
                            userTypesString.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toMutableList()
                        val isExistTypesForTwo = types.contains("2")

                        // 操作状态 0:关闭 1:开启
                        val status = result.status
                        // Open only when status is exactly 1 and type "2" is listed. The empty
                        // onFail below leaves flag -5 unchanged, unlike loadSignIn, which clears
                        // its flag on failure.
                        val isOpen = (status != null && status == 1 && isExistTypesForTwo)
                        UserSession.getInstance().setFlag(-5, isOpen)
                        refreshEntryVisibility()
                    }
                }

                override fun onFail(e: ApiException) {
                }
            })
    }

    fun loadActivityFlag() {
        HttpRequests.request(AppConfig.getApi().activityFlagApi, BaseParam(),
            this, object : BaseResultCallback<Boolean>() {
                override fun onSuccess(result: Boolean?) {
                    if (result != null) {
                        // Writes entry key 1, which starts GONE; a null result leaves it as it is.
                        visibilityMap[visibilityKey] = if (result) View.VISIBLE else View.GONE
                    }
                }

                override fun onFail(e: ApiException) {
                }
            })
    }

    /**
     * Index in visibilityMap that the activity-flag result controls; it is read only inside that
     * callback.
     */
    private val visibilityKey = 1

    fun loadSignIn(){
        if (!isTokenEmpty()){
            HttpRequests.request(AppConfig.getApi().signInInfoApi, BaseParam(),
                this, object : BaseResultCallback<SignInInfo>() {
                    override fun onSuccess(result: SignInInfo?) {
                        LogUtils.logDebug("签到信息")
                        if (result != null){
                            val userTypesString = result.signInActivityDTO.userType
                            val types =
                                userTypesString.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toMutableList()
                            val isExistTypesForTwo = types.contains("2")
                            var activityDTO = result.signInActivityDTO
                            // 开启状态
                            val status = activityDTO.status == SignInInfo.SignInActivityDTODTO.OPEN_ACT && isExistTypesForTwo
                            // Sign-in counts as open only when the DTO status equals OPEN_ACT and
                            // user type "2" is listed. The red tip is shown only when sign-in is
                            // open and today's task is incomplete; otherwise it is cleared.
                            UserSession.getInstance().setFlag(19, status)
                            if (status && !result.todayTaskComplete()) {
                                EventBus.getDefault().post(ShowRedTipEvent())
                            } else {
                                EventBus.getDefault().post(CleanRedTipEvent())
                            }

                            refreshEntryVisibility()
                        }
                    }

                    // A failed load clears the red tip and resets flag 19 to false, so
                    // refreshEntryVisibility sees sign-in as off until a later load succeeds.
                    override fun onFail(e: ApiException) {
                        LogUtils.logError("签到信息")
                        EventBus.getDefault().post(CleanRedTipEvent())
                        UserSession.getInstance().setFlag(19, false)
                        refreshEntryVisibility()

                    }
                })
        }
    }

}
