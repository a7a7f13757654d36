package com.ralsadex.media.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.b.d_2;
import com.nostra13.universalimageloader.b.f_2;
import com.ralsadex.media.LoginActivity;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.device.UserInfo;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment implements
		android.view.View.OnClickListener {

	List<UserInfo> programs;
	List<LiveItem> channels;
	List<UserInfo> recentPrograms;
	List<LiveItem> featuredChannels;
	ImageView[] imageViews;
	TextView[] textViews;
	d_2 displayOptions;
	boolean isBusy;
	RelativeLayout emptyLayout;
	TextView titleView;
	View loadingView;
	ListView listView;
	boolean isFirst = true;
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
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);

		programs = new ArrayList<UserInfo>();
		channels = new ArrayList<LiveItem>();
		recentPrograms = new ArrayList<UserInfo>();
		featuredChannels = new ArrayList<LiveItem>();

		// Built once per instance. The null check keeps the options when onCreate runs again on
		// the same object.
		if (displayOptions == null) {
			displayOptions = new f_2().a(true)
					.b(true).a(true)
					.b(com.ralsadex.media.R.drawable.default_icon)
					.c(com.ralsadex.media.R.drawable.default_icon)
					.a(com.ralsadex.media.R.drawable.default_icon)
					.a(Bitmap.Config.RGB_565).a();
		}
		Log.e("TabFragment", "onCreate---第" + title + "Frament个页面=====categoryid:"
				+ categoryId);
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// After setSelectType, arguments are ignored so they cannot overwrite the selection.
		if (b() != null && !fromSelect) {

			title = b().getInt("title", -1);
			categoryId = b().getInt("type", 0);
		}
		initViews();
		return rootView;
	}

	private void initViews() {
		Log.e("TabFragment", "onCreateView---第" + title + "Frament个页面=====categoryid:"
				+ categoryId + "----isFirst:" + isFirst);
		// Views are inflated only while isFirst is set; otherwise the earlier rootView and its
		// children are reused.
		if (isFirst) {
			rootView = View.inflate(d(),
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
			// setSelectType may run before the view exists, so the stored name is applied when the
			// view is built.
			if (selectTypeName != null && selectTypeView != null) {
				selectTypeView.setText(selectTypeName);
			}
		}
		// Set outside the isFirst block, so it relies on listView from an earlier inflation.
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	private void loadData() {
		LogUtil.logMessage("TabFragment", "第" + title
				+ "Frament个页面initData---categoryid:" + categoryId);
		LoadTask task = new LoadTask();
		task.setCallback(new VideoListCallback(this));
		task.execute("toplistres",
				ParamBuilder.build(new StringBuilder(
						String.valueOf(categoryId)).toString()));
	}

	/**
	 * Only the first entry is checked. An empty list, or a first id that is null or "", counts as
	 * no data.
	 */
	private boolean hasValidData(List<UserInfo> list) {
		return list.size() > 0 ? (!"".equals(list.get(0).id) && list
				.get(0).id != null) : false;
	}

	/**
	 * Shows the empty layout when the chosen list is null or empty, or its first entry has no id
	 * (programs) or no anchor id (channels). Later entries are not inspected.
	 */
	private void updateEmptyView(boolean isProgram, List<UserInfo> programList,
			List<LiveItem> channelList) {
		if (isProgram) {
			if (programList == null) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else if (programList.size() < 1) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else if (programList.get(0).id == null
					|| "".equals(programList.get(0).id)) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}

		} else {
			if (channelList == null) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else if (channelList.size() < 1) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else if (channelList.get(0).getAnchorId() == null
					|| "".equals(channelList.get(0).getAnchorId())) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Setting fromSelect makes the next resume reload with this type. A null name is shown as "".
	 */
	public void setSelectType(int type, String selectTypeName) {
		LogUtil.logMessage("TabFragment", "setselectType-------------------------");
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
	public void m() {
		super.m();
		LogUtil.logMessage("TabFragment", "第" + title
				+ "Frament个页面onResume---categoryid:" + categoryId + "===selectType:"
				+ selectType);
		// On every resume while either flag is set, categoryId is replaced by selectType and the
		// list is reloaded.
		if (fromSelect || isFirst) {
			categoryId = selectType;
			loadData();
		}
	}

	@Override
	public void a(int requestCode, int resultCode, Intent data) {
		System.out.println("SearchResultActivity onActivityResult");
		super.a(requestCode, resultCode, data);

		// Request code 1 is the one openLive uses. The anchor id comes back under the same
		// "TabFragment" key.
		if (requestCode == 1) {
			if (data != null) {
				MyApplication.getInstance().goToAnchor(
						data.getStringExtra("TabFragment"));
			}
		}
	}

	public void openLive(List<LiveItem> data, int position) {
		// Taps are ignored while isBusy is set.
		if (!isBusy) {
			// A position past the end of data, such as fewer than three featured channels, throws
			// here. It is caught and logged, so the tap does nothing.
			try {
				String anchorId = data.get(position).getAnchorId();
				System.out.println("OpenLive");
				// In debug mode the login screen is skipped and the anchor opens directly.
				if (MyApplication.getInstance().debugMode) {
					MyApplication.getInstance().goToAnchor(anchorId);
				} else {
					Intent intent = new Intent();
					intent.setClass(d(),
							LoginActivity.class);
					intent.putExtra("TabFragment",
							anchorId);
					a(intent, 1);
				}
			} catch (Exception e) {
				LogUtil.logMessage("TAG", e.toString() + "aaaaaaaaaaaaaaaaaaaaaaa");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the empty layout shows the loading view and retries the load.
		case R.id.emptyLayout:
			loadingView.setVisibility(View.VISIBLE);
			loadData();
			break;
		// Each image and its caption map to the same featuredChannels slot, 0 to 2.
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

}
