/*
 * Pages over a replaceable list of BaseFragment instances and takes each page title from the
 * fragment's getTitle. setFragments swaps the list and notifies the pager. The position policy at
 * the end then makes every page be built again from the new list.
 */
package com.ralsadex.media.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ralsadex.media.app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Starts empty, so the pager shows no pages until setFragments is called.
	 */
	private List<? extends BaseFragment> fragments = new ArrayList<BaseFragment>();

	public FragmentListPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setFragments(List<? extends BaseFragment> fragments) {
		// A null argument is ignored, and the current pages stay.
		if (fragments != null) {
			this.fragments = fragments;
			notifyDataSetChanged();
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);

		return fragment;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragments.get(position).getTitle();
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	// 始终返回 POSITION_NONE，数据变化时重建所有页面
	@Override
	public int getItemPosition(Object object) {
		return -2;
	}
}
