/*
 * Callback that receives call-state strings, or null, from PhoneStateReceiver.
 */
package com.ralsadex.media.app.receiver;

public interface CallStateListener{
   public void onStateChanged(String state);
}
