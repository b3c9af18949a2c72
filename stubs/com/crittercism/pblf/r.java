// Stand-in for the Crittercism library's obfuscated registry type r: only the shared instance a
// that RegistryLoader.emptyRegistry() falls back to.
package com.crittercism.pblf;

final class r {

	static final r a = new r();

	private r() {
	}
}
