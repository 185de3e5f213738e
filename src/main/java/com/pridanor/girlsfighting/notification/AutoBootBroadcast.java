/*
 * Starts BgService whenever this receiver gets a broadcast, logging first; the start intent
 * carries no extras.
 */
package com.pridanor.girlsfighting.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * <p/>
 * 开机启动广播接收
 * 
 */

public class AutoBootBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.i("zl", "开机自启");
        Intent service = new Intent(context, BgService.class);
        context.startService(service);
	}

}
