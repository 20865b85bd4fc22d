// Stand-in for the unserved com.chad.library adapter library: an item that names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
