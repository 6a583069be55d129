/*
 * Keeps the app's server addresses as static strings derived from one '|'-separated setting, and
 * builds every API endpoint as a final field of a fresh instance. setServer takes the first line
 * as the API and president line and derives the web line and page addresses from it. It then calls
 * updateUrls, which copies apiUrl into the other line fields and constructs an instance whose
 * field initializers join apiUrl, presidentUrl or frontUrl to their paths. getInstance and its
 * three aliases return that instance, rebuilding it when currentUrl has been moved away from
 * apiUrl. An instance's endpoints are fixed once built, so a kept reference still names the old
 * line.
 */
package app;

/**
 * Server lines and endpoint addresses of the app.
 * <p>
 * The lines come from one setting, the system property {@value #SERVER_PROPERTY} ('|'-separated
 * lines, each ending in '/'), default {@value #DEFAULT_SERVER}. Runs and tests point it at the
 * server on this machine; {@link #setServer(String)} re-points it at run time.
 * Each endpoint is one field holding the current line plus the relative path written beside it;
 * {@link #updateUrls()}, {@link #refreshUrls()} and {@link #init()} rebuild them when the line changes.
 */
public class AppConfig {

    /**
     * Read only by the static block, so changing the property after the class loads does nothing
     * unless setServer is called with the new value.
     */
    public static final String SERVER_PROPERTY = "app.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    // ---- lines (all from the setting) ----
    /** API lines pinged at start, '|'-separated. */
    public static String appUrls;
    /** Lines offered by the line check view. */
    public static String lineList;
    /** Web (pc) address per line of lineList. */
    public static String pcLineList = "";
    /** "President" lines that serve updates, maintenance and the line list. */
    public static String presidentUrls;
    public static String frontUrls = "";
    public static String frontBackupUrls = "";
    /**
     * Set only by setServer, so refreshUrls and getInstance move the API endpoints to a new line
     * while checkUpdatePath and logUploadPath stay on the first line of the setting.
     */
    public static String presidentUrl;
    public static String routerUrl;
    /**
     * The field callers move to switch lines; getInstance rebuilds when it differs from apiUrl,
     * and updateUrls writes apiUrl back into it, so after any rebuild the two are equal.
     */
    public static String currentUrl;
    /**
     * Prefix of every onApiLine endpoint; it must hold the wanted line before an instance is
     * constructed, because the field initializers read it then.
     */
    public static String apiUrl;
    public static String baseUrl;
    /**
     * Set only by setServer, from front(); the h5 addresses and the default jump and link
     * addresses therefore stay on the setting's web line after a line is picked by hand.
     */
    public static String frontUrl;
    public static String pcUrl;
    /**
     * socketHost and wsUrl are overwritten with apiUrl on every rebuild.
     */
    public static String socketHost;
    public static String wsUrl;
    public static boolean ignoreRemoteUrls = false;

    // ---- paths joined to a line by the callers ----
    public static final String presidentPingPath = "api/ping";
    public static final String baseUrlsPath = "api/app/lines";
    public static final String maintainsPath = "api/app/maintains";
    /**
     * Same relative path as maintainsPath, not a full address.
     */
    public static final String maintainsUrl = maintainsPath;

    // ---- addresses sent by the server or pages on the line ----
    public static String chatUrl;
    public static String appDownWeb;
    public static String kai163;
    public static String agentJoin;
    public static String service168cly;
    public static String dwhUrl;
    public static String dwhLive;
    public static String serverSetting;
    public static String avatarHost;
    public static String cdnHost;
    /**
     * Address sent by the server for getBaseUrl; setServer clears it, and getBaseUrl treats null
     * and empty alike.
     */
    private static String hotfixResUrl;
    public static String AVATAR_DOMAIN;
    public static String AVATAR_DIR = "avatar/";
    /**
     * Starts equal to AVATAR_DIR; setServer leaves both unchanged while it resets the avatar host
     * fields.
     */
    public static String AVATAR_PATH = AVATAR_DIR;
    public static String IMAGE_BASE_URL;
    public static String imageHost;
    public static String WALLET_QUERY_URL;
    public static String WALLET_SEARCH_URL;
    public static String hashExplorerUrl;
    public static String walletAddressUrl;
    public static String gameHashUrl;
    public static String helpUrl;
    public static String lotteryNetworkUrl;
    public static String nationalLotteryUrl;
    public static String appDownloadUrl;
    public static String serviceUrl68;
    public static String shareBaseUrl;
    public static String webUrl;
    public static String jumpUrl;
    public static String linkUrl;

    /**
     * Replaced by every updateUrls; getInstance returns it, and api always points at the same
     * object.
     */
    private static AppConfig instance;
    /** The singleton, as Kotlin callers read it. */
    public static AppConfig api;

    static {
        // Runs on class load, so the line fields and the instance exist before any getter;
        // System.getProperty gives DEFAULT_SERVER when the property is unset.
        setServer(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
    }

    /** Points every line at the given '|'-separated lines and rebuilds the endpoints. */
    public static void setServer(String lines) {
        String first = lines.split("\\|")[0];
        // The full list goes to the three list fields; the single-line fields below take only the
        // first line.
        appUrls = lineList = presidentUrls = lines;
        presidentUrl = routerUrl = currentUrl = apiUrl = first;
        frontUrl = pcUrl = front(first);
        String page = frontUrl;
        chatUrl = page + "chat/?token=";
        appDownWeb = appDownloadUrl = page + "download";
        kai163 = page + "trend";
        agentJoin = page + "agent";
        service168cly = serviceUrl68 = page + "service";
        dwhUrl = dwhLive = page + "live";
        // The avatar, image and CDN host fields are the web line itself, with no path added.
        AVATAR_DOMAIN = imageHost = IMAGE_BASE_URL = avatarHost = cdnHost = page;
        WALLET_QUERY_URL = WALLET_SEARCH_URL = hashExplorerUrl = page + "explorer/";
        walletAddressUrl = gameHashUrl = page + "explorer/hash";
        helpUrl = page + "help";
        lotteryNetworkUrl = nationalLotteryUrl = page + "lottery/official";
        shareBaseUrl = page + "share/";
        webUrl = page;
        // Cleared here; getDefaultJumpUrl and getDefaultLinkUrl build their addresses from
        // frontUrl instead.
        jumpUrl = linkUrl = null;
        // Dropping the address a previous server sent makes getBaseUrl fall back to baseUrl on the
        // new line.
        hotfixResUrl = null;
        // Must run last: it copies apiUrl, set above, into the other line fields and builds the
        // instance whose initializers read apiUrl, presidentUrl and frontUrl.
        updateUrls();
    }

    /** Rebuilds the endpoints on the line in {@link #currentUrl}. */
    public static void refreshUrls() {
        // Copies currentUrl into apiUrl before updateUrls, which copies apiUrl back into
        // currentUrl; in the other order the newly chosen line would be replaced by the old one.
        apiUrl = currentUrl;
        updateUrls();
    }

    /** Rebuilds the endpoints on the line in {@link #apiUrl}. */
    public static void updateUrls() {
        // After this, baseUrl, currentUrl, socketHost and wsUrl all equal apiUrl.
        baseUrl = currentUrl = socketHost = wsUrl = apiUrl;
        // A new object, so each onApiLine initializer reads the current apiUrl; instances created
        // before keep their old addresses.
        instance = api = new AppConfig();
    }

    /** Rebuilds the endpoints on the line in {@link #currentUrl}. */
    public static void init() {
        refreshUrls();
    }

    /**
     * The endpoints follow the line chosen last: callers rebuild (refreshUrls, init) and then set
     * currentUrl (the pings, or a line picked by hand), so a moved line rebuilds here.
     */
    public static AppConfig getInstance() {
        if (!currentUrl.equals(apiUrl)) {
            refreshUrls();
        }
        return instance;
    }

    /**
     * getConfig, config and getApi all delegate to getInstance, so each of them also rebuilds
     * after a line change.
     */
    public static AppConfig getConfig() {
        return getInstance();
    }

    public static AppConfig config() {
        return getInstance();
    }

    public static AppConfig getApi() {
        return getInstance();
    }

    public static void setHotfixResUrl(String url) {
        hotfixResUrl = url;
    }

    /** Base of the hot-fix pages (rules): the address the server sent, else the line. */
    public static String getBaseUrl() {
        return hotfixResUrl == null || hotfixResUrl.isEmpty() ? baseUrl : hotfixResUrl;
    }

    public static String getDefaultJumpUrl() {
        return frontUrl + "service";
    }

    public static String getDefaultLinkUrl() {
        return frontUrl + "link";
    }

    /**
     * captchaUrl ends in "?uuid=", so the uuid becomes the query value, on the apiUrl this
     * instance was built with.
     */
    public String getCaptchaUrl(String uuid) {
        return captchaUrl + uuid;
    }

    /**
     * Returns the same address as getCaptchaUrl.
     */
    public String getCaptchaImageUrl(String uuid) {
        return captchaUrl + uuid;
    }

    /**
     * Reads the static chatUrl, so unlike the endpoint fields it does not depend on when this
     * instance was built.
     */
    public String getChatBaseUrl() {
        return chatUrl;
    }

    /** Web address part of a line: up to the first '/' after the host. */
    private static String front(String line) {
        int index = line.indexOf("/", 8);
        return index == -1 ? line + "/" : line.substring(0, index + 1);
    }

    /**
     * Reads apiUrl at call time; used by field initializers, so each endpoint captures the line
     * current at construction.
     */
    private static String onApiLine(String path) {
        return apiUrl + path;
    }

    /**
     * Same as onApiLine but on presidentUrl, which only setServer moves.
     */
    private static String onPresidentLine(String path) {
        return presidentUrl + path;
    }

    /** Logged with bets; no line sets it. */
    public String account;

    // ---- relative paths joined to a line by the callers ----
    public final String pingPath = "api/ping";
    public final String socketPath = "ws";
    /**
     * Equal to socketPath: both are the relative "ws".
     */
    public final String wsBaseUrl = socketPath;

    // ---- president line ----
    public final String checkUpdatePath = onPresidentLine("api/app/update");
    /**
     * A full address on the president line, despite its name; logUploadUrl below is the same
     * string.
     */
    public final String logUploadPath = onPresidentLine("api/log/upload");
    public final String logUploadUrl = logUploadPath;

    // ---- app settings ----
    public final String settingPath = onApiLine("api/config/setting");
    /**
     * Settings endpoints are on the API line, so they follow a line change at the next rebuild.
     */
    public final String serviceConfigUrl = onApiLine("api/config/sys");
    public final String onlineConfigUrl = onApiLine("api/config/online");
    public final String avatarHostUrl = onApiLine("api/config/avatarHost");
    public final String cdnHostApi = onApiLine("api/config/cdnHost");
    public final String phoneSwitchUrl = onApiLine("api/config/phoneSwitch");
    /** Fetches the x-token that signs bets. */
    public final String xTokenUrl = onApiLine("api/token/x");
    /**
     * Kept with its "?uuid=" tail for getCaptchaUrl and getCaptchaImageUrl to append to.
     */
    public final String captchaUrl = onApiLine("api/captcha?uuid=");
    /**
     * Built from the static frontUrl rather than apiUrl, so these stay on the setting's web line
     * after a hand-picked line; h5Url and h5BaseUrl end in "?token=".
     */
    public final String h5Url = frontUrl + "h5/activity?token=";
    public final String h5BaseUrl = frontUrl + "h5/?token=";
    public final String problemUrl = frontUrl + "h5/problem";

    // ---- login and register ----
    public final String loginUrl = onApiLine("api/user/login");
    public final String registerUrl = onApiLine("api/user/register");
    public final String tryLoginUrl = onApiLine("api/user/trial/login");
    /**
     * Fields assigned from another field hold the same string, so the two names give one address;
     * tryPlayLoginUrl and loginTrialUrl both equal tryLoginUrl.
     */
    public final String tryPlayLoginUrl = tryLoginUrl;
    public final String loginTrialUrl = tryLoginUrl;
    public final String tryPlaySettingUrl = onApiLine("api/user/trial/setting");
    public final String loginVerifyTypeUrl = onApiLine("api/user/login/verifyType");
    public final String registerConfigUrl = onApiLine("api/user/register/config");
    public final String registerDataUrl = registerConfigUrl;
    public final String checkAccountUrl = onApiLine("api/user/account/check");
    public final String bindAccountUrl = onApiLine("api/user/bind");
    public final String sendSmsCodeUrl = onApiLine("api/sms/send");
    public final String sendLoginSmsCodeUrl = onApiLine("api/sms/login/send");
    public final String forgetPasswordApi = onApiLine("api/user/password/forget");

    // ---- user ----
    public final String userInfoUrl = onApiLine("api/user/info");
    public final String memberInfoUrl = onApiLine("api/member/info");
    /**
     * memberPath and memberUrl equal memberInfoUrl ("api/member/info"), while memberInfoApi is a
     * different endpoint, "api/member/find".
     */
    public final String memberPath = memberInfoUrl;
    public final String memberUrl = memberInfoUrl;
    public final String memberInfoApi = onApiLine("api/member/find");
    public final String balanceUrl = onApiLine("api/user/balance");
    public final String userBalanceUrl = balanceUrl;
    public final String vipLevelUrl = onApiLine("api/user/vip");
    public final String vipLevelApi = vipLevelUrl;
    public final String saveUserInfoUrl = onApiLine("api/user/save");
    public final String userInfoUpdateUrl = onApiLine("api/user/chat/save");
    public final String modifyPasswordUrl = onApiLine("api/user/password/modify");
    public final String saveWithdrawPasswordUrl = onApiLine("api/user/withdrawPassword/save");
    public final String setWithdrawPwdUrl = saveWithdrawPasswordUrl;
    public final String forgetWithdrawPwdUrl = onApiLine("api/user/withdrawPassword/forget");
    public final String saveEmailUrl = onApiLine("api/user/save/email");
    public final String savePhoneUrl = onApiLine("api/user/save/phone");
    public final String saveQqUrl = onApiLine("api/user/save/qq");
    public final String saveWeChatUrl = onApiLine("api/user/save/wechat");
    public final String saveAddressUrl = onApiLine("api/user/save/address");
    public final String addressUrl = onApiLine("api/user/address");
    public final String realNameUrl = onApiLine("api/user/realName");
    public final String realNamePath = realNameUrl;
    public final String phoneVerifyStateUrl = onApiLine("api/user/phone/verifyState");
    public final String bindPhoneUrl = onApiLine("api/user/phone/bind");
    public final String bindNewPhoneUrl = bindPhoneUrl;
    public final String checkOldPhoneUrl = onApiLine("api/user/phone/checkOld");
    public final String securityQuestionListUrl = onApiLine("api/user/securityQuestion/list");
    public final String securityQuestionUrl = securityQuestionListUrl;
    public final String saveSecurityQuestionUrl = onApiLine("api/user/securityQuestion/save");
    /**
     * saveUserUrl is the security-question save endpoint, not saveUserInfoUrl.
     */
    public final String saveUserUrl = saveSecurityQuestionUrl;
    public final String checkSecurityAnswerUrl = onApiLine("api/user/securityQuestion/check");
    public final String checkOpenQuestionUrl = onApiLine("api/user/securityQuestion/open");

    // ---- banks, currencies, withdraw ----
    public final String bankListUrl = onApiLine("api/bank/list");
    public final String userBankListUrl = onApiLine("api/bank/user/list");
    public final String addBankUrl = onApiLine("api/bank/add");
    public final String deleteBankUrl = onApiLine("api/bank/delete");
    public final String currencyListUrl = onApiLine("api/currency/list");
    public final String addCurrencyUrl = onApiLine("api/currency/add");
    /**
     * addUsdtUrl and addCurrencyUrl are one address.
     */
    public final String addUsdtUrl = addCurrencyUrl;
    public final String currencyBindUrl = onApiLine("api/currency/bind");
    public final String exchangeRateUrl = onApiLine("api/currency/exchangeRate");
    public final String withdrawCheckUrl = onApiLine("api/withdraw/check");
    public final String withdrawCheck = withdrawCheckUrl;
    public final String withdrawUrl = onApiLine("api/withdraw/bank");
    /**
     * bankWithdrawUrl equals withdrawUrl; currency withdrawals use a separate path.
     */
    public final String bankWithdrawUrl = withdrawUrl;
    public final String currencyWithdrawUrl = onApiLine("api/withdraw/currency");

    // ---- wallets and games ----
    public final String walletPath = onApiLine("api/wallet/hash");
    public final String walletBalanceUrl = onApiLine("api/wallet/balance");
    public final String walletListUrl = onApiLine("api/wallet/list");
    public final String amountRangeUrl = onApiLine("api/wallet/amountRange");
    public final String amountRange = amountRangeUrl;
    public final String convertQuotaUrl = onApiLine("api/wallet/convert");
    public final String recycleQuotaUrl = onApiLine("api/wallet/recycle");
    public final String savePasswordUrl = onApiLine("api/wallet/password/save");
    public final String savePassword = savePasswordUrl;
    public final String joinGame = onApiLine("api/wallet/joinGame");
    public final String transferWithPassword = onApiLine("api/wallet/transfer");
    public final String conversionRecordUrl = onApiLine("api/wallet/conversion/records");
    public final String kaiYuanGameUrl = onApiLine("api/game/kaiyuan");
    public final String shaBaSportUrl = onApiLine("api/game/shaba");
    public final String shaBaSportGameUrl = onApiLine("api/game/shaba/game");
    public final String imSportsGameUrl = onApiLine("api/game/imsports");
    public final String fundRecordUrl = onApiLine("api/fund/records");

    // ---- recharge ----
    public final String rechargeChannelUrl = onApiLine("api/recharge/channels");
    public final String rechargeApi = onApiLine("api/recharge/submit");
    public final String rechargeUrl = rechargeApi;
    /** Submits an online recharge. */
    public final String onlineRechargeUrl = onApiLine("api/recharge/online");
    public final String qrCodeApi = onApiLine("api/recharge/qrcode");
    public final String qrCodeUrl = qrCodeApi;
    /**
     * qrCodeUrl and payQrCodeApi both equal qrCodeApi.
     */
    public final String payQrCodeApi = qrCodeApi;
    public final String rechargeHistorySaveApi = onApiLine("api/recharge/history/save");

    // ---- lotteries, odds and bets ----
    public final String lotteryParentListUrl = onApiLine("api/lottery/list");
    public final String lotteryPlayListUrl = lotteryParentListUrl;
    public final String lotteryPlayUrl = onApiLine("api/lottery/plays");
    public final String lotteryHistoryUrl = onApiLine("api/lottery/history");
    public final String lotteryHistoryApi = lotteryHistoryUrl;
    /**
     * hashHistoryApi shares the lottery history address rather than having its own path.
     */
    public final String hashHistoryApi = lotteryHistoryUrl;
    public final String lotteryTimeUrl = onApiLine("api/lottery/time");
    public final String lotteryTimeInfoApi = lotteryTimeUrl;
    public final String lotteryNewlyUrl = onApiLine("api/lottery/newly");
    public final String lotteryNewlyInfoUrl = lotteryNewlyUrl;
    public final String gameOddsUrl = onApiLine("api/lottery/odds");
    public final String oddsUrl = gameOddsUrl;
    /**
     * oddsUrl and oddsByPlayUrl are both the general odds address.
     */
    public final String oddsByPlayUrl = gameOddsUrl;
    public final String oddsLimitUrl = onApiLine("api/lottery/odds/limit");
    public final String betUrl = onApiLine("api/lottery/bet");
    public final String yiLouListUrl = onApiLine("api/lottery/yilou");
    public final String hotColdUrl = onApiLine("api/lottery/hotCold");
    public final String missUrl = onApiLine("api/lottery/miss");
    public final String luzhuUrl = onApiLine("api/lottery/luzhu");
    public final String roadBeadUrl = luzhuUrl;
    /**
     * rankUrl sits under the luzhu path; the niuniu road bead and rank endpoints have their own.
     */
    public final String rankUrl = onApiLine("api/lottery/luzhu/rank");
    public final String niuniuRoadBeadUrl = onApiLine("api/lottery/niuniu/luzhu");
    public final String niuniuRankUrl = onApiLine("api/lottery/niuniu/rank");
    public final String hashCheckUrl = onApiLine("api/lottery/hash/check");
    public final String changlongUrl = onApiLine("api/changlong/list");
    public final String changlongBetUrl = onApiLine("api/changlong/bets");
    public final String changlongKuai3Url = onApiLine("api/changlong/kuai3");
    public final String settledUrl = onApiLine("api/bet/settled");
    public final String unsettledUrl = onApiLine("api/bet/unsettled");
    public final String reportParentUrl = onApiLine("api/report/parent");
    public final String reportListUrl = onApiLine("api/report/list");
    public final String reportDetailsUrl = onApiLine("api/report/detail");

    // ---- follow orders ----
    public final String followOrderIndexUrl = onApiLine("api/follow/index");
    public final String followIndexUrl = followOrderIndexUrl;
    public final String followOrderListUrl = onApiLine("api/follow/list");
    public final String orderListUrl = followOrderListUrl;
    public final String followPredictDetailUrl = onApiLine("api/follow/detail");
    /**
     * orderDetailUrl equals followPredictDetailUrl, and orderListUrl above equals
     * followOrderListUrl.
     */
    public final String orderDetailUrl = followPredictDetailUrl;
    public final String predictListUrl = onApiLine("api/follow/predict/list");
    public final String predictNumUrl = onApiLine("api/follow/predict/nums");
    public final String followNamesUrl = onApiLine("api/follow/names");
    public final String followCodeListUrl = onApiLine("api/follow/codes");
    public final String followOrderUrl = onApiLine("api/follow/order");
    public final String followStopUrl = onApiLine("api/follow/stop");
    public final String stopFollowUrl = followStopUrl;
    public final String autoFollowPlanUrl = onApiLine("api/follow/auto/plans");
    /** Submits an automatic follow order. */
    public final String autoFollowSubmitUrl = onApiLine("api/follow/auto/submit");

    // ---- notices, messages, feedback ----
    public final String notiPath = onApiLine("api/notice/list");
    public final String gameNoticePath = onApiLine("api/notice/game");
    public final String messagePath = onApiLine("api/message/list");
    public final String messageListUrl = messagePath;
    public final String messageStatusUrl = onApiLine("api/message/status");
    public final String updateMessageStatusPath = messageStatusUrl;
    public final String feedbackListUrl = onApiLine("api/feedback/list");
    public final String submitFeedbackUrl = onApiLine("api/feedback/submit");

    // ---- promotions ----
    public final String bannerListUrl = onApiLine("api/banner/list");
    public final String bannerUrl = bannerListUrl;
    public final String activityFlagApi = onApiLine("api/activity/flag");
    public final String signInUrl = onApiLine("api/activity/signIn");
    public final String signInInfoUrl = onApiLine("api/activity/signIn/info");
    public final String signInInfoApi = signInInfoUrl;
    /**
     * signInInfoApi and signInPath equal signInInfoUrl; signInUrl is the separate sign-in call.
     */
    public final String signInPath = signInInfoUrl;
    public final String recommendFriendUrl = onApiLine("api/friend/content");
    public final String recommendFriendApi = recommendFriendUrl;
    public final String recommendFriendContentUrl = recommendFriendUrl;
    /**
     * friendDetailUrl, recommendFriendApi and recommendFriendContentUrl are all the content
     * address.
     */
    public final String friendDetailUrl = recommendFriendUrl;
    public final String recommendFriendListUrl = onApiLine("api/friend/list");
    public final String friendShareUrl = onApiLine("api/friend/share");
    public final String redEnvelopeTitleUrl = onApiLine("api/redEnvelope/title");
    /**
     * Despite its name, openRedEnvelopeUrl is the canOpen check; openRedEnvelopeApi below is the
     * open call.
     */
    public final String openRedEnvelopeUrl = onApiLine("api/redEnvelope/canOpen");
    public final String openRedEnvelopeApi = onApiLine("api/redEnvelope/open");
    public final String openedRedEnvelopeApi = onApiLine("api/redEnvelope/opened");

    // ---- chat ----
    public final String imConfigPath = onApiLine("api/im/config");
    /**
     * imConfigUrl equals imConfigPath, a full address on the API line.
     */
    public final String imConfigUrl = imConfigPath;
    public final String chatUserInfoUrl = onApiLine("api/im/user/info");
    public final String chatUserInfoApi = chatUserInfoUrl;
    public final String imLotteryListUrl = onApiLine("api/im/lottery/list");
    public final String recentChatUsersApi = onApiLine("api/im/recent");
    public final String privateChatStatusApi = onApiLine("api/im/private/status");
    public final String createPrivateChatUrl = onApiLine("api/im/private/create");
    public final String privateDefaultMessageUrl = onApiLine("api/im/private/defaultMessage");
    public final String uploadChatImageUrl = onApiLine("api/im/image/upload");
    public final String onlineCountUrl = onApiLine("api/im/online/count");
    public final String robotEnableUrl = onApiLine("api/robot/enable");
    public final String robotAuthUrl = onApiLine("api/robot/auth");
    /**
     * The robot endpoints sit under api/robot, outside the api/im chat prefix, but are built the
     * same way.
     */
    public final String robotJumpApi = onApiLine("api/robot/jump");
}
