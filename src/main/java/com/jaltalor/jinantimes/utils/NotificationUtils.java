/*
 * Posts a notification with a title, text and tap action, choosing the builder by Android version.
 * On Android O and above it first registers a high-importance channel and builds with that channel
 * id. Below O it uses NotificationCompat without a channel. Both paths mark the notification
 * auto-cancel and add default sound and vibration before NotificationManager posts it.
 */
package com.jaltalor.jinantimes.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jaltalor.jinantimes.R;

public class NotificationUtils extends ContextWrapper {
    private NotificationManager manager;
    public NotificationUtils(Context context) {
        super(context);
    }
    /**
     * The manager is looked up once and reused on later calls.
     */
    private NotificationManager getNotificationManager(){
        if (manager==null){
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }
    @TargetApi(Build.VERSION_CODES.O)
    public void createChannel(){
        NotificationChannel channel = new NotificationChannel("新黄河","新黄河", NotificationManager.IMPORTANCE_HIGH);
        getNotificationManager().createNotificationChannel(channel);
    }
    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder buildChannelBuilder(String title, String content, PendingIntent pendingIntent){
        // The channel id here must equal the one in createChannel, or Android O and above will not
        // show the notification.
        Notification.Builder builder = new Notification.Builder(getApplicationContext(),"新黄河").setContentTitle(title)
                .setContentText(content).setContentIntent(pendingIntent).setSmallIcon(R.drawable.push_small).setAutoCancel(true);
        return builder;
    }
    public NotificationCompat.Builder buildCompatBuilder(String title, String content, PendingIntent pendingIntent){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext()).setContentTitle(title)
                .setContentText(content).setContentIntent(pendingIntent).setSmallIcon(R.drawable.push_small).setAutoCancel(true);
        return builder;
    }
    public void sendNotification(int notifyId, String title, String content, PendingIntent pendingIntent){
        // 兼容处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            Notification notification =buildChannelBuilder(title,content,pendingIntent).build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // Posting again with the same notifyId replaces the earlier notification instead of
            // adding a new one.
            getNotificationManager().notify(notifyId,notification);
        }else {
            Notification notification =buildCompatBuilder(title,content,pendingIntent).build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            getNotificationManager().notify(notifyId,notification);
        }

    }
}
