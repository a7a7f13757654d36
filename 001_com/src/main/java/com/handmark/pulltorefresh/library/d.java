/*
 * Click listener that forwards a click to the list's footer click listener and does nothing when
 * none is set.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

class d implements View.OnClickListener {
    final P2RLV a;

    d(P2RLV listView) {
        this.a = listView;
    }

    @Override
    public void onClick(View view) {
        if(a.footerClickListener != null) {
            a.footerClickListener.a();
        }
    }
}
