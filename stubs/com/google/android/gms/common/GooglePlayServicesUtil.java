// Stand-in for Play services' GooglePlayServicesUtil: the Play services app is not on these
// machines, so it always answers that it is available, and the app sets up the stand-in casting.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
