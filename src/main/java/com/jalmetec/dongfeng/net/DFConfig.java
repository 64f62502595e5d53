/*
 * Holds the server endpoint URLs as static strings, each formed by appending a path to a base URL.
 * The base comes from the system property portal.url, or from a built-in default when that
 * property is unset. BaseNetUrl is not final, so the concatenations are not compile-time constants
 * and run once at class initialisation. The property must therefore be set before DFConfig is
 * first used, and later changes have no effect. The paths fall under four services:
 * authority-management, portal-management, portal and organization-management.
 */
package com.jalmetec.dongfeng.net;

/**
 * 接口地址等配置类
 */
public class DFConfig {
    /**
     * No path below starts with a slash, so the base must end with '/'; without it the host and
     * the api segment run together.
     */
    private static String BaseNetUrl = System.getProperty("portal.url", "https://portal.example/");

    //版本更新
    public static final String getAppUpdate = BaseNetUrl + "api/portal-management-service/appVersion/version/getVersion";

    //获取轮播图列表
    public static final String getBanner = BaseNetUrl + "api/portal-management-service/newsInterface/getBannerList";

    /**
     * Ends in a slash, so callers append a path segment; the same holds for getNewsDetail,
     * getPersonInfo, getHeadPicture and updateLoginStatus.
     */
    public static final String getBannerDetail = BaseNetUrl + "api/portal-management-service/newsInterface/getBannerDetail/";

    /**
     * By path, getApp lists the plugins the user has added and getApp2 lists those not yet added.
     */
    public static final String getApp = BaseNetUrl + "api/portal-management-service/appPlugin/index/getUserPlugins";

    public static final String getApp2 = BaseNetUrl + "api/portal-management-service/appPlugin/index/getUserNotAddPlugins";

    //获取插件版本
    public static final String getPluginVersion = BaseNetUrl + "api/portal-management-service/appVersion/system/now";

    //登录
    public static final String getLogin = BaseNetUrl + "api/authority-management-service/authApp/appPasswordLogin";

    /**
     * There are three distinct password endpoints: this one for a normal update, getMustChangePsw
     * for a forced update and getForgetPassword for a forgotten password.
     */
    public static final String getChangePassword = BaseNetUrl + "api/authority-management-service/authApp/appUpdatePasswordIAM";

    //强制修改密码
    public static final String getMustChangePsw = BaseNetUrl + "api/authority-management-service/authApp/appForceUpdatePasswordIAM";

    //忘记密码
    public static final String getForgetPassword = BaseNetUrl + "api/authority-management-service/authApp/appForgetPasswordIAM";

    public static final String getNews = BaseNetUrl + "api/portal-management-service/newsInterface/newNotice";

    public static final String getNewsDetail = BaseNetUrl + "api/portal-management-service/news/getNewsDetailById/";

    public static final String getSearch = BaseNetUrl + "api/portal-management-service/newsInterface/searchList";



    //消息
    public static final String getMessage = BaseNetUrl + "api/portal-management-service/newsInterface/getAppNotificationList";

    public static final String getMessageDetails = BaseNetUrl + "api/portal-management-service/newsInterface/getAppNotification";

    public static final String getPersonInfo = BaseNetUrl + "api/organization-management-service/emp/external/getProfileEmp1/";

    public static final String getCheckPsw = BaseNetUrl + "api/authority-management-service/authApp/appCheckPasswordBeforeHand";

    public static final String getSendType = BaseNetUrl + "api/authority-management-service/authApp/getUserInfo";

    public static final String getUpcoming = BaseNetUrl + "api/portal-service/pendingWork/pendingWorkAppList";

    public static final String getHomeUpcoming = BaseNetUrl + "api/portal-service/pendingWork/pendingWorkAppListReform";

    public static final String getUnReadMessage = BaseNetUrl + "api/portal-management-service/newsInterface/ifUnReadNotification";

    /**
     * Carries a fixed trailing segment 0, so nothing is appended.
     */
    public static final String getPendCount = BaseNetUrl + "api/portal-service/pendingWork/pendingWorkCount/0";

    public static final String getHeadPicture = BaseNetUrl + "api/portal-service/employee/getHeadPicture/";

    public static final String getUploadUserImage = BaseNetUrl + "api/portal-service/employee/uploadFiles";

    public static final String getChangeUerImage = BaseNetUrl + "api/portal-service/employee/updateHeadPicture";

    public static final String getNavigation = BaseNetUrl + "api/portal-service/appServiceNavigation/appServiceNavigationList";

    /**
     * From here to getGetForgetPassword, the paths cover verifying a code, checking an account or
     * phone, sending a code to email or phone, checking that code, and two forgot-password
     * submissions.
     */
    public static final String getVerifyCode = BaseNetUrl + "api/authority-management-service/authApp/appforgetPwdVerifyCode";

    public static final String getNextStep = BaseNetUrl + "api/authority-management-service/authApp/appCheckUserAccountOrPhone";

    public static final String getCode = BaseNetUrl + "api/authority-management-service/authApp/appSendCodeToEmailOrPhone";

    public static final String getSecondNextStep = BaseNetUrl + "api/authority-management-service/authApp/appCheckCodeToEmailOrPhone";

    public static final String getCommit = BaseNetUrl + "api/authority-management-service/authApp/appforgetPasswordIAMNew";

    public static final String getGetForgetPassword = BaseNetUrl + "api/authority-management-service/authApp/appforgetPasswordIAMUpdate";

    /**
     * The path looks up an employee by employee number.
     */
    public static final String getPhoneOrUserAccount = BaseNetUrl + "api/authority-management-service/auth/findEmployeeByEmpNo";

    public static final String getHomeData = BaseNetUrl + "api/portal-management-service/portalMobilePanel/queryByEmpNo";

    public static final String getPluginMoreData = BaseNetUrl + "api/portal-management-service/portalMobilePanel/queryMyPulginsByEmpNo";

    /**
     * Paired with getHomeData: this path edits the mobile panel that getHomeData queries.
     */
    public static final String saveHomeData = BaseNetUrl + "api/portal-management-service/portalMobilePanel/editPortalMobilePanel";

    public static final String readALLMessage = BaseNetUrl + "api/portal-service/notification/readNotificationPcAll";

    public static final String getAgreement = BaseNetUrl +"api/portal-service/news/getDisclaimerList";

    public static final String updateLoginStatus = BaseNetUrl +"api/authority-management-service/org-api/updateLoginStatus/";



}
