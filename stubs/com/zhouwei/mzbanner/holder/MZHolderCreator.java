package com.zhouwei.mzbanner.holder;

/**
 * Stand-in for MZBannerView's holder factory: one new holder for each page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
