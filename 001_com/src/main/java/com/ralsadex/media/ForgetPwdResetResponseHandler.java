/*
 * Handles the reply to a password reset. With a result code of "1" and status "OK", it toasts a
 * fixed success message and closes the activity. With code "1" and any other status, it toasts the
 * server's message. A missing result or a code other than "1" shows the same fixed network message
 * that both error callbacks use.
 */
package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class ForgetPwdResetResponseHandler
    implements HttpResponseListener
{

    ForgetPwdResetResponseHandler(ForgetPwdActivity forgetpwdactivity)
    {
        activity = forgetpwdactivity;
    }

    @Override
    public void onNetworkError()
    {
        Toast.makeText(activity.context, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(InputStream inputstream)
    {
        // Uses parseAtomResultAlt, while the verify handler uses parseAtomResult. Both are read
        // for the result, status and message at indexes 0 to 2.
        Object aobj[] = ResponseParser.parseAtomResultAlt(inputstream);
        AtomResult atomresult = (AtomResult)aobj[0];
        String s = (String)aobj[1];
        String s1 = (String)aobj[2];
        if (atomresult != null && atomresult.result != null && atomresult.result.equals("1"))
        {
            // The "ERROR", "ERROR-00001" and "ERROR-00002" branches below and the final else all
            // toast the same server message. A new status code therefore needs no branch of its
            // own unless it should be handled differently.
            if (s != null && s.equals("OK"))
            {
                Toast.makeText(activity.context, "\u5BC6\u7801\u4FEE\u6539\u6210\u529F", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else
            if (s != null && s.equals("ERROR"))
                Toast.makeText(activity.context, s1, Toast.LENGTH_SHORT).show();
            else
            if (s != null && s.equals("ERROR-00001"))
                Toast.makeText(activity.context, s1, Toast.LENGTH_SHORT).show();
            else
            if (s != null && s.equals("ERROR-00002"))
                Toast.makeText(activity.context, s1, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity.context, s1, Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(activity.context, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError()
    {
        Toast.makeText(activity.context, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
    }

    final ForgetPwdActivity activity;
}
