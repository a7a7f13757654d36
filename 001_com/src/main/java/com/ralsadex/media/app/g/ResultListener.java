package com.ralsadex.media.app.g;

/**
 * @ClassName: ResultListener
 * @Description: 执行结果监听
 */
public interface ResultListener
{
    /**
     * 动作执行结果返回
     * @param action
     * @param position
     * @param data
     */
    void onResult(String action, int position, Object data);
}
