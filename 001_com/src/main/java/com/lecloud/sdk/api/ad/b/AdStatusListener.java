/*
 * Contract for receiving ad state changes with a Bundle and reading current state.
 */
package com.lecloud.sdk.api.ad.b;

import android.os.Bundle;

public interface AdStatusListener {
    void onStateChanged(int state, Bundle bundle);

    int getState();
}
