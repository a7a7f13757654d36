/*
 * Set on every tab as its pull listener, but its handler body is empty, so the flag it receives
 * has no effect.
 */
package com.ralsadex.media.app.module.channel;

class RefreshStateListener implements com.handmark.pulltorefresh.library.h {

    final ChannelFragment fragment;


    RefreshStateListener(ChannelFragment mediafragment)
    {
        fragment = mediafragment;
    }

    @Override
    public void a(boolean flag)
    {
    }
}
