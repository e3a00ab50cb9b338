/*
 * Static wrappers turn each app request into one call on the object returned by
 * OkHttpClientManager.getInstance(), taking the URL from a HttpUrl constant. Form fields are
 * written as alternating key/value arguments and packed by params into an ordered map, so each
 * request's fields iterate in the order they appear in the call. Requests with no fields either
 * use get or pass a null map to post, while the two file uploads skip the map and go through
 * postFile. No method returns anything, so every outcome reaches the caller only through the
 * callback it supplied.
 */
package com.jaltalor.jinantimes.http.remote;

import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUrl;
import com.jaltalor.jinantimes.http.OkHttpClientManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口请求入口：每个方法在 HttpUrl 的地址上发出请求，并把回调交给 OkHttpClientManager。
 * uid、date、签名由 OkHttpClientManager.setHeader 放进请求头；参数为表单 POST，值为 null 的参数不发送。
 */
public class Api {

    /** 由键值对组成参数表，跳过 null 值 */
    private static Map<String, Object> params(Object... keyValues) {
        // A LinkedHashMap keeps insertion order, so fields come out in argument order; a repeated
        // key overwrites the earlier value but keeps its first position.
        Map<String, Object> map = new LinkedHashMap<>();
        // The i + 1 bound stops before a trailing key that has no value, so an odd-length list
        // drops its last key: five arguments give at most two entries, and no arguments give an
        // empty map.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Primitive arguments are autoboxed and are never null, so only reference arguments
            // such as an Integer or a String can be left out; e.g. getPtList with id null and
            // channelId 5 sends channelId but no id.
            if (keyValues[i + 1] != null) {
                // Each even slot must hold a String; any other object there throws
                // ClassCastException at this cast.
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        // A new map is built on every call and is never null, even when every value was skipped.
        return map;
    }

    /**
     * Single funnel for every form request in this class; callers may pass null instead of a map
     * when a request sends no fields.
     */
    private static void post(String url, Map<String, Object> params, BaseHttpResponseCallback callback) {
        OkHttpClientManager.getInstance().post(url, params, callback);
    }

    /**
     * GET requests here carry no fields at all; anything the endpoint needs must already be in the
     * URL constant or the headers.
     */
    private static void get(String url, BaseHttpResponseCallback callback) {
        OkHttpClientManager.getInstance().get(url, callback);
    }

    /* ---------------- 启动、设备、登录 ---------------- */

    public static void register(int versionCode, String osVersion, String imei, String ip, String marketId, BaseHttpResponseCallback callback) {
        // versionCode is an int and is always sent; each of the four strings is dropped on its own
        // when null.
        post(HttpUrl.REGISTER, params("versionCode", versionCode, "osVersion", osVersion, "imei", imei, "ip", ip, "marketId", marketId), callback);
    }

    // 线上版本信息
    public static void checkVersion(String appName, String tid, BaseHttpResponseCallback callback) {
        // With both arguments null the map is empty but the request is still sent.
        post(HttpUrl.CHECKOUT_VERSION, params("appName", appName, "tid", tid), callback);
    }

    public static void loginVisitor(String uuid, String phoneModel, String systemVersion, double longitude, double latitude, BaseHttpResponseCallback callback) {
        // longitude and latitude are doubles, so both are always sent, even when they are 0.0.
        post(HttpUrl.ANONYMOUS_LOGIN, params("uuid", uuid, "phoneModel", phoneModel, "systemVersion", systemVersion, "longitude", longitude, "latitude", latitude), callback);
    }

    // 会话失效后的设备静默登录，同样走游客登录地址
    public static void login(String imei, String tid, String uuid, BaseHttpResponseCallback callback) {
        // Uses the same URL constant as loginVisitor but sends imei, tid and uuid only, with no
        // phone model, system version or coordinates.
        post(HttpUrl.ANONYMOUS_LOGIN, params("imei", imei, "tid", tid, "uuid", uuid), callback);
    }

    /**
     * Sends no fields; the ads come back only through the callback.
     */
    public static void startPageAds(BaseHttpResponseCallback callback) {
        get(HttpUrl.START_PAGE, callback);
    }

    public static void adClick(String id, BaseHttpResponseCallback callback) {
        // A null id leaves an empty field map, and the request still goes out.
        post(HttpUrl.AD_CLICK, params("id", id), callback);
    }

    public static void alibabaCloudPushRegisterDeviceId(String deviceId, BaseHttpResponseCallback callback) {
        // deviceId is the only field and is dropped when null.
        post(HttpUrl.ALIBABA_CLOUD_PUSH_REGISTER, params("deviceId", deviceId), callback);
    }

    public static void locationChannel(String province, String city, String area, String street, double longitude, double latitude, BaseHttpResponseCallback callback) {
        // Address strings are each optional, while the two doubles are always sent.
        post(HttpUrl.LOCATION_CHANNEL, params("province", province, "city", city, "area", area, "street", street, "longitude", longitude, "latitude", latitude), callback);
    }

    // 自动登录加积分
    public static void aotuLogin(BaseHttpResponseCallback callback) {
        // Passes null rather than params(), so the manager receives no map at all for this
        // request.
        post(HttpUrl.AUTO_LOGIN_ADD_POINT, null, callback);
    }

    /**
     * Plain GET with no fields.
     */
    public static void getOthervalue(BaseHttpResponseCallback callback) {
        get(HttpUrl.GET_OTHERVALUE, callback);
    }

    public static void sendPushGather(String cid, String deviceType, String vid, String name, String mobile, String pType, BaseHttpResponseCallback callback) {
        // All six fields are strings, so any of them may be left out by passing null.
        post(HttpUrl.PUSH_GATHER, params("cid", cid, "deviceType", deviceType, "vid", vid, "name", name, "mobile", mobile, "pType", pType), callback);
    }

    /* ---------------- 频道、资讯 ---------------- */

    public static void getChannel(BaseHttpResponseCallback callback) {
        get(HttpUrl.GET_CHANNEL, callback);
    }

    /**
     * Same GET pattern as getChannel, against the video channel URL constant.
     */
    public static void getVideoChannel(BaseHttpResponseCallback callback) {
        get(HttpUrl.GET_VIDEO_CHANNEL, callback);
    }

    public static void updateChannel(String channelIds, BaseHttpResponseCallback callback) {
        // The whole channel selection travels as one string field, channelIds.
        post(HttpUrl.UPDATE_CHANNEL, params("channelIds", channelIds), callback);
    }

    // 栏目（节点）列表
    public static void getChannelColumn(int channelId, int type, BaseHttpResponseCallback callback) {
        // Both values are ints, so channelId and type are always present.
        post(HttpUrl.LOCATION_COLUMN, params("channelId", channelId, "type", type), callback);
    }

    // 本地频道可选的城市列表
    public static void getLbsCityList(BaseHttpResponseCallback callback) {
        get(HttpUrl.LBS_SELECT_CITY_LIST, callback);
    }

    // 信息流：id 为频道（或定位频道）id，channelId 为栏目 id；publishTime、sort 为上一页最后一条的游标
    public static void getPtList(Integer id, Integer channelId, int pageNum, int pageSize, String adNum, String publishTime, Integer sort, BaseHttpResponseCallback callback) {
        // id, channelId and sort are Integers and vanish when null, while pageNum and pageSize are
        // always sent; e.g. a first page with publishTime and sort null sends only id, channelId,
        // pageNum, pageSize and adNum.
        post(HttpUrl.NEWS_LIST, params("id", id, "channelId", channelId, "pageNum", pageNum, "pageSize", pageSize, "adNum", adNum, "publishTime", publishTime, "sort", sort), callback);
    }

    /**
     * GET without fields.
     */
    public static void getBulletinToday(BaseHttpResponseCallback callback) {
        get(HttpUrl.BULLETIN_TODAY, callback);
    }

    public static void getVideoNewsList(String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // op is sent only when non-null; the paging ints always are.
        post(HttpUrl.VIDEO_CHANNEL, params("op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    /**
     * GET without fields.
     */
    public static void getAuthBot(BaseHttpResponseCallback callback) {
        get(HttpUrl.AUTH_BOT, callback);
    }

    /**
     * GET without fields.
     */
    public static void searchRecommend(BaseHttpResponseCallback callback) {
        get(HttpUrl.SEARCH_RECOMMEND, callback);
    }

    // type：1 资讯，2 视频
    public static void searchNew(String keyword, String type, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // type is a String here, so the code is sent as text rather than a number.
        post(HttpUrl.SEARCH_NEW_LIST, params("keyword", keyword, "type", type, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    /* ---------------- 新闻详情 ---------------- */

    // 云观点和百科
    public static void getNewsDetail(String cid, int type, BaseHttpResponseCallback callback) {
        // type is an int and always sent alongside cid.
        post(HttpUrl.NEWS_DETAIL, params("cid", cid, "type", type), callback);
    }

    public static void getNewsDetailRecommend(String cid, BaseHttpResponseCallback callback) {
        // cid is the only field.
        post(HttpUrl.DETAIL_RECOMMEND, params("cid", cid), callback);
    }

    public static void getNewsDetailCommentList(String nid, String lastNid, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // lastNid is dropped when null, so a request without it carries just nid and the paging
        // fields.
        post(HttpUrl.DETAIL_COMMEND, params("nid", nid, "lastNid", lastNid, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    // pId：回复的评论 id
    public static void postComment(String pId, String cid, int type, String content, BaseHttpResponseCallback callback) {
        // A null pId is simply omitted, leaving cid, type and content; a non-null one is sent
        // first in the field order.
        post(HttpUrl.POST_COMMENT, params("pId", pId, "cid", cid, "type", type, "content", content), callback);
    }

    public static void setGoodPraise(String cid, int type, BaseHttpResponseCallback callback) {
        // Sends the same two fields as collect, against the praise URL constant.
        post(HttpUrl.DETAIL_PRAISE, params("cid", cid, "type", type), callback);
    }

    // isCollect 为 true 时收藏（COLLECT），否则取消收藏（CANCLE_COLLECT）
    public static void collect(String cid, int type, boolean isCollect, BaseHttpResponseCallback callback) {
        // The flag picks only the URL constant; both branches send the identical cid and type
        // fields.
        post(isCollect ? HttpUrl.COLLECT : HttpUrl.CANCLE_COLLECT, params("cid", cid, "type", type), callback);
    }

    /* ---------------- 直播 ---------------- */

    public static void getLiveList(int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Paging ints only, always sent.
        post(HttpUrl.LIVE_VIDEO_LIST, params("pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void getForecastLiveList(int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Same fields as getLiveList, different URL constant.
        post(HttpUrl.FORECAST_LIVE_LIST, params("pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void getForecaseLiveDetail(long id, BaseHttpResponseCallback callback) {
        // id is a long, so it is always sent.
        post(HttpUrl.FORECAST_LIVE_DETAIL, params("id", id), callback);
    }

    public static void getLiveDetail(String liveId, BaseHttpResponseCallback callback) {
        // liveId is the only field and is dropped when null.
        post(HttpUrl.LIVE_DETAIL, params("liveId", liveId), callback);
    }

    public static void subscribeLive(String id, BaseHttpResponseCallback callback) {
        // id is a String here, unlike the long id of the forecast detail call.
        post(HttpUrl.SUBSCRIBE_LIVE, params("id", id), callback);
    }

    public static void startLive(String liveId, String videoType, BaseHttpResponseCallback callback) {
        // Either string may be omitted by passing null.
        post(HttpUrl.START_LIVE, params("liveId", liveId, "videoType", videoType), callback);
    }

    /* ---------------- 阳光问政 ---------------- */

    public static void getPlatformCategoryList(BaseHttpResponseCallback callback) {
        get(HttpUrl.SUNSHINE_NO_PLATFORM_CATEGORY_LIST, callback);
    }

    public static void getPlatformList(long typeId, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // typeId is a long and always sent together with the paging ints.
        post(HttpUrl.SUNSHINE_NO_PLATFORM_LIST, params("typeId", typeId, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    // 按关键字搜索平台
    public static void getSearchPlatformList(String keyword, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Shares the URL constant with getPlatformList but sends keyword instead of typeId; a null
        // keyword leaves only the two paging fields.
        post(HttpUrl.SUNSHINE_NO_PLATFORM_LIST, params("keyword", keyword, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void getSignPlatformList(int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Paging ints only.
        post(HttpUrl.SUNSHINE_NO_PLATFORM_SIGN_LIST, params("pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void getSignPlatformArticleList(int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Paging ints only.
        post(HttpUrl.SUNSHINE_NO_PLATFORM_SIGN_ARTICLE_LIST, params("pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void getPlatformTypeArticleList(long typeId, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // typeId is a long and always sent.
        post(HttpUrl.SUNSHINE_NO_PLATFORM_TYPE_ARTICLE_LIST, params("typeId", typeId, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    // 某个平台的文章
    public static void getPlatformArticleList(long platformId, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // platformId is a long and always sent.
        post(HttpUrl.SUNSHINE_NO_PLATFORM_ARTICLE_LIST, params("platformId", platformId, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    // signStatus：0 订阅，1 取消订阅（与列表中平台的 signStatus 同义：0 已订阅）
    public static void signPlatform(long platformId, int signStatus, BaseHttpResponseCallback callback) {
        // Both values are primitives, so platformId and signStatus are always present.
        post(HttpUrl.SUNSHINE_NO_PLATFORM_SIGN, params("platformId", platformId, "signStatus", signStatus), callback);
    }

    /* ---------------- 我的 ---------------- */

    public static void getUserInfo(BaseHttpResponseCallback callback) {
        // Null map: the request carries no form fields.
        post(HttpUrl.PERSONAL_DATA, null, callback);
    }

    // 参数名与 User 字段一致；sexString 为性别代码（0 男，1 女）
    public static void updateUserInfo(String vid, String uid, String headimgUrl, String nikeName, String description, String sexString, String birthday, String area, String addr, BaseHttpResponseCallback callback) {
        // Each of the nine string fields is dropped when null, so a field passed as null is left
        // out rather than sent empty.
        post(HttpUrl.UPDATE_PERSONAL_DATA, params("vid", vid, "uid", uid, "headimgUrl", headimgUrl, "nikeName", nikeName, "description", description, "sexString", sexString, "birthday", birthday, "area", area, "addr", addr), callback);
    }

    // 头像：headImg 为上传到 OSS 的对象名，应答 data 为头像地址
    public static void uploadImage(String uid, String headImg, BaseHttpResponseCallback callback) {
        // Both fields are strings and either may be omitted.
        post(HttpUrl.UPLOAD_USER_IMAGE, params("uid", uid, "headImg", headImg), callback);
    }

    // 文件上传，表单字段名 file
    public static void uploadImageFile(File file, BaseHttpResponseCallback callback) {
        // The file goes straight to postFile; params is not used and no other fields are added
        // here.
        OkHttpClientManager.getInstance().postFile(HttpUrl.UPLOAD_IMAGE_FILE, file, callback);
    }

    // OSS 上传凭证
    public static void getUploadOOsToken(String uid, BaseHttpResponseCallback callback) {
        // uid is the only field.
        post(HttpUrl.UPLOAD_FILE, params("uid", uid), callback);
    }

    public static void getMessageMark(BaseHttpResponseCallback callback) {
        // Null map, no fields.
        post(HttpUrl.MESSAGE_CONFIG_MARK, null, callback);
    }

    public static void getSysMsg(String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // op is dropped when null; paging ints always sent.
        post(HttpUrl.SYS_MSG, params("op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void deleteSysMsg(String id, BaseHttpResponseCallback callback) {
        // id is a String here and dropped when null.
        post(HttpUrl.SYS_MSG_DELETE, params("id", id), callback);
    }

    // 大V认证结果
    public static void approvalResult(String uid, String token, BaseHttpResponseCallback callback) {
        // uid and token are sent as form fields in addition to whatever headers the manager adds.
        post(HttpUrl.APPROVAL_RESULT, params("uid", uid, "token", token), callback);
    }

    public static void userSign(BaseHttpResponseCallback callback) {
        // Null map, no fields.
        post(HttpUrl.USER_SIGN, null, callback);
    }

    public static void getPointsDataList(String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Same op and paging shape as getSysMsg, against the points URL constant.
        post(HttpUrl.USER_MY_INTEGRAL, params("op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void getPointsTaskList(BaseHttpResponseCallback callback) {
        // Null map, no fields.
        post(HttpUrl.USER_MY_INTEGRAL_TASK, null, callback);
    }

    public static void requestIntelligentData(BaseHttpResponseCallback callback) {
        // Null map, no fields.
        post(HttpUrl.INTELLIGENT_PORTRAIT, null, callback);
    }

    public static void getRecWord(BaseHttpResponseCallback callback) {
        // Null map, no fields.
        post(HttpUrl.USER_GET_REC_WORD, null, callback);
    }

    public static void getWholeLife(BaseHttpResponseCallback callback) {
        // Null map, no fields.
        post(HttpUrl.WHOLE_LIFE, null, callback);
    }

    public static void buildCode(BaseHttpResponseCallback callback) {
        // Null map, no fields.
        post(HttpUrl.BUILD_CODE, null, callback);
    }

    public static void invitationCodeList(int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Paging ints only.
        post(HttpUrl.INVITATION_CODE, params("pageNum", pageNum, "pageSize", pageSize), callback);
    }

    // type：0 收藏（MY_COLLECT），1 阅读历史（READ_HISTORY）
    public static void getCollectList(String op, int type, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Only type 1 selects READ_HISTORY; 0 and any other value go to MY_COLLECT, e.g. type 2
        // also hits MY_COLLECT, and type itself is still sent as a field.
        post(type == 1 ? HttpUrl.READ_HISTORY : HttpUrl.MY_COLLECT, params("op", op, "type", type, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    // ids 以逗号分隔
    public static void delCollctItem(String ids, BaseHttpResponseCallback callback) {
        // The ids string is passed through as given; nothing here splits or checks it.
        post(HttpUrl.DEL_COLLECT, params("ids", ids), callback);
    }

    public static void deleteHistory(String ids, BaseHttpResponseCallback callback) {
        // Same single ids field as delCollctItem, against the history URL constant.
        post(HttpUrl.DEL_HISTORY, params("ids", ids), callback);
    }

    // 清空阅读历史
    public static void clearAll(String uid, String token, BaseHttpResponseCallback callback) {
        // uid and token are form fields here, sent alongside the request headers.
        post(HttpUrl.CLEAR_ALL, params("uid", uid, "token", token), callback);
    }

    public static void getSpeechComment(int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Paging ints only.
        post(HttpUrl.MY_SPEECH_NEWS, params("pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void deleteComment(String ids, BaseHttpResponseCallback callback) {
        // ids is one string field, passed through unchanged.
        post(HttpUrl.DELETE_COMMENT, params("ids", ids), callback);
    }

    public static void clearComment(BaseHttpResponseCallback callback) {
        // Null map, no fields.
        post(HttpUrl.CLEAR_COMMENT, null, callback);
    }

    public static void getSpeechDynamic(String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // op dropped when null; paging ints always sent.
        post(HttpUrl.MY_SPEECH_DYNAMIC, params("op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void deleteSpeechDynamicComment(long id, BaseHttpResponseCallback callback) {
        // id is a long, so it is always sent.
        post(HttpUrl.DELETE_COMMENT_DYNAMIC, params("id", id), callback);
    }

    // 扫码登录 PC 端
    public static void LoginQrCode(String sign, BaseHttpResponseCallback callback) {
        // sign is the only field and is dropped when null.
        post(HttpUrl.LOGIN_QRCODE, params("sign", sign), callback);
    }

    /* ---------------- 账号：验证码、登录、绑定 ---------------- */

    public static void imgCode(String uid, BaseHttpResponseCallback callback) {
        // Asks by uid, whereas imgCodeV2 asks by mobile.
        post(HttpUrl.IMG_CODE, params("uid", uid), callback);
    }

    public static void imgCodeV2(String mobile, BaseHttpResponseCallback callback) {
        // mobile is the only field.
        post(HttpUrl.IMG_CODE_V2, params("mobile", mobile), callback);
    }

    public static void imgCodeCheck(String mobile, String imgCode, BaseHttpResponseCallback callback) {
        // Both strings are optional at this layer; a null imgCode is simply not sent.
        post(HttpUrl.IMAGE_CODE_CHECK_V2, params("mobile", mobile, "imgCode", imgCode), callback);
    }

    public static void mobileCode(String mobile, BaseHttpResponseCallback callback) {
        // mobile is the only field.
        post(HttpUrl.MOBLIE_CODE, params("mobile", mobile), callback);
    }

    public static void mobileCodeV2(String mobile, BaseHttpResponseCallback callback) {
        // Same single field as mobileCode, against the V2 URL constant.
        post(HttpUrl.MOBLIE_CODE_V2, params("mobile", mobile), callback);
    }

    // 短信发送频率检查
    public static void warnCheck(String mobile, BaseHttpResponseCallback callback) {
        // mobile is the only field.
        post(HttpUrl.WARN_CHECK_V2, params("mobile", mobile), callback);
    }

    public static void isRegisterPhone(String mobile, BaseHttpResponseCallback callback) {
        // mobile is the only field.
        post(HttpUrl.IS_REGISTER_MOBILE, params("mobile", mobile), callback);
    }

    public static void registerPhone(String mobile, String mobileCheckCode, String imgCheckCode, String vid, String uid, BaseHttpResponseCallback callback) {
        // All five fields are strings, each dropped when null.
        post(HttpUrl.PHONE_REGISTER, params("mobile", mobile, "mobileCheckCode", mobileCheckCode, "imgCheckCode", imgCheckCode, "vid", vid, "uid", uid), callback);
    }

    public static void loginPassword(String mobile, String password, String vid, BaseHttpResponseCallback callback) {
        // A null vid leaves just mobile and password.
        post(HttpUrl.MOBILE_PASSWORD_LOGIN, params("mobile", mobile, "password", password, "vid", vid), callback);
    }

    public static void loginPhone(String mobile, String code, String inviteCode, BaseHttpResponseCallback callback) {
        // inviteCode is dropped when null, so a login without one sends only mobile and code.
        post(HttpUrl.PHONE_LOGIN_V2, params("mobile", mobile, "code", code, "inviteCode", inviteCode), callback);
    }

    // type：第三方平台
    public static void loginOpenId(String openId, String type, String vid, String headImg, String nickName, BaseHttpResponseCallback callback) {
        // headImg and nickName may be null, in which case only the remaining fields are sent.
        post(HttpUrl.BY_OPENID_LOGIN, params("openId", openId, "type", type, "vid", vid, "headImg", headImg, "nickName", nickName), callback);
    }

    // 开启指纹登录时为当前用户取指纹登录码
    public static void getFingerprintCode(BaseHttpResponseCallback callback) {
        // Null map; the current user is identified only by what the manager adds.
        post(HttpUrl.LOGIN_FINGERPRINT_GET_CODE, null, callback);
    }

    public static void loginFingerprint(String mobile, String fingerprintCode, BaseHttpResponseCallback callback) {
        // Both fields are strings and each is dropped when null.
        post(HttpUrl.LOGIN_FINGERPRINT, params("mobile", mobile, "fingerprintCode", fingerprintCode), callback);
    }

    public static void setPassword(String oldPassword, String password, BaseHttpResponseCallback callback) {
        // A null oldPassword is omitted, leaving only the new password field.
        post(HttpUrl.MOBILE_SET_PWD, params("oldPassword", oldPassword, "password", password), callback);
    }

    public static void resetPassword(String mobile, String password, String smsCode, BaseHttpResponseCallback callback) {
        // All three strings are optional at this layer.
        post(HttpUrl.MOBILE_RESET_PWD, params("mobile", mobile, "password", password, "smsCode", smsCode), callback);
    }

    // 更换手机：校验原手机号
    public static void originPhone(String mobile, String uid, BaseHttpResponseCallback callback) {
        // mobile and uid, each dropped when null.
        post(HttpUrl.ORIGIN_PHONE, params("mobile", mobile, "uid", uid), callback);
    }

    public static void checkCode(String uid, String mobile, String imgCheckCode, String mobileCheckCode, BaseHttpResponseCallback callback) {
        // Four string fields, sent in the order uid, mobile, imgCheckCode, mobileCheckCode.
        post(HttpUrl.CHECK_CHECKCODE, params("uid", uid, "mobile", mobile, "imgCheckCode", imgCheckCode, "mobileCheckCode", mobileCheckCode), callback);
    }

    public static void updatePhone(String mobile, String uid, String vid, String imgCheckCode, String mobileCheckCode, BaseHttpResponseCallback callback) {
        // Five string fields, each dropped when null.
        post(HttpUrl.UPDATE_MOBLIE, params("mobile", mobile, "uid", uid, "vid", vid, "imgCheckCode", imgCheckCode, "mobileCheckCode", mobileCheckCode), callback);
    }

    // 第三方账号绑定手机号（邀请码可空）
    public static void bindingPhone(String inviteCode, String openId, String mobile, String imgCheckCode, String mobileCheckCode, String uid, String otherCode, BaseHttpResponseCallback callback) {
        // Seven string fields, each dropped when null, so a missing inviteCode never reaches the
        // request.
        post(HttpUrl.BINDING_MOBLIE, params("inviteCode", inviteCode, "openId", openId, "mobile", mobile, "imgCheckCode", imgCheckCode, "mobileCheckCode", mobileCheckCode, "uid", uid, "otherCode", otherCode), callback);
    }

    // type：第三方平台代码
    public static void bindOther(String openId, String type, String vid, String uid, BaseHttpResponseCallback callback) {
        // Four string fields, each optional.
        post(HttpUrl.BIND_OTHER, params("openId", openId, "type", type, "vid", vid, "uid", uid), callback);
    }

    public static void unbindOther(String openId, String type, BaseHttpResponseCallback callback) {
        // Sends the same openId and type pair that bindOther sends, without vid or uid.
        post(HttpUrl.UNBIND_OTHER, params("openId", openId, "type", type), callback);
    }

    /* ---------------- 爆料 ---------------- */

    public static void addBroke(String title, String content, String mobile, String imageUrl, BaseHttpResponseCallback callback) {
        // imageUrl is dropped when null, so a report without pictures sends only title, content
        // and mobile.
        post(HttpUrl.BROKE_ADD, params("title", title, "content", content, "mobile", mobile, "imageUrl", imageUrl), callback);
    }

    // 爆料图片，表单字段名 file
    public static void uploadImages(File file, BaseHttpResponseCallback callback) {
        // Same postFile path as uploadImageFile, against the report upload URL constant.
        OkHttpClientManager.getInstance().postFile(HttpUrl.BROKE_UPPLOAD, file, callback);
    }

    public static void getBrokeList(int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Paging ints only.
        post(HttpUrl.BROKE_LIST, params("pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void getBrokeDetail(int id, BaseHttpResponseCallback callback) {
        // id is an int, so it is always sent.
        post(HttpUrl.BROKE_DETAIL, params("id", id), callback);
    }

    /* ---------------- 大V动态 ---------------- */

    public static void getDynamicDetail(long dynamicId, long dakaId, BaseHttpResponseCallback callback) {
        // Both ids are longs and always sent.
        post(HttpUrl.DYNAMIC_DETAIL, params("dynamicId", dynamicId, "dakaId", dakaId), callback);
    }

    public static void getDynamicCommentList(long dynamicId, String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // dynamicId and paging always sent; op dropped when null.
        post(HttpUrl.BIG_SHOT_COMMENT, params("dynamicId", dynamicId, "op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void dynamicComment(long dynamicId, String uid, String comment, BaseHttpResponseCallback callback) {
        // dynamicId always sent; uid and comment each dropped when null.
        post(HttpUrl.DYNAMIC_COMMENT, params("dynamicId", dynamicId, "uid", uid, "comment", comment), callback);
    }

    // 点赞
    public static void dynamicFabulous(long dynamicId, String uid, BaseHttpResponseCallback callback) {
        // dynamicId always sent, uid only when non-null.
        post(HttpUrl.DYNAMIC_FABULOUS, params("dynamicId", dynamicId, "uid", uid), callback);
    }

    public static void collectDynamic(long dynamicId, String uid, String content, String nickName, BaseHttpResponseCallback callback) {
        // Four fields in the order dynamicId, uid, content, nickName.
        post(HttpUrl.COLLECT_DYNAMIC, params("dynamicId", dynamicId, "uid", uid, "content", content, "nickName", nickName), callback);
    }

    public static void cancelCollectDynamic(long dynamicId, String uid, String content, String nickName, BaseHttpResponseCallback callback) {
        // Sends exactly the same fields as collectDynamic; only the URL constant differs.
        post(HttpUrl.CANCEL_COLLECT_DYNAMIC, params("dynamicId", dynamicId, "uid", uid, "content", content, "nickName", nickName), callback);
    }

    public static void followBig(String uid, long dakaId, BaseHttpResponseCallback callback) {
        // dakaId is a long and always sent.
        post(HttpUrl.FOLLOW_BIG_SHOT, params("uid", uid, "dakaId", dakaId), callback);
    }

    public static void cancelFollowBig(String uid, long dakaId, BaseHttpResponseCallback callback) {
        // Same two fields as followBig, against the cancel URL constant.
        post(HttpUrl.CANCEL_FOLLOW_BIG_SHOT, params("uid", uid, "dakaId", dakaId), callback);
    }

    /* ---------------- 社区 ---------------- */

    public static void connmuityIsCreate(BaseHttpResponseCallback callback) {
        // Null map, no fields.
        post(HttpUrl.COMMUNITY_IS_CREATE, null, callback);
    }

    public static void getMyCommunity(BaseHttpResponseCallback callback) {
        // Shares MY_COMMUNITYT_LIST with getMyCommunityList but sends no fields at all.
        post(HttpUrl.MY_COMMUNITYT_LIST, null, callback);
    }

    // 推荐社区，op 为 "1" 时从第一页刷新
    public static void getRecommendCommunityList(String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // op dropped when null; paging ints always sent.
        post(HttpUrl.RECOMMEND_COMMUNITYT_LIST, params("op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    // 我加入的社区列表（分页）
    public static void getMyCommunityList(String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Same URL constant as getMyCommunity, here with op and paging fields.
        post(HttpUrl.MY_COMMUNITYT_LIST, params("op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    // 附近社区，按经纬度由近到远
    public static void getNearCommunityList(double latitude, double longitude, String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // latitude and longitude are doubles and always sent, latitude first here unlike the other
        // coordinate calls in this class.
        post(HttpUrl.NEAR_COMMUNITYT_LIST, params("latitude", latitude, "longitude", longitude, "op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void getCommunityTypeList(BaseHttpResponseCallback callback) {
        // Null map, no fields.
        post(HttpUrl.COMMUNITYT_TYPE_LIST, null, callback);
    }

    public static void createCommunity(String imageUrl, String name, String address, int type, String description, double longitude, double latitude, BaseHttpResponseCallback callback) {
        // type, longitude and latitude are primitives and always sent; the four strings are each
        // optional.
        post(HttpUrl.CRREATE_COMMUNITYT, params("imageUrl", imageUrl, "name", name, "address", address, "type", type, "description", description, "longitude", longitude, "latitude", latitude), callback);
    }

    public static void getCommunityInfo(long id, BaseHttpResponseCallback callback) {
        // id is a long and always sent.
        post(HttpUrl.COMMUNITYT_INFO, params("id", id), callback);
    }

    public static void getCommunityJoin(long id, BaseHttpResponseCallback callback) {
        // Same single id field as getCommunityInfo, against the join URL constant.
        post(HttpUrl.COMMUNITYT_JOIN, params("id", id), callback);
    }

    public static void getCommunityOut(long id, BaseHttpResponseCallback callback) {
        // Same single id field, against the leave URL constant.
        post(HttpUrl.COMMUNITYT_OUT, params("id", id), callback);
    }

    public static void getCommunityMemberList(long communityId, String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // communityId and paging always sent; op only when non-null.
        post(HttpUrl.COMMUNITYT_MEMBER_LIST, params("communityId", communityId, "op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void connmuityDeleteMember(String userId, BaseHttpResponseCallback callback) {
        // userId is the only field.
        post(HttpUrl.COMMUNITY_DELETE_MEMBER, params("userId", userId), callback);
    }

    // 入社申请列表
    public static void getCommunityDynamicApplyList(long communityId, String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // Same field shape as getCommunityMemberList, against the application list URL constant.
        post(HttpUrl.APPLY_COMMUNITY_LIST, params("communityId", communityId, "op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void applyCommunityApproval(String userId, String status, BaseHttpResponseCallback callback) {
        // Both fields are strings; a null status is not sent.
        post(HttpUrl.APPLY_COMMUNITY_APPROVAL, params("userId", userId, "status", status), callback);
    }

    public static void applyCommunityDel(String userId, BaseHttpResponseCallback callback) {
        // userId is the only field.
        post(HttpUrl.APPLY_COMMUNITY_DEL, params("userId", userId), callback);
    }

    public static void getCommunityDynamicList(long communityId, String op, int pageNum, String status, int pageSize, BaseHttpResponseCallback callback) {
        // status sits between pageNum and pageSize in both the signature and the field order, and
        // is dropped when null.
        post(HttpUrl.COMMUNITYT_DYNAMIC_LIST, params("communityId", communityId, "op", op, "pageNum", pageNum, "status", status, "pageSize", pageSize), callback);
    }

    public static void pushDynamic(long communityId, String content, String imgUrl, BaseHttpResponseCallback callback) {
        // imgUrl is dropped when null, so a text-only post sends just communityId and content.
        post(HttpUrl.PUSH_DYNAMIC, params("communityId", communityId, "content", content, "imgUrl", imgUrl), callback);
    }

    public static void getCommuntiyDynamicDetail(long id, BaseHttpResponseCallback callback) {
        // id is a long and always sent.
        post(HttpUrl.COMMUNITY_DYNAMIC_DETAIL, params("id", id), callback);
    }

    public static void deleteCommuntiyDynamic(long id, BaseHttpResponseCallback callback) {
        // Same single id field as the detail call, against the delete URL constant.
        post(HttpUrl.DELETE_COMMUNITY_DYNAMIC, params("id", id), callback);
    }

    public static void getCommunityDynamicCommentList(long dynamicId, String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // dynamicId and paging always sent; op only when non-null.
        post(HttpUrl.COMMUNITY_DYNAMIC_COMMENT_LIST, params("dynamicId", dynamicId, "op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void communityDynamicComment(long dynamicId, String comment, BaseHttpResponseCallback callback) {
        // dynamicId always sent; comment dropped when null.
        post(HttpUrl.COMMUNITY_DYNAMIC_COMMENT, params("dynamicId", dynamicId, "comment", comment), callback);
    }

    /* ---------------- 社区活动 ---------------- */

    public static void getActivismTypeList(BaseHttpResponseCallback callback) {
        // Null map, no fields.
        post(HttpUrl.ACITIVISM_TYPE_LIST, null, callback);
    }

    public static void getCommunityActivismList(String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // op dropped when null; paging ints always sent.
        post(HttpUrl.COMMUNITYT_ACTIVISM_LIST, params("op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void getCommunityInfoActivismList(long communityId, String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // communityId and paging always sent; op only when non-null.
        post(HttpUrl.COMMUNITYT_INFO_ACTIVISM_LIST, params("communityId", communityId, "op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    // imageUrl：活动封面；html：活动介绍；overTime：报名截止时间；classId：活动类型
    public static void connmuityAcitivismCreate(String imageUrl, String title, String html, String startTime, String endTime, String overTime, String place, int classId, BaseHttpResponseCallback callback) {
        // classId is an int and always sent; the seven string fields are each dropped when null.
        post(HttpUrl.COMMUNITY_ACITIVISM_CREATE, params("imageUrl", imageUrl, "title", title, "html", html, "startTime", startTime, "endTime", endTime, "overTime", overTime, "place", place, "classId", classId), callback);
    }

    public static void connmuityAcitivismEdit(long id, String html, BaseHttpResponseCallback callback) {
        // id always sent; html dropped when null.
        post(HttpUrl.COMMUNITY_ACITIVISM_EDIT, params("id", id, "html", html), callback);
    }

    // 活动介绍 html
    public static void connmuityDetailHtml(long id, BaseHttpResponseCallback callback) {
        // id is the only field.
        post(HttpUrl.COMMUNITY_DETAIL_HTML, params("id", id), callback);
    }

    public static void getCommunityAcitvismDetail(long id, BaseHttpResponseCallback callback) {
        // Uses the COMMUNITY_DETAIL URL constant with the single id field.
        post(HttpUrl.COMMUNITY_DETAIL, params("id", id), callback);
    }

    public static void getCommunityInfoCommentList(long id, String op, int pageNum, int pageSize, BaseHttpResponseCallback callback) {
        // id and paging always sent; op only when non-null.
        post(HttpUrl.COMMUNITY_DETAIL_COMMUNITY, params("id", id, "op", op, "pageNum", pageNum, "pageSize", pageSize), callback);
    }

    public static void connmuityActivismComment(long id, String comment, BaseHttpResponseCallback callback) {
        // id always sent; comment dropped when null.
        post(HttpUrl.COMMUNITY_ACITIVISM_COMMETN, params("id", id, "comment", comment), callback);
    }

    public static void getCommunityDetailJoin(long id, long communityId, BaseHttpResponseCallback callback) {
        // Both ids are longs, so both are always sent.
        post(HttpUrl.COMMUNITY_DETAIL_JOIN, params("id", id, "communityId", communityId), callback);
    }

    public static void getCommunityDetailCancelJoin(long id, BaseHttpResponseCallback callback) {
        // Only the activity id is sent, without communityId.
        post(HttpUrl.COMMUNITY_DETAIL_CANCEL_JOIN, params("id", id), callback);
    }

    // 取消活动，message 为取消原因
    public static void cancelConnmuityDetail(long id, String message, BaseHttpResponseCallback callback) {
        // id always sent; message dropped when null, so a cancel without a reason sends id alone.
        post(HttpUrl.CANCEL_COMMUNITY_DETAIL, params("id", id, "message", message), callback);
    }
}
