/*
 * Fetches launch-page details sized to the screen, stores the first record, and then decides
 * whether the saved launch image can be reused, must be deleted, or must be downloaded again.
 * getInstance shares one task, and the inFlight flag drops any start made while a request is still
 * pending. The flag is cleared in the success and failure callbacks. Decisions are posted as
 * messages to LaunchHandler, which is bound to the looper of the thread that builds the task.
 * LaunchHandler either starts the download or reports code 2, and results reach callers only
 * through the Listener set with setListener.
 */
package com.app.net.launch;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.net.base.BaseApiTask;
import com.app.net.base.CallExecutor;
import com.app.net.req.other.loading.LaunchReq2;
import com.app.net.res.ResultObject;
import com.app.net.res.other.loading.LaunchDetailsRes;
import com.app.ui.activity.base.BaseApplication;
import com.app.utiles.image.ImageDownloader;
import com.app.utiles.image.ImageDownloader.DownloadCallback;
import com.app.utiles.other.AppConstants;
import com.app.utiles.other.AppInfo;
import com.app.utiles.other.AppInitializer;
import com.app.utiles.other.CacheStore;
import com.frame.net.listener.RequestListener;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LaunchTask extends BaseApiTask {

    private LaunchReq2 launchReq;

    private static LaunchTask instance;
    private LaunchHandler handler = new LaunchHandler();

    public LaunchTask(RequestListener callback) {
        super(callback);
    }

    /**
     * The shared instance is built with a null RequestListener, so its callers get results through
     * setListener.
     */
    public static LaunchTask getInstance() {
        if (instance == null) {
            instance = new LaunchTask(null);
        }
        return instance;
    }

    @Override
    protected void buildRequest() {
        launchReq = new LaunchReq2();
        // Width and height come from AppInfo and are sent as strings.
        launchReq.picWidth = String.valueOf(AppInfo.getInstance().getScreenWidth());
        launchReq.picHeight = String.valueOf(AppInfo.getInstance().getScreenHeight());

        setBaseReq(launchReq);
    }

    /**
     * 是否正在执行任务
     */
    boolean inFlight;

    /**
     * 启动任务前，先用inFlight标识正在执行任务
     */
    @Override
    public void start(String url) {
        // A repeat start is ignored until onFailure or onSuccess below resets the flag.
        if (inFlight) return;
        inFlight = true;
        super.start(url);
    }

    @Override
    protected void execute(Retrofit restAdapter, String key) {
        LaunchApi api = restAdapter.create(LaunchApi.class);
        Call<ResultObject<LaunchDetailsRes>> call = api.fetchLaunchDetails(getHeaders(), launchReq);

        new CallExecutor<ResultObject<LaunchDetailsRes>>(this, call, launchReq) {
            @Override
            public Object parseResponse(Response<ResultObject<LaunchDetailsRes>> response) {
                ResultObject<LaunchDetailsRes> result = response.body();
                // When the list is missing or empty, the task returns an empty record and skips
                // both the cache and handleLaunchResult, so no Listener call follows.
                if (result.list == null || result.list.size() == 0) {
                    return new LaunchDetailsRes(); //处理无数据
                }

                LaunchDetailsRes detailsRes = result.list.get(0);
                if (detailsRes != null) {
                    // The record is stored under LAUNCH_DETAILS for later reads.
                    CacheStore.saveObject(detailsRes, CacheStore.LAUNCH_DETAILS); //LaunchDetailsRes
                }
                // The image decision runs while the response is parsed; its outcome reaches the
                // Listener only through handler messages.
                handleLaunchResult(detailsRes);
                return detailsRes;
            }

            @Override
            public int onFailure(int errorCode, String path) {
                inFlight = false;
                return super.onFailure(errorCode, path);
            }

            @Override
            public int onSuccess(int code) {
                inFlight = false;
                return super.onSuccess(code);
            }

        }.request();
    }


    /**
     * 返回结果:
     * 未来得及加载图片直接返回false;未来得及加载图片且图片地址已存在且图片文件已存在且旧的图片地址和接口返回的图片地址相同返回true;
     *
     * @param launchRes,启动页图片实体类
     */
    private boolean handleLaunchResult(LaunchDetailsRes launchRes) {
        // url stays empty when there is no welcome picture.
        String url = "";
        if (launchRes.getSysAdWelcomePic() != null) {
            url = launchRes.getSysAdWelcomePic().getImgUrl();
        }
        File launchFile = new File(AppConstants.getLaunchDocPath());
        String oldUrl = CacheStore.getString(CacheStore.LAUNCH_IMAGE_URL);//启动页图片地址
        // Example: the cached url is "a.jpg", the file exists and the server returns "a.jpg", so
        // message 2 is sent, true is returned and the cache is left as is. Any mismatch stores the
        // new url first, even an empty one.
        if (!TextUtils.isEmpty(oldUrl) && launchFile.exists() && oldUrl.equals(url)) {
            Message msg = new Message();
            msg.what = 2; //相同返回，则使用原来图片启动页
            handler.sendMessage(msg);
            return true;
        } else { // 新的地址保存到缓存
            CacheStore.putValue(CacheStore.LAUNCH_IMAGE_URL, url);
        }

        if (TextUtils.isEmpty(url) && launchFile.exists()) {// 新地址为空, 但存在旧的图片文件,删除旧的图片
            // This branch sends no message, so the Listener is not called.
            AppInitializer.deleteFile(launchFile);
            return false;
        }

        // The download targets the same path whose file was checked above.
        String path = AppConstants.getLaunchDocPath();

        LaunchImageInfo info = new LaunchImageInfo();
        info.url = url;
        info.path = path;
        Message msg = new Message();
        msg.obj = info;
        // what 1 tells handleMessage to cast obj to LaunchImageInfo.
        msg.what = 1;
        handler.sendMessage(msg);

        return false;
    }


    /**
     * 启动图片配信息
     */
    class LaunchImageInfo {
        /**
         * Address of the image to download.
         */
        public String url;
        /**
         * Local file path to download it to.
         */
        public String path;
    }

    /**
     * 处理图片下载和结果回调
     */
    class LaunchHandler extends Handler implements DownloadCallback {
        /**
         * Case 1 starts the download with this handler as the callback, case 2 reports reuse
         * directly, and any other what is ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    LaunchImageInfo info = (LaunchImageInfo) msg.obj;
                    // Completion arrives in onResult below.
                    ImageDownloader.getInstance().download(BaseApplication.context, info.url, info.path, this);
                    break;
                case 2:
                    if (listener != null) {
                        listener.onResult(2);
                    }
                    break;

            }
        }

        @Override
        public void onResult(int type, String url, File f) { // 图片下载回调
            if (listener != null) {
                listener.onResult(type);
            }
        }
    }

    /**
     * While this is null, both reuse and download results are discarded.
     */
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * code is 2 when the old image is reused, and otherwise the type from the downloader.
     */
    public interface Listener {
        public void onResult(int code);
    }
}
