/*
 * When the list library calls a(), asks AnchorFragment to append the next page (mode 3) for the
 * token of the currently selected category.
 */
package com.ralsadex.media.app.fragment;

import com.handmark.pulltorefresh.library.f;

class AnchorFooterClickListener implements f {

    AnchorFooterClickListener(AnchorFragment fragment) {
        this.fragment = fragment;
    }

    final AnchorFragment fragment;

    @Override
    public void a() {
        fragment.loadItems(3, fragment.items.get(fragment.selectedIndex).getToken());
    }
}
