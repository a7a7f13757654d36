/*
 * Signs a user in either with a username and password or through a ShareSDK social platform, then
 * asks the server for user info. The password path runs through isInputValid, which fills username
 * and password, and then doLogin with any flag other than 3. The platform path starts in
 * loginWithPlatform. Platform data is copied into the shared ApiConstants.apiClient by
 * saveLoginData. Message 2 reaches handleMessage, which calls doLogin(3) to Base64-encode that
 * data. Server replies go to LoginResponseCallback. On success, onLoginSuccess sets this
 * activity's result from the launching intent and requests "userinfo".
 */
package com.ralsadex.media;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.tools.utils.UIHandler;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.ApiClient;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.ClearEditText;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, PlatformActionListener {
	ClearEditText etUsername;
	ClearEditText etPassword;
	Button btnLogin;
	TextView tvRegister;
	ImageView ivClose;
	ImageView ivWechatLogin;
	ImageView ivWeiboLogin;
	ImageView ivQqLogin;
	TextView tvTitle;
	TextView tvForgotPassword;
	View loadingView;

	String username;
	String password;

	Handler handler = new Handler();
	boolean initialized;

	String loginType = null;
	boolean pendingFlag = false;
	boolean rememberPassword = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("登录页面");
		initialized = true;

		// Session state is set up before the layout and views are built.
		SessionHolder.initialize(this);
		this.setContentView(R.layout.page_login);
		View rootView = this.findViewById(R.id.rl_title_bar);
		rootView.setBackgroundResource(R.drawable.titlebarbg);

		tvTitle = (TextView) this.findViewById(R.id.title);
		tvTitle.setText("登录");
		
		// 第三方登录
		ivQqLogin = (ImageView) this.findViewById(R.id.iv_login_qq);
		ivQqLogin.setOnClickListener(clickListener);
		ivWeiboLogin=(ImageView)this.findViewById(R.id.iv_login_sina);
		ivWeiboLogin.setOnClickListener(clickListener);
		ivWechatLogin = (ImageView) this.findViewById(R.id.iv_login_wechat);
		ivWechatLogin.setOnClickListener(clickListener);
		
		loadingView = this.findViewById(R.id.loading);
		loadingView.setVisibility(View.GONE);
		etUsername = (ClearEditText) this.findViewById(R.id.et_username);
		etUsername.setCustomIcon(this.getResources().getDrawable(R.drawable.icon_username));
		etPassword = (ClearEditText) this.findViewById(R.id.et_password);
		etPassword.setCustomIcon(this.getResources().getDrawable(R.drawable.icon_username));
		
		btnLogin = (Button) this.findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(clickListener);
		
		ivClose = (ImageView) this.findViewById(R.id.iv_leftarrow);
		ivClose.setOnClickListener(clickListener);
		
		tvRegister = (TextView) this.findViewById(R.id.tv_login_register);
		tvForgotPassword=(TextView)this.findViewById(R.id.tv_login_forgetpwd);
		tvRegister.setOnClickListener(clickListener);
		tvForgotPassword.setOnClickListener(clickListener);
		
		// Registers with the application's activity list; onDestroy removes it again, so the two
		// calls must stay paired.
		MyApplication.getInstance().addBaseActivity(this);

	}

	/**
	 * One listener handles every clickable view wired in onCreate; it receives this activity so it
	 * can call back into its methods.
	 */
	View.OnClickListener clickListener = new LoginClickListener(this);
		
		// 已授权且有用户id时直接登录，否则通过平台获取用户信息
		void loginWithPlatform(Platform platform) {
			// A null platform does nothing. A platform with valid authorization and a stored user
			// id skips the platform round trip: message 1 shows a toast and message 2 starts the
			// server login.
			if (platform != null) {
				if (platform.isAuthValid()) {
					String userId = platform.getDb().getUserId();
					if (userId != null) {
						System.out.println("yijingcunzai");
						UIHandler.sendEmptyMessage(1, LoginActivity.this);
						sendLoginMessage(platform.getName(), userId, null);
						Log.i("LoginActivity", "id:"+userId);
						System.err.println("id:"+userId);
						Log.i("LoginActivity", "getExpiresIn:"+platform.getDb().getExpiresIn());
						System.err.println("getExpiresIn:"+platform.getDb().getExpiresIn());
						Log.i("LoginActivity", "getExpiresTime:"+platform.getDb().getExpiresTime());
						System.err.println("getExpiresTime:"+platform.getDb().getExpiresTime());
						Log.i("LoginActivity", "getPlatformNname:"+platform.getDb().getPlatformNname());
						System.err.println("getPlatformNname:"+platform.getDb().getPlatformNname());
						Log.i("LoginActivity", "getPlatformVersion:"+platform.getDb().getPlatformVersion());
						System.err.println("getPlatformVersion:"+platform.getDb().getPlatformVersion());
						Log.i("LoginActivity", "getToken:***");
						System.err.println("getToken:***");
						Log.i("LoginActivity", "getTokenSecret:***");
						System.err.println("getTokenSecret:***");
						Log.i("LoginActivity", "getUserIcon:"+platform.getDb().getUserIcon());
						System.err.println("getUserIcon:"+platform.getDb().getUserIcon());
						Log.i("LoginActivity", "getUserId:"+platform.getDb().getUserId());
						System.err.println("getUserId:"+platform.getDb().getUserId());
						Log.i("LoginActivity", "getUserName:"+platform.getDb().getUserName());
						System.err.println("getUserName:"+platform.getDb().getUserName());
						saveLoginData(platform);
						return;
					}
				}
				// Otherwise this activity becomes the platform listener and showUser(null)
				// requests the current user's info. The answer arrives in onComplete, onError or
				// onCancel with ACTION_USER_INFOR.
				platform.setPlatformActionListener(this);
				platform.SSOSetting(false);
				platform.showUser(null);
			}
		}
		
		/**
		 * Posts message 2 to this activity through UIHandler; handleMessage turns it into
		 * doLogin(3).
		 */
		private void sendLoginMessage(String uId, String userName, HashMap<String, Object> res) {

			Log.i("LoginActivity", "login执行了");
			System.out.println("login执行了");
			Message msg = new Message();
			msg.what = 2;
			msg.obj = uId;
			UIHandler.sendMessage(msg, this);

		}
	@Override
	public boolean handleMessage(Message msg) {
		// Message codes: 1 is already-authorized, 2 is start third-party login, 3 is cancelled, 4
		// is error (shows a toast), 5 is completed. Returning false reports the message as not
		// consumed.
		switch (msg.what) {
		case 1:
			Toast.makeText(this, "用户信息已存在，正在跳转登录操作…", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			doLogin(3);
			break;
		case 3:
			System.out.println("取消登陆");
			break;
		case 4:
			System.out.println("错误登陆");
			Toast.makeText(this, "登录失败，请检查网络或查看应用是否安装", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			System.out.println("完成");
			break;
		}
		return false;
	}
	@Override
	public void onCancel(Platform platform, int action) {
		Log.i("LoginActivity", "onCancel执行了");
		System.out.println("onCancel");
		// Only the user-info action is forwarded to the UI; cancels of other actions are only
		// logged.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(3, LoginActivity.this);
		}
	}
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Log.i("LoginActivity", "onComplete执行了");
		System.out.println("onComplete");
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(5, LoginActivity.this);
			// Platform data is stored into apiClient before message 2 is posted, because
			// doLogin(3) reads only apiClient and not res.
			saveLoginData(platform);
			sendLoginMessage(platform.getName(), platform.getDb().getUserId(), res);
		}
		Log.i("LoginActivity", res.toString());
	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Log.i("LoginActivity", "onError执行了");
		System.out.println("onError");
		// Only user-info failures produce the error toast; every error still prints its stack
		// trace.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(4, LoginActivity.this);
		}
		t.printStackTrace();
	}
	@Override
	public void onClick(View view) {
			}

		/**
		 * Creates the shared ApiClient on first use, then overwrites its third-party fields.
		 * loginType 2 marks a third-party login. The platform user id goes to trdUserName and the
		 * platform user name goes to trdUserPwd; the token and icon are copied as they are.
		 * doLogin(3) encodes exactly these fields.
		 */
		public void saveLoginData(Platform platform){
			
			if(ApiConstants.apiClient==null){
				ApiConstants.apiClient=new ApiClient();
			}
			ApiConstants.apiClient.loginType=2;// 第三方登录
			ApiConstants.apiClient.trdFrom=platform.getName();
			System.out.println("ConfigData.loginData.trdFrom==" + ApiConstants.apiClient.trdFrom);
			ApiConstants.apiClient.trdUserName=platform.getDb().getUserId();
			System.out.println("ConfigData.loginData.trdUserName==" + ApiConstants.apiClient.trdUserName);
			ApiConstants.apiClient.trdUserPwd = platform.getDb().getUserName();
			System.out.println("ConfigData.loginData.trdUserPwd==" + ApiConstants.apiClient.trdUserPwd);
			ApiConstants.apiClient.trdUserToken = platform.getDb().getToken();
			System.out.println("ConfigData.loginData.trdUsertoken==***");
			ApiConstants.apiClient.trdUserIcon=platform.getDb().getUserIcon();
			System.out.println("ConfigData.loginData.trdUserIcon==" + ApiConstants.apiClient.trdUserIcon);
		}
		
	
	/**
	 * Trims both inputs and keeps them in the fields that doLogin reads. For example, "  bob "
	 * becomes "bob". It returns false if either value is empty after trimming.
	 */
	final boolean isInputValid() {
		username = etUsername.getText().toString().trim();
		password = etPassword.getText().toString().trim();
		if (username == null || username.equals(" ") || username.equals("") ||
			password == null || password.equals(" ") || password.equals("")) {
			return false;
		}
		return true;
	}



	// flag为3时使用第三方平台数据登录，否则使用用户名密码登录
	void doLogin(int flag) {
		System.out.println("login222");
		
		LoginResponseCallback callback = new LoginResponseCallback(this);
		
		// The password path needs username and password set beforehand by isInputValid. The
		// password is sent as "MD5:" followed by FileMd5Utils.md5 of it, and the fourth parameter
		// is a single space.
		if(flag!=3){
			loginType = "USERPWD";
			String str = "MD5:" + FileMd5Utils.md5(password);
			RequestManager.getInstance().openUrl("userlogin",com.ralsadex.media.app.parser.ParamBuilder.buildLoginParams(loginType, username, str, " "), callback);
		}else{
			// Only the third-party path shows the loading view; dismissProgress and onDestroy hide
			// it.
			loadingView.setVisibility(View.VISIBLE);
			// The platform name doubles as the login type sent to the server.
			loginType = ApiConstants.apiClient.trdFrom;
			String encodeAccountStr = null;
			String encodePwdStr = null;
			String encodeTokenStr = null;
			if(ApiConstants.apiClient.trdUserName!=null)
			{
				encodeAccountStr = new String(android.util.Base64.encode(ApiConstants.apiClient.trdUserName.getBytes(),android.util.Base64.DEFAULT));
			}
			if(ApiConstants.apiClient.trdUserPwd!=null)
			{
				// 用户名为空时用用户id代替
				if(ApiConstants.apiClient.trdUserPwd.equals("") || ApiConstants.apiClient.trdUserPwd.equals(" "))
				{
					// This replacement changes the shared apiClient itself, so later reads see the
					// user id in trdUserPwd.
					ApiConstants.apiClient.trdUserPwd = ApiConstants.apiClient.trdUserName;
				}
				encodePwdStr = new String(android.util.Base64.encode(ApiConstants.apiClient.trdUserPwd.getBytes(),android.util.Base64.DEFAULT));
			}
			if(ApiConstants.apiClient.trdUserToken!=null)
			{
				encodeTokenStr = new String(android.util.Base64.encode(ApiConstants.apiClient.trdUserToken.getBytes(),android.util.Base64.DEFAULT));
			}
			
			// The three encoded parts are joined with "@". A part that stayed null is concatenated
			// as the text "null". For example, account "u1" gives "dTE=" as the first part.
			String encodeParam = encodeAccountStr+"@"+encodePwdStr+"@"+encodeTokenStr;
			// In the third-party request the username and password parameters are single spaces;
			// the credentials travel only in encodeParam.
			RequestManager.getInstance().openUrl("userlogin", com.ralsadex.media.app.parser.ParamBuilder.buildLoginParams(loginType, " ", " ",encodeParam), callback);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingView.setVisibility(View.GONE);
		MyApplication.getInstance().removeBaseActivity(this);
	}

	/**
	 * Persists three login keys. The flag comes from MyApplication.debugMode, the "token" key
	 * receives ApiConstants.appVersion, and the id comes from SessionHolder.
	 * MainActivity.onDestroy later writes " " into the token key.
	 */
	final void saveLoginState() {
		PrefUtil.saveBoolean(LoginActivity.this, "is_complete_user_login_flag",
				MyApplication.getInstance().debugMode);
		PrefUtil.saveString(LoginActivity.this, "is_complete_user_login_token",
				ApiConstants.appVersion);
		PrefUtil.saveString(LoginActivity.this, "is_complete_user_id_login",
				SessionHolder.userId);
	}

	/**
	 * Copies ACTION, RESID, TITLE and URL from the launching intent into the result with code 1.
	 * MainActivity.onActivityResult reads ACTION ("DISCOVERY" or "webView") and the other three
	 * extras from it. The activity is not finished here.
	 */
	final void returnResultToCaller() {
		Intent intent = new Intent();
		intent.putExtra("ACTION", this.getIntent().getStringExtra("ACTION"));
		intent.putExtra("RESID", this.getIntent().getStringExtra("RESID"));
		intent.putExtra("TITLE", this.getIntent().getStringExtra("TITLE"));
		intent.putExtra("URL", this.getIntent().getStringExtra("URL"));
		this.setResult(1, intent);
	}

	/**
	 * The result is set before the user-info request, so it is in place whatever that request
	 * does.
	 */
	final void onLoginSuccess() {
		returnResultToCaller();
		requestUserInfo();
	}

	final void dismissProgress() {
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * Requests "userinfo" with type "11"; LoginFinishCallback handles the reply.
	 */
	public void requestUserInfo() {
		RequestManager.getInstance().openUrl("userinfo", com.ralsadex.media.app.parser.ParamBuilder.buildUserInfoParams("11", "userinfo"),
				new LoginFinishCallback(LoginActivity.this));
	}


}
