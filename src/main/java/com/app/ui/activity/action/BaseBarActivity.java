package com.app.ui.activity.action;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.ui.activity.base.BaseActivity;
import com.app.ui.view.LoadingView;
import com.gj.eye.doctor.R;

/**
 * 带标题栏的界面：标题栏布局在上，内容在下；
 * 需要加载的界面（isLoading）先盖一层LoadingView，loadingSucceed后显示内容，loadingFailed后点击重试(doRequest)
 */
public class BaseBarActivity extends BaseActivity {
    private LoadingView loadingView;

    public void setContentView(int id, int barLayout, boolean isLoading) {
        setContentView(LayoutInflater.from(this).inflate(id, null), barLayout, isLoading);
    }

    public void setContentView(View view, int barLayout, boolean isLoading) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this).inflate(barLayout, root, true);
        FrameLayout content = new FrameLayout(this);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isLoading) {
            loadingView = new LoadingView(this);
            loadingView.setOnResetLoagding(new LoadingView.ResetListener() {
                @Override
                public void onReset(int action) {
                    if (action > 1) loadingClick(action); else doRequest();
                }
            });
            content.addView(loadingView);
            loadingView.startLoading();
        }
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        initView();
    }

    public void setContentView(int id, boolean isLoading) {
        setContentView(id, R.layout.action_bar_normal, isLoading);
    }

    public void setContentView(View view, boolean isLoading) {
        setContentView(view, R.layout.action_bar_normal, isLoading);
    }

    /** Called once the bar and content are in place. */
    protected void initView() {
    }

    @Override
    public void loadingSucceed() {
        if (loadingView != null) {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
        }
    }

    /** An empty result leaves the hint showing over the content. */
    public void loadingSucceed(boolean isEmpty) {
        if (!isEmpty || loadingView == null) {
            loadingSucceed();
            return;
        }
        loadingView.stopLoading();
        loadingView.setEmptyContentNoClick("暂无数据");
    }

    /** An empty result shows the hint; with an action over 1 a tap on it comes to loadingClick(action). */
    public void loadingSucceed(boolean isEmpty, String hint, int action) {
        if (!isEmpty || loadingView == null) {
            loadingSucceed();
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showEmpty(0, hint, action);
    }

    /** A tap on an empty hint shown with an action over 1. */
    protected void loadingClick(int action) {
    }

    /** Shows the loading overlay again, as before a reload. */
    public void loadingViewShow() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startLoading();
        }
    }

    @Override
    public void loadingFailed() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showFailure();
        }
    }

    /** The status bar lets the content show through. */
    protected void statusTransparent() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
