package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab selection listener (com.flyco.tablayout, which no registry
 * serves): told when a tap on a tab picks another page, or the page already shown.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
