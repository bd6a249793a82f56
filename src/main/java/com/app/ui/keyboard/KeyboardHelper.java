/*
 * Detects the soft keyboard showing and hiding by watching global layout passes of an activity's
 * content view and comparing the visible window frame with the content height. attachTo must be
 * called first: it stores the activity, which the layout listener's constructor reads, and
 * registers that listener. Each detected change sets keyboardShown, drives an optional 200 ms
 * ValueAnimator for the animation listener, then calls the visibility listener. The static helpers
 * focus a field or hide the keyboard without an instance.
 */
package com.app.ui.keyboard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 监听软键盘显示与隐藏的辅助类。
 */

public class KeyboardHelper {
    /**
     * 键盘最小高度。
     */
    private static final int MIN_HEIGHT_DP = 100;

    /**
     * 键盘显示或者隐藏监听
     */
    private KeyboardVisibilityListener visibilityListener;
    /**
     * 键盘显示或隐藏更新状态监听。
     */
    private KeyboardAnimationListener animationListener;

    /**
     * Activity
     */
    private Activity activity;
    /**
     * 键盘显示状态
     */
    private boolean keyboardShown;
    /**
     * 键盘动画
     */
    private ValueAnimator animator;


    /**
     * The activity is assigned before the GlobalLayoutListener is created because its constructor
     * reads activity resources. The observed view is the first child of android.R.id.content, the
     * root of the layout set on the activity. Each call registers one more listener, and none is
     * removed here.
     */
    public KeyboardHelper attachTo(Activity activity) {
        this.activity = activity;
        final View contentView = ((ViewGroup) activity
                .findViewById(android.R.id.content)).getChildAt(0);
        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();

        GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(contentView);
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
        return this;
    }

    /**
     * 注册键盘是否显示或者隐藏监听。
     *
     * @param visibilityListener 监听
     */
    public void setVisibilityListener(KeyboardVisibilityListener visibilityListener) {
        // May be set before or after attachTo, since it is read at each state change; null turns
        // the callback off.
        this.visibilityListener = visibilityListener;
    }

    /**
     * 设置键盘显示和隐藏状态监听。
     *
     * @param animationListener 监听器
     */
    public void setAnimationListener(KeyboardAnimationListener animationListener) {
        // A non-null listener turns on the animation in notifyKeyboardState, so set it before the
        // first change that should animate.
        this.animationListener = animationListener;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(View view) {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = view.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * 通知键盘状态和高度
     */
    private void notifyKeyboardState(boolean visible, int keyboardHeight) {
        // State is updated before the listeners run, so isKeyboardShown already returns the new
        // value inside their callbacks.
        keyboardShown = visible;
        if (animationListener != null) {
            animateKeyboard(visible, keyboardHeight);
        }

        if (visibilityListener != null) {
            visibilityListener.onKeyboardVisibilityChanged(visible, keyboardHeight);
        }
    }

    /**
     * 请求聚焦
     */

    public static void requestInputFocus(Activity activity, EditText etInput) {
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        // Besides focusing the field, this asks the window to keep the soft keyboard visible,
        // which sets the soft input mode of the whole activity window.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 执行键盘显示和隐藏动画
     */

    private void animateKeyboard(final boolean visible, final int height) {
        // One animator is created lazily and reused for every change.
        if (animator == null) {
            animator = ValueAnimator.ofInt();
        }

        // Values are pixels of keyboard height: showing runs from 0 to height and hiding from
        // height to 0. For example, an 800 px keyboard hiding reports 800 down to 0 over 200 ms.
        final float start = visible ? 0 : height;
        final float end = visible ? height : 0;
        // Cancelling and removing the old update listener first stops a running animation in the
        // other direction and keeps one update callback per frame.
        animator.cancel();
        animator.removeAllUpdateListeners();
        // Float values replace the empty int values, so getAnimatedValue returns a Float, which
        // the cast below expects.
        animator.setFloatValues(start, end);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                animationListener.onKeyboardAnimating(visible, height, progress);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animator.start();
    }

    /**
     * 隐藏键盘
     *
     * @param view 焦点获取层级控件
     */
    public static void hideKeyboard(View view) {
        final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method manager reports it is active. The application window
        // token is used, so the view needs to be attached.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 键盘可见化监听
     */
    public interface KeyboardVisibilityListener {
        /**
         * 键盘显示或者隐藏监听
         *
         * @param visible        是否展示
         * @param keyboardHeight 键盘高度
         */
        void onKeyboardVisibilityChanged(boolean visible, int keyboardHeight);
    }

    /**
     * 键盘动画监听
     */
    public interface KeyboardAnimationListener {

        void onKeyboardAnimating(boolean visible, int height, float progress);
    }

    /**
     * 根布局的布局变化监听，用于计算键盘高度。
     */
    class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View rootView;
        private int rootHeight;
        private int statusBarHeight;
        private int minKeyboardHeight;
        private int lastKeyboardHeight;
        private boolean keyboardVisible;
        private boolean statusBarAdjusted;

        /**
         * 构造
         *
         * @param rootView Activity根布局
         */
        public GlobalLayoutListener(View rootView) {
            this.rootView = rootView;
            // Converts the 100 dp minimum to pixels, for example 300 px at density 3. Smaller
            // shrinks of the visible area are not taken as a keyboard.
            this.minKeyboardHeight = Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    MIN_HEIGHT_DP,
                    activity.getResources().getDisplayMetrics()));
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleBottom = r.bottom;

            // The root height and status bar adjustment are measured once, on the first pass where
            // the root has a height. While the root still reports 0 the pass returns, and the next
            // one retries.
            if (rootHeight == 0) {
                rootHeight = rootView.getHeight();
                statusBarHeight = getStatusBarHeight(rootView);
                // 可见区域底部与根布局高度不一致时，计算键盘高度需要减去状态栏高度
                statusBarAdjusted = (visibleBottom != rootHeight);
            }

            if (rootHeight == 0) {
                return;
            }

            // Example: root 1800 px, status bar 72 px, visible bottom 1872 without a keyboard, so
            // the adjustment is on; visibleHeight is 1800 and no keyboard is found. With a
            // keyboard the bottom drops to 1072, giving visibleHeight 1000 and a keyboard height
            // of 800.
            int visibleHeight = statusBarAdjusted ? visibleBottom - statusBarHeight : visibleBottom;
            // 键盘未显示
            if (visibleHeight >= rootHeight) {
                // A full-height frame reports hiding only once, after a shown state, and passes
                // the last known height.
                if (!keyboardVisible) {
                    return;
                }

                keyboardVisible = false;
                notifyKeyboardState(false, lastKeyboardHeight);
                return;
            }

            int keyboardHeight = rootHeight - visibleHeight;

            if (keyboardHeight < minKeyboardHeight) {
                return;
            }

            // Repeated passes with the same height while visible are ignored. A new height while
            // visible is reported again as shown.
            if (keyboardVisible && lastKeyboardHeight == keyboardHeight) {
                return;
            }

            lastKeyboardHeight = keyboardHeight;
            keyboardVisible = true;
            notifyKeyboardState(true, lastKeyboardHeight);
        }
    }
}
