/*
 * Opens the one-key share dialog for a piece of content, using content as the title URL, link and
 * site URL, and passes the title, description and link to ShareCallback for per-platform changes.
 */
package com.ralsadex.media.app.util;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.R;

import java.io.File;
import java.io.InputStream;

public class ShareUtil {

	public static void share(Context context, String imagePath, String title, String content, String desc){
		
		System.out.println("title=="+title);
		System.out.println("desc=="+desc);
		// Removes the saved Sina Weibo account and asks for cookies to be removed on authorization
		// before the dialog is built.
		ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
		ShareSDK.removeCookieOnAuthorize(true);
		
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 
		
		oks.setTitleUrl(content);
		
		// Descriptions longer than 25 characters are cut to 25 and given "..."; with neither a
		// title nor a description a fixed text is used.
		if (title != null && !title.equals(" ") && !title.equals("")) {
			oks.setText(title);
		} else {
			if (desc != null && !desc.equals(" ") && !desc.equals("")) {
				if (desc.length()>25){
					String shortDesc = desc.substring(0,25);
					oks.setText(shortDesc+"...");
				} else {
					oks.setText(desc);
				}
			} else {
				oks.setText("来自甜橙的分享");
			}
		}
		
		// The image path is used as a disk-cache key, and the cache file's path is taken whether
		// or not that file exists yet.
		File imageFile = ImageLoader.getInstance().getDiskCache().get(imagePath);
		String absolutePath = imageFile.getAbsolutePath();
		imagePath = absolutePath;
		// 缓存中没有图片时使用assets中的占位图
		if (!StorageUtil.exists(imagePath)) {
			imagePath = StorageUtil.getStorageDir() + "placeholder_picture.png";
			if (!StorageUtil.exists(imagePath)) {
				try {
					InputStream is = context.getAssets().open("placeholder_picture.png");
					StorageUtil.saveStream(is, imagePath);
				} catch (Exception e) {
					e.printStackTrace();
					imagePath = absolutePath;
				}
			}
		}
		
		oks.setImagePath(imagePath);
		
		oks.setUrl(content);
		oks.setComment("");
		oks.setSite(context.getString( R.string.app_name));
		oks.setSiteUrl(content);
	
		// 启动分享GUI
		oks.setDialogMode();
		oks.setShareContentCustomizeCallback(new ShareCallback(title, desc, content));
		oks.show(context);
	}
}
