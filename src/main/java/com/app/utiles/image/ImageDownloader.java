/*
 * Downloads an image through Glide's download-only path on a TaskExecutor thread, optionally
 * copies the cached file to a given path, and reports the result through DownloadCallback.
 * DownloadTask is both the worker's Runnable and a Handler. run sends 0 on success or 1 on failure
 * back to the Handler's thread, where handleMessage calls the callback.
 */
package com.app.utiles.image;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.ui.activity.base.BaseApplication;
import com.app.utiles.other.AppInitializer;
import com.app.utiles.other.Logger;
import com.bumptech.glide.Glide;
import com.frame.thread.pool.task.TaskExecutor;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageDownloader {

	private static ImageDownloader instance;

	public static ImageDownloader getInstance(){
		if(instance==null){
			instance=new ImageDownloader();
		}
		return instance;
	}


	public interface DownloadCallback {
		/**
		 * code is 0 on success and 1 on an empty url or failed download; f is null for an empty
		 * url.
		 */
		public void onResult(int code, String url, File f);
	}
	public void download(String url,DownloadCallback callback){
		download(BaseApplication.context, url,"",callback);
	}



	public void download(Context context,String url, String saveLocalPath) {
		download(context, url, saveLocalPath, null);
	}

	public void download(Context context,String url, String saveLocalPath,DownloadCallback callback) {
		if(TextUtils.isEmpty(url)){
			if(callback!=null){
				// This path reports on the caller's thread right away, while download results
				// arrive later through the Handler.
				callback.onResult(1, url, null);
			}
			return;
		}

		// Built on the calling thread, so its Handler binds to that thread's Looper and the
		// callback runs there.
		DownloadTask task = new DownloadTask(context,url, saveLocalPath,callback);
		TaskExecutor tasker = TaskExecutor.getInstance();
		tasker.execute(task);
	}

	private class DownloadTask extends Handler implements Runnable {
		private String savePath;
		private String url;
		private Context context;
		private File file;
		private DownloadCallback callback;

		public DownloadTask(Context context,String url, String saveLocalPath,DownloadCallback callback) {
			this.url = url;
			this.context=context;
			this.savePath = saveLocalPath;
			this.callback=callback;
		}

		@Override
		public void run() {
			try {
				file = Glide.with(context).load(url)
						.downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
				// An empty savePath, as passed by the url-and-callback overload, skips the copy
				// and leaves only Glide's cached file.
				if(!TextUtils.isEmpty(savePath)){
					AppInitializer.copyFile(file, new File(savePath));
				}
				// file is assigned before the message is sent, so handleMessage reads the
				// downloaded file.
				sendEmptyMessage(0);
				Logger.log("下载成功", "保存路径："+savePath+" 下载路径："+file.getAbsolutePath());
			} catch (InterruptedException e) {
				e.printStackTrace();
				Logger.log("下载失败1", e.getMessage());
				sendEmptyMessage(1);
			} catch (ExecutionException e) {
				e.printStackTrace();
				Logger.log("下载失败2", e.getMessage());
				sendEmptyMessage(1);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(callback==null){
				return;
			}
			switch (msg.what) {
			case 0:
				callback.onResult(0, url, file);
				break;
			case 1:
				callback.onResult(1, url, file);
				break;
			}

		}
	}


}
