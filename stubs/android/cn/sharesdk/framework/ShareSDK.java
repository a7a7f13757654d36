package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for the ShareSDK entry class (not served; sharing and sign-in services are not
 * rebuilt). It talks to no network: platforms sign in with a local account and shares complete
 * at once.
 */
public class ShareSDK {

	private static Context context;
	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	public static synchronized void initSDK(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		platforms.clear();
	}

	public static synchronized void stopSDK(Context ctx) {
		platforms.clear();
	}

	/** The platform of that name (SinaWeibo.NAME, QQ.NAME, Wechat.NAME ...), or null. */
	public static synchronized Platform getPlatform(String name) {
		Platform p = platforms.get(name);
		if (p == null && context != null) {
			if (SinaWeibo.NAME.equals(name)) {
				p = new SinaWeibo(context);
			} else if (QQ.NAME.equals(name)) {
				p = new QQ(context);
			} else if (Wechat.NAME.equals(name)) {
				p = new Wechat(context);
			} else if (WechatMoments.NAME.equals(name)) {
				p = new WechatMoments(context);
			} else if (WechatFavorite.NAME.equals(name)) {
				p = new WechatFavorite(context);
			}
			if (p != null) {
				platforms.put(name, p);
			}
		}
		return p;
	}

	/** Whether sign-in pages keep no cookies; there are no sign-in pages here. */
	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
