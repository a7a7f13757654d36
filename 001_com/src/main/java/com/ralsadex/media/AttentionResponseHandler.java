package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

/**
 * Handles the reply for opening a live item from the attention screen.
 */
class AttentionResponseHandler implements HttpResponseListener {
   final AttentionActivity attentionActivity;

   AttentionResponseHandler(AttentionActivity attentionActivity) {
      this.attentionActivity = attentionActivity;
   }

   @Override
   public void onSuccess(InputStream in) {
      // Indexes: 0 is the status, 1 the result type, 2 the error message and 3 the LiveItem. Only
      // status.result "1" is acted on.
      Object[] result = ResponseParser.parsePluginResult(in);
      AtomResult requestStatus = (AtomResult)result[0];
      String liveResult = (String)result[1];
      String liveErrorMsg = (String)result[2];
      LiveItem liveInfo = (LiveItem)result[3];
      if(requestStatus != null && requestStatus.result != null && requestStatus.result.equals("1")) {
         if(liveResult != null && liveResult.equals("OK")) {
            // A recent item is added only when both the info and its author exist.
            if(liveInfo != null && liveInfo.getAuthor() != null) {
               MediaItem record = new MediaItem(MediaType.LIVE.toString(), liveInfo.getTitle(), liveInfo.getLiveIcon(), liveInfo.getId(), liveInfo.getLivePlatform(), liveInfo.getStatus());
               ((MyApplication) this.attentionActivity.getApplicationContext()).addRecentItem(record);
            }

            if(liveInfo == null || liveInfo.getAuthor() == null) {
               return;
            }
            String pkg = liveInfo.getLivePlatform();
            System.out.println("platform==" + pkg);
            // The author name and platform go to MainActivity through static fields before any
            // plugin opens.
            MainActivity.pendingRoomId = liveInfo.getAuthor().getName();
            MainActivity.separator = liveInfo.getLivePlatform();
            // The platform name picks the plugin. Only two
            // names open one; the three excluded names and any other name open nothing.
            if(pkg != null && pkg.equals("KK唱响")) {
               this.attentionActivity.openLiveRoom(liveInfo.getId());
            } else if((pkg == null || !pkg.equals("魔度直播")) && (pkg == null || !pkg.equals("9秀直播")) && (pkg == null || !pkg.equals("六间房")) && pkg != null && pkg.equals("网易BOBO")) {
               this.attentionActivity.openLiveRoom(liveInfo.getId());
            }
         } else if(liveResult == null || !liveResult.equals("ERROR")) {
            if(liveResult != null && liveResult.equals("ERROR-0001")) {
               Toast.makeText(this.attentionActivity.getApplicationContext(), "抱歉，该资源已下线", Toast.LENGTH_SHORT).show();
            }
         }
      }

   }

   @Override
   public void onNetworkError() {
      Toast.makeText(this.attentionActivity.getApplicationContext(), "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onError() {
      Toast.makeText(this.attentionActivity.getApplicationContext(), "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
   }
}
