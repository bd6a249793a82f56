package com.app.net.base;

import com.app.net.req.BasePager;
import com.app.net.res.Paginator;
import com.app.utiles.other.NumberUtils;
import com.frame.net.listener.RequestListener;

/**
 * A paged task: each request asks for the page after the one last answered; resetPage() starts
 * again from the first.
 */
public class BaseListTask extends BaseApiTask {

    private Paginator paginator;

    public BaseListTask(RequestListener listener) {
        super(listener);
    }

    @Override
    public void start(String key) {
        if (req instanceof BasePager) {
            ((BasePager) req).pageNum = String.valueOf(paginator == null ? 1 : NumberUtils.toInt(paginator.pageNum, 0) + 1);
        }
        super.start(key);
    }

    public void setPage(Paginator paginator) {
        this.paginator = paginator;
    }

    public void setPaginator(Paginator paginator) {
        setPage(paginator);
    }

    public boolean isFirstPage() {
        return paginator == null || paginator.isFirstPage();
    }

    public boolean hasNextPage() {
        return paginator != null && paginator.isHaveNext();
    }

    public boolean hasMore() {
        return hasNextPage();
    }

    public boolean isHaveMore() {
        return hasNextPage();
    }

    public void resetPage() {
        paginator = null;
    }

    public void reset() {
        resetPage();
    }
}
