/*
 * Renders chat-style rows from ProfileData. Each row is one TextView showing "nickname:" and then
 * the content, with the name and colon colored orange (ARGB 255, 0xff, 0x7e, 0) through
 * StyledText. Gift messages read "nickname:送了" followed by the gift count and title, and show a
 * gift drawable on the right. addItem and addItems drop entries from the front so the list stays
 * around 100 rows, removing the oldest first.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.media.R;
import com.ralsadex.media.app.device.ProfileData;
import com.ralsadex.media.app.widget.StyledText;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
	private List<ProfileData> items;
	private Context context;
	private LayoutInflater inflater;

	/**
	 * A null list is replaced by an empty one so addItem and addItems can always add to it.
	 */
	public MessageListAdapter(Context context, List<ProfileData> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		if (items == null)
			this.items = new ArrayList<ProfileData>();
		else
			this.items = items;
	}

	@Override
	public int getCount() {
		if (this.items == null || this.items.size() == 0)
			return 0;
		else
			return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		if (this.items == null)
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void addItem(ProfileData item) {
		// At 100 entries the oldest is removed before the append, so a single add leaves the size
		// at 100.
		if (items.size() >= 100)
			items.remove(0);// 删掉第一个
		items.add(item);
		notifyDataSetChanged();
	}

	public void addItems(List<ProfileData> items) {
		// Removes up to one old entry per incoming item, and only while the size is 100 or more.
		// Example: 100 held plus 3 added removes 3 and ends at 100. 50 held plus 60 added removes
		// none and ends at 110.
		for (int i = 0; i < items.size(); i++) {
			if (this.items.size() >= 100)
				this.items.remove(0);// 删掉第一个
		}
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.msg_item, null);
			holder = new ViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.txt_msg);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		ProfileData item = items.get(position);
		// item.msgType selects the row type. For every row type item.userInfo.nickName must be non-null.
		if (item.msgType.equals("TXT")) {
			String content = item.userInfo.nickName + ":" + item.content;
			StringBuffer buffer = new StringBuffer();
			buffer.append(content);
			String userName = item.userInfo.nickName;// 用户名
			// The color range ends at the name length plus one, the index just after the colon.
			// For "Ann:hi" that is 4.
			StyledText st = new StyledText(buffer)
					.setColor(
							0,
							userName.length() + 1,
							Color.argb(255, 0xff, 0x7e, 0),
							null);
			holder.textView.setText(st);
			// Clears any gift icon that a recycled view may still show from an earlier gift row.
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else if (item.msgType.equals("SYS_LOGINUSER")) {
			String content = item.userInfo.nickName + ":" + item.content;
			StringBuffer buffer = new StringBuffer();
			buffer.append(content);
			String userName = item.userInfo.nickName;// 用户名
			StyledText st = new StyledText(buffer)
					.setColor(
							0,
							userName.length() + 1,
							Color.argb(255, 0xff, 0x7e, 0),
							null);
			holder.textView.setText(st);
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else if (item.msgType.equals("SYS_SENDGIFT")) {
			String content = item.userInfo.nickName + ":" + "送了" + item.gift.giftNum
					+ item.gift.giftTitle;
			StringBuffer buffer = new StringBuffer();
			buffer.append(content);
			String userName = item.userInfo.nickName;// 用户名
			StyledText st = new StyledText(buffer)
					.setColor(
							0,userName.length()+1,
							Color.argb(255, 0xff, 0x7e, 0),
							null);
			holder.textView.setText(st);
			// Gift ids 10000 to 10003 map to gift2 to gift5, and any other id falls back to gift2.
			int res = R.drawable.gift2;
			if (item.gift.giftId.equals("10000"))
				res = R.drawable.gift2;
			else if (item.gift.giftId.equals("10001"))
				res = R.drawable.gift3;
			else if (item.gift.giftId.equals("10002"))
				res = R.drawable.gift4;
			else if (item.gift.giftId.equals("10003"))
				res = R.drawable.gift5;
			else
				res = R.drawable.gift2;
			// Uses the resource-id overload and puts the icon on the right side only.
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res,
					0);
		} else if (item.msgType.equals("SYS_USER_ATTENTION")) {
			String content = item.userInfo.nickName + ":" + item.content;
			StringBuffer buffer = new StringBuffer();
			buffer.append(content);
			String userName = item.userInfo.nickName;// 用户名
			StyledText st = new StyledText(buffer)
					.setColor(
							0,
							userName.length() + 1,
							Color.argb(255, 0xff, 0x7e, 0),
							null);
			holder.textView.setText(st);
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		}
		return convertView;
	}
}
