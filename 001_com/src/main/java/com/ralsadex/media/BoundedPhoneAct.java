/*
 * Handles both changing and binding the account's phone number, taking the mode from the "title"
 * extra (更换手机 by default, or 绑定手机) and from the login type. The phone and code fields, submit
 * button, countdown timer and verify-code request are inherited from ForgetPwdActivity; this class
 * picks which request kinds to send and whether a password is needed. A submit passes through
 * validateInput to submitPhone, which hands the reply to BoundPhoneResponseHandler;
 * finishWithResult and onSubmitFailed are the package-visible outcomes. Between onCreate and
 * onDestroy the activity is registered with MyApplication, and it closes when told the account
 * logged in on another device.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.SessionUtil;
import com.ralsadex.media.app.util.StringUtil;
import com.ralsadex.media.app.util.ToastUtil;
import com.ralsadex.media.app.widget.ClearEditText;

public class BoundedPhoneAct extends ForgetPwdActivity implements PayResultCallback {
	
	private String verifyCode2;
	private ClearEditText passwordInput;
	private ImageView avatarView;
	
	/**
	 * Captured once in onCreate; it picks the verify-code and submit request kinds and whether the
	 * avatar and the modify field show.
	 */
	private int accountType;
	
	private String changePhoneText = "更换手机";
	private final String confirmText = "确定";
	private final String bindSuccessText = "绑定手机成功";
	private String pageTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyApplication.getInstance().addMainInterface(this);
		
		accountType = ApiConstants.apiClient.loginType;
		
		initViews();
	}
	
	private void initViews() {
		// A missing key falls back to 更换手机, but getExtras() returns null when the intent has no
		// extras, so the caller must pass at least one.
		pageTitle = getIntent().getExtras().getString("title", "更换手机");
		changePhoneText = pageTitle;
		setPageName(changePhoneText);
		
		passwordInput = (ClearEditText)findViewById(R.id.change_phone_pwd_edit);
		passwordInput.setCustomIcon(getResources().getDrawable(R.drawable.icon_passwordshow));
		avatarView = (ImageView)findViewById(R.id.change_phone_avatar);
		
		titleView.setText(changePhoneText);
		submitButton.setText(confirmText);
		submitButton.setOnClickListener(this);
		
		// Login type 2 hides the password field in either mode and any other type shows it; change
		// mode also relabels the button 提交.
		if ("绑定手机".equals(pageTitle) && 2 == ApiConstants.apiClient.loginType) {
			passwordInput.setVisibility(View.GONE);
		} else if ("绑定手机".equals(pageTitle) && 2 != ApiConstants.apiClient.loginType) {
			passwordInput.setVisibility(View.VISIBLE);
		}
		
		if ("更换手机".equals(pageTitle) && 2 == ApiConstants.apiClient.loginType) {
			submitButton.setText("提交");
			passwordInput.setVisibility(View.GONE);
		} else if ("更换手机".equals(pageTitle) && 2 != ApiConstants.apiClient.loginType) {
			submitButton.setText("提交");
			passwordInput.setVisibility(View.VISIBLE);
		}
		
		if ("更换手机".equals(changePhoneText)) {
			avatarView.setImageResource(R.drawable.icon_changephone);
			// In change mode the avatar and the modify field show only for account type 1.
			avatarView.setVisibility(accountType == 1 ? View.VISIBLE : View.GONE);
			modifyPhoneEdit.setVisibility(accountType == 1 ? View.VISIBLE : View.GONE);
		} else if ("绑定手机".equals(changePhoneText)) {
			avatarView.setImageResource(R.drawable.icon_bindphone);
		}
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_back:
			finish();
			break;
			
		case R.id.get_phone_vcode:
			phoneNum = phoneEdit.getText().toString().trim();
			// Only an 11-character trimmed number starts the countdown and sends a request. Change
			// mode with an account type other than 2 asks for a CHANGEPHONE code; bind mode, or
			// change mode with type 2, asks for BIND.
			if (phoneNum != null && phoneNum.length() == 11) {
				timer.start();
				if ("更换手机".equals(changePhoneText) && accountType != 2) {
					requestVerifyCode("CHANGEPHONE");
				} else if ("绑定手机".equals(changePhoneText) || 
						"更换手机".equals(changePhoneText) && accountType == 2) {
					// 获取验证码
					requestVerifyCode("BIND");
				}
			} else {
				ToastUtil.show(this, "请输入正确的手机号码");
			}
			break;
			
		case R.id.find_pwd_submit:
			validateInput();
			break;
			
		default:
			break;
		}
	}
	
	private void validateInput() {
		phoneNum = phoneEdit.getText().toString().trim();
		verifyCode = codeEdit.getText().toString().trim();
		verifyCode2 = passwordInput.getText().toString().trim();
		// Checks run in order and stop at the first failure: the password only for login type 1,
		// then phone presence and length 11, then the SMS code.
		if (1 == ApiConstants.apiClient.loginType && StringUtil.isEmpty(verifyCode2)) {
			ToastUtil.show(this, "请输入密码");
		} else if (StringUtil.isEmpty(phoneNum)) {
			ToastUtil.show(this, "请输入正确的手机号码");
		} else if (phoneNum.length() != 11) {
			ToastUtil.show(this, "请输入正确的手机号码");
		} else if (StringUtil.isEmpty(verifyCode)) {
			ToastUtil.show(this, "请输入短信验证码");
		} else {
			submitPhone();
		}
	}

	/** 
	 * 绑定手机
	 */
	private void submitPhone() {
		// The button stays disabled until onSubmitFailed enables it again or finishWithResult
		// closes the page.
		submitButton.setEnabled(false);
		
		new LoadTask();
		BoundPhoneResponseHandler changePhoneCallback = new BoundPhoneResponseHandler(this);
		
		// accountType was read once in onCreate, while validateInput reads the current loginType.
		if ("更换手机".equals(changePhoneText) && accountType != 2) {
			// A change for account types other than 2 sends the password, phone and code; a bind,
			// or a change for type 2, sends only the phone and code.
			RequestManager.getInstance().openUrl("changeregphone",  // 更换手机号码（注册用户）
					ParamBuilder.buildChangePhoneParams(verifyCode2, phoneNum, verifyCode),
					changePhoneCallback);
		} else if ("绑定手机".equals(changePhoneText) || 
				"更换手机".equals(changePhoneText) && accountType == 2) {
			RequestManager.getInstance().openUrl("bindphone",  // 绑定手机接口
					ParamBuilder.buildBindPhoneParams(phoneNum, verifyCode),
					changePhoneCallback);
		}
	}
	
	/**
	 * Result code 7 carries the new phone. Only change mode saves the session, and only account
	 * type 1 first updates the cached phone on apiClient.
	 */
	final void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("phone", phoneNum);
		setResult(7, intent);
		finish();
		if ("更换手机".equals(changePhoneText)) {
			ToastUtil.show(this, "更换手机成功");
			if (ApiConstants.apiClient != null && accountType == 1) {
				ApiConstants.apiClient.phone = phoneNum;
			}
			
			SessionUtil.saveSession(this);
		} else if ("绑定手机".equals(changePhoneText)) {
			ToastUtil.show(this, bindSuccessText);
		}
	}
	
	final void onSubmitFailed(String msg) {
		// An empty message falls back to a generic network-failure text.
		final String temp = StringUtil.isEmpty(msg) ? "网络连接失败，请检查网络" : msg;
		submitButton.setEnabled(true);
		ToastUtil.show(this, temp);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().removeMainInterface(this);
	}

	@Override
	public void onResult(int type, String params, String errMsg) {
		// Type 6 shows a forced-offline toast and closes the page; other types are ignored.
		if (type == 6) {
			Toast.makeText(this, "帐号在其它设备登录，您被迫下线", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void onResultWithIntent(int type, String params, String errMsg,
			Intent data) {
	}
}
