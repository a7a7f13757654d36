package com.ralsadex.media.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ag;
import android.support.v4.app.w;

import com.ralsadex.media.app.fragment.CategoryFragment;

import java.util.List;

/**
 * Holds the caller's list by reference. It must be non-null.
 */
public class TabPagerAdapter extends ag {

	private List<CategoryFragment> fragments;

	public TabPagerAdapter(w fm,
			List<CategoryFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
		return this.fragments.get(position);
	}

	@Override
	public int b() {
		return this.fragments.size();
	}
}
