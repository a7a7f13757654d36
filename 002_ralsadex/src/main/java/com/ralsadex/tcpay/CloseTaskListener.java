/*
 * Calls TCPayManager.close when a request ends, whether it errors, fails or returns a response;
 * the response stream handed to onPostExecute is never read.
 */
package com.ralsadex.tcpay;

import com.ralsadex.tcpay.https.HttpsUtils.AppTaskListener;

import java.io.InputStream;

class CloseTaskListener implements AppTaskListener {
    final TCPayManager plugin;

    CloseTaskListener(TCPayManager plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onNetworkingError() {
        plugin.close();
    }

    @Override
    public void onNetworkingFailed() {
        plugin.close();
    }

    @Override
    public void onPostExecute(InputStream xml) {
        plugin.close();
    }
}
