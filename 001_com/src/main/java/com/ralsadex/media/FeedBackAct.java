/*
 * Collects feedback text and contact details and sends them as a "feedback" request through
 * RequestManager, with the reply handled by FeedBackResponseHandler. Sending needs two things at
 * once: the send view must be enabled (it starts disabled) and canSend must be true, which onClick
 * checks. A text watcher and a touch listener are attached to the content field. When
 * underDevelopment is set, submitting only shows a toast.
 */
package com.ralsadex.media;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.KeyboardUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.StringUtil;
import com.ralsadex.media.app.util.ToastUtil;

public class FeedBackAct extends BaseActivity implements View.OnClickListener {

	private final String titleText = "感谢反馈";
	private EditText  contactEdit;
	private boolean underDevelopment = false;
	EditText contentEdit;
	TextView hintView;
	TextView sendView;
	private final String successMsg="您的意见已发送到产品经理邮箱，我们会第一时间处理，谢谢 !";
	private final String failMsg="意见反馈失败，请稍后重试";
	/**
	 * Checked in onClick on top of the send view's enabled state, so a click sends only when both
	 * allow it.
	 */
	boolean canSend;
	private final String sendSuccessText="发送成功";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setPageName("反馈");
		initViews();
		
	}
	
	private void initViews() {
		findViewById(R.id.feedback_back).setOnClickListener(this);
		TextView vw = (TextView) findViewById(R.id.feedback_name);
		vw.setText("反馈");
		sendView = (TextView)findViewById(R.id.feedback_send);
		sendView.setVisibility(View.VISIBLE);
		sendView.setText("发送");
		sendView.setOnClickListener(this);
		// The send text starts grey, and setSendEnabled does not change this colour.
		sendView.setTextColor(Color.parseColor("#FFAAAAAA"));
		//默认不能点击
		setSendEnabled(false);
		contentEdit = (EditText) findViewById(R.id.feedback_content);
		contactEdit = (EditText) findViewById(R.id.feedback_contact);
		hintView = (TextView) findViewById(R.id.compulsory_hint);
		contentEdit.setOnClickListener(this);
		contactEdit.setOnClickListener(this);
		contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
		contentEdit.setOnTouchListener(new FeedBackTouchListener(this));
	}
	
	/**
	 * 设置发送点击状态
	 * @param enabled
	 */
	final void setSendEnabled(boolean enabled){
        // Changes only the view's enabled state; canSend is left as it is.
        if(enabled){
        	sendView.setEnabled(true);
        }else{
        	sendView.setEnabled(false);
        }
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.feedback_back:
			closeFeedback();
		break;
		case R.id.feedback_send:
			if(canSend){
				submitFeedback();
			}
			break;
		}
	}

	/**
	 * 关闭反馈
	 */
	private void closeFeedback() {
		// The keyboard is hidden using the send view's window token before the screen closes.
		KeyboardUtil.hideKeyboard(this, sendView);
		finish();
	}


	/**
	 * 提交反馈
	 */
	private void submitFeedback() {
		KeyboardUtil.hideKeyboard(this, sendView);
		if (underDevelopment) {
			ToastUtil.show(this, "开发中。。。");
		} else {
			// Content and contact are sent untrimmed and unchecked here, apart from XML escaping;
			// the first parameter is a fixed literal.
			String content = contentEdit.getText().toString();
			String contact = contactEdit.getText().toString();
			RequestManager.getInstance().openUrl("feedback",
					ParamBuilder.buildFeedbackParams("456123",StringUtil.escapeXml(content),StringUtil.escapeXml(contact)),
					new FeedBackResponseHandler(this));

		}
	}


}
