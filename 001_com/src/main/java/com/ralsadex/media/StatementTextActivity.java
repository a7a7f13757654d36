/*
 * Web page screen whose "tag" extra selects the content. "help" shows the help centre with a
 * contact icon and loads the server's HELP URL with tcUid and tcSign headers. "aboutUs" loads the
 * CONTACTUS URL, and any other tag loads the application's anchor URL under a usage-agreement
 * title. Back, by icon or key, steps through the WebView history before closing the screen; the
 * contact icon opens another instance of this activity in aboutUs mode.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 声明页面
 */

public class StatementTextActivity extends BaseActivity implements View.OnClickListener {
	
    TextView titleText;
    ImageView backIcon;
    private ImageView contactIcon;
	private WebView webView;
	private EditText inputField;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.statement_text);
		Intent it=getIntent();
		String tag =it.getStringExtra("tag");
		
		titleText = (TextView) findViewById(R.id.title_text);
		backIcon = (ImageView) findViewById(R.id.back_fore);
		contactIcon=(ImageView) findViewById(R.id.imageView_contract);
		inputField = (EditText) findViewById(R.id.edit_text);
		
		if ("help".equals(tag)) {
			// The contact icon is made visible only on the help page.
			contactIcon.setImageResource(R.drawable.contract_icon);
			contactIcon.setVisibility(View.VISIBLE);
			setPageName("帮助中心");
			titleText.setText("帮助中心");
		}else if("aboutUs".equals(tag)){
			setPageName("联系我们");
			titleText.setText("联系我们");
		} else {
			setPageName("声明页面");
			titleText.setText("使用协议");
		}
		backIcon.setOnClickListener(this);
		contactIcon.setOnClickListener(this);
		
		// 初始化
		webView = (WebView) findViewById(R.id.webview_id);
		// 打开Javascript
		webView.getSettings().setJavaScriptEnabled(true);
		
		// Any exception from the URL lookup, the header building or the load is swallowed, and the
		// page stays blank.
		try {
			if ("help".equals(tag)) {
				String url= (String) MyApplication.getInstance().getServerUrls().get("HELP");
				LogUtil.log("TAG", url);
				Map<String, String> map=new HashMap<String,String>();
				// Extra HTTP headers: tcUid is the user id Base64-encoded with flags 0, and tcSign
				// is the MD5 of the user id followed by appVersion.
				map.put("tcUid", Base64.encodeToString(SessionHolder.userId.getBytes(), 0));
				map.put("tcSign",FileMd5Utils.md5(SessionHolder.userId+ApiConstants.appVersion));
				webView.loadUrl(url, map);
			}else if("aboutUs".equals(tag)){
				String url= (String) MyApplication.getInstance().getServerUrls().get("CONTACTUS");
				LogUtil.log("TAG", url);
				webView.loadUrl(url);
			}else{
				String url = MyApplication.getInstance().getAnchor();
				webView.loadUrl(url);
			}
		} catch (Exception e) {
		}
		// The client is attached after loadUrl has been called.
		webView.setWebViewClient(new StatementWebViewClient(this));
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_fore:
			InputMethodManager im = (InputMethodManager) getSystemService(com.ralsadex.media.StatementTextActivity.INPUT_METHOD_SERVICE);
			// The keyboard tied to inputField is hidden before navigating back or closing.
			im.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		case R.id.imageView_contract:
			Intent it=new Intent(StatementTextActivity.this,StatementTextActivity.class);
			it.putExtra("tag", "aboutUs");
			startActivity(it);
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only while the WebView has history; otherwise default handling
		// closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();

			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}

	}
	

}
