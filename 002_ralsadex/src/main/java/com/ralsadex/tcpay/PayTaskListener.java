/*
 * Handles the server response to the consume request that `TCPayManager.tcPay(Context, PayOrder)`
 * builds from a `PayOrder`. Every outcome goes to that order's own listener rather than the
 * manager's. `str_tcpay` events carry the order id and, through `ApkplugCallBack`, the CP order
 * checksum from the parsed `TCPayResult`. The ERROR-0001 code is not reported as an outcome.
 * Instead it shows a toast and starts the interface charge flow through `tcPayWithInterface`,
 * using fields of the same order.
 */
package com.ralsadex.tcpay;

import android.content.Context;
import android.widget.Toast;

import com.ralsadex.tcpay.data.ApiResponse;
import com.ralsadex.tcpay.data.PayOrder;
import com.ralsadex.tcpay.data.TCPayResult;
import com.ralsadex.tcpay.data.xml.ResponseParser;
import com.ralsadex.tcpay.https.HttpsUtils.AppTaskListener;

import java.io.InputStream;

class PayTaskListener implements AppTaskListener {	
		
		/**
		 * The order that produced this request; its listener receives each reported outcome, and
		 * its fields feed the recharge started on ERROR-0001.
		 */
		private final PayOrder payEntity;
		private final Context context;
		
		final TCPayManager payManager;
	
		 PayTaskListener( final TCPayManager payManager,  PayOrder payEntity,  Context context){
			this.payManager=payManager;
			this.payEntity = payEntity;
			this.context = context;
		}
		@Override
		public void onNetworkingError() {
			// Status 5 (server connection failed) and status 4 in `onNetworkingFailed` (network
			// error) let the caller tell the two transport failures apart.
			TCPayResult payResult = new TCPayResult();
			payResult.setStatus(5);
			if(payEntity != null && payEntity.getCallBackListener() != null){					
			payEntity.getCallBackListener().onPostExecute(payResult);
			}
			// The fresh result carries no parsed order data, so the event gets whatever order id a
			// new `TCPayResult` holds.
			payManager.ApkplugCallBack("str_tcpay", 
					"ERROR", "服务器连接失败", payResult.getOrderid(), null);
		}

		@Override
		public void onNetworkingFailed() {
			
			TCPayResult payResult = new TCPayResult();
			payResult.setStatus(4);
			if(payEntity != null && payEntity.getCallBackListener() != null){					
			payEntity.getCallBackListener().onPostExecute(payResult);
			}
			payManager.ApkplugCallBack("str_tcpay", 
					"ERROR", "网络异常", payResult.getOrderid(), null);
			
		}

		@Override
		public void onPostExecute(InputStream inputStream) {
			
			System.out.println("tcPay===666"); 
			
			// `parseTCPayResult` fills [0] with the envelope and [1] with the trade result whose
			// code drives the branches below.
			Object[] obj = ResponseParser.parseTCPayResult(inputStream);
			ApiResponse res = (ApiResponse) obj[0];					
			
			//非交易结果类
			if(res == null || res.result== null){
				// With no envelope or result, the method returns without any event or listener
				// call.
				return;
			}					
					
			//交易结果类
			final TCPayResult payer =  (TCPayResult) obj[1];
			 
			// Only envelope result "1" looks at the trade code; any other value is treated as a
			// failed trade with status 10.
			if(res.result.equals("1")){
			
			
				 if("OK".equals(payer.getCode())){
					 
					 // Passing `payer` lets `ApkplugCallBack` add its CP order checksum; the
					 // status is set after the event, so only the listener sees 9.
					 payManager.ApkplugCallBack("str_tcpay", "OK", null, payer.getOrderid(), payer);  
					 
					 payer.setStatus(9);
					 
					 if(payEntity.getCallBackListener() != null) {
						 payEntity.getCallBackListener().onPostExecute(payer);
					 }
				
				 }else if("ERROR".equals(payer.getCode())){
					 
					 payManager.ApkplugCallBack("str_tcpay", "ERROR", "交易失败", payer.getOrderid(), payer);
					 payer.setStatus(10);
					 if(payEntity.getCallBackListener() != null) {
					 payEntity.getCallBackListener().onPostExecute(payer);
					 }
					 
				 }else if("ERROR-0001".equals(payer.getCode())){
					 
					 // Status 10 is set only on `payer`, which goes to no listener or event here.
					 // The order's partner id, order id, product name and amount become the `uid`,
					 // `token`, `tcsdk_key` and `tcsdk_id` arguments, with "PASSIVE" as
					 // `chargeReason`. `tcPayWithInterface` does nothing while
					 // `authorizationPending` is true.
					 payer.setStatus(10);
					 
					 Toast.makeText(context, "账户余额不足，请充值。", Toast.LENGTH_SHORT).show();
					 
						    	payManager.tcPayWithInterface(
										context,
										payEntity.getPartnerId(),
										payEntity.getOrderId(),
										payEntity.getProductName(),
										payEntity.getAmount(),
										"PASSIVE",
										 payEntity.getCallBackListener() );
					 
				 }else if("ERROR-0002".equals(payer.getCode())){
					 payManager.ApkplugCallBack("str_tcpay", "ERROR", "用户身份验证失败", payer.getOrderid(), payer);
					 payer.setStatus(2);
					 if(payEntity.getCallBackListener() != null) {
					 payEntity.getCallBackListener().onPostExecute(payer);
					 }
				 }else if("ERROR-0003".equals(payer.getCode())){
					 payManager.ApkplugCallBack("str_tcpay", "ERROR", "渠道身份验证失败", payer.getOrderid(), payer);
					 payer.setStatus(3);
					 if(payEntity.getCallBackListener() != null) {
					 payEntity.getCallBackListener().onPostExecute(payer);
					 }
				 }else if("ERROR-0004".equals(payer.getCode())){
					 payManager.ApkplugCallBack("str_tcpay", "ERROR", "甜橙事务ID无效 ", payer.getOrderid(), payer);
					 // ERROR-0004 and ERROR-0005 get their own statuses, 13 and 14, so the caller
					 // can tell an invalid transaction id from a timed-out one.
					 payer.setStatus(13);
					 if(payEntity.getCallBackListener() != null) {
					 payEntity.getCallBackListener().onPostExecute(payer);
					 }
				 }else if("ERROR-0005".equals(payer.getCode())){
					 payManager.ApkplugCallBack("str_tcpay", "ERROR", "甜橙事务ID超时 ", payer.getOrderid(), payer);
					 payer.setStatus(14);
					 if(payEntity.getCallBackListener() != null) {
					 payEntity.getCallBackListener().onPostExecute(payer);
					 }
				 }else{
					 // An unrecognised code is handled like "ERROR": a failure event and status
					 // 10.
					 payManager.ApkplugCallBack("str_tcpay", "ERROR", "交易失败", payer.getOrderid(), payer);
					 payer.setStatus(10);
					 if(payEntity.getCallBackListener() != null) {
					 payEntity.getCallBackListener().onPostExecute(payer);
					 }
				 }
				 	 
			}else{
				
				 // Same handling as a failed trade, using the parsed `payer` for the order id and
				 // checksum.
				 payManager.ApkplugCallBack("str_tcpay", "ERROR", "交易失败", payer.getOrderid(), payer);
				 payer.setStatus(10);
				 if(payEntity.getCallBackListener() != null) {
				 payEntity.getCallBackListener().onPostExecute(payer);
				 }
			}
			
		}


	}
