package com.ralsadex.media;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class ErrorCallbackInterface
{
    final AdvWebViewActivity activity;
    private Context context;
    public ErrorCallbackInterface(AdvWebViewActivity activity, Context context)
    {
      this.activity = activity;
      this.context = context;
    }

    @JavascriptInterface
    public void errorcode(String error_code_s)
    {
        // The call is re-posted through activity.mainHandler rather than run on the script-calling thread.
        activity.mainHandler.post(new Runnable()
        {
            public void run()
            {
            }
        });
    }
}
