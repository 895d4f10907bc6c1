/*
 * Receives serializable objects one at a time through attach.
 */
package com.lanrobex.office.wio.docmodel;

import java.io.Serializable;

public interface ObjectSink {
	void attach(Serializable object);
}
