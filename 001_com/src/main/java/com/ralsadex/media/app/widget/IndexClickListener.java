/*
 * Click listener bound to one fixed index; each click passes that index to the owning
 * IntricateLayout's onIndexSelectedListener.
 */
package com.ralsadex.media.app.widget;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
    private final int index;
    final IntricateLayout owner;

    IndexClickListener(IntricateLayout owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
	public void onClick(View v) {
        owner.onIndexSelectedListener.onIndexSelected(index);
    }

}
