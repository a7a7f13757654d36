/*
 * Serves a fixed list of CategoryFragment pages through FragmentPagerAdapter, which keeps
 * fragments it has created attached. The list is held by reference and must be non-null.
 */
package com.ralsadex.media.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralsadex.media.app.fragment.CategoryFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private List<CategoryFragment> fragments;

	public TabPagerAdapter(FragmentManager fm,
			List<CategoryFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// The same fragment instance is returned for a position each time.
		return this.fragments.get(position);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}
}
