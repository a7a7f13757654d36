/*
 * Reacts to the sign-in reply for SigninActivity, and most outcomes close the screen. Success
 * toasts the server's message from result[3] and reports a result to the caller. Errors show a
 * failure toast and finish without a result.
 */
package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class SigninResponseHandler implements HttpResponseListener {
   final SigninActivity signinActivity;

   SigninResponseHandler(SigninActivity signinActivity) {
      this.signinActivity = signinActivity;
   }

   @Override
   public void onSuccess(InputStream in) {
      Object[] result = ResponseParser.parseSignInToast(in);
      AtomResult status = (AtomResult)result[0];
      String responseType = (String)result[1];
      // status.result "2" closes without a toast, and "1" branches on the type. Other values, or an
      // unlisted type under "1", leave the screen open.
      if(status != null && status.result != null) {
         if("2".equals(status.result)) {
            this.signinActivity.finish();
         } else if("1".equals(status.result)) {
            if("OK".equals(responseType)) {
               Toast.makeText(this.signinActivity, (String)result[3], Toast.LENGTH_SHORT).show();
               // -1 is Activity.RESULT_OK, and this is the only path that sets a result before
               // finishing.
               this.signinActivity.setResult(-1);
               this.signinActivity.finish();
            } else if("ERROR".equals(responseType) || "ERROR-0001".equals(responseType)) {
               Toast.makeText(this.signinActivity, "签到失败，请稍后再试", Toast.LENGTH_SHORT).show();
               this.signinActivity.finish();
            }
         }
      }

   }

   @Override
   public void onNetworkError() {
      // Network failure and other errors share one message, and both close the screen without a
      // result.
      Toast.makeText(this.signinActivity, "签到失败，请检查网络设置", Toast.LENGTH_SHORT).show();
      this.signinActivity.finish();
   }

   @Override
   public void onError() {
      Toast.makeText(this.signinActivity, "签到失败，请检查网络设置", Toast.LENGTH_SHORT).show();
      this.signinActivity.finish();
   }
}
