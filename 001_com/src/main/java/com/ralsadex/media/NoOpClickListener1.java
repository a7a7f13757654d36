/*
 * Click handler whose onClick does nothing; the stored activity reference is not read in this
 * class.
 */
package com.ralsadex.media;

import android.view.View;

class NoOpClickListener1 implements View.OnClickListener {
    final VideoDetailActivity activity;

    NoOpClickListener1(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
