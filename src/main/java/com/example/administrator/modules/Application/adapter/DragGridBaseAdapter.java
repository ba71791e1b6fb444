package com.example.administrator.modules.Application.adapter;

/**
 * Hooks a draggable grid uses to reorder, hide or remove items by position.
 */
public interface DragGridBaseAdapter {

    /**
     * 重新排列数据
     * @param oldPosition
     * @param newPosition
     */
    public void reorderItems(int oldPosition, int newPosition);

    /**
     * 设置某个item隐藏
     * @param hidePosition
     */
    public void setHideItem(int hidePosition);

    /**
     * 删除某个item
     * @param itemPosition
     */
    public void removeItem(int itemPosition);
}
