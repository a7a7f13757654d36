package com.ralsadex.media.app.fragment;

class DiscoveryLoadMoreListener implements com.handmark.pulltorefresh.library.f {

    final DiscoveryFragment discoveryFragment;

    DiscoveryLoadMoreListener(DiscoveryFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public void a() {
        // Only an explicit "N" stops paging; a null filterType before the first load still requests.
        if (!"N".equals(discoveryFragment.filterType)) {
            discoveryFragment.loadSection(1);
        }
    }
}
