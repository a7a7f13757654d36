/*
 * On any broadcast, stops the ZQJSerivce and, when an alarm manager is set, cancels the service's
 * pending alarm intent.
 */
package com.ralsadex.media.app.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

    class StopServiceReceiver extends BroadcastReceiver {
    	final ZQJSerivce service;

    	StopServiceReceiver(ZQJSerivce service) {
			this.service = service;
		}

		@Override
	        public void onReceive(Context context, Intent intent) {
	            service.stopSelf();
	            if (service.alarmManager != null){
	            	service.alarmManager.cancel(service.pendingIntent);
	            }
	        }
	    }
