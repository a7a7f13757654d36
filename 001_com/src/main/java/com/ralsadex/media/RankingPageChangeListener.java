package com.ralsadex.media;

class RankingPageChangeListener implements android.support.v4.view.cu {

	final RankingActivity activity;
	
	RankingPageChangeListener(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(int state) {

	}

	@Override
	public void a(int position, float positionOffset,
			int positionOffsetPixels) {
		activity.scrollTab(position, positionOffset);
	}

	@Override
	public void a(int position) {
		activity.highlightTab(position);
	}
}
