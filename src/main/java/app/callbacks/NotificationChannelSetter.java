/*
 * Makes sure a notification channel exists with the given id and display name, taking them as the
 * two arguments of a BiConsumer and using the NotificationManager passed to the constructor.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import co.draralix.metawallet.AppController;

import java.util.function.BiConsumer;

public final class NotificationChannelSetter implements BiConsumer {
    public final NotificationManager manager;

    public NotificationChannelSetter(NotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        String channelID = (String) obj;
        String channelName = (String) obj2;
        AppController instance = AppController.instance;
        NotificationManager notificationManager = this.manager;
        // An existing channel is never recreated. It is only renamed when its current name
        // differs, and passing it back to createNotificationChannel updates the stored name.
        if (notificationManager.getNotificationChannel(channelID) != null) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelID);
            if (!notificationChannel.getName().equals(channelName)) {
                notificationChannel.setName(channelName);
                notificationManager.createNotificationChannel(notificationChannel);
                return;
            }
            return;
        }
        // A new channel gets importance 3, which is NotificationManager.IMPORTANCE_DEFAULT.
        notificationManager.createNotificationChannel(new NotificationChannel(channelID, channelName, 3));
    }
}
