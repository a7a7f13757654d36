package com.ralsadex.media;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient
{
   final AdvWebViewActivity activity;
   MyWebViewClient(AdvWebViewActivity activity)
    {
       this.activity = activity;
   }

   // Override page so it's load on my view only
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String  url)
   {
       // Every navigation loads in this same WebView; returning true stops the default handling
       // from loading it a second time.
       view.loadUrl(url);
       System.out.println("url=="+url);
       return true; // indicates that the host app is handling the URL. If this method returns false, the WebView will load the URL instead
   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
   {
       System.out.println("onReceivedError="+failingUrl);
   }

   @Override
   public void onPageFinished(WebView view, String url)
   {
       //enable javascript when the page has finished loading.
       view.getSettings().setJavaScriptEnabled(true);
   }

   /**
    * JavaScript is switched on at both start and finish of every page load.
    */
   @Override
   public void onPageStarted(WebView view, String url,Bitmap favicon)
   {
       //enable javascript when loading page.
       view.getSettings().setJavaScriptEnabled(true);
   }
}
