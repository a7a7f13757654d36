package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.bean.ItemType;
import com.ralsadex.media.app.bean.PlayRecord;
import com.ralsadex.media.app.bean.VideoInfo;
import com.ralsadex.media.app.base.ResponseStatus;
import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

/**
 * Handles the reply for opening a live item from the attention screen.
 */
class AttentionResponseHandler implements ResponseCallback {
   final AttentionActivity attentionActivity;

   AttentionResponseHandler(AttentionActivity attentionActivity) {
      this.attentionActivity = attentionActivity;
   }

   @Override
   public void onStream(InputStream in) {
      // Indexes: 0 is the status, 1 the result type, 2 the error message and 3 the VideoInfo. Only
      // status.first "1" is acted on.
      Object[] result = ResponseParser.parseLiveResult(in);
      ResponseStatus requestStatus = (ResponseStatus)result[0];
      String liveResult = (String)result[1];
      String liveErrorMsg = (String)result[2];
      VideoInfo liveInfo = (VideoInfo)result[3];
      if(requestStatus != null && requestStatus.first != null && requestStatus.first.equals("1")) {
         if(liveResult != null && liveResult.equals("OK")) {
            // A play record is added only when both the info and its owner exist.
            if(liveInfo != null && liveInfo.getOwner() != null) {
               PlayRecord record = new PlayRecord(ItemType.LIVE.toString(), liveInfo.getRating(), liveInfo.getTitle(), liveInfo.getId(), liveInfo.getOwner().getSubtitle(), liveInfo.getDuration());
               MyApplication.class.cast(this.attentionActivity.getApplicationContext()).addPlayRecord(record);
            }

            String pkg = liveInfo.getReleaseDate();
            System.out.println("platform==" + pkg);
            // The owner name and release date go to MainActivity through static fields before any
            // plugin opens.
            MainActivity.pendingRoomId = liveInfo.getOwner().getName();
            MainActivity.separator = liveInfo.getReleaseDate();
            // The release date field carries the platform name that picks the plugin. Only two
            // names open one; the three excluded names and any other name open nothing.
            if(pkg != null && pkg.equals("KK唱响")) {
               this.attentionActivity.openKkPlugin(liveInfo.getRegion(), liveInfo.getOwner().getFollowed());
            } else if((pkg == null || !pkg.equals("魔度直播")) && (pkg == null || !pkg.equals("9秀直播")) && (pkg == null || !pkg.equals("六间房")) && pkg != null && pkg.equals("网易BOBO")) {
               this.attentionActivity.openBoboPlugin(liveInfo.getRegion());
            }
         } else if(liveResult == null || !liveResult.equals("ERROR")) {
            if(liveResult != null && liveResult.equals("ERROR-0001")) {
               Toast.makeText(this.attentionActivity.getApplicationContext(), "抱歉，该资源已下线", 0).show();
            }
         }
      }

   }

   @Override
   public void onConnectError() {
      Toast.makeText(this.attentionActivity.getApplicationContext(), "网络连接失败，请检查网络", 0).show();
   }

   @Override
   public void onRequestError() {
      Toast.makeText(this.attentionActivity.getApplicationContext(), "网络连接失败，请检查网络", 0).show();
   }
}
