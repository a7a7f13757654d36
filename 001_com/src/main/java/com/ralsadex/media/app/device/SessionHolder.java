/*
 * Collects device, SIM, network, screen, version and channel details into public static fields and
 * turns them into one atom XML element, much like DeviceInfoLegacy, while also managing the user
 * id. The user id is kept in preferences under "user_id" through setUserId and getUserId, which
 * need the Context that initialize stores; initUserId fills the static userId from that key or,
 * when it is blank, from stored login keys. buildAtomXml re-runs initUserId while userId is blank
 * and initialize while imei is blank, so building an atom can refresh state as a side effect. Each
 * gathering step prints and swallows its own exceptions.
 */
package com.ralsadex.media.app.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.util.AreaRegistry;
import com.ralsadex.media.app.util.NetworkUtil;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.SessionUtil;
import com.ralsadex.media.app.util.StringUtil;

public class SessionHolder {
    public static int screenWidth;
    
    public static int screenHeight;
    

    /**
     * Text fields start as a single space, the blank that buildAtomXml checks for userId and imei.
     */
    public static String appLabel = " ";


    public static String packageName = " ";


    public static String extraInfo = " ";
  
    public static String channelId = " ";

 
    public static String macAddress = " ";

 
    public static String versionName = " ";


    /**
     * Stays "1" until initialize replaces it with the version code from AreaRegistry.
     */
    public static String versionCode = "1";


    public static String userId = " ";

    
    public static String imei = " ";


    public static String imsi = " ";


    public static String phoneNumber = " ";

  
    public static String deviceModel = " ";


    public static String extraValue = " ";


    public static String connectionType = " ";


    public static String operatorName = " ";


    public static String networkTypeName = " ";


    public static String osVersion = " ";

 
    public static String screenSize = " ";


    /**
     * Sent as the platform tag; no method here changes it.
     */
    public static String platform = "A";

    public static String cellId = " ";


    public static String locationAreaCode = " ";

    public static String mobileCountryCode = " ";


    public static String mobileNetworkCode = " ";


    public static String longitude = " ";


    public static String latitude = " ";


    public static String gpsExtra = " ";


    public static String reservedFlag = " ";

    /** 最近一次应答的 sequenceid */
    public static String sequenceId = " ";

   
    /**
     * Set only by initialize and read by setUserId and getUserId for preference access, so those
     * two depend on initialize having run.
     */
    private static Context appContext;
    
    public static void initialize(Context context) {
		appContext = context;
		try {
			appLabel = " ";
			packageName = context.getPackageName();
			extraInfo = " ";
            // A missing or empty channel from the APK falls back to "1".
            channelId = ApiConstants.readChannelFromApk(context, "channelKey");
			if (channelId == null || channelId.equals("")){
				channelId = "1";
			}
			
			// The user id is resolved before the telephony calls, so a telephony failure later in
			// this block does not skip it.
			initUserId();

			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// If any call below throws, the catch skips the rest of this block, but model,
			// connection type, screen, version, locating and MAC still run afterwards.
			imei = telephonyManager.getDeviceId() == null ? " " : telephonyManager.getDeviceId();
			imsi = telephonyManager.getSubscriberId() == null ? " " : telephonyManager.getSubscriberId();
			phoneNumber = telephonyManager.getLine1Number() == null || telephonyManager.getLine1Number().equals("") ? " " : telephonyManager.getLine1Number();

			operatorName = telephonyManager.getNetworkOperatorName() == null ? " " : telephonyManager.getNetworkOperatorName();
			networkTypeName = getNetworkTypeName(telephonyManager.getNetworkType());

			// No cell location is ever obtained, so cell id and area code stay blank
			GsmCellLocation gsmCellLocation = null;
			if (gsmCellLocation == null) {
				cellId = " ";
				locationAreaCode = " ";
			} else {
				cellId = gsmCellLocation.getCid() == -1 ? " " : String.valueOf(gsmCellLocation.getCid());
				locationAreaCode = gsmCellLocation.getLac() == -1 ? " " : String.valueOf(gsmCellLocation.getLac());
			}
			
			// Operator code is MCC (first three digits) followed by MNC
			String operator=String.valueOf(telephonyManager.getNetworkOperator());
			if (operator==null||operator.trim().equals("")) {
				mobileCountryCode = " ";
				mobileNetworkCode =" ";
			} else {
				// For example, "31026" gives "310" and "26"; an operator string shorter than three
				// characters throws here and is absorbed by the catch.
				mobileCountryCode = operator.substring(0, 3);
				mobileNetworkCode =operator.substring(3);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		deviceModel = Build.MODEL;
		connectionType = NetworkUtil.getNetworkType(context).equals("wifi") ? "W" : "G";
		osVersion = Build.VERSION.RELEASE;

		// With a non-Activity context the cast fails and screenSize is rebuilt from the previous
		// width and height, "0*0" on a first run.
		try {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			screenSize = dm.widthPixels + "*" + dm.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
			screenSize = screenWidth + "*" + screenHeight;
		}
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		SessionUtil.locate(context);
		macAddress = getMacAddress(context);
		
    	// These values overwrite the versionName read from PackageInfo above.
    	versionCode = AreaRegistry.getVersionCode(context);
    	versionName = AreaRegistry.getVersionName(context);

	}
    
    /**
     * Only a non-null id other than " " is saved to preferences; the static userId field is not
     * touched here.
     */
    public static void setUserId(String uid) {
    	System.err.println("=====\u6dc7\u6fc6\u74e8\u9352\u768ap\u6d93\ue160\u6b91uid:"+uid);
        if(null!=uid&&!uid.equals(" ")){
            PrefUtil.saveString(appContext, "user_id", uid);
        }
    }

    /**
     * Reads the stored id with " " as the default when none is saved.
     */
    public static String getUserId() {
    	System.err.println("=====\u8930\u64b3\u58a0\u6dc7\u6fc6\u74e8\u9428\u5248id:"+PrefUtil.getString(appContext, "user_id", " "));
        return PrefUtil.getString(appContext, "user_id", " ");
    }
    
    /**
     * Builds one atom element from the current static fields. Device model and operator name are
     * XML-escaped; other values are appended without XML escaping.
     */
    public static String buildAtomXml(String sequenceId, String action) {
        StringBuffer xml = new StringBuffer();
        xml.append("<atom>");
        xml.append("<sequenceid>").append(sequenceId).append("</sequenceid>");
        xml.append("<version>").append(versionName).append("</version>");
        xml.append("<pkg>").append(packageName).append("</pkg>");
        xml.append("<vcode>").append(versionCode).append("</vcode>");   
        // A blank userId is resolved from preferences before it is written, so the uid tag
        // reflects any id saved since the last call.
        if(userId==null||userId.equals(" ")){
        	initUserId();
        }
        xml.append("<uid>").append(userId).append("</uid>");
        // initialize is given the application context, which is not an Activity, so screen values
        // keep their earlier contents; it also calls initUserId again.
        if (imei == null || imei.equals(" ")) {
			initialize(MyApplication.getInstance().getApplicationContext());
		}
        xml.append("<imei>").append(imei).append("</imei>");
        xml.append("<imsi>").append(imsi).append("</imsi>");
        xml.append("<phone>").append(phoneNumber).append("</phone>");
        xml.append("<ua>").append(StringUtil.escapeXml(deviceModel)).append("</ua>");
        xml.append("<platform>").append(platform).append("</platform>");
        xml.append("<channelid>").append(channelId).append("</channelid>");  
        xml.append("<smsce>").append(connectionType).append("</smsce>");
        if (StringUtil.trimToNull(operatorName)==null) {
        	xml.append("<serid>").append(" ").append("</serid>");
		}else 
			xml.append("<serid>").append(StringUtil.escapeXml(StringUtil.trimToNull(operatorName))).append("</serid>");
        xml.append("<mac>").append(macAddress).append("</mac>");
        xml.append("<sysvs>").append(osVersion).append("</sysvs>");
        xml.append("<screen>").append(screenSize).append("</screen>");  
        // Cell values are not escaped, and cellid and lacode carry the blank " " because no cell
        // location is read.
        xml.append(buildCellXml());
        xml.append(buildGpsXml());
        xml.append("<act>").append(action).append("</act>");
        xml.append("</atom>");      
        return xml.toString();
    }
    
    private static String buildCellXml() {
    	StringBuffer xml = new StringBuffer();
    	xml.append("<cell>");
    	xml.append("<cellid>").append(cellId).append("</cellid>");
        xml.append("<lacode>").append(locationAreaCode).append("</lacode>");
        xml.append("<mcode>").append(mobileCountryCode).append("</mcode>");
        if (mobileNetworkCode==null) {
        	xml.append("<ncode>").append(" ").append("</ncode>");
		}else
			xml.append("<ncode>").append(mobileNetworkCode).append("</ncode>");
    	xml.append("</cell>");
    	return xml.toString();
    }
    
    /**
     * An empty or null coordinate is written as a single space; otherwise the stored value is
     * appended as is.
     */
    private static String buildGpsXml() {
    	StringBuffer xml = new StringBuffer();
    	xml.append("<gps>");
    	if ("".equals(longitude)||longitude==null) {
    		xml.append("<lng>").append(" ").append("</lng>");
		}else
			xml.append("<lng>").append(longitude).append("</lng>");
    	if ("".equals(latitude)||latitude==null) {
    		xml.append("<lat>").append(" ").append("</lat>");
		}else
    		xml.append("<lat>").append(latitude).append("</lat>");
    	xml.append("</gps>");
    	return xml.toString();
    }
    
    /**
     * For example, "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; twelve zeros are returned when
     * there is no manager or connection info, when the address is empty, or when a call throws.
     */
    public static String getMacAddress(Context context) {
		String macAddressStr = "000000000000";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				if (!TextUtils.isEmpty(wifiInfo.getMacAddress())) {
					macAddressStr = wifiInfo.getMacAddress().replace(":", "");
				}
			} else {
				macAddressStr = "000000000000";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return macAddressStr;
	}

	/**
	 * Unlisted codes, including unknown and LTE, map to a single space.
	 */
	private static String getNetworkTypeName(int code) {
		String name = " ";
		switch (code) {
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			name = " ";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			name = "GPRS";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			name = "EDGE";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			name = "UMTS";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			name = "CDMA";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			name = "EVDO_0";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			name = "EVDO_A";
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			name = "1xRTT";
			break;
		default:
			break;
		}
		return name;
	}
	
	// Falls back to the stored login or anonymous user id when no uid is saved yet
	private static void initUserId(){
		// The saved "user_id" preference takes precedence, and the login keys are consulted only
		// while it is blank.
		userId = getUserId();
		if (null==userId||userId.equals(" ")) {
			// As a side effect, the application's debugMode is overwritten with the stored
			// login-complete flag, which selects the key read below.
			MyApplication.getInstance().debugMode=PrefUtil.getBoolean(
					MyApplication.getInstance().getApplicationContext(),
					"is_complete_user_login_flag", false);
			if(!MyApplication.getInstance().debugMode){
				userId = PrefUtil.getString(
						MyApplication.getInstance().getApplicationContext(),
						"is_complete_user_id", " ");
			}else{
				userId = PrefUtil.getString(
						MyApplication.getInstance().getApplicationContext(),
						"is_complete_user_id_login", " ");
				// In the logged-in branch the stored login token is also copied into
				// ApiConstants.appVersion.
				ApiConstants.appVersion=PrefUtil.getString(
						MyApplication.getInstance().getApplicationContext(),
						"is_complete_user_login_token", " ");
			}	
			// setUserId ignores " ", so an id that is still blank is not saved and this lookup
			// repeats on the next call.
			setUserId(userId);
		}
	}
    
}
