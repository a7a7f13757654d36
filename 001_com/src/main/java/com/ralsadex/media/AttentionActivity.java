/*
 * Shows the user's followed authors in a swipe-menu list and recommended authors in a second list,
 * and moves an author between the two when it is followed or unfollowed. onCreate registers with
 * MyApplication and sends the follow-list and recommendation requests; their handlers, and the
 * listeners built in initSwipeList, receive this activity. Clicking a live author fetches room
 * info and ends in openLiveRoom. Clicking another author opens PersonalCenterActivity, and a
 * result code of 17 moves the stored selectedAuthor to the other list. Both adapters are notified
 * together after each move.
 */
package com.ralsadex.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apkplug.app.FrameworkInstance;

import com.ralsadex.media.app.adapter.AttentionListAdapter;
import com.ralsadex.media.app.adapter.SwipeListAdapter;
import com.ralsadex.media.app.common.ScreenUtil;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.net.UrlHelper;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.ToastUtil;
import com.ralsadex.media.app.widget.LoadingDialog;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenuListView;

/**
 * 关注名嘴
 * 
 */
public class AttentionActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private LoadingDialog loadingDialog;
	TextView countText;

	/**
	 * This adapter shows attentionList, the followed authors, in the swipe list, while
	 * attentionAdapter shows recommendList.
	 */
	private SwipeListAdapter recommendAdapter;
	private AttentionListAdapter attentionAdapter;
	private SwipeMenuListView swipeListView;
	private ListView recommendListView;

	private View emptyView;
	View loadingView;
	private View emptyHintView;
	
	/**
	 * Set by onAuthorClick and read by onItemAction when a result comes back, so it has to be the
	 * author whose page was opened.
	 */
	private AttentionItem selectedAuthor;
	
	/**
	 * Sets the direction for onItemAction: true moves selectedAuthor to the recommend list, false
	 * moves it to the followed list.
	 */
	private boolean isLiveMode;
	
	List<AttentionItem> attentionList;
	List<AttentionItem> recommendList;

	private AttentionTitleResponseHandler authorInfoCallback;
	
	private FrameworkInstance frameworkInstance = null;

	ScrollView scrollView;
	private int itemWidth;
	private int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication app = (MyApplication) getApplication();
		app.addActivity(this);
		setContentView(R.layout.activity_my_attention);

		setPageName(getString(R.string.my_attention_title));
		context = this;
		attentionList = new ArrayList<AttentionItem>();
		recommendList = new ArrayList<AttentionItem>();
		((TextView) findViewById(R.id.title_text)).setText(getString(R.string.my_attention_title));
		findViewById(R.id.btn_left).setOnClickListener(this);
		countText = (TextView) findViewById(R.id.attention_count_text);

		frameworkInstance = ((MyApplication) this.getApplication()).getFramework();
		scrollView = (ScrollView) findViewById(R.id.my_attention_scrollview);
		loadingView = findViewById(R.id.attention_loading);

		requestAttentionList();
		requestRecommend();
	}
	
	private void reloadList() {
		onItemAction();
		
	}

	/**
	 * 打开直播房间
	 * 
	 * @param resId
	 */
	public void openLiveRoom(String resId) {
		// In debug mode the room opens directly; otherwise LoginActivity is started for request
		// code 1 with the resource id and ACTION set to LIVE.
		if (MyApplication.getInstance().debugMode) {
			Intent intent = new Intent();
			intent.setClass(this, OpenLiveRoomActivity.class);
			intent.putExtra("RESID", resId);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			intent.putExtra("RESID", resId);
			intent.putExtra("ACTION", "LIVE");
			startActivityForResult(intent, 1);
		}
	}

	/**
     * 初始化左右滑动ListView
     */
	final void initSwipeList() {
		// Views and adapters are assigned here. moveToAttention, moveToRecommend and
		// setEmptyVisible read emptyView, so they depend on this having run, and refreshAdapters
		// skips any adapter that is still null.
		swipeListView = (SwipeMenuListView) findViewById(R.id.attention_list);

		// Screen width minus the normal_size dimension in pixels; for example, 1080 minus 32 gives
		// 1048.
		itemWidth = ScreenUtil.getScreenWidth(context) - DensityUtil.getDimensionPixelSize(R.dimen.normal_size);
		AttentionSwipeMenuCreator creator = new AttentionSwipeMenuCreator(this);

		swipeListView.setMenuCreator(creator);

		emptyView = findViewById(R.id.attention_empty_view);
		emptyHintView = findViewById(R.id.attention_empty_hint);
		recommendListView = (ListView) findViewById(R.id.recommend_listview);
		// Empty views are shown or hidden according to the size of the followed list at this
		// moment.
		setEmptyVisible(attentionList.size() > 0);

		recommendAdapter = new SwipeListAdapter(context, attentionList, swipeListView,
				new AttentionItemListener(this));

		swipeListView.setAdapter(recommendAdapter);
		swipeListView.setOnItemClickListener(new DebouncedItemClickListener(this));
		
		attentionAdapter = new AttentionListAdapter(this,context, recommendList,
				new AttentionAdapterClickListener(this));

		recommendListView.setAdapter(attentionAdapter);
		recommendListView.setOnItemClickListener(new AttentionItemClickListener(this));

	}
	
	/**
	 * 添加关注UI
	 * @param position
	 */
	public void addAttention(int position) {
		// position indexes recommendList, the authors not yet followed; the callback receives the
		// item itself.
		AttentionItem item = recommendList.get(position);

		UrlHelper
				.request("attentionadd", // 关注主播
						item.getMediaType().toString(),
						UrlHelper.getUrl(item),
						new AttentionSubscribeCallback(this, item));
	}

	/**
	 * 取消关注UI
	 * @param position
	 */
	public void cancelAttention(int position) {
		// Here position indexes attentionList, and the callback receives the position rather than
		// the item.
		AttentionItem item = attentionList.get(position);

		UrlHelper
				.request("attentioncancel", // 取消关注
						item.getMediaType().toString(),
						UrlHelper.getUrl(item),
						new AttentionUnsubscribeCallback(this, position));
	}

	/**
	 * 加上关注
	 * @param item
	 */
	void moveToAttention(AttentionItem item) {
		recommendList.remove(item);
		// A newly followed author goes to the top. Only emptyView is hidden; the hint and the
		// recommend list keep the visibility setEmptyVisible last gave them.
		attentionList.add(0, item);

		if (emptyView.getVisibility() == View.VISIBLE) {
			emptyView.setVisibility(View.GONE);
		}

		refreshAdapters();
	}

	/**
	 * 取消关注
	 * @param item
	 */
	void moveToRecommend(AttentionItem item) {
		attentionList.remove(item);
		recommendList.add(0, item);

		// The empty view comes back only when the last followed author is removed.
		if (attentionList.size() == 0 && emptyView.getVisibility() == View.GONE) {
			emptyView.setVisibility(View.VISIBLE);
		}

		refreshAdapters();
	}
	
	/**
	 * 设置空数据视图
	 * @param hasItems
	 */
	void setEmptyVisible(boolean hasItems) {
		// For example, an empty followed list passes false, which makes all three views visible.
		emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
		emptyHintView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
		recommendListView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * 刷新列表数据
	 */
	void refreshAdapters() {
		if (recommendAdapter != null) {
			recommendAdapter.notifyDataSetChanged();
		}
		
		if (attentionAdapter != null) {
			attentionAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 名嘴选中事件
	 * @param item
	 * @param isLiveMode
	 */
	public void onAuthorClick(AttentionItem item, boolean isLiveMode) {
		if (item != null) {
			this.isLiveMode = isLiveMode;
			selectedAuthor = item;
			// Live authors go through the room-info request; other authors open the personal page
			// for request code 16, whose result code 17 is handled in onActivityResult.
			if (MediaType.LIVE == item.getAuthor().getType()) {
				checkNetworkThenOpen(item.getAuthor().getId());
			} else {
				LogUtil.log("attention", "else");
				Intent intent = new Intent(context, PersonalCenterActivity.class);
				intent.putExtra("attention_item", item);
				intent.putExtra("Attention", "1");
				((AttentionActivity) context).startPage(16, intent, true);
			}
		}
	}
	
	private void checkNetworkThenOpen(String resId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, false);
        }

        // The request is skipped while the loading dialog is showing.
        boolean inProgress = loadingDialog.isShowing();

        if (!inProgress) {
            requestAuthorInfo(resId);
        }
    }
	
	/**
     * 获取直播间信息
     */
    private void requestAuthorInfo(String resId) {
    	new LoadTask();
        // The handler is created once and reused for later author-info requests.
        if (authorInfoCallback == null) {
        	authorInfoCallback = new AttentionTitleResponseHandler(this);
        } 
        
        RequestManager.getInstance().openUrl("authorinfo", ParamBuilder.buildAuthorInfoParams("11", resId),
        		authorInfoCallback);
    }
    
    /**
     * 获取关注列表
     */
	private void requestAttentionList() {
		RequestManager.getInstance().openUrl("attentionlist",
						ParamBuilder.buildAttentionListParams("11", "attentionlist"),
						new AttentionRefreshResponseHandler(this));
	}
	
	/**
	 * 获取推荐数据
	 */
	final void requestRecommend() {
    	RequestManager.getInstance().openUrl("recommend", 
				ParamBuilder.buildRecommendParams("11", "recommend", pageNumber),
				new AttentionLoadMoreResponseHandler(this));
    }
	
	/**
	 * 处理点击事件
	 */
	public void onItemAction() {
		if (isLiveMode) {
			moveToRecommend(selectedAuthor);
		} else {
			moveToAttention(selectedAuthor);
		}
	}

	/**
	 * 处理返回结果
	 */
	void processResult(String result, String jsonObject) {
		loadingDialog.dismiss();
		// loadingDialog is created in checkNetworkThenOpen, the only caller of requestAuthorInfo,
		// so it must exist before this runs. A null, empty or single-space result counts as a
		// failure; anything else is used as the room resource id.
		if (result == null || result.equals("") || result.equals(" ")) {
			ToastUtil.show(context, getString(R.string.data_get_failed));
		} else {
			((AttentionActivity) context).openLiveRoom(result);
		}
	}
	
	/**
	 * 提示网络连接失败
	 */
	final void showNetworkError() {
		// Depends on loadingDialog in the same way as processResult.
		loadingDialog.dismiss();
		ToastUtil.show(context, "网络连接失败，请检查网络");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on the result code, not the request code, so any child that returns 17 triggers
		// the move.
		switch (resultCode) {
		case 17:
			reloadList();
			break;
		default:
			break;
		}
	}

	/**
	 * type is used as the request code only when resultFlag is true.
	 */
	public void startPage(int type, Intent data, boolean resultFlag) {
		if (resultFlag) {
			startActivityForResult(data, type);
		} else {
			startActivity(data);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication myApp = (MyApplication) getApplication();
		myApp.removeActivity(this);
	}

}
