/*
 * Holds only compile-time constants: string keys that name app events, plus a few int and string
 * flag values, with no methods or state. A sender and a receiver agree on an event by comparing
 * these strings, so each key's value, not its field name, decides what matches at runtime. Because
 * these are static final literals, Java copies their values into every class that uses them, so
 * changing a value needs those classes recompiled.
 */
package com.jaltalor.jinantimes.app;

public class EventBusContext {
    /**
     * Add, remove and refresh signals for strategy items; each value must stay distinct from every
     * other key here, or a receiver checking one key would also react to the other.
     */
    public static final String ADD_STRATEGY = "add_strategy";

    public static final String REMOVE_STRATEGY = "remove_strategy";

    public static final String REFRESH_STRATEGY = "refresh_strategy";

    /**
     * 登录成功
     */
    public static final String LOGIN_SUCCESS = "login_success";

    /**
     * 标记已读刷新用户未读数
     */
    public static final String MARK_READ_MESSAGE = "mark_read_message";

    /**
     * 退出登录
     */
    public static final String LOGOUT = "log_out";

    /**
     * 变更字号
     */
    public static final String CHANGE_SIZE_TEXT_SIZE = "change_size_text_size";
    /**
     * 视频评论 刷新评论
     */
    public static final String VIDEO_COMMENT = "video_comment";
    /**
     * 视频 收藏
     */
    public static final String VIDEO_COLLECT = "video_collect";
    /**
     * 服务专线 收藏不喜欢关注
     */
    public static final String VIDEO_CHANNEL_TYPE = "video_channel_type";
    /**
     * 新闻评论 刷新评论
     */
    public static final String DYNAMIC_COMMENT = "dynamic_comment";
    /**
     * 新闻收藏刷新
     */
    public static final String DYNAMIC_COLLECT = "dynamic_collect";
    /**
     * Has no doc comment of its own; its value differs from DYNAMIC_COLLECT, so a receiver waiting
     * for one of them does not see the other.
     */
    public static final String IS_COLLECT = "is_collect";
    /**
     *  新闻阅读刷新
     */
    public static final String IS_READ= "is_read";

    /**
     * 新闻打赏提交
     */
    public static final String NEWS_REWARD_COMMIT = "news_reward";
    /**
     * 视频打赏提交
     */
    public static final String VIDEO_REWARD_COMMIT = "video_reward";
    /**
     * 停止播放音频
     */
    public static final String STOP_VOICE = "stop_voice";
    /**
     * 新闻详情点击 刷新频道数据
     */
    public static final String UPDATE_CHANNEL_FRAGMENT = "update_channel_fragment";
    /**
     * 更新首页频道搜索关键字
     */
    public static final String UPDATE_SEARCH_HINT = "search_hint";

//    ---------------------------------------- 问政平台搜索相关事件    开始-----------------------------------------

    /**
     * 问政平台搜索 进入搜索页面
     */
    public static final String SUNSHINE_SEARCH = "sunshine_search";

    /**
     * 问政平台搜索 登陆成功
     */
    public static final String SUNSHINE_LOGIN = "sunshine_login";

    /**
     * 问政平台搜索 推荐
     */
    public static final String SUNSHINE_RECOMMEND = "sunshine_no_recommend";

    /**
     * 问政平台搜索 已关注
     */
    public static final String SUNSHINE_FOLLOW = "sunshine_follow";

    /**
     * 问政平台搜索 未关注
     */
    public static final String SUNSHINE_NO_FOLLOW = "sunshine_no_follow";

    /**
     * 问政平台搜索 取消关注
     */
    public static final String CANCEL_COLLECTION = "cancel_collection";

//    ---------------------------------------- 问政平台搜索相关事件    结束-----------------------------------------
//    ---------------------------------------- 社区功能相关事件    开始-----------------------------------------

    /**
     * 榜样详情刷新关注
     */
    public static final String BIG_SHOT_FOLLOW = "big_shot_follow";

    /**
     * 社区刷新榜样关注
     */
    public static final String MAIN_BIG_SHOT_FOLLOW = "main_big_shot_follow";

    /**
     * 社区刷新详情
     */
    public static final String COMMUNITY_TYPE_UPDATE = "community_type_update";

    /**
     * 刷新用户加入的社区
     */
    public static final String COMMUNITY_INFO_TYPE_UPDATE = "community_info_type_update";

    /**
     * 社区新建活动
     */
    public static final String COMMUNITY_DYNAMIC_CREATE = "community_dynamic_create";

    /**
     * 社区发布帖子创建社区
     */
    public static final String COMMUNITY_CREATE = "community_create";

    /**
     * 发布活动成功
     */
    public static final String PUBLISH_ACTIVITY_SUCCESS = "publish_activity_success";

    /**
     * 社区动态评论数
     */
    public static final String COUNITY_DYNAMIC_COMMENT = "coumity_dynamic_comment";

    /**
     * 加入成员
     */
    public static final String MEMBER_ADD = "member_add";

    /**
     * 删除成员
     */
    public static final String MEMBER_DELETE = "member_delete";

    /**
     * 社区加载更多、刷新
     */
    public static final String COMMUNITY_SCROLL_TYPE = "community_scroll_type";

    /**
     * 成员加载更多
     */
    public static final String BIG_SHOT_SCROLL_TYPE = "big_shot_scroll_type";

    /**
     * 转身刷新热门列表
     */
    public static final String HOT_REFRESH = "hot_refresh";
    /**
     * 在评论页显示或隐藏添加区域消失
     */
    public static final String SHOW_ADD_FIELD = "show_add_field";
    /**
     * 在评论页显示或隐藏添加区域消失
     */
    public static final String MISS_ADD_FIELD = "miss_add_field";
    /**
     * 成员数量改变
     */
    public static final String MEMBER_NUM_UPDATE = "member_num_update";

//  ---------------------------------------- 社区功能相关事件    结束   -----------------------------------------

//    ----------------------------------------   监听返回事件  开始   -----------------------------------------

    public static final String RETURNED_FROM_LIVE_SUBSCRIBE_PAGE_2_REFRESH_PREVIEW_LIST = "return_from_subscribe_page_2_refresh_preview_list";

    /*从直播详情页返回直播列表页，刷新数据*/
    public static final String RETURNED_FROM_LIVE_DETAIL_PAGE_2_REFRESH_LIVE_LIST = "return_from_live_detail_2_refresh_live_list";

    /*广告页返回首页*/
    public static final String RETURNED_FROM_AD_PAGE = "returned_from_ad_activity";
    /**
     * Like the keys above it, this signals a return from a page; its value starts with return_from
     * while RETURNED_FROM_AD_PAGE's starts with returned_from, so grouping keys by value prefix
     * would split them.
     */
    public static final String RETURNED_FROM_LIVE_PUSH_TWO_PAUSE = "return_from_live_push_two_pause";

    /**
     * Text forms of a yes/no flag; FLASE holds exactly the literal shown below, so code testing
     * for the false case must compare against FLASE itself, not against "false" or
     * Boolean.toString(false).
     */
    public static final String TRUE = "true";

    public static final String FLASE = "flase";

    public static final String NO_DATA = "";

    /**
     * Int marker with value 1; INFO_HEAD_TYPE_ONE below is also 1, so the two cannot both be case
     * labels in one switch, and callers must tell them apart by context.
     */
    public static final int TYPE_NO_DATA = 1;

    /**
     * Two int types, 1 and 2, with no zero value, so an int field left at Java's default 0 matches
     * neither.
     */
    public static final int INFO_HEAD_TYPE_ONE=1;
    public static final int INFO_HEAD_TYPE_TWO=2;

    public static final String INFO_HEAD="info_head";
//  ----------------------------------------   监听返回事件  结束   -----------------------------------------
}
