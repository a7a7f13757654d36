/*
 * First results screen for a keyword: a single 'searchfrontpage' request asks for LIVE and VIDEO
 * results together, shown in two lists, and each list's 'more' row opens SearchMoreActivity with
 * the full paged list of that type. It needs the 'search' and MAINSEARCHENTITY extras that
 * SearchActivity.startSearch sends. The reply is handled by SearchResultCallback, which is given
 * this activity; views, adapters and item lists are package-visible fields. A header search saves
 * the keyword to history and reloads, retry repeats the request, and openLive uses the same login
 * round trip as SearchMoreActivity.
 */
package com.ralsadex.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.media.app.adapter.StatusListAdapter;
import com.ralsadex.media.app.adapter.HtmlListAdapter;
import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.bean.MainSearchEntity;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.db.HistoryDao;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends Activity implements View.OnClickListener {

	StatusListAdapter liveAdapter;
	HtmlListAdapter videoAdapter;

	TextView liveTitle;
	TextView videoMoreText;
	TextView liveMoreText;

	RelativeLayout liveMoreContainer;
	RelativeLayout videoMoreContainer;
	
	LinearLayout resultContainer;

	ClearEditText searchInput;
	TextView searchButton;
	View retryButton;
	
	View emptyView;
	View loadingView;

	boolean hasLoaded;

	/**
	 * Created empty before initViews so each adapter wraps its list from the start.
	 */
	List<LiveItem> liveItems;
	List<MediaItem> videoItems;

	private String keyword;

	List<ChannelEntry> videoEntities;
	List<ChannelEntry> liveEntities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);

		// Read before initViews, since initSearchBar puts it into the input box and loadFrontPage
		// sends it.
		keyword = this.getIntent().getStringExtra("search");
		TextView loadingText = (TextView) this
				.findViewById(R.id.activity_common_loadingtext);
		loadingText.setText("正在努力搜索中...");

		// A missing MAINSEARCHENTITY extra yields null and the next line throws, so callers such
		// as SearchActivity.startSearch must send it.
		MainSearchEntity serchEntity = (MainSearchEntity) getIntent().getSerializableExtra(
				"MAINSEARCHENTITY");
		liveEntities = serchEntity.getLiveList();
		videoEntities = serchEntity.getVideoList();

		liveItems = new ArrayList<LiveItem>();
		videoItems = new ArrayList<MediaItem>();

		this.initViews();

		// Runs after initViews, which finds the loadingView this call shows.
		loadFrontPage();

		MyApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		MyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * One request covers both result types by passing 'LIVE,VIDEO'; the loading overlay is shown
	 * first and the reply goes to SearchResultCallback, which is given this activity.
	 */
	private void loadFrontPage() {
		loadingView.setVisibility(View.VISIBLE);
		// the keyword is sent Base64-encoded
		RequestManager
				.getInstance()
				.openUrl("searchfrontpage",
						ParamBuilder.buildFrontPageParams(
								new String(Base64.encode(keyword.getBytes(),
										Base64.DEFAULT)), "LIVE,VIDEO"),
						new SearchResultCallback(this));
	}

	/**
	 * Finds the two result lists and the 'more' rows, wires their clicks to this activity and to
	 * per-list item listeners, and attaches the adapters.
	 */
	private void initViews() {
		this.initSearchBar();
		loadingView = this
				.findViewById(R.id.activity_common_loading_container);

		ScrollView contents = (ScrollView) this
				.findViewById(R.id.activity_search_result_container);
		ListView anchorList = (ListView) this
				.findViewById(R.id.search_result_live_list);
		ListView videoList = (ListView) this
				.findViewById(R.id.search_result_video_list);

		liveMoreContainer = (RelativeLayout) this
				.findViewById(R.id.search_result_live_more_container);
		videoMoreContainer = (RelativeLayout) this
				.findViewById(R.id.search_result_video_more_container);
		
		resultContainer = (LinearLayout)this.findViewById(R.id.activity_search_result_result_container);

		retryButton = this.findViewById(R.id.activity_search_header_retry_button);
		emptyView = this.findViewById(R.id.activity_search_result_empty);
		
		
		liveTitle = (TextView) this
				.findViewById(R.id.search_result_live_title);
		liveMoreText = (TextView) this
				.findViewById(R.id.search_result_live_more_text);
		videoMoreText = (TextView) this
				.findViewById(R.id.search_result_video_more_text);

		liveMoreContainer.setOnClickListener(this);
		videoMoreContainer.setOnClickListener(this);
		retryButton.setOnClickListener(this);

		this.liveAdapter = new StatusListAdapter(this, liveItems);
		anchorList.setAdapter(liveAdapter);

		videoAdapter = new HtmlListAdapter(this, videoItems);
		videoList.setAdapter(videoAdapter);

		anchorList
				.setOnItemClickListener(new SearchResultItemClickListener(this));
		videoList
				.setOnItemClickListener(new SearchResultVideoClickListener(
						this));

		// liveItems is still empty here, so 0 > 3 is false and the live 'more' row starts hidden;
		// this expression shows the row only for more than three items.
		liveMoreContainer.setVisibility(liveItems.size() > 3 ? View.VISIBLE
				: View.GONE);
		liveMoreContainer.setVisibility(liveItems.size() > 3 ? View.VISIBLE
				: View.GONE);

		// Touches on the scroll area go to SearchResultTouchListener, given this activity.
		contents.setOnTouchListener(new SearchResultTouchListener(this));
	}

	private void initSearchBar() {
		ImageView back = (ImageView) this
				.findViewById(R.id.common_header_left_action);
		this.searchInput = (ClearEditText) this
				.findViewById(R.id.common_search_input);
		this.searchButton = (TextView) this
				.findViewById(R.id.common_header_right_action);

		this.searchInput.setCustomIcon(this.getResources().getDrawable(
				R.drawable.hwtv_search_ic));
		searchInput.setHint("搜索主播昵称或视频标题");
		this.searchButton.setTextColor(Color.parseColor("#ffff6633"));
		// The input starts with the searched keyword, and the cursor is then placed after it.
		this.searchInput.setText(keyword);

		back.setOnClickListener(this);
		this.searchButton.setOnClickListener(this);

		Editable etext = this.searchInput.getText();
		Selection.setSelection(etext, etext.length());

		this.searchInput
				.addTextChangedListener(new SearchResultTextWatcher(this));
	}

	/**
	 * Hides the soft keyboard on touch-down when the focused view has a window token, consuming
	 * that event; anything else returns false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			InputMethodManager im = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				return true;
			}

		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Built on every click but used only by the two 'more' cases below.
		Intent intent = new Intent(this, SearchMoreActivity.class);
		InputMethodManager im = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		// Retry resends the front-page request for the current keyword.
		case R.id.activity_search_header_retry_button:
			loadFrontPage();
			break;
		case R.id.common_header_left_action:
			im.hideSoftInputFromWindow(this.searchInput.getWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
			finish();
			break;
		case R.id.common_header_right_action:
			// Trimmed input becomes the new keyword; whitespace-only input shows the toast, and a
			// real keyword is saved to history before the front page is requested again.
			this.keyword = this.searchInput.getText().toString().trim();
			if (this.keyword != null && !"".equals(keyword)) {
				im.hideSoftInputFromWindow(this.searchInput.getWindowToken(),
						InputMethodManager.RESULT_UNCHANGED_SHOWN);
				HistoryDao.getInstance().addSearchHistory(this, keyword);
				loadFrontPage();
			} else {
				Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
			}
			break;
		// tag 1 opens SearchMoreActivity in its live layout and tag 2 in its video layout, each
		// with the current keyword as 'search'; MAINSEARCHENTITY is not read there.
		case R.id.search_result_live_more_container:
			intent.putExtra("tag", 1);
			intent.putExtra("search", keyword);
			startActivity(intent);
			break;
		case R.id.search_result_video_more_container:
			intent.putExtra("tag", 2);
			intent.putExtra("search", keyword);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		System.out.println("SearchResultActivity onActivityResult");
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 1 from openLive is handled; the ACTION extra must be present, and
		// DISCOVERY opens the anchor named by RESID.
		if (requestCode == 1 && data != null) {
			if (data.getStringExtra("ACTION").equals("DISCOVERY")) {
				MyApplication.getInstance().goToAnchor(data.getStringExtra("RESID"));
			}
		}
		
	}
	
	/**
	 * Debug mode opens the anchor at once; otherwise LoginActivity runs for result with RESID and
	 * ACTION, which onActivityResult reads back.
	 */
	public void openLive(String resid) {
		System.out.println("OpenLive");
		
		if(MyApplication.getInstance().debugMode){
			MyApplication.getInstance().goToAnchor(resid);
		}else {
			Intent logInIntent=new Intent();
			logInIntent.setClass(SearchResultActivity.this, LoginActivity.class);
			logInIntent.putExtra("RESID", resid);
			logInIntent.putExtra("ACTION", "DISCOVERY");
			startActivityForResult(logInIntent, 1);  
		}
		
	}
}
