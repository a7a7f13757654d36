/*
 * Search entry screen: it lists saved search history from HistoryDao and requests hot keywords
 * from the server, which renderTags lays out as up to nine tappable tags. It needs the
 * MAINSEARCHENTITY extra, whose live and video lists startSearch passes on to
 * SearchResultActivity. The search button stores the trimmed keyword, reloads history into the
 * adapter and opens the result screen, and onResume reloads history as well.
 */
package com.ralsadex.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.media.app.adapter.StringListAdapter;
import com.ralsadex.media.app.bean.MainSearchEntity;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.db.HistoryDao;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.ClearEditText;
import com.ralsadex.media.app.widget.IntricateLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements View.OnClickListener {
	ClearEditText searchInput;
	TextView searchButton;

	StringListAdapter historyAdapter;
	/**
	 * Created empty in onCreate; renderTags turns at most its first nine entries into tags.
	 */
	List<String> hotKeywords;
	List<String> historyList;

	/**
	 * Set by renderTags to the number of tags it builds, which is the keyword count capped at
	 * nine.
	 */
	private int tagCount;
	private List<TextView> tagViews;
	private View emptyView;
	/**
	 * Channel lists read from the MAINSEARCHENTITY extra; this screen does not show them but
	 * repackages them in startSearch.
	 */
	private List<ChannelEntry> liveItems;
	private List<ChannelEntry> videoItems;
	
	View loadingView;

	HistoryDao searchDb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		
		// A missing MAINSEARCHENTITY extra makes getSerializableExtra return null and the next
		// line throw, so any caller starting this screen must supply it.
		MainSearchEntity serchEntity=(MainSearchEntity)getIntent().getSerializableExtra("MAINSEARCHENTITY");
		liveItems=serchEntity.getLiveList();
		videoItems=serchEntity.getVideoList();

		searchDb = HistoryDao.getInstanceWithContext(this);

		hotKeywords = new ArrayList<String>();
		historyList = searchDb.getSearchHistory(this);
		LogUtil.log("TAG", "数据库个数---------------" + historyList.size());

		tagViews = new ArrayList<TextView>();

		initViews();
		
		loadHotWords();
		

		MyApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		MyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Shows the loading overlay, then sends the asynchronous 'searchkey' request; the reply goes
	 * to SearchResponseCallback, which is given this activity.
	 */
	private void loadHotWords() {
		loadingView.setVisibility(View.VISIBLE);
		RequestManager.getInstance().openUrl("searchkey",
				ParamBuilder.buildHotKeyParams("11", "searchkey"),
				new SearchResponseCallback(this));
	}

	private void initViews() {
		this.initSearchBar();
		loadingView = this.findViewById(R.id.activity_common_loading_container);
		this.emptyView = this.findViewById(R.id.activity_search_empty);
		ListView historyListView = (ListView) this
				.findViewById(R.id.activity_search_history_list);
		ImageView clearButton = (ImageView) this
				.findViewById(R.id.activity_search_header_clear);
		clearButton.setOnClickListener(this);

		// The adapter gets the current list here; later reloads replace historyList with a new
		// list, so each reload has to call setItems for the adapter to see it.
		historyAdapter = new StringListAdapter(this, historyList);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(this));

		this.historyAdapter
				.setItemListener(new SearchHistoryDeleteListener(this));
	}

	/**
	 * Builds one single-line TextView per shown hot keyword and adds it to the IntricateLayout;
	 * taps on that layout go to SearchSuggestionClickListener.
	 */
	final void renderTags() {
		// Caps each tag's text at 13 characters; the shortening below yields at most 13, so a
		// shortened keyword passes the filter whole.
		InputFilter[] filters = { new InputFilter.LengthFilter(13) };
		IntricateLayout tagContainer = (IntricateLayout) this
				.findViewById(R.id.activity_search_hots);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// 10 dp of right and bottom spacing, converted to pixels; all tags share this one
		// LayoutParams object.
		lp.rightMargin = DensityUtil.dipToPx(10);
		lp.bottomMargin = DensityUtil.dipToPx(10);

		ColorStateList cs = getBaseContext().getResources().getColorStateList(
				R.drawable.black_font_color_selector);
		// show at most 9 hot keywords
		if (hotKeywords.size() <= 9) {
			tagCount = hotKeywords.size();
		} else {
			tagCount = 9;
		}

		for (int i = 0; i < tagCount; i++) {
			TextView tag = new TextView(this);
			tag.setLayoutParams(lp);
			tag.setBackgroundResource(R.drawable.catalog_item_selector);
			if (cs != null) {
				tag.setTextColor(cs);
			}
			tag.setTextSize(14);
			tag.setFilters(filters);
			tag.setSingleLine(true);
			tag.setEllipsize(TextUtils.TruncateAt.END);

			// Keywords of 11 or more characters keep their first 10 plus '...': a 12-character
			// keyword shows its first 10 characters and three dots, 13 in all, while a
			// 10-character one is shown as is.
			if (hotKeywords.get(i).length() >= 11) {
				tag.setText(hotKeywords.get(i).subSequence(0, 10) + "...");
			} else {
				tag.setText(hotKeywords.get(i));
			}

			this.tagViews.add(tag);
			tagContainer.addView(tag);
		}
		tagContainer
				.setOnIntricateClickListener(new SearchSuggestionClickListener(this));

		this.emptyView.setVisibility(tagCount <= 0 ? View.GONE
				: View.VISIBLE);
	}

	private void initSearchBar() {
		ImageView back = (ImageView) this
				.findViewById(R.id.common_header_left_action);
		this.searchInput = (ClearEditText) this
				.findViewById(R.id.common_search_input);
		this.searchInput.setHint("搜索主播昵称、ID或视频标题");
		this.searchButton = (TextView) this
				.findViewById(R.id.common_header_right_action);

		this.searchInput.setCustomIcon(this.getResources().getDrawable(
				R.drawable.hwtv_search_ic));

		back.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		this.searchInput.addTextChangedListener(new SearchTextWatcher(this));

	}
	
	/**
	 * A touch-down that reaches the activity hides the soft keyboard when the focused view has a
	 * window token and consumes the event; any other touch returns false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			  InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	          if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
	              im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	              return true;
	          }

		}
		return false;
	}

	/**
	 * SearchResultActivity reads the keyword under 'search' and requires MAINSEARCHENTITY in its
	 * onCreate, so a fresh entity carries the same two lists on.
	 */
	final void startSearch(String keyword) {
		Intent intent = new Intent(this, SearchResultActivity.class);
		intent.putExtra("search", keyword);
		MainSearchEntity e=new MainSearchEntity();
		e.setLiveList(liveItems);
		e.setVideoList(videoItems);
		intent.putExtra("MAINSEARCHENTITY",e);
		startActivity(intent);
	}

	

	/**
	 * Rereads history on every resume so keywords stored by the result screens appear on return;
	 * setItems hands the new list to the adapter.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.historyList = searchDb.getSearchHistory(this);
		if (this.historyAdapter != null) {
			this.historyAdapter.setItems(this.historyList);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_left_action:
			InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(this.searchInput.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);;
			finish();
			break;
		case R.id.common_header_right_action:
			// trim() makes whitespace-only input count as empty, which shows the toast instead of
			// searching.
			String keyword = this.searchInput.getText().toString().trim();
			if (keyword != null && !"".equals(keyword)) {
				// The keyword is stored and the history list reread and handed to the adapter
				// before the result screen opens.
				searchDb.addSearchHistory(this, keyword);

				this.historyList = searchDb.getSearchHistory(this);
				this.historyAdapter.setItems(this.historyList);

				startSearch(keyword);
			} else {
				Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.activity_search_header_clear:
			searchDb.clearSearchHistory(this);

			// clear() empties the list object itself, in case the adapter holds that same list,
			// and setItems then refreshes the view.
			this.historyList.clear();

			this.historyAdapter.setItems(this.historyList);
			break;
		}
	}

}
