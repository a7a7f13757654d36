package com.ralsadex.media.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ralsadex.media.AppDriver;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.PayResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network receiver (manifest) and the phone-state receiver (registered as the video screen does). */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * Expected signals are code 7 with "W" for wifi, "G" for mobile and null data when there is no
     * connectivity.
     */
    @Test
    public void connectivityChangeTellsTheScreensWhetherWifiMobileOrNone() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> told = new ArrayList<String>();
        MyApplication.getInstance().addMainInterface(new PayResultCallback() {
            public void onResult(int code, String tag, String data) {
                told.add(code + " " + data);
            }

            public void onResultWithIntent(int code, String tag, String data, Intent intent) {
            }
        });
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling after each broadcast delivers it before the active network changes again;
        // otherwise every delivery would see only the last state.
        AppDriver.idle(10);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle(10);
        // The active network is still mobile here, so the EXTRA_NO_CONNECTIVITY flag alone has to
        // yield null.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        AppDriver.idle(10);

        assertEquals("[7 W, 7 G, 7 null]", told.toString());
    }

    @Test
    public void ringingCallIsHandedToTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> states = new ArrayList<String>();
        PhoneStateReceiver receiver = new PhoneStateReceiver();
        receiver.setListener(new CallStateListener() {
            public void onStateChanged(String state) {
                states.add(state);
            }
        });
        // Registered at runtime, as the video screen does, not through the manifest.
        app.registerReceiver(receiver, new IntentFilter("android.intent.action.PHONE_STATE"));
        // The broadcast carries no extras; the call state is set on the TelephonyManager.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        AppDriver.idle(10);

        // Only the last reported state is checked.
        assertEquals("RINGING", states.get(states.size() - 1));
    }
}
