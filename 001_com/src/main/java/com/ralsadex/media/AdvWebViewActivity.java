/*
 * Hosts a web page in a WebView and lets that page's script trigger native actions: opening live
 * content, loading further pages, opening the system browser and starting payment operations
 * through a plugin held in an OSGi framework. onCreate configures the WebView, registers the
 * script bridges and loads the URL extra with identity headers. Bridge methods run off the UI
 * thread, so each posts its work to mainHandler. Payment calls all funnel into startPayment, which
 * checks the page host, builds an extras Bundle and launches either the plugin's activity or
 * PlusInstallActivity. onResult and onResultWithIntent report back by calling named JavaScript
 * functions in the page.
 */
package com.ralsadex.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.apkplug.app.FrameworkInstance;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.util.ClickFilter;
import com.ralsadex.media.app.util.FileMd5Utils;

public class AdvWebViewActivity extends BaseActivity implements
		View.OnClickListener, PayResultCallback {
	/**
	 * Loaded, paused and destroyed by this activity, and also touched by the chrome client and the
	 * bridge runnables, so it must stay non-null until onDestroy.
	 */
	WebView webView;
	TextView titleView;
	ImageView backButton;
	/**
	 * Holds the fullscreen view that the page hands to onShowCustomView. customView and
	 * customViewCallback below track that view until onHideCustomView removes it.
	 */
	FrameLayout fullscreenContainer;
	View customView;
	WebChromeClient.CustomViewCallback customViewCallback;
	private MyWebViewChromeClient webChromeClient;
	/**
	 * Set by startPayment just before it hands off to the plugin, so that onPause keeps the
	 * WebView running. It is cleared on each failure path and on the next onResume.
	 */
	private boolean payInProgress = false;
	/**
	 * Created during construction on the main thread, so runnables posted by the bridge objects
	 * run where WebView and activity calls are allowed.
	 */
	Handler mainHandler = new Handler();
	FrameworkInstance frameworkInstance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MyApplication) this.getApplication()).addActivity(this);
		this.setContentView(R.layout.advwebview_activity);
		this.setPageName("内链页面");
		((MyApplication) this.getApplication()).addMainInterface(this);
		frameworkInstance = ((MyApplication) this.getApplication())
				.getFramework();

		// TITLE sets the header text, and URL is both the first page loaded and the reference host
		// that startPayment compares against.
		Intent it = getIntent();
		String title = it.getStringExtra("TITLE");

		titleView = (TextView) this.findViewById(R.id.title_elive);
		titleView.setText(title);

		backButton = (ImageView) this.findViewById(R.id.back_button);
		backButton.setBackgroundResource(R.drawable.top_back);
		backButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.web);

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		
		webView.getSettings().setBuiltInZoomControls(false);

		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSavePassword(true);
		webView.getSettings().setSaveFormData(true);

		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setGeolocationDatabasePath(
				"/data/data/org.itri.html5webview/databases/");

		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		fullscreenContainer = (FrameLayout) findViewById(R.id.fullscreen_custom_content);

		// The user agent keeps the platform string and appends a fixed suffix, so the server sees
		// both.
		String userAgent = webView.getSettings().getUserAgentString();
		webView.getSettings().setUserAgentString(
				userAgent + " TCL_TC1 2.2.0");
		String userAgent1 = webView.getSettings().getUserAgentString();
		System.out.println("userAgent1==" + userAgent1);

		String url = it.getStringExtra("URL");

		webView.setWebViewClient(new MyWebViewClient(this));
		webChromeClient = new MyWebViewChromeClient();
		webView.setWebChromeClient(webChromeClient);
		// Script names the objects by these strings, for example errorlistner.errorcode(...).
		// Several names map to separate ADVCallbackInterface instances that share the same
		// behaviour.
		webView.addJavascriptInterface(new ErrorCallbackInterface(this),
				"errorlistner");
		webView.addJavascriptInterface(new ADVCallbackInterface(this),
				"videolistner");
		webView.addJavascriptInterface(new ADVCallbackInterface(this),
				"videolistner");

		webView.addJavascriptInterface(new ADVCallbackInterface(this),
				"videolistner");
		webView.addJavascriptInterface(new ADVCallbackInterface(this),
				"videolistner");
		webView.addJavascriptInterface(new ADVCallbackInterface(this),
				"advlistner");

		// Downloads the page starts are accepted and ignored, so nothing is saved and no other app
		// is opened.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
			}
		});

		Map<String, String> myHashMap = new HashMap<String, String>();
		// Base64.DEFAULT appends a line break. For example, userId "42" is sent as "NDI=\n".
		myHashMap.put("tcUid",
				Base64.encodeToString(SessionHolder.userId.getBytes(),
						Base64.DEFAULT));
		// The signature is the MD5 of userId followed directly by appVersion, with no separator.
		myHashMap.put("tcSign", FileMd5Utils.md5(SessionHolder.userId
				+ ApiConstants.appVersion));
		myHashMap.put("tcfrom", "TCL_TC" + SessionHolder.versionName);
		// Without a URL extra the activity shows an empty WebView.
		if (url != null) {
			webView.loadUrl(url, myHashMap);
		}
	}

	/**
	 * APP Activity返回，并获取页面返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 comes from the login screen started by openDiscoveryLive, and the RESID
		// extra it returns is passed on to goToAnchor.
		if (requestCode == 1) {
			if (MyApplication.getInstance().debugMode) {
				String resid = data.getStringExtra("RESID");
				if (resid != null)
					MyApplication.getInstance().goToAnchor(resid);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			AdvWebViewActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history and closes the activity only when no earlier page
		// remains. The method returns false for every key, so the event is not marked as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				AdvWebViewActivity.this.finish();
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((MyApplication) this.getApplication()).removeActivity(this);
		((MyApplication) this.getApplication()).removeMainInterface(this);

		// The page is replaced and loading stopped, and both clients are detached before destroy,
		// so no page callback reaches this activity after it is torn down.
		webView.loadData("<a></a>", "text/html", "utf-8");
		webView.stopLoading();
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		webView.destroy();
		webView = null;
	}

	/**
	 * Plays page video fullscreen by moving the supplied view into fullscreenContainer, and
	 * supplies the loading view shown while video buffers.
	 */
	class MyWebViewChromeClient extends WebChromeClient {
		private View xprogressvideo;

		MyWebViewChromeClient() {
			super();
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// Landscape is requested and the WebView hidden before the check below, so these steps
			// also happen when a second view is refused.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			webView.setVisibility(View.INVISIBLE);

			// Only one fullscreen view is kept. A new one is declined at once through its own
			// callback.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}

			fullscreenContainer.addView(view);
			customView = view;
			customViewCallback = callback;
			fullscreenContainer.setVisibility(View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {
			// Does nothing unless a view is showing. Otherwise it restores portrait, removes the
			// view, tells the page through the saved callback and shows the WebView again.
			if (customView != null) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				customView.setVisibility(View.GONE);

				fullscreenContainer.removeView(customView);
				customView = null;
				fullscreenContainer.setVisibility(View.GONE);
				customViewCallback.onCustomViewHidden();
				webView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public View getVideoLoadingProgressView() {
			// Inflated on first request and reused after that.
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater
						.from(AdvWebViewActivity.this);
				xprogressvideo = inflater.inflate(R.layout.video_loading, null);
			}
			return xprogressvideo;
		}

	}

	public class ErrorCallbackInterface {
		private Context context;

		public ErrorCallbackInterface(Context context) {
			this.context = context;
		}

		/**
		 * The url argument is not used. Any call replaces the page with a fixed network-error
		 * message.
		 */
		@JavascriptInterface
		public void errorcode(String url) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					webView.loadData("<html><body><br/><br/><br/><br/><br/>"
							+ "<div align='center'>"
							+ "网络错误！请刷新页面或者检查网络是否已连接。"

							+ "</div>" + "</body></html>", "text/html", null);
				}
			});
		}
	}

	public class ADVCallbackInterface {
		private Context context;

		public ADVCallbackInterface(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void openVideo(final String resid) {
			mainHandler.post(new Runnable() {
				public void run() {
					System.out.println("openVideo");
					// isFastClick filters out rapid repeat calls, so a page that fires twice opens
					// the content once. openLive below behaves the same way.
					if (!ClickFilter.isFastClick()) {
						openDiscoveryLive(resid);

					}

				}
			});
		}

		@JavascriptInterface
		public void openLive(final String id) {
			mainHandler.post(new Runnable() {
				public void run() {
					System.out.println("openLive");
					if (!ClickFilter.isFastClick()) {
						openDiscoveryLive(id);
					}

				}
			});
		}

		/**
		 * Loads the requested page in this same WebView with the tcUid and tcSign headers, but
		 * without the tcfrom header that onCreate sends.
		 */
		@JavascriptInterface
		public void openWebview(final String url) {
			System.out.println("openWebview");
			mainHandler.post(new Runnable() {
				public void run() {
					System.out.println("openWebview");
					Map<String, String> myHashMap = new HashMap<String, String>();
					myHashMap.put("tcUid", Base64.encodeToString(
							SessionHolder.userId.getBytes(), Base64.DEFAULT));
					myHashMap
							.put("tcSign", FileMd5Utils.md5(SessionHolder.userId
									+ ApiConstants.appVersion));

					webView.loadUrl(url, myHashMap);

				}
			});
		}
		
		/**
		 * Hands the URL to whichever app handles ACTION_VIEW, outside this WebView.
		 */
		@JavascriptInterface
		public void openBroser(final String url) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(Intent.ACTION_VIEW);                          
					intent.setData(Uri.parse(url));
					startActivity(intent);
				}
			});
		}

		@JavascriptInterface
		public void accountCharge(final String chargeReason, final String rechargeType,
				final String rechargeCode, final String sdkId, final String sdkToken) {
			mainHandler.post(new Runnable() {
				public void run() {

					String businessid = "";
					String businessname = "";
					String good_id = "";
					String goods_type = "";
					String good_name = "";
					String good_count = "";
					String good_price = "";
					String tcTransactionInfo = "";
					String cpOrderChecksum = "";
					
					// Type "charge" leads startPayment to put CHARGEREASON, RECHARGE_CODE and
					// RECHARGE_TYPE into the bundle, with an empty GOOD_MONEY because goodMoney is
					// "" rather than null.
					startPayment(sdkId, sdkToken, chargeReason, rechargeType,
							rechargeCode, "", "charge", businessid,
							businessname, "", good_id, goods_type, good_name,
							good_count, good_price, tcTransactionInfo,
							cpOrderChecksum);
				}
			});
		}

		@JavascriptInterface
		public void accountQuickCharge(final String chargeReason,
				final String rechargeType, final String rechargeCode, final String goodMoney,
				final String sdkId, final String sdkToken) {
			mainHandler.post(new Runnable() {
				public void run() {
					String businessid = "";
					String businessname = "";
					String good_id = "";
					String goods_type = "";
					String good_name = "";
					String good_count = "";
					String good_price = "";
					String tcTransactionInfo = "";
					String cpOrderChecksum = "";

					// Type "pay" selects the business branch in startPayment. Only GOOD_MONEY
					// receives goodMoney, and the charge fields passed here do not reach the
					// bundle.
					startPayment(sdkId, sdkToken, chargeReason, rechargeType,
							rechargeCode, goodMoney, "pay", businessid,
							businessname, goodMoney, good_id, goods_type,
							good_name, good_count, good_price,
							tcTransactionInfo, cpOrderChecksum);
				}
			});
		}

		@JavascriptInterface
		public void accountQuery(final String sdkId, final String sdkToken) {
			mainHandler.post(new Runnable() {
				public void run() {
					String businessid = "";
					String businessname = "";
					String good_id = "";
					String goods_type = "";
					String good_name = "";
					String good_count = "";
					String good_price = "";
					String tcTransactionInfo = "";
					String cpOrderChecksum = "";
					
					String chargeReason = "";
					String rechargeType = "";
					String rechargeCode = "";
					String payGoodMoney = "";
					
					// Type "query" adds nothing beyond the identity and SDK keys, so all the empty
					// strings here are ignored.
					startPayment(sdkId, sdkToken, chargeReason, rechargeType,
							rechargeCode, payGoodMoney, "query", businessid,
							businessname, payGoodMoney, good_id, goods_type,
							good_name, good_count, good_price,
							tcTransactionInfo, cpOrderChecksum);
				}
			});
		}

		/**
		 * Sends a purchase with full goods details as type "pay". The result returns through the
		 * str_tcpay branch of onResultWithIntent.
		 */
		@JavascriptInterface
		public void accountConsume(final String businessid, final String businessname,
				final String payGoodMoney, final String good_id, final String goods_type,
				final String good_name, final String good_count, final String good_price,
				final String tcTransactionInfo, final String cpOrderChecksum,
				String otherChargeReason, final String sdkId, final String sdkToken) {

			mainHandler.post(new Runnable() {
				public void run() {

					String chargeReason = "";
					String rechargeType = "";
					String rechargeCode = "";
					
					startPayment(sdkId, sdkToken, chargeReason, rechargeType,
							rechargeCode, payGoodMoney, "pay", businessid,
							businessname, payGoodMoney, good_id, goods_type,
							good_name, good_count, good_price,
							tcTransactionInfo, cpOrderChecksum);

				}
			});
		}
	}

	/**
	 * 支付
	 */
	final void startPayment(String sdkId, String sdkToken,
			String chargeReason, String rechargeType, String rechargeCode,
			String goodMoney, String type, String businessid,
			String businessname, String payGoodMoney, String good_id,
			String goods_type, String good_name, String good_count,
			String good_price, String tcTransactionInfo, String cpOrderChecksum) {

		// Only a page on the site that the app opened may start a payment, not one navigated to elsewhere.
		String pageUrl = webView.getUrl();
		// TextUtils.equals treats two null hosts as equal. For example, a page on the URL extra's
		// host passes, and a page on any other host returns with nothing started.
		if (pageUrl == null || !TextUtils.equals(Uri.parse(pageUrl).getHost(),
				Uri.parse(getIntent().getStringExtra("URL")).getHost())) {
			return;
		}
		org.osgi.framework.Bundle[] bundles = frameworkInstance.getSystemBundleContext()
				.getBundles();
		// Set before the plugin is found, so the failure paths below must clear it themselves.
		payInProgress = true;
		org.osgi.framework.Bundle bundle_K = null;
		// There is no break, so if several bundles carry the name, the last one in the array is
		// used.
		for (int i = 0; i < bundles.length; i++) {
			org.osgi.framework.Bundle bundle = bundles[i];
			if (bundle.getName().equals("TCPay")) {
				bundle_K = bundle;
			}
			System.out.println("bundle1.getName()==" + bundle.getName());
		}

		Bundle data = new Bundle();
		// UID is the user id with a "TC" prefix, and TOKEN carries appVersion.
		data.putString("UID", "TC" + SessionHolder.userId);
		System.out.println(" Adv Web AtomData.uid==" + SessionHolder.userId);
		data.putString("TOKEN", ApiConstants.appVersion);
		data.putString("TCSDK_KEY", sdkToken);
		data.putString("TCSDK_ID", sdkId);
		System.out.println("sdkUid==" + sdkId);
		
		// "query" adds no extra keys and "pay" adds the goods keys. Any other type, such as
		// "charge", adds the recharge keys and adds GOOD_MONEY only when goodMoney is non-null.
		if (type != null) {
			if (!type.equals("query")) {

				if (type != null && type.equals("pay")) {
					data.putString("businessid", businessid);
					data.putString("businessname", businessname);
					data.putString("GOOD_MONEY", payGoodMoney);
					data.putString("good_id", good_id);
					data.putString("goods_type", goods_type);
					data.putString("goods_name", good_name);
					data.putString("good_count", good_count);
					data.putString("good_price", good_price);
					data.putString("tcTransactionInfo", tcTransactionInfo);
					data.putString("cpOrderChecksum", cpOrderChecksum);

				} else {
					data.putString("CHARGEREASON", chargeReason);
					if (goodMoney != null) {
						data.putString("GOOD_MONEY", goodMoney);
					}

					data.putString("RECHARGE_CODE", rechargeCode);
					data.putString("RECHARGE_TYPE", rechargeType);
				}
			}
		}

		// A plugin whose version differs from the one fixed string is sent to PlusInstallActivity
		// with the same extras, as if it were not installed. A null version skips this step.
		if (bundle_K != null && bundle_K.getVersion() != null
				&& !bundle_K.getVersion().equals("3.1.0")) {

			System.out.println("bundle_KK.getVersion()=="
					+ bundle_K.getVersion());
			System.out.println("升级插件，开始安装");
			Intent it = new Intent();
			it.putExtra("FROM", "TCPAY");
			it.putExtras(data);
			it.putExtra("TYPE", type);
			it.setClass(this.getApplicationContext(), PlusInstallActivity.class);
			startActivity(it);

		} else {
			if (bundle_K != null) {
				// A plugin that is not ACTIVE is started first. If start throws, the flag is
				// cleared and no activity is launched.
				if (bundle_K.getState() != org.osgi.framework.Bundle.ACTIVE) {
					System.out.println("插件未启动");
					try {
						System.out.println("插件启动");
						bundle_K.start();
						System.out.println("插件完成");
					} catch (Exception e) {
						// Starting can fail after the state check above, so the exception is
						// treated as the end of this payment attempt.
						e.printStackTrace();
						System.out.println("插件已经启动，不能重复启动");
						payInProgress = false;
						return;
					}
				}

				if (bundle_K.getBundleActivity() != null) {
					Intent intent = new Intent();
					// The bundle activity setting may list several classes separated by commas,
					// and only the first is launched. For example, "a.Pay,a.Other" launches a.Pay.
					intent.setClassName(this.getApplicationContext(),
							bundle_K.getBundleActivity().split(",")[0]);
					// NEW_TASK is added because the intent is built from the application context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(data);

					intent.putExtra("TYPE", type);
					intent.putExtra("URLTYPE", 1);
					startActivity(intent);

				} else {
					// The toast text says the plugin has no BundleActivity configured.
					Toast.makeText(this, "该插件没有配置BundleActivity",
							Toast.LENGTH_SHORT).show();
					payInProgress = false;
				}
			} else {
				// No matching bundle: the installer receives FROM, the data extras and TYPE so it
				// can continue the same operation after installing.
				System.out.println("未安装插件，开始安装");
				Intent it = new Intent();
				it.putExtra("FROM", "TCPAY");
				it.putExtras(data);
				it.putExtra("TYPE", type);
				it.setClass(this.getApplicationContext(), PlusInstallActivity.class);
				startActivity(it);
			}
		}
	}

	@Override
	public void onResult(int serviceCode, String tag, String msg) {
		// Service code 11 with tag "balance" is the reply to a "query" call.
		if (serviceCode == 11) {
			if (tag != null && tag.equals("balance")) {
				// msg must contain a colon followed by text. String.split drops trailing empty
				// parts, so "OK:" gives one element and info[1] throws.
				String[] info = msg.split(":");
				String result = info[0]; // 返回结果
				String resultMsg = info[1]; // 返回信息
				String status;
				// Any first part other than null, a single space or "ERROR" (ignoring case) counts
				// as success and is itself returned. For example, "100:ok" sends ('OK','100') and
				// "ERROR:timeout" sends ('ERROR','timeout').
				if (result!=null && !result.equals(" ") && !result.equalsIgnoreCase("ERROR")) {
					status = "OK";
				} else {
					status = "ERROR";
					result = resultMsg;
				}

				status = status.toUpperCase();
				// Both values sit inside single quotes in a javascript: URL, which is why result
				// passes through escapeJs.
				webView.loadUrl("javascript:accountQueryCallback('" + status
						+ "','" + escapeJs(result) + "')");
			}
		}
	}

	@Override
	public void onResultWithIntent(int serviceCode, String tag, String msg,
			Intent intent) {

		if (serviceCode == 11) {

			// Unlike the balance reply, only a first part exactly equal to "OK" counts as success
			// here.
			if (tag != null && tag.equals("str_TCcharge")) {
				String[] info = msg.split(":");
				String result = info[0]; // 返回结果
				String resultMsg = info[1]; // 返回信息
				// ORDERID may be absent. escapeJs then returns null, and the concatenation puts
				// the text null inside the quotes.
				String billid = intent.getStringExtra("ORDERID"); // 返回订单号

				String status = null;
				if (result != null && result.equals("OK")) {
					status = "OK";
				} else {
					status = "ERROR";
				}

				System.out.println("result==" + status);
				System.out.println("result msg==" + resultMsg);
				webView.loadUrl("javascript:accountChargeCallback('" + status
						+ "','" + escapeJs(resultMsg) + "','" + escapeJs(billid) + "')");

			} else if (tag != null && tag.equals("str_tcpay")) {

				// Reply to "pay" calls. It uses the same colon rule as above and also returns the
				// CPORDERID extra as a fourth argument.
				String[] info = msg.split(":");
				String result = info[0]; // 返回结果
				String resultMsg = info[1]; // 返回信息
				String billid = intent.getStringExtra("ORDERID"); // 返回订单号
				String cpOrderChecksum = intent.getStringExtra("CPORDERID"); // 返回订单号

				String status = null;
				if (result != null && result.equals("OK")) {
					status = "OK";

				} else {
					status = "ERROR";
				}
				webView.loadUrl("javascript:accountConsumeCallback('" + status
						+ "','" + escapeJs(resultMsg) + "','" + escapeJs(billid) + "','"
						+ escapeJs(cpOrderChecksum) + "')");
			}
		}
	}

	// Escapes a value for use inside a single-quoted JavaScript string
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so the escapes added after them are not doubled again. For
		// example, a\b'c becomes a\\b\'c.
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * 进入发现页面的直播
	 */
	public void openDiscoveryLive(String resid) {
		// 判断登录
		Intent it = null;
		System.out.println("发现页面的直播打开");
		// In debug mode the content opens directly. Otherwise the login screen opens with request
		// code 1, and its result returns to onActivityResult.
		if (MyApplication.getInstance().debugMode) {
			MyApplication.getInstance().goToAnchor(resid);

		} else {
			it = new Intent();
			it.setClass(this, LoginActivity.class);

			it.putExtra("RESID", resid);

			it.putExtra("ACTION", "DISCOVERY");

			startActivityForResult(it, 1);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to this screen ends any payment hand-off, so a later onPause pauses the
		// WebView again.
		payInProgress = false;
		webView.onResume();
		webView.resumeTimers();
		// Portrait is restored unless landscape is still requested, which keeps a fullscreen video
		// in landscape.
		if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While a payment is in progress the WebView and its timers keep running when the plugin
		// activity covers this screen. pauseTimers affects every WebView in the process.
		if (!payInProgress) {
			webView.onPause();
			webView.pauseTimers();
		}
	}

}
