/*
 * When the library calls a(), requests the next page through loadSection(1). It skips this while
 * filterType is "N", which DiscoveryLoginCallback treats as NO_MORE.
 */
package com.ralsadex.media.app.fragment;

import com.handmark.pulltorefresh.library.f;

class DiscoveryFooterClickListener implements f {

    DiscoveryFooterClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    final DiscoveryFragment fragment;

    @Override
    public void a() {
        if (!"N".equals(fragment.filterType))
            fragment.loadSection(1);
    }
}
