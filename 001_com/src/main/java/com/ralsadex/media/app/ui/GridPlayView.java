/*
 * Builds a grid of six UIImagePlay tiles sized from the screen width: one large tile and five
 * small ones, each half its width and half its height. onResult, run from the BaseBindableView
 * constructor, inflates layout_grid_play, sizes the tiles and adds the layout. onEvent with
 * ACTION_SET_VALUE passes the ChannelRow entries, in order, to the tiles.
 */
package com.ralsadex.media.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.ChannelRow;

/**
 * grid布局的播放view
 *
 */
public class GridPlayView extends BaseBindableView {

    private UIImagePlay play1;
    private UIImagePlay play2;
    private UIImagePlay play3;
    private UIImagePlay play4;
    private UIImagePlay play5;
    private UIImagePlay play6;

    public GridPlayView(Context context) {
        super(context);
    }

    @Override
    public void onResult(String action, int result, Object param) {
        // Inflated with no parent and added at the end with explicit sizes.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_grid_play, null);
        play1 = (UIImagePlay) contentView.findViewById(R.id.ui_play1);
        play2 = (UIImagePlay) contentView.findViewById(R.id.ui_play2);
        play3 = (UIImagePlay) contentView.findViewById(R.id.ui_play3);
        play4 = (UIImagePlay) contentView.findViewById(R.id.ui_play4);
        play5 = (UIImagePlay) contentView.findViewById(R.id.ui_play5);
        play6 = (UIImagePlay) contentView.findViewById(R.id.ui_play6);

        //动态设置子view大小
        int totalWidth = getResources().getDisplayMetrics().widthPixels;
        // Integer division truncates at each step. For a width of 1080 this gives 720 by 540, and
        // small tiles of 360 by 270. For 1000 it gives 666 by 498, because 1000/3 is 333.
        int realWidth = totalWidth / 3 * 2;
        int realHeight = realWidth / 4 * 3;
        int childWidth = realWidth / 2;
        int childHeight = realHeight / 2;

        // The params are changed in place without setLayoutParams, which works because contentView
        // has not been added or laid out yet.
        ViewGroup.LayoutParams params = play1.getLayoutParams();
        params.width = realWidth;
        params.height = realHeight;

        params = play2.getLayoutParams();
        params.width = childWidth;
        params.height = childHeight;
        params = play3.getLayoutParams();
        params.width = childWidth;
        params.height = childHeight;
        params = play4.getLayoutParams();
        params.width = childWidth;
        params.height = childHeight;
        params = play5.getLayoutParams();
        params.width = childWidth;
        params.height = childHeight;
        params = play6.getLayoutParams();
        params.width = childWidth;
        params.height = childHeight;

        // The height wraps, so the row takes the height of the sized tiles.
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onEvent(String action, int result, Object param) {
        if ("ACTION_SET_VALUE".equals(action)) {
            if (param instanceof ChannelRow) {
                ChannelRow row = (ChannelRow) param;

                // At least three entries are needed. With 0 to 2 entries, or none at all, nothing
                // is bound and the tiles keep any earlier content.
                if (row.getEntries() != null && row.getEntries().size() > 2) {
                    play1.onEvent("ACTION_SET_VALUE", result, row.getEntries().get(0));
                    play2.onEvent("ACTION_SET_VALUE", result, row.getEntries().get(1));
                    play3.onEvent("ACTION_SET_VALUE", result, row.getEntries().get(2));
                    // With 3 to 5 entries only the first three show. With 6 or more, the first six
                    // show and the rest are ignored.
                    if (row.getEntries().size() > 5) {
                        play4.setVisibility(VISIBLE);
                        play5.setVisibility(VISIBLE);
                        play6.setVisibility(VISIBLE);
                        play4.onEvent("ACTION_SET_VALUE", result, row.getEntries().get(3));
                        play5.onEvent("ACTION_SET_VALUE", result, row.getEntries().get(4));
                        play6.onEvent("ACTION_SET_VALUE", result, row.getEntries().get(5));
                    } else {
                        // GONE also removes the three tiles from the layout, so the row shrinks
                        // instead of leaving gaps.
                        play4.setVisibility(GONE);
                        play5.setVisibility(GONE);
                        play6.setVisibility(GONE);
                    }
                }
            }
        }
    }
}
