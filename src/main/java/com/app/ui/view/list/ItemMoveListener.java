/*
 * Callbacks for a draggable list: supplies the drag handle view id and receives drag start, reset,
 * row swaps, spacing and direction changes.
 */
package com.app.ui.view.list;

public interface ItemMoveListener {
    int getDragHandleId();
    void onDragBegin();
    void onDragReset();

    /**
     * 列表项间距
     */
    void onSpacingChanged(int distance);
    /**
     * 拖动起始位置改变，结束拖动时为-1
     */
    void onDragStateChanged(int state);

    /**
     * 拖动方向改变
     */
    void onDirectionChanged(int dragDirection);
    /**
     * 列表项拖动交换
     */
    void onItemSwapped(int fromPosition, int toPosition);
}
