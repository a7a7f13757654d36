/*
 * Shows an author's home page from an AttentionItem passed in the intent. Without an author, only
 * the title, back button and an unattached header view are set up. With an author, it requests the
 * first page of videos, binds the list adapter and header data, and adds the pull-to-refresh
 * listeners. Leaving by the back button, the settings icon or the hardware back key returns result
 * code 2, with the author's attention flag when there is an author.
 */
package com.ralsadex.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.P2RWaterFall4HomePage;
import com.ralsadex.media.app.adapter.VideoListAdapter;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.bean.AuthorInfo;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.StringUtil;
import com.ralsadex.media.app.widget.AuthorHeaderView;

import java.util.ArrayList;

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener{
    private final int pageSize = 20;
    /**
     * Page sent with the video list request; it starts at 1.
     */
    int pageNumber = 1;
    String videoCount;

    private String attentionFlag;


    Context context;


    ArrayList<ChannelEntry> videoList;
    VideoListAdapter adapter;
    AuthorHeaderView headerView;
    AuthorInfo authorInfo;
    private P2RWaterFall4HomePage listView;
    boolean pendingRefresh =false;
    private String tag = getClass().getSimpleName() ;

    private void initViews() {
          TextView title = (TextView) findViewById(R.id.title);
          title.setText("个人主页");
          findViewById(R.id.backbtn).setOnClickListener(this);
        AttentionItem item = (AttentionItem) getIntent().getSerializableExtra("attention_item");
        // The "Attention" extra defaults to "0" and is stored as the header view's tag.
        attentionFlag = getIntent().getStringExtra("Attention");
        if (attentionFlag == null){
        	attentionFlag = "0";
        }
        this.authorInfo = item != null ? item.getAuthor() : null;
        if (authorInfo != null){
            System.out.println("mAuthorInfo.getAttention()=="+authorInfo.getAttentionFlag());
            System.out.println("mAuthorInfo.getAttentionTxt()=="+authorInfo.getAttentionText());
        }
        context = this;
        headerView = new AuthorHeaderView(this);
        headerView.setTag(attentionFlag);
        // This block includes the settings listener, adding the header to its frame, list setup
        // and both refresh listeners. So without an author, none of these are done and listView
        // stays null.
        if (authorInfo != null){
            loadVideoList();
         
        
        ((ImageView)this.findViewById(R.id.myinfo_settings)).setOnClickListener(this);
        ((FrameLayout)this.findViewById(R.id.header)).addView(headerView);
        listView = (P2RWaterFall4HomePage)this.findViewById(R.id.personal_center_vlist);
        RecyclerView refreshableView = listView.getViewInstance();
        if ( authorInfo != null){
            adapter = new VideoListAdapter(context, videoList);
            refreshableView.setAdapter(adapter);
            headerView.setAuthorData(authorInfo);
            headerView.setActivityData((Activity)context);
            // The count is set only when videoCount is non-empty; a non-numeric value makes
            // parseInt throw.
            if (!StringUtil.isEmpty(videoCount)){
                headerView.setVideoCnt(Integer.parseInt(videoCount));
            }
   
        }

        listView.setScrollOnFooterListener(new PersonalCenterLoadMoreListener(this));
        listView.setOnRefreshListener(new PersonalCenterRefreshListener(this));
        }
    }

    @Override
    public void onClick(View view) {
        
    // Back and settings both return the current attention state with result code 2, when author
    // info is present.
    if(view.getId() == R.id.backbtn || view.getId() == R.id.myinfo_settings){
     Intent intent = new Intent();
     if (authorInfo != null){
      intent.putExtra("ATTENTION", authorInfo.getAttentionFlag());
     }
     this.setResult(2, intent);
     this.finish();
  }
    }
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event){
        System.out.println("Main");
        // Consumes only the back key; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
         Intent intent = new Intent();
         if (authorInfo != null){
          intent.putExtra("ATTENTION", authorInfo.getAttentionFlag());
         }
         this.setResult(2, intent);
         this.finish();
         return true;
}
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication)getApplication()).addActivity(this);
        setContentView(R.layout.personalcenter);
        setPageName("个人主页");
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication)getApplication()).removeActivity(this);
    }

    /**
     * Requests "videolist" for the author's id and pageNumber; authorInfo must be non-null, which
     * initViews checks before calling it.
     */
    final void loadVideoList(){
        RequestManager.getInstance().openUrl("videolist",
                ParamBuilder.buildVideoListParams(authorInfo.getId(), pageNumber),
                new PersonalCenterVideoListCallback(this));
    }

    final void onLoadMore() {
            onListEmpty();
    }

    final void onRefreshData(){
        onListEmpty();
        finishRefresh();
    }


    private void onListEmpty() {

    }

    /**
     * Clears refreshing and stops the pull-to-refresh indicator; it needs listView, which is bound
     * only when an author was present.
     */
    final void finishRefresh(){
        refreshing = false;
        P2RWaterFall4HomePage refreshableView = listView;
        refreshableView.onRefreshComplete();
    }


    boolean loading, refreshing, exited;
}
