/*
 * Paged search screen for one result type: the 'tag' extra selects live results shown with
 * StatusListAdapter or video results shown with HtmlListAdapter, and loadResults asks the server
 * for page pageIndex of that type. Paging state and the adapters are package-visible fields,
 * reachable by the callback and list listeners that are each constructed with this activity. A new
 * search from the header saves the keyword to history, resets to page 1, empties the current list
 * and reloads. openLive goes to an anchor directly in debug mode, or through LoginActivity and
 * onActivityResult otherwise.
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
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.media.app.adapter.StatusListAdapter;
import com.ralsadex.media.app.adapter.HtmlListAdapter;
import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.db.HistoryDao;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.ClearEditText;
import com.ralsadex.media.app.widget.LoadListView;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreActivity extends Activity implements View.OnClickListener {

	ClearEditText searchInput;
	TextView searchButton;
	LoadListView resultList;

	private String resultType;
	private String keyword;
	/**
	 * 1-based page number sent with each request; a new search from the header resets it to 1.
	 */
	int pageIndex = 1;
	/**
	 * 1 selects the live layout and type LIVE, 2 the video layout and type VIDEO; any other value,
	 * 0 when the extra is missing, sets no adapter and leaves resultType null.
	 */
	int tag;

	List<LiveItem> liveItems;
	List<MediaItem> videoItems;

	StatusListAdapter liveAdapter;
	HtmlListAdapter videoAdapter;

	/**
	 * While true, loadResults leaves the full-screen loading view as it is; a new search sets it
	 * back to false.
	 */
	boolean isLoadingPage;
	/**
	 * Set true when the header starts a fresh search; nothing in this class clears it.
	 */
	boolean isNewSearch;

	View loadingView;

	View backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_more);

		Intent intent = getIntent();
		this.tag = intent.getIntExtra("tag", 0);
		// Read before initSearchBar, which puts it into the input box.
		keyword = intent.getStringExtra("search");

		// The lists exist before the adapters wrap them; a new search clears whichever one the
		// current tag uses.
		liveItems = new ArrayList<LiveItem>();
		videoItems = new ArrayList<MediaItem>();

		TextView loadingText = (TextView) this
				.findViewById(R.id.activity_common_loadingtext);
		loadingText.setText("正在努力搜索中...");

		this.initSearchBar();

		loadingView = this
				.findViewById(R.id.activity_common_loading_container);

		backView = this
				.findViewById(R.id.activity_search_header_retry_button);

		backView.setOnClickListener(this);

		TextView header = (TextView) this
				.findViewById(R.id.activity_search_more_header_title);

		resultList = (LoadListView) this
				.findViewById(R.id.activity_search_more_result_list);

		if (this.tag == 1) {
			searchInput.setHint("搜索主播昵称");
			header.setText("直播");
			resultType = "LIVE";
			liveAdapter = new StatusListAdapter(this, liveItems);
			resultList.setAdapter(liveAdapter);
		} else if (this.tag == 2) {
			searchInput.setHint("搜索视频标题");
			header.setText("视频");
			resultType = "VIDEO";
			videoAdapter = new HtmlListAdapter(this, videoItems);
			resultList.setAdapter(videoAdapter);
		}

		resultList
				.setOnItemClickListener(new SearchMoreItemClickListener(this));
		resultList.setOnLoadListener(new SearchMoreLoadListener(this));
		resultList.setOnTouchListener(new SearchMoreTouchListener(this));

		loadResults();

		MyApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		MyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Sends page pageIndex of resultType for the current keyword; replies go to
	 * SearchMoreResultCallback, which is given this activity.
	 */
	final void loadResults() {
		if (!isLoadingPage) {
			loadingView.setVisibility(View.VISIBLE);
		}
		// the keyword is sent Base64-encoded
		RequestManager.getInstance().openUrl(
				"searchkey",
				ParamBuilder.buildSearchParams(new String(Base64
						.encode(keyword.getBytes(), Base64.DEFAULT)),
						resultType, pageIndex),
				new SearchMoreResultCallback(this));
	}

	private void initSearchBar() {
		ImageView back = (ImageView) this
				.findViewById(R.id.common_header_left_action);
		this.searchInput = (ClearEditText) this
				.findViewById(R.id.common_search_input);
		this.searchButton = (TextView) this
				.findViewById(R.id.common_header_right_action);

		searchButton.setTextColor(Color.parseColor("#ffff6633"));

		this.searchInput.setText(keyword);
		this.searchInput.setCustomIcon(this.getResources().getDrawable(
				R.drawable.hwtv_search_ic));

		back.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		// Places the cursor after the prefilled keyword.
		Editable etext = searchInput.getText();
		Selection.setSelection(etext, etext.length());

		this.searchInput
				.addTextChangedListener(new SearchMoreTextWatcher(this));
	}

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
		InputMethodManager im = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		// Retry repeats the request for the current keyword, type and page without touching the
		// lists.
		case R.id.activity_search_header_retry_button:
			loadResults();
			break;
		case R.id.common_header_left_action:
			im.hideSoftInputFromWindow(this.searchInput.getWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
			finish();
			break;
		case R.id.common_header_right_action:
			this.pageIndex = 1;
			this.keyword = this.searchInput.getText().toString().trim();
			if (this.keyword != null && !"".equals(keyword)) {
				im.hideSoftInputFromWindow(this.searchInput.getWindowToken(),
						InputMethodManager.RESULT_UNCHANGED_SHOWN);

				HistoryDao.getInstance().addSearchHistory(this, keyword);
				// Scrolls back to the top and empties only the list for the current tag, then
				// resets paging and calls setFinish(false) on the list so page 1 is fetched
				// afresh.
				resultList.setSelection(0);
				if (this.tag == 1) {
					liveItems.clear();
				} else if (this.tag == 2) {
					videoItems.clear();
				}
				this.isNewSearch = true;
				this.isLoadingPage = false;
				this.pageIndex = 1;
				this.resultList.setFinish(false);
				loadResults();
			} else {
				Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		System.out.println("SearchMoreActivity onActivityResult");
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 1, used by openLive, is handled; the ACTION extra must be present, and
		// DISCOVERY opens the anchor named by RESID.
		if(requestCode == 1 && data != null) {
			if(data.getStringExtra("ACTION").equals("DISCOVERY")) {
				MyApplication.getInstance().goToAnchor(data.getStringExtra("RESID"));
			}
		}
		
	}
	
	/**
	 * In debug mode the anchor opens directly; otherwise LoginActivity is started for result with
	 * RESID and ACTION, which onActivityResult reads back from the returned intent.
	 */
	public void openLive(String resid) {
		System.out.println("OpenLive");
		
		if(MyApplication.getInstance().debugMode){
			MyApplication.getInstance().goToAnchor(resid);
		}else {
			Intent logInIntent=new Intent();
			logInIntent.setClass(SearchMoreActivity.this, LoginActivity.class);
			logInIntent.putExtra("RESID", resid);
			logInIntent.putExtra("ACTION", "DISCOVERY");
			startActivityForResult(logInIntent, 1);		    			//1 means that requestCode is 1, used to validate whose return data is needed.
		}
	}
}
