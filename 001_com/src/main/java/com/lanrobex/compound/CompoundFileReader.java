/*
 * Loads an OLE compound file with POI and hands out its named streams as in-memory
 * ReadableStreams. open parses the whole file into fileSystem and then closes the file input.
 * getReadableStream finds the document entry by a depth-first search, copies all its bytes into an
 * array and wraps them in a ByteArrayReader. close only drops the parsed file system, so open must
 * run before any getReadableStream call.
 */
package com.lanrobex.compound;

import com.lanrobex.compound.io.ByteArrayReader;
import com.lanrobex.compound.io.ReadException;
import com.lanrobex.compound.stream.ReadableStream;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * Reads the streams of an OLE compound file; the file system itself is parsed by POI.
 */
public class CompoundFileReader {

	private final File file;

	/**
	 * Null before open and after close; it holds the whole parsed file between the two.
	 */
	private POIFSFileSystem fileSystem;

	public CompoundFileReader(File file) {
		this.file = file;
	}

	public void open() throws ReadException {
		try {
			// POI reads the full input while constructing, so the file can be closed right after.
			FileInputStream in = new FileInputStream(file);
			try {
				fileSystem = new POIFSFileSystem(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new ReadException(e);
		}
	}

	public void close() {
		fileSystem = null;
	}

	/**
	 * The stream of that name, searched depth first and ignoring case as compound names do, with its
	 * reader set; null if the file holds none.
	 */
	public ReadableStream getReadableStream(String name) throws ReadException {
		// The root is read from fileSystem, so this needs a completed open.
		DocumentEntry entry = find(fileSystem.getRoot(), name);
		if (entry == null)
			return null;
		// The buffer is sized to the entry, and readFully fills all of it or fails with an
		// IOException.
		byte[] data = new byte[entry.getSize()];
		try {
			DocumentInputStream in = new DocumentInputStream(entry);
			try {
				in.readFully(data);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new ReadException(e);
		}
		ReadableStream stream = new ReadableStream(entry.getName());
		stream.setSize(data.length);
		stream.setReader(new ByteArrayReader(data));
		return stream;
	}

	private static DocumentEntry find(DirectoryEntry dir, String name) {
		// Subdirectories are searched as they are met, so a match deep in an earlier directory
		// wins over a later sibling of the same name.
		for (Iterator<Entry> it = dir.getEntries(); it.hasNext();) {
			Entry e = it.next();
			if (e instanceof DirectoryEntry) {
				DocumentEntry found = find((DirectoryEntry) e, name);
				if (found != null)
					return found;
			} else if (e instanceof DocumentEntry && e.getName().equalsIgnoreCase(name)) {
				return (DocumentEntry) e;
			}
		}
		return null;
	}
}
