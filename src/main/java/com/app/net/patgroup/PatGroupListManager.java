/*
 * Loads all groups together with their patients, stores them in the local databases and tells
 * views when the data is ready. A lazily created shared instance keeps three pieces of state
 * across calls: mode decides whether a cached result may be reused, cacheReady records that a load
 * succeeded, and loading blocks a second request while one is in flight. load checks these before
 * handing off to the base task. execute saves the list in parseResult and updates the flags in
 * onSuccess or onFailed.
 */
package com.app.net.patgroup;

import com.app.net.api.pat.PatApi;
import com.app.net.base.BaseApiTask;
import com.app.net.req.pat.group.PatGroupListReq;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.group.DocPatGroupVo;
import com.app.database.PatDBManager;
import com.app.database.PatGroupDBManager;
import com.app.utiles.other.Logger;
import com.frame.net.listener.RequestListener;

import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 患者管理->组管理(获取组列表数据和组患者数据)
 *
 */
public class PatGroupListManager extends BaseApiTask {
    PatGroupListReq request;
    public final static int SUCCESS_CODE = 501, FAILURE_CODE = 502;

    /**
     * Set in load and cleared in both onSuccess and onFailed.
     */
    private boolean loading;

    public PatGroupListManager(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void ensureRequest() {
        if (null == request) {
            request = new PatGroupListReq();
            // New requests ask for group members by default, and setGroupMember can turn this off.
            request.isGroupMember = true;
        }
        setRequest(request);
    }

    /**
     * Needs request to exist, so ensureRequest must already have run.
     */
    public void setGroupMember(boolean b) {
        request.isGroupMember = b;
    }

    private static PatGroupListManager INSTANCE;
    /**
     * Set only by a successful load and cleared only by clearCacheReady.
     */
    private boolean cacheReady;
    /**
     * Nothing in the class resets mode, so the last mode chosen applies to every later load.
     */
    private int mode;// 0默认 1优先读缓存 2网络获取

    /**
     * Created with a null listener on first use, and later calls return that same object.
     */
    public static PatGroupListManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new PatGroupListManager(null);
        }
        return INSTANCE;
    }

    public void clearCacheReady() {
        cacheReady = false;
    }

    public PatGroupListManager preferLocalCache() {// 优先使用本地缓存
        mode = 1;
        // Returns the shared INSTANCE rather than this, so a chain such as
        // getInstance().preferLocalCache().refresh() acts on the singleton.
        return INSTANCE;
    }

    public PatGroupListManager forceRemote() {// 强制网络加载
        mode = 2;
        return INSTANCE;
    }

    public void refresh() {
        load(null);
    }

    @Override
    public void load(String tag) {
        // load tests only mode 1, so modes 0 and 2 both always go to the network. For example,
        // after a successful load in mode 1, a second refresh fires notifyChanged(true) and sends
        // no request.
        if (mode == 1 && cacheReady) {
            PatGroupDBManager.notifyChanged(true);// 通知视图使用本地数据
            return;
        }
        // This check comes after the cache branch, so a cached answer is still given while a
        // request is running.
        if (loading) return;
        loading = true;
        Logger.log("PatGroupListManager", "------获取组，患者数据-------");
        super.load(tag);
    }

    @Override
    protected void execute(Retrofit retrofit, String tag) {
        PatApi patApi = retrofit.create(PatApi.class);
        patApi.loadPatGroups(getHeaders(), request)
                .enqueue(new com.app.net.base.ResultCallback<ResultObject<DocPatGroupVo>>(this, request) {
                    @Override
                    public Object parseResult(Response<ResultObject<DocPatGroupVo>> response) {
                        // The list is written to both databases inside parseResult, so every
                        // parsed response updates the stored patients and groups.
                        List<DocPatGroupVo> list = response.body().list;
                        PatDBManager.saveDocPatGroups(list);// DocPatGroupVo中组和患者一同返回
                        PatGroupDBManager.saveGroups(list);// 再保存组列表
                        return list;
                    }

                    @Override
                    public int onSuccess(int code) {
                        // Marks the cache as usable for mode 1 and releases the loading guard so
                        // later loads can run.
                        cacheReady = true;
                        loading = false;
                        return SUCCESS_CODE;
                    }

                    @Override
                    public int onFailed(int code, String msg) {
                        // loading is cleared so the next load can try again, and cacheReady keeps
                        // whatever value it had.
                        PatGroupDBManager.notifyChanged(false);//失败了也要通知刷新一下
                        PatDBManager.notifyChanged(false);
                        loading = false;
                        return FAILURE_CODE;
                    }
                });
    }

}
