/*
 * Resets a password with an SMS verification code. Tapping get-code checks that the phone field
 * has 11 characters, starts a 60-second resend timer and requests a "FIND" code. Tapping submit
 * checks an 11-character phone and a 6-character code, then changePassword requires a new password
 * of at least 6 characters and sends its MD5 hash with the phone and code. The phoneNum and
 * verifyCode fields filled during these clicks are what the request methods read. The "tag" extra
 * chooses which input group is visible.
 */
package com.ralsadex.media;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.ClearEditText;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
	TextView titleView;
	ClearEditText phoneEdit;
	ClearEditText codeEdit;
	Button getCodeButton;
	Button submitButton;
	String phoneNum, verifyCode;
	ImageView backButton;
	ResendCodeTimer timer;
	/**
	 * Starts at 0, so onCreate sets the request label on the code button.
	 */
	int codeState = 0;
	/**
	 * Set to the newest instance at the end of onCreate, giving static access to the running
	 * screen.
	 */
	static ForgetPwdActivity instance;
	private ClearEditText newPwdEdit;
	ClearEditText modifyPhoneEdit;
	Context context;
	private String tag;
	private ImageView eyeButton;
	private boolean passwordVisible;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		context=this;
		
		modifyPhoneEdit = (ClearEditText) findViewById(R.id.find_phone_modification);
		modifyPhoneEdit.setCustomIcon(getResources().getDrawable(
				R.drawable.icon_edit_clear));
		RelativeLayout find_pwd = (RelativeLayout) findViewById(R.id.find_pwd);
		newPwdEdit = (ClearEditText) findViewById(R.id.new_pwd);
		newPwdEdit.setCustomIcon(getResources().getDrawable(
				R.drawable.icon_edit_clear));
		eyeButton = (ImageView) findViewById(R.id.eyeButton);
		eyeButton.setOnClickListener(this);

		// getExtras() is dereferenced directly, so this screen must be started with extras; a
		// missing tag defaults to "forget", which shows the find-password layout.
		tag = getIntent().getExtras().getString("tag","forget");
		if ("modification".equals(tag)) {
			modifyPhoneEdit.setVisibility(View.VISIBLE);
			find_pwd.setVisibility(View.GONE);
		} else {
			modifyPhoneEdit.setVisibility(View.GONE);
			find_pwd.setVisibility(View.VISIBLE);
		}

		setPageName("找回密码页面");
		titleView = (TextView) findViewById(R.id.feedback_name);
		titleView.setText("找回密码");
		phoneEdit = (ClearEditText) findViewById(R.id.find_phone);
		phoneEdit.setCustomIcon(getResources().getDrawable(
				R.drawable.icon_edit_clear));
		Bundle bundle = getIntent().getExtras();
		phoneEdit.setText(bundle.getString("PHONENUM", ""));

		codeEdit = (ClearEditText) findViewById(R.id.find_phoneverifycode);
		codeEdit.setCustomIcon(getResources().getDrawable(
				R.drawable.icon_edit_clear));
		backButton = (ImageView) findViewById(R.id.feedback_back);
		backButton.setOnClickListener(this);

		getCodeButton = (Button) findViewById(R.id.get_phone_vcode);
		getCodeButton.setOnClickListener(this);
		if (codeState == 0) {
			getCodeButton.setText(getString(R.string.verify_code_request));
		}
		// The timer runs 60 * 1000 = 60000 ms with a 1000 ms interval, which is 60 ticks.
		timer = new ResendCodeTimer(this, 60 * 1000, 1000);

		submitButton = (Button) findViewById(R.id.find_pwd_submit);
		submitButton.setText("确  定");
		submitButton.setOnClickListener(this);

		// The same PHONENUM extra was already used for the prefill; here it replaces the text only
		// when it is longer than one character.
		String resstr = getIntent().getStringExtra("PHONENUM");
		if (resstr != null && resstr.length() > 1) {
			phoneEdit.setText(resstr);
		}
		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		((InputMethodManager) getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				phoneEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		((InputMethodManager) getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				codeEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		((InputMethodManager) getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				newPwdEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// Before any click is handled, including the eye toggle, the keyboard is hidden for the
		// phone, code and new-password fields.
		switch (v.getId()) {
		// 返回
		case R.id.feedback_back:
			finish();
			break;
		// 确定
		case R.id.find_pwd_submit:
			phoneNum = phoneEdit.getText().toString().trim();
			verifyCode = codeEdit.getText().toString().trim();
			// Only the length is checked, not whether the characters are digits. For example, a
			// 10-character entry shows the phone toast, and an 11-character one moves on to the
			// code check.
			if (phoneNum.length() != 11) {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			} else if (verifyCode.length() != 6) {
				Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
			} else if(phoneNum != null && phoneNum.length() == 11 && verifyCode != null && verifyCode.length() == 6){
				changePassword();
			}
				break;
			// 获取验证码
			case R.id.get_phone_vcode:
				phoneNum = phoneEdit.getText().toString().trim();
				// 获取密码重置验证码
				if (phoneNum != null && phoneNum.length() == 11) {
					// The countdown starts before the request is sent, whatever the response turns
					// out to be.
					timer.start();
					requestVerifyCode("FIND");
				} else {
					Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.eyeButton:
				// HideReturnsTransformationMethod shows the password as plain text, and
				// PasswordTransformationMethod masks it again.
				passwordVisible = !passwordVisible;
				if (passwordVisible) {
					// 显示密码
					eyeButton.setImageResource(R.drawable.password_visible);
					newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					// 隐藏密码
					eyeButton.setImageResource(R.drawable.password_invisible);
					newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				break;
		}
	}

	/**
	 * 获取验证码
	 * 
	 * @param method
	 */
	protected void requestVerifyCode(final String method) {
		// Sends the phoneNum that the preceding click just read from the field.
		RequestManager.getInstance().openUrl("smsverifycode", ParamBuilder.buildVerifyCodeParams(phoneNum, method),
				new ForgetPwdVerifyResponseHandler(this));

	}

	/**
	 * 忘记密码，重置密码
	 */
	public void changePassword() {

		String newPwdEditerStr = newPwdEdit.getText().toString().trim();
		// Only the minimum is enforced, and it applies after trimming: a 5-character password
		// shows the toast and nothing is sent.
		if (newPwdEditerStr == null || newPwdEditerStr.length() < 6) {
			Toast.makeText(this, "请输入6-15位数字或英文密码", Toast.LENGTH_SHORT).show();
			return;
		}

		// The password is never sent in plain form: the trimmed text is hashed and prefixed with
		// "MD5:", alongside the phoneNum and verifyCode read on submit.
		RequestManager.getInstance().openUrl("changepwd", ParamBuilder.buildChangePwdParams(phoneNum,
				"MD5:" + FileMd5Utils.md5(newPwdEditerStr), verifyCode), new ForgetPwdResetResponseHandler(this));

	}

}
