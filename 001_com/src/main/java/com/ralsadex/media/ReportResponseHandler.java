/*
 * Closes the report dialog activity with the same transition animation whatever the reply. Only a
 * result code of "1" together with an "OK" status first adds a fixed success toast.
 */
package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class ReportResponseHandler
    implements HttpResponseListener
{

    ReportResponseHandler(DialogActivity dialogactivity)
    {
        activity = dialogactivity;
    }

    @Override
    public void onNetworkError()
    {
        activity.finish();
        activity.overridePendingTransition(0x7f040002, 0x7f040002);
    }

    @Override
    public void onSuccess(InputStream inputstream)
    {
        // Index 0 holds the result and index 1 the status.
        Object aobj[] = ResponseParser.parseResultOnly(inputstream);
        AtomResult atomresult = (AtomResult)aobj[0];
        String s = (String)aobj[1];
        // The toast uses the application context, which stays valid after finish closes this
        // activity two lines later.
        if (atomresult.result != null && atomresult.result.equals("1") && s != null && s.equals("OK"))
            Toast.makeText(activity.getApplicationContext(), "\u4E3E\u62A5\u6210\u529F", Toast.LENGTH_SHORT).show();
        activity.finish();
        // overridePendingTransition comes right after finish, which is the order Android needs for
        // it to apply to this exit.
        activity.overridePendingTransition(0x7f040002, 0x7f040002);
    }

    @Override
    public void onError()
    {
        activity.finish();
        activity.overridePendingTransition(0x7f040002, 0x7f040002);
    }

    final DialogActivity activity;
}
