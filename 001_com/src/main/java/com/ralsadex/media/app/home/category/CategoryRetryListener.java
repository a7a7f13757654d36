package com.ralsadex.media.app.home.category;

class CategoryRetryListener implements com.handmark.pulltorefresh.library.h {

    final CategoryFragment fragment;

    CategoryRetryListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The pull state needs no action here.
     */
    @Override
    public void a(boolean flag) {
    }
}
