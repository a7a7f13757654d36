/*
 * A row header that shows the title of a ChannelRow and, for the live and vod rows only, an action
 * text and icon that switch the main tab through TabShortcutClickListener. onResult, called from
 * the base constructor, inflates layout_tab_shortcut straight into this view and caches its
 * children. onEvent with ACTION_SET_VALUE binds a row.
 */
package com.ralsadex.media.app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.ChannelRow;

public class TabShortcutView extends BaseBindableView {

    private ImageView coverImage;

    private TextView titleText;
    private TextView actionText;

    private ImageView actionIcon;

    /**
     * Assigned after the base constructor returns, which is fine because onResult does not use it.
     * One instance serves both action views.
     */
    private View.OnClickListener clickListener = new TabShortcutClickListener(this);

    public TabShortcutView(Context context) {
        super(context);
    }

    @Override
    public void onResult(String action, int result, Object param) {
        // Passing this as the root attaches the layout directly, so no addView call is needed.
        inflate(getContext(), R.layout.layout_tab_shortcut, this);
        coverImage = (ImageView) findViewById(R.id.img_avatar);

        titleText = (TextView) findViewById(R.id.tv_title);
        actionText = (TextView) findViewById(R.id.tv_action);

        actionIcon = (ImageView) findViewById(R.id.img_action);
    }

    @Override
    public void onEvent(String action, int result, Object param) {
        if ("ACTION_SET_VALUE".equals(action)) {
            if (param instanceof ChannelRow) {
                ChannelRow row = (ChannelRow) param;
                // Every other title hides both action views, although they still get a tag and a
                // listener below.
                if (R.string.live_display == row.getTitleRes() || R.string.vod == row.getTitleRes()) {//直播/点播才显示action
                    actionText.setVisibility(View.VISIBLE);
                    actionIcon.setVisibility(View.VISIBLE);
                } else {
                    actionText.setVisibility(View.GONE);
                    actionIcon.setVisibility(View.GONE);
                }
                titleText.setText(row.getTitleRes());
                // The title resource id is stored as the tag so the shared listener can tell which
                // tab to select.
                actionText.setTag(row.getTitleRes());
                actionIcon.setTag(row.getTitleRes());
                actionText.setOnClickListener(clickListener);
                actionIcon.setOnClickListener(clickListener);
            }
        }
    }
}
