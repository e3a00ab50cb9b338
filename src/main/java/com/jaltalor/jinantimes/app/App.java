/*
 * Prepares process-wide state at startup: multidex, analytics marked unauthorized, the utility and
 * LitePal libraries, an asset font installed as the monospace typeface, and fragment navigation.
 * Further SDKs start only when the stored privacy-agreement flag is true. With no stored value,
 * none of them start here.
 */
package com.jaltalor.jinantimes.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.Utils;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.FontCache;

import java.lang.reflect.Field;

import me.yokeyword.fragmentation.Fragmentation;

import org.litepal.LitePal;

public class App extends Application {

    public static boolean videoNeedMute = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can load by the time
        // onCreate needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 百度统计：设置为未授权状态
        StatService.setAuthorizedState(this, false);

        Utils.init(this);

        // LitePal数据储存库
        LitePal.initialize(this);

        // 用assets中的字体替换系统等宽字体
        setMonospaceTypeface(Typeface.createFromAsset(getAssets(), FontCache.titleFontPath));

        Fragmentation.FragmentationBuilder builder = Fragmentation.builder();
        builder.stackViewMode(2);
        builder.debug(false);
        builder.install();

        if (AppPrefs.getBoolean2("is_agree_privacy", false)) {
            AppInitializer.initSdk(this);
        }
    }

    private static void setMonospaceTypeface(Object typeface) {
        try {
            // Overwrites the static Typeface.MONOSPACE through reflection, so views that ask for
            // monospace get this font. If reflection fails, the trace is printed and the system
            // font stays.
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
