/*
 * Builds and posts a status-bar notification entirely in the constructor. It uses the app icon,
 * the given ticker and time, and a content title and text. Tapping it opens MainActivity as the
 * launcher entry, and auto-cancel then removes it.
 */
package com.pridanor.girlsfighting.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pridanor.girlsfighting.MainActivity;
import com.pridanor.girlsfighting.R;

public class NotifiManager {
	
	private Context context;
	
	public NotifiManager(Context context,String ticker,String contentTitle,String 
			contentText,Long when){
		this.context=context;
		System.out.println(context);
		NotificationManager notifiManager=(NotificationManager) context.getSystemService
		(Context.NOTIFICATION_SERVICE);
		System.out.println(notifiManager);
		Notification notification=new 
				Notification(R.drawable.icon,ticker,when);
		notification.flags=Notification.FLAG_AUTO_CANCEL;
		Intent intent=new Intent(context, MainActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
	    intent.addCategory(Intent.CATEGORY_LAUNCHER);
	    // NEW_TASK lets the activity start from a non-activity context such as the service.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); 
		notification.setLatestEventInfo(context, contentTitle, 
				contentText,PendingIntent.getActivity(context, 0, intent, 0));
		
		// The id is always 0, so each new notification replaces the previous one.
		notifiManager.notify(0, notification);
	}
	
	

	
}
