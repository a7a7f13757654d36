/*
 * Shows one video's detail page: a square player header, title, counts and action buttons, up to
 * five recommended videos, and a comment list, all inside one list whose header view is inflated
 * at startup. onCreate registers broadcast receivers, then builds the top bar, animations, views,
 * controls and popup in that order, and requests the detail for the intent's "videoid". Response
 * handlers such as VideoDetailResponseHandler and the many click listeners receive this activity
 * and call back into its package-visible methods. The player is created by initPlayer and torn
 * down by releasePlayer, which also clears the UI handler's queued messages and the playback
 * position. enterFullscreen and exitFullscreen move the video container between the list header
 * and a fullscreen container. Like, attention and comment actions go to the server through
 * RequestManager and update the views at once, and onResult may recreate the player once after a
 * network event.
 */
package com.ralsadex.media;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dornero.playerlibrary.PlayerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.bean.AuthorInfo;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.Comment;
import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.common.ScreenUtil;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.comment.CommentLoader;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.ShareUtil;
import com.ralsadex.media.app.util.StatsReporter;
import com.ralsadex.media.app.receiver.PhoneStateReceiver;
import com.ralsadex.media.app.receiver.VideoDetailFinishReceiver;
import com.ralsadex.media.app.receiver.VideoDetailReceiver;
import com.ralsadex.media.app.widget.DistanceListView;
import com.ralsadex.media.app.widget.PublishCommentView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoDetailActivity extends BaseActivity implements PayResultCallback {
	Context context;
	private RelativeLayout loadingOverlay;
	PlayerView playerView;
	ImageView backButton;
	private RelativeLayout playerContainer;
	ImageView thirdThumbnail;
	ImageView coverImage;
	RelativeLayout loadingLayout;
	RelativeLayout playerControlsLayout;
	SeekBar progressSeekBar;
	private ImageView fullscreenToggle;
	RelativeLayout animationLayout;
	/**
	 * Player time captured in onResult just before the player is recreated, so the new player can
	 * resume there; it is reset to 0 right after.
	 */
	private long savedPosition = 0L;
	boolean isFullscreen = false;
	/**
	 * Cleared in onPause and set in onResume. onPlaybackFinished reads it to choose between
	 * calling b() on the player and showing collapseButton instead.
	 */
	boolean isVisibleToUser = true;
	private int screenWidth;
	private int screenHeight;
	CommentLoader recommendAdapter;
	String videoUrl;
	String videoId;
	ChannelEntry currentVideo;
	DistanceListView recommendListView;
	ProgressBar loadingProgress;
	private TextView loadingText;
	TextView commentCountText;
	private ImageView thumbnailView;
	TextView durationText;
	private View headerView;
	/**
	 * Message codes 0–3 are cleared together by removeHandlerMessages; code 5 is queued by
	 * initPlayer and removed separately on release; 6, 8 and 10 are sent from onResult,
	 * onPlaybackFinished and onActivityResult.
	 */
	Handler uiHandler = new VideoDetailHandler(this);
	/**
	 * Records whether enterFullscreen rotated to landscape, so exitFullscreen only resizes the
	 * surface back to a square when a rotation actually happened.
	 */
	private boolean isLandscape = false;
	private RelativeLayout videoContainer;
	private LinearLayout contentLayout;
	private RelativeLayout videoFrame;
	TextView currentTimeText;
	TextView totalTimeText;
	private ImageView playPauseButton;
	LinearLayout recommendRow1;
	TextView descriptionText;
	LinearLayout recommendRow2;
	LinearLayout featuredRow;
	private ImageView menuButton;
	ImageView playPauseIcon;
	PublishCommentView commentView;
	ArrayList<ChannelEntry> videoList;
	private TextView commentButton;
	private TextView recommendHeader;
	ImageView collapseButton;
	boolean titleExpanded = false;
	private View firstPanel;
	private View secondPanel;
	private View thirdPanel;
	private PhoneStateReceiver phoneStateReceiver;
	private VideoDetailReceiver videoReceiver;
	private VideoDetailFinishReceiver finishReceiver;
	private View popupView;
	PopupWindow popupWindow;
	private final long animationDuration = 500L;
	private LinearLayout recommendHeaderRow;
	private LinearLayout secondRecommendRow;
	ImageView likeButton;
	TextView shareText;
	TextView viewCountText;
	private TextView likeCountText;
	TextView titleText;
	TextView titleDetailText;
	private TextView attentionText;
	long playbackPosition;
	/**
	 * Compared only against "Y"; any other value, null included, counts as not liked when
	 * onActivityResult decides between likeadd and likecancel.
	 */
	String likeState;
	/**
	 * One-shot guard for reportPlayStart: the flag is set before the report is sent, so only the
	 * first call reaches StatsReporter.
	 */
	boolean playStatsReported = false;
	private Handler delayHandler = new Handler();
	/**
	 * Limits the mobile-network toast in onResult to once per activity instance; onCreate's
	 * similar toast is gated by the separate ApiConstants.mobileWarningShown flag.
	 */
	boolean networkWarningShown = false;
	/**
	 * Makes the startup branch of onResult run only once, even when network events of type 7
	 * repeat.
	 */
	boolean startupHandled = false;
	private ImageView fullscreenPlayIcon;
	private DisplayImageOptions listDisplayOptions;
	DisplayImageOptions detailDisplayOptions;
	/**
	 * Static, so it is shared by every instance of this activity and visible to other classes;
	 * exitFullscreen sets it to true.
	 */
	public static boolean isRestoringFullscreen = false;
	/**
	 * Static cache shared by all instances; onCreate creates it when absent and onDestroy of any
	 * instance clears it and sets it to null, so getTextCache can return null after that.
	 */
	private static android.support.v4.util.LruCache<String, CharSequence> textCache;
	private static int retryLimit = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_detail);
		((MyApplication) getApplication()).addActivity(this);
		MyApplication.getInstance().addMainInterface(this);
		setPageName("视频详情页");
		this.context = this;
		// Receivers are registered before any view exists, so a broadcast that arrives early
		// reaches listeners before the views are built.
		registerReceivers();
		videoId = getIntent().getStringExtra("videoid");
		
		screenWidth = ScreenUtil.getScreenWidth(context);
		screenHeight = ScreenUtil.getScreenHeight(context);
		// The init calls below depend on their order: initViews inflates headerView, which
		// initControls reads for animationLayout, and loadVideoDetail needs the panels that
		// initControls looks up.
		initTextCache();
		initTopBar();
		initAnimations();
		initViews();
		initControls();
		initPopupWindow();
		initDisplayOptions();
		// Reads the videoId field just assigned above; loadVideoDetail builds its request
		// parameters from that field.
		loadVideoDetail(videoId);
		// Shown once per application run: the static flag is set before the toast, so later
		// instances of this activity skip it.
		if (ApiConstants.isMobileNetwork(this) && !ApiConstants.mobileWarningShown) {
			ApiConstants.mobileWarningShown = true;
			Toast.makeText(this, "当前在2G/3G/4G环境下，请注意流量哦!", Toast.LENGTH_SHORT).show();
		}
	}

	private void initTextCache() {
		if (textCache == null) {
			// LruCache's default sizeOf counts each entry as 1, so this bound is 256000 entries
			// rather than a number of bytes.
			textCache = new android.support.v4.util.LruCache<String, CharSequence>(256000);
		}
	}

	private void releaseTextCache() {
		if (textCache != null) {
			textCache.evictAll();
			textCache = null;
		}
	}

	public static android.support.v4.util.LruCache<String, CharSequence> getTextCache() {
		return textCache;
	}

	/**
	 * Both option sets cache in memory and on disk and show the same placeholder for an empty URI,
	 * a failed load and while loading; the list set uses the medium placeholder and the detail set
	 * the extra-large one.
	 */
	private void initDisplayOptions() {
		if (listDisplayOptions == null) {
			listDisplayOptions = new DisplayImageOptions.Builder().cacheOnDisk(true)
					.cacheInMemory(true).showImageForEmptyUri(R.drawable.default_item_img_m)
					.showImageOnFail(R.drawable.default_item_img_m)
					.showImageOnLoading(R.drawable.default_item_img_m)
					.bitmapConfig(Bitmap.Config.ALPHA_8).build();
		}
		if (detailDisplayOptions == null) {
			detailDisplayOptions = new DisplayImageOptions.Builder().cacheOnDisk(true)
					.cacheInMemory(true).showImageForEmptyUri(R.drawable.default_item_img_xl)
					.showImageOnFail(R.drawable.default_item_img_xl)
					.showImageOnLoading(R.drawable.default_item_img_xl)
					.bitmapConfig(Bitmap.Config.ALPHA_8).build();
		}
	}

	final void initPlayer() {
		// Requires headerView from initViews and uses the current videoUrl field; the player is
		// looked up from the header each time, because releasePlayer sets the field to null.
		playerView = (PlayerView) headerView.findViewById(R.id.detail_video_view);
		playerView.setNetWorkCache(5000);
		playerView.a(videoUrl);
		playerView.setOnChangeListener(new PlayerStateListener(this));
		// Starts with the toggle unclickable; something must call setPlayButtonState(true) before
		// the user can tap it.
		setPlayButtonState(false);
		playerView.setOnSurfaceSizeChangedListener(new VideoSizeListener(this));
		// Message 5 is delayed 500 ms; releasePlayer and reloadVideo remove it, so a pending one
		// from an old player does not run after teardown.
		uiHandler.sendEmptyMessageDelayed(5, 500L);
		fullscreenPlayIcon.setVisibility(View.VISIBLE);
		fullscreenPlayIcon.setOnClickListener(new ControlsToggleClickListener(this));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playPauseIcon.getLayoutParams();
		// Centers the play icon in its parent before making it the tap target that hides the
		// controls.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		playPauseIcon.setLayoutParams(params);
		playPauseIcon.setOnClickListener(new HideControlsClickListener(this));
	}

	/**
	 * Sets both clickability and the image from one flag, so the toggle cannot look active while
	 * it ignores taps; it does nothing before initViews assigns the toggle.
	 */
	void setPlayButtonState(boolean isPlaying) {
		if (fullscreenToggle != null) {
			fullscreenToggle.setClickable(isPlaying);
			if (isPlaying) {
				fullscreenToggle.setImageResource(R.drawable.player_controls_play_selector);
			} else {
				fullscreenToggle.setImageResource(R.drawable.player_controls_play_pressed);
			}
		}
	}

	/**
	 * Produces m:ss-style text with zero-padded minutes and seconds, and adds an unpadded hour
	 * field only when it is non-zero. Example: 65000 ms gives 65 s, so "01:05"; 3725000 ms gives
	 * 3725 s, so 1 hour, 2 minutes and 5 seconds, "1:02:05".
	 */
	String formatDuration(long millis) {
		long totalSeconds = millis / 1000L;
		int seconds = (int) (totalSeconds % 60L);
		int minutes = (int) (totalSeconds / 60L % 60L);
		// Hours are taken modulo 60 like the other fields, so 61 hours prints as "1:…".
		int hours = (int) (totalSeconds / 60L / 60L % 60L);
		StringBuffer buffer = new StringBuffer();
		if (hours > 0) {
			buffer.append(hours);
			buffer.append(":");
		}
		if (minutes < 10) {
			buffer.append("0" + minutes + ":");
		} else {
			buffer.append(minutes + ":");
		}
		if (seconds < 10) {
			buffer.append("0" + seconds);
		} else {
			buffer.append(seconds);
		}
		return buffer.toString();
	}

	@Override
	public void onResume() {
		super.onResume();
		isVisibleToUser = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isVisibleToUser = false;
		// Playback is paused whenever the activity leaves the foreground; onResume only restores
		// the flag and does not restart the player.
		pausePlayback();
	}

	/**
	 * Each receiver is created and registered only while its field is null, so a second call
	 * registers nothing twice; unregisterReceivers nulls the fields so the pair can run again.
	 */
	private void registerReceivers() {
		if (phoneStateReceiver == null) {
			phoneStateReceiver = new PhoneStateReceiver();
			phoneStateReceiver.setListener(new VideoDetailRefreshListener(this));
			IntentFilter filter = new IntentFilter();
			// System phone-state broadcasts are routed to VideoDetailRefreshListener; the two
			// custom actions below are delivered by app broadcasts.
			filter.addAction("android.intent.action.PHONE_STATE");
			registerReceiver(phoneStateReceiver, filter);
		}
		if (videoReceiver == null) {
			videoReceiver = new VideoDetailReceiver();
			videoReceiver.setListener(new VideoIdIntentListener(this));
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.ralsadex.media.VideoDetailActivity");
			registerReceiver(videoReceiver, filter);
		}
		if (finishReceiver == null) {
			finishReceiver = new VideoDetailFinishReceiver();
			finishReceiver.setListener(new VideoDetailFinishListener(this));
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.ralsadex.media.VideoDetailActivity.finish");
			registerReceiver(finishReceiver, filter);
		}
	}

	private void unregisterReceivers() {
		if (phoneStateReceiver != null) {
			unregisterReceiver(phoneStateReceiver);
			phoneStateReceiver = null;
		}
		if (videoReceiver != null) {
			unregisterReceiver(videoReceiver);
			videoReceiver = null;
		}
		if (finishReceiver != null) {
			unregisterReceiver(finishReceiver);
			finishReceiver = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Teardown order: the shared cache and the player are released first, then every queued
		// handler message is dropped so none runs against a destroyed activity, and receivers are
		// unregistered last.
		releaseTextCache();
		releasePlayer();
		uiHandler.removeCallbacksAndMessages(null);
		MyApplication.getInstance().removeMainInterface(this);
		MyApplication.getInstance().removeActivity(this);
		unregisterReceivers();
	}

	/**
	 * The request parameters come from the videoId field while the response handler gets the
	 * argument; each caller assigns the field first, so both carry the same id. The first panel is
	 * shown and the other two are hidden until the response arrives.
	 */
	private void loadVideoDetail(String videoId) {
		setControlVisibility(View.VISIBLE, View.GONE, View.GONE);
		RequestManager.getInstance().openUrl("videodetail",
				ParamBuilder.buildVideoDetailParams(this.videoId),
				new VideoDetailResponseHandler(this, videoId));
	}

	/**
	 * Requests recommendations of type "VIDEO" for the given id, with "1" as the last parameter;
	 * VideoLoadCallback receives the result.
	 */
	final void loadRecommend(String videoId) {
		RequestManager.getInstance().openUrl("recommend",
				ParamBuilder.buildRecommendParams("VIDEO", videoId, "1"),
				new VideoLoadCallback(this));
	}

	/**
	 * Only "Y" selects the followed background; null or any other value selects the cancelled one.
	 * The background is set on the view bound from video_like_number.
	 */
	final void updateFavoriteState(String state) {
		if ("Y".equals(state)) {
			likeCountText.setBackgroundResource(R.drawable.detail_guanzhu);
		} else {
			likeCountText.setBackgroundResource(R.drawable.detail_guanzhu_cancel);
		}
	}

	/**
	 * The chosen drawable gets bounds from its minimum size, which setCompoundDrawables needs to
	 * draw it; it is placed on the left of the view bound from video_attention.
	 */
	final void updateLikeDrawable(String isLiked) {
		Drawable drawable;
		if ("Y".equals(isLiked)) {
			drawable = DensityUtil.getDrawable(R.drawable.like_yes);
		} else {
			drawable = DensityUtil.getDrawable(R.drawable.like_no);
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		attentionText.setCompoundDrawables(drawable, null, null, null);
	}

	final void hideRecommendViews() {
		recommendRow1.setVisibility(View.GONE);
		thirdThumbnail.setVisibility(View.GONE);
		recommendRow2.setVisibility(View.GONE);
		recommendHeader.setVisibility(View.GONE);
		recommendHeaderRow.setVisibility(View.GONE);
		secondRecommendRow.setVisibility(View.GONE);
	}

	/**
	 * Fills up to five slots from the list: index 0 goes to the featured row, index 1 to the
	 * second row, and indices 2–4 to three cells in recommendRow1; any further items are ignored.
	 * Each slot shows the title, or the description when the title is empty or a single space.
	 * Example: with 4 items every row is shown, the first two cells are filled and the third cell
	 * is INVISIBLE.
	 */
	void bindRecommendList(ArrayList<ChannelEntry> list) {
		ImageView imageView;
		if (list != null && list.size() != 0) {
			recommendHeader.setVisibility(View.VISIBLE);
			recommendHeaderRow.setVisibility(View.VISIBLE);
			int itemCount = list.size();
			imageView = (ImageView) featuredRow.findViewById(R.id.detail_other_thumbnail);
			ImageLoader.getInstance().displayImage((list.get(0)).getVideoIcon(), imageView, listDisplayOptions);
			if (TextUtils.isEmpty((list.get(0)).getTitle())
					|| " ".equals((list.get(0)).getTitle())) {
				((TextView) featuredRow.findViewById(R.id.detail_other_title))
						.setText((list.get(0)).getDesc());
			} else {
				((TextView) featuredRow.findViewById(R.id.detail_other_title))
						.setText(((list.get(0)).getTitle()));
			}
			((TextView) featuredRow.findViewById(R.id.detail_other_description))
					.setText((list.get(0)).getDesc());
			featuredRow
					.findViewById(R.id.iv_left_image_selector)
					.setOnClickListener(new ItemZeroClickListener(this));
			// One item: every row after the featured one is hidden with GONE, so the layout
			// collapses.
			if (itemCount <= 1) {
				recommendRow1.setVisibility(View.GONE);
				thirdThumbnail.setVisibility(View.GONE);
				recommendRow2.setVisibility(View.GONE);
				secondRecommendRow.setVisibility(View.GONE);
			} else {
				secondRecommendRow.setVisibility(View.VISIBLE);
				imageView = (ImageView) featuredRow
						.findViewById(R.id.detail_other_thumbnail2);
				ImageLoader.getInstance().displayImage((list.get(1)).getVideoIcon(), imageView, listDisplayOptions);
				if (TextUtils.isEmpty((list.get(1)).getTitle())
						|| " ".equals((list.get(1)).getTitle())) {
					((TextView) featuredRow.findViewById(R.id.detail_other_title2))
							.setText((list.get(1)).getDesc());
				} else {
					((TextView) featuredRow.findViewById(R.id.detail_other_title2))
							.setText(((list.get(1)).getTitle()));
				}
				((TextView) featuredRow.findViewById(R.id.detail_other_description2))
						.setText((list.get(1)).getDesc());
				featuredRow
						.findViewById(R.id.detail_other_thumbnail_row2)
						.setOnClickListener(new ItemOneClickListener(this));
				if (itemCount <= 2) {
					recommendRow1.setVisibility(View.GONE);
					thirdThumbnail.setVisibility(View.GONE);
					recommendRow2.setVisibility(View.GONE);
				} else {
					recommendRow1.setVisibility(View.VISIBLE);
					thirdThumbnail.setVisibility(View.VISIBLE);
					recommendRow2.setVisibility(View.VISIBLE);
					RelativeLayout layout1 = (RelativeLayout) recommendRow1
							.findViewById(R.id.detail_other_third1);
					RelativeLayout layout2 = (RelativeLayout) recommendRow1
							.findViewById(R.id.detail_other_fourth1);
					RelativeLayout layout3 = (RelativeLayout) recommendRow1
							.findViewById(R.id.detail_other_fifth1);
					imageView = (ImageView) layout1
							.findViewById(R.id.detail_recommend_thumbnail1);
					ImageLoader.getInstance().displayImage((list.get(2)).getVideoIcon(), imageView, listDisplayOptions);
					if (TextUtils.isEmpty((list.get(2)).getTitle())
							|| " ".equals((list.get(2)).getTitle())) {
						((TextView) layout1.findViewById(R.id.detail_recommend_title1))
								.setText((list.get(2)).getDesc());
					} else {
						((TextView) layout1.findViewById(R.id.detail_recommend_title1))
								.setText(((list.get(2)).getTitle()));
					}
					layout1.findViewById(R.id.detail_other_views_container1)
							.setOnClickListener(new ItemTwoClickListener(this));
					if (itemCount <= 3) {
						// Cells inside the third row use INVISIBLE rather than GONE, so they keep
						// their space and the filled cells stay in their positions.
						layout2.setVisibility(View.INVISIBLE);
						layout3.setVisibility(View.INVISIBLE);
					} else {
						layout2.setVisibility(View.VISIBLE);
						imageView = (ImageView) layout2
								.findViewById(R.id.detail_recommend_thumbnail1);
						ImageLoader.getInstance().displayImage((list.get(3)).getVideoIcon(), imageView, listDisplayOptions);
						if (TextUtils.isEmpty((list.get(3)).getTitle())
								|| " ".equals((list.get(3)).getTitle())) {
							((TextView) layout2
									.findViewById(R.id.detail_recommend_title1))
									.setText((list.get(3)).getDesc());
						} else {
							((TextView) layout2
									.findViewById(R.id.detail_recommend_title1))
									.setText(((list.get(3)).getTitle()));
						}
						layout2.findViewById(R.id.detail_other_views_container1)
								.setOnClickListener(new ItemThreeClickListener(this));
						if (itemCount <= 4) {
							layout3.setVisibility(View.INVISIBLE);
						} else {
							layout3.setVisibility(View.VISIBLE);
							imageView = (ImageView) layout3
									.findViewById(R.id.detail_recommend_thumbnail1);
							ImageLoader.getInstance().displayImage((list.get(4)).getVideoIcon(), imageView, listDisplayOptions);
							if (TextUtils.isEmpty((list.get(4)).getTitle())
									|| " ".equals((list.get(4)).getTitle())) {
								((TextView) layout3
										.findViewById(R.id.detail_recommend_title1))
										.setText((list.get(4)).getDesc());
							} else {
								((TextView) layout3
										.findViewById(R.id.detail_recommend_title1))
										.setText(((list.get(4)).getTitle()));
							}
							layout3.findViewById(R.id.detail_other_views_container1)
									.setOnClickListener(new ItemFourClickListener(this));
						}
					}
				}
			}
		} else {
			// A null or empty list hides every recommendation row and header.
			hideRecommendViews();
		}
	}

	private void initPopupWindow() {
		popupView = View.inflate(this, R.layout.profile_dialog, null);
		popupWindow = new PopupWindow(popupView, DensityUtil
				.getDimensionPixelSize(R.dimen.pop_width), DensityUtil
				.getDimensionPixelSize(R.dimen.pop_height), true);
		// A transparent background drawable together with outside-touchable lets a tap outside the
		// popup dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		((TextView) popupView.findViewById(R.id.pop_cofirm))
				.setOnClickListener(new PopupConfirmClickListener(this));
		((TextView) popupView.findViewById(R.id.pop_cancel))
				.setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Leaves fullscreen first so the new video loads in the portrait layout with the container
		// back in the list header.
		if (isFullscreen) {
			exitFullscreen();
		}
		String newVideoId = intent.getStringExtra("videoid");
		reloadVideo(newVideoId);
	}

	/**
	 * Stops and drops the current player exactly as releasePlayer does, scrolls the list back to
	 * the top, hides the featured row and play icon, and then loads the new id.
	 */
	private void reloadVideo(String videoId) {
		if (playerView != null) {
			// d() is called only when g() is true, before e() and f(); afterwards the field is set
			// to null so later null checks skip the old player.
			if (playerView.g()) {
				playerView.d();
			}
			playerView.e();
			playerView.f();
			playerView = null;
		}
		if (uiHandler != null) {
			removeHandlerMessages();
			uiHandler.removeMessages(5);
			// Resetting playbackPosition keeps the new video from inheriting the old one's
			// position.
			playbackPosition = 0L;
		}
		if (recommendListView != null) {
			recommendListView.smoothScrollToPosition(0);
		}
		featuredRow.setVisibility(View.GONE);
		playPauseIcon.setVisibility(View.GONE);
		this.videoId = videoId;
		loadVideoDetail(videoId);
	}

	private void initTopBar() {
		backButton = (ImageView) findViewById(R.id.click_menu_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(this));
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("视频详情");
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setPadding(DensityUtil.getDimensionPixelSize(R.dimen.item_y),
				0, DensityUtil.getDimensionPixelSize(R.dimen.item_y), 0);
		// The title starts hidden; showTopBar fades it in and hideTopBar fades it out.
		titleText.setVisibility(View.GONE);
		titleText.setOnClickListener(new ScrollToTopClickListener(this));
		menuButton = (ImageView) findViewById(R.id.click_menu);
		menuButton.setOnClickListener(new PopupShowClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back is always consumed: in fullscreen it only leaves fullscreen, otherwise it releases
		// the player before finishing so playback stops with the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFullscreen) {
				exitFullscreen();
			} else {
				releasePlayerAndReset();
				finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Does nothing until the detail has loaded into currentVideo. Request code 2 is used, but
	 * onActivityResult branches on the result code, and result 2 reads the "ATTENTION" extra back
	 * into currentVideo.
	 */
	final void openPersonalCenter() {
		if (currentVideo != null) {
			Intent intent = new Intent(this, PersonalCenterActivity.class);
			AttentionItem item = new AttentionItem();
			AuthorInfo author = new AuthorInfo();
			author.setAttentionFlag(currentVideo.getAttention());
			author.setId(currentVideo.getAuthorId());
			author.setName(currentVideo.getAuthorNickname());
			author.setIcon(currentVideo.getAuthorIcon());
			author.setMediaType(MediaType.VIDEO);
			item.setAuthor(author);
			intent.putExtra("attention_item", item);
			intent.putExtra("FROM", "VIDEO_DETAIL");
			startActivityForResult(intent, 2);
		}
	}

	/**
	 * Scrolls the list to the comments below the header.
	 */
	final void openComments() {
		// Selecting the position equal to the header count lands on the first row after the header
		// views, that is, the first comment.
		recommendListView.setSelection(recommendListView.getHeaderViewsCount());
	}

	/**
	 * Shares the loaded video through the share dialog; does nothing until the detail has loaded.
	 */
	final void shareVideo(String videoId) {
		// The id must also match the loaded video, so a share request for an earlier video is
		// dropped.
		if (currentVideo != null && videoId != null && videoId.equals(currentVideo.getId())) {
			ShareUtil.share(this, currentVideo.getVideoIcon(), currentVideo.getTitle(),
					currentVideo.getShareUrl(), currentVideo.getDesc());
		}
	}

	private void initViews() {
		recommendListView = (DistanceListView) findViewById(R.id.video_detail_recommend_list);
		recommendListView.setOnLastItemVisiableListener(new ReloadCallback(this));
		recommendListView
				.getFooter()
				.findViewById(R.id.refresh_footer_id)
				.setOnClickListener(new ReloadClickListener(this));
		// Scroll threshold is 70% of the screen width, for example 756 px on a 1080 px wide
		// screen.
		recommendListView.setScrollThreshold((int) (0.7 * screenWidth),
				new ControlPanelListener(this));
		headerView = View.inflate(context, R.layout.recommend_list_view_header,
				null);
		recommendListView.addHeaderView(headerView);
		recommendAdapter = new CommentLoader(context, recommendListView);
		// The list adapter is supplied by CommentLoader, and addCommentToList later inserts new
		// comments through the same loader.
		recommendListView.setAdapter(recommendAdapter.getPageInfo());
		playerContainer = (RelativeLayout) findViewById(R.id.detail_video_player);
		coverImage = (ImageView) headerView.findViewById(R.id.detail_thumbnail);
		collapseButton = (ImageView) headerView.findViewById(R.id.video_layout_back);
		collapseButton.setOnClickListener(new PlayPauseClickListener(this));
		videoContainer = (RelativeLayout) headerView
				.findViewById(R.id.video_container);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoContainer
				.getLayoutParams();
		// Making the height equal to the screen width gives the video a square box in portrait.
		layoutParams.height = screenWidth;
		videoContainer.setLayoutParams(layoutParams);
		contentLayout = (LinearLayout) headerView.findViewById(R.id.detail_layout);
		collapseButton.setVisibility(View.GONE);
		loadingOverlay = (RelativeLayout) headerView.findViewById(R.id.detail_loading);
		thumbnailView = (ImageView) headerView.findViewById(R.id.loading_img);
		loadingText = (TextView) headerView.findViewById(R.id.click_init);
		playerControlsLayout = (RelativeLayout) headerView
				.findViewById(R.id.detail_controls_layout);
		loadingLayout = (RelativeLayout) headerView.findViewById(R.id.detail_loading_layout);
		currentTimeText = (TextView) playerControlsLayout
				.findViewById(R.id.detail_video_current_time);
		totalTimeText = (TextView) playerControlsLayout
				.findViewById(R.id.detail_video_total_time);
		progressSeekBar = (SeekBar) playerControlsLayout.findViewById(R.id.seekbar);
		loadingProgress = (ProgressBar) loadingLayout
				.findViewById(R.id.detail_progress_bar);
		progressSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		playPauseButton = (ImageView) playerControlsLayout
				.findViewById(R.id.detail_video_play);
		playPauseButton.setOnClickListener(new ControlsToggleClickListener(this));
		fullscreenToggle = (ImageView) playerControlsLayout
				.findViewById(R.id.detail_fullscreen_toggle);
		fullscreenToggle.setOnClickListener(new PlayToggleClickListener(this));
		recommendHeader = (TextView) headerView.findViewById(R.id.recommend_header);
		recommendHeaderRow = (LinearLayout) headerView
				.findViewById(R.id.is_first_recommend_video);
		secondRecommendRow = (LinearLayout) headerView
				.findViewById(R.id.is_second_recommend_video);
		recommendRow1 = (LinearLayout) headerView.findViewById(R.id.detail_other_video);
		thirdThumbnail = (ImageView) headerView.findViewById(R.id.iv_video_recommend_line);
		recommendRow2 = (LinearLayout) headerView.findViewById(R.id.detail_other_third);
		featuredRow = (LinearLayout) headerView.findViewById(R.id.detail_other_video_row1);
		// featuredRow starts GONE; reloadVideo and switchVideo hide it again, and onResult checks
		// whether it is visible to decide whether to recreate the player.
		featuredRow.setOnClickListener(new NoOpClickListener1(this));
		featuredRow.setVisibility(View.GONE);
		commentButton = (TextView) headerView.findViewById(R.id.detail_comment);
		commentButton.setOnClickListener(new ReplayClickListener(this));
		likeButton = (ImageView) headerView.findViewById(R.id.detail_like);
		shareText = (TextView) headerView.findViewById(R.id.video_share);
		likeButton.setOnClickListener(new ErrorRetryClickListener(this));
		shareText.setOnClickListener(new ShareClickListener(this));
		descriptionText = (TextView) headerView.findViewById(R.id.detail_description);
		viewCountText = (TextView) headerView.findViewById(R.id.video_watch_number);
		likeCountText = (TextView) headerView.findViewById(R.id.video_like_number);
		titleDetailText = (TextView) headerView.findViewById(R.id.detail_title);
		attentionText = (TextView) headerView.findViewById(R.id.video_attention);
		commentCountText = (TextView) headerView.findViewById(R.id.video_comment_number);
		durationText = (TextView) headerView.findViewById(R.id.video_detail_duration);
		likeCountText.setOnClickListener(new AttentionToggleClickListener(this));
		titleDetailText.setOnClickListener(new ExpandToggleClickListener(this));
		attentionText.setOnClickListener(new LikeToggleClickListener(this));
		commentCountText.setOnClickListener(new CommentClickListener(this));
		fullscreenPlayIcon = (ImageView) headerView.findViewById(R.id.cover_img);
		fullscreenPlayIcon.setVisibility(View.GONE);
		playPauseIcon = (ImageView) headerView.findViewById(R.id.iv_video_play);
		playPauseIcon.setVisibility(View.GONE);
		videoFrame = (RelativeLayout) headerView.findViewById(R.id.rl_videoplayer);
		commentView = (PublishCommentView) findViewById(R.id.send_panel);
		commentView.setAddCommentListener(new CommentSubmitListener(this));
	}

	/**
	 * Requires a player; without one nothing changes. The video container is taken out of the list
	 * header, stretched to the longer screen side and re-parented into playerContainer, which
	 * covers the screen.
	 */
	final void enterFullscreen() {
		if (playerView != null) {
			isFullscreen = true;
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			contentLayout.removeView(videoContainer);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoContainer
					.getLayoutParams();
			// Picks the longer side: on a 1080×1920 portrait screen the height becomes 1920.
			layoutParams.height = screenHeight >= screenWidth ? screenHeight : screenWidth;
			videoContainer.setLayoutParams(layoutParams);
			// Wide videos switch to landscape and fill the rotated screen
			if (playerView.getVisiableVideoWidth() - 5 > playerView
					.getVisiableVideoHeight()) {
				setRequestedOrientation(0);
				// Width and height are passed swapped because the screen is about to rotate to
				// landscape.
				playerView.setSurfaceSize(screenHeight, screenWidth,
						screenHeight, screenWidth, 1, 1);
				isLandscape = true;
			} else {
				isLandscape = false;
			}
			playerContainer.removeAllViews();
			playerContainer.addView(videoContainer);
			fullscreenToggle.setImageResource(R.drawable.player_controls_pause_selector);
			startRotateAnimations();
		}
	}

	/**
	 * Reverses enterFullscreen: forces portrait, clears the fullscreen flag, empties
	 * playerContainer, and puts the container back as the first child of contentLayout.
	 */
	final void exitFullscreen() {
		isFullscreen = false;
		isRestoringFullscreen = true;
		setRequestedOrientation(1);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		playerContainer.removeAllViews();
		// When coming back from fullscreen the container was last added to the RelativeLayout
		// playerContainer, which turned its layout params into RelativeLayout params, so this cast
		// matches them.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoContainer
				.getLayoutParams();
		// Takes the shorter screen side, restoring the square box set in initViews.
		layoutParams.height = screenWidth <= screenHeight ? screenWidth : screenHeight;
		videoContainer.setLayoutParams(layoutParams);
		if (playerView != null && isLandscape) {
			playerView.setSurfaceSize(screenWidth, screenWidth, screenWidth,
					screenWidth, 1, 1);
		}
		// Index 0 puts the video above the rest of the detail content.
		contentLayout.addView(videoContainer, 0);
		fullscreenToggle.setImageResource(R.drawable.player_controls_play_selector);
		startRotateAnimations();
	}

	/**
	 * The collapsed and expanded title states change the line mode, the titleExpanded flag and the
	 * bottom arrow drawable together; both methods do nothing while the title view is unset.
	 */
	final void setTitleSingleLine() {
		if (titleDetailText != null) {
			titleDetailText.setSingleLine(true);
			titleExpanded = false;
			Drawable drawable = DensityUtil
					.getDrawable(R.drawable.detail_desc_down_btn);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			titleDetailText.setCompoundDrawables(null, null, null, drawable);
		}
	}

	final void setTitleMultiLine() {
		if (titleDetailText != null) {
			titleDetailText.setSingleLine(false);
			titleExpanded = true;
			Drawable drawable = DensityUtil
					.getDrawable(R.drawable.detail_desc_up_btn);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			titleDetailText.setCompoundDrawables(null, null, null, drawable);
		}
	}

	private AlphaAnimation fadeInAnimation;
	private AlphaAnimation fadeOutAnimation;

	/**
	 * Both fades last animationDuration (500 ms) and are reused by each call to showTopBar and
	 * hideTopBar.
	 */
	private void initAnimations() {
		fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
		fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
		fadeInAnimation.setDuration(animationDuration);
		fadeOutAnimation.setDuration(animationDuration);
	}

	/**
	 * Shown while scrolling past the header: the title fades in and the back and menu buttons
	 * switch to the alternate backgrounds; hideTopBar restores the defaults.
	 */
	final void showTopBar() {
		if (titleText != null && backButton != null & menuButton != null) {
			titleText.startAnimation(fadeInAnimation);
			titleText.setVisibility(View.VISIBLE);
			backButton.setBackgroundResource(R.drawable.backselector);
			menuButton.setBackgroundResource(R.drawable.more_btn_bg);
		}
	}

	final void hideTopBar() {
		if (titleText != null && backButton != null & menuButton != null) {
			titleText.startAnimation(fadeOutAnimation);
			titleText.setVisibility(View.GONE);
			backButton.setBackgroundResource(R.drawable.back_selecter);
			menuButton.setBackgroundResource(R.drawable.more_default_btn_bg);
		}
	}

	/**
	 * Requires initControls to have run; the panels are looked up there and are null before.
	 */
	void setControlVisibility(int first, int second, int third) {
		firstPanel.setVisibility(first);
		secondPanel.setVisibility(second);
		thirdPanel.setVisibility(third);
	}

	private void initControls() {
		firstPanel = findViewById(R.id.pbar_loadng_circle);
		thirdPanel = findViewById(R.id.detail_root);
		thirdPanel.setOnClickListener(new NoOpClickListener3(this));
		secondPanel = findViewById(R.id.player_content);
		secondPanel.setOnClickListener(new NoOpClickListener2(this));
		// animationLayout comes from headerView, so initViews must run first.
		animationLayout = (RelativeLayout) headerView
				.findViewById(R.id.detail_loading_video);
	}

	/**
	 * Loads fresh animations from resources on each call and starts the two rotating views; both
	 * fullscreen transitions call it.
	 */
	private void startRotateAnimations() {
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.rotating_anim_circle);
		animationLayout.findViewById(R.id.rotating_log).startAnimation(
				animation);
		animation = AnimationUtils.loadAnimation(context,
				R.anim.rotating_anim_logo);
		animationLayout.findViewById(R.id.rotating_logo).startAnimation(
				animation);
	}

	/**
	 * When the user can see the page, b() is called on the player and message 8 is queued;
	 * otherwise only collapseButton is shown. Requires a non-null player in the first case.
	 */
	final void onPlaybackFinished() {
		loadingOverlay.setVisibility(View.GONE);
		if (isVisibleToUser) {
			playerView.b();
			collapseButton.setVisibility(View.GONE);
			uiHandler.sendEmptyMessage(8);
		} else {
			collapseButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same reset as reloadVideo, with the current player released first.
	 */
	final void switchVideo(String newVideoId) {
		releasePlayer();
		if (recommendListView != null) {
			recommendListView.smoothScrollToPosition(0);
		}
		featuredRow.setVisibility(View.GONE);
		playPauseIcon.setVisibility(View.GONE);
		videoId = newVideoId;
		loadVideoDetail(newVideoId);
	}

	/**
	 * Does nothing unless a player exists and g() is true; the centered play icon is then shown.
	 */
	final void pausePlayback() {
		if (playerView != null && playerView.g()) {
			playerView.d();
			playPauseIcon.setVisibility(View.VISIBLE);
		}
	}

	final void releasePlayer() {
		if (playerView != null) {
			if (playerView.g()) {
				playerView.d();
			}
			playerView.e();
			playerView.f();
			playerView = null;
		}
		if (uiHandler != null) {
			removeHandlerMessages();
			uiHandler.removeMessages(5);
			playbackPosition = 0L;
		}
	}

	/**
	 * Performs the same teardown as releasePlayer; onKeyDown calls it before finishing.
	 */
	final void releasePlayerAndReset() {
		if (playerView != null) {
			if (playerView.g()) {
				playerView.d();
			}
			playerView.e();
			playerView.f();
			playerView = null;
		}
		if (uiHandler != null) {
			removeHandlerMessages();
			uiHandler.removeMessages(5);
			playbackPosition = 0L;
		}
	}

	/**
	 * Clears messages 0–3 before queuing 0, so only one control-state message is pending;
	 * showLoadingView does the same with message 2 and the opposite visibilities.
	 */
	final void showPlayerControls() {
		removeHandlerMessages();
		uiHandler.sendEmptyMessage(0);
		playerControlsLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	final void showLoadingView() {
		removeHandlerMessages();
		uiHandler.sendEmptyMessage(2);
		playerControlsLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	final void removeHandlerMessages() {
		uiHandler.removeMessages(0);
		uiHandler.removeMessages(1);
		uiHandler.removeMessages(2);
		uiHandler.removeMessages(3);
	}

	/**
	 * The action string is both the endpoint name and a request parameter, the type is always
	 * "VIDEO", and target is a video id or an author id. ActionResultCallback is told which action
	 * it is answering.
	 */
	protected void sendInteraction(String action, String target) {
		MainActivity.pendingAction = " ";
		RequestManager.getInstance().openUrl(action,
				ParamBuilder.buildActionParams(action, "VIDEO", target),
				new ActionResultCallback(this, action));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("dis onActivityResult");
		// Branches on the result code only; code 1 acts only when the application's debugMode flag
		// is set, and codes 2 and 3 read from data without a null check.
		if (resultCode == 1) {
			if (MyApplication.getInstance().debugMode) {
				// For "PUBLISH" the "RESID" extra carries the comment text, which is passed on as
				// the text argument of addComment.
				String fromId = data.getStringExtra("RESID");
				String action = data.getStringExtra("ACTION");
				if (action != null && action.equals("LIKE")) {
					if (fromId != null) {
						// The icon is flipped before the server answers, based on likeState as it
						// stands now.
						if (likeState != null && likeState.equals("Y")) {
							sendInteraction("likecancel", videoId);
							updateLikeDrawable("N");
						} else {
							sendInteraction("likeadd", videoId);
							updateLikeDrawable("Y");
						}
					}
				} else if (action != null && action.equals("ATTENTION")) {
					// The attention toggle follows currentVideo's stored flag and sends the author
					// id instead of the video id.
					String attentionState = currentVideo.getAttention();
					if (attentionState != null && attentionState.equals("Y")) {
						updateFavoriteState("N");
						sendInteraction("attentioncancel", currentVideo.getAuthorId());
					} else {
						updateFavoriteState("Y");
						sendInteraction("attentionadd", currentVideo.getAuthorId());
					}
				} else if (action != null && action.equals("PUBLISH")) {
					if (!TextUtils.isEmpty(videoId)) {
						if (fromId != null && !TextUtils.isEmpty(fromId)) {
							addComment(fromId, "VIDEO", videoId);
						} else {
							Toast.makeText(context, "请输入评论内容", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		} else if (resultCode == 2) {
			String attentionState = data.getStringExtra("ATTENTION");
			currentVideo.setAttention(attentionState);
			updateFavoriteState(attentionState);
		} else if (resultCode == 3) {
			// Message 10 carries the returned video id and is delivered after 1 s.
			Message message = Message.obtain();
			message.what = 10;
			message.obj = data.getStringExtra("videoid");
			uiHandler.sendMessageDelayed(message, 1000L);
		}
	}

	void reportPlayStart() {
		if (!playStatsReported) {
			playStatsReported = true;
			StatsReporter.report(this, currentVideo.getVideoIcon(),
					currentVideo.getTitle(), currentVideo.getType(),
					currentVideo.getDesc());
			// The ResetTouchLockRunnable is posted 500 ms after the first report.
			delayHandler.postDelayed(new ResetTouchLockRunnable(this), 500L);
		}
	}

	@Override
	public void onResult(int networkType, String routeType, String info) {
		// Only network events of type 7 are handled. The mobile-data toast needs info "G", a
		// connected mobile network and no earlier warning in this activity.
		if (networkType == 7) {
			if (info != null && info.equals("G")) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
				NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (networkInfo.isAvailable() && networkInfo.isConnected()
						&& !networkWarningShown) {
					networkWarningShown = true;
					System.out.println("当前网络是G网");
					Toast.makeText(this, "当前在2G/3G/4G环境下，请注意流量哦!", Toast.LENGTH_SHORT)
							.show();
					delayHandler.postDelayed(new ResetSeekLockRunnable(this), 1000L);
				}
			}
			// Runs once per activity. If the featured row is visible only the loading animation is
			// hidden; otherwise an existing player is rebuilt at its current time.
			if (!startupHandled) {
				startupHandled = true;
				if (uiHandler != null) {
					uiHandler.sendEmptyMessageDelayed(6, 800L);
				}
				if (featuredRow.getVisibility() == 0) {
					animationLayout.setVisibility(View.GONE);
				} else if (playerView != null) {
					// Recreate the player and resume at the previous position
					savedPosition = playerView.getTime();
					releasePlayer();
					initPlayer();
					onPlaybackFinished();
					playerView.setTime(savedPosition);
					savedPosition = 0L;
				}
			}
		}
	}

	@Override
	public void onResultWithIntent(int eventType, String message, String data, Intent intent) {
	}

	/**
	 * PublishCommentCallback receives the same text, type and target so the result can be matched
	 * to this comment.
	 */
	public void addComment(String commentText, String type, String targetId) {
		RequestManager.getInstance().openUrl("commentadd", ParamBuilder.buildCommentAddParams(commentText, type, targetId), new PublishCommentCallback(this, commentText, type, targetId));
	}

	public void addCommentToList(String name, String fromId, String commentText,
			String targetId) {
		// The publish time is the local clock, formatted as year-month-day with 24-hour hours,
		// minutes and seconds.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Comment comment = new Comment();
		UserInfo user = new UserInfo();
		user.nickname = name;
		comment.setResourceId(targetId);
		comment.setPublish(format.format(new Date(System.currentTimeMillis())));
		comment.setContent(commentText);
		// fromId becomes the comment id, and the name is the nickname shown on the comment.
		comment.setCommentId(fromId);
		// The comment is attributed to the logged-in user from SessionHolder.
		user.userId = SessionHolder.userId;
		comment.setUserInfo(user);
		recommendAdapter.addComment(comment);
	}
}
