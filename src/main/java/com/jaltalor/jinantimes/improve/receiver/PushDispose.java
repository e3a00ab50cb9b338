/*
 * Turns a push payload into navigation. The extras are parsed with Gson into a PushResponse, and
 * only payloads whose pushVersion is "v2" are handled. Each handled push is first reported to the
 * server through sendPushGather. showNotification then opens the target screen at once through
 * start, while setNotification posts a system notification whose tap opens it. Both send types 2
 * and 3 to SpecialActivity with a BannerBean and every other type to NewsDetailActivity with a
 * StrategyNews, but if the app is not running the app's launch intent is used instead. The static
 * counters messageId and requestCode are shared by all calls.
 */
package com.jaltalor.jinantimes.improve.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.BannerBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.SpecialActivity;
import com.jaltalor.jinantimes.utils.SystemUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public class PushDispose {

    /**
     * Notification id for notify. It is post-incremented, so the first notification gets 0, the
     * next 1, and a new one does not replace an earlier one. Being static, it restarts at 0 with
     * the process.
     */
    private static int messageId = 0;
    /**
     * Request code for each PendingIntent. PendingIntent matching ignores extras, so two
     * NewsDetailActivity intents with the same code would share one PendingIntent, and
     * FLAG_UPDATE_CURRENT would point older notifications at the newest article.
     */
    private static int requestCode = 0;


    /**
     * Acts on the push at once rather than posting a notification. A null or empty extMap, JSON
     * that does not parse, or a version other than "v2" all end with no effect.
     */
    public static void showNotification(Context context, String messageTitle, String extMap) {
        if (!TextUtils.isEmpty(extMap)) {

            PushResponse pushResponse = null;
            try {
                pushResponse = AppOperator.createGson().fromJson(extMap, PushResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (pushResponse != null && "v2".equals(pushResponse.getPushVersion())) {
                String newsId = pushResponse.getNewsId();
                String pType = pushResponse.getpType();

                // The received message title replaces any title in the payload, and start copies
                // it into the bean that is shown on screen.
                pushResponse.setTitle(messageTitle);
                sendPushGather(newsId, pType);
                if (SystemUtils.isAppAlive(context, "com.jaltalor.jinantimes")) {
                    start(context, pushResponse);
                } else {

                    // With the app not running, only its launch intent is started, carrying no
                    // push data, so the app opens at its start screen. FLAG_ACTIVITY_NEW_TASK is
                    // required because context may not be an Activity.
                    Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.jaltalor.jinantimes");
                    launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(launchIntentForPackage);

                }
            }
        }


    }

    /**
     * 如果应用程序没有被杀死，就进行跳转
     *
     * @param context
     * @param pushResponse
     */
    public static void start(Context context, PushResponse pushResponse) {

        // Type 2 or 3 opens a topic page, using the push url as both detail and share url and
        // topicCover as the image. Any other type opens a news article whose cid is the newsId,
        // with "push" set to true.
        Intent intent;
        if (pushResponse.getType() == 2 || pushResponse.getType() == 3) {
            BannerBean bean = new BannerBean();
            bean.setDetailUrl(pushResponse.getUrl());
            bean.setImageUrl(pushResponse.getTopicCover());
            bean.setShareUrl(pushResponse.getUrl());
            bean.setTitle(pushResponse.getTitle());
            intent = new Intent(context, SpecialActivity.class);
            intent.putExtra("bean", bean);
        } else {
            StrategyNews strategyNews = new StrategyNews(true);
            strategyNews.setCid(pushResponse.getNewsId());
            strategyNews.setDetailUrl(pushResponse.getUrl());
            strategyNews.setTitle(pushResponse.getTitle());
            intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("bean", strategyNews);
            intent.putExtra("push", true);

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);


    }


    /**
     * 设置通知
     *
     * @param context
     * @param title      通知标题
     * @param content    通知内容
     * @param extraMap   格式
     */
    public static void setNotification(Context context, String title, String content, Map<String, String> extraMap) {
        // Converting the map to JSON and back lets Gson fill PushResponse with the same field
        // mapping that showNotification uses for its JSON string.
        if (extraMap != null && !extraMap.isEmpty()) {
            PushResponse pushResponse = null;
            try {
                String json = AppOperator.createGson().toJson(extraMap);
                pushResponse = AppOperator.createGson().fromJson(json, PushResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (pushResponse != null && "v2".equals(pushResponse.getPushVersion())) {

                pushResponse.setTitle(title);
                String newsId = pushResponse.getNewsId();
                String pType = pushResponse.getpType();

                sendPushGather(newsId, pType);

                StrategyNews strategyNews = new StrategyNews(true);
                strategyNews.setCid(newsId);
                strategyNews.setTitle(TextUtils.isEmpty(pushResponse.getTitle()) ? title : pushResponse.getTitle());
                strategyNews.setDetailUrl(pushResponse.getUrl());

                Intent intent;
                // The target is fixed when the notification is posted. If the app was alive then,
                // a later tap opens the detail screen directly even if the app has since been
                // killed.
                if (SystemUtils.isAppAlive(context, "com.jaltalor.jinantimes")) {
                    if (pushResponse.getType() == 2 || pushResponse.getType() == 3) {
                        BannerBean bean = new BannerBean();
                        bean.setDetailUrl(pushResponse.getUrl());
                        bean.setImageUrl(pushResponse.getTopicCover());
                        bean.setShareUrl(pushResponse.getUrl());
                        bean.setTitle(title);
                        intent = new Intent(context, SpecialActivity.class);
                        intent.putExtra("bean", bean);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    } else {
                        intent = new Intent(context, NewsDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("bean", strategyNews);
                        intent.putExtra("push", true);

                    }
                } else {

                    intent = context.getPackageManager().getLaunchIntentForPackage("com.jaltalor.jinantimes");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                }

                requestCode++;
                PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);


                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Notification notification;

                // Android O and later need a channel. Creating a channel whose id already exists
                // does not reset the user's settings for it, and IMPORTANCE_LOW shows it without
                // sound.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "channel_id";
                    String channelName = "channel_name";
                    NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                    mNotificationManager.createNotificationChannel(mChannel);


                    notification = new Notification.Builder(context)
                            .setChannelId(channelId)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setContentIntent(pendingIntent)
                            .setShowWhen(true)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .build();
                } else {
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                    notification = mBuilder
                            .setContentTitle(title)
                            .setContentText(content)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentIntent(pendingIntent)
                            .setShowWhen(true)
                            .setOngoing(true)
                            .build();
                }

                // This assigns rather than combines, so the flags become exactly FLAG_AUTO_CANCEL.
                // A tap dismisses the notification, and the ongoing bit set by setOngoing on older
                // releases is cleared.
                notification.flags = Notification.FLAG_AUTO_CANCEL;

                mNotificationManager.notify(messageId++, notification);
            }
        }

    }


    /**
     * Reports a received push to the server with the news id, pType, device type and visitor id. A
     * logged-out user sends an empty name and mobile. Both callbacks are empty, so the outcome has
     * no effect on the caller.
     */
    private static void sendPushGather(String cid, String pType) {
        User user = AccountHelper.getUser();
        String name = "";
        String mobile = "";
        String deviceType = "Android";
        if (user != null) {
            name = user.getNikeName();
            mobile = user.getMobile();
        }
        Api.sendPushGather(cid, deviceType, AccountHelper.getVid(), name, mobile,
                pType, new BaseHttpResponseCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onSuccess(Call call, String response) {

                    }
                });
    }
}
