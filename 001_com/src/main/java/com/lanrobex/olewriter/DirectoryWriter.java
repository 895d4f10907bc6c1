package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * Responsible for writing the directory to the file. An instance of this class
 * presents a good way of writing to the Directory stream. The directory can be
 * written to by calling the method "addStorage" when a new storage(folder) has
 * to be created. A call addStream will create a new stream(file) in the current
 * directory. When all of these streams and storages have been added the method
 * exitStorage should be called. A call exitStorage will move us out of the
 * current directory into the parent directory.
 * 
 */
public class DirectoryWriter {

	/**
	 * The buffer containing the current sector.
	 */
	protected Sector currentSector;
	/**
	 * A dynamic array containing all new directory entries since the creation
	 * of the directory writer.
	 */
	protected ArrayList entries;
	/**
	 * A stack used for keeping track of where we are in the directory
	 * structure.
	 */
	protected int[] dirStack;
	/**
	 * The number of entries in the dirStack.
	 */
	protected int stackDepth;
	/**
	 * Reference to the OLE file
	 */
	protected RandomAccessFile file;
	/**
	 * The offset of the last directory entry from the starting position of the
	 * current block.
	 */
	protected int sectorOffset;
	/**
	 * The index of the last directory sector.
	 */
	protected int lastSectorIndex;
	/**
	 * Shared buffer for writing to the file
	 */
	protected byte[] buffer;

	/**
	 * Constructor for the directoryWriter class.
	 * 
	 * @param p_file
	 *            Reference to the OLE file.
	 * @param p_buffer
	 *            shared buffer for writing to the file
	 */
	protected DirectoryWriter(RandomAccessFile p_file, byte[] p_buffer) {
		// Entry ids are indexes into this list. Index 0 is the root once createRootEntry has run.
		this.entries = new ArrayList();
		// Nesting is capped at 50 levels, the root included.
		this.dirStack = new int[50];
		this.file = p_file;
		this.sectorOffset = 0;

		this.buffer = p_buffer;
		this.stackDepth = 0;
	}

	/**
	 * Creates and adds a new directory entry with the given name, type and
	 * pointing to the provided stream.The new directory entry will be added to
	 * the OLE document.
	 * 
	 * @param p_name
	 *            Name of the new entry.
	 * @param p_offset
	 *            Offset to the start of the new stream.
	 * @param p_table
	 *            Currently existing Fat table
	 * @param p_header
	 *            OLE header
	 * @param p_type
	 *            Type of the new directory entry
	 * @throws InvalidParameterException
	 * @throws IOException
	 */
	private int addEntry(String p_name, int p_offset, FatTable p_table,
			OleHeader p_header, byte p_type) throws InvalidParameterException,
			IOException {
		// Names must be unique within the open storage only; other storages may reuse them.
		if (this.containsName(p_name)) {
			throw new InvalidParameterException();
		}

		DirectoryEntry entry;
		int size = 0;

		// A 512-byte sector holds four 128-byte entries, so the fifth starts a new sector.
		if (512 - this.sectorOffset >= 128) {
			// The last directory block has free space for a new entry
			entry = new DirectoryEntry(this.currentSector.offset
					+ this.sectorOffset, this.file, p_name, 0, p_type,
					this.buffer); // Create the new entry
			this.entries.add(entry); // Add entry to array

			this.sectorOffset += entry.getEntrySize(); // Increase the next
														// entry offset
		} else {
			// We need to create a new directory block for the new entry
			// because the current block is full.
			this.currentSector = new Sector(p_offset, this.file, this.buffer); // Create
																				// a
																				// new
																				// directory
																				// sector

			int value = p_table.getSectorCount();
			// The new sector is chained after the last directory sector. size reports writeChain's
			// result plus 512 for the sector; an entry that fits reports 0.
			size = p_table.writeChain(p_offset + 512,// Write the new sector to
														// FatTable.
					p_header, this.lastSectorIndex, -2);
			// value was read before writeChain ran.
			this.lastSectorIndex = value; // Remember the newly created sector
			this.sectorOffset = 0; // ... and offset...

			// Prepare for writing the actual directory entry
			entry = new DirectoryEntry(this.currentSector.offset
					+ this.sectorOffset, this.file, p_name, 0, p_type,
					this.buffer); // Create the new entry
			this.entries.add(entry); // Add it to the entry array

			this.sectorOffset += entry.getEntrySize(); // Increase the offset

			size += 512;
		}

		// The entry is linked into the open storage's tree only after it is written, with its list
		// index as its id.
		this.insertEntry(entry, this.entries.size() - 1); // Insert the entry in
															// the binarytree

		return size;
	}

	/**
	 * Checks the current directory to see if it might already contain a
	 * directory with that name.
	 * 
	 * @param p_name
	 *            Name of the new entry.
	 * @return boolean Logical value
	 */
	private boolean containsName(String p_name) {
		// Needs createRootEntry to have run first; with stackDepth 0 the index is -1 and this
		// throws.
		int idtemp = this.dirStack[this.stackDepth - 1];
		DirectoryEntry parentEntry = (DirectoryEntry) this.entries.get(idtemp);
		int rootchildID = parentEntry.childId;
		DirectoryEntry iterator;
		int result;

		boolean found = false;

		// if the parent directory for the new entry has children
		if (rootchildID != -1) {
			// iterate through the binarytree of the parent directory
			while ((rootchildID != -1)) {
				iterator = (DirectoryEntry) this.entries.get(rootchildID);
				// Same order as insertEntry: go right where the node sorts after the name, and
				// left otherwise.
				result = iterator.compareName(p_name); // Compare names
				if (result == 0) {
					break;
				} else if (result >= 0) {
					rootchildID = iterator.rightSibling; // Iterate to the right
				} else {
					rootchildID = iterator.leftSibling; // Iterate to the left
				}
			}

			if (rootchildID != -1) {
				found = true;
			}
		}

		return found;
	}

	/**
	 * Insert a new directory in the binary tree structure.
	 * 
	 * @param p_entry
	 *            The new entry.
	 * @param p_entryID
	 *            The ID of the new entry.
	 * @throws IOException
	 */
	private void insertEntry(DirectoryEntry p_entry, int p_entryID)
			throws IOException {
		int parentDirectoryID = this.dirStack[this.stackDepth - 1]; // Get the
																	// ID of the
																	// parent
																	// directory
		DirectoryEntry parentDirectory = (DirectoryEntry) this.entries
				.get(parentDirectoryID); // Get the
																// parent
																// directory
		if (parentDirectory.childId != -1) {
			DirectoryEntry leaf = null;
			int leafID = parentDirectory.childId; // Retrieve the first child to
													// the parent directory
			int result = 0;

			// Traverse the binary tree until a free position is found
			while (leafID != -1) {
				leaf = (DirectoryEntry) this.entries.get(leafID);
				// Ties would go left, but containsName has already rejected equal names within
				// this storage.
				result = leaf.compareTo(p_entry);

				if (result > 0) {
					leafID = leaf.rightSibling; // Compared name is smaller
												// -> traverse to the right.
				} else {
					leafID = leaf.leftSibling; // Compared name is bigger ->
												// traverse to the left.
				}
			}

			// leaf and result now hold the last node visited, which decides the side the new entry
			// takes.
			if (result > 0) {
				leaf.setRightSibling(p_entryID); // Bigger, so place the new
													// entry to the right
			} else {
				leaf.setLeftSibling(p_entryID); // Smaller, so place the new
												// entry to the left
			}
		} else {
			// The first entry in a storage becomes its child, and later ones hang off that child's
			// tree.
			parentDirectory.setChild(p_entryID); // Place entry as child
		}
	}

	/**
	 * Add a new stream file to the directory tree.The new directory entry will
	 * be added to the open directory.
	 * 
	 * @param p_name
	 *            Name of the new entry.
	 * @param p_offset
	 *            Offset to the start of the new stream.
	 * @param p_table
	 *            Currently existing Fat table
	 * @param p_header
	 *            OLE header
	 * @throws InvalidParameterException
	 * @throws IOException
	 */
	protected int addStream(String p_name, int p_offset, FatTable p_table,
			OleHeader p_header) throws InvalidParameterException, IOException {
		return this.addEntry(p_name, p_offset, p_table, p_header,
				(byte) 1);
	}

	/**
	 * Add a new storage(folder) to the directory tree. The new directory entry
	 * will be added to the open directory.
	 * 
	 * @param p_name
	 *            Name of the new entry.
	 * @param p_offset
	 *            Offset to the start of the new stream.
	 * @param p_table
	 *            Currently existing Fat table
	 * @param p_header
	 *            OLE header
	 * @throws InvalidParameterException
	 * @throws IOException
	 */
	protected int addStorage(String p_name, int p_offset, FatTable p_table,
			OleHeader p_header) throws InvalidParameterException, IOException {
		return this.addEntry(p_name, p_offset, p_table, p_header,
				(byte) 2);
	}

	/**
	 * Gets the start sector for an entry(stream)
	 * 
	 * @param p_id
	 *            Index of an entry
	 * @return Start sector of the entry
	 * @throws IOException
	 */
	protected int getEntryStartSector(int p_id) throws IOException {
		// Out-of-range ids raise IOException rather than an index error.
		if (p_id < 0) {
			throw new IOException();
		} else if (p_id >= this.entries.size()) {
			throw new IOException();
		} else {
			DirectoryEntry de = (DirectoryEntry) this.entries.get(p_id);
			return de.getStartSector();
		}
	}

	/**
	 * Get the ID of the last entry in this directory.
	 * 
	 * @return Last id of the Directory writer.
	 */
	protected int getLastEntryIndex() {
		// -1 until the root entry exists.
		return this.entries.size() - 1;
	}

	/**
	 * Close the current storage and go to the parent storage. Keeps track of
	 * where we are in the directory structure.
	 */
	protected void exitStorage() {
		// The root is never popped, so a call at top level does nothing.
		if (this.stackDepth > 1) {
			--this.stackDepth;
		}
	}

	/**
	 * Creates the root entry in the OLE file
	 * 
	 * @param p_offset
	 *            the offset to the directory start.
	 * @throws IOException
	 */
	protected int createRootEntry(int p_offset, FatTable p_table,
			OleHeader p_header) throws IOException {
		// Must run before any add or enter call: it creates entry 0 and makes it the open storage.
		// The sector count taken before writeChain is stored in the header as the first directory
		// sector.
		this.currentSector = new Sector(p_offset, this.file, this.buffer); // Initiate
																			// a
																			// new
																			// root
																			// sector
		this.lastSectorIndex = p_table.getSectorCount(); // Remember the index
															// of this sector
		int size = p_table.writeChain(p_offset + 512, p_header, -1, -2) + 512; // Write
																				// the
																				// data
																				// to
																				// the
																				// Fat
																				// table
		p_header.setFirstDirectorySector(this.lastSectorIndex); // Remeber the
																// first
																// directory
																// sector in the
																// header

		DirectoryEntry rootEnt = new DirectoryEntry(this.currentSector.offset,
				this.file, "Root Entry", 0, (byte) 5,
				this.buffer); // Add a root entry
		this.entries.add(rootEnt);
		// The root fills the first slot of the first directory sector, so the next entry starts at
		// 128.
		this.sectorOffset += rootEnt.getEntrySize(); // Increase offset

		this.dirStack[0] = 0; // Remember the root entry ID and push it to the
								// stack
		this.stackDepth = 1;

		return size;
	}

	/**
	 * Tries to enter a new storage with the given name.
	 */
	protected boolean enterStorage(String p_name) {
		boolean success = false; // Return value

		// Searches only the open storage. On any failure the result is false and the stack is
		// unchanged.
		if (p_name != null) {
			int id = this.dirStack[this.stackDepth - 1]; // Remeber the ID of
															// the parent

			DirectoryEntry iterator = (DirectoryEntry) this.entries.get(id);

			// This is the parent, so it has to be a storage
			if (iterator.entryType == 1
					|| iterator.entryType == 5) {
				id = iterator.childId; // Remeber the first stored entry

				if (id != -1) {
					// Search the binary tree for the entry with the given name
					while (id != -1) {
						iterator = (DirectoryEntry) this.entries.get(id);
						int result = iterator.compareName(p_name);

						if (result == 0) {
							break;
						} else if (result >= 0) {
							id = iterator.rightSibling;
						} else {
							id = iterator.leftSibling;
						}
					}

					if (id != -1) {
						// The entry was found; it can only be entered if it
						// is a storage
						if (iterator.entryType == 1) {
							// At 50 levels the push is refused instead of running past the array.
							if (this.stackDepth != 50) {
								// Push the new entry on the stack and remeber
								// it
								this.dirStack[this.stackDepth] = id;
								++this.stackDepth;
								success = true;
							} else {
								success = false;
							}
						} else {
							success = false;
						}
					} else {
						success = false;
					}
				} else {
					success = false;
				}
			} else {
				success = false;
			}
		} else {
			success = false;
		}
		return success;
	}

	/**
	 * Sets the containers first sector.
	 * 
	 * @throws IOException
	 */
	protected void setEntryStartSector(int p_id, int p_startSector)
			throws IOException {
		// Invalid ids are ignored silently, unlike getEntryStartSector, which throws.
		if (p_id >= 0 && p_id < this.entries.size()) {
			DirectoryEntry de = (DirectoryEntry) this.entries.get(p_id);
			de.setStartSector(p_startSector);
		}
	}

	/**
	 * Sets the stream length of an entry
	 * 
	 * @throws IOException
	 */
	protected void setEntryStreamSize(int p_id, int p_size) throws IOException {
		if (p_id >= 0 && p_id < this.entries.size()) {
			DirectoryEntry de = (DirectoryEntry) this.entries.get(p_id);
			de.setStreamSize(p_size);
		}
	}

	protected void setRootStreamSize(int p_size) throws IOException {
		// Entry 0 is the root, so createRootEntry must have run first.
		DirectoryEntry de = (DirectoryEntry) this.entries.get(0);
		de.setStreamSize(p_size);
	}

	/**
	 * Sets the first sector for the root entry
	 * 
	 * @throws IOException
	 */
	protected void setRootStartSector(int sector) throws IOException {
		DirectoryEntry de = (DirectoryEntry) this.entries.get(0);
		de.setStartSector(sector);
	}
}
