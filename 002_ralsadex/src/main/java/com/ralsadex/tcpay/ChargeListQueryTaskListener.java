/*
 * Reports the outcome of a charge-list request by setting a status on one shared ChargeListEntity
 * and passing it to the ChargeListQueryListener when one was given. The network callbacks set
 * fixed failure statuses. onPostExecute parses the stream with
 * ResponseParser.parseChargeOrderResult and branches on the ApiResponse result, then on the code.
 * Unlike the balance listener, the only payManager call is the RELOGIN one.
 */
package com.ralsadex.tcpay;

import android.util.Log;

import com.ralsadex.tcpay.data.ApiResponse;
import com.ralsadex.tcpay.data.ChargeListEntity;
import com.ralsadex.tcpay.data.TCPayResult;
import com.ralsadex.tcpay.data.xml.ResponseParser;
import com.ralsadex.tcpay.https.HttpsUtils.AppTaskListener;
import com.ralsadex.tcpay.listener.ChargeListQueryListener;

import java.io.InputStream;
import java.util.List;

class ChargeListQueryTaskListener implements AppTaskListener {
    private final ChargeListEntity chargeListEntity;
    private final ChargeListQueryListener queryListener;
    final TCPayManager payManager;

    ChargeListQueryTaskListener(TCPayManager payManager, ChargeListQueryListener queryListener,
                                ChargeListEntity entity) {
        this.payManager = payManager;
        this.queryListener = queryListener;
        this.chargeListEntity = entity;
    }

    /**
     * With no listener neither network callback has any effect; otherwise an error gives
     * STATUS_SERVER_FAILED (5) and a failure gives STATUS_NETWORK_FAILED (4).
     */
    @Override
    public void onNetworkingError() {
        if (queryListener != null) {
            chargeListEntity.setStatus(TCPayResult.STATUS_SERVER_FAILED);
            queryListener.onChargeListQueryResult(chargeListEntity);
        }
    }

    @Override
    public void onNetworkingFailed() {
        if (queryListener != null) {
            chargeListEntity.setStatus(TCPayResult.STATUS_NETWORK_FAILED);
            queryListener.onChargeListQueryResult(chargeListEntity);
        }
    }

    @Override
    public void onPostExecute(InputStream is) {
        // 0: response, 1: code, 3: charge list
        Object[] array = ResponseParser.parseChargeOrderResult(is);

        ApiResponse resp = (ApiResponse) array[0];
        String code = (String) array[1];

        // A missing response or result reports nothing.
        if(resp!=null&&resp.result!=null){
        	
        		// Result "2" sends RELOGIN to payManager even without a listener, then reports
        		// STATUS_USER_LOGOUT (8).
        		if(resp.result.equals("2")){
             	   payManager.ApkplugCallBack("RELOGIN","1", null, null, null);
                    if (queryListener != null)
                    {
                 	   chargeListEntity.setStatus(TCPayResult.STATUS_USER_LOGOUT);
                        queryListener.onChargeListQueryResult(chargeListEntity);
                    }
                } else if (resp.result.equals("1")) {
                    // On OK the status is set and the List cast from index 3 is stored before the
                    // listener check, so the entity is filled even when no listener is told; a
                    // null at index 3 is stored as is.
                    if (TCPayResult.CODE_OK.equals(code)) {
                    	Log.e("devtrace", "******************request ok********");
                        chargeListEntity.setStatus(TCPayResult.STATUS_RECHARGE_SUCCESSFULL);
                        List chargeList=(List) array[3];
                        chargeListEntity.setQuickList(chargeList);
                        if (queryListener != null) {
                            queryListener.onChargeListQueryResult(chargeListEntity);
                        }
                    } else if (TCPayResult.CODE_ERROR_0002.equals(code)) {
                        if (queryListener != null) {
                            chargeListEntity.setStatus(TCPayResult.STATUS_USER_TOKEN_FAILED);
                            queryListener.onChargeListQueryResult(chargeListEntity);
                        }
                    } else if (TCPayResult.CODE_ERROR_0003.equals(code)) {
                        if (queryListener != null) {
                            chargeListEntity.setStatus(TCPayResult.STATUS_CHANNEL_FAILED);
                            queryListener.onChargeListQueryResult(chargeListEntity);
                        }
                    }else if(TCPayResult.CODE_ERROR_0001.equals(code)){
		  		             	if (queryListener != null) {
		  		                  chargeListEntity.setStatus(TCPayResult.STATUS_MORE_REQUEST);
		  		                 queryListener.onChargeListQueryResult(chargeListEntity);
		  		             } 
		  				}else if (TCPayResult.CODE_ERROR.equals(code)) {
                        if (queryListener != null) {
                            chargeListEntity.setStatus(TCPayResult.STATUS_RECHARGE_FAILED);
                            queryListener.onChargeListQueryResult(chargeListEntity);
                        }
                    }
                } else {
                    if (queryListener != null) {
                    	 chargeListEntity.setStatus(TCPayResult.STATUS_RECHARGE_FAILED);
                         queryListener.onChargeListQueryResult(chargeListEntity);
                    }
                }

        	
        }


    }
}
