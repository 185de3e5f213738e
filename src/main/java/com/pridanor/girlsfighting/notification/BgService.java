/*
 * Runs in the background with no binding. Each start command schedules daily notifications at
 * hours 12, 18, 21 and 22. Each notification uses a random title from nameList and random text
 * from contentList. When destroyed, the service sends a start intent for itself.
 */
package com.pridanor.girlsfighting.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class BgService extends Service {
    final String nameList[] = { "加油美少女-为梦想加油", "加油美少女-胜利的秘密", "加油美少女-升旗了!!!", "加油美少女-霹雳娇娃队",
            "加油美少女-小黄蜂队", "加油美少女-爷爷和葫芦娃" };
    final String contentList[] = { "虎牙妹妹送来了新鲜的鸡腿，能量十足，点击领取吧!", "萌宠在呼唤主人了，快来啊!", "一言不合,就来电",
            "葫芦七娃们,快去救爷爷吧", "娴熟的技能，是靠百次训练获得的,快来一局吧!", "现在是寻宝时间，来开个宝箱吧!", "每日连续登录，可获得丰厚的奖励哦!" };

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("zl", "启动bgservice");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("zl", "serv destory");
		Intent i = new Intent();
		i.setClass(this, BgService.class);
		startService(i);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.out.println("onLowMemory");
	}
	
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		 // Each MessageNotifi creates and starts its own TimerManager, with the given hour as its
		 // daily firing time and minute and second at zero.
		 new MessageNotifi(BgService.this, 12,nameList,contentList);
		 new MessageNotifi(BgService.this, 18,nameList,contentList);
		 new MessageNotifi(BgService.this, 21,nameList,contentList);
		 new MessageNotifi(BgService.this, 22,nameList,contentList);
		return super.onStartCommand(intent, flags, startId);
	}
}
