package com.ralsadex.media.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ai;
import android.support.v4.app.w;
import android.view.ViewGroup;

import com.ralsadex.media.app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends ai {

	/**
	 * Starts empty, so the count is 0 until setFragments.
	 */
	private List<? extends BaseFragment> fragments = new ArrayList<BaseFragment>();

	public FragmentListPagerAdapter(w fm) {
		super(fm);
	}

	public void setFragments(List<? extends BaseFragment> fragments) {
		// A null list is ignored and the previous fragments are kept.
		if (fragments != null) {
			this.fragments = fragments;
			c();
		}
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		super.a(container, position, object);
	}

	@Override
	public Object a(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.a(container, position);

		return fragment;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence c(int position) {
		// The title comes from the fragment's own getTitle().
		return fragments.get(position).getTitle();
	}

	@Override
	public int b() {
		return this.fragments.size();
	}

	// 始终返回 POSITION_NONE，数据变化时重建所有页面
	@Override
	public int a(Object object) {
		return -2;
	}
}
