package com.jalnedor.kfzs.base;

/**
 *
 * View的基接口。提供通用方法
 *
 */

public interface BaseView {
    /**
     * 显示报错
     * @param msg
     */
    void showError(String msg);

    /**
     * 显示加载进度条
     */
    void showProgress();

    /**
     * 隐藏加载进度条
     */
    void hideProgress();
}
