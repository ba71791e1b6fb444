/*
 * Holds the generic DataTree pair for two-level list data: a group item of type K and its
 * sub-items of type V. Both are kept exactly as passed to the constructor.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.adapter;

import java.util.List;

/**
 * 二级列表的数据: 一个分组及其子项
 */
public class SecondaryListAdapter {

    public static class DataTree<K, V> {
        private K groupItem;
        private List<V> subItems;

        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            this.subItems = subItems;
        }

        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }
}
