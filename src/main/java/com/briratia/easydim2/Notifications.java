package com.briratia.easydim2;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public class Notifications {

	// Notification ID's
	public static final int NOTIFICATION_ID_PROGRESS_BAR = 3;

	public static NotificationCompat.Builder getGeneralNotificationBuilder(
			Context ctx, Class<? extends Activity> cls, int iconId,
			String bodyTxt, boolean isOngoing, long time) {

		NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
		builder.setSmallIcon(iconId);
		builder.setContentTitle(bodyTxt);
		builder.setOngoing(isOngoing);
		builder.setAutoCancel(true);
		builder.setWhen(time);

		Intent intent = new Intent(ctx, cls);
		// The CLEAR_TOP and SINGLE_TOP flags are needed so when the user
		// presses on the notification, any other activities on top of
		// the target activity are killed
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP );
		// Android 12 and later (this app targets 33) refuse a PendingIntent with neither
		// FLAG_IMMUTABLE nor FLAG_MUTABLE
		builder.setContentIntent(PendingIntent.getActivity(ctx, 0,
				intent, PendingIntent.FLAG_IMMUTABLE));
		return builder;
	}

	public static void closeNotification(NotificationManager notificationManager,
			NotificationCompat.Builder notificationBuilder) {
		if (null != notificationBuilder)
			notificationManager.cancel(NOTIFICATION_ID_PROGRESS_BAR);
	}
}
