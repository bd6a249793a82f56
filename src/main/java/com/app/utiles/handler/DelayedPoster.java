/*
 * Runs Runnables after a delay on one shared Handler: post uses a fixed 16 ms delay and
 * postDelayed takes a caller-given one. Both wrap the Runnable in a Message tagged WHAT_RUN, and
 * PosterHandler unwraps it and runs it.
 */
package com.app.utiles.handler;

import android.os.Handler;
import android.os.Message;

/**
 * 通过共享的Handler延迟执行Runnable
 */
public class DelayedPoster {
	public static final int DEFAULT_DELAY = 16;

	private static final int WHAT_RUN = 1000;

	private DelayedPoster() {
		throw new UnsupportedOperationException();
	}
    /**
     * Created when the class is initialized, so it binds to the Looper of the thread that first
     * touches the class, and every posted Runnable runs on that thread.
     */
    private static final Handler handler=new PosterHandler();

	public static void post(Runnable runnable) {
		Message message = new Message();
		message.what = WHAT_RUN;
		message.obj = runnable;
		handler.sendMessageDelayed(message, DEFAULT_DELAY);
	}

	public static void postDelayed(Runnable runnable, long delay) {
		Message message = new Message();
		message.what = WHAT_RUN;
		message.obj = runnable;
		handler.sendMessageDelayed(message, delay);
	}

	private static class PosterHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			// The null check drops messages without a Runnable, and the what check drops messages
			// with other codes.
			if (message.what == WHAT_RUN && message.obj != null) {
				((Runnable) message.obj).run();
			}
		}
	}
}
