package com.quararix.android.apps.pokertimer.provider;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

/**
 * Catches the DataReceived that the providers' request* methods post on the EventBus, by tag.
 */
public class Replies {
	private final Map<String, DataReceived<?>> received = new ConcurrentHashMap<String, DataReceived<?>>();

	public Replies() {
		EventBus.getDefault().register(this);
	}

	public void onEvent(DataReceived<?> event) {
		received.put(event.getTag(), event);
	}

	/** Waits up to 5 s for the reply with this tag and returns its data. */
	@SuppressWarnings("unchecked")
	public <T> T await(String tag) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			DataReceived<?> event = received.remove(tag);
			if (event != null) {
				return (T) event.getData();
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		fail("No DataReceived with tag " + tag);
		return null;
	}

	public void close() {
		EventBus.getDefault().unregister(this);
	}
}
