package com.velsanix.play.fragment.lobby

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import app.AppConfig
import app.LotteryPlayCache
import app.RechargeChannelHolder

import org.greenrobot.eventbus.EventBus

import com.csy.g888act.R
import com.velsanix.library.network.callback.BaseResultCallback
import com.velsanix.library.network.callback.TestBaseResultCallback
import com.velsanix.play.activity.LoginAndRegisterActivity
import com.velsanix.play.activity.UserMessageActivity
import com.velsanix.play.activity.conversion.AmountConversionActivity
import com.velsanix.play.application.ShishiApplication
import com.velsanix.play.base.BaseFragmentVM
import com.velsanix.play.binding.field.AlwaysNotifyObservableField
import com.velsanix.play.command.ConditionalCommand
import com.velsanix.play.command.ConditionalConsumer
import com.velsanix.play.event.HomeEvent
import com.velsanix.play.event.LoginEvent
import com.velsanix.play.event.LotteryListRefreshEvent
import com.velsanix.play.event.TryloginAndRegisterEvent
import com.velsanix.play.event.UserMessageEvent
import com.velsanix.play.helper.impl.WalletHelperImpl
import com.velsanix.play.model.NewBannerInfo
import com.velsanix.play.model.RechargeChannelNewResult
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo
import com.velsanix.play.model.params.BannerListParam
import com.velsanix.play.model.params.BaseParam
import com.velsanix.play.model.params.MessageParam
import com.velsanix.play.model.params.RechargeChannelParam
import com.velsanix.play.model.result.IMLotteryPlayParentInfo
import com.velsanix.play.model.result.IMLotteryResult
import com.velsanix.play.model.result.LoginResult
import com.velsanix.play.model.result.MessageResult
import com.velsanix.play.model.result.TryPlaySetting
import com.velsanix.play.utils.CommonUtils
import com.velsanix.play.utils.DbManager
import com.velsanix.play.utils.LogUtils
import com.velsanix.play.utils.UserSession
import com.velsanix.play.utils.WebSocketClient

import util.ActivityStack
import util.LoadingUtils
import util.SpUtils

import app.error.ApiException

import app.helper.RequestHelper

import app.http.HttpRequests

import item.ListItem

import lottery.LotteryGame
import lottery.LotteryType

import io.reactivex.Observable

import io.reactivex.schedulers.Schedulers

import app.util.Absent
import app.util.showToast
import app.util.Optional
import app.util.getStringById

/**
 * View model for the home lobby screen. It exposes observable fields for the header (online count,
 * account, balance, badges) and LiveData for the categories, banners, notice and popup. It fills
 * them from HTTP requests that are given this view model as their third argument.
 */
class HomeGameLobby1VM : BaseFragmentVM() {
    /**
     * Holds the placeholder until loadOnlineCount succeeds. A null result puts the same
     * placeholder back, and a failure leaves the current text as it is.
     */
    val onlineCountText = ObservableField("在线人数：--")
    /**
     * Read once at construction. After that, showUserInfo, clearUserInfo and updateLoginVisibility
     * change it.
     */
    val loggedIn = ObservableField(app.UserSession.isLoggedIn())
    val accountText = ObservableField("")
    val balanceText = ObservableField("0.00")
    /**
     * Only refresh shows this, and only while a token is present and the user is not a trial user.
     * clearUserInfo hides it again.
     */
    val loginTipsVisibility = ObservableField(View.GONE)
    /**
     * Becomes VISIBLE when loadMessages returns at least one record. Click type 7 also uses it to
     * choose between opening the message screen and posting UserMessageEvent.
     */
    val messageBadgeVisibility = ObservableField(View.GONE)
    /**
     * Set to true at the start of every applyLotteryLists call, even when both lists are null
     * because both requests failed.
     */
    val contentReady = AlwaysNotifyObservableField(false)

    /**
     * Calls refresh with its default showLoading of false, so no loading dialog appears for this
     * command.
     */
    val refreshCommand = ConditionalCommand { refresh() }
    /**
     * Keyed by group id. applyLotteryLists replaces the whole map each time and never merges into
     * it.
     */
    val categoryNames = MutableLiveData<Map<Int, String>>(linkedMapOf())
    val banners = MutableLiveData<List<NewBannerInfo>>()
    val notice = MutableLiveData<String>()
    val popupVisible = MutableLiveData(false)
    /**
     * Passed to the login screen for click types 0 and 1. It is null until tryPlay runs, and it
     * can go back to null if the settings request returns null.
     */
    var trySetting: TryPlaySetting? = null

    /**
     * Click types 0 and 1 open the login screen with the tab index equal to the type. Types 3 and
     * 4 do the same thing. The when has no else branch, so any type outside 0 to 8 does nothing.
     */
    val clickConsumer = ConditionalConsumer<Int> { type ->
        when (type) {
            0 -> LoginAndRegisterActivity.start(ActivityStack.getCurrentActivity(), trySetting, 0)
            1 -> LoginAndRegisterActivity.start(ActivityStack.getCurrentActivity(), trySetting, 1)
            2 -> tryLogin()
            // For a trial user (preference marked "login_trial"), this opens the login screen on
            // tab 0 instead of running the block.
            3 -> guardTrialLogin(0) { EventBus.getDefault().post(HomeEvent(10)) }
            4 -> guardTrialLogin(0) { EventBus.getDefault().post(HomeEvent(10)) }
            5 -> guardTrialLogin(0) { AmountConversionActivity.LAUNCHER.start(ActivityStack.getCurrentActivity()) }
            6 -> popupVisible.value = true
            // With no badge showing, the message screen opens directly. With the badge showing,
            // only UserMessageEvent is posted and the screen is not opened here.
            7 -> if (messageBadgeVisibility.get() != View.VISIBLE) {
                UserMessageActivity.start(ActivityStack.getCurrentActivity())
            } else {
                EventBus.getDefault().post(UserMessageEvent())
            }
            8 -> EventBus.getDefault().post(HomeEvent(15))
        }
    }

    /**
     * The session-bound work (wallet fetch, websocket connect, recharge channels) starts only when
     * a token already exists. Public content is not loaded here; refresh has to be called for
     * that.
     */
    init {
        if (!isTokenEmpty()) {
            listenUserInfo()
            WebSocketClient.getInstance().connect(ShishiApplication.getInstance(), AppConfig.wsUrl, AppConfig.getInstance().wsBaseUrl, UserSession.getToken())
            loadRechargeChannels()
        }
    }

    /**
     * A successful result is stored in the RechargeChannelHolder singleton. A null result keeps
     * the previous channel, and a failure is ignored. clearUserInfo is the place that resets the
     * channel to null.
     */
    private fun loadRechargeChannels() {
        HttpRequests.get(
            AppConfig.getInstance().rechargeChannelUrl,
            RechargeChannelParam(),
            this,
            object : BaseResultCallback<RechargeChannelNewResult>() {
                override fun onSuccess(result: RechargeChannelNewResult?) {
                    result?.let { RechargeChannelHolder.getInstance().setChannel(it) }
                }

                override fun onFail(e: ApiException) = Unit
            }
        )
    }

    private fun loadOnlineCount() {
        HttpRequests.get(
            AppConfig.getInstance().onlineCountUrl,
            BaseParam(),
            this,
            object : BaseResultCallback<String>() {
                override fun onSuccess(result: String?) {
                    onlineCountText.set(if (result != null) "在线人数：$result" else "在线人数：--")
                }

                override fun onFail(e: ApiException) = Unit
            }
        )
    }

    /**
     * A null result keeps the previous banner list. A failure shows the server message as a toast.
     * The arguments to BannerListParam are passed through unchanged.
     */
    private fun loadBanners() {
        HttpRequests.get(
            AppConfig.getInstance().bannerUrl,
            BannerListParam(1, 2),
            this,
            object : BaseResultCallback<List<NewBannerInfo>>() {
                override fun onSuccess(result: List<NewBannerInfo>?) {
                    result?.let { banners.value = it }
                }

                override fun onFail(e: ApiException) {
                    showToast(e.getMsg())
                }
            }
        )
    }

    /**
     * First of two chained requests. Whether it succeeds or fails, the parent list (or null) is
     * handed to loadPlayList, so the IM list is always requested afterwards. With showLoading, the
     * dialog is dismissed here and shown again by loadPlayList.
     */
    private fun loadPlayParents(showLoading: Boolean) {
        if (showLoading) LoadingUtils.show(ActivityStack.getCurrentActivity())
        HttpRequests.get(
            AppConfig.getInstance().lotteryParentListUrl,
            BaseParam(),
            this,
            object : TestBaseResultCallback<List<LotteryPlayParentInfo>>() {
                override fun onSuccess(result: List<LotteryPlayParentInfo>?) {
                    LoadingUtils.dismiss()
                    loadPlayList(result, showLoading)
                }

                override fun onFail(e: ApiException) {
                    LoadingUtils.dismiss()
                    e.printStackTrace()
                    loadPlayList(null, showLoading)
                }
            }
        )
    }

    /**
     * Second stage of the chain. The parent list from the first stage is carried through and
     * applied together with the IM groups in one applyLotteryLists call.
     */
    private fun loadPlayList(lotteryListResult: List<LotteryPlayParentInfo>?, showLoading: Boolean) {
        if (showLoading) LoadingUtils.show(ActivityStack.getCurrentActivity())
        HttpRequests.get(
            AppConfig.getInstance().imLotteryListUrl,
            BaseParam(),
            this,
            object : TestBaseResultCallback<List<IMLotteryResult>>() {
                override fun onSuccess(result: List<IMLotteryResult>?) {
                    // Worked example: results [A with groups g1 and g2, B with null groups and
                    // isOwnerLotteryGame set, C with null groups and the flag not set] flatten to
                    // [g1, g2, placeholder -2]. C adds nothing. A null result gives an empty list,
                    // not null, so the IM cache is still replaced, here with an empty list.
                    val imPlayGroups = mutableListOf<IMLotteryPlayParentInfo>()
                    result?.let {
                        for (res in it) {
                            val items = res.imLotteryInfoDTOS
                            if (items != null) {
                                imPlayGroups.addAll(items)
                            } else if (res.isOwnerLotteryGame) {
                                // Its info list is null, so applyLotteryLists only records
                                // category -2 with this name and adds no plays for it.
                                imPlayGroups.add(IMLotteryPlayParentInfo(-2, "彩票", null))
                            }
                        }
                    }
                    // fromCache = false means both lists are also written to the database after
                    // being applied.
                    applyLotteryLists(lotteryListResult, imPlayGroups, fromCache = false)
                    LoadingUtils.dismiss()
                }

                override fun onFail(e: ApiException) {
                    e.printStackTrace()
                    // Passing null rather than an empty list keeps the previous IM play cache and
                    // skips persisting IM groups. The parent list is still applied and saved.
                    applyLotteryLists(lotteryListResult, null, fromCache = false)
                    LoadingUtils.dismiss()
                }
            }
        )
    }

    /**
     * Rebuilds both play caches and the category names. If imPlayGroups is null, the IM play cache keeps
     * its previous contents, but categoryNames is still replaced, and may be left empty.
     */
    @SuppressLint("CheckResult")
    private fun applyLotteryLists(
        lotteryListResult: List<LotteryPlayParentInfo>?,
        imPlayGroups: List<IMLotteryPlayParentInfo>?,
        names: Map<Int, String> = linkedMapOf(),
        fromCache: Boolean
    ) {
        // Set before any processing, so observers are told the content is ready even when nothing
        // usable arrived.
        contentReady.set(true)
        val categoryMap = mutableMapOf<Int, String>()
        val saveList = mutableListOf<ListItem>()

        // Entries with enable == 2 are left out of the in-memory cache. The database write further
        // down still receives the whole server list, including those entries.
        lotteryListResult?.let { listInfo ->
            val allPlays = mutableListOf<LotteryPlayParentInfo>()
            listInfo.forEach {
                // return@forEach skips only the current entry; it acts as continue.
                if (it.enable == 2) return@forEach
                // classifyType is derived from lotteryId for each kept entry before the entry
                // enters the cache.
                it.classifyType = LotteryType.getLotteryClassifyId(it.lotteryId)
                allPlays.add(it)
                val item = ListItem()
                item.setData(it)
                saveList.add(item)
            }
            // The cache is replaced only when a parent list arrived. With null, the previous plays
            // stay.
            LotteryPlayCache.getInstance().setAllPlays(allPlays)
        }

        // Each info whose status is not 2 becomes a LotteryPlayParentInfo under a category decided
        // by its group's id.
        imPlayGroups?.let {
            val plays = mutableListOf<LotteryPlayParentInfo>()
            for (imItem in it) {
                val infos = imItem.lotteryInfoDTOList
                if (infos != null) {
                    for (info in infos) {
                        if (info.status == 2) continue
                        // Groups 6, 7 and 9 use fixed ids from LotteryGame, so all their entries
                        // share one lotteryId. Groups 8, 10, 11 and others use info.id. Only group
                        // 8 and the else branch keep info.status; the others force it to 1.
                        when (imItem.groupId) {
                            6 -> {
                                categoryMap[6] = "体育"
                                plays.add(
                                    LotteryPlayParentInfo(
                                        LotteryGame.IMTY.lotteryId,
                                        -1,
                                        info.name,
                                        info.code,
                                        1,
                                        1,
                                        -1,
                                        6,
                                        "体育",
                                        null
                                    )
                                )
                            }

                            7 -> {
                                categoryMap[7] = "真人"
                                plays.add(
                                    LotteryPlayParentInfo(
                                        LotteryGame.AG.lotteryId,
                                        -1,
                                        info.name,
                                        info.code,
                                        1,
                                        1,
                                        -1,
                                        7,
                                        "真人",
                                        null
                                    )
                                )
                            }

                            8 -> {
                                categoryMap[8] = "棋牌"
                                plays.add(
                                    LotteryPlayParentInfo(
                                        info.id,
                                        -1,
                                        info.name,
                                        info.code,
                                        info.status,
                                        1,
                                        -1,
                                        8,
                                        "棋牌",
                                        null
                                    )
                                )
                            }

                            9 -> {
                                // Group 9 is filed under category key 6 with the same name as
                                // group 6. For example, groups [6, 9] produce the single entry {6:
                                // "体育"}, holding plays from both.
                                categoryMap[6] = "体育"
                                plays.add(
                                    LotteryPlayParentInfo(
                                        LotteryGame.SBTY.lotteryId,
                                        -1,
                                        info.name,
                                        info.code,
                                        1,
                                        1,
                                        -1,
                                        6,
                                        "体育",
                                        null
                                    )
                                )
                            }

                            10 -> {
                                categoryMap[10] = "电子"
                                plays.add(
                                    LotteryPlayParentInfo(
                                        info.id,
                                        -1,
                                        info.name,
                                        info.code,
                                        1,
                                        1,
                                        -1,
                                        10,
                                        "电子",
                                        null
                                    )
                                )
                            }

                            11 -> {
                                categoryMap[11] = "捕鱼"
                                plays.add(
                                    LotteryPlayParentInfo(
                                        info.id,
                                        -1,
                                        info.name,
                                        info.code,
                                        1,
                                        1,
                                        -1,
                                        11,
                                        "捕鱼",
                                        null
                                    )
                                )
                            }

                            else -> {
                                // The else branch adds no category entry and takes its group id
                                // from info.groupId, not imItem.groupId. For an unknown group with
                                // infos, a category therefore appears only if that group also
                                // shows up with a null info list.
                                plays.add(
                                    LotteryPlayParentInfo(
                                        info.id,
                                        -1,
                                        info.name,
                                        info.code,
                                        info.status,
                                        1,
                                        -1,
                                        info.groupId,
                                        imItem.groupName,
                                        null
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // A group with a null info list only registers its name, as the -2 placeholder
                    // does. A group with an empty list, or one whose infos all have status 2,
                    // registers nothing.
                    categoryMap[imItem.groupId] = imItem.groupName
                }
            }
            LotteryPlayCache.getInstance().setPlays(plays)
        }

        // mutableMapOf keeps insertion order. For example, groups in the order 9, 7, 8 give {6, 7,
        // 8}. If no group contributes, the categories become empty.
        categoryNames.value = categoryMap
        // Posted only after both caches and the names are set, so subscribers that read
        // LotteryPlayCache see the new data.
        EventBus.getDefault().post(LotteryListRefreshEvent())

        // Persist fresh server lists to the database on the io scheduler
        if (!fromCache) {
            lotteryListResult?.also {
                // The subscription result is not kept. The list is passed unfiltered, so entries
                // skipped by the cache are still saved.
                Observable.just(it).subscribeOn(Schedulers.io()).subscribe { lists -> saveLotteryPlayParents(lists) }
            }
            imPlayGroups?.also {
                // The flattened groups are saved, including any -2 placeholder group.
                Observable.just(it).subscribeOn(Schedulers.io()).subscribe { item -> saveImLotteryPlayParents(item) }
            }
        }
    }

    /**
     * Each entry is upserted, and then every stored row whose lotteryId is missing from the new
     * list is deleted. An empty list therefore deletes all stored rows.
     */
    private fun saveLotteryPlayParents(lists: List<LotteryPlayParentInfo>) {
        // A Set of Any compares boxed ids with equals, which matches the stored lotteryId values.
        val ids = mutableSetOf<Any>()
        lists.forEach {
            it.saveOrUpdate()
            ids.add(it.lotteryId)
        }
        // Drop stored entries that the server no longer returns
        try {
            // A query or delete failure is printed and swallowed. Rows already upserted above stay
            // written.
            val infos = DbManager.getDaoSession().lotteryPlayParentInfoDao.queryBuilder().list()
            if (infos != null && infos.size > 0) {
                for (info in infos) {
                    if (!ids.contains(info.lotteryId)) {
                        info.delete(info.lotteryId)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same upsert-then-prune as for parent lists, keyed by groupId. For example, with stored
     * groups {6, 7, 8} and a new list [6, 8], group 7 is deleted.
     */
    private fun saveImLotteryPlayParents(lists: List<IMLotteryPlayParentInfo>) {
        val ids = mutableSetOf<Any>()
        lists.forEach {
            it.saveOrUpdate()
            ids.add(it.groupId)
        }
        // Drop stored entries that the server no longer returns
        try {
            val infos = DbManager.getDaoSession().imLotteryPlayParentInfoDao.queryBuilder().list()
            if (infos != null && infos.size > 0) {
                for (info in infos) {
                    if (!ids.contains(info.groupId)) {
                        info.delete(info.groupId)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for the first page of 5 messages with status "0". Only whether records is empty
     * matters. A null result or a failure leaves the badge unchanged.
     */
    fun loadMessages() {
        val param = MessageParam()
        param.currentPage = 1
        param.pageSize = 5
        param.status = "0"
        HttpRequests.get(
            AppConfig.getInstance().messageListUrl,
            param,
            this,
            object : BaseResultCallback<MessageResult>() {
                override fun onSuccess(result: MessageResult?) {
                    result?.let { messageBadgeVisibility.set(if (it.records.isNullOrEmpty()) View.GONE else View.VISIBLE) }
                }

                override fun onFail(e: ApiException) = Unit
            }
        )
    }

    fun listenUserInfo() {
        // showUserInfo is passed as the callback. showUserInfo calls back into this method while
        // the session has no user info.
        RequestHelper.fetch(WalletHelperImpl.getInstance(), this, { showUserInfo() })
    }

    /**
     * Public content is reloaded every time; the wallet, recharge channels, unread count and login
     * tips are reloaded only while a token is present.
     */
    fun refresh(showLoading: Boolean = false) {
        // These four loads are not ordered relative to one another. Only the two play-list
        // requests are chained.
        loadOnlineCount()
        loadPlayParents(showLoading)
        loadBanners()
        setNoticeText()
        // The token is checked at call time. Without a token, only the public content is reloaded
        // and the header is left as it is.
        if (isTokenEmpty()) {
            Absent
        } else {
            LogUtils.logError("登录成功--》")
            listenUserInfo()
            loadRechargeChannels()
            loadMessages()
            // The login tips are hidden for trial users and shown for everyone else who has a
            // token.
            loginTipsVisibility.set(if (app.UserSession.isTrialUser()) View.GONE else View.VISIBLE)
            Optional(Unit)
        }
    }

    /** A login in the running app (LoginEvent), as the legacy lobby's loginSuccess: the account and the socket on the new token. */
    fun loginSuccess() {
        // refresh runs without a loading dialog. The socket connects with the token that is stored
        // at the time of the call.
        refresh()
        WebSocketClient.getInstance().connect(ShishiApplication.getInstance(), AppConfig.wsUrl, AppConfig.getInstance().wsBaseUrl, UserSession.getToken())
    }

    private fun setNoticeText(){
        // A fixed text is assigned on every refresh; no request is made for it.
        notice.value ="尊敬的客户： Acme娱乐官网拥有欧洲马耳他MGA、英国GC监督委员会（GamblingCommission）、菲律宾政府（PAGCOR）颁发的合法执照。注册于英属维尔京群岛，是受国际行业协会认可的合法公司，我们将为您的账号和资金安全保驾护航，提供全球最顶级的彩票游戏、体育赛事、真人娱乐、棋牌游戏、捕鱼游戏等多种产品。我们还为您提供了超便捷的存款方式和提款渠道，存款只需60秒，提款只需要90秒即可快速到账。          Acme娱乐官网温馨提示：由于国内部分地区银行管控原因 网银转账入款会被部分银行网银APP禁止转账，提示各种违规理由等，请各位集团官网会员不用担心，可以选择其他钱包银行或者USDT虚拟币入款，谢谢！          尊敬的客户：为了您的资金安全，请勿相信以Acme名义自称的工作人员要求会员在没有真实收到款的情况下点击确认，切记不要将个人账户密码泄露给他人以及进行外租和贩卖；Acme娱乐平台也不会以任何邮件形式要求会员转账打款，以上皆为盗号者，一旦提供将会被修改信息，造成财产损失，举报者皆可在意见反馈提供线索，官方给予奖励；如有任何问题，请您联系7*24小时在线客服。"
    }

    /**
     * Resets only the view state and the recharge channel. The token and the websocket are left
     * untouched. The balance text here carries a currency prefix that the initial "0.00" lacks.
     */
    fun clearUserInfo() {
        loginTipsVisibility.set(View.GONE)
        loggedIn.set(false)
        accountText.set("")
        balanceText.set("￥ 0.00")
        messageBadgeVisibility.set(View.GONE)
        RechargeChannelHolder.getInstance().setChannel(null)
    }

    /**
     * When the session has no user info yet, this asks for it again through listenUserInfo instead
     * of showing partial data.
     */
    fun showUserInfo() {
        val userInfo = app.UserSession.getInstance().userInfo
        if (userInfo == null) {
            listenUserInfo()
        } else {
            // The trial marker is the "login_trial" value under "pref_usertype", which tryLogin
            // writes. Trial users see a fixed account label instead of their account name.
            val userType = SpUtils.get(ActivityStack.getCurrentActivity(), "pref_usertype", "") as String
            if ("login_trial" == userType) {
                accountText.set(getStringById(R.string.try_play_account))
            } else {
                accountText.set(userInfo.account)
            }
            // The balance is formatted through CommonUtils.formatMoney before display.
            balanceText.set(CommonUtils.formatMoney(userInfo.balance))
            loggedIn.set(true)
        }
    }

    /**
     * tabIndex is passed to the login screen only for trial users. Every other user runs the block
     * at once.
     */
    fun guardTrialLogin(tabIndex: Int, block: () -> Unit) {
        val userType = SpUtils.get(ActivityStack.getCurrentActivity(), "pref_usertype", "") as String
        if ("login_trial" == userType) {
            LoginAndRegisterActivity.start(ActivityStack.getCurrentActivity(), TryPlaySetting(), tabIndex)
        } else {
            block()
        }
    }

    /**
     * TryloginAndRegisterEvent is posted twice: first at once with a default TryPlaySetting, then
     * again with the server setting on success. That second setting may be null. On failure, the
     * default setting stays.
     */
    fun tryPlay() {
        trySetting = TryPlaySetting()
        updateLoginVisibility()
        EventBus.getDefault().post(TryloginAndRegisterEvent(trySetting))
        HttpRequests.get(
            AppConfig.getInstance().tryPlaySettingUrl,
            BaseParam(),
            this,
            object : BaseResultCallback<TryPlaySetting>() {
                override fun onSuccess(setting: TryPlaySetting?) {
                    trySetting = setting
                    updateLoginVisibility()
                    EventBus.getDefault().post(TryloginAndRegisterEvent(setting))
                }

                override fun onFail(e: ApiException) = Unit
            }
        )
    }

    private fun updateLoginVisibility() {
        // The value comes only from the token being present, not from whether user info has
        // loaded.
        loggedIn.set(!isTokenEmpty())
    }

    private fun tryLogin() {
        LoadingUtils.show(ActivityStack.getCurrentActivity())
        HttpRequests.post(
            AppConfig.getInstance().loginTrialUrl,
            BaseParam(),
            this,
            object : BaseResultCallback<LoginResult>() {
                // The dismiss call sits inside let, so it runs only for a non-null result.
                override fun onSuccess(result: LoginResult?) {
                    result?.let {
                        LoadingUtils.dismiss()
                        logger.info("试玩登录")
                        // The token, user id and trial marker are stored before LoginEvent is
                        // posted. Handlers such as loginSuccess then read the new token from
                        // UserSession. An empty token changes nothing.
                        if (!TextUtils.isEmpty(it.token)) {
                            UserSession.setToken(ActivityStack.getCurrentActivity(), it.token)
                            UserSession.setUserId(it.userId)
                            SpUtils.put(ActivityStack.getCurrentActivity(), "pref_usertype", "login_trial")
                            EventBus.getDefault().post(LoginEvent())
                        }
                    }
                }

                override fun onFail(e: ApiException) {
                    LoadingUtils.dismiss()
                    // On failure, the loading dialog is dismissed and the server's message is
                    // shown in an error dialog.
                    showErrorDialog(e.mMsg)
                }
            }
        )
    }
}
