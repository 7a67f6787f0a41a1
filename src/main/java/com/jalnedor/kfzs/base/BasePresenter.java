package com.jalnedor.kfzs.base;

/**
 * Presenter的接口类
 *
 */

public interface BasePresenter {
    /**
     * 释放Subscription
     */
    void unsubscribe();
}
