/*
 * Builds a vertical author header: inflated author details above a two-column staggered
 * RecyclerView whose adapter the caller supplies. setAuthorData fills the avatar, level and tag
 * icons, the name and the follow button, and records the author id and current follow state.
 * setTag must come before setAuthorData for the tag to take effect, and setActivityData must come
 * before any follow tap, since the activity starts the login screen and receives results. A follow
 * tap sends an add or cancel request through UrlHelper.request with a ResultCallbackAdapter built
 * on this view. The package-level onFollowSuccess and onFollowFailed hooks then re-enable the
 * button and apply or report the outcome.
 */
package com.ralsadex.media.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.media.LoginActivity;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.AuthorInfo;
import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.net.RequestListener;
import com.ralsadex.media.app.net.ImageLoadTask;
import com.ralsadex.media.app.net.UrlHelper;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.StringUtil;
import com.ralsadex.media.app.util.ToastUtil;

public class AuthorHeaderView extends LinearLayout implements View.OnClickListener {
    private ImageView avatarView;
    private ImageView levelView;
    private ImageView tagView;
    private TextView nameView;
    private TextView followButton;
    private TextView videoCountView;
    private Context context;
    boolean showHeader = true;
    boolean showFollow = false;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private AuthorInfo author;
    private String tag;
    private String authorKey;
    private Intent resultIntent;
    private String videoAuthorId;
    /**
     * Current follow state: copied from the author in setAuthorData, forced true by tag "1", and
     * flipped once per successful request.
     */
    private boolean attention;
    /**
     * Set through setActivityData; both the login path in onClick and updateResult call methods on
     * it.
     */
    private Activity activity;
    /**
     * Action of the pending request, "attentionadd" or "attentioncancel"; the success and failure
     * hooks read it back to tell which one completed.
     */
    private String attentionAction;
    /**
     * Built lazily on the first request and reused for every later one.
     */
    private RequestListener attentionCallback;
    com.handmark.pulltorefresh.library.i scrollFooterListener;

    public AuthorHeaderView(Context context) {
        this(context, null);
    }

    public AuthorHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthorHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Inflates the author header, then places a RecyclerView with a two-span vertical staggered
     * grid into the layout_list_container frame.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        View contentView = DensityUtil.inflate(R.layout.author_head);
        avatarView = (ImageView) contentView.findViewById(R.id.author_avatar);
        levelView = (ImageView) contentView.findViewById(R.id.author_level);
        tagView = (ImageView) contentView.findViewById(R.id.author_tag);
        nameView = (TextView) contentView.findViewById(R.id.author_name);
        followButton = (TextView) contentView.findViewById(R.id.author_follow);
        videoCountView = (TextView) contentView
                .findViewById(R.id.author_video_count);
        followButton.setOnClickListener(this);
        addView(contentView);
        // Sized to the grid's two spans and handed to the scroll listener together with the layout
        // manager, which reports visible positions per span.
        int[] lastPositions = new int[2];
        int[] firstPositions = new int[2];
        recyclerView = new RecyclerView(context);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView
                .setOnScrollListener(new StaggeredScrollListener(this,
                        layoutManager, firstPositions, lastPositions));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Looked up on this view after addView, so the id must exist inside the inflated
        // author_head layout.
        FrameLayout container = (FrameLayout) findViewById(R.id.layout_list_container);
        container.addView(recyclerView, params);
    }

    /**
     * @param scrollFooterListener
     *            the scrollFooterListener to set
     */
    public void setScrollOnFooterListener(
            com.handmark.pulltorefresh.library.i scrollFooterListener) {
        this.scrollFooterListener = scrollFooterListener;
    }

    /**
     * Puts the count in parentheses after a fixed label, e.g. 12 gives the label followed by
     * "(12)".
     */
    public void setVideoCnt(int vCount) {
        videoCountView.setText("\u89c6\u9891(" + vCount + ")");
    }

    /**
     * Returns without touching any view for a null author or an author whose name is null.
     */
    public void setAuthorData(AuthorInfo author) {
        if (author == null) {
            return;
        }
        LogUtil.log("BBB", author.getAttentionText());
        if (author.getName() == null) {
            return;
        }
        // Starts an asynchronous load of the author's icon into the avatar view.
        ImageLoadTask loadTask = new ImageLoadTask(avatarView, false);
        loadTask.execute(author.getIcon());
        levelView.setImageResource(author.getTypeIcon());
        // The tag icon is shown only when the author's level text is non-empty.
        if (StringUtil.isEmpty(author.getAuthorLevel())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(author.getLevelIcon());
        }
        followButton
                .setBackgroundResource(author.isAttention() ? R.drawable.action_cancel
                        : R.drawable.action_follow);
        nameView.setText(author.getName());
        this.attention = author.isAttention();
        System.out.println("isAttention==" + this.attention);
        videoAuthorId = author.getId();
        this.author = author;
        // Keeps the author's attention flag as it arrived, for the comparison in updateResult.
        this.authorKey = this.author.getAttentionFlag();
        // Tag "1" overrides the author's own state and shows the author as followed.
        if ("1".equals(tag)) {
            this.attention = true;
            followButton.setBackgroundResource(R.drawable.action_cancel);
        }
    }

    /**
     * @param tag
     *            the tag to set
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.author_follow:
            // With the application's debugMode flag on, the follow state is toggled; otherwise the
            // login screen is started from the activity.
            if (MyApplication.getInstance().debugMode) {
                toggleAttention();
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
            break;
        }
    }

    /**
     * Disables the button until a result arrives, so no second request is sent while one is
     * pending; the action follows the current state, e.g. not followed sends "attentionadd".
     */
    private void toggleAttention() {
        followButton.setEnabled(false);
        if (!attention) {
            this.attentionAction = "attentionadd";
        } else {
            this.attentionAction = "attentioncancel";
        }
        if (attentionCallback == null) {
            attentionCallback = new ResultCallbackAdapter(this);
        }
        // Sends the chosen action for the author id recorded in setAuthorData, with VIDEOAUTHOR as
        // the media type string.
        UrlHelper.request(attentionAction, MediaType.VIDEOAUTHOR.toString(),
                videoAuthorId, attentionCallback);
    }

    /**
     * State flips only on success, so the button background always matches the confirmed state;
     * the author's flag then becomes "Y" or "N".
     */
    final void onFollowSuccess() {
        followButton.setEnabled(true);
        attention = !attention;
        boolean add = this.attentionAction.contains("add");
        LogUtil.log("BBB", "isAttention:" + attention + "----");
        followButton
                .setBackgroundResource(attention ? R.drawable.action_cancel
                        : R.drawable.action_follow);
        updateResult();
        if (attention) {
            author.setAttentionFlag("Y");
        } else {
            author.setAttentionFlag("N");
        }
    }

    /**
     * Sets result code 17 on the activity, reusing one empty Intent across calls.
     */
    private void updateResult() {
        if (author != null && !author.equals(authorKey)) {
            if (resultIntent == null) {
                resultIntent = new Intent();
            }
            activity.setResult(17, resultIntent);
        }
    }

    /**
     * Leaves the follow state unchanged and re-enables the button; the toast text depends on
     * whether the pending action was an add or a cancel.
     */
    final void onFollowFailed(String msg) {
        followButton.setEnabled(true);
        if (attentionAction.contains("add")) {
            ToastUtil.show(context, "\u5173\u6ce8\u5931\u8d25");
        } else {
            ToastUtil.show(context, "\u53d6\u6d88\u5931\u8d25");
        }
    }

    /**
     * @param activity
     *            the activity to set
     */
    public void setActivityData(Activity activity) {
        this.activity = activity;
    }
    
}
