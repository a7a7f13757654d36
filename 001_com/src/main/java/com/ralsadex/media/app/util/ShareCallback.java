/*
 * Adjusts share parameters for each target platform just before a share is sent, using the title,
 * description and link captured at construction. The three WeChat platforms get share type 6 and a
 * title built from the title, or a shortened description, with a fixed suffix. Sina Weibo gets a
 * fixed title, and its text is the title followed by the link. QQ and every other platform get a
 * fixed title, and their text is the title or a shortened description.
 */
package com.ralsadex.media.app.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class ShareCallback implements ShareContentCustomizeCallback{
	private final String title;
	private final String desc;
	private final String url;
	
	ShareCallback(String title, String desc, String url){
		this.title = title;
		this.desc = desc;
		this.url = url;
	}
	
	@Override
	public void onShare(Platform platform, ShareParams paramsToShare) {
		System.out.println("platform.getName()=="+platform.getName());
		if(platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatMoments.NAME)||platform.getName().equals(WechatFavorite.NAME)){
			paramsToShare.setShareType(6);
			if (platform.getName().equals(WechatMoments.NAME) || platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatFavorite.NAME)) {
				if (title != null && !title.equals(" ") && !title.equals("")) {
					String titlecharfour = title + " | 甜橙";
					paramsToShare.setTitle(titlecharfour);
				} else {
					if (desc != null && !desc.equals(" ") && !desc.equals("")) {
						String desc_v = desc;
						// Descriptions longer than 23 characters are cut to their first 23 and
						// given an ellipsis before the suffix, so a 30-character description
						// yields 23 characters, then "...", then the suffix.
						if (desc_v.length()>23){
							desc_v = desc_v.substring(0,23);
							paramsToShare.setTitle(desc_v+"..."+" | 甜橙");
						} else {
							paramsToShare.setTitle(desc_v+" | 甜橙");
						}
					} else {
						paramsToShare.setTitle("来自甜橙的分享");
					}
				}
			}
		}else if( platform.getName().equals(SinaWeibo.NAME)){
			System.out.println("新浪微博");
			paramsToShare.setTitle("来自甜橙的分享");
			if (title != null && !title.equals(" ") && !title.equals("")) {
				paramsToShare.setText(title);
			} else {
				paramsToShare.setText("来自甜橙的分享");
			}
			// Reads back the text just set, so the link is appended to whichever of the title or
			// the fallback was chosen.
			String titlecharfour = paramsToShare.getText();
			paramsToShare.setText(titlecharfour + "  详情:" + url);
		}else if( platform.getName().equals(QQ.NAME)){
			System.out.println("QQ平台");
			paramsToShare.setTitle("来自甜橙的分享");
			if (title != null && !title.equals(" ") && !title.equals("")) {
				paramsToShare.setText(title);
			} else {
				// A description that is blank but not null is still used here, cut to 25
				// characters; a null description sets no text at all.
				if (desc != null) {
					String desc_q = desc;
					if (desc_q.length()>25){
						desc_q = desc_q.substring(0,25);
						paramsToShare.setText(desc_q+"...");
					} else {
						paramsToShare.setText(desc_q);
					}
				}
			}
		}else{
			System.out.println("Q");
			paramsToShare.setTitle("来自甜橙的分享");
			if (title != null && !title.equals(" ") && !title.equals("")) {
				paramsToShare.setText(title);
			} else {
				if (desc != null) {
					String desc_q = desc;
					if (desc_q.length()>25){
						desc_q = desc_q.substring(0,25);
						paramsToShare.setText(desc_q+"...");
					} else {
						paramsToShare.setText(desc_q);
					}
				}
			}
		}
	}
	
	
}
