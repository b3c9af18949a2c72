package com.quararix.android.apps.pokertimer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Runs each test as RobolectricTestRunner does, but lets the app's background requests (EventBus
 * AsyncExecutor threads, named pool-N-thread-M) end before the app is torn down. A request that
 * still runs after the reset makes Robolectric create the next test's content provider on this
 * test's app, and so on this test's database.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
		long end = System.currentTimeMillis() + 10000;
		while (requestRunning() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		super.afterTest(method, bootstrappedMethod);
	}

	/** Whether a pool thread is doing anything but waiting for its next task. */
	private static boolean requestRunning() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getKey().getName().startsWith("pool-") && !waiting(thread.getValue())) {
				return true;
			}
		}
		return false;
	}

	private static boolean waiting(StackTraceElement[] stack) {
		for (StackTraceElement frame : stack) {
			if (frame.getMethodName().equals("getTask")) {
				return true;
			}
		}
		return false;
	}
}
