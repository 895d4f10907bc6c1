/*
 * Holds a value weakly; a null argument is rejected by Preconditions.checkNotNull at construction.
 */
package com.lanrobex.office.wio.convert.docx.conditional;

import com.google.common.base.Preconditions;

import java.lang.ref.WeakReference;

public class WeakHolder<T> {
	protected WeakReference<T> ref;
	public WeakHolder(T wrapped) {
		ref = new WeakReference<T>(Preconditions.checkNotNull(wrapped));
	}
}
