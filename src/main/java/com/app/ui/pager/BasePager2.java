/*
 * Base for pages of a ViewPager. getView builds the page on its first call from onViewCreated and
 * may cover it with a LoadingView that starts spinning at once. It then runs onInitData once, and
 * later calls return the same view. Subclasses end the cover with loadingSucceed or loadingFailed,
 * and a tap on the failure view calls doRequest to retry. The page is also the RequestListener for
 * request replies, and by default it only toasts the reply's message.
 */
package com.app.ui.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.base.BaseApplication;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.dialog.DialogListener;
import com.app.ui.view.LoadingView;
import com.app.utiles.other.ToastUtil;
import com.frame.net.listener.RequestListener;

/**
 * ViewPager的页面基类：视图在第一次getView时创建，随后onInitData；
 * isLoading的页面先盖一层LoadingView，loadingSucceed后显示内容，loadingFailed后点击重试(doRequest)
 */
public abstract class BasePager2 implements RequestListener {
    public BaseActivity baseActivity;
    protected BaseApplication baseApplication;
    protected DialogFunctionSelect dialogFunctionSelect;
    /**
     * Fixed by the constructor. When it is false there is no LoadingView, and the loading calls do
     * nothing.
     */
    private boolean isLoading;
    private LoadingView loadingView;
    private View view;
    /** The pager has built its list (set by the pager itself). */
    public boolean isViewloading;

    public BasePager2(BaseActivity baseActivity) {
        this(baseActivity, false);
    }

    public BasePager2(BaseActivity baseActivity, boolean isLoading) {
        this.baseActivity = baseActivity;
        // The activity's application must be a BaseApplication, or this cast throws.
        this.baseApplication = (BaseApplication) baseActivity.getApplication();
        this.isLoading = isLoading;
    }

    public View getView() {
        if (view == null) {
            View content = onViewCreated();
            if (isLoading) {
                FrameLayout frame = new FrameLayout(baseActivity);
                // The content fills the frame, and the LoadingView is added after it so that it is
                // drawn on top.
                frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingView = new LoadingView(baseActivity);
                loadingView.setOnResetLoagding(new LoadingView.ResetListener() {
                    @Override
                    public void onReset(int action) {
                        doRequest();
                    }
                });
                frame.addView(loadingView);
                loadingView.startLoading();
                content = frame;
            }
            // view is set before onInitData runs, so a getView call from inside onInitData returns
            // this view instead of building it again.
            view = content;
            onInitData();
        }
        return view;
    }

    protected abstract View onViewCreated();

    /** Runs once, after the view is made. */
    protected void onInitData() {
    }

    /** Reloads from the first page (pagers that page override it). */
    public void doRequestRest() {
    }

    /** Data or commands from the host screen. */
    public void onData(String... data) {
    }

    public void doRequest() {
    }

    /** The host screen is paused. */
    public void onPause() {
    }

    protected void loadingSucceed() {
        loadingSucceed(false);
    }

    protected void loadingSucceed(boolean isEmpty) {
        loadingSucceed(isEmpty, "暂无数据");
    }

    /** An empty result leaves the hint showing over the content. */
    protected void loadingSucceed(boolean isEmpty, String emptyHint) {
        if (loadingView == null) {
            return;
        }
        loadingView.stopLoading();
        // setEmptyContentNoClick leaves no retry tap on the hint, while a non-empty result hides
        // the cover completely.
        if (isEmpty) {
            loadingView.setEmptyContentNoClick(emptyHint);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void loadingFailed() {
        if (loadingView != null) {
            // An earlier success may have hidden the cover, so it is made visible again before the
            // failure view is shown.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showFailure();
        }
    }

    protected void dialogShow() {
        baseActivity.dialogShow();
    }

    protected void dialogDismiss() {
        baseActivity.dialogDismiss();
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String arg) {
        // The default only toasts msg and leaves any loading cover running, so a page built with
        // isLoading has to call loadingSucceed or loadingFailed itself.
        ToastUtil.showToast(msg);
    }

    public void onDialogLeftOption(String... data) {
        // Both default option handlers only dismiss dialogFunctionSelect, and only when it is set.
        if (dialogFunctionSelect != null) {
            dialogFunctionSelect.dismiss();
        }
    }

    public void onDialogRightOption(String... data) {
        if (dialogFunctionSelect != null) {
            dialogFunctionSelect.dismiss();
        }
    }

    public void onDestory() {
    }

    /** The buttons of dialogFunctionSelect. */
    public class ConfirmListener implements DialogListener {
        /**
         * Cancel maps to the left option and confirm to the right, while onAction is ignored.
         */
        @Override
        public void onCancel(String... message) {
            onDialogLeftOption(message);
        }

        @Override
        public void onConfirm(String... message) {
            onDialogRightOption(message);
        }

        @Override
        public void onAction(String... message) {
        }
    }
}
