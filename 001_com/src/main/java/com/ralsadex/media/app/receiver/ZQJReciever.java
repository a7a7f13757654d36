/*
 * Reports connectivity changes to MyApplication.notifyMainInterfaces, passing code 7 and a
 * one-letter network status.
 */
package com.ralsadex.media.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.app.util.NetworkUtil;

public class ZQJReciever extends BroadcastReceiver {
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        if (intent.getAction().equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
        {
            // A missing extra counts as connected.
            boolean noConnectivity = 
                intent.getBooleanExtra( ConnectivityManager.EXTRA_NO_CONNECTIVITY, false ); 
             if ( !noConnectivity )
             {
                 // A connected network reports "G" unless NetworkUtil names its type "wifi", which
                 // gives "W"; for example, a switch to wifi passes "W" as the third argument.
                 String netwrokStatus = "G"; 
                 String netType = NetworkUtil.getNetworkType(context); // connected
                 if(netType.equals("wifi")){
                     netwrokStatus = "W";
                 } 
                 System.out.println("当前网络是切换");
                 MyApplication.getInstance().notifyMainInterfaces(7, null, netwrokStatus, null);
             }
             else
             { 
                 // With no connection the status argument is null.
                 MyApplication.getInstance().notifyMainInterfaces(7, null, null, null);
             }
        
        }
    }

}
