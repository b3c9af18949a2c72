// Stand-in for the Cast Companion Library's DataCastManager: there is no cast device here, so it
// plays an in-process receiver. Choosing the cast menu item (or calling connect()) connects at
// once and tells the consumers; sendDataMessage keeps each message so tests can read back what the
// TV got (getSentMessages()); the UI counter reports visibility changes to the consumers.
package com.google.android.libraries.cast.companionlibrary.cast;

import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.DataCastConsumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataCastManager {

	private static final String TAG = "DataCastManager";
	private static final String SESSION_ID = "stand-in-session";

	private static DataCastManager instance;

	private final String applicationId;
	private final String namespace;
	private final List<DataCastConsumer> consumers = new CopyOnWriteArrayList<DataCastConsumer>();
	private final List<String> sentMessages = new ArrayList<String>();
	private volatile boolean connected;
	private int uiCounter;

	private DataCastManager(String applicationId, String namespace) {
		this.applicationId = applicationId;
		this.namespace = namespace;
	}

	/**
	 * Each call starts a fresh, disconnected manager (no consumers, no messages), so every
	 * Application.onCreate, e.g. one per test, gets its own.
	 */
	public static synchronized DataCastManager initialize(Context context, String applicationId, String namespace) {
		instance = new DataCastManager(applicationId, namespace);
		Log.d(TAG, "initialize(" + applicationId + ", " + namespace + ")");
		return instance;
	}

	/**
	 * @throws IllegalStateException
	 *             when initialize has not been called
	 */
	public static synchronized DataCastManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException("DataCastManager.initialize was not called");
		}
		return instance;
	}

	/** There is never an earlier session to resume, so this only logs. */
	public void reconnectSessionIfPossible() {
		Log.d(TAG, "reconnectSessionIfPossible: no earlier session");
	}

	public void addDataCastConsumer(DataCastConsumer consumer) {
		if (consumer != null && !consumers.contains(consumer)) {
			consumers.add(consumer);
		}
	}

	/**
	 * Makes the menu item with the given id the cast button: clicking it calls connect(). Returns
	 * that item, or null when the menu has none.
	 */
	public MenuItem addMediaRouterButton(Menu menu, int menuResourceId) {
		MenuItem item = menu.findItem(menuResourceId);
		if (item != null) {
			item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
					connect();
					return true;
				}
			});
		}
		return item;
	}

	/**
	 * Connects to the stand-in receiver: onConnected() then onApplicationConnected(...) go to every
	 * consumer. Does nothing when already connected.
	 */
	public void connect() {
		if (connected) {
			return;
		}
		connected = true;
		Log.d(TAG, "connected to " + applicationId);
		for (DataCastConsumer consumer : consumers) {
			consumer.onConnected();
		}
		ApplicationMetadata metadata = new ApplicationMetadata();
		for (DataCastConsumer consumer : consumers) {
			consumer.onApplicationConnected(metadata, SESSION_ID, "", true);
		}
	}

	/**
	 * Ends the session: onApplicationDisconnected(0) then onDisconnected() go to every consumer.
	 * Does nothing when not connected.
	 */
	public void disconnect() {
		if (!connected) {
			return;
		}
		connected = false;
		Log.d(TAG, "disconnected");
		for (DataCastConsumer consumer : consumers) {
			consumer.onApplicationDisconnected(0);
		}
		for (DataCastConsumer consumer : consumers) {
			consumer.onDisconnected();
		}
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * The receiver "gets" the message: it is logged and kept for getSentMessages().
	 *
	 * @throws IOException
	 *             when not connected, or the namespace is not the one given to initialize
	 */
	public void sendDataMessage(String message, String namespace) throws IOException {
		if (!connected) {
			throw new IOException("Not connected to a cast device");
		}
		if (!this.namespace.equals(namespace)) {
			throw new IOException("Unknown namespace: " + namespace);
		}
		Log.d(TAG, "sendDataMessage(" + namespace + "): " + message);
		synchronized (sentMessages) {
			sentMessages.add(message);
		}
	}

	/** A copy of the messages the receiver got, oldest first. */
	public List<String> getSentMessages() {
		synchronized (sentMessages) {
			return new ArrayList<String>(sentMessages);
		}
	}

	/** A count going from 0 to 1 tells the consumers the UI became visible. */
	public synchronized void incrementUiCounter() {
		uiCounter++;
		if (uiCounter == 1) {
			for (DataCastConsumer consumer : consumers) {
				consumer.onUiVisibilityChanged(true);
			}
		}
	}

	/** A count going from 1 to 0 tells the consumers the UI became hidden. */
	public synchronized void decrementUiCounter() {
		if (uiCounter == 0) {
			return;
		}
		uiCounter--;
		if (uiCounter == 0) {
			for (DataCastConsumer consumer : consumers) {
				consumer.onUiVisibilityChanged(false);
			}
		}
	}
}
