/*
 * Swipe-back activity whose lifecycle callbacks and fragment animator all forward to OmasStub,
 * each with its own integer code and the activity itself, plus the saved-state bundle in onCreate.
 * Alongside, it defines public String keys and int screen codes as shared constants for other
 * classes.
 */
package com.jaltalor.jinantimes.activity;

import android.os.Bundle;

import com.jaltalor.jinantimes.base.BaseSwipeBackActivity;
import com.omes.scorpion.OmasStub;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SwipeBackCommonActivity extends BaseSwipeBackActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        // The Bundle is passed along with this, so state restored by the system reaches the same
        // OmasStub call as the activity.
        OmasStub.omasVoid(103, new Object[]{this, bundle});
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // The Object returned by OmasStub.omasObject is cast to FragmentAnimator; any other type
        // throws ClassCastException here, while null passes through unchanged.
        return (FragmentAnimator) OmasStub.omasObject(104, new Object[]{this});
    }

    @Override
    protected void onPause() {
        // onPause and onResume each pass only this, under two different codes, so the pause and
        // resume paths stay separate.
        OmasStub.omasVoid(105, new Object[]{this});
    }

    @Override
    protected void onResume() {
        OmasStub.omasVoid(106, new Object[]{this});
    }

    /**
     * Most key values equal their constant names, but SHOW_REPLY is "showReply" and PLAY_POSITION
     * is "play_position"; code that reads or writes these keys by literal must match these exact
     * strings.
     */
    public static final String TAG = "TAG";
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String NEWS_ID = "NEWS_ID";
    public static final String CAT_ID = "CAT_ID";
    public static final String LIST = "LIST";
    public static final String SHOW_REPLY = "showReply";
    public static final String PLAY_POSITION = "play_position";
    public static final String SERIALIZABLE = "SERIALIZABLE";
    public static final String PLAY_TIME = "PLAY_TIME";

    /**
     * Every int code in this class has a distinct value, and the numbering leaves gaps such as
     * 4003, so any new code must avoid the values already listed.
     */
    public static final int SEARCH = 5;                // 搜索
    public static final int SEARCH_KEY = 555;          // 搜索
    public static final int NEWS_DETAIL = 3;           // 新闻详情

    public static final int PICS = 7;    // 图集
    public static final int TOPIC = 6;   // 专题
    public static final int TOPICS = 8; // 专题列表
    public static final int CHANNEL_MANAGER = 1001;    // 频道管理

    public static final int EMERGENCY_VOLUNTEER = 605;          // 应急平台 志愿者
    public static final int EMERGENCY_MORE_HLP = 606;          // 应急平台 更多帮助
    public static final int HORN_DETAIL = 73;
    public static final int HOT_TOPIC_LIST = 107;
    /**
     * The MINE_* values reappear as plain literals in AppConfig.mineMenuIds, for example 4019 for
     * MINE_CELL and 4007 for MINE_POINT_SHOP, so changing a value here does not update that array.
     */
    public static final int MINE_EDIT_ME = 4005;     // 我的-修改信息
    public static final int MINE_BIND_PHONE = 4004;     // 我的-绑定手机

    public static final int MINE_POINTS = 4016;      // 我的-积分
    public static final int MINE_POINT_SHOP = 4007;      // 我的-积分商城
    public static final int MINE_CELL = 4019;            //我的-收藏
    public static final int MINE_PRAISE = 4017;          //我的-赞
    public static final int MINE_SET = 4001;             //我的-设置

    public static final int MINE_EDIT_PHONE = 4011;     // 我的-修改手机
    public static final int MINE_EDIT_NICK = 4006;      // 我的-修改昵称
    public static final int MINE_LOGIN = 4021;      // 我的-登录
    public static final int MINE_PRIVACY_SET = 4020;  // 我的-隐私设置
    public static final int MINE_FEED_BACK = 4002;       //我的-反馈
    public static final int MINE_SYSTEM_NOTICE = 4022;       //系统通知

    public static final int MINE_HORN_GROUP = 201;       // 我的-爆料组
    public static final int PERMISSION_TO_MOVE_IN = 202;       // 我的-爆料组加入申请
    public static final int MOVE_IN_TYPE = 203;


    public static final int CHANNEL_TO_LIST = 1002;

    /**
     * Per-instance values, unlike the static constants, are not shared between activity instances.
     */
    private String title;
    private String url;
    private int catId;
    private String tag;

    /**
     * The emergency-platform codes run in one block from 601 to 606, split here and above as
     * EMERGENCY_VOLUNTEER and EMERGENCY_MORE_HLP.
     */
    public static final int EMERGENCY_PLATFORM = 601;      // 应急平台
    public static final int EMERGENCY_MAP = 602;            //应急平台（应急整体状况）
    public static final int EMERGENCY_DEPLOY = 603;            //应急部署列表及分布统计
    public static final int EMERGENCY_WANT_HELP = 604;          //应急平台 求助

    public static final int SPECIAL_CHILD_CAT = 105;  // 专题子频道
    public static final int CHILD_CAT = 9;            //子频道
    public static final int BAOLIAO = 38;            //我要爆料

    public static final int REPORTER_CONTENT_DETAIL = 95;            // 记者内容详情
    public static final int CHILD_INTERACTION = 91;                  //子频道 互动
    public static final int COMMENT_DETAIL = 11;                     //评论详情
    public static final int INTERACTION_DETAIL = 301;                // 互动详情
    public static final int INTERACTION_TOPIC_DETAIL_LIST = 16;      //互动Topic详情列表
    public static final int LOCAL = 90;                              //子频道 本地

    public static final int VIDEO_PLAY_SLID = 14;               // 新闻视频播放
    /**
     * Kept apart from NEWS_DETAIL (3) so a detail screen opened from the mine page carries its own
     * code.
     */
    public static final int NEWS_DETAIL_FROM_MINE = 333;   // 从我的页面跳转详情
    public static final int MINE_FOLLOW = 4012;          //我的-关注
    public static final int MINE_FRIENDS = 4015;          //我的-好友
    public static final int MINE_FANS = 4013;            //我的-粉丝
    public static final int MINE_VIEWS = 4008;          //我的-历史
    public static final int MINE_CLUE = 4010;            //我的-爆料
    public static final int MINE_PORTRAIT = 4014;          //我的-画像
    public static final int MINE_MORE_MENU = 4018;          //我的-更多
    public static final int MINE_COMMENT = 4009;            //我的-留言

}
