/*
 * Holds one video item of a RecyclerView list. The constructor caches the children, setContext
 * supplies the Context used to start activities, and onEvent with ACTION_SET_VALUE binds the first
 * entry of a ChannelRow. Binding sets the title, author name, cover and avatar, and tags the
 * container, title and author area with the entry so the two click listeners can read it. recycle
 * clears both images.
 */
package com.ralsadex.media.app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.widget.CircularImage;

public class VideoItemHolder extends BaseItemHolder {

    private RelativeLayout container;

    private ImageView cover;

    private TextView titleText;

    private RelativeLayout authorContainer;
    private CircularImage avatar;
    private TextView subtitleText;

    public VideoItemHolder(View view) {
        super(view);
        // Children are looked up once on the given item view; nothing is inflated here.
        container = (RelativeLayout) view.findViewById(R.id.rlt_container);

        cover = (ImageView) view.findViewById(R.id.img_cover);

        titleText = (TextView) view.findViewById(R.id.tv_title);

        authorContainer = (RelativeLayout) view.findViewById(R.id.rlt_author);
        avatar = (CircularImage) view.findViewById(R.id.img_avatar);
        subtitleText = (TextView) view.findViewById(R.id.tv_author);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void recycle() {
        // Clearing the images stops a reused holder from showing the previous item's pictures
        // while the new ones load.
        cover.setImageDrawable(null);
        avatar.setImageDrawable(null);
    }

    @Override
    public void onEvent(String action, int result, Object param) {
        if ("ACTION_SET_VALUE".equals(action)) {
            if (param instanceof ChannelRow) {
                ChannelRow row = (ChannelRow) param;
                // Only entry 0 is used. A null or empty list leaves every view as it was.
                if (row.getEntries() != null && row.getEntries().size() > 0) {
                    // The cast assumes the row's entries are ChannelEntry objects.
                    ChannelEntry entry = (ChannelEntry) row.getEntries().get(0);

                    titleText.setText(entry.getTitle());
                    subtitleText.setText(entry.getAuthorNickname());// 作者
                    ImageLoader.getInstance().displayImage(entry.getVideoIcon(), cover, MyApplication.getInstance().getDefaultOptions());
                    // The avatar uses the placeholder options instead of the default options used
                    // for the cover.
                    ImageLoader.getInstance().displayImage(entry.getAuthorIcon(), avatar, MyApplication.getInstance().getPlaceholderOptions());

                    // The container and the title open the video detail, while the author area
                    // opens the author's personal center.
                    container.setTag(entry);
                    container.setOnClickListener(detailClickListener);
                    titleText.setTag(entry);
                    titleText.setOnClickListener(detailClickListener);
                    authorContainer.setTag(entry);
                    authorContainer.setOnClickListener(personalClickListener);
                }
            }
        }
    }

    /**
     * Declared after the methods but set during construction, before any onEvent call. Both need
     * setContext before taps do anything.
     */
    private View.OnClickListener detailClickListener = new VideoClickListener(this);
    private View.OnClickListener personalClickListener = new PersonalCenterClickListener(this);

}
