package com.ralsadex.media;

import android.support.v4.app.FragmentActivity;

import com.analytics.page.TabTagManager;

/**
 * 界面基类：记录页面名称，在页面显示和离开时统计；关闭时使用退出动画
 */
public class BaseActivity extends FragmentActivity {
	private String pageName;

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pages that never set a name are not counted.
		if (pageName != null) {
			TabTagManager.startPage(pageName);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This uses the same name as onResume, so every started page is ended.
		if (pageName != null) {
			TabTagManager.endPage(pageName);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// This must follow super.finish() to replace the default close animation.
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}
}
