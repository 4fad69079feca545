/*
 * Central client configuration. When the class loads, initServer picks the base hosts for one
 * environment, and an optional system property can override both HTTP hosts. A large set of
 * relative endpoint paths is kept here for callers to pass to getRequestUrl, which joins a host,
 * "/api", an optional tenant segment and the path. getRequestHeaders builds a header map for each
 * channel from tokens cached in CacheUtil. Tenant-aware URLs and token headers need login info
 * already cached in CacheUtil. Local storage paths under external storage are fixed once at class
 * initialisation.
 */
package com.qualelin.server.kinclient.config;

import android.os.Environment;

import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置工具类
 */

public class ConfigUtil {

    /**
     * Environment code passed to initServer at class load; 1 takes the 正式环境 branch.
     */
    private static final int ENV_DEFAULT = 1;
    /**
     * Positions match initServer's env codes: index 0 is the 开发环境 branch and index 1 the 正式环境
     * branch. A new label here needs a matching branch there, or the hosts stay unchanged.
     */
    public static final String[] SUPPORT_ENV = {"开发环境", "正式环境"};

    /**
     * Base hosts written only by initServer. getRequestUrl flags 0–2 prefix SERVER_HTTP, and flag
     * 3 and getUploadUrl prefix VROBOT_HTTP. The branch values have no trailing slash because
     * every path below starts with "/".
     */
    private static String SERVER_HTTP;
    private static String VROBOT_HTTP;
    /**
     * Also set by initServer, but unlike the two private hosts these are not replaced by the
     * kinclient.server property.
     */
    public static String SOCKET_CHAT;
    public static String OSS_ENDPOINT;

    private static final String DEFAULT_TENANT = "029a46f7bf5a46fa8d8e64224a0ff663";
    /**
     * The three slots are host, tenant and path. Because paths already begin with "/", host H,
     * tenant T and "/admin/userHome" give "H/api/T/admin/userHome".
     */
    private static final String URL_FORMAT = "%s/api/%s%s";

    // HTTP API URL
    public static final String SERVER_LOGIN = "/app/oauth/token"; // 登录
    /**
     * Each path is relative to the host plus "/api", with a tenant segment for flags 1 and 2. The
     * host that is actually called depends on the flag passed to getRequestUrl, not on the
     * constant.
     */
    public static final String SERVER_REFRESH_TOKEN = "/auth/oauth/referesh"; // 刷新token
    public static final String SERVER_GET_USER_INFO = "/admin/userHome"; // 获取用户信息

    public static final String SERVER_GET_CERTIFICATE = "/admin/userAuth/generateCertificate"; // 获取用户证书
    public static final String SERVER_DELETE_CERTIFICATE = "/admin/userAuth/voidCertificate"; // 取消证书自动刷新
    public static final String SERVER_REFRESH_CERTIFICATE = "/admin/userAuth/getLastCertificate"; // 获取最新证书
    /**
     * This path and several below are not final, so other code can reassign them, and every later
     * getRequestUrl call uses the new value.
     */
    public static String SERVER_GET_FORGET_AUTH_CODE = "/admin/userHome/forgetVolidCode"; // 获取忘记密码验证码
    public static final String SERVER_RETRIEVE_PASSWORD = "/admin/userHome/retrievePassword"; // 找回密码
    public static final String SERVER_CHANGE_PASSWORD = "/app/serverUser/changePassword"; // 修改密码
    public static final String SERVER_GET_LOGIN_CODE = "/admin/userRegister/loginMsgCode"; // 获取登录验证码
    public static String SERVER_UPDATE_USER_INFO = "/admin/userHome/editUserInfo"; // 修改用户信息
    public static String SERVER_MOBILE_STATUS = "/admin/userHome/app/mobileStatus"; // 获取手机绑定状态
    public static final String SERVER_UPDATE_MOBILE_INFO = "/admin/userHome/updateMobileInfo"; // 修改手机信息
    public static final String SERVER_GET_PROJECT_ID = "/app/serverUser/getProjectId"; // 获取项目ID
    public static final String SERVER_USER_PROJECT = "/admin/userHome/app/getProjectId"; // 用户管理员工项目
    public static String SERVER_GET_BLOCK_BUILD_LIST= "/admin/spatial/getBlockAndBuildInfoListByProjectId"; // 获取楼栋列表
    public static String SERVER_GET_UNIT_LIST = "/admin/spatial/getUnitInfoListByBuildId"; // 获取单元列表
    public static String SERVER_GET_FLOOR_LIST = "/admin/spatial/getFloorInfoListByUnitId"; // 获取楼层列表
    public static String SERVER_GET_HOUSE_LIST = "/admin/spatial/getUnitInfoListByFloorId"; // 获取房间列表
    public static String SERVER_GET_HOUSE_INFO_LIST = "/app/house/getHouseInfoList"; // 获取室户信息列表
    public static final String SERVER_GET_PUBLIC_AREA = "/admin/spatial/getPublicAreaList"; // 获取公共区域列表
    public static final String SERVER_GET_HOUSE_AREA = "/admin/spatial/getHouseAreaList"; // 获取住户公区

    public static final String SERVER_GET_AUTH_CODE = "/admin/userRegister/phoneCode"; // 获取验证码
    public static final String SERVER_CHECK_AUTH_CODE = "/admin/userRegister/phoneHasInvite"; // 校验验证码
    public static final String SERVER_REGISTER = "/app/serverUser/activateNew"; // 完成注册
    public static final String SERVER_AUTH = "/admin/register/app/identityAuth"; // 身份认证
    public static final String SERVER_FACE_AUTH = "/tool/face/auth"; // 人脸验证
    public static final String SERVER_AUTH_BUSINESS = "/admin/register/app/getBusList"; // 认证业态
    public static final String SERVER_AUTH_COMPANY = "/admin/register/app/getAccountList"; // 认证单位
    public static final String SERVER_AUTH_PROJECT = "/admin/register/app/getProjectList"; // 认证项目
    public static final String SERVER_AUTH_BUILDING = "/admin/register/app/getPBBList"; // 认证楼栋
    public static final String SERVER_AUTH_SKILL = "/admin/register/app/getSkillList"; // 认证专业
    public static final String SERVER_AUTH_TYPE = "/wo/orderEngine/getDictValueByCode"; // 认证类型
    /**
     * Same path as SERVER_AUTH_TYPE. The two are separate fields, so editing one leaves the other
     * on the old endpoint.
     */
    public static final String SERVER_GET_EXPRESS = "/wo/orderEngine/getDictValueByCode"; // 获取快递字典
    public static final String SERVER_AUTH_STATUS = "/admin/register/app/getUserInfo"; // 认证状态
    public static final String SERVER_FEEDBACK = "/admin/bizFeedback/saveFeedback"; // 意见反馈

    public static final String SERVER_WO_COMPLETE_COUNT = "/wo/orderEngine/getWoSumByUserId"; // 工单完成达标数
    public static final String SERVER_WO_TYPE_COUNT = "/wo/orderEngine/selectMyWoListCountByWoType"; // 获取工单数
    public static final String SERVER_WORK_ORDER_LIST = "/wo/orderEngine/selectMyWoList"; // 工单列表
    public static final String SERVER_WORK_ORDER_DETAIL = "/wo/orderEngine/getWoDetailByService"; // 工单详情
    /**
     * Same path as SERVER_WORK_ORDER_DETAIL; each must be changed on its own if the endpoint
     * moves.
     */
    public static final String SERVER_GOODS_ORDER_DETAIL = "/wo/orderEngine/getWoDetailByService"; // 商品工单详情
    public static final String SERVER_ORDER_CHARGE = "/wo/woService/checkSub"; // 检查工单故障类型是否收费
    public static final String SERVER_ORDER_DETAIL = "/wo/woService/getSubInfo"; // 获取工单故障类型的工时费用
    public static final String SERVER_WO_ASSIGN = "/wo/woService/doAssign"; // 工单指派
    public static final String SERVER_WO_TURN = "/wo/woService/doTurnWo"; // 工单转单
    public static final String SERVER_WO_OPERATE = "/wo/woService/doOperateNew"; // 提交工单
    public static final String SERVER_WO_UPDATE = "/wo/woService/doUpdateWo"; // 修改工单
    public static final String SERVER_WO_ACCEPT = "/wo/woService/doAccpet"; // 接受工单
    public static final String SERVER_WORK_ORDER_TIMEOUT = "/wo/orderEngine/selectTodayWo"; // 获取今日逾期工单数
    public static final String SERVER_WORK_ORDER_AFTERMARKET = "/wo/orderEngine/selectMyAfterAuditWoList"; // 获取售后工单列表

    public static final String SERVER_SALOON_LIST = "/wo/orderEngine/woSaloon"; // 工单抢单列表
    public static final String SERVER_TURN_USER_LIST = "/wo/orderEngine/getAssignUserList"; // 获取转单用户列表
    public static final String SERVER_HELP_USER_LIST = "/wo/orderEngine/removeHelpUserList"; // 获取协助提交用户列表
    public static final String SERVER_INCIDENT_LIST = "/wo/orderEngine/getIncidentList"; // 工单故障处理列表
    public static final String SERVER_SCAN_REPAIR = "/wo/woService/qrForWo"; // 扫码维修
    public static final String SERVER_QR_CHARGE = "/wo/woService/checkQr"; // 扫码费用征收
    public static final String SERVER_INCIDENT_OPERATE = "/wo/woService/doOperate"; // 故障处理
    public static final String SERVER_CREATE_INCIDENT = "/wo/woService/createWo"; // 新建工单

    public static String SERVER_INCIDENT_DETAIL = "/wo/orderEngine/getWoDetailByClient"; // 故障详情
    public static String SERVER_INCIDENT_TYPE = "/wo/woService/getIncidentClassify"; // 故障类型

    public static final String SERVER_INSPECT_LIST = "/wo/bizRectifyEntering/getRectifyEnteringList"; // 巡查列表
    public static final String SERVER_INSPECT_IMG = "/wo/bizRectifyEntering/getGardenImgList"; // 获取巡查全景图
    public static final String SERVER_INSPECT_CONTENT_LIST = "/wo/bizRectifyEntering/getCheckContentList"; // 获取巡查内容列表
    public static final String SERVER_INSPECT_ADDR = "/wo/bizRectifyEntering/getLastHouseInfo"; // 获取巡查地址
    public static final String SERVER_INSPECT = "/wo/bizRectifyEntering/createEnteringCheck"; // 巡查
    public static final String SERVER_INSPECT_RECORD = "/wo/bizRectifyEntering/getIsRectifyRecord"; // 获取巡查记录
    public static final String SERVER_RECTIFY = "/wo/bizRectifyEntering/createRectifyResult"; // 整改
    public static String SERVER_CHECK_VERSION = "/tool/sys/checkVersion"; // 检查版本
    public static final String SERVER_RECTIFY_LIST = "/wo/bizRectifyEntering/getAppRectifyList"; // 风险列表
    public static final String SERVER_RECTIFY_STAT = "/wo/bizRectifyEntering/getAppRectifyStat"; // 风险栏目统计
    public static final String SERVER_RECTIFY_DETAIL = "/wo/bizRectifyEntering/getAppRectifyInfo"; // 风险详情
    public static final String SERVER_RESPONSIBLE_LIST = "/wo/bizRectifyEntering/getManagerList"; // 责任人列表
    public static final String SERVER_RECTIFY_CLASSIFY = "/wo/bizRectifyEntering/getRectifyClassifyStat"; // 风险分类
    public static final String SERVER_RECTIFY_CLASSIFY_TREE = "/wo/bizRectifyEntering/getClassifyTree"; // 风险分类树
    public static final String SERVER_REPAIR_TYPE = "/app/incident/getIncidentClassify"; // 报修类型

    public static String SERVER_PLAN_WORK_DETAIL = "/wo/planWo/getPlanWoContentById"; // 计划工单检查内容列表
    public static String SERVER_PLAN_WORK_SAVE = "/wo/planWo/savePlanWo"; // 计划工单提交
    public static String SERVER_PLAN_WORK_SAVE_SINGLE = "/wo/planWo/savePlanWoByOne"; // 计划工单单条暂存

    public static final String SERVER_INSPECT_WORK_DETAIL = "/wo/inspectionWo/getInspectionWoDetailById"; // 巡检工单详情
    public static final String SERVER_INSPECT_WORK_SAVE = "/wo/inspectionWo/submitInspectionWo"; // 巡检工单提交

    public static final String SERVER_KEEPER_HOUSE = "/im/houseKeeperChat/getHouseList"; // 管家房间信息列表
    public static final String SERVER_KEEPER_BUILD = "/im/houseKeeperChat/getBuildList"; // 管家楼栋信息列表
    public static final String SERVER_KEEPER_BLOCK = "/im/houseKeeperChat/getBlockList"; // 管家楼盘信息列表
    public static final String SERVER_KEEPER_UNIT = "/im/houseKeeperChat/getUnitList"; // 管家单元信息列表
    public static final String SERVER_KEEPER_FLOOR = "/im/houseKeeperChat/getFloorList"; // 管家楼层信息列表
    public static final String SERVER_KEEPER_HOUSE_USER = "/im/houseKeeperChat/getHouseholdList"; // 管家室户列表
    public static final String SERVER_KEEPER_CHAT_USER = "/im/houseKeeperChat/getUserInfoList"; // 管家成员列表
    public static final String SERVER_KEEPER_CHAT_HISTORY = "/im/msg/getMsgLogList"; // 管家聊天记录

    public static final String SERVER_DASHBOARD = "/analysis/indexAnalysis/appIndex"; // 首页统计
    public static final String SERVER_SAVE_LOCATION = "/admin/userHome/realTimeLocation"; // 上传实时位置

    public static final String SERVER_SPACE_TREE = "/admin/space/getAllHouseList"; // 空间树形结构
    public static final String SERVER_MESSAGE_LIST = "/admin/sysMsg/sysMsgList"; // 消息列表
    public static final String SERVER_MESSAGE_READ = "/admin/sysMsg/readMsg"; // 消息已读
    public static final String SERVER_MESSAGE_READ_ALL = "/admin/sysMsg/readAllMsg"; // 全部已读
    public static final String SERVER_MESSAGE_UNREAD = "/admin/sysMsg/hasNotReadMsg"; // 获取未读消息

    public static final String SERVER_WORK_RELATION_LIST = "/admin/userHome/findWorkRelation"; // 发出邀请列表
    public static final String SERVER_UPDATE_WORK_RELATION = "/admin/userHome/updateWorkRelationStatus"; // 修改邀请
    public static final String SERVER_GET_SOJUMP_URL = "/admin/wjx/url"; // SOJUMP
    public static final String SERVER_WORK_RELATION_DETAIL = "/admin/accountManager/inviteUserDetail"; // 邀请人详情

    public static final String SERVER_GET_OSS_TOKEN = "/admin/config/getSTSToken"; // 获取OSS token
    public static final String SERVER_GET_OSS_CONFIG = "/admin/config/getOssConfig"; // 私有云OSS配置
    public static final String SERVER_UPLOAD = "/tool/oss/upload"; // 上传文件

    public static final String SERVER_BUSINESS_LIST = "/wo/woService/getBusinessList"; // 获取维修业务列表
    public static final String SERVER_CLASSIFY_TYPE = "/wo/bizRectifyEntering/getClassifyList"; // 分类类型
    public static final String SERVER_CLASSIFY_LIST = "/wo/bizRectifyEntering/getClassifyListForPid"; // 分类列表
    public static final String SERVER_GET_HOME_HOUSE = "/app/house/getHomesHouses"; // 获取首页默认房间

    /**
     * This VROBOT path equals SERVER_GET_AUTH_CODE. The prefix does not fix the host; the flag
     * given to getRequestUrl does, for example flag 3 for VROBOT_HTTP.
     */
    public static final String VROBOT_GET_REGISTER_CODE = "/admin/userRegister/phoneCode"; // 获取注册验证码
    public static final String VROBOT_CHECK_REGISTER_CODE = "/admin/userRegister/checkCode"; // 检查注册验证码
    public static final String VROBOT_APP_REGISTER = "/admin/userRegister/register"; // APP用户注册
    /**
     * Identical to VROBOT_APP_REGISTER; both name the same endpoint.
     */
    public static final String VROBOT_REGISTER = "/admin/userRegister/register"; // 平台用户注册
    public static final String VROBOT_LOGIN = "/auth/oauth/token"; // Vrobot登录
    public static final String VROBOT_CHANGE_PASSWORD = "/admin/userHome/changePassword"; // Vrobot密码修改
    public static final String VROBOT_IS_HOUSE_KEEPER = "/admin/housekeeper/isHouseKeeper"; // 是否是管家
    public static final String VROBOT_GET_USER_ROLES = "/admin/sysUser/app/getUserRoles"; // 获取用户角色

    /**
     * Relative, with no leading slash, unlike the FILE_ROOT-based paths below, so it must be
     * joined to a base directory before use.
     */
    public static final String FILE_APK = "gzzt/apk";
    public static final String FILE_APK_NAME = "物业服务助手.apk";

    static {
        // Runs once, when the class is first initialised, so the hosts are set before any static
        // method can read them. It runs before the FILE_* initialisers further down, so initServer
        // must not read those fields.
        initServer(ENV_DEFAULT);
    }

    /**
     * Sets all four endpoints for env 0 or 1, then applies the kinclient.server property. It can
     * be called again later to switch environments, and each call overwrites the previous values.
     */
    public static void initServer(int env) {
        // An env other than 0 or 1 matches no branch and keeps the previous hosts. On the first
        // call from the static block, those would still be null.
        if (env == 0) {
            // 开发环境
            SERVER_HTTP = "https://digitaltest.property.example:20203";
            SOCKET_CHAT = "ws://digitaltest.property.example:20211";
            // Both environments use the same OSS endpoint; only the HTTP and socket hosts differ.
            OSS_ENDPOINT = "https://oss-cn-shenzhen.aliyuncs.com";
            VROBOT_HTTP = "http://wotest.property.example";
        } else if (env == 1) {
            // 正式环境
            SERVER_HTTP = "https://digital.property.example:20305";
            SOCKET_CHAT = "wss://digital.property.example:20506";
            OSS_ENDPOINT = "https://oss-cn-shenzhen.aliyuncs.com";
            VROBOT_HTTP = "https://wo.property.example:20301";
        }
        // The server setting: this property points both hosts at another server.
        String server = System.getProperty("kinclient.server");
        // The property is read on every call, after the branch, so it overrides either
        // environment. It replaces only SERVER_HTTP and VROBOT_HTTP: with value X,
        // getRequestUrl(p, 0) and getRequestUrl(p, 3) both return X + "/api" + p, while
        // SOCKET_CHAT and OSS_ENDPOINT keep the branch values.
        if (server != null) {
            SERVER_HTTP = VROBOT_HTTP = server;
        }
    }



    /**
     * 获取请求地址
     *
     * @param url
     * @param flag
     * @return
     */
    public static String getRequestUrl(String url, int flag) {
        // flag chooses the host and whether a tenant segment is inserted. Flags 0 and 3 differ
        // only in host, and flags 1 and 2 differ only in where the tenant comes from.
        switch (flag) {
            case 0:
                // No tenant segment: "/admin/userHome" becomes SERVER_HTTP +
                // "/api/admin/userHome".
                return SERVER_HTTP + "/api" + url;
            case 1:
                // Always uses DEFAULT_TENANT, whatever user is logged in, so no cached login is
                // needed.
                return String.format(URL_FORMAT, SERVER_HTTP, DEFAULT_TENANT, url);
            case 2: {
                // Requires CacheUtil.getLoginInfo() to return an object, or this line throws
                // NullPointerException. Only a null tenant falls back to DEFAULT_TENANT; an empty
                // string is used as is and gives "H/api//path".
                String tenantId = CacheUtil.getLoginInfo().getTenant();
                if (tenantId == null) {
                    tenantId = DEFAULT_TENANT;
                }
                return String.format(URL_FORMAT, SERVER_HTTP, tenantId, url);
            }
            case 3: { // 独立服务器
                // Same shape as flag 0, but on VROBOT_HTTP, which differs from SERVER_HTTP unless
                // the kinclient.server property set both.
                return VROBOT_HTTP + "/api" + url;
            }
            default:
                // Any other flag gives null, which callers must check before building a request.
                return null;
        }
    }

    public static String getUploadUrl(int flag) {
        // The path is written inline and equals "/api" + SERVER_UPLOAD, so editing SERVER_UPLOAD
        // does not change this URL.
        return VROBOT_HTTP + "/api/tool/oss/upload";
    }

    /**
     * 获取请求头
     *
     * @param channel
     * @return
     */
    public static Map<String, String> getRequestHeaders(int channel) {
        // Starts as null, so channel 10 and any channel without a case return null rather than an
        // empty map.
        Map<String, String> headers = null;

        switch (channel) {
            case 1:
                headers = new HashMap<>();
                // Channels 1, 2 and 3 all send x-tenant-flag "1"; channels 20 and 30 never do.
                headers.put("x-tenant-flag", "1");
                break;
            case 2:
                headers = new HashMap<>();
                headers.put("x-tenant-flag", "1");
                // A fixed Basic credential rather than a user token, so this channel needs no
                // cached login info.
                headers.put("Authorization", "Basic YXBwOmFwcA==");
                break;
            case 3:
                headers = new HashMap<>();
                headers.put("x-tenant-flag", "1");
                // The token is read from CacheUtil on every call, so a refreshed token is used by
                // the next map built. Requires getLoginInfo() to be non-null, or this throws
                // NullPointerException.
                headers.put("Authorization", "Bearer " + CacheUtil.getLoginInfo().getAccess_token());
                break;
            case 10:
                break;
            case 20: {
                headers = new HashMap<>();
                headers.put("Authorization", "Basic dnVlOnZ1ZQ==");
                break;
            }
            case 30: { // 独立服务器请求使用
                headers = new HashMap<>();
                // Uses the separate VRobot login cache, not getLoginInfo(), so the two sessions
                // hold independent tokens.
                headers.put("Authorization", "Bearer " + CacheUtil.getVRobotLoginInfo().getAccess_token());
                // Location headers are added only when a location is cached. getMapLocationInfo()
                // is called again for each value, so the three values come from separate reads of
                // the cache.
                if (CacheUtil.getMapLocationInfo() != null) {
                    headers.put("handByLongitude", String.valueOf(CacheUtil.getMapLocationInfo().getLongitude()));
                    headers.put("handByLatitude", String.valueOf(CacheUtil.getMapLocationInfo().getLatitude()));
                    // The address goes through Utils.encodeValue with "UTF-8" before becoming a
                    // header value. locationSource is always "1" whenever location headers are
                    // sent.
                    headers.put("handByLocation", Utils.encodeValue(CacheUtil.getMapLocationInfo().getAddress(), "UTF-8"));
                    headers.put("locationSource", "1");
                }
                break;
            }
        }

        return headers;
    }

    public static final boolean IS_KEEPER_ENABLE = true;
    /**
     * Not final, so other code can change it at runtime. It evaluates to 60000.
     */
    public static int PHONE_AUTH_CODE_INTERVAL = 60 * 1000; // 获取电话验证码间隔时间

    /**
     * Concatenation uses the File's string path, then appends "/gzzt/server". It is computed once
     * at class initialisation and only builds strings; no directory is created here. The four
     * subfolders below are derived from it.
     */
    public static final String FILE_ROOT = Environment.getExternalStorageDirectory() + "/gzzt/server";
    public static final String FILE_CACHE = FILE_ROOT + "/cache";
    public static final String FILE_RECORD = FILE_ROOT + "/record";
    public static final String FILE_VIDEO = FILE_ROOT + "/video";
    public static final String FILE_DOC = FILE_ROOT + "/doc";
}
