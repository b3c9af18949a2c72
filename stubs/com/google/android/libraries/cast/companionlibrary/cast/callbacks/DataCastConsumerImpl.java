// Stand-in for the Cast Companion Library's DataCastConsumerImpl: a DataCastConsumer whose
// callbacks all do nothing, so a subclass overrides only what it needs and may call super.
package com.google.android.libraries.cast.companionlibrary.cast.callbacks;

import com.google.android.gms.cast.ApplicationMetadata;

public class DataCastConsumerImpl implements DataCastConsumer {

	public DataCastConsumerImpl() {
	}

	@Override
	public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, String sessionStatus, boolean wasLaunched) {
	}

	@Override
	public void onApplicationDisconnected(int errorCode) {
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onUiVisibilityChanged(boolean visible) {
	}
}
