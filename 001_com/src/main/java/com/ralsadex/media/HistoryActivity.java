/*
 * Shows the play history in a swipe-menu list. On creation it writes the application's pending
 * recent items to HistoryDao, clears them, and loads the list on a background thread. Tapping a
 * LIVE item goes to openLiveRoom, which opens the room directly in debug mode and otherwise starts
 * login for result code 1; onActivityResult opens the room after a DISCOVERY result. Tapping any
 * other item opens VideoDetailActivity. The clear action empties the in-memory list, the adapter
 * and the database together.
 */
package com.ralsadex.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.media.app.common.ScreenUtil;
import com.ralsadex.media.app.db.HistoryDao;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements View.OnClickListener, PayResultCallback {
	/**
	 * May be null; clearHistory checks it before use.
	 */
	BaseAdapter adapter;
	Context context;
	SwipeMenuListView swipeListView;
	private LayoutInflater layoutInflater;
	/**
	 * Screen width minus a padding dimension, for example 1080 - 120 = 960 px.
	 */
	private int menuWidth;
	private TextView clearLabel;

	/**
	 * openItem indexes this list by list position, and updateClearLabel checks its size.
	 */
	List<MediaItem> historyItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((MyApplication) getApplication()).addActivity(this);
		setContentView(R.layout.activity_history);
		setPageName(getString(R.string.title_history));
		initViews();
	}
	
	 @Override protected void onResume() {
		 super.onResume();
	 }
	

	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.feedback_name);
		titleView.setText(getString(R.string.title_history));

		findViewById(R.id.feedback_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.feedback_send);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("清空");
		titleView.setOnClickListener(this);

		context = this;
		layoutInflater = LayoutInflater.from(this);
		historyItems = new ArrayList<MediaItem>();
		
		initList();
	}
	
	public void initList() {
		clearLabel = (TextView) findViewById(R.id.e_view_label);
		swipeListView = (SwipeMenuListView) findViewById(R.id.media_list);
		menuWidth = ScreenUtil.getScreenWidth(context) - DensityUtil.getDimensionPixelSize(R.dimen.swipe_history_menu_padding);
		swipeListView.setMenuCreator(new HistorySwipeMenuCreator(this));
		//如果有，保存播放记录到本地数据库
		List<MediaItem> recentItems = ((MyApplication)getApplicationContext()).getRecentItems();
		// Each pending item is stored, then the shared list is cleared so the same items are not
		// written twice on a later open.
		if(recentItems!=null&&recentItems.size()>0){
			//保存播放记录
			for(int i=0;i<recentItems.size();i++){
				HistoryDao.getInstance().addVideo(recentItems.get(i));
			}
			//清空recentItems
			recentItems.clear();
		}
		//异步加载列表
		new Thread(new HistoryLoadRunnable(this)).start();
		//点击列表监听
		swipeListView.setOnItemClickListener(new ThrottledItemClickListener(this));
	}

	/**
	 * A non-empty list selects the non-empty state and its label; an empty list selects the empty
	 * state.
	 */
	final void updateClearLabel() {
		if (this.historyItems.size() > 0) {
			showNonEmptyState();
		} else {
			showEmptyState();
		}
	}
	
	/**
	 * Removes only the database row; historyItems and the adapter are not changed here.
	 */
	public void deleteRecord(String rid,boolean showEmptyState){
		if(showEmptyState){
			showEmptyState();
		}
		//更新数据库
		HistoryDao.getInstance().removeVideo(rid);
	}
	
	/**
	 * Casts context, which initViews sets, so this must not run before initViews. The empty state
	 * shows the clear_all label.
	 */
	public void showEmptyState() {
		((HistoryActivity) context).onEnterEdit();
		clearLabel.setText(getString(R.string.clear_all));
	}

	public void showNonEmptyState() {
		((HistoryActivity) context).onExitEdit();
		clearLabel.setText(getString(R.string.clear));
	}
	
	void openItem(int pos) {

		// pos must be a valid index into historyItems; the type string is compared with
		// MediaType.LIVE's name.
		if (MediaType.LIVE.toString().equals(this.historyItems.get(pos).getType())) {
			String resId = historyItems.get(pos).getVideoId();
			openLiveRoom(resId);
		} else {
			Intent intent = new Intent(context, VideoDetailActivity.class);
			intent.putExtra("videoid", this.historyItems.get(pos).getVideoId());
			context.startActivity(intent);
		}
	}

	public void clearHistory() {
		// The list and database are cleared only when the adapter has at least one item, but the
		// empty state is shown in every case.
		if(adapter != null && adapter.getCount() >= 1){
			historyItems.clear();
			adapter.notifyDataSetChanged();
			HistoryDao.getInstance().clearVideos();
		}
		showEmptyState();
	}

	@Override
	public void onResult(int flag, String resType, String resId) {
		// Only flag 1 with DISCOVERY or MYDISCOVERY opens a room; any other flag or type is
		// ignored.
		if (flag == 1) {
			if(resType != null && resType.equals("DISCOVERY")){
				openLiveRoom(resId);
				
			}else if(resType != null && resType.equals("MYDISCOVERY")){
				openLiveRoom(resId);
			}
		}			
	}

	@Override
	public void onResultWithIntent(int flag, String resType, String resID,Intent intent2) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_back:
			finish();
			break;
		case R.id.feedback_send:
			clearHistory();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// After super, it notifies the main interfaces with code 1 and "MeActivity", then removes
		// itself from the application's activity list, matching addActivity in onCreate.
		super.onDestroy();
		((MyApplication)getApplication()).notifyMainInterfaces(1, "MeActivity", null, null);
		((MyApplication) getApplication()).removeActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("HistoryActivity onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 matches the login started in openLiveRoom; resultCode is not checked,
		// only non-null data whose ACTION is DISCOVERY.
		if(requestCode == 1 && data != null ){
			String resType = data.getStringExtra("ACTION");
			if(resType.equals("DISCOVERY")){
				Intent intent = new Intent();
				intent.setClass(this, OpenLiveRoomActivity.class);
				intent.putExtra("RESID", data.getStringExtra("RESID"));
				startActivity(intent);
			}
		}
	}
	
	//登录成功后打开直播间
	public void openLiveRoom(String resId){
		System.out.println("OpenLive");
		// Debug mode skips login and opens the room at once.
		if(MyApplication.getInstance().debugMode){
			Intent intent = new Intent();
			intent.setClass(this, OpenLiveRoomActivity.class);
			intent.putExtra("RESID", resId);
			startActivity(intent);
		}else{
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			intent.putExtra("RESID", resId);
			intent.putExtra("ACTION", "DISCOVERY");
			startActivityForResult(intent,1);
		}
	}

	public void onEnterEdit() {

	}

	public void onExitEdit() {

	}

}
