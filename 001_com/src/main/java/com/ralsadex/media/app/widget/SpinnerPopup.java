/*
 * Drop-down popup that lists strings in a ListView. A pick is shown, truncated, on the TextView
 * given to showAt, and reported through OnItemSelectedListener. showAt must be called before any
 * pick, because setDisplayText writes to the TextView it stores. The selected listener must also
 * be set first.
 */
package com.ralsadex.media.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.SelectableTextAdapter;
import com.ralsadex.media.app.util.DensityUtil;

import java.util.List;

public class SpinnerPopup extends PopupWindow {

	private TextView textView;
	OnItemSelectedListener listener;
	private Activity activity;

	public SpinnerPopup(Activity activity, List<String> mDatas) {
		this.activity = activity;
		
		// get layout object
		LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.spinner_popup, null);
		setContentView(view);
		
		// The width is a fixed 120 dp converted to pixels, and the height wraps the list.
		setWidth(DensityUtil.dipToPx(120));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// 设置POPUP窗口外边点击事件处理
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // 设置背景,使之不为透明,否则点击外部无效
        setBackgroundDrawable(new ColorDrawable(0));
        
        ListView listview = (ListView) view.findViewById(R.id.listview);
		// set a adapter
        SelectableTextAdapter adapter = new SelectableTextAdapter(activity, mDatas, 0);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new PopupItemClickListener(this, mDatas, adapter));
		
	}
	
	/**
	 * 显示在targetview上，居中对齐
	 * @param parent
	 * @param targetView
	 */
	public void showAt(View parent, TextView targetView) {
		// Stores the target so that later picks update its text.
		this.textView = targetView;
		int[] location0 = new int[2]; 
		targetView.getLocationOnScreen(location0);

		int[] parentLocation = new int[2];
		// The x position centres the popup on the target, e.g. a 200 px target at x=100 with a 300
		// px popup gives 100+100-150=50. The y position is the parent's bottom edge on screen.
		parent.getLocationOnScreen(parentLocation);
		
		// 居中对齐显示
        showAtLocation(activity.getWindow().getDecorView(), 
        		Gravity.NO_GRAVITY, 
        		location0[0] + targetView.getWidth() / 2 - this.getWidth() / 2, 
        		parentLocation[1] + parent.getHeight());
	}
	
	/**
	 * 设置显示的文本
	 * @param text
	 */
	public void setDisplayText(String text) {
		// 超过5个字时截断
		if (text.length() > 5) {
			// Keeps the first five characters and adds an ellipsis, e.g. "abcdefg" shows
			// "abcde...".
			textView.setText(text.subSequence(0, 5) + "...");
		} else {
			textView.setText(text);
		}
	}
	
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}
	
}
