/*
 * Accepts Serializable objects one at a time; ElementStore.addSink registers one.
 */
package com.lanrobex.office.wio.docmodel;

import java.io.Serializable;

public interface SerializableSink {
	void write(Serializable obj);
}
