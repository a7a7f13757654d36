/*
 * Fills the video detail screen from a detail reply and starts playback. onSuccess first stores
 * the parsed video on the activity and then takes one of three paths: status "ERROR-0001"; any
 * other failure or a missing id; or a full fill of image, texts, counts, favourite and like state,
 * topic line and source line. Only a non-empty video URL leads to player setup, loading
 * recommendations with the request tag and adding a recent item. Both error callbacks toast the
 * network message and pass one control layout.
 */
package com.ralsadex.media;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class VideoDetailResponseHandler
    implements HttpResponseListener
{

    VideoDetailResponseHandler(VideoDetailActivity videodetailactivity, String s)
    {
        activity = videodetailactivity;
        // The tag is used only later, when loadRecommend is called for a playable video.
        requestTag = s;
    }

    @Override
    public void onNetworkError()
    {
        Toast.makeText(activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
        // Passes 8, 8, 0. The failure paths in onSuccess pass 8, 0, 8, and a playable video passes
        // 8, 8, 8.
        activity.setControlVisibility(8, 8, 0);
    }

    @Override
    public void onSuccess(InputStream inputstream)
    {
        // Index 1 holds the status, index 3 the video entry and index 4 the like state.
        Object aobj[] = ResponseParser.parseVideoDetailResult(inputstream);
        String s2 = (String)aobj[1];
        // Assigned before the status is checked, so currentVideo is replaced even on a failed
        // reply and may become null.
        activity.currentVideo = (ChannelEntry)aobj[3];
        // This status gets its own fixed toast. It also sets the same failure layout and default
        // title that the next branch sets.
        if ("ERROR-0001".equals(s2))
        {
            activity.setControlVisibility(8, 0, 8);
            Toast.makeText(activity, "\u62B1\u6B49\uFF0C\u8BE5\u8D44\u6E90\u5DF2\u4E0B\u7EBF", Toast.LENGTH_SHORT).show();
            activity.titleText.setText("\u89C6\u9891\u8BE6\u60C5");
        } else
        if (!"OK".equals(s2) || activity.currentVideo == null || activity.currentVideo.getId() == null)
        {
            // A status other than "OK", or a missing entry or id, shows the failure layout and the
            // default title with no toast.
            activity.setControlVisibility(8, 0, 8);
            activity.titleText.setText("\u89C6\u9891\u8BE6\u60C5");
        } else
        {
            // The video icon is loaded into likeButton using the activity's detailDisplayOptions.
            ImageLoader.getInstance().displayImage(activity.currentVideo.getVideoIcon(), activity.likeButton, activity.detailDisplayOptions);
            activity.shareText.setText(activity.currentVideo.getTitle());
            if (TextUtils.isEmpty(activity.currentVideo.getDesc()))
            {
                activity.descriptionText.setVisibility(View.GONE);
            } else
            {
                activity.descriptionText.setVisibility(View.VISIBLE);
                activity.descriptionText.setText(activity.currentVideo.getDesc());
            }
            activity.viewCountText.setText((new StringBuilder("\u64AD\u653E")).append(activity.currentVideo.getViewNum()).append("\u6B21").toString());
            activity.updateFavoriteState(activity.currentVideo.getFavoriteState());
            String s1;
            MediaItem mediaitem;
            // Only the exact value "DISABLE" hides the comment count. Any other value, including
            // null, shows it.
            if ("DISABLE".equals(activity.currentVideo.getCommentState()))
                activity.commentCountText.setVisibility(View.GONE);
            else
                activity.commentCountText.setVisibility(View.VISIBLE);
            // The like state comes from index 4 of the parsed array, not from the video entry.
            activity.likeState = (String)aobj[4];
            activity.updateLikeDrawable(activity.likeState);
            // The source line puts a fixed prefix before getFrom and is hidden when that value is
            // null or empty.
            if (TextUtils.isEmpty(activity.currentVideo.getFrom()))
            {
                activity.durationText.setVisibility(View.GONE);
            } else
            {
                activity.durationText.setVisibility(View.VISIBLE);
                s1 = (new StringBuilder("\u6765\u81EA")).append(activity.currentVideo.getFrom()).toString();
                activity.durationText.setText(s1);
            }
            
            // titleDetailText is made invisible and multi-line before either branch decides
            // whether to fill it. Each branch that fills it also sends message 9 to uiHandler
            // after 100 ms.
            activity.titleDetailText.setVisibility(View.INVISIBLE);
            activity.titleDetailText.setSingleLine(false);
            // A topic that is null, empty or a single space counts as absent. The title then falls
            // back to the default text, and the detail line shows only the description.
            if (TextUtils.isEmpty(activity.currentVideo.getTopic()) || " ".equals(activity.currentVideo.getTopic()))
            {
                activity.titleText.setText("\u89C6\u9891\u8BE6\u60C5");
                if (!TextUtils.isEmpty(activity.currentVideo.getDesc()) && !" ".equals(activity.currentVideo.getDesc()))
                {
                    activity.coverImage.setVisibility(View.VISIBLE);
                    activity.titleDetailText.setText(activity.currentVideo.getDesc());
                    activity.uiHandler.sendEmptyMessageDelayed(9, 100L);
                } else
                {
                    activity.titleDetailText.setVisibility(View.GONE);
                    activity.coverImage.setVisibility(View.GONE);
                }
            } else
            {
                activity.titleText.setText(activity.currentVideo.getTopic());
                if (!TextUtils.isEmpty(activity.currentVideo.getDesc()) && !" ".equals(activity.currentVideo.getDesc()))
                {
                    activity.coverImage.setVisibility(View.VISIBLE);
                    // When both topic and description are present, the detail line joins them with
                    // a fixed separator, for example topic A and description B give A, separator,
                    // B.
                    activity.titleDetailText.setText((new StringBuilder(String.valueOf(activity.currentVideo.getTopic()))).append("\uFF1A").append(activity.currentVideo.getDesc()).toString());
                    activity.uiHandler.sendEmptyMessageDelayed(9, 100L);
                } else
                {
                    activity.titleDetailText.setVisibility(View.GONE);
                    activity.coverImage.setVisibility(View.GONE);
                }
            }
            // Set from the entry even when empty. The empty case shows the failure layout and
            // default title after the rest of the screen has already been filled.
            activity.videoUrl = activity.currentVideo.getVideoUrl();
            if (TextUtils.isEmpty(activity.videoUrl))
            {
                activity.setControlVisibility(8, 0, 8);
                activity.titleText.setText("\u89C6\u9891\u8BE6\u60C5");
            } else
            {
                // Calls initPlayer before onPlaybackFinished. The two recommend rows and the third
                // thumbnail are hidden before loadRecommend is called with the stored tag.
                activity.initPlayer();
                activity.onPlaybackFinished();
                activity.recommendRow2.setVisibility(View.GONE);
                activity.recommendRow1.setVisibility(View.GONE);
                activity.thirdThumbnail.setVisibility(View.GONE);
                activity.loadRecommend(requestTag);
                activity.setControlVisibility(8, 8, 8);
                // The recent item takes the type, description, icon, id and title in that order.
                // It is added through the application object, so getApplicationContext must return
                // a MyApplication or the cast fails.
                mediaitem = new MediaItem(MediaType.VIDEO.toString(), activity.currentVideo.getDesc(), activity.currentVideo.getVideoIcon(), activity.currentVideo.getId(), activity.currentVideo.getTitle());
                ((MyApplication)activity.getApplicationContext()).addRecentItem(mediaitem);
            }
        }
    }

    @Override
    public void onError()
    {
        // Same handling as onNetworkError.
        Toast.makeText(activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uff0c\u8BF7\u68c0\u67e5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
        activity.setControlVisibility(8, 8, 0);
    }

    final VideoDetailActivity activity;
    private final String requestTag;
}
