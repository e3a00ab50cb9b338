/*
 * Holds, as public string constants, the full addresses of the server endpoints this client calls,
 * each built once when the class is initialized. A base address, URL, comes from the system
 * property "jinantimes.server", or from the formal host when that property is absent. Most
 * endpoints append the service prefix TITLE and a path. Others name their own service prefix
 * instead, such as "c-live", "quanc-daka", "quanc-community", "c-appkeeper" or a literal
 * "c-userportal". The same property also replaces both cloud storage addresses, so setting it
 * sends those to the endpoint host as well. There are no methods; callers only read fields.
 */
package com.jaltalor.jinantimes.http;

/**
 * Static fields are initialized in the order they are written. A field whose initializer names URL
 * by its simple name before URL's own declaration is an illegal forward reference and will not
 * compile, so every address built from URL has to stay below it.
 */
public class HttpUrl {

    /**
     * Holds the same text as TITLE_FORMAL, so the debug and formal setups share one service prefix
     * and differ only in the host part.
     */
    public static final String TITLE_DEBUG = "c-userportal";
    /**
     * Ends with a slash, like URL_FORMAL. The endpoint constants put nothing between URL and their
     * prefix, so a base without that trailing slash would run the host and the prefix together.
     */
    public static final String URL_DEBUG = "https://b-app.newsportal.example/";

    public static final String TITLE_FORMAL = "c-userportal";
    public static final String URL_FORMAL = "https://app.newsportal.example/";

    /**
     * 阿里云分割
     */

    public static final String stsServer = System.getProperty("jinantimes.server", "https://sts.aliyuncs.com");
    /**
     * Neither this nor stsServer is built from URL, so switching TITLE and URL between debug and
     * formal leaves both unchanged. Like URL, both follow the setting "jinantimes.server" when it is given.
     */
    public static final String endpoint = System.getProperty("jinantimes.server", "https://oss-cn-qingdao.aliyuncs.com");

    /**
     * To switch environment, point TITLE and URL at the DEBUG pair together. TITLE is a
     * compile-time constant, copied into every class that reads it. URL is read at start-up from
     * the system property "jinantimes.server" (e.g. the stand-in server's "http://127.0.0.1:PORT/"),
     * falling back to URL_FORMAL; it is no constant, so readers always see the value chosen here.
     */
    public static final String TITLE = TITLE_FORMAL;
    /**
     * System.getProperty runs only once, during class initialization, so the property must be set
     * before anything first reads a non-constant field of this class, for example with
     * -Djinantimes.server=... at launch. Setting it later changes neither URL nor any address
     * built from it. Any value given this way should end with "/", for the same reason as the
     * built-in bases.
     */
    public static final String URL = System.getProperty("jinantimes.server", URL_FORMAL);

    /**
     * 获取页面中的广告加点击量
     */
    public static final String AD_CLICK = URL + TITLE + "/news/ad/click";
    /**
     * 开屏页
     */
    public static final String START_PAGE = URL + TITLE + "/news/ad/startup";
    /**
     * 网站底部 关于我们
     */
    public static final String ABOUT_US = URL + TITLE + "/jnsb/news_detail/about.html";

    /**
     * 网站底部 用户协议
     */
    public static final String USER_AGREEMENT = URL + TITLE + "/jnsb/news_detail/agreement.html";

    /**
     * 网站底部 问立场
     */
    public static final String ASK = URL + TITLE + "/jnsb/news_detail/index.html?v=5";

    public static final String LOCATION_CHANNEL = URL + TITLE + "/news/channel/get_area_channel";

    //频道(栏目)
    public static final String GET_CHANNEL = URL + TITLE + "/news/channel/get_list_data_parent";
    //视频频道
    public static final String GET_VIDEO_CHANNEL = URL + TITLE + "/channel/channelList";
    //定位获取的栏目
    public static final String LOCATION_COLUMN = URL + TITLE + "/news/channel/get_list_node_parent";
    //城市选择列表
    public static final String LBS_SELECT_CITY_LIST = URL + TITLE + "/news/channel/lbsList";

    /**
     * 获取图片验证码
     */
    public static final String IMG_CODE = URL + TITLE + "/captcha/get_img_code";
    /**
     * 获取图片验证码V2
     */
    public static final String IMG_CODE_V2 = URL + TITLE + "/captchaV2/get_img_code";
    /**
     * 获取输入图片验证吗
     */
    public static final String IMAGE_CODE_CHECK_V2 = URL + TITLE + "/captchaV2/img_code_check";
    /**
     * 获取手机验证码
     */
    public static final String MOBLIE_CODE = URL + TITLE + "/captcha/get_mobile_code";
    /**
     * 获取手机验证码V2
     */
    public static final String MOBLIE_CODE_V2 = URL + TITLE + "/captchaV2/get_mobile_code";
    /**
     * 获取手机验证码轰炸判断
     */
    public static final String WARN_CHECK_V2 = URL + TITLE + "/captchaV2/warn_check";
    /**
     * 匿名登录
     */
    public static final String ANONYMOUS_LOGIN = URL + TITLE + "/login/by_visitor";
    /**
     * 获取用户名是已经注册
     */
    public static final String IS_REGISTER_MOBILE = URL + TITLE + "/ac/reg/mobile_is_register";
    /**
     * 手机号注册
     */
    public static final String PHONE_REGISTER = URL + TITLE + "/ac/reg/by_mobile";
    /**
     * 手机(邀请)注册
     */
    public static final String PHONE_REGISTER_INVITATION = URL + TITLE + "/ac/reg/invitation_register";
    /**
     * 邀请码列表
     */
    public static final String INVITATION_CODE = URL + TITLE + "/user/invitation_list";
    /**
     * 生成邀请码
     */
    public static final String BUILD_CODE = URL + TITLE + "/user/build_code";
    /**
     * 校验验证码
     */
    public static final String CHECK_CHECKCODE = URL + TITLE + "/user/check_checkcode";
    /**
     * 绑定其他
     */
    public static final String BIND_OTHER = URL + TITLE + "/user/bind_other";
    /**
     * 解绑其他
     */
    public static final String UNBIND_OTHER = URL + TITLE + "/user/unbind_other";
    /**
     * 设置密码
     */
    public static final String MOBILE_SET_PWD = URL + TITLE + "/loginV2/set_pwd";
    /**
     * 重置密码
     */
    public static final String MOBILE_RESET_PWD = URL + TITLE + "/loginV2/reset_pwd";
    /**
     * 手机号 + 密码 登录
     */
    public static final String MOBILE_PASSWORD_LOGIN = URL + TITLE + "/loginV2/by_mobile_pwd";
    /**
     * 手机号 + 验证码 登录
     */
    public static final String PHONE_LOGIN_V2 = URL + TITLE + "/loginV2/by_mobile";
    /**
     * openId 登录
     */
    public static final String BY_OPENID_LOGIN = URL + TITLE + "/login/by_other";

    /**
     * 上传token获取
     */
    public static final String UPLOAD_FILE = URL + TITLE + "/user/get_upload_token";

    /**
     * 获取添加评论列表
     */
    public static final String DETAIL_COMMEND = URL + TITLE + "/news/comment/list";

    /**
     * 详情页面点赞
     */
    public static final String DETAIL_PRAISE = URL + TITLE + "/news/like/click";

    /**
     * 详情页面推荐
     */
    public static final String DETAIL_RECOMMEND = URL + TITLE + "/news/show_list";

    /**
     * 评论提交
     */
    public static final String POST_COMMENT = URL + TITLE + "/news/comment/write";

    /**
     * 显示默认banner列表
     */
    public static final String NEWS_LIST = URL + TITLE + "/news/newsListV2";

    /**
     * 图片上传
     */
    public static final String UPLOAD_IMAGE = URL + TITLE + "/user/upload_image";

    /**
     * 推送收件箱注册
     */
    public static final String PUSH_GATHER = URL + TITLE + "/mpush/news_collect";

    /**
     * 阿里云推送设备注册
     */
    public static final String ALIBABA_CLOUD_PUSH_REGISTER = URL + TITLE + "/device/registe";

    /**
     * 早晚公告
     */
    public static final String BULLETIN_TODAY = URL + TITLE + "/news/dailyList";
    /**
     * 直播详情
     */
    public static final String LIVE_DETAIL = URL + "c-live" + "/audience/live/detail";
    /**
     * 添加收藏
     */
    public static final String COLLECT = URL + TITLE + "/news/add_collect";
    /**
     * 上传头像
     */
    public static final String UPLOAD_USER_IMAGE = URL + TITLE + "/user/upload_image";
    /**
     * 上传头像
     */
    public static final String UPLOAD_IMAGE_FILE = URL + TITLE + "/user/image_uplaod";
    /**
     * 个人资料
     */
    public static final String PERSONAL_DATA = URL + TITLE + "/user/personal_data";

    /**
     * The addresses from here to the next blank line all use URL + TITLE, so they move with both
     * the host and the prefix when the environment pair is switched.
     */
    public static final String CANCLE_COLLECT = URL + TITLE + "/news/del_collect";
    public static final String WHOLE_LIFE = URL + TITLE + "/news/whole/life";
    public static final String NEWS_LIST_RELATE = URL + TITLE + "/news/relate";
    public static final String CLEAR_COMMENT = URL + TITLE + "/news/clearMySpeak";
    public static final String MY_SPEECH = URL + TITLE + "/news/my_speak";
    /**
     * Holds exactly the same string as MY_SPEECH, so either name reaches the same news path.
     * MY_SPEECH_VIDEO differs only by the "video_" part of its last segment.
     */
    public static final String MY_SPEECH_NEWS = URL + TITLE + "/news/my_speak";
    public static final String MY_SPEECH_VIDEO = URL + TITLE + "/news/video_my_speak";
    public static final String READ_HISTORY = URL + TITLE + "/news/history_list";
    public static final String DEL_HISTORY = URL + TITLE + "/news/del_history";
    public static final String MY_COLLECT = URL + TITLE + "/news/collect_list";
    public static final String CLEAR_ALL = URL + TITLE + "/news/empty_history";
    /**
     * OUT_LOGIN and LOGIN_OUT below are built from identical parts and hold equal strings.
     */
    public static final String OUT_LOGIN = URL + TITLE + "/login/login_out";
    /**
     * Writes the prefix out in full instead of using TITLE. The result equals URL + TITLE +
     * "/user/invitation_bind_phone" only while TITLE is "c-userportal", and it would not follow a
     * change to TITLE.
     */
    public static final String BINDING_MOBLIE = URL + "c-userportal/user/invitation_bind_phone";
    public static final String GET_HOTWORD = URL + TITLE + "/news/hotword/get_hotword";
    public static final String USER_MY_INTEGRAL = URL + TITLE + "/user/my_integral";
    public static final String USER_SIGN = URL + TITLE + "/user/user_sign";
    public static final String USER_GET_REC_WORD = URL + TITLE + "/user/get_rec_word";
    public static final String UPDATE_MOBLIE = URL + TITLE + "/user/update_mobile";
    public static final String ORIGIN_PHONE = URL + TITLE + "/user/origin_mobile";
    public static final String LOGIN_OUT = URL + TITLE + "/login/login_out";
    public static final String NEWS_DETAIL_CLOUD = URL + TITLE + "/news/get_word_cloud";
    public static final String NEWS_DETAIL = URL + TITLE + "/news/otherDetail";
    /**
     * Puts the channel path straight under the prefix, as GET_VIDEO_CHANNEL does, rather than
     * under /news/channel/ like the other channel addresses.
     */
    public static final String UPDATE_CHANNEL = URL + TITLE + "/channel/updateUserChannel";
    public static final String SEARCH_RECOMMEND = URL + TITLE + "/news/relate_list";
    public static final String SEARCH_NEW_LIST = URL + TITLE + "/news/search";
    public static final String SYS_MSG = URL + TITLE + "/news/sys/msg_list";
    public static final String SYS_MSG_DELETE = URL + TITLE + "/news/sys/msg_del";
    public static final String MESSAGE_CONFIG_MARK = URL + TITLE + "/news/sys/msg_config";
    public static final String GET_OTHERVALUE = URL + TITLE + "/news/get_othervalue";
    public static final String APP_CONFIG_SWITCH = URL + TITLE + "/news/get_switch";

    /**
     * Same URL + TITLE scheme as the block above. The blank line only separates the two groups and
     * does not change how they are built.
     */
    public static final String UPDATE_PERSONAL_DATA = URL + TITLE + "/user/update_personal_data";
    public static final String GET_CITY_AREA = URL + TITLE + "/user/get_city_area";
    public static final String DEL_COLLECT = URL + TITLE + "/news/delete_news_collect";
    public static final String LOGIN_FINGERPRINT_GET_CODE = URL + TITLE + "/login/get_fingerprint_code";
    public static final String LOGIN_FINGERPRINT = URL + TITLE + "/login/by_fingerprint";
    public static final String VIDEO_CHANNEL = URL + TITLE + "/news/video/list_news_channel";
    public static final String SEARCH_VIDEO_LIST = URL + TITLE + "/news/search/video/list";
    /**
     * Skips TITLE and targets the c-appkeeper service on the same host. REGISTER further down
     * names that same service the same way.
     */
    public static final String CHECKOUT_VERSION = URL + "c-appkeeper/start";
    /**
     * The daka addresses from here use the quanc-daka prefix written in full. They carry no TITLE,
     * so switching environments changes only their host.
     */
    public static final String MY_SPEECH_DYNAMIC = URL + "quanc-daka/daka/dinfo/my_speak";
    public static final String DELETE_COMMENT_DYNAMIC = URL + "quanc-daka/daka/dinfo/my_speak/del";
    public static final String DYNAMIC_DETAIL = URL + "quanc-daka/daka/dinfo/dinfo_detail";
    public static final String CHECK_QR_CODE = URL + "quanc-daka/daka/user/qrcode_scan";
    public static final String LOGIN_QRCODE = URL + "quanc-daka/daka/user/qrcode_login";
    public static final String DYNAMIC_COMMENT = URL + "quanc-daka/daka/dinfo/create_dinfo_views";
    public static final String DYNAMIC_FABULOUS = URL + "quanc-daka/daka/dinfo/praise";
    public static final String COLLECT_DYNAMIC = URL + "quanc-daka/daka/dinfo/collect";
    public static final String CANCEL_COLLECT_DYNAMIC = URL + "quanc-daka/daka/dinfo/cancel_collect";
    /**
     * Like the other quanc-daka paths, this one has no leading slash because URL already supplies
     * it.
     */
    public static final String BIG_SHOT_COMMENT = URL + "quanc-daka/daka/dinfo/dinfo_views_list";

    /**
     * Returns to the TITLE prefix, unlike the quanc-daka addresses around it.
     */
    public static final String DELETE_COMMENT = URL + TITLE + "/news/delete_my_views";

    /**
     * 大V相关
     **/
    public static final String APPLY_BIGSHOT = URL + "quanc-daka/daka/user/apply";
    /**
     * Continues the quanc-daka user group begun with APPLY_BIGSHOT. These paths sit under
     * daka/user rather than daka/dinfo.
     */
    public static final String APPROVAL_RESULT = URL + "quanc-daka/daka/user/approval_result";
    public static final String CANCEL_FOLLOW_BIG_SHOT = URL + "quanc-daka/daka/user/cancel_attention";
    public static final String FOLLOW_BIG_SHOT = URL + "quanc-daka/daka/user/attention_daka";


    /**
     * 活动相关
     */
    public static final String COMMUNITYT_ACTIVISM_LIST = URL + "quanc-community/activity/list/all";
    /**
     * The activity addresses share the quanc-community/activity prefix on the base host. Like the
     * daka group, they do not depend on TITLE.
     */
    public static final String COMMUNITYT_INFO_ACTIVISM_LIST = URL + "quanc-community/activity/list/by_community_id";
    public static final String COMMUNITY_ACITIVISM_EDIT = URL + "quanc-community/activity/description/edit";
    public static final String COMMUNITY_ACITIVISM_CREATE = URL + "quanc-community/activity/add";
    public static final String COMMUNITY_ACITIVISM_COMMETN = URL + "quanc-community/activity/comment";
    public static final String COMMUNITY_DETAIL = URL + "quanc-community/activity/detail";
    public static final String COMMUNITY_DETAIL_COMMUNITY = URL + "quanc-community/activity/comment_list";
    public static final String COMMUNITY_DETAIL_HTML = URL + "quanc-community/activity/description";
    public static final String COMMUNITY_DETAIL_JOIN = URL + "quanc-community/activity/join";
    public static final String COMMUNITY_DETAIL_CANCEL_JOIN = URL + "quanc-community/activity/cancel_join";
    /**
     * Points at /activity/cancel, a different path from the /activity/cancel_join held by
     * COMMUNITY_DETAIL_CANCEL_JOIN just above.
     */
    public static final String CANCEL_COMMUNITY_DETAIL = URL + "quanc-community/activity/cancel";
    public static final String ACITIVISM_TYPE_LIST = URL + "quanc-community/activity/type_list";


    /**
     * 发动态
     */
    public static final String PUSH_DYNAMIC = URL + "quanc-community/dynamic/add";

    /**
     * 社区活动库
     */
    public static final String COMMUNITYT_TYPE_LIST = URL + "quanc-community/communnity/type_list";

    /**
     * The community management paths use the segment "communnity" exactly as written here. The
     * member and dynamic addresses further down use their own segments under quanc-community
     * instead.
     */
    public static final String CRREATE_COMMUNITYT = URL + "quanc-community/communnity/create";

    public static final String NEAR_COMMUNITYT_LIST = URL + "quanc-community/communnity/near_list";

    public static final String RECOMMEND_COMMUNITYT_LIST = URL + "quanc-community/communnity/recommend_list";

    public static final String MY_COMMUNITYT_LIST = URL + "quanc-community/communnity/my_list";

    public static final String COMMUNITYT_JOIN = URL + "quanc-community/communnity/join";

    public static final String COMMUNITYT_OUT = URL + "quanc-community/communnity/exit";

    /**
     * Sits under the member segment, not "communnity", although it belongs to the same community
     * group.
     */
    public static final String COMMUNITYT_MEMBER_LIST = URL + "quanc-community/member/list/by_community_id";

    public static final String COMMUNITY_IS_CREATE = URL + "quanc-community/communnity/is_create";

    public static final String REEEDIT_COMMUNITYT = URL + "quanc-community/communnity/re_edit";

    public static final String DELETE_COMMUNITYT = URL + "quanc-community/communnity/del";
    /**
     * Last of the "communnity" paths. The dynamic addresses that follow share
     * quanc-community/dynamic with PUSH_DYNAMIC above.
     */
    public static final String COMMUNITYT_INFO = URL + "quanc-community/communnity/detail";

    /**
     * Replies have their own reply/add and reply/list paths under dynamic, separate from the
     * dynamic detail and delete paths that follow.
     */
    public static final String COMMUNITYT_DYNAMIC_LIST = URL + "quanc-community/dynamic/list/by_community_id";
    public static final String COMMUNITY_DYNAMIC_COMMENT = URL + "quanc-community/dynamic/reply/add";
    public static final String COMMUNITY_DYNAMIC_COMMENT_LIST = URL + "quanc-community/dynamic/reply/list";
    public static final String COMMUNITY_DYNAMIC_DETAIL = URL + "quanc-community/dynamic/detail";
    public static final String DELETE_COMMUNITY_DYNAMIC = URL + "quanc-community/dynamic/del";
    /**
     * 社区申请列表
     */
    public static final String APPLY_COMMUNITY_LIST = URL + "quanc-community/member/list/approval";
    /**
     * COMMUNITY_DELETE_MEMBER and APPLY_COMMUNITY_DEL hold the same string, so both reach
     * quanc-community/member/del.
     */
    public static final String COMMUNITY_DELETE_MEMBER = URL + "quanc-community/member/del";
    /**
     * Shares the member segment with the approval list above, ending in approval rather than
     * list/approval.
     */
    public static final String APPLY_COMMUNITY_APPROVAL = URL + "quanc-community/member/approval";
    public static final String APPLY_COMMUNITY_DEL = URL + "quanc-community/member/del";

    /**
     * 直播
     */
    //开始直播
    public static final String START_LIVE = URL + "c-live/audience/live/start";
    //订阅直播
    public static final String SUBSCRIBE_LIVE = URL + "c-live/audience/live/subscribe";
    //	预告直播列表
    public static final String FORECAST_LIVE_LIST = URL + "c-live/audience/foreLive/list";
    //	预告直播详情
    public static final String FORECAST_LIVE_DETAIL = URL + "c-live/audience/foreLive/detail";
    //	直播列表
    public static final String LIVE_VIDEO_LIST = URL + "c-live/audience/live/flow";
    //	登录后查询直播回放历史
    public static final String PLAYBACK_HISTORY = URL + "c-live/audience/playback/inPlaybackShowHistory";
    //	直播分享
    public static final String LIVE_SHARE = URL + "c-live/audience/live/share";
    //	回放分享
    public static final String LIVE_BACK_SHARE = URL + "c-live/audience/playback/share";
    //监听单参焦聊开启关闭
    public static final String CHAT_STATUS = URL + "c-live/chat/chat_status";

    /**
     * 以前
     */
    public static final String AUTH_BOT = URL + TITLE + "/writer/auth";
    /**
     * Names its service in full, like CHECKOUT_VERSION, so both c-appkeeper addresses change host
     * with URL but never change with TITLE.
     */
    public static final String REGISTER = URL + "c-appkeeper/register";
    /**
     * Targets plat-appkeeper, a prefix that no other constant in this class uses.
     */
    public static final String ERROR_MESSAGE = URL + "plat-appkeeper/getErrorMessage";
    /**
     * These c-userportal addresses, and the broke and platform ones further down, write the prefix
     * out in full. They match the TITLE-based addresses only while TITLE holds that same value.
     */
    public static final String INTELLIGENT_PORTRAIT = URL + "c-userportal/user/get_user_level";
    public static final String USER_MY_INTEGRAL_TASK = URL + "c-userportal/integral/list";
    public static final String SHARE_ADD_POINT = URL + "c-userportal/integral/share";
    /**
     * Like SHARE_ADD_POINT and USER_MY_INTEGRAL_TASK, this path sits under c-userportal/integral.
     * It is a separate path from USER_SIGN and USER_MY_INTEGRAL, which live under /user.
     */
    public static final String AUTO_LOGIN_ADD_POINT = URL + "c-userportal/integral/autoLogin";
    //打赏
    public static final String REWARD = URL + "c-userportal/pay/reward";

    /**
     * 多陽臺分割線
     **/
    //向我爆料
    public static final String BROKE_ADD = URL + "c-userportal/broke/add";
    //向我爆料详情
    public static final String BROKE_DETAIL = URL + "c-userportal/broke/detail";
    //向我爆料列表
    public static final String BROKE_LIST = URL + "c-userportal/broke/myList";
    //图片上传
    public static final String BROKE_UPPLOAD = URL + "c-userportal/common/upload";


    /**
     * 阳光问政
     */
    //平台列表
    public static final String SUNSHINE_NO_PLATFORM_LIST = URL + "c-userportal/platform/platformList";
    //我订阅的平台列表
    public static final String SUNSHINE_NO_PLATFORM_SIGN_LIST = URL + "c-userportal/platform/signPlatformList";
    //平台详情
    public static final String SUNSHINE_NO_PLATFORM_DETAIL = URL + "c-userportal/platform/selectById";
    //分类列表
    public static final String SUNSHINE_NO_PLATFORM_CATEGORY_LIST = URL + "c-userportal/platform/platformTypeList";
    //已推荐文章
    public static final String SUNSHINE_NO_PLATFORM_ARTICLE_LIST = URL + "c-userportal/platform/platformArticleList";
    //全部类型文章
    public static final String SUNSHINE_NO_PLATFORM_TYPE_ARTICLE_LIST = URL + "c-userportal/platform/platformTypeArticleList";
    //我订阅的平台文章
    public static final String SUNSHINE_NO_PLATFORM_SIGN_ARTICLE_LIST = URL + "c-userportal/platform/signPlatformTypeArticle";
    //推荐平台列表
    public static final String SNNSHINE_NO_PLATFORM_RECOMMEND = URL + "c-userportal/platform/recommPlatformList";
    //政务微博订阅
    public static final String SUNSHINE_NO_PLATFORM_SIGN = URL + "c-userportal/platform/signPlatform";


}
