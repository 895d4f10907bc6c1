/*
 * Serves as the base for loading strings and drawables by small integer id. The static helpers
 * route each request through ResourceAccessor.instance to its provider, so callers need no
 * provider reference of their own.
 */
package com.lanrobex.office.word.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class ResourceProvider
{

	public static String getString(Context context, int id) {
		return ResourceAccessor.instance.getProvider().loadString(context, id);
	}

	/**
	 * Takes the same route as getString, but for drawables.
	 */
	public static Drawable getDrawable2(Context context, int id) {
		return ResourceAccessor.instance.getProvider().loadDrawable(context, id);
	}

	/**
	 * Implementations receive the id unchanged from getString.
	 */
	public abstract String loadString(Context context, int id);

	public abstract Drawable loadDrawable(Context context, int id);
}
