/*
 * Shows one of two dialog screens, chosen by the "TYPE" extra in onCreate. With "UPDATE" it shows
 * the version and a scrollable description, and confirm starts ZQJSerivce with the APK URL. With
 * any other value, or none, it shows a text box, and confirm sends the trimmed text as a video
 * report through RequestManager, handled by ReportResponseHandler. The type, forcedUpdate and
 * report ids read in onCreate decide what onClick does, and the back key is consumed.
 */
package com.ralsadex.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.server.ZQJSerivce;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.StringUtil;

public class DialogActivity extends Activity implements View.OnClickListener{

	TextView descView;
	EditText messageInput;
	ImageButton cancelButton;
	ImageButton confirmButton;
	String resId;
	String resType;
	String content;
	String apkUrl;
	String type;
	boolean forcedUpdate;//强制升级
	private TextView versionView; //升级版本
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type=getIntent().getStringExtra("TYPE");
		
		if(type!=null&&type.equals("UPDATE")){
			setContentView(R.layout.activity_dialog);
			// Defaults to true, so an update intent without this extra is treated as forced.
			forcedUpdate=getIntent().getBooleanExtra("forcedUpdate", true);
			apkUrl=getIntent().getStringExtra("apkurl");
			String vcode=getIntent().getStringExtra("VCODE");
			
			versionView=(TextView)findViewById(R.id.update_versionid);
			versionView.setText(String.format(getString(R.string.update_string), vcode));
			
			descView=(TextView)findViewById(R.id.update_text);
			descView.setMovementMethod(ScrollingMovementMethod.getInstance());
			
			
			// A description of exactly one space counts as absent and the default text is shown.
			if(ApiConstants.netInfo!=null&&ApiConstants.netInfo.desc!=null&&!ApiConstants.netInfo.desc.equals(" ")){
				descView.setText(ApiConstants.netInfo.desc);
			}else{
				descView.setText(R.string.update_default_text);
			}
			cancelButton=(ImageButton)findViewById(R.id.dialog_cancel);
			confirmButton=(ImageButton)findViewById(R.id.diglog_confirm);
			
		}else{
			setContentView(R.layout.activity_input);
			messageInput=(EditText)findViewById(R.id.message_et);
			resType=getIntent().getStringExtra("RESTYPE");
			resId=getIntent().getStringExtra("RESID");
			cancelButton=(ImageButton)findViewById(R.id.dialog_cancel);
			confirmButton=(ImageButton)findViewById(R.id.diglog_confirm);
		}
		
		// Both layouts must contain the two button ids, since each branch looks them up before
		// these listeners are attached.
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

	}

	// 拦截返回键，对话框只能通过按钮关闭
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_cancel:
			finish();
			overridePendingTransition(R.anim.activity_unchange,R.anim.activity_unchange);
			if(type!=null&&type.equals("UPDATE")){
				// Cancelling a forced update exits the whole application rather than just closing
				// the dialog.
				if(forcedUpdate){
					((MyApplication)(getApplication())).exitApp();
				}
				
			}
			break;
		case R.id.diglog_confirm:
			if(type!=null&&type.equals("UPDATE")){
				Intent intent = new Intent(); 
		        intent.setClass(DialogActivity.this, ZQJSerivce.class); 
		        intent.putExtra("apkurl",apkUrl);
		        if(forcedUpdate){
		        	// The extra is put only when the update is forced, so for an optional update
		        	// the service receives no forcedUpgrade extra at all.
		        	intent.putExtra("forcedUpgrade", true);
		        }
		        startService(intent);
		        finish();
		        
			}else{
				content=messageInput.getText().toString().trim();
				// Whitespace-only input trims to empty, so nothing is sent and the dialog stays
				// open.
				if(content!=null&&!content.equals("")&&!content.equals(" ")){
					reportVideo();
				}
			}
			break;
		}
		
	}

	/**
	 * The report text is XML-escaped before it is put into the request parameters, and the
	 * response goes to a ReportResponseHandler bound to this activity.
	 */
	private void reportVideo() {
		RequestManager.getInstance().openUrl("videoreport", ParamBuilder.buildVideoReportParams(resType, resId,
				StringUtil.escapeXml(content)), new ReportResponseHandler(this));
	}
}
