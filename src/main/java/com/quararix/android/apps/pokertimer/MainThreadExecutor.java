package com.quararix.android.apps.pokertimer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs commands on the main thread. The handler is bound to the main looper explicitly, so an
 * instance may be created on any thread.
 */
public class MainThreadExecutor implements Executor {
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void execute(Runnable command) {
		handler.post(command);
	}
}
