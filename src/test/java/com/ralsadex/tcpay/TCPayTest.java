package com.ralsadex.tcpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.plugin.core.FrameworkManager;
import com.ralsadex.media.AppDriver;
import com.ralsadex.media.R;
import com.ralsadex.media.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.apkplug.Bundle.ApkplugOSGIService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.PayServer;

/**
 * The TCPay plug-in's jobs, started as the host starts its bundle activity, against the stand-in TCPay server;
 * the results are read where the host receives them, in the "tianchengCallback" service.
 */
@RunWith(RobolectricTestRunner.class)
public class TCPayTest {
    /**
     * Used in the plug-in extras and as the account id on the server alike.
     */
    private static final String UID = "TC1001";

    /**
     * A fresh server for every test, so balances, charges and consumes start empty.
     */
    private PayServer server;
    /**
     * Every result map the host callback received, in order of arrival.
     */
    private final List<Map<String, String>> host = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PayServer().start();
        // Both are reset for every test; a test that leaves the authorization dialog open would
        // otherwise leave authorizationPending set for the next one.
        TCPayManager.getInstance().serverUrl = server.url();
        TCPayManager.authorizationPending = false;
        Hashtable<String, Object> props = new Hashtable<>();
        // The plug-in looks up the host's callback by this service name.
        props.put("serviceName", "tianchengCallback");
        FrameworkManager.getInstance().getBundleContext().registerService(ApkplugOSGIService.class.getName(),
                new ApkplugOSGIService() {
                    @SuppressWarnings("unchecked")
                    public Object ApkplugOSGIService(BundleContext context, String key, int code, Object... args) {
                        // args[0] is the result map.
                        host.add((Map<String, String>) args[0]);
                        return true;
                    }
                }, props);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void queryReportsTheBalanceToTheHost() {
        Activity plugin = startPlugin("query", new Bundle());
        await(() -> !host.isEmpty());
        assertEquals("balance", host.get(0).get("str_attion_action"));
        assertEquals("0.00", host.get(0).get("balance"));
        // The bundle activity finishes once it has reported.
        assertTrue(plugin.isFinishing());
    }

    @Test
    public void unreachableServerIsReportedAsANetworkError() {
        // Stopped before the plug-in starts, so the query reaches no server at all.
        server.stop();
        startPlugin("query", new Bundle());
        await(() -> !host.isEmpty());
        assertEquals("ERROR", host.get(0).get("balance"));
        assertEquals("网络异常", host.get(0).get("MSG"));
    }

    @Test
    public void payOfAnUnpaidAccountIsRefusedAndOpensTheChargeScreen() {
        // Balance 0 and a price of 6: the payment is refused after authorization.
        Activity plugin = startPlugin("pay", order("6"));
        grantAuthorization();
        Intent charge = awaitStarted(TCPayActivity.class);
        assertEquals("账户余额不足，请充值。", ShadowToast.getTextOfLatestToast());
        assertEquals("PASSIVE", charge.getStringExtra("chargereason"));
        // Nothing is consumed, the host hears nothing and the plug-in stays open behind the charge
        // screen.
        assertTrue(server.consumes.isEmpty());
        assertTrue(host.isEmpty());
        assertFalse(plugin.isFinishing());
    }

    @Test
    public void payAfterTheAccountWasCreditedSucceeds() {
        server.credit(UID, "10");
        Activity plugin = startPlugin("pay", order("6"));
        // Nothing is reported before authorization; the payment waits for it.
        assertTrue(host.isEmpty());
        grantAuthorization();
        await(() -> !host.isEmpty());
        Map<String, String> result = host.get(0);
        assertEquals("OK", result.get("str_tcpay"));
        assertEquals(server.consumes.get(0).get("orderid"), result.get("ORDERID"));
        assertEquals("CP-77", result.get("CPORDERID"));
        // 10 credited − 6 paid = 4.00.
        assertEquals("4.00", server.balance(UID).toPlainString());
        assertTrue(plugin.isFinishing());
    }

    @Test
    public void authorizationHoldsForFourteenDaysOnly() {
        server.credit(UID, "10");
        app.getSharedPreferences("AUTHORIZATION_LIST", 0).edit().putString("AUTHORIZATION_UID", UID)
                .putLong("AUTHORIZATION_TIME", System.currentTimeMillis() - 15L * 24 * 3600 * 1000).commit();
        startPlugin("pay", order("6"));
        Intent auth = awaitStarted(AuthorizationActivity.class);
        // Cancelling the authorization reports ERROR to the host and consumes nothing.
        AppDriver.start(auth).findViewById(R.id.tcpay_auth_cancel).performClick();
        await(() -> !host.isEmpty());
        assertEquals("ERROR", host.get(0).get("str_tcpay"));
        assertTrue(server.consumes.isEmpty());
    }

    @Test
    public void chargeGoesUnpaidAndIsReported() {
        // The host gets ERROR right away; the server marks the order FAIL later, so the test polls
        // for sdkresult.
        String orderId = charge("20");
        assertEquals("ERROR", host.get(0).get("str_TCcharge"));
        Map<String, String> order = server.charges.get(UID).get(0);
        assertEquals(order.get("orderid"), orderId);
        await(() -> "FAIL".equals(order.get("sdkresult")));
        assertEquals("0", order.get("orderpaystatus"));
        assertEquals("0.00", server.balance(UID).toPlainString());
    }

    @Test
    public void chargeScreenListsTheAccountsCharges() {
        server.credit(UID, "10");
        Activity screen = openChargeScreen();
        TextView list = (TextView) screen.findViewById(R.id.tcpay_charge_list);
        await(() -> list.getText().length() > 0);
        // The message argument prints the whole list if the expected line is missing.
        assertTrue(list.getText().toString(), list.getText().toString().contains("10.00  已到账"));
    }

    @Test
    public void weChatPayResultReachesTheHost() {
        String orderId = charge("20");
        // Cleared so that index 0 is the result of the payment response, not of the charge.
        host.clear();
        PayResp resp = new PayResp();
        // errCode 0 is success in the SDK's response codes.
        resp.errCode = 0;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        // These extras are the ones the SDK's message handler checks; the checksum is computed
        // with the SDK's own routine from the same content, version and package, so the entry
        // activity accepts the response.
        Intent intent = new Intent().setClassName(app, WXPayEntryActivity.class.getName()).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        Activity wx = AppDriver.start(intent);
        await(() -> !host.isEmpty());
        assertEquals("OK", host.get(0).get("str_TCcharge"));
        assertEquals(orderId, host.get(0).get("ORDERID"));
        assertEquals("充值成功", host.get(0).get("MSG"));
        assertTrue(wx.isFinishing());
    }

    /** Charges through the charge screen; returns the ORDERID the host was told. */
    private String charge(String amount) {
        Activity screen = openChargeScreen();
        ((EditText) screen.findViewById(R.id.tcpay_charge_amount)).setText(amount);
        screen.findViewById(R.id.tcpay_charge_ok).performClick();
        // Waits for both the report and the screen closing, so the next step sees the finished
        // state.
        await(() -> !host.isEmpty() && screen.isFinishing());
        assertNotNull(host.get(0).get("ORDERID"));
        return host.get(0).get("ORDERID");
    }

    private Activity openChargeScreen() {
        Bundle b = new Bundle();
        b.putString("CHARGEREASON", "TEST");
        b.putString("GOOD_MONEY", "");
        b.putString("RECHARGE_CODE", "A");
        b.putString("RECHARGE_TYPE", "1");
        startPlugin("charge", b);
        return AppDriver.start(awaitStarted(TCPayActivity.class));
    }

    private void grantAuthorization() {
        Intent auth = awaitStarted(AuthorizationActivity.class);
        assertEquals(UID, auth.getStringExtra("UID"));
        AppDriver.start(auth).findViewById(R.id.tcpay_auth_ok).performClick();
        assertEquals(UID, app.getSharedPreferences("AUTHORIZATION_LIST", 0).getString("AUTHORIZATION_UID", null));
    }

    /** The consume extras that the web page's accountConsume hands to the host. */
    private static Bundle order(String money) {
        // The same amount is used as GOOD_MONEY and good_price with a count of 1, so the total
        // equals money.
        Bundle b = new Bundle();
        b.putString("businessid", "B1");
        b.putString("businessname", "礼物");
        b.putString("GOOD_MONEY", money);
        b.putString("good_id", "G1");
        b.putString("goods_type", "1");
        b.putString("goods_name", "鲜花");
        b.putString("good_count", "1");
        b.putString("good_price", money);
        b.putString("tcTransactionInfo", "T1");
        b.putString("cpOrderChecksum", "CP-77");
        return b;
    }

    /** Starts the plug-in's bundle activity with the extras the host's startPayment builds. */
    private Activity startPlugin(String type, Bundle data) {
        // These keys and TYPE and URLTYPE 1 mirror what the host's startPayment puts in;
        // FLAG_ACTIVITY_NEW_TASK is required for starting from the application context.
        data.putString("UID", UID);
        data.putString("TOKEN", "token-1");
        data.putString("TCSDK_KEY", "key-1");
        data.putString("TCSDK_ID", "sdk-1");
        Intent intent = new Intent().setClassName(app, PlugIntoActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(data).putExtra("TYPE", type).putExtra("URLTYPE", 1);
        return AppDriver.start(intent);
    }

    /**
     * Started activities of other classes are taken off the queue and dropped while polling; it
     * fails with an AssertionError after 10 s.
     */
    private Intent awaitStarted(Class<?> activity) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && activity.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            AppDriver.idle(50);
        }
        throw new AssertionError(activity.getSimpleName() + " not started");
    }

    /**
     * Unlike an await that gives up quietly, this one fails the test once 10 s have passed.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppDriver.idle(50);
        }
    }
}
