/*
 * Feeds ListEntry items to a RecyclerView. ViewHolderFactory builds each holder from the entry's
 * own view type, and the holder binds itself when it receives an ACTION_SET_VALUE event. Because
 * getItemViewType returns the position, createHolder can read the entry at that index. Attach,
 * detach and recycle callbacks go through typed handlers that run the base behaviour and log, and
 * the recycle handler also calls the holder's recycle().
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.ralsadex.media.app.device.ListEntry;
import com.ralsadex.media.app.ui.BaseItemHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeRecyclerAdapter extends RecyclerView.Adapter implements
		CategoryConstants {
	/**
	 * Starts as an empty list so getItemCount works before setItems is called.
	 */
	private List<? extends ListEntry> items;
	private Context context;
	
	public MultiTypeRecyclerAdapter(Context paramContext) {
		this.context = paramContext;
		this.items = new ArrayList();
	}

	/**
	 * Null leaves the list untouched and returns false. Otherwise the list is kept by reference
	 * and notifyDataSetChanged() runs, even when the same list is passed.
	 */
	public boolean setItems(List<? extends ListEntry> items) {
		boolean flag = false;
		if(items==null){
			return flag;
		}
		if(this.items!=items){
			this.items = items;
		}
		notifyDataSetChanged();
		return true;
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Using the position as the type means RecyclerView reuses a holder only for the same
		// position. For example, 20 entries give 20 distinct types.
		return position;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

		
		// createHolder treats this int as a list index and builds the holder for that entry's view type.
		return createHolder(viewGroup, position);
	}

	// The holder callbacks below forward to the typed handlers further down
	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		onHolderRecycled((BaseItemHolder) holder);
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		onHolderAttached((BaseItemHolder) holder);
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		onHolderDetached((BaseItemHolder) holder);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
// Every holder must be a BaseItemHolder. It receives the position together with the entry at that
// position.
Log.d("xxx", "onBindViewHolder= "+holder);
        ((BaseItemHolder)holder).onEvent("ACTION_SET_VALUE", position, this.items.get(position));
	}
	
	public BaseItemHolder createHolder(ViewGroup viewGroup, int viewType) {
		// viewType is a list index here, so the list must still hold an entry at that index when
		// RecyclerView creates the holder.
		ListEntry item = this.items.get(viewType);
		// The factory returns null for any type code other than 3, and that null is passed
		// straight back.
		BaseItemHolder holder = ViewHolderFactory.createViewHolder(this.context, item.getViewType(), viewGroup);
		Log.d("xxx", "onCreateViewHolder= "+holder);

		return holder;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		Log.d("xxx", "onAttachedToRecyclerView= "+recyclerView);

	}

	public void onHolderAttached(BaseItemHolder view) {
		super.onViewAttachedToWindow(view);
		Log.d("xxx", "onViewAttachedToWindow= "+view);

	}

	public void onHolderDetached(BaseItemHolder view) {
		super.onViewDetachedFromWindow(view);
		Log.d("xxx", "onViewDetachedFromWindow= "+view);
	}

	public void onHolderRecycled(BaseItemHolder view) {
		super.onViewRecycled(view);
		Log.d("xxx", "onViewRecycled= "+view);
		// The base implementation runs first, then the holder's own recycle().
		view.recycle();
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recycleview) {
		super.onDetachedFromRecyclerView(recycleview);
		Log.d("xxx", "onDetachedFromRecyclerView= "+recycleview);
	}
}
