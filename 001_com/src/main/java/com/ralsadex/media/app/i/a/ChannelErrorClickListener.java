/*
 * On click, re-sends the failed channel request's tag to the fragment as an action at position 0,
 * so the channel list reloads. A tag that is not a String makes the click do nothing.
 */
package com.ralsadex.media.app.i.a;

import android.view.View;

/**
 * @ClassName: ChannelErrorClickListener
 * @Description: 频道加载错误点击响应
 */
class ChannelErrorClickListener implements View.OnClickListener
{
    final CategoryFragment fragment;
    private final Object action;

    ChannelErrorClickListener(CategoryFragment fragment, Object data)
    {
        this.fragment = fragment;
        action = data;
    }

    @Override
    public void onClick(View v)
    {
        // 尝试重新加载
        if (action instanceof String)
        {
            fragment.onAction((String) action, 0, null);
        }
    }
}
