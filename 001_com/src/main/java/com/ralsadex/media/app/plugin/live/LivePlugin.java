/*
 * Receives calls from an apkplug plugin and acts on them. Codes 0 and 1 are only logged, while
 * code 2 carries a Map whose "str_attion_action" entry picks the action. Follow and unfollow
 * requests and payment results are sent to the server through RequestManager with parameters from
 * ParamBuilder. Charge, balance and payment outcomes are passed on to
 * MyApplication.notifyMainInterfaces under code 11.
 */
package com.ralsadex.media.app.plugin.live;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;

import java.util.Map;

import org.apkplug.Bundle.ApkplugOSGIService;
import org.osgi.framework.BundleContext;

public class LivePlugin implements ApkplugOSGIService {

	private LinearLayout rootView = null;
	
	/**
	 * The view must be a LinearLayout; any other View makes the cast throw.
	 */
	public LivePlugin(View rootView2) {
		rootView = (LinearLayout) rootView2;
	}

	/**
	 * For code 2, arr[0] must be a Map whose values are Strings, otherwise the casts throw.
	 * Unknown codes and actions, and a missing action, fall through with no effect, and true is
	 * returned in every case.
	 */
	@Override
	public Object ApkplugOSGIService(BundleContext context, String key, int code, Object... arr)
	{
		if (code == 0) {
			System.out.println("插件传来一个View");
		} else if (code == 1) {
			System.out.println("插件需要删除一个View");
		} else if (code == 2) {
			System.out.println("插件传回数据");
			String attionAction = null;
			Map map = (Map) arr[0];
			attionAction = (String) map.get("str_attion_action");
			System.out.println("插件传回数据" + "action===" + (String) map.get("str_attion_action"));
			if (attionAction != null && attionAction.equals("action_follow")) {
				String authorId = null;
				authorId = (String) map.get("str_authorId");
				System.out.println("authorId===" + (String) map.get("str_authorId"));
				System.out.println("关注成功");
				// The action name serves as both the request name and the action parameter in
				// sendFollow.
				sendFollow("attentionadd", authorId);
			} else if (attionAction != null && attionAction.equals("action_cancel_follow")) {
				System.out.println("取消关注成功");
				String authorId = null;
				authorId = (String) map.get("str_authorId");
				System.out.println("authorId===" + (String) map.get("str_authorId"));
				sendFollow("attentioncancel", authorId);
			} else if (attionAction != null && attionAction.equals("action_pay_result")) {
				String chargeMoney = null;
				String orderId = null;
				String chargeChannel = null;
				String livePlatform = null;
				chargeMoney = (String) map.get("str_chargeMoney");
				orderId = (String) map.get("str_orderId");
				// The key is read as "str_chargeChanel", so the sender must use that spelling.
				chargeChannel = (String) map.get("str_chargeChanel");
				livePlatform = (String) map.get("str_livePlatform");
				System.out.println("chargeMoney==" + chargeMoney);
				System.out.println("orderId==" + orderId);
				System.out.println("chargeChanel==" + chargeChannel);
				System.out.println("livePlatform==" + livePlatform);
				sendChargeSync(chargeMoney, livePlatform, orderId, chargeChannel);
			} else if (attionAction != null && attionAction.equals("closeLiveRoom")) {
				// closeLiveRoom is accepted but needs no handling here
			} else if (attionAction != null && attionAction.equals("str_TCcharge")) {
				String str_TCcharge = null;
				String msg = null;
				String order = null;
				str_TCcharge = (String) map.get("str_TCcharge");
				msg = (String) map.get("MSG");
				order = (String) map.get("ORDERID");
				Intent it = new Intent();

				// Without an ORDERID, no Intent is passed; otherwise the order id goes along as an
				// extra. The text is the value and the message joined by a colon, so str_TCcharge
				// "FAIL" with no MSG gives "FAIL:null".
				if (order == null) {
					MyApplication.getInstance().notifyMainInterfaces(11, "str_TCcharge", str_TCcharge + ":" + msg, null);
				} else {
					System.out.println("order==" + order);
					System.out.println("str_TCcharge==" + str_TCcharge + ":" + msg);
					it.putExtra("ORDERID", order);
					MyApplication.getInstance().notifyMainInterfaces(11, "str_TCcharge", str_TCcharge + ":" + msg, it);
				}
			} else if (attionAction != null && attionAction.equals("balance")) {
				String balance = null;
				String msg = null;
				balance = (String) map.get("balance");
				msg = (String) map.get("MSG");
				System.out.println("balance==" + balance);
				System.out.println("MSG==" + msg);
				// Sent as balance and MSG joined by a colon; for example, balance "20" with MSG
				// "ok" gives "20:ok".
				MyApplication.getInstance().notifyMainInterfaces(11, "balance", balance + ":" + msg, null);
			} else if (attionAction != null && attionAction.equals("str_tcpay")) {
				String str_tcpay = null;
				String msg = null;
				String order = null;
				String cpOrder = null;
				str_tcpay = (String) map.get("str_tcpay");
				msg = (String) map.get("MSG");
				order = (String) map.get("ORDERID");
				cpOrder = (String) map.get("CPORDERID");

				// Here an Intent is sent in every case, with ORDERID and CPORDERID extras even
				// when they are null.
				Intent it = new Intent();
				it.putExtra("ORDERID", order);
				System.out.println("order==" + order);
				System.out.println("str_tcpay==" + str_tcpay);
				it.putExtra("CPORDERID", cpOrder);
				System.out.println("cpOrder==" + cpOrder);
				MyApplication.getInstance().notifyMainInterfaces(11, "str_tcpay", str_tcpay + ":" + msg, it);
			}
		}
		return true;
	}

	/**
	 * The str argument is both the request name given to openUrl and the action inside the
	 * attention parameters; the response goes to FollowCallback.
	 */
	private void sendFollow(String str, String authorId) {
		RequestManager mRequestManager = RequestManager.getInstance();
		mRequestManager.openUrl(str, ParamBuilder.buildAttentionParams(str, "LIVEAUTHOR", authorId), new FollowCallback(this));
	}

	/**
	 * Posts to "chargesynchronize" with the four payment values and hands the response to
	 * PayCallback.
	 */
	private void sendChargeSync(String chargeMoney, String livePlatform, String orderId, String chargeChannel) {
		RequestManager mRequestManager = RequestManager.getInstance();
		mRequestManager.openUrl("chargesynchronize", ParamBuilder.buildChargeSyncParams(chargeMoney, livePlatform, orderId, chargeChannel),
				new PayCallback(this));
	}
}
