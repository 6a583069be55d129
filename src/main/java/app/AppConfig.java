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
    public static String presidentUrl;
    public static String routerUrl;
    public static String currentUrl;
    public static String apiUrl;
    public static String baseUrl;
    public static String frontUrl;
    public static String pcUrl;
    public static String socketHost;
    public static String wsUrl;
    public static boolean ignoreRemoteUrls = false;

    // ---- paths joined to a line by the callers ----
    public static final String presidentPingPath = "api/ping";
    public static final String baseUrlsPath = "api/app/lines";
    public static final String maintainsPath = "api/app/maintains";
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
    private static String hotfixResUrl;
    public static String AVATAR_DOMAIN;
    public static String AVATAR_DIR = "avatar/";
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

    private static AppConfig instance;
    /** The singleton, as Kotlin callers read it. */
    public static AppConfig api;

    static {
        setServer(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
    }

    /** Points every line at the given '|'-separated lines and rebuilds the endpoints. */
    public static void setServer(String lines) {
        String first = lines.split("\\|")[0];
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
        AVATAR_DOMAIN = imageHost = IMAGE_BASE_URL = avatarHost = cdnHost = page;
        WALLET_QUERY_URL = WALLET_SEARCH_URL = hashExplorerUrl = page + "explorer/";
        walletAddressUrl = gameHashUrl = page + "explorer/hash";
        helpUrl = page + "help";
        lotteryNetworkUrl = nationalLotteryUrl = page + "lottery/official";
        shareBaseUrl = page + "share/";
        webUrl = page;
        jumpUrl = linkUrl = null;
        hotfixResUrl = null;
        updateUrls();
    }

    /** Rebuilds the endpoints on the line in {@link #currentUrl}. */
    public static void refreshUrls() {
        apiUrl = currentUrl;
        updateUrls();
    }

    /** Rebuilds the endpoints on the line in {@link #apiUrl}. */
    public static void updateUrls() {
        baseUrl = currentUrl = socketHost = wsUrl = apiUrl;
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

    public String getCaptchaUrl(String uuid) {
        return captchaUrl + uuid;
    }

    public String getCaptchaImageUrl(String uuid) {
        return captchaUrl + uuid;
    }

    public String getChatBaseUrl() {
        return chatUrl;
    }

    /** Web address part of a line: up to the first '/' after the host. */
    private static String front(String line) {
        int index = line.indexOf("/", 8);
        return index == -1 ? line + "/" : line.substring(0, index + 1);
    }

    private static String a(String path) {
        return apiUrl + path;
    }

    private static String big(String path) {
        return presidentUrl + path;
    }

    /** Logged with bets; no line sets it. */
    public String account;

    // ---- relative paths joined to a line by the callers ----
    public final String pingPath = "api/ping";
    public final String socketPath = "ws";
    public final String wsBaseUrl = socketPath;

    // ---- president line ----
    public final String checkUpdatePath = big("api/app/update");
    public final String logUploadPath = big("api/log/upload");
    public final String logUploadUrl = logUploadPath;

    // ---- app settings ----
    public final String settingPath = a("api/config/setting");
    public final String serviceConfigUrl = a("api/config/sys");
    public final String onlineConfigUrl = a("api/config/online");
    public final String avatarHostUrl = a("api/config/avatarHost");
    public final String cdnHostApi = a("api/config/cdnHost");
    public final String phoneSwitchUrl = a("api/config/phoneSwitch");
    /** Fetches the x-token that signs bets. */
    public final String xTokenUrl = a("api/token/x");
    public final String captchaUrl = a("api/captcha?uuid=");
    public final String h5Url = frontUrl + "h5/activity?token=";
    public final String h5BaseUrl = frontUrl + "h5/?token=";
    public final String problemUrl = frontUrl + "h5/problem";

    // ---- login and register ----
    public final String loginUrl = a("api/user/login");
    public final String registerUrl = a("api/user/register");
    public final String tryLoginUrl = a("api/user/trial/login");
    public final String tryPlayLoginUrl = tryLoginUrl;
    public final String loginTrialUrl = tryLoginUrl;
    public final String tryPlaySettingUrl = a("api/user/trial/setting");
    public final String loginVerifyTypeUrl = a("api/user/login/verifyType");
    public final String registerConfigUrl = a("api/user/register/config");
    public final String registerDataUrl = registerConfigUrl;
    public final String checkAccountUrl = a("api/user/account/check");
    public final String bindAccountUrl = a("api/user/bind");
    public final String sendSmsCodeUrl = a("api/sms/send");
    public final String sendLoginSmsCodeUrl = a("api/sms/login/send");
    public final String forgetPasswordApi = a("api/user/password/forget");

    // ---- user ----
    public final String userInfoUrl = a("api/user/info");
    public final String memberInfoUrl = a("api/member/info");
    public final String memberPath = memberInfoUrl;
    public final String memberUrl = memberInfoUrl;
    public final String memberInfoApi = a("api/member/find");
    public final String balanceUrl = a("api/user/balance");
    public final String userBalanceUrl = balanceUrl;
    public final String vipLevelUrl = a("api/user/vip");
    public final String vipLevelApi = vipLevelUrl;
    public final String saveUserInfoUrl = a("api/user/save");
    public final String userInfoUpdateUrl = a("api/user/chat/save");
    public final String modifyPasswordUrl = a("api/user/password/modify");
    public final String saveWithdrawPasswordUrl = a("api/user/withdrawPassword/save");
    public final String setWithdrawPwdUrl = saveWithdrawPasswordUrl;
    public final String forgetWithdrawPwdUrl = a("api/user/withdrawPassword/forget");
    public final String saveEmailUrl = a("api/user/save/email");
    public final String savePhoneUrl = a("api/user/save/phone");
    public final String saveQqUrl = a("api/user/save/qq");
    public final String saveWeChatUrl = a("api/user/save/wechat");
    public final String saveAddressUrl = a("api/user/save/address");
    public final String addressUrl = a("api/user/address");
    public final String realNameUrl = a("api/user/realName");
    public final String realNamePath = realNameUrl;
    public final String phoneVerifyStateUrl = a("api/user/phone/verifyState");
    public final String bindPhoneUrl = a("api/user/phone/bind");
    public final String bindNewPhoneUrl = bindPhoneUrl;
    public final String checkOldPhoneUrl = a("api/user/phone/checkOld");
    public final String securityQuestionListUrl = a("api/user/securityQuestion/list");
    public final String securityQuestionUrl = securityQuestionListUrl;
    public final String saveSecurityQuestionUrl = a("api/user/securityQuestion/save");
    public final String saveUserUrl = saveSecurityQuestionUrl;
    public final String checkSecurityAnswerUrl = a("api/user/securityQuestion/check");
    public final String checkOpenQuestionUrl = a("api/user/securityQuestion/open");

    // ---- banks, currencies, withdraw ----
    public final String bankListUrl = a("api/bank/list");
    public final String userBankListUrl = a("api/bank/user/list");
    public final String addBankUrl = a("api/bank/add");
    public final String deleteBankUrl = a("api/bank/delete");
    public final String currencyListUrl = a("api/currency/list");
    public final String addCurrencyUrl = a("api/currency/add");
    public final String addUsdtUrl = addCurrencyUrl;
    public final String currencyBindUrl = a("api/currency/bind");
    public final String exchangeRateUrl = a("api/currency/exchangeRate");
    public final String withdrawCheckUrl = a("api/withdraw/check");
    public final String withdrawCheck = withdrawCheckUrl;
    public final String withdrawUrl = a("api/withdraw/bank");
    public final String bankWithdrawUrl = withdrawUrl;
    public final String currencyWithdrawUrl = a("api/withdraw/currency");

    // ---- wallets and games ----
    public final String walletPath = a("api/wallet/hash");
    public final String walletBalanceUrl = a("api/wallet/balance");
    public final String walletListUrl = a("api/wallet/list");
    public final String amountRangeUrl = a("api/wallet/amountRange");
    public final String amountRange = amountRangeUrl;
    public final String convertQuotaUrl = a("api/wallet/convert");
    public final String recycleQuotaUrl = a("api/wallet/recycle");
    public final String savePasswordUrl = a("api/wallet/password/save");
    public final String savePassword = savePasswordUrl;
    public final String joinGame = a("api/wallet/joinGame");
    public final String transferWithPassword = a("api/wallet/transfer");
    public final String conversionRecordUrl = a("api/wallet/conversion/records");
    public final String kaiYuanGameUrl = a("api/game/kaiyuan");
    public final String shaBaSportUrl = a("api/game/shaba");
    public final String shaBaSportGameUrl = a("api/game/shaba/game");
    public final String imSportsGameUrl = a("api/game/imsports");
    public final String fundRecordUrl = a("api/fund/records");

    // ---- recharge ----
    public final String rechargeChannelUrl = a("api/recharge/channels");
    public final String rechargeApi = a("api/recharge/submit");
    public final String rechargeUrl = rechargeApi;
    /** Submits an online recharge. */
    public final String onlineRechargeUrl = a("api/recharge/online");
    public final String qrCodeApi = a("api/recharge/qrcode");
    public final String qrCodeUrl = qrCodeApi;
    public final String payQrCodeApi = qrCodeApi;
    public final String rechargeHistorySaveApi = a("api/recharge/history/save");

    // ---- lotteries, odds and bets ----
    public final String lotteryParentListUrl = a("api/lottery/list");
    public final String lotteryPlayListUrl = lotteryParentListUrl;
    public final String lotteryPlayUrl = a("api/lottery/plays");
    public final String lotteryHistoryUrl = a("api/lottery/history");
    public final String lotteryHistoryApi = lotteryHistoryUrl;
    public final String hashHistoryApi = lotteryHistoryUrl;
    public final String lotteryTimeUrl = a("api/lottery/time");
    public final String lotteryTimeInfoApi = lotteryTimeUrl;
    public final String lotteryNewlyUrl = a("api/lottery/newly");
    public final String lotteryNewlyInfoUrl = lotteryNewlyUrl;
    public final String gameOddsUrl = a("api/lottery/odds");
    public final String oddsUrl = gameOddsUrl;
    public final String oddsByPlayUrl = gameOddsUrl;
    public final String oddsLimitUrl = a("api/lottery/odds/limit");
    public final String betUrl = a("api/lottery/bet");
    public final String yiLouListUrl = a("api/lottery/yilou");
    public final String hotColdUrl = a("api/lottery/hotCold");
    public final String missUrl = a("api/lottery/miss");
    public final String luzhuUrl = a("api/lottery/luzhu");
    public final String roadBeadUrl = luzhuUrl;
    public final String rankUrl = a("api/lottery/luzhu/rank");
    public final String niuniuRoadBeadUrl = a("api/lottery/niuniu/luzhu");
    public final String niuniuRankUrl = a("api/lottery/niuniu/rank");
    public final String hashCheckUrl = a("api/lottery/hash/check");
    public final String changlongUrl = a("api/changlong/list");
    public final String changlongBetUrl = a("api/changlong/bets");
    public final String changlongKuai3Url = a("api/changlong/kuai3");
    public final String settledUrl = a("api/bet/settled");
    public final String unsettledUrl = a("api/bet/unsettled");
    public final String reportParentUrl = a("api/report/parent");
    public final String reportListUrl = a("api/report/list");
    public final String reportDetailsUrl = a("api/report/detail");

    // ---- follow orders ----
    public final String followOrderIndexUrl = a("api/follow/index");
    public final String followIndexUrl = followOrderIndexUrl;
    public final String followOrderListUrl = a("api/follow/list");
    public final String orderListUrl = followOrderListUrl;
    public final String followPredictDetailUrl = a("api/follow/detail");
    public final String orderDetailUrl = followPredictDetailUrl;
    public final String predictListUrl = a("api/follow/predict/list");
    public final String predictNumUrl = a("api/follow/predict/nums");
    public final String followNamesUrl = a("api/follow/names");
    public final String followCodeListUrl = a("api/follow/codes");
    public final String followOrderUrl = a("api/follow/order");
    public final String followStopUrl = a("api/follow/stop");
    public final String stopFollowUrl = followStopUrl;
    public final String autoFollowPlanUrl = a("api/follow/auto/plans");
    /** Submits an automatic follow order. */
    public final String autoFollowSubmitUrl = a("api/follow/auto/submit");

    // ---- notices, messages, feedback ----
    public final String notiPath = a("api/notice/list");
    public final String gameNoticePath = a("api/notice/game");
    public final String messagePath = a("api/message/list");
    public final String messageListUrl = messagePath;
    public final String messageStatusUrl = a("api/message/status");
    public final String updateMessageStatusPath = messageStatusUrl;
    public final String feedbackListUrl = a("api/feedback/list");
    public final String submitFeedbackUrl = a("api/feedback/submit");

    // ---- promotions ----
    public final String bannerListUrl = a("api/banner/list");
    public final String bannerUrl = bannerListUrl;
    public final String activityFlagApi = a("api/activity/flag");
    public final String signInUrl = a("api/activity/signIn");
    public final String signInInfoUrl = a("api/activity/signIn/info");
    public final String signInInfoApi = signInInfoUrl;
    public final String signInPath = signInInfoUrl;
    public final String recommendFriendUrl = a("api/friend/content");
    public final String recommendFriendApi = recommendFriendUrl;
    public final String recommendFriendContentUrl = recommendFriendUrl;
    public final String friendDetailUrl = recommendFriendUrl;
    public final String recommendFriendListUrl = a("api/friend/list");
    public final String friendShareUrl = a("api/friend/share");
    public final String redEnvelopeTitleUrl = a("api/redEnvelope/title");
    public final String openRedEnvelopeUrl = a("api/redEnvelope/canOpen");
    public final String openRedEnvelopeApi = a("api/redEnvelope/open");
    public final String openedRedEnvelopeApi = a("api/redEnvelope/opened");

    // ---- chat ----
    public final String imConfigPath = a("api/im/config");
    public final String imConfigUrl = imConfigPath;
    public final String chatUserInfoUrl = a("api/im/user/info");
    public final String chatUserInfoApi = chatUserInfoUrl;
    public final String imLotteryListUrl = a("api/im/lottery/list");
    public final String recentChatUsersApi = a("api/im/recent");
    public final String privateChatStatusApi = a("api/im/private/status");
    public final String createPrivateChatUrl = a("api/im/private/create");
    public final String privateDefaultMessageUrl = a("api/im/private/defaultMessage");
    public final String uploadChatImageUrl = a("api/im/image/upload");
    public final String onlineCountUrl = a("api/im/online/count");
    public final String robotEnableUrl = a("api/robot/enable");
    public final String robotAuthUrl = a("api/robot/auth");
    public final String robotJumpApi = a("api/robot/jump");
}
