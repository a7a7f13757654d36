package com.ralsadex.media.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.AttentionActivity;
import com.ralsadex.media.HistoryActivity;
import com.ralsadex.media.LoginActivity;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.PayResultCallback;
import com.ralsadex.media.PersonInfoActivity;
import com.ralsadex.media.R;
import com.ralsadex.media.SettingActivity;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;

/**
 * The Me tab: the account header (login, or the profile when logged in), the T币 balance line, the daily sign-in,
 * watch history, follows and settings. It listens on the app's event bus for the "MeActivity" refreshes (1, 9, 10)
 * and the logout (8).
 */
public class MeFragment extends BaseFragment implements PayResultCallback, View.OnClickListener {

	UserInfo userInfo;
	private ImageView avatarView;
	private TextView nicknameView, statusView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy, so bus events reach this fragment for its
		// whole life, even before its view exists.
		MyApplication.getInstance().addMainInterface(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_me, container, false);
		avatarView = (ImageView) findChildView(R.id.me_avatar);
		nicknameView = (TextView) findChildView(R.id.me_nickname);
		statusView = (TextView) findChildView(R.id.me_status);
		findChildView(R.id.me_header).setOnClickListener(this);
		findChildView(R.id.me_signin).setOnClickListener(this);
		findChildView(R.id.me_history).setOnClickListener(this);
		findChildView(R.id.me_attention).setOnClickListener(this);
		findChildView(R.id.me_setting).setOnClickListener(this);
		// Seeded from the shared current user so the header has data before the first reply.
		userInfo = ApiConstants.currentUser;
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Back from the login or profile screen: show the account as the server holds it now.
		userInfo = ApiConstants.currentUser;
		loadUserInfo();
	}

	@Override
	public void onDestroy() {
		MyApplication.getInstance().removeMainInterface(this);
		super.onDestroy();
	}

	/** Asks the server for the logged-in user; a logged-out user is shown at once. */
	void loadUserInfo() {
		if (MyApplication.getInstance().debugMode) {
			RequestManager.getInstance().openUrl("userinfo", ParamBuilder.buildRequestParams("11", "userinfo"),
					new UserInfoCallback(this));
		} else {
			updateUserView();
		}
	}

	void updateUserView() {
		// Bus events can arrive before onCreateView has built the views, so do nothing then.
		if (rootView == null) {
			return;
		}
		if (MyApplication.getInstance().debugMode && userInfo != null) {
			nicknameView.setText(userInfo.nickname);
			ImageLoader.getInstance().displayImage(userInfo.userLogoUrl, avatarView,
					MyApplication.getInstance().getDefaultOptions());
		} else {
			// The logged-out header also clears the balance line, so no stale T币 value is left
			// showing.
			nicknameView.setText("点击登录");
			statusView.setText("");
			avatarView.setImageResource(R.drawable.anchor_default);
		}
	}

	/** The balance line, "N T币", that MainActivity sets from the TCPay balance reply. */
	public void setStatusText(String text) {
		// A call made before the view exists is dropped; the text is not kept for later.
		if (statusView != null) {
			statusView.setText(text);
		}
	}

	@Override
	public void onClick(View v) {
		boolean loggedIn = MyApplication.getInstance().debugMode;
		switch (v.getId()) {
		case R.id.me_header:
			// userInfo may be null, and the extra is then null too.
			startActivity(new Intent(getActivity(), loggedIn ? PersonInfoActivity.class : LoginActivity.class).putExtra("user_info", userInfo));
			break;
		case R.id.me_signin:
			if (loggedIn) {
				// The sign-in query needs a session, so a logged-out tap opens login instead.
				RequestManager.getInstance().openUrl("signinresult", ParamBuilder.buildSignInParams(),
						new SignInCallback(this));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.me_history:
			startActivity(new Intent(getActivity(), HistoryActivity.class));
			break;
		case R.id.me_attention:
			startActivity(new Intent(getActivity(), loggedIn ? AttentionActivity.class : LoginActivity.class));
			break;
		case R.id.me_setting:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		}
	}

	@Override
	public void onResult(int code, String tag, String data) {
		// Logout (8) clears the user whatever the tag. Refreshes count only when tagged
		// "MeActivity".
		if (code == 8) {
			userInfo = null;
			updateUserView();
		} else if ((code == 1 || code == 9 || code == 10) && "MeActivity".equals(tag)) {
			loadUserInfo();
		}
	}

	@Override
	public void onResultWithIntent(int code, String tag, String data, Intent intent) {
	}
}
