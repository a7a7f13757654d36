package com.ralsadex.media.app.home.category;

class CategoryLoadMoreListener implements com.handmark.pulltorefresh.library.i {

    final CategoryFragment fragment;

    CategoryLoadMoreListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requests the next page of the current tab.
     */
    @Override
    public void a() {
        // Uses currentPage, so loading more always targets the visible tab.
        fragment.onResult("ACTION_LIST_MORE", fragment.currentPage, null);
    }
}
