// Stand-in for Play services' cast ApplicationMetadata: the app only passes it along in
// onApplicationConnected and reads nothing from it.
package com.google.android.gms.cast;

public final class ApplicationMetadata {
}
