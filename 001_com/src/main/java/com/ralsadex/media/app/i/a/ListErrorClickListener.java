/*
 * Retry handler for one tab's failed list load. It keeps the failed request tag and the tab index,
 * and on click re-sends that tag as an action for the same index. Tags that are not Strings are
 * ignored.
 */
package com.ralsadex.media.app.i.a;

import android.view.View;

/**
 * @ClassName: ListErrorClickListener
 * @Description: 频道单独页面加载失败点击
 */
class ListErrorClickListener implements View.OnClickListener
{
    final CategoryFragment fragment;
    private final Object action;
    private final int position;

    ListErrorClickListener(CategoryFragment fragment, Object data, int index)
    {
        this.fragment = fragment;
        action = data;
        position = index;
    }

    @Override
    public void onClick(View v)
    {
        // 尝试重新加载
        if (action instanceof String)
        {
            fragment.onAction((String) action, position, null);
        }
    }
}
