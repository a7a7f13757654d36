/*
 * Handles the reply to the verification code request in RegUserActivity. The parsed AtomResult
 * must carry result "1". Then code OK proceeds to loginUser, and every other code toasts the
 * server message. Otherwise, and on network error or error, the network failure toast appears.
 */
package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class RegUserCodeResponseCallback implements HttpResponseListener {

	final RegUserActivity activity;
	
	RegUserCodeResponseCallback(RegUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(InputStream result) {
		
		Object[] obj = ResponseParser.parseAtomResult(result);
        AtomResult atomResult = (AtomResult) obj[0];
        String resultCode = (String) obj[1];
        String resultMsg = (String) obj[2];
        // The atom result "1" gates every branch; a null or other value is reported as a network
        // failure.
        if (atomResult != null && atomResult.result != null && atomResult.result.equals("1")) {
            
        	if (resultCode != null && resultCode.equals("OK")) {
                
        		// Only the OK code continues the flow, by logging the user in.
        		activity.loginUser();
        		
            } else if (resultCode != null && resultCode.equals("ERROR")) {
               
            	// This error code, the next two and the fallback all toast resultMsg the same way.
            	Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();
            	
            } else if (resultCode != null && resultCode.equals("ERROR-00001")) {
               
            	Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();
            	
            } else if (resultCode != null && resultCode.equals("ERROR-00002")) {
                
            	Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();
            	
            }else{
            	Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
          
        	Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	public void onError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
	}
}
