/*
 * Keeps a single manager whose public fields (activity, listener, handler, order id, charge
 * parameters) are the state shared with the task listeners for the current flow. Each entry point
 * checks its inputs and sets the static `PayRequestBuilder.userId`. It then builds an XML request
 * and sends it to `serverUrl` through `HttpsUtils`, with a listener that reports back through
 * `ApkplugCallBack`, `close` or the query callbacks. Consume payments first need an authorization
 * record less than 14 days old, kept in `SharedPreferences`; otherwise `AuthorizationActivity` is
 * launched instead. Charges either go straight to the server (`tcPayNoInterface`, finished by
 * `dealResult`) or open `TCPayActivity` (`tcPayWithInterface`).
 */
package com.ralsadex.tcpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcpay.data.BalanceEntity;
import com.ralsadex.tcpay.data.ChargeListEntity;
import com.ralsadex.tcpay.data.Goods;
import com.ralsadex.tcpay.data.PayOrder;
import com.ralsadex.tcpay.data.TCPayResult;
import com.ralsadex.tcpay.data.xml.PayRequestBuilder;
import com.ralsadex.tcpay.https.HttpsUtils;
import com.ralsadex.tcpay.listener.BalanceQueryListener;
import com.ralsadex.tcpay.listener.CPCallBackListener;
import com.ralsadex.tcpay.listener.ChargeListQueryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apkplug.Bundle.ApkplugOSGIService;
import org.apkplug.Bundle.OSGIServiceAgent;
import org.osgi.framework.BundleContext;

import com.plugin.core.FrameworkManager;

public class TCPayManager {  
	
	private PayOrder payEntity;
	
	/**
	 * Tracks which URL `switchUrl` last chose; the field starts at the production value.
	 */
	public static boolean isProdServer = true;
	
	/**
	 * `ApkplugCallBack` forwards events only while this is false, so with the default true it does
	 * nothing.
	 */
	public static boolean apkplugReady = true;
	
	/**
	 * This class sets it but never clears it; while it is true, `tcPay` sends nothing and
	 * `tcPayWithInterface` returns at once.
	 */
	public static boolean authorizationPending = false;

	/**
	 * `payerId`, `appId` and `cpKey` are saved by `tcPayNoInterface` and read back by `dealResult`
	 * for the charge report; `payerId` holds the charge reason.
	 */
	public String payerId;

	public String appId;

	
	public String serverUrl = "https://pay.example:443/AccountInvoker/ac.tdo";
	
	public Activity activity = null;
	
	public CPCallBackListener callbackListener = null;
	
	public TCPayResult result = null;
		
	/**
	 * Only `dealResult` changes this; it is passed as the reported charge result.
	 */
	public String status = "FAIL";
	
	/**
	 * Set by `NoInterfaceTaskListener` from a successful charge response.
	 */
	public String orderId = "";

	public String cpKey = "";
	
	/**
	 * Handed to `SDK_PayClass` by `NoInterfaceTaskListener`; this class never assigns it.
	 */
	public Handler handler;

	private static TCPayManager instance;

	/**
	 * The one manager that the plug-in's screens and the WeChat pay callback share.
	 */
	public static synchronized TCPayManager getInstance() {
		// Lazy creation under the class lock, so concurrent first calls get the same instance.
		if (instance == null) {
			instance = new TCPayManager();
		}
		return instance;
	}
	
	/**
	 * Turns an event into a String map and sends it to the OSGi service matching
	 * `serviceName=tianchengCallback`, as code 2 with the map as the only argument.
	 */
	public void ApkplugCallBack(String action, String result, String msg, 
			String ORDERID,TCPayResult payResult) {

		if (!apkplugReady) {

			if(action!= null && action .equals("str_tcpay") ){
				 // A `str_tcpay` ERROR also finishes the current activity, but only when it is
				 // `PlugIntoActivity`.
				 if(result != null && result.equals("ERROR") )if (activity != null) if("com.ralsadex.tcpay.PlugIntoActivity".equals(activity.getClass().getName())){
				 Log.e("PayLog", "*****************fkejkofkeokfo" );
				 activity.finish();
				 }
			 }
			
			BundleContext context = FrameworkManager.getInstance().getBundleContext();

			// A null message becomes a single space, so `MSG` is never null in the map.
			if (msg == null) {
				msg = " ";
			}
			
			Map<String, String> map = new HashMap<String, String>();
			if(action!= null && action .equals("str_TCcharge") ){
				map.put("str_attion_action", "str_TCcharge");	
				// "OK:A1" gives `str_TCcharge`=OK and `ORDERID`=A1; a plain "ERROR" is stored
				// whole with no `ORDERID` entry.
				String[] message = result.split(":");	
				if(message.length > 1){
					map.put("str_TCcharge", message[0]);	
					map.put("ORDERID", message[1]);
					System.out.println("str_TCcharge =="+message[0]);
					System.out.println("ORDERID=="+message[1]);
				}else{
					map.put("str_TCcharge", result);	
				}				
				map.put("MSG", msg);				
			}
			else if(action!= null && action .equals("balance") ){
				map.put("str_attion_action", "balance");	
				map.put("balance", result);
				map.put("MSG", msg);

			}else
				if ( action!= null && action .equals("str_tcpay") ){
					map.put("str_attion_action", "str_tcpay");	
					map.put("str_tcpay", result);
					map.put("MSG", msg);
					if (ORDERID!= null){
						map.put("ORDERID", ORDERID);
					}else{
						// Missing order ids and results are sent as " " rather than left out.
						map.put("ORDERID", " ");
					}
					if(payResult!= null){
						System.out.println("getCpOrderChecksum=="+payResult.getCpOrderChecksum());
						map.put("CPORDERID",payResult.getCpOrderChecksum());
					}else{
						map.put("CPORDERID"," ");
					}
			}



	    // A new agent is made on each call; an action matching none of the three branches still
	    // sends an empty map. Exceptions from lookup or delivery are only printed.
	    serviceAgent = new OSGIServiceAgent(context,
				ApkplugOSGIService.class,
				"(serviceName=tianchengCallback)",
				OSGIServiceAgent.real_time);
		try {
			 ApkplugOSGIService callback = (ApkplugOSGIService) serviceAgent
						.getService();
			 callback.ApkplugOSGIService(context, "tianchengCallback", 2, new Object[] { map });
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		}

	}
	
	OSGIServiceAgent serviceAgent = null;
	
	public void close(){
		 // Only `TCPayActivity` is finished; any other activity stays open.
		 if (activity != null) if("com.ralsadex.tcpay.TCPayActivity".equals(activity.getClass().getName())){
			 Log.e("PayLog", "*****************fkejkofkeokfo" );
			 activity.finish();
		 }
	}
	
	/**
	 * Expects `msg.obj` to be a String map with `PAYSTATE`. "0" and "2" mean success
	 * ("OK:<orderId>", status 0) and "1" means failure ("ERROR:<orderId>", status 1), and each of
	 * these is also reported to the server. Any other state reaches the listener with a new
	 * result's default status and no event.
	 */
	public void dealResult(Message msg){
	    TCPayResult result = new TCPayResult();			    
	    result.setOrderid(orderId);
		Map<String, String> map = (Map) msg.obj;
		Log.e("PayLog", "********************handler is calledddd*********" );
		if (map != null) {

			
			// `toString()` lets a non-String value in the raw map be compared as text.
			String state=  map.get("PAYSTATE").toString()+"";
			if (TextUtils.equals(state, "0")) {
				String ret = "OK:" + orderId;
				status = "SUCCESS";
				result.setStatus(0);
				ApkplugCallBack("str_TCcharge", ret, "充值成功", null, null);
			}
			else if (TextUtils.equals(state, "2")) {
				String ret = "OK:" + orderId;
				status = "SUCCESS";
				result.setStatus(0);
				ApkplugCallBack("str_TCcharge", ret, "充值成功", null, null);
			} else
				if (TextUtils.equals(state, "1")) {
					status = "FAIL";
					result.setStatus(1);
					ApkplugCallBack("str_TCcharge", "ERROR:" + orderId,
							"充值SDK出错", null, null);
				} 
				   // This report runs only for a recognised PAYSTATE, so it never sends a status
				   // left over from an earlier flow.
				   if (TextUtils.equals(state, "0") || TextUtils.equals(state, "1")
						   || TextUtils.equals(state, "2")) {
				   // `userId` is the static value from the most recent entry point, since every
				   // request overwrites it.
				   tcReportChargeResult(activity, com.ralsadex.tcpay.data.PayRequestBuilder.userId,
							cpKey, appId, payerId, orderId, status);
				   }
			
			Log.e("PayLog", "*****************dfdsafadfkejkofkeokfo" );
			if(callbackListener != null ){			
			callbackListener.onPostExecute(result);
			}
		} else {
			Log.e("PayLog", "********************map is null*********" );
		}
		Log.e("PayLog", "********************handler is called end*********" );
		
	
	}
	
	
	public PayOrder getPayEntity() {
		return payEntity;
	}	
	

	/**
	 * 0 测试 1 正式
	 */
	public void switchUrl(int flag){
		// Only 0 selects the test server; any other value selects production.
		if(flag == 0){
			serverUrl = "https://test.pay.example:443/AccountInvoker/ac.tdo";
			isProdServer = false;
		}else{
			serverUrl = "https://pay.example:443/AccountInvoker/ac.tdo";	
			isProdServer = true;
		}
	}
	
	/**
	 * 构建支付订单并发起支付
	 */
	public void tcPay(Activity context, String partnerId,
					  String orderId, String productName, String amount, String payType, String returnUrl,
					  String extra, String goodsId,String goodsType,String goodsName,int count,String price,
					  String notifyUrl, String signature, CPCallBackListener listener) {	
		
		System.out.println("tcPay===111");
		
		// With no activity, the listener gets status 1 and no event is sent.
		if(context == null){
			TCPayResult payResult = new TCPayResult();
			payResult.setStatus(1);
			if (listener != null) {
				listener.onPostExecute(payResult);
			}
			return;
		}
		// Stored first so that `ApkplugCallBack` and `close()` can finish this activity later.
		activity = context;
	
		System.out.println("tcPay===222");
		
		com.ralsadex.tcpay.data.PayRequestBuilder.initialize(context);		
		// `userId` is static and shared by every entry point, so the last request to set it wins.
		com.ralsadex.tcpay.data.PayRequestBuilder.userId = partnerId;
		
		payEntity = new PayOrder();
		payEntity.setPartnerId(partnerId);
		payEntity.setOrderId(orderId);
		payEntity.setProductName(productName);		
		payEntity.setAmount(amount);
		payEntity.setNotifyUrl(notifyUrl);
		payEntity.setSignature(signature);
		payEntity.setExtra(extra);
		payEntity.setPayType(payType);
		payEntity.setReturnUrl(returnUrl);
		
		Goods goods = new Goods();
		goods.setId(goodsId);
		goods.setType(goodsType);
		goods.setName(goodsName);
		goods.setCount(count);
		goods.setPrice(price);
		goods.setMoney(extra);
		
		// The quick list always holds exactly this one goods entry.
		payEntity.setQuickList(new ArrayList<Goods>());
		payEntity.getQuickList().add(goods);
		payEntity.setCallBackListener(listener);
		tcPay(context, payEntity);
	}
	
	/**
	 * 已包含鉴权 
	 */
	 public synchronized void tcPay(Context context, PayOrder order) {
		
			System.out.println("tcPay===333");
			
			// Missing context, order or partner id gives status 1 to the order's listener plus a
			// `str_tcpay` ERROR event.
			if(context == null || order == null || order.getPartnerId() == null){				
							
				TCPayResult payResult = new TCPayResult();
				payResult.setStatus(1);
				if(order!= null &&  order.getCallBackListener() != null){					
				order.getCallBackListener().onPostExecute(payResult);
				}
				ApkplugCallBack("str_tcpay", 
						"ERROR", "交易失败", null, null);
				return;
			}
			
			System.out.println("tcPay===444");
			
			// If an authorization is pending or the check fails, the call returns without any
			// callback; the check may have launched `AuthorizationActivity` instead.
			if(authorizationPending==false && checkAuthorization(context,order.getPartnerId())){
				System.out.println("tcPay===555");
				HttpsUtils.getInstance(context)
						.runHttpsRequestWithHttpsURLConnection(
								serverUrl,
								PayRequestBuilder.buildConsumeRequest(order),
								new PayTaskListener(this,order,context));
			} 
			
		}
	
	
	private synchronized boolean checkAuthorization(Context context,  String uid) {	
		
		boolean isAuthorized = false;
		 SharedPreferences preferences = context.getSharedPreferences("AUTHORIZATION_LIST",  Context.MODE_PRIVATE);
		 String tmpuid = preferences.getString("AUTHORIZATION_UID", "");
 		 long time = preferences.getLong("AUTHORIZATION_TIME", 0);
 		 
 		System.out.println("time==="+time+"   tmpuid=="+tmpuid+"  uid=="+uid+"   limit=="+(time < System.currentTimeMillis()-1209600000L));
 		 
 		 // 授权记录在14天内有效
 		 if(TextUtils.isEmpty(tmpuid) || ( tmpuid != null &&  tmpuid.equals(uid) ==false) || time == 0 || (time != 0 && time < System.currentTimeMillis()-1209600000L)){			
			
			// Set before launching, so later `tcPay` and `tcPayWithInterface` calls stop while the
			// screen is up.
			authorizationPending  = true;			
			Intent intent = new Intent(context, AuthorizationActivity.class);
			// Needed because the context may not be an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("UID", uid);
			context.startActivity(intent);			
		}else{
			isAuthorized = true;
		}		 
		  
		return isAuthorized;
		
	}
	 
	 
	/**
	 * Saves the listener, activity and charge parameters on the singleton, where
	 * `NoInterfaceTaskListener` and `dealResult` read them; a second call before the first
	 * finishes overwrites them.
	 */
	public synchronized void tcPayNoInterface(final Activity context, String uid,
			String tcsdk_key, String tcsdk_id, String chargeReason,
			String orderid, String charge, String returnurl, String extra, final CPCallBackListener linstener) {
		if(context == null || uid == null){
			if(linstener!= null){
			TCPayResult payResult = new TCPayResult();
			payResult.setStatus(1);
			linstener.onPostExecute(payResult);
			}
			return;
		}

		result = new TCPayResult();
		callbackListener = linstener;
		activity = context;
		this.payerId = chargeReason;
		this.appId = tcsdk_id;
		this.cpKey = tcsdk_key;

		com.ralsadex.tcpay.data.PayRequestBuilder.initialize(context);
		com.ralsadex.tcpay.data.PayRequestBuilder.userId = uid;	
		String xml = PayRequestBuilder.buildChargeRequest(chargeReason, tcsdk_id,
				tcsdk_key, orderid, extra ,
				returnurl,charge);
		HttpsUtils.getInstance(context)
		.runHttpsRequestWithHttpsURLConnection(serverUrl, xml,
				new NoInterfaceTaskListener(this));
	}	
	


	  public synchronized void tcPayWithInterface(Context context, String uid, String token,String tcsdk_key,String tcsdk_id, String chargeReason ,
					  CPCallBackListener linstener) {		
		// Also set by `checkAuthorization`, so an open authorization screen blocks this flow too.
		if(authorizationPending==true){
			Log.e("PayLog", "*************return*******" );
			return;
		}
		if(context == null || uid == null){
			if(linstener != null){
				TCPayResult payResult = new TCPayResult();
				payResult.setStatus(1);
				linstener.onPostExecute(payResult);
			}
			return;
		}
		// Set before `TCPayActivity` starts, so repeated calls cannot open it twice.
		authorizationPending = true;
		callbackListener = linstener;
		Intent i = new Intent();
		Bundle b = new Bundle();
	    b.putString("uid", uid);
	    b.putString("token", token);
	    b.putString("tcsdk_key", tcsdk_key);
	    b.putString("tcsdk_id", tcsdk_id);
	    b.putString("chargereason", chargeReason);
		i.putExtras(b);
		i.setClass(context, TCPayActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
	

	/**
	 * 充值列表查询
	 */
	public synchronized void tcQueryChargeList(Context context, String uid,String tcsdk_key,String tcUserId, String chargeReason, int currentPage, String pageSize,
			final ChargeListQueryListener listener){
				
		// Created first so the invalid-input path can report status 1 on it.
		ChargeListEntity entity  = new ChargeListEntity();	
		
		if(context  ==null || uid == null){
			if(listener != null){		
				entity.setStatus(1);
				listener.onChargeListQueryResult(entity);
			}
			return;
		}

		com.ralsadex.tcpay.data.PayRequestBuilder.initialize(context);
		com.ralsadex.tcpay.data.PayRequestBuilder.userId = uid;		
		String xml = PayRequestBuilder.buildQueryChargeListRequest(chargeReason,tcUserId,tcsdk_key,currentPage,pageSize);
					
		HttpsUtils.getInstance(context)
				.runHttpsRequestWithHttpsURLConnection(serverUrl, xml,
						new ChargeListQueryTaskListener(this,listener,entity));
	}
	


	/**
	 * 账户查询
	 */
	 public synchronized void tcQueryInterface(Context context, String uid,String tcsdk_key,  String tcsdk_id, String chargeReason,BalanceQueryListener listener){
		
		if(context ==null || uid == null){
			if(listener != null){
				BalanceEntity entity = new BalanceEntity();
				entity.setStatus(1);
				listener.onQueryResult(entity);
			}
			return;
		}
		com.ralsadex.tcpay.data.PayRequestBuilder.initialize(context);
		com.ralsadex.tcpay.data.PayRequestBuilder.userId = uid;
		
		// Handed to `BalanceQueryTaskListener`, which fills it from the response.
		BalanceEntity entity = new BalanceEntity();
		
		String xml = PayRequestBuilder.buildQueryAccountRequest(chargeReason, tcsdk_id, tcsdk_key);		
		HttpsUtils.getInstance(context)
				.runHttpsRequestWithHttpsURLConnection(serverUrl, xml,
						new BalanceQueryTaskListener(this,listener,entity,context));
	}

	/**
	 * 上报充值结果
	 */
	 public synchronized void tcReportChargeResult(Context context, String uid,String tcsdk_key,String tcsdk_id,String chargeReason, String order,String status){
		com.ralsadex.tcpay.data.PayRequestBuilder.initialize(context);
		com.ralsadex.tcpay.data.PayRequestBuilder.userId = uid;
		
		// Used by `dealResult` with the saved `payerId`, `appId` and `cpKey`; `CloseTaskListener`
		// handles the reply.
		String xml = PayRequestBuilder.buildChargeReportRequest(chargeReason, tcsdk_id, tcsdk_key, order, status);
		
		HttpsUtils.getInstance(context)
				.runHttpsRequestWithHttpsURLConnection(serverUrl, xml,
						new CloseTaskListener(this));
	}
	
}
