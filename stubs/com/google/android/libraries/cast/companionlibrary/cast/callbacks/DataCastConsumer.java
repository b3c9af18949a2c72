// Stand-in for the Cast Companion Library's DataCastConsumer: the callbacks DataCastManager
// hands cast events to, limited to the ones PokerTimerCastConsumer overrides.
package com.google.android.libraries.cast.companionlibrary.cast.callbacks;

import com.google.android.gms.cast.ApplicationMetadata;

public interface DataCastConsumer {

	void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, String sessionStatus, boolean wasLaunched);

	void onApplicationDisconnected(int errorCode);

	void onConnected();

	void onDisconnected();

	void onUiVisibilityChanged(boolean visible);
}
