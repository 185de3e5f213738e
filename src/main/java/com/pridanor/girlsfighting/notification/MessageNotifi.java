/*
 * Links one daily clock time to a notification. The constructor creates a TimerManager for the
 * hour, installs a listener, and starts the timer. On each firing, the listener picks random title
 * and text entries between indices 0 and length-1 and posts them; the title serves as both ticker
 * and content title.
 */
package com.pridanor.girlsfighting.notification;

import com.pridanor.girlsfighting.core.util.GTools;

class MessageNotifi {

    private TimerManager tm = null;

    /**
     * @param bgs
     * @param hour
     */
    public MessageNotifi(final BgService bgs, int hour, 
            final String[] title, final String[] content) {
        if (tm == null) {
            tm = new TimerManager(hour, 0, 0);
            tm.setListener(new TimerManager.TimerListener() {
				
				@Override
				public void toDO() {
                    String notText = content[GTools.getRandom(0,
                            content.length - 1)];
                    String notTitle = title[GTools.getRandom(0, title.length - 1)];
					new NotifiManager(bgs,notTitle,notTitle,notText,
							System.currentTimeMillis());
				}
			});
            tm.begin();
        }

    }

}
