// Stand-in for the seppius PluralResources helper: wraps Resources and hands getQuantityString on
// to Resources.getQuantityString. The constructor declares the exceptions its callers catch.
package com.seppius.i18n.plurals;

import android.content.res.Resources;

public class PluralResources {

	private final Resources resources;

	public PluralResources(Resources resources) throws SecurityException, NoSuchMethodException {
		if (resources == null) {
			throw new NullPointerException("resources");
		}
		this.resources = resources;
	}

	public String getQuantityString(int id, int quantity, Object... formatArgs) throws Resources.NotFoundException {
		return resources.getQuantityString(id, quantity, formatArgs);
	}
}
