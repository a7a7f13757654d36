package com.ralsadex.media.app.net;

import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;

public class UrlHelper {

	public static void request(String url, String type, String content, final DialogResultListener callback) {
		RequestManager.getInstance().request(url, ParamBuilder.buildRequestParams(url, type, content), new RequestCallbackAdapter(callback));
	}
	
	public static String getUrl(AttentionItem item){
		MediaType mediaType = item.getMediaType();
		String url = null;
		switch (mediaType) {
		case VIDEO:
			url = item.getVideo().getUrl();
			break;
		case VIDEOAUTHOR:
			url = item.getVideoAuthor().getUrl();
			break;
		case LIVE:
			url = item.getLive().getUrl();
			break;
		default:
			break;
		}
		return url;
	}
	
	public static String getAlternateUrl(AttentionItem item){
		MediaType mediaType = item.getMediaType();
		String alternateUrl = null;
		switch (mediaType) {
		case VIDEOAUTHOR:
			alternateUrl = item.getVideoAuthor().getAlternateUrl();
			break;
		default:
			break;
		}
		return alternateUrl;
	}
	
	
	public static String getAlternateToken(AttentionItem item){
		MediaType mediaType = item.getMediaType();
		String alternateToken = null;
		switch (mediaType) {
		case VIDEOAUTHOR:
			alternateToken = item.getVideoAuthor().getAlternateToken();
			break;
		default:
			break;
		}
		return alternateToken;
	}
	
	public static int getAlternateCount(AttentionItem item){
		MediaType mediaType = item.getMediaType();
		int alternateCount = 0;
		switch (mediaType) {
		case VIDEOAUTHOR:
			alternateCount = item.getVideoAuthor().getAlternateCount();
			break;
		default:
			break;
		}
		return alternateCount;
	}
}
