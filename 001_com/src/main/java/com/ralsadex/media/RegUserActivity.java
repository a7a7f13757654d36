/*
 * Registers a user by phone number. onCreate binds the inputs and buttons, starts with the terms
 * box checked, and prepares a 60-second countdown. Tapping get-code accepts an 11-character phone
 * number, starts the countdown and sends an "smsverifycode" request of type "REG"; tapping
 * register validates all four fields and sends "userreg". Responses go to callback objects holding
 * this activity. loginUser and fetchUserInfo send "userlogin" and "userinfo" requests and reuse
 * the phoneNumber and password fields, so they rely on values stored by an earlier submission.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.ClearEditText;

/**
 * 用户注册
 */
public class RegUserActivity extends BaseActivity implements OnClickListener {

	String nickname;
	String password;
	String verifyCode;
	String phoneNumber;
	RegUserCountDownTimer countDownTimer;

	ImageButton statementButton;
	ImageButton agreeButton;
	boolean agreedToTerms;
	ClearEditText phoneInput, codeInput, passwordInput;
	ImageView backButton;
	Button registerButton, getCodeButton;
	private ClearEditText nicknameInput;
	private ImageView passwordToggle;
	private boolean passwordVisible;
	/**
	 * codeState is only read in onCreate to pick the get-code label; STATE_SENT and STATE_RESEND
	 * both give "重新获取".
	 */
	final int STATE_INITIAL = 0, STATE_SENT = 1, STATE_RESEND = 2;
	int codeState = STATE_INITIAL;
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_regph);
		findViewById(R.id.rl_regph_layout13).setBackgroundResource(R.color.biu_color_update);
		nicknameInput = (ClearEditText) findViewById(R.id.et_nickname);
		nicknameInput.setCustomIcon(getResources().getDrawable(
				R.drawable.regph_mobilephonelogo));
		this.setPageName("注册页面");
		MyApplication.getInstance().addActivity(this);

		titleView = (TextView) findViewById(R.id.tv_titlebar_category);
		titleView.setText("手机号注册");// 标题改为手机号注册

		statementButton = (ImageButton) findViewById(R.id.ib_regph_statement);
		statementButton.setOnClickListener(this);
		agreeButton = (ImageButton) findViewById(R.id.ib_regph_agree);
		agreeButton.setOnClickListener(this);
		// Set to true just before the check, so the selected background is the one applied.
		agreedToTerms = true;
		if (agreedToTerms) {
			agreeButton.setBackgroundResource(R.drawable.local_news_local_select);
		} else {
			agreeButton.setBackgroundResource(R.drawable.local_news_local_not_select);
		}
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.btn_regph_agree);
		registerButton.setOnClickListener(this);
		getCodeButton = (Button) findViewById(R.id.btn_regph_getcode);
		getCodeButton.setOnClickListener(this);
		if (codeState == STATE_INITIAL) {
			getCodeButton.setText(getString(R.string.regph_get_verifycode));
		} else if (codeState == STATE_SENT) {
			getCodeButton.setText("重新获取");
		} else if (codeState == STATE_RESEND) {
			getCodeButton.setText("重新获取");
		}

		// 60000 ms in total with a tick every 1000 ms, i.e. 60 ticks; the timer is given this
		// activity.
		countDownTimer = new RegUserCountDownTimer(this, 60000, 1000);
		phoneInput = (ClearEditText) findViewById(R.id.et_phonenumber);
		phoneInput.setCustomIcon(getResources().getDrawable(
				R.drawable.regph_mobilephonelogo));
		codeInput = (ClearEditText) findViewById(R.id.et_verifycode);
		codeInput.setCustomIcon(getResources().getDrawable(
				R.drawable.regph_mobilephonelogo));
		passwordInput = (ClearEditText) findViewById(R.id.et_password);
		passwordInput.setCustomIcon(getResources().getDrawable(
				R.drawable.regph_mobilephonelogo));
		passwordToggle = (ImageView) findViewById(R.id.iv_regph_show_password);
		passwordToggle.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		// Every click first hides the soft keyboard for all four inputs, whichever view was
		// tapped.
		InputMethodManager imm = (InputMethodManager) getApplicationContext()
				.getSystemService(INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(phoneInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

		imm = (InputMethodManager) getApplicationContext().getSystemService(
				INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(codeInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		imm = (InputMethodManager) getApplicationContext().getSystemService(
				INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(passwordInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

		imm = (InputMethodManager) getApplicationContext().getSystemService(
				INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(nicknameInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_regph_getcode:// 获取验证码
			phoneNumber = phoneInput.getText().toString().trim();
			// The length check is what filters here: exactly 11 characters after trimming, with no
			// digit check; the countdown starts before the request is sent, whatever its response.
			if (phoneNumber != null && phoneNumber.length() == 11) {
				countDownTimer.start();
				sendVerifyCode();
			} else {
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_regph_show_password:
			// Each tap flips visibility, switching between plain text and masked display of the
			// password field together with its icon.
			passwordVisible = !passwordVisible;
			if (passwordVisible) {
				passwordToggle.setImageResource(R.drawable.icon_visible);
				passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				passwordToggle.setImageResource(R.drawable.icon_invisible);
				passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			break;
		case R.id.ib_regph_agree:// 是否同意
			if (agreedToTerms) {
				agreedToTerms = false;
				agreeButton
						.setBackgroundResource(R.drawable.local_news_local_not_select);
			} else {
				agreedToTerms = true;
				agreeButton
						.setBackgroundResource(R.drawable.local_news_local_select);
			}
			break;
		case R.id.btn_regph_agree:// 注册
			// While the terms box is unchecked, register does nothing and shows no message.
			if (agreedToTerms) {
				submitRegistration();
			}
			break;
		case R.id.ib_regph_statement:// 使用协议
			startActivity(new Intent(this, StatementTextActivity.class));
			break;
		default:
			break;
		}
	}

	private void submitRegistration() {
		phoneNumber = phoneInput.getText().toString().trim();
		verifyCode = codeInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		nickname = nicknameInput.getText().toString().trim();
		// Checks run in the order phone, code, password, nickname, and the first failure shows its
		// toast and stops: phone 11 characters, code 6, password at least 6 (e.g. a 5-character
		// one gets the 6-15 message), nickname non-empty.
		if (phoneNumber != null && !phoneNumber.equals(" ")
				&& !phoneNumber.equals("") && phoneNumber.length() == 11) {
			if (verifyCode != null && !verifyCode.equals(" ")
					&& !verifyCode.equals("") && verifyCode.length() == 6) {
				if (password != null && !password.equals(" ")
						&& !password.equals("")) {
					if (password.length() < 6) {

						Toast.makeText(this, "请输入6-15位数字或英文密码",
								Toast.LENGTH_SHORT).show();
					} else {
						if (!"".equals(nickname) && !" ".equals(nickname)
								&& nickname != null) {
							registerButton.setClickable(true);
							registerUser();
						} else {
							Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT)
									.show();
						}
					}
				} else {
					Toast.makeText(this, "请输入6-15位数字或英文密码",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		}
	}

	/** 注册用户 */
	private void registerUser() {
		// The password goes out as "MD5:" plus its hash, never as plain text, together with phone,
		// code and nickname.
		RequestManager.getInstance().openUrl(
				"userreg",
				ParamBuilder.userReg(phoneNumber, verifyCode, "MD5:"
						+ FileMd5Utils.md5(password), nickname),
				new RegUserCodeResponseCallback(this));
	}

	/** 发送验证码 */
	private void sendVerifyCode() {
		RequestManager.getInstance().openUrl("smsverifycode",
				ParamBuilder.smsVerifyCode(phoneNumber, "REG"),
				new RegUserResponseCallback(this));
	}

	/** 用户手机号登录函数 */
	final void loginUser() {
		// Logs in with the stored phone number, the same "MD5:"-prefixed password form, and a
		// single space as the last argument.
		RequestManager.getInstance().openUrl(
				"userlogin",
				ParamBuilder.userLogin("USERPWD", phoneNumber,
						"MD5:" + FileMd5Utils.md5(password), " "),
				new RegUserLoginResponseCallback(this));
	}

	/** 获取用户信息 */
	public void fetchUserInfo() {
		// Requests user info with the fixed arguments "11" and "userinfo"; the response is handled
		// by RegUserProfileResponseCallback.
		RequestManager.getInstance().openUrl("userinfo",
				ParamBuilder.userInfo("11", "userinfo"),
				new RegUserProfileResponseCallback(this));
	}
}
