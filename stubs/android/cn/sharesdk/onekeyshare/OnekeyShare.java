package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's one-key share dialog (not served; sharing services are not rebuilt).
 * show() lists the platforms; picking one builds the share's content, lets the customize
 * callback adjust it and reports the share as completed. No network.
 */
public class OnekeyShare {

	private static final String[] PLATFORMS = { Wechat.NAME, WechatMoments.NAME, WechatFavorite.NAME,
			SinaWeibo.NAME, QQ.NAME };

	private String text;
	private ShareContentCustomizeCallback customizeCallback;

	/** Sign in without the platforms' apps; there are none here. */
	public void disableSSOWhenAuthorize() {
	}

	/**
	 * Ignored here, as are the image, links, comment and site below; ShareSDK's OnekeyShare puts
	 * them into the share.
	 */
	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
	}

	public void setUrl(String url) {
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	/** Show the platforms as a dialog (the only form here). */
	public void setDialogMode() {
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	public void show(final Context context) {
		ShareSDK.initSDK(context);
		new AlertDialog.Builder(context).setItems(PLATFORMS, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
				Platform.ShareParams params = new Platform.ShareParams();
				params.setText(text);
				if (customizeCallback != null) {
					customizeCallback.onShare(platform, params);
				}
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}
		}).show();
	}
}
