/*
 * Turns broadcasts into call-state strings for the listener set through setListener; with no
 * listener the receiver only prints the action.
 */
package com.ralsadex.media.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class PhoneStateReceiver extends BroadcastReceiver{
    private CallStateListener listener;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        
        System.out.println("intent.getAction()=="+intent.getAction());
        
                    // Every broadcast, whatever its action, first reports null to the listener.
                    if(listener != null)
                    listener.onStateChanged(null);
        
        if(listener != null && intent.getAction().equals("android.intent.action.PHONE_STATE")){
            // The state is read from TelephonyManager at receive time, not from the intent's
            // extras.
            TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            int state = tMgr.getCallState();
            // Each of the three TelephonyManager states maps to one string; any other value sends
            // nothing after the null.
            switch(state){
            case TelephonyManager.CALL_STATE_IDLE: //挂断 
                 listener.onStateChanged("CALLING");
                 break;  
            case TelephonyManager.CALL_STATE_RINGING: //响铃
                 listener.onStateChanged("RINGING");
                 break;   
            case TelephonyManager.CALL_STATE_OFFHOOK: //接听
                 listener.onStateChanged("OFFHOOK");
                 break;
            } 
        }
        
    }
    
    public void setListener(CallStateListener listener){
        this.listener = listener;
    }
}
