/*
 * Shows ranking lists grouped into categories. onCreate creates empty collections, binds views and
 * requests "toplistcategory" data through RequestManager with a RankingResponseCallback that holds
 * this activity. showCategory builds one tab per item of the chosen category and attaches a pager
 * over fragments, with listener objects for tabs, page changes and the category popup, each given
 * this activity. updateTabWidth derives tabWidth, which showCategory and scrollIndicator use for
 * tab and indicator geometry.
 */
package com.ralsadex.media;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ralsadex.media.app.adapter.TabPagerAdapter;
import com.ralsadex.media.app.bean.ProgramItem;
import com.ralsadex.media.app.fragment.CategoryFragment;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.CategoryPopup;

public class RankingActivity extends FragmentActivity implements
		OnClickListener {

	
	RelativeLayout retryLayout;
	TextView nameView;
	private RelativeLayout anchorLayout;
	CategoryPopup categoryPopup;
	TextView categoryView;
	private TextView subtitleView;

	List<String> categoryNames;
	Drawable arrowDown;
	private Drawable arrowUp;
	ViewPager viewPager;
	LinearLayout tabContainer;
	ImageView indicatorView;
	private int tabWidth;
	List<TextView> tabViews;
	List<CategoryFragment> fragments;
	Map<String,List<ProgramItem>> categoryLists;
	View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_activity);
		categoryNames = new ArrayList<String>();
		// A LinkedHashMap keeps categories in insertion order, so positions in categoryNames line
		// up with the order in which lists were added.
		categoryLists = new LinkedHashMap<String,List<ProgramItem>>();
		tabViews = new ArrayList<TextView>();
		fragments = new ArrayList<CategoryFragment>();

		initViews();
		loadCategories();
	}

	/** 获取排行分类 */
	private void loadCategories() {
		RankingResponseCallback callback = new RankingResponseCallback(this);
		RequestManager.getInstance().openUrl("toplistcategory",
				ParamBuilder.topListCategory(), callback);
	}

	private void initViews() {
		loadingView = (RelativeLayout) findViewById(R.id.loadingView);
		ImageView backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		anchorLayout = (RelativeLayout) findViewById(R.id.rl_anchor);
		categoryView = (TextView) findViewById(R.id.tv_titlebar_category);
		arrowDown = getResources().getDrawable(R.drawable.icon_arrow_down);
		arrowUp = getResources().getDrawable(R.drawable.icon_arrow_up);
		// Bounds are set by hand because setCompoundDrawables draws with the drawable's current
		// bounds; without them the arrows would not show.
		arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(),
				arrowDown.getMinimumHeight());
		arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(),
				arrowUp.getMinimumHeight());
		categoryView.setCompoundDrawables(null, null, arrowDown, null);
		categoryView.setCompoundDrawablePadding(DensityUtil.dipToPx(this, 10.0F));
		categoryView.setVisibility(View.VISIBLE);
		categoryView.setOnClickListener(this);

		retryLayout = (RelativeLayout) findViewById(R.id.rl_loading_retry);
		retryLayout.setOnClickListener(this);
		retryLayout.setOnClickListener(this);
		subtitleView = (TextView) findViewById(R.id.tv_subtitlebar_title);
		viewPager = (ViewPager) findViewById(R.id.vp_program);
		indicatorView = (ImageView) findViewById(R.id.tab_indicator);
		nameView = (TextView)findViewById(R.id.tv_rankig_name);
		tabContainer = (LinearLayout)findViewById(R.id.ll_tabs);
	}

	/**
	 * Titles longer than 5 characters are cut to 5 plus "...", e.g. "Weekly Top" becomes
	 * "Weekl..."; a null category throws.
	 */
	public void setTitle(String category) {
		if (category.length() > 5) {
			categoryView.setText(category.subSequence(0, 5) + "...");
		} else {
			categoryView.setText(category);
		}
	}
	/**
	 * Tabs are rebuilt from the list stored under categoryNames.get(index), each sized tabWidth by
	 * 40 dp; the first starts highlighted and each listener knows its own position.
	 */
	void showCategory(int index) {
		tabContainer.removeAllViews();
		int tabHeight = DensityUtil.dipToPx(this, 40.0F);
		for (int j = 0; j < categoryLists.get(categoryNames.get(index)).size(); j++) {
			TextView tab = new TextView(this);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			if (j == 0) {
				tab.setTextColor(getResources().getColor(R.color.tab_color_focused));
			} else {
				tab.setTextColor(getResources().getColor(R.color.biu_gray));
			}
			tab.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams	params = new LinearLayout.LayoutParams(tabWidth,
					tabHeight);
			String tabTitle = categoryLists.get(categoryNames.get(index)).get(j).getCategoryName();
			// Tab titles over 3 characters become 3 plus "...", e.g. "Music" becomes "Mus...".
			if (tabTitle.length() > 3) {
				tab.setText(tabTitle.subSequence(0, 3) + "...");
			} else {
				tab.setText(tabTitle);
			}
			tabContainer.addView(tab, params);
			tab.setOnClickListener(new RankingTabClickListener(this,j));
			tabViews.add(tab);
		}
		// The pager shows one page per entry of fragments, and setCurrentItem(0) matches the first
		// tab being highlighted.
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
				fragments));
		viewPager.setOnPageChangeListener(new RankingPageChangeListener(this));
		viewPager.setCurrentItem(0);
	}

	final void updateTabWidth() {
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// An empty fragments list returns before the division, which would otherwise divide by
		// zero.
		if (fragments.isEmpty()) {
			return;
		}
		// The screen width is split evenly, e.g. 1080 px over 4 fragments gives 270 px per tab,
		// and the indicator is made one tab wide.
		tabWidth = dm.widthPixels / fragments.size();
		ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
		params.width = tabWidth;
		indicatorView.setLayoutParams(params);
	}

	/**
	 * All tabs are reset to gray, then the one at position is colored; position must be a valid
	 * index in tabViews.
	 */
	final void highlightTab(int position) {
		for (int j = 0; j < tabViews.size(); j++) {
			tabViews.get(j).setTextColor(getResources().getColor(R.color.biu_gray));
		}
		tabViews.get(position).setTextColor(getResources().getColor(R.color.tab_color_focused));
	}

	void scrollIndicator(int position, float positionOffset) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorView
				.getLayoutParams();
		// The indicator follows the swipe: position 1 with offset 0.5 and 270 px tabs gives (1 +
		// 0.5) * 270 = 405 px; the cast above needs the indicator's parent to be a LinearLayout.
		params.leftMargin = (int) ((position + positionOffset) * tabWidth);
		indicatorView.setLayoutParams(params);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_titlebar_category:
			// Until categoryPopup is created the tap is ignored; listeners are attached each time
			// it is shown, and the up arrow only appears when there is more than one category.
			if (categoryPopup == null) {
				break;
			}
			categoryPopup.showAt(anchorLayout, categoryView);
			categoryPopup
					.setOnDismissListener(new RankingPopupDismissListener(this));
			categoryPopup.setListener(new RankingPopupItemListener(this));
			if (categoryNames.size() > 1) {
				categoryView.setCompoundDrawables(null, null, arrowUp, null);
			}
			break;
		case R.id.rl_loading_retry:
			// Retry shows the loading view and repeats the same category request.
			loadingView.setVisibility(View.VISIBLE);
			loadCategories();
			break;
		default:
			break;
		}

	}

}
