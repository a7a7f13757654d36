/*
 * Lets the user pick a province from a list read out of a local area database, with header rows
 * showing the current choice, and hands the picked name back to the caller. onCreate starts
 * location lookup, reads the "location" extra and sends an area-data request whose reply goes to a
 * callback holding this activity. createListView builds the list and seeds the shared selectedItem
 * with the name to show before loadProvinces and markDefaultItem compare rows against it.
 * setSelectedItem and loadCities are package-visible. Leaving by the back key or the left button
 * goes through saveResult, which always sets result code 5.
 */
package com.ralsadex.media;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.ralsadex.media.app.adapter.FlagListAdapter;
import com.ralsadex.media.app.area.AreaDbHelper;
import com.ralsadex.media.app.h.AreaItem;
import com.ralsadex.media.app.entity.AreaInfo;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.SessionUtil;
import com.ralsadex.media.app.util.StringUtil;

/**
 * 选择地区
 */
public class AreaSelectedActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private LayoutInflater inflater;
	List<AreaItem> provinces;
	FrameLayout listContainer;
	private String locationName;
	
	private AreaDbHelper dbHelper;
	private SQLiteDatabase database;
	TextView titleView;
	private TextView headerTitleView;
	private String locationExtra;
	FlagListAdapter areaAdapter;
	private AreaItem selectedItem;
	private TextView selectedText;
	private String displayName;
	AreaInfo savedLocation;

	/**
	 * Index in provinces of the row whose name contains locationName, recorded by loadProvinces;
	 * setSelectedItem clears that row's loaded flag.
	 */
	private int selectedIndex;
	private final String beijing = "北京"; 
	private final String tianjin = "天津";
	private final String shanghai = "上海";
	private final String chongqing = "重庆";
	private final String macau = "澳门";
	private final String hongKong = "香港";
	private final String taiwan = "台湾";
	
	/**
	 * saveResult attaches the chosen name only when typeFlag is 1 or levelFlag is 2; both start at
	 * 0 here.
	 */
	int typeFlag = 0;
	int levelFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_selected);
		setPageName(getString(R.string.selected_area));
		SessionUtil.locate(getApplicationContext());
		initViews();
		loadAreaData();
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		locationExtra = getIntent().getStringExtra("location");
		((TextView)findViewById(R.id.title_text)).setText(getString(R.string.selected_area));
		findViewById(R.id.btn_left).setOnClickListener(this);
		
		headerTitleView = (TextView)findViewById(R.id.area_title_text);
		listContainer = (FrameLayout)findViewById(R.id.area_list);
		
		context = this;
		inflater = LayoutInflater.from(context);
		titleView = headerTitleView;
	
		// Kept so createListView and loadProvinces can match rows against the caller's current
		// location.
		locationName = locationExtra;
		
		selectedItem = new AreaItem();
	}

	/**
	 * 保存结果
	 */
	private void saveResult() {
		Intent intent = null;
		// With no selection, or with neither flag set, the result is sent with null data, so the
		// caller gets code 5 and no "location" extra.
		if (getSelectedItem() != null && (1 == typeFlag || 2 == levelFlag)) {
			intent = new Intent();
			intent.putExtra("location", getSelectedItem().getTitle().trim());
		}

		setResult(5, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the first back-key event is handled, so holding the key saves and finishes once;
		// returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			saveResult();
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	public AreaItem getSelectedItem() {
		return this.selectedItem;
	}

	/**
	 * 创建列表
	 * @return
	 */
	public View createListView() {
		ListView listView = (ListView)inflater.inflate(R.layout.activity_user_info_selected_list, null);
		View locateHeader = inflater.inflate(R.layout.header_locate_future, null, true);
		View currentHeader = inflater.inflate(R.layout.header_general_law, null, true);
		View popularHeader = inflater.inflate(R.layout.header_zone, null, true);
		selectedText = (TextView)currentHeader.findViewById(R.id.title);

		// The shown name comes from savedLocation's areaName first, then the "location" extra when
		// it is not empty, then the default string.
		displayName = getString(R.string.default_display_name);
		if (savedLocation != null) {
			displayName = savedLocation.areaName;
		} else if (!StringUtil.isEmpty(locationName)) {
			displayName = locationName;
		}
		// This title must be set before loadProvinces runs, because markDefaultItem compares each
		// row's name against it.
		selectedItem.setTitle(displayName);

		selectedText.setText(displayName);
		// All three headers are added before setAdapter; header rows count in the positions passed
		// to item-click listeners, so list row 0 arrives as position 3.
		listView.addHeaderView(locateHeader);
		listView.addHeaderView(currentHeader);
		listView.addHeaderView(popularHeader);
		listView.setOnScrollListener(new AreaScrollListener(this));
		provinces = loadProvinces();
		areaAdapter = new FlagListAdapter(context, provinces);

		listView.setAdapter(areaAdapter);
		listView.setOnItemClickListener(new AreaItemClickListener(this));

		return listView;
	}

	/**
	 * 设置选中项
	 * @param selectedItem
	 */
	void setSelectedItem(AreaItem selectedItem) {
		// Clears the loaded flag on the row loadProvinces matched; an empty list, a null list or
		// an out-of-range index ends in the empty catch.
		try {
			if (provinces.get(selectedIndex).isLoaded()) {
				provinces.get(selectedIndex).setLoaded(false);
			}
		} catch (Exception e) {

		}
		
		// The parameter shadows the field. The new item is always marked selected; only when the
		// field is non-null does the loaded flag move from the old item to the new one before the
		// swap and the redraw.
		selectedItem.setSelected(true);
		
		if (this.selectedItem != null) {
			this.selectedItem.setLoaded(false);
			selectedItem.setLoaded(true);
			this.selectedItem = selectedItem;
			areaAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 载入地区数据
	 */
	public void loadAreaData() {
		LogUtil.log("TAG", "地区：" + ParamBuilder.buildParams("11", "areadata"));
		RequestManager.getInstance()
				.openUrl("areadata",
						ParamBuilder.buildParams("11", "areadata"),
						new AreaSelectedResponseCallback(this));
	}

	private List<AreaItem> loadProvinces() {
		dbHelper = new AreaDbHelper(context);
		dbHelper.open();
		database = dbHelper.getDatabase();
		List<AreaItem> provinces = new ArrayList<AreaItem>();
		try {
			// Rows are read while the cursor is not on the last row; the last row is read after
			// the loop, and is default-marked and matched against the location the same way.
			Cursor cursor = database.rawQuery("select * from province", null);
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				byte[] bytes = cursor.getBlob(2);
				// Column 2 holds the name as GBK-encoded bytes, while the code is looked up by
				// column name.
				String name = new String(bytes, "gbk");
				AreaItem ai = new AreaItem();
				ai.setTitle(name);

				// Names containing any of the seven listed place names go through markDefaultItem,
				// which sets the selected flag and may make the row the current selection.
				if (name.contains(beijing)) {
					markDefaultItem(ai);
				} else if (name.contains(tianjin)) {
					markDefaultItem(ai);
				} else if (name.contains(shanghai)) {
					markDefaultItem(ai);
				} else if (name.contains(chongqing)) {
					markDefaultItem(ai);
				} else if (name.contains(macau)) {
					markDefaultItem(ai);
				} else if (name.contains(hongKong)) {
					markDefaultItem(ai);
				} else if (name.contains(taiwan)) {
					markDefaultItem(ai);
				}
				
				// selectedIndex takes provinces.size() before the add, which is the row's own
				// index: a match on the third row gives 2. When several rows match, the last one
				// wins.
				if (ai.getTitle().contains(locationName)) {
					ai.setLoaded(true);
					this.selectedIndex = provinces.size();
				}
				ai.setUrl(code);
				provinces.add(ai);
				cursor.moveToNext();
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] bytes = cursor.getBlob(2);
			String name = new String(bytes, "gbk");
			AreaItem ai = new AreaItem();
			ai.setTitle(name);
			ai.setUrl(code);
			
			if (name.contains(beijing) || name.contains(tianjin) || name.contains(shanghai)
					|| name.contains(chongqing) || name.contains(macau)
					|| name.contains(hongKong) || name.contains(taiwan)) {
				markDefaultItem(ai);
			}
			if (ai.getTitle().contains(locationName)) {
				ai.setLoaded(true);
				this.selectedIndex = provinces.size();
			}
			provinces.add(ai);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
			if (database != null) {
				database.close();
			}
		}

		return provinces;
	}

	/**
	 * Builds the cities whose pcode column equals the given code, passing every city through
	 * markDefaultItem. With no matching rows the first read throws, the catch prints it, and an
	 * empty list is returned.
	 */
	List<AreaItem> loadCities(String pcode) {
		dbHelper = new AreaDbHelper(context);
		dbHelper.open();
		database = dbHelper.getDatabase();
		List<AreaItem> cities = new ArrayList<AreaItem>();
		try {
			String sql = "select * from city where pcode=?";
			Cursor cursor = database.rawQuery(sql, new String[] { pcode });
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				byte[] bytes = cursor.getBlob(2);
				String name = new String(bytes, "gbk");
				AreaItem ai = new AreaItem();
				ai.setTitle(name);
				ai.setUrl(code);
				markDefaultItem(ai);
				cities.add(ai);
				
				cursor.moveToNext();
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] bytes = cursor.getBlob(2);
			String name = new String(bytes, "gbk");
			AreaItem ai = new AreaItem();
			ai.setTitle(name);
			ai.setUrl(code);
			markDefaultItem(ai);
			cities.add(ai);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
			if (database != null) {
				database.close();
			}
		}

		return cities;
	}

	/**
	 * 标记默认项
	 * @param ai
	 */
	private void markDefaultItem(AreaItem ai) {
		// Every item passed in gets the selected flag. If its name contains the current
		// selection's trimmed title, it becomes selectedItem: a title of 北京 matches a row named
		// 北京市, and later rows are then compared against that row's title.
		String itemName = ai.getTitle();
		ai.setSelected(true);
		if (this.selectedItem != null && !this.selectedItem.equals(getString(R.string.default_display_name))) {
			if (itemName.contains(selectedItem.getTitle().trim())) {
				this.selectedItem = ai;
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			saveResult();
			finish();
			break;
		default:
			break;
		}
	}

}
