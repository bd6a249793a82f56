/*
 * A Service that does nothing itself; onBind returns null, so it cannot be bound, only started.
 */
package com.app.ui.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Host service for the push SDK's own process; the SDK does its work in it, the app adds nothing.
 */
public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
