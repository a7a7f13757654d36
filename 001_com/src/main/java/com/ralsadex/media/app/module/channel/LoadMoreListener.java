/*
 * When its callback fires, it sends ACTION_LIST_MORE for the fragment's current tab, which
 * requests that section's next page.
 */
package com.ralsadex.media.app.module.channel;

class LoadMoreListener implements com.handmark.pulltorefresh.library.i {

    final ChannelFragment fragment;


    LoadMoreListener(ChannelFragment mediafragment)
    {
        fragment = mediafragment;
    }

    @Override
    public void a()
    {
        fragment.onAction("ACTION_LIST_MORE", fragment.currentIndex, null);
    }
}
