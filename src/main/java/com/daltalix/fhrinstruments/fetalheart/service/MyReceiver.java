/*
 * Builds app notifications on two channels, one with sound and one without, while onReceive
 * handles no broadcasts. getNotification asks ensureChannel for a channel id, builds with it, then
 * adds default vibration, lights and optionally sound flags. Those flags matter only before API
 * 26, since from then on the channel decides these.
 */
package com.daltalix.fhrinstruments.fetalheart.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.daltalix.fhrinstruments.R;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
    /**
     * status sets auto-cancel, so true removes the notification when the user taps it.
     */
    public static Notification getNotification(Context m_context, PendingIntent pIntent, String msgs,int id,boolean status,boolean isNeedSound) {
        Notification notification = new NotificationCompat.Builder(m_context, ensureChannel(m_context, isNeedSound))
                .setContentIntent(pIntent)
                .setSmallIcon(com.daltalix.common.R.mipmap.icon_new_icons)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(status)
                .setContentTitle(m_context.getString(R.string.app_name))
                .setContentText(msgs)
                .build();
        if(isNeedSound) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        notification.defaults |=Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        return notification;
    }

    private static String ensureChannel(Context context, boolean isNeedSound) {
        // Two ids are needed because the app can't change a channel's sound after creating it, so
        // silent and sounding notifications each need their own channel.
        String channelId = isNeedSound ? "fhr_notify_sound" : "fhr_notify_silent";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creation is skipped when the channel already exists, so repeated calls keep the
            // first settings; a null manager just returns the id without creating anything.
            if (nm != null && nm.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(true);
                channel.enableLights(true);
                if (!isNeedSound) {
                    // Clearing the sound is what makes this channel quiet, since a channel at
                    // IMPORTANCE_DEFAULT otherwise plays the default sound.
                    channel.setSound(null, null);
                }
                nm.createNotificationChannel(channel);
            }
        }
        return channelId;
    }





}
