/*
 * Generic view contract whose only operation is receiving a presenter of type T.
 */
package com.jaltalor.jinantimes.improve.base;

/**
 * 基类view接口
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
