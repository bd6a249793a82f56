package com.app.ui.keyboard;

/**
 * 键盘状态回调。
 */
public interface KeyboardCallback {
    /**
     * 键盘显示或者隐藏时回调。
     *
     * @param visible   是否可见。
     * @param height    键盘高度。
     * @param maxHeight 界面最大高度。
     */
    void onKeyboardStateChanged(boolean visible, int height, int maxHeight);

    /**
     * 键盘显示和隐藏动画进度回调。
     *
     * @param progress  进度。
     * @param maxHeight 界面最大高度。
     */
    void onAnimationProgress(float progress, int maxHeight);
}
