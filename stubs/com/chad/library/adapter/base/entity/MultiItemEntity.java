package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library 2.x, not served by
 * any registry): an item that names its row kind.
 */
public interface MultiItemEntity {
    int getItemType();
}
