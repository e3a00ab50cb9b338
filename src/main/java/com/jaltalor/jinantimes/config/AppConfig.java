/*
 * Builds fixed UI lists once, when the class initializes: feedback types, two share menus (with
 * and without the poster entry), two mine-page menus (with and without the shop entry) and
 * permission descriptions. Each list is filled from parallel arrays matched by index, in static
 * blocks that run in textual order after the arrays above them. Mutable static fields alongside
 * hold shared runtime settings.
 */
package com.jaltalor.jinantimes.config;

import android.Manifest;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.model.FeedbackType;
import com.jaltalor.jinantimes.model.MineCommonMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 设置类
 */

public class AppConfig {
    //feedback相关
    public static final List<FeedbackType> feedbackTypes;
    /**
     * Plain mutable statics start at 0 or false, with no synchronization, so every reader sees the
     * last write made anywhere.
     */
    public static int feedbackDefaultCount;
    /**
     * Starts as an empty string rather than null, so callers can compare or concatenate it before
     * any query is stored.
     */
    public static String lastQuery = "";
    public static int feedbackDefaultIndex;

    public static boolean isFirstLaunch;
    public static boolean isDebugMode;

    /**
     * The list references are final but their contents are not; anything that adds to them changes
     * the menus for every later reader.
     */
    public static final List<Map<String, Object>> shareMenuItems = new ArrayList<>();
    public static final List<Map<String, Object>> shareMenuItemsCompact = new ArrayList<>();
    //不带分享海报的分享列表
    private static final String[] shareMenuTextsCompact = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间", "新浪微博", "复制链接",};

    //分享列表的icon图标
    private static final int[] shareMenuIcons = {R.mipmap.share_icon_0, R.mipmap.share_icon_1, R.mipmap.share_icon_2, R.mipmap.share_icon_3, R.mipmap.share_icon_4,
            R.mipmap.share_icon_5, R.mipmap.share_icon_6,};
    /**
     * Seven texts match the seven shareMenuIcons by index, and the compact set has six of each;
     * the loops below bound on the text length, so a text array longer than its icon array throws
     * ArrayIndexOutOfBoundsException during class initialization.
     */
    private static final String[] shareMenuTexts = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间", "新浪微博", "复制链接",
            "分享海报", };

    /**
     * Declared before the static block on purpose: array initializers run in textual order, so a
     * block placed above these fields would still see them as null.
     */
    private static final int[] shareMenuIconsCompact = {R.mipmap.share_icon_0, R.mipmap.share_icon_1, R.mipmap.share_icon_2, R.mipmap.share_icon_3, R.mipmap.share_icon_4,
            R.mipmap.share_icon_5};
    static {
        // Feedback types are added in id order 1 to 5, so list position i holds id i + 1.
        feedbackTypes = new ArrayList<>();
        feedbackTypes.add(new FeedbackType("程序BUG", 1));
        feedbackTypes.add(new FeedbackType("功能性建议", 2));
        feedbackTypes.add(new FeedbackType("内容性建议", 3));
        feedbackTypes.add(new FeedbackType("创新建议", 4));
        feedbackTypes.add(new FeedbackType("其他", 5));

        for (int i = 0; i < shareMenuTexts.length; i++) {
            Map<String, Object> v = new HashMap<>();
            // The icon's int resource id is autoboxed to Integer and the text stays a String,
            // which is why the map value type is Object.
            v.put("ItemImage", shareMenuIcons[i]);//添加图像资源的ID
            v.put("ItemText", shareMenuTexts[i]);//按序号做ItemText
            shareMenuItems.add(v);
        }
        for (int i = 0; i < shareMenuTextsCompact.length; i++) {
            Map<String, Object> v = new HashMap<>();
            v.put("ItemImage", shareMenuIconsCompact[i]);//添加图像资源的ID
            v.put("ItemText", shareMenuTextsCompact[i]);//按序号做ItemText
            shareMenuItemsCompact.add(v);
        }
    }


    //目前mine页面menu
    public static final List<MineCommonMenu> mineMenus = new ArrayList<>();
    //目前mine页面menu（不含商城）
    public static final List<MineCommonMenu> mineMenusWithoutShop = new ArrayList<>();
    private static final int[] mineMenuIcons = {R.mipmap.my_cell, R.mipmap.my_history,
            R.mipmap.my_comments, R.mipmap.my_fans,
            R.mipmap.my_follow, R.mipmap.my_prase, R.mipmap.my_post, R.mipmap.my_message,
            R.mipmap.my_friends, R.mipmap.my_shop, R.mipmap.my_set, R.mipmap.my_portrait};
    private static final String[] mineMenuTitles = {"收藏", "历史", "留言", "粉丝"
            , "关注", "点赞", "爆料", "消息", "好友", "河粉商城", "设置", "画像"};
    /**
     * Ids are literals matching the MINE_* constants in SwipeBackCommonActivity, for example 4019
     * for 收藏 and 4007 for 河粉商城; the three arrays each hold twelve entries in the same order.
     */
    private static final int[] mineMenuIds = {4019, 4008, 4009, 4013,
            4012, 4017, 4010, 4022, 4015, 4007,
            4001, 4014};

    static {
        // The loop bounds on the icon count, so the title and id arrays must be at least as long
        // as the icon array.
        for (int i = 0; i < mineMenuIcons.length; ++i) {
            mineMenus.add(new MineCommonMenu(mineMenuTitles[i], mineMenuIcons[i], mineMenuIds[i]));
            // Index 9 is the 河粉商城 entry (id 4007), so mineMenusWithoutShop ends up with eleven
            // items; reordering the arrays means updating this index as well. Each list gets its
            // own MineCommonMenu objects.
            if (i != 9) {
                //商城
                mineMenusWithoutShop.add(new MineCommonMenu(mineMenuTitles[i], mineMenuIcons[i], mineMenuIds[i]));
            }
        }
    }


    public static final List<Map<String, String>> permissionDescriptions = new ArrayList<>();
    private static final String[][] permissionTable = {
            {Manifest.permission.WRITE_EXTERNAL_STORAGE,//本地存储权限
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS,},

            {"存储空间", "获取手机信息", "位置", "相机",
                    "麦克风", "通讯录",},

            {"用于保存图片、发表信息时上传图片或视频、上传头像等",
                    "用于为您推送新闻或互动信息、确保服务运行的稳定性等", "用于为您推荐本地新闻、发表信息是展示位置信息等",
                    "用于发表信息时拍摄图片或视频等", "用于拍摄视频时录制声音", "用于在线语音合成等"}};

    static {
        // Row 0 of the table holds permission names, row 1 titles and row 2 descriptions, all six
        // long; for example i = 3 gives CAMERA, "相机" and its camera description under the keys
        // "permission", "title" and "desc".
        for (int i = 0; i < permissionTable[0].length; ++i) {
            Map<String, String> permission = new HashMap<>();
            permission.put("permission", permissionTable[0][i]);
            permission.put("title", permissionTable[1][i]);
            permission.put("desc", permissionTable[2][i]);
            permissionDescriptions.add(permission);
        }
    }

}
