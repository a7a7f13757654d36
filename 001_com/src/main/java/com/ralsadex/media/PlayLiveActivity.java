package com.ralsadex.media;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lecloud.sdk.videoview.live.ActionLiveVideoView;
import com.ralsadex.media.app.adapter.MessageListAdapter;
import com.ralsadex.media.app.callback.AddCommentListener;
import com.ralsadex.media.app.chat.MessageSendListener;
import com.ralsadex.media.app.device.LiveInfo2;
import com.ralsadex.media.app.device.ProfileData;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.parser.XmlBuilder;
import com.ralsadex.media.app.receiver.PhoneStateReceiver;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.StorageUtil;
import com.ralsadex.media.socket.ConnectionManager;
import com.ralsadex.media.socket.DataListener;

import java.io.File;
import java.util.List;
import java.util.Timer;

import a.a.a.b.a_2;
import lib.net.http.Downloader;

/**
 * 甜橙直播自有房间：乐视直播视频，聊天服务器上的聊天、关注、礼物，甜橙支付的充值与余额查询
 */
public class PlayLiveActivity extends BaseActivity implements DataListener, PayResultCallback,
		AddCommentListener {

	private static final String TAG = "PlayLiveActivity";

	ActionLiveVideoView videoView;
	/** 聊天服务器登录成功后才能关注 */
	boolean loginVerified = false;
	/** 发言频率限制：发言后置位，由心跳定时器清除 */
	boolean liveStarted = false;
	View attentionButton;
	com.ralsadex.media.app.widget.PublishMsgView publishMsgView;
	ImageView anchorAvatar;
	ListView messageList;
	MessageListAdapter messageAdapter;
	Handler uiHandler = new PlayLiveHandler(this);

	private TextView anchorName;
	private TextView onlineText;
	private TextView balanceText;
	private MessageSendListener messageSendListener = new PlayLiveChatCallback(this);
	private ConnectionManager connection;
	private PhoneStateReceiver phoneStateReceiver;
	private Timer heartbeat;
	private String roomId;
	private String anchorId;
	private String thirdUserId;
	private String userToken;
	/** 等待支付结果的礼物 */
	private String pendingGiftId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_play_live);
		Intent it = getIntent();
		roomId = it.getStringExtra("roomId");
		thirdUserId = it.getStringExtra("thirdUserId");
		userToken = it.getStringExtra("userToken");

		anchorAvatar = (ImageView) findViewById(R.id.live_anchor_avatar);
		anchorName = (TextView) findViewById(R.id.live_anchor_name);
		onlineText = (TextView) findViewById(R.id.live_online_num);
		balanceText = (TextView) findViewById(R.id.live_balance_text);
		attentionButton = findViewById(R.id.attention_button);
		attentionButton.setVisibility(it.getBooleanExtra("Attention", false) ? View.GONE : View.VISIBLE);
		PlayLiveButtonClickListener clickListener = new PlayLiveButtonClickListener(this);
		attentionButton.setOnClickListener(clickListener);
		findViewById(R.id.comment_button).setOnClickListener(clickListener);
		findViewById(R.id.live_more_button).setOnClickListener(clickListener);
		findViewById(R.id.close_button).setOnClickListener(new PlayLiveCloseListener(this));
		publishMsgView = (com.ralsadex.media.app.widget.PublishMsgView) findViewById(R.id.live_publish_msg);
		publishMsgView.setAddCommentListener(this);
		messageList = (ListView) findViewById(R.id.live_message_list);
		messageAdapter = new MessageListAdapter(this, null);
		messageList.setAdapter(messageAdapter);

		videoView = new ActionLiveVideoView(this);
		((FrameLayout) findViewById(R.id.live_video_container)).addView(videoView,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		videoView.setVideoViewListener(new PlayLiveStateListener(this));
		videoView.setDataSource(it.getBundleExtra("data"));

		connection = ConnectionManager.getInstance();
		connection.addListener(this);
		String login = XmlBuilder.buildLoginXml("TOKEN", userToken);
		connection.setLoginMessage(login);
		connection.start();
		connection.sendRequest(XmlBuilder.buildLiveDetailXml(roomId));

		heartbeat = new Timer();
		heartbeat.schedule(new PlayLiveHeartbeatTask(this), 3000, 3000);

		phoneStateReceiver = new PhoneStateReceiver();
		phoneStateReceiver.setListener(new PlayLivePhoneStateCallback(this));
		registerReceiver(phoneStateReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
		((MyApplication) getApplication()).addMainInterface(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		videoView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.onPause();
	}

	@Override
	protected void onDestroy() {
		heartbeat.cancel();
		unregisterReceiver(phoneStateReceiver);
		((MyApplication) getApplication()).removeMainInterface(this);
		connection.removeListener(this);
		connection.stop();
		videoView.onDestroy();
		super.onDestroy();
	}

	/** 聊天服务器的回复与推送 */
	@Override
	public void onData(String action, Object[] obj) {
		if (action.equals("userlogin")) {
			loginVerified = "OK".equals(obj[1]);
		} else if (action.equals("livedetail")) {
			if (obj.length > 3 && "OK".equals(obj[1])) {
				LiveInfo2 info = (LiveInfo2) obj[3];
				anchorId = info.author.userId;
				anchorName.setText(info.author.nickName);
				loadAnchorAvatar(info.author.userIcon);
			}
		} else if (action.equals("chatmsgpush")) {
			messageAdapter.addItems((List<ProfileData>) obj[0]);
			uiHandler.post(new PlayLiveScrollTask(this));
		} else if (action.equals("sysmsgpush")) {
			for (ProfileData msg : (List<ProfileData>) obj[0]) {
				onlineText.setText("在线 " + msg.content);
			}
		} else if (action.equals("chatreq") || action.equals("sendgift")) {
			if (!"OK".equals(obj[1]) && obj[2] != null && !" ".equals(obj[2])) {
				uiHandler.post(new PlayLiveToastTask(this, (String) obj[2]));
			}
		}
	}

	@Override
	public void onError(String action, int error) {
		Log.i(TAG, "socket error " + action + " " + error);
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onAddComment(String content) {
		messageSendListener.onMessageSend(content);
		messageSendListener.onSendComplete();
	}

	/** 发言 */
	void sendAttention(String msg) {
		if (msg == null || msg.length() == 0) {
			return;
		}
		connection.sendRequest(XmlBuilder.buildChatXml(roomId, msg));
		liveStarted = true;
		publishMsgView.hideInput();
	}

	void followAnchor() {
		RequestManager.getInstance().openUrl("attentionadd",
				ParamBuilder.buildAttentionParams("attentionadd", "LIVEAUTHOR", anchorId),
				new PlayLiveEmptyCallback(this));
	}

	void resetCommentInput() {
		publishMsgView.changeVisibility(View.VISIBLE);
	}

	void showChargePopup() {
		new AlertDialog.Builder(this).setTitle(balanceText.getText())
				.setItems(new String[] { "送礼物", "充值", "查询余额" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							pendingGiftId = "10000";
							Bundle pay = new Bundle();
							pay.putString("GOOD_MONEY", "1");
							pay.putString("good_id", pendingGiftId);
							pay.putString("goods_name", "礼物");
							pay.putString("good_count", "1");
							pay.putString("good_price", "1");
							startTcPay("pay", pay);
						} else if (which == 1) {
							Bundle charge = new Bundle();
							charge.putString("CHARGEREASON", "直播间充值");
							startTcPay("charge", charge);
						} else {
							queryBalance();
						}
					}
				}).show();
	}

	void queryBalance() {
		startTcPay("query", new Bundle());
	}

	/** 经插件安装界面打开甜橙支付插件，结果经 LivePlugin 回到 onResult */
	private void startTcPay(String type, Bundle fields) {
		Intent intent = new Intent(this, PlusInstallActivity.class);
		intent.putExtras(fields);
		intent.putExtra("FROM", "TCPAY");
		intent.putExtra("TYPE", type);
		intent.putExtra("UID", thirdUserId);
		intent.putExtra("TOKEN", userToken);
		intent.putExtra("ROOMID", roomId);
		startActivity(intent);
	}

	@Override
	public void onResult(int resultCode, String chargeCount, String orderId) {
		if (resultCode != 11 || orderId == null) {
			return;
		}
		String[] parts = orderId.split(":", 2);
		if ("balance".equals(chargeCount)) {
			balanceText.setText("T币: " + parts[0]);
		} else if ("str_TCcharge".equals(chargeCount)) {
			uiHandler.post(new PlayLiveMessageToastTask(this, parts.length > 1 ? parts[1] : parts[0]));
			if (parts[0].startsWith("OK")) {
				uiHandler.postDelayed(new PlayLiveQueryTask(this), 1000);
			}
		}
	}

	@Override
	public void onResultWithIntent(int resultCode, String chargeCount, String orderId, Intent intent) {
		if (resultCode == 11 && "str_tcpay".equals(chargeCount) && pendingGiftId != null) {
			if (orderId != null && orderId.startsWith("OK")) {
				connection.sendRequest(XmlBuilder.buildGiftXml(roomId, pendingGiftId, "1",
						intent.getStringExtra("ORDERID")));
			}
			pendingGiftId = null;
		}
	}

	private void loadAnchorAvatar(final String url) {
		if (url == null || url.trim().length() == 0) {
			return;
		}
		final String path = StorageUtil.getFilePath("anchor_" + anchorId + ".png");
		final PlayLiveCoverImageCallback callback = new PlayLiveCoverImageCallback(this, path);
		new Downloader().download(url, path, false, new a_2<File>() {
			@Override
			public void a(File result) {
				callback.onImageLoaded(url, path);
			}

			@Override
			public void a(Throwable error, int errorCode, String message) {
				callback.onImageFailed(url, path);
			}
		});
	}

	void logHandler(int event, Bundle bundle) {
		Log.i(TAG, "player event " + event + " " + bundle);
	}

	/** 播放器事件：准备好后开始播放 */
	void VedioHandler(int event, Bundle bundle) {
		if (event == 208 && !isFinishing()) {
			videoView.onResume();
		}
	}

	/** 直播状态事件：带错误信息的提示用户 */
	void handleLiveEvent(int event, Bundle bundle) {
		if (bundle != null && bundle.getString("error_msg") != null) {
			uiHandler.post(new PlayLiveToastTask(this, bundle.getString("error_msg")));
		}
	}
}
