/*
 * Turns the reply to a phone-binding submission into one of two activity calls. It calls
 * finishWithResult when the parsed status is "OK", and otherwise calls onSubmitFailed with the
 * server message.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class BoundPhoneResponseHandler
    implements HttpResponseListener
{

    BoundPhoneResponseHandler(BoundedPhoneAct boundedphoneact)
    {
        act = boundedphoneact;
    }

    @Override
    public void onNetworkError()
    {
        // Both error callbacks pass the same fixed message, so network failures and other failures
        // show one text.
        act.onSubmitFailed("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
    }

    @Override
    public void onSuccess(InputStream inputstream)
    {
        Object aobj[] = ResponseParser.parseAtomResultSync(inputstream);
        String s = (String)aobj[1];
        String s1 = (String)aobj[2];
        // Index 0 is not read here, unlike the password handlers, which also require a result code
        // of "1".
        if (s != null && s.equals("OK"))
            act.finishWithResult();
        else
            act.onSubmitFailed(s1);
    }

    @Override
    public void onError()
    {
        act.onSubmitFailed("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
    }

    final BoundedPhoneAct act;
}
