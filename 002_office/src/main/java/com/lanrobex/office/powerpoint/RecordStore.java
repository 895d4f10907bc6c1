/*
 * Abstracts a counted store of directory blocks that can be read one at a time or by range, and
 * written out.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public interface RecordStore {
	int getCount();

	void setCount(int value);

	void write(OutputWriter writer) throws IOException;

	DirectoryBlock[] readRange(int startOffset, int count) throws IOException;

	DirectoryBlock readAt(int index) throws IOException;
}
