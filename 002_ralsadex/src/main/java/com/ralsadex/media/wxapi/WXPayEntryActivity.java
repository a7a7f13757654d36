/*
 * Receives WeChat Open SDK callbacks and forwards a payment's outcome to TCPayManager. onCreate
 * and onNewIntent both pass the launching intent to the SDK, which calls onResp; for pay responses
 * it builds an "OK:" or "ERROR:" bill string from the manager's current orderId, reports it
 * through ApkplugCallBack, then closes the activity.
 */
package com.ralsadex.media.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralsadex.tcpay.TCPayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements
        IWXAPIEventHandler {


    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps later getIntent calls pointing at this delivery rather
        // than the first launch.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("tcl.tcpay.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

        // 5: WeChat pay response
        if (resp.getType() == 5) {
            System.out.println("errCode==" + resp.errCode);
            System.out.println("errmsg==" + resp.errStr);

            // Code 0 reports success; -1 and -2 both use the ERROR prefix and differ only in
            // message text; any other code reports nothing.
            if (resp.errCode == 0){
                String billno = "OK:" + TCPayManager.getInstance().orderId;
                TCPayManager.getInstance().ApkplugCallBack("str_TCcharge", billno, "充值成功", "WEIXIN", null);
            }
            else if (resp.errCode == -1) {//-1：支付失败
                String billno = "ERROR:" + TCPayManager.getInstance().orderId;
                TCPayManager.getInstance().ApkplugCallBack("str_TCcharge", billno, "充值失败", "WEIXIN", null);
            }
            else if (resp.errCode == -2) {//-2：用户取消了支付
                String billno = "ERROR:" + TCPayManager.getInstance().orderId;
                TCPayManager.getInstance().ApkplugCallBack("str_TCcharge", billno, "充值取消", "WEIXIN", null);
            }
            // Only pay responses close the activity; other response types leave it open.
            finish();
        }
    }
}
