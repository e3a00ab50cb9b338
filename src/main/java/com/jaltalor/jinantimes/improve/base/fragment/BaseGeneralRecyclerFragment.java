package com.jaltalor.jinantimes.improve.base.fragment;

/**
 * 通用列表 Fragment：分页加载、缓存与空视图全部由 BaseRecyclerViewFragment 完成，
 * 子类提供 getRecyclerAdapter()、getType() 与 requestData()。
 */
public abstract class BaseGeneralRecyclerFragment<T> extends BaseRecyclerViewFragment<T> {
}
