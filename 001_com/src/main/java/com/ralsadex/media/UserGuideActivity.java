/*
 * Shows a first-run guide as a ViewPager of four full-page images, with a row of dot indicators
 * and a sliding cursor dot. onCreate builds the views, marks the guide complete as soon as the
 * screen opens, and registers the activity with MyApplication, which onDestroy undoes. While
 * paging, the cursor's left margin follows the scroll position scaled by cursorStep, and the start
 * button appears only on the last page.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralsadex.media.app.adapter.ImagePagerAdapter;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.apkplug.app.FrameworkInstance;

public class UserGuideActivity extends BaseActivity implements
		android.support.v4.view.ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private Button startButton;
	private List<ImageView> pageImages;
	LinearLayout indicatorContainer;
	View indicatorCursor;
	/**
	 * Pixel distance between neighbouring dots; it is not assigned in this class, and until it is
	 * set the cursor stays at margin 0.
	 */
	float cursorStep;
	FrameworkInstance frameworkInstance = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_guide);
		setPageName("引导页");
		((MyApplication) getApplication()).addActivity(this);
		setupPager();
		// The flag is written when the guide opens, not when it ends, so leaving early still marks
		// it complete.
		PrefUtil.saveBoolean(this, "is_complete_user_guide", true);
		frameworkInstance = ((MyApplication) getApplication()).getFramework();
	}

	/**
	 * 初始化ViewPager
	 */
	private void setupPager() {
		// findViews must run first, because createIndicators adds dots to indicatorContainer,
		// which findViews looks up.
		findViews();
		createIndicators();

		ImagePagerAdapter adapter = new ImagePagerAdapter(
				pageImages);
		pager.setAdapter(adapter);

		indicatorCursor.getViewTreeObserver().addOnGlobalLayoutListener(
				new UserGuideLayoutListener(this));

		pager.setOnPageChangeListener(this);
	}

	private void createIndicators() {
		int[] images = { com.ralsadex.media.R.drawable.user_guide_0,
				com.ralsadex.media.R.drawable.user_guide_1,
				com.ralsadex.media.R.drawable.user_guide_2,
				com.ralsadex.media.R.drawable.user_guide_3 };
		pageImages = new ArrayList<ImageView>();
		for (int i = 0; i < images.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(images[i]);
			pageImages.add(imageView);

			View dotView = new View(this);
			// Each dot is 6 dp square; each dot after the first gets an 18-pixel left margin, in
			// raw pixels rather than dp.
			int dotHeight = DensityUtil.dipToPx(6);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					dotHeight, dotHeight);
			if (i != 0) {
				params.leftMargin = 18;
			}
			dotView.setLayoutParams(params);
			dotView.setBackgroundResource(R.drawable.dot_def);
			indicatorContainer.addView(dotView);
		}
	}

	private void findViews() {
		pager = (ViewPager) findViewById(R.id.vp_guide);
		startButton = (Button) findViewById(R.id.bt_guide_start);
		startButton.setOnClickListener(new UserGuideClickListener(this));
		indicatorCursor = (View) findViewById(R.id.guide_indicator_cursor);
		indicatorCursor.setBackgroundResource(R.drawable.dot_cursor);
		indicatorContainer = (LinearLayout) findViewById(R.id.ll_guide_indicator_container);
	}

	/**
	 * 跳转到主Activity
	 */
	protected void goToMainActivity() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorCursor
				.getLayoutParams();
		// For example, halfway from page 1 to page 2 with cursorStep 30 gives (1 + 0.5) * 30 = 45
		// px.
		params.leftMargin = (int) ((position + positionOffset) * cursorStep);
		indicatorCursor.setLayoutParams(params);
	}

	public void onPageScrollStateChanged(int position) {

	}

	public void onPageSelected(int position) {
		// The button shows only on the final page, which with four images is position 3.
		if (position == pageImages.size() - 1) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.INVISIBLE);
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		((MyApplication) getApplication()).removeActivity(this);
	}
}
