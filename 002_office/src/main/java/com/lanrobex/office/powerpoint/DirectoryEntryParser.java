package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to provide support for parsing a List of
 * entries from an array of DirectoryBlocks
 */

class DirectoryEntryParser {

	/**
	 * Parse a List of Entries out of an array of DirectoryBlocks
	 * 
	 * @param blocks
	 *            an array of DirectoryBlock objects containing directory
	 *            properties, in order
	 * @return the List of Entries
	 */

	static List readEntries(final DirectoryBlock[] blocks) throws IOException {
		// One list spans all blocks, so entry indexes continue across block boundaries.
		List properties = new ArrayList();

		for (int j = 0; j < blocks.length; j++) {
			parseBlocks((blocks[j]).getBytes(), properties);
		}
		return properties;
	}

	/**
	 * Parse a List of Entries from a byte array
	 * 
	 * @param data
	 *            the byte array containing data to assemble into Entries
	 * @param properties
	 *            the List to store results
	 */

	static void parseBlocks(final byte[] data, final List properties) {
		// entries are 128 bytes each; the entry type is the byte at offset 66
		int block_count = data.length / 128;

		// Trailing bytes short of a full 128-byte entry are ignored; a 512-byte block yields four
		// entries.
		for (int j = 0, offset = 0; j < block_count; j++) {
			switch (data[offset + 66]) {
			case 1:
				properties.add(new NamedRecordList(properties.size(), data, offset));
				break;

			case 2:
				properties.add(new AttachedRecord(properties.size(), data,
						offset));
				break;

			case 5:
				properties.add(new RootEntry(properties.size(), data,
						offset));
				break;

			// Unrecognised types still take a slot, keeping each entry's list index equal to its
			// position, which the size() argument above relies on.
			default:
				properties.add(null);
				break;
			}
			offset += 128;
		}
	}
}
