/*
 * Retry handler shown when a network error occurs before any channel exists. On click it re-sends
 * the failed request tag as an action at position 0. Tags that are not Strings are ignored.
 */
package com.ralsadex.media.app.i.a;

import android.view.View;

/**
 * @ClassName: NetworkErrorClickListener
 * @Description: 网络错误点击响应
 */
class NetworkErrorClickListener implements View.OnClickListener
{
    final CategoryFragment fragment;
    private final Object action;

    NetworkErrorClickListener(CategoryFragment fragment, Object data)
    {
        this.fragment = fragment;
        this.action = data;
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
