package com.lanrobex.office.word;

import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDebug;

/**
 * The host has no native heap: Debug.getNativeHeapSize answers 0 there, and the Word view's image
 * cache is sized from it. This reports the JVM's heap instead, as a phone reports its own.
 */
@Implements(Debug.class)
public class ShadowNativeHeap extends ShadowDebug {
	@Implementation
	protected static long getNativeHeapSize() {
		return Runtime.getRuntime().maxMemory();
	}
}
