package com.ralsadex.media.app.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.ApiClient;
import com.ralsadex.media.app.device.SessionHolder;

/**
 * 保存和恢复登录帐号（ApiConstants.apiClient），以及定位
 */
public class SessionUtil {

	/**
	 * 从设置中恢复上次保存的帐号，没有保存时为匿名（loginType 0）
	 */
	public static void loadSession(Context context) {
		ApiClient client = new ApiClient();
		client.loginType = PrefUtil.getInt(context, "account_login_type", 0);
		client.userType = PrefUtil.getInt(context, "account_user_type", 0);
		client.userName = PrefUtil.getString(context, "account_user_name", null);
		client.password = PrefUtil.getString(context, "account_password", null);
		client.phone = PrefUtil.getString(context, "account_phone", null);
		client.trdFrom = PrefUtil.getString(context, "account_trd_from", null);
		client.trdUserName = PrefUtil.getString(context, "account_trd_user_name", null);
		client.trdUserPwd = PrefUtil.getString(context, "account_trd_user_pwd", null);
		client.trdUserToken = PrefUtil.getString(context, "account_trd_user_token", null);
		client.trdUserIcon = PrefUtil.getString(context, "account_trd_user_icon", null);
		// 第三方登录页保存的是平台、平台用户id、平台昵称和头像（trd*），启动页登录用的是下面四项。
		// 登录页发送 trdUserName@trdUserPwd@trdUserToken，启动页发送 nickName@openId@headImgUrl：
		// 前两项按位置对应，同一个帐号两处相同；启动页的第三项是头像地址（默认取 trdUserIcon）
		client.thirdPartyType = PrefUtil.getString(context, "account_third_party_type", client.trdFrom);
		client.openId = PrefUtil.getString(context, "account_open_id", client.trdUserPwd);
		client.nickName = PrefUtil.getString(context, "account_nick_name", client.trdUserName);
		client.headImgUrl = PrefUtil.getString(context, "account_head_img_url", client.trdUserIcon);
		ApiConstants.apiClient = client;
	}

	public static void saveSession(Context context) {
		ApiClient client = ApiConstants.apiClient;
		if (client == null) {
			client = new ApiClient();
		}
		PrefUtil.saveInt(context, "account_login_type", client.loginType);
		PrefUtil.saveInt(context, "account_user_type", client.userType);
		PrefUtil.saveString(context, "account_user_name", client.userName);
		PrefUtil.saveString(context, "account_password", client.password);
		PrefUtil.saveString(context, "account_phone", client.phone);
		PrefUtil.saveString(context, "account_trd_from", client.trdFrom);
		PrefUtil.saveString(context, "account_third_party_type", client.thirdPartyType);
		PrefUtil.saveString(context, "account_nick_name", client.nickName);
		PrefUtil.saveString(context, "account_open_id", client.openId);
		PrefUtil.saveString(context, "account_head_img_url", client.headImgUrl);
		PrefUtil.saveString(context, "account_trd_user_name", client.trdUserName);
		PrefUtil.saveString(context, "account_trd_user_pwd", client.trdUserPwd);
		PrefUtil.saveString(context, "account_trd_user_token", client.trdUserToken);
		PrefUtil.saveString(context, "account_trd_user_icon", client.trdUserIcon);
	}

	/**
	 * 退出登录：回到匿名帐号，并删除保存的帐号
	 */
	public static void clearSession(Context context) {
		ApiConstants.apiClient = new ApiClient();
		saveSession(context);
	}

	/**
	 * 取最近一次的位置写入 SessionHolder.longitude/latitude，没有权限或没有位置时保持不变
	 */
	public static void locate(Context context) {
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (manager == null) {
				return;
			}
			Location location = null;
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null && (location == null || last.getTime() > location.getTime())) {
					location = last;
				}
			}
			if (location != null) {
				SessionHolder.longitude = String.valueOf(location.getLongitude());
				SessionHolder.latitude = String.valueOf(location.getLatitude());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
