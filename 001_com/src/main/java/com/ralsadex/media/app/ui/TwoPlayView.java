/*
 * Shows a left and a right UIImagePlay tile filled from a ChannelRow. onResult inflates
 * layout_two_play into this view. onEvent with ACTION_SET_VALUE gives entry 0 to the left tile and
 * entry 1, if there is one, to the right tile.
 */
package com.ralsadex.media.app.ui;

import android.content.Context;
import android.view.View;

import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.ChannelRow;

/**
 * 两个图片播放view
 *
 */
public class TwoPlayView extends BaseBindableView {

    private UIImagePlay leftPlay;
    private UIImagePlay rightPlay;

    public TwoPlayView(Context context) {
        super(context);
    }

    @Override
    public void onResult(String action, int result, Object param) {
        inflate(getContext(), R.layout.layout_two_play, this);
        leftPlay = (UIImagePlay) findViewById(R.id.ui_left_play);
        rightPlay = (UIImagePlay) findViewById(R.id.ui_right_play);
    }

    @Override
    public void onEvent(String action, int result, Object param) {
        if ("ACTION_SET_VALUE".equals(action)) {
            if (param instanceof ChannelRow) {
                ChannelRow row = (ChannelRow) param;

                // A null or empty entry list binds nothing, and both tiles keep any earlier
                // content.
                if (row.getEntries() != null && row.getEntries().size() > 0) {
                    leftPlay.onEvent("ACTION_SET_VALUE", result, row.getEntries().get(0));
                    if (row.getEntries().size() > 1) {
                        rightPlay.setVisibility(View.VISIBLE);
                        rightPlay.onEvent("ACTION_SET_VALUE", result, row.getEntries().get(1));
                    } else {
                        // INVISIBLE instead of GONE keeps the right tile's space in the layout, so
                        // a lone left tile stays where it is.
                        rightPlay.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
