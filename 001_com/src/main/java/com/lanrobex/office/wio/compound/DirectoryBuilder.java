package com.lanrobex.office.wio.compound;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * Builds the directory tree.
 */
public class DirectoryBuilder {
	/**
	 * Maximum depth of the open storage path, counting the root; enterStorage refuses to go
	 * deeper.
	 */
	private static final int MAX_DEPTH = 50;
	protected byte[] buffer;
	protected int depth;
	/**
	 * Holds the entry indexes of the open storage path, and dirStack[depth - 1] is the current
	 * storage. createRoot must run first.
	 */
	protected int[] dirStack;
	/**
	 * An entry's position in this list is its sid.
	 */
	protected ArrayList entries;
	protected RandomAccessFile file;
	protected int lastSectorId;
	protected Sector sector;
	protected int sectorUsed;

	protected DirectoryBuilder(RandomAccessFile file, byte[] buffer) {
		this.entries = new ArrayList();
		this.dirStack = new int[MAX_DEPTH];

		this.file = file;
		this.sectorUsed = 0;
		this.depth = 0;

		this.buffer = buffer;

		this.depth = 0;

	}

	/**
	 * @return number of bytes written.
	 */
	private int addEntry(String name, int sectorOffset, FatAllocator allocator,
			OleHeader formatHeader, byte type)
			throws InvalidParameterException, IOException {
		// adds an entry and writes it to the file

		int written = 0;

		if (hasEntry(name)) {
			throw new InvalidParameterException();
		}

		// For example, after four entries sectorUsed is 512, leaving no room, so a new sector is
		// started.
		if (512 - sectorUsed < DirectoryEntry.ENTRY_SIZE) {
			// add new sector to the directory tree
			// entries remain in the container

			sector = new Sector(sectorOffset, file, buffer);

			// add a new block to contain the chain
			// keep the index of the new block
			int sectorID = allocator.getCount();
			// lastSectorId changes only after this call, so writeBlock receives the previous
			// directory sector.
			written = allocator.writeBlock(sectorOffset + 512,
					formatHeader,
					lastSectorId,
					-2) + 512;

			lastSectorId = sectorID;

			// nothing used in the new sector yet
			sectorUsed = 0;
		}

		// The entry sits at the sector start plus the bytes already used in that sector.
		DirectoryEntry entry = new DirectoryEntry(sector.offset + sectorUsed,
				file,
				name,
				0,
				type,
				buffer);
		entries.add(entry);

		sectorUsed += entry.entrySize();

		// The entry is linked after being added, so its sid equals its list index.
		linkEntry(entry, entries.size() - 1);

		return written;

	}

	/**
	 * Searches only the current storage, walking its sibling tree in compareName order.
	 */
	private boolean hasEntry(String name) {
		// check for entry in the current dir

		int dirIndex = dirStack[depth - 1];

		DirectoryEntry curDir = (DirectoryEntry) entries.get(dirIndex);

		int current = curDir.child;

		int compare;
		boolean present = false;

		if (current != -1) {

			// search for the entry
			while (current != -1) {
				// look up the index
				DirectoryEntry entry = (DirectoryEntry) entries.get(current);
				compare = entry.compareName(name);
				if (compare == 0) {
					break;
				} else {
					if (compare > 0) {
						current = entry.leftSibling;
					} else {
						current = entry.rightSibling;
					}
				}
			}
			// The loop ends either on a match (current is not -1) or by running off the tree
			// (current is -1).
			present = (current != -1);
		}
		return present;
	}

	/**
	 * Links the entry to the parent as a child.<br>
	 * 
	 * @param entry
	 *            - entry to link
	 * @param sid
	 *            - index of the entry to link
	 */
	private void linkEntry(DirectoryEntry entry, int sid) throws IOException {
		// Get the current directory (last on the stack)
		int dirIndex = dirStack[depth - 1];
		DirectoryEntry curDir = (DirectoryEntry) entries.get(dirIndex);

		int current = -1;
		if (curDir.child != -1) {
			// search for the insertion point
			current = curDir.child;
			DirectoryEntry parent = null;
			int compare = 0;

			while (current != -1) {
				parent = (DirectoryEntry) entries.get(current);
				compare = parent.compareName(entry);

				if (compare > 0) {
					current = parent.leftSibling;
				} else {
					current = parent.rightSibling;
				}
			}

			// perform linking
			if (compare > 0) {
				parent.setLeftSibling(sid);
			} else {
				parent.setRightSibling(sid);
			}
		} else {
			// first child - link to the parent!
			curDir.setChild(sid);
		}
	}

	protected int addStorage(String name, int sectorOffset,
			FatAllocator allocator, OleHeader formatHeader)
			throws InvalidParameterException, IOException {
		return addEntry(name, sectorOffset, allocator, formatHeader, DirectoryEntry.TYPE_STORAGE);
	}

	protected int addStream(String name, int sectorOffset,
			FatAllocator allocator, OleHeader formatHeader)
			throws InvalidParameterException, IOException {
		return addEntry(name, sectorOffset, allocator, formatHeader, DirectoryEntry.TYPE_STREAM);
	}

	/**
	 * Throws IOException for any sid outside the entry list.
	 */
	protected int getStartSector(int sid) throws IOException {
		if (sid < 0) {
			throw new IOException();
		}

		else if (sid < entries.size()) {
			DirectoryEntry entry = (DirectoryEntry) entries.get(sid);
			return entry.readStartSector();
		} else {
			throw new IOException();
		}
	}

	protected int lastIndex() {
		return entries.size() - 1;
	}

	/**
	 * The root is never popped, so depth stays at least 1.
	 */
	protected void popDirectory() {

		if (depth > 1)
			depth--;
	}

	/**
	 * Creates the root entry.
	 * 
	 * @return number of bytes written
	 */
	protected int createRoot(int firstSector, FatAllocator allocator,
			OleHeader formatHeader) throws IOException {
		sector = new Sector(firstSector, file, buffer);
		// Taken before writeBlock, so the root's sector id is the allocator's next block.
		lastSectorId = allocator.getCount();

		int written = allocator.writeBlock(firstSector + 512,
				formatHeader,
				-1,
				-2) + 512;

		formatHeader.setRootDir(lastSectorId);

		DirectoryEntry root = new DirectoryEntry(sector.offset,
				file,
				"Root Entry",
				0,
				DirectoryEntry.TYPE_ROOT,
				buffer);
		entries.add(root);

		sectorUsed += root.entrySize();

		dirStack[0] = 0;
		depth = 1;

		return written;
	}

	/**
	 * Looks only at direct children of the current storage, and enters only TYPE_STORAGE entries.
	 * At MAX_DEPTH it returns false and depth is unchanged.
	 */
	protected boolean enterStorage(String dirName) {
		// choose storage with given name, only current storage
		// does not delve into the subdirectories
		if (dirName == null) {
			return false;
		}

		// should only be applied in case of storage
		int dirIndex = dirStack[depth - 1];
		DirectoryEntry curDir = (DirectoryEntry) entries.get(dirIndex);

		if (curDir.type != DirectoryEntry.TYPE_STORAGE && curDir.type != DirectoryEntry.TYPE_ROOT) {
			return false;
		}

		int current = curDir.child;

		int compare;
		DirectoryEntry entry;
		boolean found = false;

		if (current != -1) {

			while (current != -1) {
				entry = (DirectoryEntry) entries.get(current);
				compare = entry.compareName(dirName);

				if (compare == 0) {
					break;
				} else {
					if (compare > 0) {
						current = entry.leftSibling;
					} else {
						current = entry.rightSibling;
					}
				}
			}

			if (current != -1) {
				entry = (DirectoryEntry) entries.get(current);
				if (entry.type == DirectoryEntry.TYPE_STORAGE) {
					// can enter!
					if (depth != MAX_DEPTH) {
						dirStack[depth] = current;
						depth++;
						found = true;
					}
				}
			}
		}

		return found;

	}

	// set start sector of the entry
	protected void setStartSector(int sid, int startSector) throws IOException {
		// An out-of-range sid is silently ignored here, whereas getStartSector throws.
		if (sid >= 0 && sid < entries.size()) {
			((DirectoryEntry) entries.get(sid)).setStartSector(startSector);

		}
	}

	// set stream size of the entry
	protected void setStreamSize(int sid, int streamSize) throws IOException {
		if (sid >= 0 && sid < entries.size()) {
			((DirectoryEntry) entries.get(sid)).setStreamSize(streamSize);

		}
	}

	/**
	 * The root is always entry 0.
	 */
	protected void setRootStreamSize(int streamSize) throws IOException {
		DirectoryEntry root = (DirectoryEntry) entries.get(0);
		root.setStreamSize(streamSize);
	}

	protected void setRootStartSector(int startSector) throws IOException {
		DirectoryEntry root = (DirectoryEntry) entries.get(0);
		root.setStartSector(startSector);
	}
}
