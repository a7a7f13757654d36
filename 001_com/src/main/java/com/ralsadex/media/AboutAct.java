/*
 * Shows the about page with a fixed title and closes it when the title bar's left button is
 * tapped.
 */
package com.ralsadex.media;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AboutAct extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about);
		
		setPageName("关于");
		
		initViews();
	}
	
	private void initViews() {
		((TextView)findViewById(R.id.title_text)).setText("关于");
		
		findViewById(R.id.btn_left).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// Only the left title-bar button has this activity as its click listener, so this is the
		// one id that does anything.
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
	}
	
}
