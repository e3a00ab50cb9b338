/*
 * Presenter contract with one operation: start(), taking no arguments.
 */
package com.jaltalor.jinantimes.improve.base;

public interface BasePresenter {
    void start();
}
