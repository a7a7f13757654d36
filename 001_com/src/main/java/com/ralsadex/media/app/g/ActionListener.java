package com.ralsadex.media.app.g;

/**
 * @ClassName: ActionListener
 * @Description: Action监听
 */
public interface ActionListener extends ResultListener
{
    /**
     * 执行动作
     * @param action
     * @param position
     * @param data
     */
    void onAction(String action, int position, Object data);
}
