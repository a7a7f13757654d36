/*
 * Static helpers that send a request through RequestManager and pick display fields out of an
 * AttentionItem by its media type.
 */
package com.ralsadex.media.app.net;

import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;

public class UrlHelper {

	/**
	 * The parameters are built from url, type and content, and the adapter turns the raw reply
	 * into RequestListener calls.
	 */
	public static void request(String url, String type, String content, final RequestListener callback) {
		RequestManager.getInstance().openUrl(url, ParamBuilder.buildRequestParams(url, type, content), new RequestCallbackAdapter(callback));
	}
	
	/**
	 * VIDEO, VIDEOAUTHOR and LIVE map to the id of the video, author or live entry; other types
	 * give null, and a null media type throws from the switch.
	 */
	public static String getUrl(AttentionItem item){
		MediaType mediaType = item.getMediaType();
		String url = null;
		switch (mediaType) {
		case VIDEO:
			url = item.getVideo().getId();
			break;
		case VIDEOAUTHOR:
			url = item.getAuthor().getId();
			break;
		case LIVE:
			url = item.getLive().getId();
			break;
		default:
			break;
		}
		return url;
	}
	
	/**
	 * Only VIDEOAUTHOR yields a value here and in the two methods below, namely the author's icon,
	 * name and level icon; other types give null or 0.
	 */
	public static String getAlternateUrl(AttentionItem item){
		MediaType mediaType = item.getMediaType();
		String alternateUrl = null;
		switch (mediaType) {
		case VIDEOAUTHOR:
			alternateUrl = item.getAuthor().getIcon();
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
			alternateToken = item.getAuthor().getName();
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
			alternateCount = item.getAuthor().getLevelIcon();
			break;
		default:
			break;
		}
		return alternateCount;
	}
}
