package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab selection listener (com.flyco.tablayout, which no registry
 * serves). The screen that registers itself overrides none of its callbacks, so it declares none.
 */
public interface OnTabSelectListener {
}
