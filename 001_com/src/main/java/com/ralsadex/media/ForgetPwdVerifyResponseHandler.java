/*
 * Handles the reply to the verification step of a password reset. With a result code of "1" and
 * status "OK", it does nothing. With code "1" and any other status, it toasts the server message.
 * Otherwise it shows the fixed network message that both error callbacks also use.
 */
package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class ForgetPwdVerifyResponseHandler
    implements HttpResponseListener
{

    ForgetPwdVerifyResponseHandler(ForgetPwdActivity forgetpwdactivity)
    {
        activity = forgetpwdactivity;
    }

    @Override
    public void onNetworkError()
    {
        // Uses the activity itself as the Toast context, where the reset handler uses
        // activity.context.
        Toast.makeText(activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(InputStream inputstream)
    {
        Object aobj[] = ResponseParser.parseAtomResult(inputstream);
        AtomResult atomresult = (AtomResult)aobj[0];
        String s = (String)aobj[1];
        String s1 = (String)aobj[2];
        if (atomresult != null && atomresult.result != null && atomresult.result.equals("1"))
        {
            // An "OK" status skips this whole chain, so a successful verification produces no
            // toast and no further call from this handler. Every named error branch below shows
            // the same server message as the final else.
            if (s == null || !s.equals("OK"))
                if (s != null && s.equals("ERROR"))
                    Toast.makeText(activity, s1, Toast.LENGTH_SHORT).show();
                else
                if (s != null && s.equals("ERROR-00001"))
                    Toast.makeText(activity, s1, Toast.LENGTH_SHORT).show();
                else
                if (s != null && s.equals("ERROR-00002"))
                    Toast.makeText(activity, s1, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, s1, Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError()
    {
        Toast.makeText(activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
    }

    final ForgetPwdActivity activity;
}
