/*
 * Application subclass that, in onCreate, stores the application context, sets up crash handling,
 * accounts, skinning, analytics, maps, sharing and speech SDKs, then registers with Alibaba Cloud
 * push and swaps the MONOSPACE typeface for a bundled font. A successful push registration chains
 * device-id upload, alias binding and tag binding. The last bound alias and tag are kept under the
 * keys push_alias and push_tag, so later calls rebind only when the value changes. location()
 * starts a Baidu location client whose shared static listener reports the fix to the server and
 * saves the channel that comes back. Activity lifecycle callbacks count started activities to
 * maintain the static isForeground flag.
 */
package com.jaltalor.jinantimes.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.ChannelArea;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.cache.ReadStateHelper;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.utils.ActivityUtils;
import com.jaltalor.jinantimes.utils.ExceptionHandling;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.SharedPreferencesUtil;
import com.jaltalor.library.utils.FontsUtil;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

/**
 * Registers itself as ActivityLifecycleCallbacks in onCreate, so the counting methods below
 * receive every activity's lifecycle events.
 */
public class BaseApplication extends AppContext implements Application.ActivityLifecycleCallbacks {

    /**
     * Joined with a mark in getReadState to form each read-state store name.
     */
    private static final String CONFIG_READ_STATE_PRE = "CONFIG_READ_STATE_PRE_";
    /**
     * Set in onCreate, so getContext returns null before then.
     */
    private static Context sContext;
    /**
     * Assigned in initCloudChannel; the static tag methods fetch the service from
     * PushServiceFactory themselves rather than reading this field.
     */
    public static CloudPushService  pushService ;
    private String TAG=BaseApplication.class.getSimpleName();
    /**
     * 定位SDK的核心类
     */
    @SuppressLint("StaticFieldLeak")
    private static LocationClient mLocationClient = null;
    /**
     * One listener instance is shared by every client that location() creates.
     */
    private static MyLocationListener myListener = new MyLocationListener();

    public static Context getContext() {
        return sContext;
    }

    /**
     * Returns null here; MobSDK.init in init receives whatever this method, or an override,
     * returns.
     */
    protected String getAppkey(){
        return null;
    }
    protected String getAppSecret(){
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before init and push registration run, so getContext already returns the
        // application context to anything those steps reach.
        BaseApplication.sContext=getApplicationContext();
        init();
        SharedPreferencesUtil.getInstance(this, "cache");
        // Runs after init, so AccountHelper is already initialized when the registration callback
        // checks login state.
        initCloudChannel(this);
        replaceSystemDefaultFont(BaseApplication.this, FontsUtil.FZ_BZ);
        registerActivityLifecycleCallbacks(BaseApplication.this);
    }

    /**
     * 用assets中的字体替换系统的MONOSPACE字体
     * @param context context
     * @param assetPath assetPath
     */
    public void replaceSystemDefaultFont(Context context, String assetPath) {
        // If the field lookup or access fails inside replaceTypefaceField, a stack trace is
        // printed and MONOSPACE stays as it was.
        replaceTypefaceField("MONOSPACE", Typeface.createFromAsset(context.getAssets(), assetPath));
    }

    /**
     * 通过反射替换Typeface的静态字段
     * @param fieldName 字段名
     * @param value 新的值
     */
    private void replaceTypefaceField(String fieldName, Object value) {
        try {
            Field defaultField = Typeface.class.getDeclaredField(fieldName);
            // setAccessible lets the reflective write reach the field, and null works as the
            // target object because the field is static.
            defaultField.setAccessible(true);
            defaultField.set(null, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化阿里云推送
     */
    private void initCloudChannel(final Context context) {
        PushServiceFactory.init(context);
        pushService = PushServiceFactory.getCloudPushService();
        // The device-id, alias and tag steps run only in onSuccess; a failed registration is only
        // logged, and nothing here retries it.
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("pushService", "init cloudchannel success");
                // An empty device id makes alibabaCloudPushRegisterDeviceId send nothing.
                alibabaCloudPushRegisterDeviceId( pushService.getDeviceId());
                setPushAlias();
                addTag();
                HuaWeiRegister.register(BaseApplication.getContext());
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("pushService", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * 版本控制
     */
    private void addTag() {
        // Binds the fixed tag jinan_v2 on every successful registration without consulting
        // push_tag, unlike aliCloudAddTag; the outcome is only logged.
        pushService.bindTag(1, new String[]{"jinan_v2"}, "jinan_v2",
                new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Log.d("onSuccess", s);
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        Log.d("onFailed", s);
                    }
                });
    }

    /**
     * Acts only for a logged-in user. With no stored push_alias it adds the uid as the alias; with
     * a stored alias that differs, it removes the old alias and then adds the uid; with a stored
     * alias equal to the uid it sends nothing. Example: stored "42" and uid "57" lead to
     * removeAlias("42") and then addAlias("57").
     */
    private void setPushAlias() {
        if (AccountHelper.isLogin()) {
            String uid=AccountHelper.getUid();
            String push_alias = get("push_alias", null);
            if (TextUtils.isEmpty(push_alias)){
                addAlias(uid);
            } else if (!TextUtils.isEmpty(push_alias) && !push_alias.equals(uid)){
                unBindAlias(push_alias,uid);
            }
        }
    }

    private void addAlias(final String uid) {
        // push_alias is written only in onSuccess, so a failed add leaves it empty and the next
        // setPushAlias run adds the alias again.
        pushService.addAlias(uid,new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("onSuccess", s);
                set("push_alias", uid);
            }
            @Override
            public void onFailed(String s, String s1) {
                Log.d("onFailed", s+s1);
            }
        });
    }
    /**
     * 解绑别名
     * @param alias 旧的别名
     * @param newAlias 新的别名
     */
    private  void unBindAlias(String alias, final String newAlias) {
        // The new alias is added only after the old one has been removed; if removal fails,
        // neither alias changes and push_alias keeps the old value.
        pushService.removeAlias(alias, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("onSuccess", s);
                addAlias(newAlias);
            }
            @Override
            public void onFailed(String s, String s1) {
                Log.d("onFailed", s+s1);
            }
        });
    }
    /**
     * 绑定阿里云推送标签，已有不同的标签时先解绑旧标签
     * @param tags 阿里云推送标签
     */
    public static void aliCloudAddTag(String tags) {
        if (!TextUtils.isEmpty(tags)) {
            String  pushTag = get("push_tag", null);
            if (TextUtils.isEmpty(pushTag)) {
                //新增标签
                String[] arrStr = splitArr(tags, ",");
                addTag(arrStr,tags);
            } else if (!TextUtils.isEmpty(pushTag) && !pushTag.equals(tags)) {
                //原来有的
                String[] pushTags = splitArr(pushTag, ",");
                deleteTag(pushTags,tags);
            }
        }
    }

    /**
     * Returns an empty array for null or empty input; split takes a regular expression, and ","
     * matches each comma.
     */
    private static String[] splitArr(String tags, String split) {
        return !TextUtils.isEmpty(tags) ? tags.split(split) : new String[0];
    }

    /**
     * Static overload of the instance addTag. It binds the whole array with first argument 1 and,
     * on success, stores the original comma-joined string, not the array, as push_tag.
     */
    private static void addTag(String [] tags, final String push_tag) {
        PushServiceFactory.getCloudPushService().bindTag(1, tags, null,
                new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Log.d("aliCloudAddTag", "add tag success");
                        // Written through the base-package BaseApplication, while aliCloudAddTag
                        // reads push_tag through the inherited get.
                        com.jaltalor.jinantimes.app.base.BaseApplication.set("push_tag",push_tag);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        Log.d("aliCloudAddTagOnFailed", "add tag failed. errorCode:"+errorCode+", errorMsg:"+errorMsg);
                    }
                });
    }

    /**
     * 删除标签
     * @param oldTag 需要删除的标签数组
     * @param newTag 新的标签数组
     */
    public static void deleteTag(String[] oldTag, final String newTag) {
        // If unbinding fails, the old tags stay bound and push_tag is left unchanged.
        PushServiceFactory.getCloudPushService().unbindTag(1, oldTag, null, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("deleteTag", "delete tag success");
                // Writes null for push_tag before calling aliCloudAddTag with the new string; that
                // method takes its add branch only when push_tag reads as empty.
                com.jaltalor.jinantimes.app.base.BaseApplication.set("push_tag", null);
                aliCloudAddTag(newTag);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                Log.d("deleteTag", "delete tag failed. errorCode:"+errorCode+", errorMsg:"+errorMsg);
            }
        });
    }

    /**
     *  阿里云推送绑定设备
     * @param deviceId 阿里云推送设备设备号
     */
    private void alibabaCloudPushRegisterDeviceId(String deviceId) {
        // Null or empty ids are not sent; both callback methods are empty, so the upload's outcome
        // is ignored.
        if (!TextUtils.isEmpty(deviceId)) {
            Api.alibabaCloudPushRegisterDeviceId(deviceId, new BaseHttpResponseCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onSuccess(Call call, String response) {
                }
            });
        }
    }

    /**
     * Re-runs init on the instance from getInstance, cast to this class; push registration and the
     * font swap are not repeated.
     */
    public static void reInit() {
        ((BaseApplication) getInstance()).init();
    }

    private void init() {
        // 捕获未处理异常
        ExceptionHandling.getInstance().init(this);
        AccountHelper.init(this);
        ActivityUtils.init(this);
        SkinCompatManager.withoutActivity(this)
                .addInflater(new SkinMaterialViewInflater())            // material design
                .addInflater(new SkinConstraintViewInflater())          // ConstraintLayout
                .addInflater(new SkinCardViewInflater())
                .setSkinStatusBarColorEnable(true)                     // 状态栏换肤
                .setSkinWindowBackgroundEnable(true)                   // windowBackground换肤
                .loadSkin();
        // 统计页面的时候无需点对点的统计了
        MobclickAgent.openActivityDurationTrack(false);
        // 在程序的启动函数里打开此开关
        MobclickAgent.setCatchUncaughtExceptions(true);
        // 关闭Debug模式
        MobclickAgent.setDebugMode(false);
        //在使用SDK各组间之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        //初始化MobSDK
        MobSDK.init(this, getAppkey(), getAppSecret());
        //初始化科大讯飞语音SDK
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APPID");
    }
    /**
     * Each call builds a fresh client and starts it with a 5000 ms scan span, so fixes are
     * requested every 5 seconds until the listener stops the client after a usable fix. An address
     * is requested because locationChannel sends province, city, district and street.
     */
    public static void location(){
        mLocationClient = new LocationClient(getContext());
        mLocationClient.registerLocationListener(myListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(5000);
        option.setOpenGps(true);//可选，设置是否使用gps，默认false,使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        // 5 * 60 * 1000 = 300000 ms, a five-minute Wi-Fi cache lifetime.
        option.setWifiCacheTimeOut(5 * 60 * 1000);//可选，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e(TAG, "-----onActivityCreated=" + activityCount);
    }
    /**
     * Count of activities that have started but not yet stopped; starts at 0, rises in
     * onActivityStarted and falls in onActivityStopped.
     */
    private int activityCount;
    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        Log.e(TAG, "-------onActivityStarted=" + activityCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e(TAG, "-------onActivityResumed=" + activityCount);
        // Rechecked on resume, so the flag becomes true once an activity is showing.
        isForeground();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e(TAG, "-------onActivityPaused=" + activityCount);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        Log.e(TAG, "-------onActivityStopped=" + activityCount);
        // Example: with two activities started the count is 2. The first stop brings it to 1 and
        // the flag stays true; the second brings it to 0, which clears the flag and records the
        // time.
        isForeground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.e(TAG, "-------onActivitySaveInstanceState="+activityCount);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e(TAG, "-------onActivityDestroyed="+activityCount);
    }

    /**
     * Public static so it can be read without an instance; in this class it is written only by
     * isForeground().
     */
    public static   boolean isForeground=false;
    private void isForeground() {
        if (activityCount > 0) {
            isForeground = true;
        } else {
            isForeground = false;
            //记录本地当前时间
            set("foreground_tag", System.currentTimeMillis());
        }
        Log.e(TAG, activityCount+"-------isForeground=" + isForeground);
    }
    public static class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only GPS, network and offline results count as a fix. Those unregister the shared
            // listener, stop the client, save longitude and latitude as strings and send the full
            // address. Any other result type sends empty strings and 0.0 coordinates and leaves
            // the client running, so it reports again at the next scan.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                mLocationClient.unRegisterLocationListener(myListener);
                mLocationClient.stop();
                set("longitude",String.valueOf(location.getLongitude()));
                set("latitude",String.valueOf(location.getLatitude()));
                locationChannel( location.getProvince(),location.getCity(),location.getDistrict(),location.getStreet(),location.getLongitude(),location.getLatitude());

            }else{
                locationChannel("","","","",0.0,0.0);
            }
        }

    }

    /**
     * 当用户位置变化时向服务器发送请求，返回对应频道
     * @param longitude 经度
     * @param latitude 纬度
     */
    private static void locationChannel(String province,String city,String area,String street,double longitude, double latitude) {
        // Failures are dropped and errors only go to the superclass handler; on success the JSON
        // body is parsed into ResultBean<ChannelArea>.
        Api.locationChannel(province,city,area,street,longitude, latitude, new BaseHttpResponseCallback() {
            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(Call call, String response) {
                ResultBean<ChannelArea> resultBean = null;
                try {
                    // TypeToken keeps the ChannelArea type argument, which a plain class literal
                    // would lose to erasure, so Gson can build the nested data object.
                    Type type = new TypeToken<ResultBean<ChannelArea>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(response, type);
                } catch (Exception e) {
                    // A parse exception leaves resultBean null, so the check below skips saving.
                    e.printStackTrace();
                }

                // HttpUtils.validate decides from the result code whether the data is used.
                if (null != resultBean && HttpUtils.validate(getContext(), resultBean.getCode())) {
                    ChannelArea channelArea = resultBean.getData();
                    // The area and its LBS channel are saved only when the channel is present; an
                    // area without one is discarded.
                    if (null != channelArea && channelArea.getLbsPChannel()!=null) {
                        SharedPreferencesHelper.save(com.jaltalor.jinantimes.app.base.BaseApplication.context(), channelArea);
                        SharedPreferencesHelper.save(com.jaltalor.jinantimes.app.base.BaseApplication.context(), channelArea.getLbsPChannel());
                    }
                }
            }
        });
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can load
        // during init.
        MultiDex.install(this);
    }

    /**
     * 获取ReadState
     *
     * @param mark 阅读状态的标识
     * @return 对应的ReadState
     */
    public static ReadState getReadState(String mark) {
        // Each call creates a new helper and wrapper. The store name is the prefix plus the mark;
        // for example, "video_news_list" gives "CONFIG_READ_STATE_PRE_video_news_list".
        ReadStateHelper helper = ReadStateHelper.create(getInstance(),
                CONFIG_READ_STATE_PRE + mark, 100);
        ReadState readState = new ReadState(helper);
        return readState;
    }

    /**
     * Wrapper that forwards put and already to its ReadStateHelper for numeric or string ids; the
     * constants are marks to pass to getReadState.
     */
    public static class ReadState {

        /**
         * 首页战略-左键列表阅读状态 使用
         */
        public static final String STRATEGY_NEWS_LIST = "strategy_news_list";
        /**
         * 首页战略-直播列表阅读状态 使用
         */
        public static final String VIDEO_NEW_LIST = "video_news_list";
        /**
         * 首页战略-部门动态、微信内容列表阅读状态 使用
         */
        public static final String DYNAMIC_NEWS_LIST = "dynamic_news_list";

        private ReadStateHelper helper;

        /**
         * Package-private, so code outside this package obtains instances through getReadState.
         */
        ReadState(ReadStateHelper helper) {
            this.helper = helper;
        }

        public void put(long id) {
            helper.put(id);
        }

        public void put(String id) {
            helper.put(id);
        }

        public boolean already(long id) {
            return helper.already(id);
        }

        public boolean already(String id) {
            return helper.already(id);
        }
    }
}
