/*
 * Shows one ranking tab. It requests the "toplistres" list for the current category, puts the
 * first three entries in three image-and-caption slots and the rest in a list, and opens a live
 * room when a slot or row is tapped. onResume starts the load through loadData while isFirst or
 * fromSelect is set. VideoListCallback clears both flags only after an "OK" answer, so a failed
 * load is retried on the next resume. setSelectType switches the category from outside by setting
 * both flags, and each successful load refills the shared list fields in place.
 */
package com.ralsadex.media.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.LoginActivity;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.DualSourceAdapter;
import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.LogUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment implements
		android.view.View.OnClickListener {

	/**
	 * Users ranked fourth and below; the list adapter is given this same list object.
	 */
	List<UserInfo> programs;
	/**
	 * Live rooms ranked fourth and below; list row position n maps to index n here.
	 */
	List<LiveItem> channels;
	/**
	 * Top three users, shown in the image slots when the answer ranks users.
	 */
	List<UserInfo> recentPrograms;
	/**
	 * Top three live rooms; the three image slots open entries 0 to 2 of this list.
	 */
	List<LiveItem> featuredChannels;
	ImageView[] imageViews;
	TextView[] textViews;
	DisplayImageOptions displayOptions;
	/**
	 * While true, openLive ignores every tap.
	 */
	boolean isBusy;
	RelativeLayout emptyLayout;
	TextView titleView;
	View loadingView;
	ListView listView;
	/**
	 * True until a load succeeds; while true, onResume reloads and onCreateView inflates a fresh
	 * layout instead of reusing rootView.
	 */
	boolean isFirst = true;
	/**
	 * Set by setSelectType so that onCreateView keeps the chosen category instead of rereading the
	 * arguments, and onResume swaps in selectType; cleared with isFirst on success.
	 */
	boolean fromSelect = false;
	private int title;
	private View rootView;
	private int categoryId;
	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;
	private TextView selectTypeView;
	private int selectType;
	private String selectTypeName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		programs = new ArrayList<UserInfo>();
		channels = new ArrayList<LiveItem>();
		recentPrograms = new ArrayList<UserInfo>();
		featuredChannels = new ArrayList<LiveItem>();

		// Built once per instance; empty, failed or pending images all show default_icon, and
		// RGB_565 uses two bytes per pixel instead of four.
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).cacheInMemory(true)
					.showImageForEmptyUri(com.ralsadex.media.R.drawable.default_icon)
					.showImageOnFail(com.ralsadex.media.R.drawable.default_icon)
					.showImageOnLoading(com.ralsadex.media.R.drawable.default_icon)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		Log.e("TabFragment", "onCreate---第" + title + "Frament个页面=====categoryid:"
				+ categoryId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// After setSelectType the arguments are skipped so they cannot overwrite the chosen
		// category; missing keys give title -1 and categoryId 0.
		if (getArguments() != null && !fromSelect) {

			title = getArguments().getInt("title", -1);
			categoryId = getArguments().getInt("type", 0);
		}
		initViews();
		return rootView;
	}

	private void initViews() {
		Log.e("TabFragment", "onCreateView---第" + title + "Frament个页面=====categoryid:"
				+ categoryId + "----isFirst:" + isFirst);
		// Inflates and wires the views only on the first pass or after setSelectType; otherwise
		// the earlier rootView and its view fields are reused as they are.
		if (isFirst) {
			rootView = View.inflate(getActivity(),
					R.layout.categoryfragment_one, null);
			loadingView = (RelativeLayout) rootView
					.findViewById(R.id.loadingLayout);
			emptyLayout = (RelativeLayout) rootView
					.findViewById(R.id.emptyLayout);
			emptyLayout.setOnClickListener(this);
			titleView = (TextView) rootView.findViewById(R.id.title);
			firstImage = (ImageView) rootView
					.findViewById(R.id.image_1);
			firstImage.setOnClickListener(this);
			secondImage = (ImageView) rootView
					.findViewById(R.id.image_2);
			secondImage.setOnClickListener(this);
			thirdImage = (ImageView) rootView
					.findViewById(R.id.image_3);
			thirdImage.setOnClickListener(this);

			firstText = (TextView) rootView.findViewById(R.id.image_1_text);
			firstText.setOnClickListener(this);
			secondText = (TextView) rootView.findViewById(R.id.image_2_text);
			secondText.setOnClickListener(this);
			thirdText = (TextView) rootView.findViewById(R.id.image_3_text);
			thirdText.setOnClickListener(this);

			imageViews = new ImageView[] { firstImage, secondImage, thirdImage };
			textViews = new TextView[] { firstText, secondText, thirdText };

			listView = (ListView) rootView.findViewById(R.id.program_list);
			selectTypeView = (TextView) rootView
					.findViewById(R.id.selectTypeView);
			// Applies a type name that setSelectType stored before the views existed.
			if (selectTypeName != null && selectTypeView != null) {
				selectTypeView.setText(selectTypeName);
			}
		}
		// Set on every call, including when the old view tree is reused.
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	private void loadData() {
		LogUtil.log("TabFragment", "第" + title
				+ "Frament个页面initData---categoryid:" + categoryId);
		LoadTask task = new LoadTask();
		task.setCallback(new VideoListCallback(this));
		// The category id is turned into its decimal string before ParamBuilder.build gets it, so
		// 12 becomes "12".
		task.execute("toplistres",
				ParamBuilder.build(new StringBuilder(
						String.valueOf(categoryId)).toString()));
	}

	private boolean hasValidData(List<UserInfo> list) {
		return list.size() > 0 ? (!"".equals(list.get(0).userId) && list
				.get(0).userId != null) : false;
	}

	/**
	 * Picks the list by isProgram and shows the retry layout when that list is null, empty or its
	 * first entry has a null or empty id, hiding it otherwise; passing false with null lists
	 * therefore always shows it, which the error paths rely on.
	 */
	void updateEmptyView(boolean isProgram, List<UserInfo> programList,
			List<LiveItem> channelList) {
		if (isProgram) {
			if (programList == null) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else if (programList.size() < 1) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else if (programList.get(0).userId == null
					|| "".equals(programList.get(0).userId)) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}

		} else {
			if (channelList == null) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else if (channelList.size() < 1) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else if (channelList.get(0).getId() == null
					|| "".equals(channelList.get(0).getId())) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Nothing loads here; the next onResume loads with type as categoryId, and the flags make the
	 * next onCreateView inflate a fresh layout.
	 */
	public void setSelectType(int type, String selectTypeName) {
		LogUtil.log("TabFragment", "setselectType-------------------------");
		this.selectType = type;
		this.selectTypeName = selectTypeName;
		isFirst = true;
		fromSelect = true;
		if (selectTypeView != null) {
			selectTypeView.setText(selectTypeName == null ? ""
					: selectTypeName);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.log("TabFragment", "第" + title
				+ "Frament个页面onResume---categoryid:" + categoryId + "===selectType:"
				+ selectType);
		// On every resume while either flag is set, the list is reloaded; categoryId is replaced
		// by selectType only while fromSelect is set.
		if (fromSelect || isFirst) {
			if (fromSelect) {
				categoryId = selectType;
			}
			loadData();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("SearchResultActivity onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the one openLive uses. The anchor id comes back under the same
		// "RESID" key.
		if (requestCode == 1) {
			if (data != null) {
				MyApplication.getInstance().goToAnchor(
						data.getStringExtra("RESID"));
			}
		}
	}

	public void openLive(List<LiveItem> data, int position) {
		if (!isBusy) {
			// Any failure, such as tapping the third slot when only two rooms came back (index 2
			// of a two-item list), is logged and dropped.
			try {
				String anchorId = data.get(position).getId();
				System.out.println("OpenLive");
				// In debug mode the anchor opens at once; otherwise LoginActivity runs first, and
				// onActivityResult opens the anchor it returns under request code 1.
				if (MyApplication.getInstance().debugMode) {
					MyApplication.getInstance().goToAnchor(anchorId);
				} else {
					Intent intent = new Intent();
					intent.setClass(getActivity(),
							LoginActivity.class);
					intent.putExtra("RESID",
							anchorId);
					startActivityForResult(intent, 1);
				}
			} catch (Exception e) {
				LogUtil.log("TAG", e.toString() + "aaaaaaaaaaaaaaaaaaaaaaa");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the empty layout shows the spinner and retries the same category.
		case R.id.emptyLayout:
			loadingView.setVisibility(View.VISIBLE);
			loadData();
			break;
		// Each image and its caption open the same featured room, slots 1 to 3 mapping to indices
		// 0 to 2.
		case R.id.image_1:
		case R.id.image_1_text:
			openLive(featuredChannels, 0);
			break;
		case R.id.image_2:
		case R.id.image_2_text:
			openLive(featuredChannels, 1);
			break;
		case R.id.image_3:
		case R.id.image_3_text:
			openLive(featuredChannels, 2);
			break;
		}
	}

	/**
	 * A tap on a ranking row (from NO.4 on) opens that live room.
	 */
	static class CategoryItemClickListener implements AdapterView.OnItemClickListener {
		final CategoryFragment fragment;

		CategoryItemClickListener(CategoryFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position 0 is channels index 0, matching the split in VideoListCallback where the
			// list starts after the first three rooms.
			fragment.openLive(fragment.channels, position);
		}
	}

	/**
	 * The "toplistres" answer of one ranking tab: a ranking of users or of live rooms. The first three
	 * go to the three images, the rest to the list (numbered from 4).
	 */
	static class VideoListCallback implements HttpResponseListener {
		final CategoryFragment fragment;

		VideoListCallback(CategoryFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onSuccess(InputStream in) {
			fragment.loadingView.setVisibility(View.GONE);
			// obj[1] holds the status text, obj[3] the users and obj[4] the live rooms; a null
			// result or a non-OK status shows the retry layout and leaves the reload flags set.
			Object[] obj = ResponseParser.parseUserLiveList(in);
			if (obj == null || !"OK".equals(obj[1])) {
				fragment.updateEmptyView(false, null, null);
				return;
			}
			// Only a good answer clears the flags, so later resumes stop reloading.
			fragment.isFirst = false;
			fragment.fromSelect = false;
			List<UserInfo> users = (List<UserInfo>) obj[3];
			List<LiveItem> lives = (List<LiveItem>) obj[4];
			// A non-empty user list makes the tab a user ranking; otherwise live rooms are shown.
			boolean isProgram = users.size() > 0;
			// Cleared in place because the adapter and click handlers read these same list
			// objects.
			fragment.recentPrograms.clear();
			fragment.programs.clear();
			fragment.featuredChannels.clear();
			fragment.channels.clear();
			// The first three go to the slots and the rest to the list, so with 5 users
			// recentPrograms gets 3 and programs gets 2.
			for (int i = 0; i < users.size(); i++) {
				(i < 3 ? fragment.recentPrograms : fragment.programs).add(users.get(i));
			}
			for (int i = 0; i < lives.size(); i++) {
				(i < 3 ? fragment.featuredChannels : fragment.channels).add(lives.get(i));
			}
			// All three slots are reset on each load; a slot with no entry gets a null icon, which
			// shows default_icon, and an empty caption, so names from an earlier load do not
			// remain.
			for (int i = 0; i < 3; i++) {
				String icon = null, name = "";
				if (isProgram && i < fragment.recentPrograms.size()) {
					icon = fragment.recentPrograms.get(i).userLogoUrl;
					name = fragment.recentPrograms.get(i).nickname;
				} else if (!isProgram && i < fragment.featuredChannels.size()) {
					icon = fragment.featuredChannels.get(i).getAuthor().getIcon();
					name = fragment.featuredChannels.get(i).getAuthor().getName();
				}
				ImageLoader.getInstance().displayImage(icon, fragment.imageViews[i], fragment.displayOptions);
				fragment.textViews[i].setText(name);
			}
			fragment.listView.setAdapter(new DualSourceAdapter(fragment.getActivity(), isProgram,
					fragment.programs, fragment.channels));
			// Checked against the full lists, so a ranking of only one or two entries still hides
			// the retry layout although the list below is empty.
			fragment.updateEmptyView(isProgram, users, lives);
		}

		@Override
		public void onNetworkError() {
			onError();
		}

		@Override
		public void onError() {
			// Both failure paths hide the spinner and show the retry layout.
			fragment.loadingView.setVisibility(View.GONE);
			fragment.updateEmptyView(false, null, null);
		}
	}
}
