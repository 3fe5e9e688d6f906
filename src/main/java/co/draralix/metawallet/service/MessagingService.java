/*
 * Receives Firebase push messages and passes them to the rest of the app as a local broadcast with
 * a fixed action. Data-only messages are only broadcast. Messages with a notification part are
 * also broadcast, flagged through AppController and shown as a system notification whose tap fires
 * the same intent. Title and body come from buildMessageText, which prefers a string resource
 * named by the localization key and falls back to the literal text. onCreate must run before
 * onMessageReceived because it sets localBroadcastManager, which both paths use.
 */
package co.draralix.metawallet.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.Map;

import app.util.NetworkUtils;

public class MessagingService extends FirebaseMessagingService {

    public final AppController appController = AppController.getInstance();
    /**
     * Null until onCreate assigns it; both branches of onMessageReceived call sendBroadcast on it.
     */
    public LocalBroadcastManager localBroadcastManager;


    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle bundle = new Bundle();
        // Receivers must register for this exact action; every data entry is added to this intent
        // as a String extra.
        Intent intent = new Intent("co.draralix.metawallet.Notification");
        // getNotification() also builds the payload from raw gcm.n.* entries when it was not
        // attached, so such a message counts as a notification message too.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // On the data-only path no system notification is shown and CONFIG_NOTIFICATION_UPDATE is
        // left unchanged.
        if (notification == null) {

            Map<String, String> notificationData = remoteMessage.getData();
            for (String notificationKey : notificationData.keySet()) {
                intent.putExtra(notificationKey, notificationData.get(notificationKey));
            }
            localBroadcastManager.sendBroadcast(intent);
            return;
        }
        String title = buildMessageText(notification.getTitle(), notification.getTitleLocalizationKey(), notification.getTitleLocalizationArgs());
        String message = buildMessageText(notification.getBody(), notification.getBodyLocalizationKey(), notification.getBodyLocalizationArgs());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Map<String, String> notificationData = remoteMessage.getData();
        for (String notificationKey : notificationData.keySet()) {
            intent.putExtra(notificationKey, notificationData.get(notificationKey));
            // The same entries also go into the bundle that is set as the notification's extras,
            // so the notification carries them too.
            bundle.putString(notificationKey, notificationData.get(notificationKey));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes each new message overwrite the extras of
        // the pending intent left by the previous one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        localBroadcastManager.sendBroadcast(intent);
        appController.saveBoolean("CONFIG_NOTIFICATION_UPDATE", true);
        // A missing or empty channel id falls back to the default_notification_channel_id string
        // resource.
        String channelId = notification.getChannelId();
        if (channelId == null || channelId.isEmpty())
            channelId = appController.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_name);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setExtras(bundle);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setChannelId(channelId);
        // The notify call below always uses ID 0, so a new message replaces the notification
        // already shown instead of adding another.
        notificationBuilder.setContentIntent(pendingIntent);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notificationBuilder.build());

    }

    @Override
    public final void onNewToken(String token) {
        appController.fcmToken = token;
    }

    /**
     * str is the literal text, str2 a localization key and strArr its arguments. If no string
     * resource with that name exists in the package, each placeholder that
     * NetworkUtils.formatPlaceholder builds for index i is replaced in str with strArr[i]. When
     * both the resource and str are missing or empty, the result is an empty string, giving an
     * empty title or body.
     */
    public final String buildMessageText(String str, String str2, String[] strArr) {
        String formatString = "";
        Resources resources = getApplication().getResources();
        if (str2 != null) {
            int identifier = resources.getIdentifier(str2, "string", "co.draralix.metawallet");
            // getString formats the resource with the arguments, so a resource that needs more
            // arguments than strArr holds throws a format exception.
            if (identifier != 0) formatString = (strArr == null ? resources.getString(identifier) : resources.getString(identifier, Arrays.stream(strArr).toArray()));
        }
        if (formatString == null || formatString.isEmpty()) {
            if (str == null || str.isEmpty()) return "";
            formatString = str;
            if (strArr != null) {
                // A null element in strArr makes String.replace throw NullPointerException.
                for (int i = 0; i < strArr.length; i++) formatString = formatString.replace(NetworkUtils.formatPlaceholder(i, "{", "}"), strArr[i]);
            }
        }
        return formatString;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }
}
