/*
 * A tile that shows one ChannelEntry as either a video-on-demand card or a live card, chosen by
 * whether the item type is "3". The layout is inflated during construction. onEvent with
 * ACTION_SET_VALUE sets visibility, background drawables, text and a cover image loaded through
 * Universal Image Loader. It then stores the entry as this view's tag and attaches
 * ImagePlayClickListener, which reads that tag on tap. Images are cleared when the view leaves the
 * window.
 */
package com.ralsadex.media.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.ChannelEntry;

/**
 * 按照约定切换显示模式的ImagePlay UI。
 *
 */
public class UIImagePlay extends BaseBindableView {

    private ImageView cover;
    private ImageView background;

    private ImageView playIcon;

    private TextView payBadge;

    private TextView titleView;
    private TextView subtitleView;

    /**
     * Created after the base constructor has already run onResult. One instance is reused for
     * every bind.
     */
    private OnClickListener clickListener = new ImagePlayClickListener(this);

    public UIImagePlay(Context context) {
        super(context);
    }

    /**
     * The XML constructor, used when the tile is declared in a layout, as GridPlayView and
     * TwoPlayView find their tiles by id.
     */
    public UIImagePlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the BaseBindableView constructor, so the layout is inflated into this view and
     * the children are cached before any onEvent call.
     */
    @Override
    public void onResult(String action, int result, Object param) {
        inflate(getContext(), R.layout.layout_image_views, this);
        cover = (ImageView) findViewById(R.id.img_cover);
        background = (ImageView) findViewById(R.id.img_bkgd);
        payBadge = (TextView) findViewById(R.id.tv_paybadge);

        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);

        playIcon = (ImageView) findViewById(R.id.img_play);
    }

    @Override
    public void onEvent(String action, int result, Object param) {
        if ("ACTION_SET_VALUE".equals(action)) {
            if (param instanceof ChannelEntry) {
                ChannelEntry entry = (ChannelEntry) param;
                // A null or any other item type takes the live branch, because equals is called on
                // the literal.
                if ("3".equals(entry.getItemType())) {//vod
                    // The subtitle is hidden but its text is still set, so a reused tile that
                    // later binds a live entry shows the current description.
                    subtitleView.setVisibility(View.GONE);
                    playIcon.setVisibility(View.VISIBLE);
                    background.setBackgroundResource(R.drawable.vod_img_background);
                    background.setImageResource(R.drawable.vod_img_shadow);

                    // Uses the title.
                    titleView.setText(TextUtils.isEmpty(entry.getTitle())?entry.getTitle():entry.getTitle());
                    subtitleView.setText(entry.getDesc());
                    // The image loads asynchronously into cover with the application's shared
                    // default options.
                    ImageLoader.getInstance().displayImage(entry.getVideoIcon(), cover, MyApplication.getInstance().getDefaultOptions());
                } else {//live
                    subtitleView.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.GONE);
                    background.setBackgroundResource(R.drawable.live_img_background);
                    background.setImageResource(R.drawable.live_img_shadow);

                    // Live cards prefer the author name and fall back to the title. The cover
                    // comes from getLiveIcon, not getVideoIcon.
                    titleView.setText(TextUtils.isEmpty(entry.getAuthorNickname())?entry.getTitle():entry.getAuthorNickname());
                    subtitleView.setText(entry.getDesc());
                    ImageLoader.getInstance().displayImage(entry.getLiveIcon(), cover, MyApplication.getInstance().getDefaultOptions());
                }

                // The badge shows only for the exact mark "TCPay". An empty or different value
                // hides it.
                if (!TextUtils.isEmpty(entry.getMark()) && entry.getMark().equals("TCPay")) {
                    payBadge.setVisibility(View.VISIBLE);
                } else {
                    payBadge.setVisibility(View.GONE);
                }

                // Re-tagging on every bind keeps a reused tile pointing at its current entry for
                // the click listener.
                this.setTag(entry);
                // Setting a click listener also makes this view clickable.
                this.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the cover and shadow drawables releases the loaded images. A tile that is
        // reattached without a new onEvent shows no cover.
        cover.setImageDrawable(null);
        background.setImageDrawable(null);
    }

}
