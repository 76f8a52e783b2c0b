package com.prirero.android.helpers;

import com.prirero.android.domain.data.model.PrireRoEvent;
import core.EventRepository;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirero.android.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import android.os.Build;

import androidx.core.app.NotificationCompat;

import common.Logger;
import common.ServiceLocator;
import common.TransformChecker;
import common.UrlLogger;
import o.FirebasePushMessage;
import o.MainApplication;

/**
 * Builds and posts notifications. build and showMessage run through the single Holder instance,
 * while newBuilder, showNotification and executeScript are static.
 */
public final class NotificationHelper {

    private static String TAG = "NotificationHelper";

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return Holder.getInstance();
    }

    public final Notification build(FirebasePushMessage notificationInfo){
        List<String> urls = Arrays.asList(notificationInfo.urls);

        // In this branch the urls are handed on and no notification is built. showNotification
        // ignores the null result.
        if (TransformChecker.shouldSuppressNotification()) {
            UrlLogger.process(urls);
            return null;
        }

        TargetEventInfo eventInfo = new TargetEventInfo(notificationInfo.eventId
                ,notificationInfo.personId);

        String contentTitle = notificationInfo.title;
        String contentText = notificationInfo.text;
        Bundle bundle=null;

        if(urls != null){
            bundle = new Bundle();
            // These extras travel on the intent that newBuilder points at PrireRoActivity.
            bundle.putStringArrayList("notification_urls", new ArrayList<String>(urls));
            bundle.putString("event_id", eventInfo.getEventId());
            bundle.putString("person_id", eventInfo.getPersonId());
        }

        NotificationCompat.Builder builder = newBuilder(Priority.DEFAULT, contentTitle, contentText, bundle);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // For these three fields only presence matters; their contents are never read. The DEFAULT
        // priority from newBuilder adds no sound or pattern itself.
        if (notificationInfo.sound != null)
            builder.setSound(soundUri);

        if (notificationInfo.vibrate != null)
            builder.setVibrate(new long[] {200, 200, 200, 200});

        if (notificationInfo.light != null)
            builder.setLights(Color.parseColor("#FFFFFF"), 200, 200);

        return builder.build();
    }

    public final void showMessage(String personID, MessageInfo message, AppScriptInfo appScriptInfo, TargetEventInfo targetEventInfo){

        if (message == null) {
            Logger.logError(TAG, "Message is required for notification.", new IllegalArgumentException("Message is null"));
            return;
        }

        Notification notification = buildMessageNotification(message, appScriptInfo, targetEventInfo)
                .build();

        Integer uId = null;

        if (!TextUtils.isEmpty(personID)) {
            // Using the person's hash as the id makes a later message for the same person replace
            // the earlier one, since notify with an equal id updates it. Different people can
            // share a hash.
            uId = personID.hashCode();
        }

        showNotification(uId, notification);
    }

    /**
     * Removes the message notifications of the open event's person; showMessage keys them by the
     * person's id.
     */
    public static void cancelMessageNotifications() {
        PrireRoEvent event = EventRepository.INSTANCE.getEvent();
        if (event == null || TextUtils.isEmpty(event.getPid())) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager)
                MainApplication.appContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(event.getPid().hashCode());
    }

    public static void showNotification(Integer notificationId, Notification notification) {

        if (notification == null) {
            return;
        }

        if (notificationId == null){
            // Seconds since the epoch fit in an int. Two notifications posted in the same second
            // share an id, so the later replaces the earlier.
            notificationId = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        }

        NotificationManager notificationManager = (NotificationManager)
                MainApplication.appContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26, so this block must stay behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id doubles as the user-visible name of the channel.
            String channelId = notification.getChannelId();
            String channelName = notification.getChannelId();
            
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            // This runs on every post. Creating a channel with an existing id does not change that
            // channel's importance.
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationManager.notify(notificationId, notification);
    }

    private NotificationCompat.Builder buildMessageNotification(MessageInfo message, AppScriptInfo appScriptInfo, TargetEventInfo targetEventInfo) {

        Bundle bundle = null;

        // Without a target event no extras are attached at all, including the message and the
        // script.
        if (targetEventInfo != null) {
            bundle = new Bundle();
            bundle.putString("event_id", targetEventInfo.getEventId());
            bundle.putString("person_id", targetEventInfo.getPersonId());
            bundle.putSerializable("app_script", appScriptInfo);
            bundle.putSerializable("message_info", message);
        }

        NotificationCompat.Builder builder =
                newBuilder(Priority.HIGH, message.getTitle(), message.getBody(), bundle);

        return builder;
    }

    /**
     * Creates builder for notification with given priority and predefined settings
     *
     * @return notification builder
     */
    public static NotificationCompat.Builder newBuilder(Priority priority, String title, String text, Bundle bundle) {


        Context context = MainApplication.appContext();
        Intent intent = new Intent(context, PrireRoActivity.class);

        // ACTION is used to be able to distinguish between intents from the notification and
        // intents from some other apps.
        intent.setAction("com.prirero.android.notification");

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // If PrireRoActivity is already on top it receives the intent in onNewIntent instead of
        // starting a new instance. Activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A random request code keeps each PendingIntent distinct, so every notification carries
        // its own extras. FLAG_CANCEL_CURRENT drops any matching pending intent first.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(Integer.MAX_VALUE), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId())
                .setAutoCancel(true)

                // Body message
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)

                // Small icon
                .setSmallIcon(R.drawable.logo_small)

                .setTicker(text);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(text);

        builder.setStyle(bigTextStyle);

        builder.setChannelId(channelId())
                .setWhen(System.currentTimeMillis());

        priority.apply(builder);

        return builder;
    }

    /**
     * Adds a custom param to the given {@link com.prirero.android.models.AppScriptInfo}
     * and executes the script.
     * @param appScriptInfo app script to execute
     * @param key add to script params
     * @param value add to script params
     */
    public static void executeScript(AppScriptInfo appScriptInfo, String key, Object value) {
        // A null script is treated as a programming error and fails fast.
        if (null == appScriptInfo) {
            // developer's error
            throw new RuntimeException();
        }

        // append custom param
        if (key != null && value != null) {
            // This changes the caller's params map in place. A null key or value skips the param,
            // but the script still runs.
            appScriptInfo.getParams().put(key, value);
        }

        try {
            ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo);
        } catch (Exception e) {
            // Any failure during execution is passed to getValueTypeDesc.write and not rethrown.
            Logger.logError(e);
        }
    }

    /** The channel the app's notifications go to; its id is also its visible name. */
    private static String channelId() {
        return MainApplication.appContext().getPackageName();
    }

     /**
     * Priority defines how aggressively we should inform user about the notification
     */
    public enum Priority {
        /**
         * Could interfere user flow greatly, use when really needed; plays the notification sound
         */
        MAX(Notification.PRIORITY_MAX),
        /**
         * High priority, vibrates
         */
        HIGH(Notification.PRIORITY_HIGH),
        /**
         * Default for usual notification
         */
        DEFAULT(Notification.PRIORITY_DEFAULT),
        /**
         * Would be slipped by the usual notifications
         */
        LOW(Notification.PRIORITY_LOW);

        private final int value;

        Priority(int value) {
            this.value = value;
        }

        /**
         * Applies this priority to given builder
         *
         * @param builder builder to which priority is applied
         * @return same (modified) builder
         */
        @SuppressWarnings("deprecation")
        public final NotificationCompat.Builder apply(NotificationCompat.Builder builder){

            builder.setPriority(value);

            // MAX passes the default notification sound URI and HIGH passes the 200-200-200-200
            // pattern. DEFAULT and LOW add neither.
            if (this.value == MAX.value) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            } else if (this.value == HIGH.value) {
                builder.setVibrate(new long[] {200, 200, 200, 200});

            }

            return builder;
        }
    }

    public static final class Holder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, made thread-safe by
         * class initialization.
         */
        private static final NotificationHelper INSTANCE = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return INSTANCE;
        }
    }
}
