/*
 * Handles full-screen video for the activity's web view. Showing switches to landscape, hides the
 * page and moves the supplied view into the activity's full-screen container, storing it and its
 * callback in activity fields; hiding reverses each step and notifies that callback. Those shared
 * fields tie the two calls together. A loading view is inflated lazily and reused.
 */
package com.ralsadex.media;

import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MyWebViewChromeClient extends WebChromeClient
{
   final AdvWebViewActivity activity;
   MyWebViewChromeClient(AdvWebViewActivity activity)
   {
     this.activity = activity;
   }

   public void onProgressChanged(WebView view, int newProgress)
   {
   }

   // Shows full-screen video content in landscape, hiding the page meanwhile.
   @Override
   public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
   {
       activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
       activity.webView.setVisibility(View.INVISIBLE);
       // A second view arriving while one is shown is declined at once through its own callback;
       // the orientation and page hiding above still take effect.
       if (activity.customView != null)
       {
           callback.onCustomViewHidden();
           return;
       }

       activity.fullscreenContainer.addView(view);
       activity.customView = view;
       activity.customViewCallback = callback;
       activity.fullscreenContainer.setVisibility(View.VISIBLE);
   }

   @Override
   public void onHideCustomView()
   {
       // Without a stored view there is no callback to notify, so nothing is undone.
       if (activity.customView == null)
           return;

       activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       activity.customView.setVisibility(View.GONE);
       activity.fullscreenContainer.removeView(activity.customView);
       activity.customView= null;
       activity.fullscreenContainer.setVisibility(View.GONE);
       activity.customViewCallback.onCustomViewHidden();

       activity.webView.setVisibility(View.VISIBLE);
   }

   // Progress view shown while a video is loading, inflated once
   private View xprogressvideo;
   @Override
   public View getVideoLoadingProgressView()
   {
       if (xprogressvideo == null) {
           LayoutInflater inflater = LayoutInflater.from(activity);
           xprogressvideo = inflater.inflate(R.layout.webview_progress, null);
       }
       return xprogressvideo;
   }
}
