package com.lanrobex.office.excel.xlsx.reader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @brief Read-Only Input stream from an OpenXml package
 *
 * The structure assumed by the parser for OpenXml documents is that of a
 * ZIP package. The ZipPackageInputStream therefore:
 *
 * 1- Identifies the ZIP entry being read,
 * 2- Delivers its content as a stream.
 */
public class ZipPackageInputStream extends InputStream {

	/**
	 * @brief Progress listener interface
	 *
	 * The ZipPackageInputStream invokes this interface while streaming the
	 * zip file.
	 *
	 * The interface specifically requires:
	 *
	 * 1- A reference to the progress bar starting value, as returned by
	 *    ProgressListener::getStart().
	 * 2- A reference to the progress bar ending value, as returned by
	 *    ProgressListener::getEnd().
	 * Both values helping determine the progress range.
	 *
	 * 3- The ability to read and write the progress level within the specified
	 *    range, using setProgress() and getProgress().
	 *
	 */
	public interface ProgressListener {
		/**
		 * @brief Read the current progress bar value
		 * @return The progress bar value
		 */
		int getProgress();

		/**
		 * @brief Update the progress bar
		 * @param progress The new progress bar value
		 */
		void setProgress(int progress);

		/**
		 * @brief Specify the start of the range being worked on
		 * @return The start of the range
		 */
		int getStart();

		/**
		 * @brief Specify the end of the range being worked on
		 * @return The end of the range
		 */
		int getEnd();
	}

	/**
	 * @brief Keep a copy of the zip archive file name
	 *
	 * The default contructor does not set this value.
	 */
	protected String zipPath;

	/**
	 * @brief The zip archive entries sorted alphabetically
	 *
	 * Order is kept every time addEntrySorted() is called.
	 *
	 * The entry list is used by findEntry() for the purpose of fast contents
	 * access.
	 */
	protected ArrayList<ZipEntry> entries;

	/**
	 * @brief Reference to the zip file
	 *
	 * Default value is null.
	 */
	protected ZipFile zipFile = null;

	/**
	 * @brief Entry currently being read
	 *
	 * The field gets set to null when opening or closing an entry fails.
	 */
	protected InputStream entryStream = null;

	/**
	 * @brief Progress listener attached to this zip package
	 *
	 * A progress listener monitors read operations.
	 */
	protected ProgressListener listener = null;

	/**
	 * @brief The current entry size, used for computing the current progress
	 */
	protected long entrySize = 0;

	/**
	 * @brief Number of bytes read from the current entry
	 *
	 * Value is refreshed by read(), readInto() and skip().
	 */
	protected long bytesRead = 0;

	/**
	 * @brief Open an existing zip file for reading
	 *
	 * Contents and entries are listed and added to the corresponding fields.
	 *
	 * @param path The path to the targetted zip file
	 * @throws IOException Exception thrown by the ZipFile
	 */
	public void open(String path) throws IOException {
		// The entry list is rebuilt on every call. An entry whose insertion throws a
		// RuntimeException is logged and left out of the list.
		zipPath = path;
		zipFile = new ZipFile(path);
		entries = new ArrayList<ZipEntry>();
		Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
		while (zipEntries.hasMoreElements()) {
			try {
				addEntrySorted(zipEntries.nextElement());
			}
			catch (RuntimeException ex) {
				// Skip entries that cannot be listed
				ex.printStackTrace();
			}
		}
	}

	/**
	 * @brief Insert a new entry into the entries list
	 *
	 * Alphabetical order or ZipEntry::getName() is preserved every time that
	 * this method inserts a new entry.
	 *
	 * @param entry Reference to the zip entry class
	 */
	protected void addEntrySorted(ZipEntry entry) {
		// A null entry is ignored. Each insertion scans linearly for the first name that sorts
		// after the new one.
		if (entry != null) {
			int total = entries.size();

			// Find this entry's position in the list
			if (total > 0) {
				boolean found = false;
				String entryName = entry.getName();
				for (int i = 0; i < total; ++i) {
					if (entryName.compareTo(entries.get(i).getName()) < 0) {
						entries.add(i, entry);
						found = true;
						break;
					}
				}
				// A name not below any existing name goes to the end, which also places duplicates
				// after their equals.
				if (!found)
					entries.add(total, entry);
			}

			// If this is the zip file's very first entry, add it directly
			else {
				entries.add(entry);
			}
		}
	}

	/**
	 * @brief Close the current entry for reading
	 *
	 * The method closes the unzip stream. The entryStream reference is set to
	 * null only if closing fails. Note that the progress listener is not reset
	 * by this procedure.
	 */
	public void closeEntry() {
		// entrySize is reset to 0 on close, and reportProgress does nothing until the next
		// openEntry sets it again.
		if (entryStream != null) {
			try {
				entryStream.close();
				entrySize = 0;
			}
			catch (IOException ex) {
				entryStream = null;
			}
		}
	}

	/**
	 * @brief Scan the list of entries for the relation target/id
	 *
	 * The method performs a binary search and assumes that the entries of the
	 * zip file are sorted alphabetically.
	 *
	 * @param pathName The name of the target zip entry
	 * @return Reference to the corresponding zip entry if found, null otherwise
	 */
	protected ZipEntry findEntry(String pathName)
	{
		ZipEntry outval = null;

		if (pathName != null) {
			// Find the range to search in
			int first = 0, last = entries.size() - 1, middle;

			if (last >= 0) {
				boolean hasFound = false;
				do {
					// The search requires entries sorted by getName. first and last stay as
					// bounds, and the loop stops when they are adjacent or equal.
					middle = (last + first) / 2;
					outval = entries.get(middle);
					String rightValue = outval.getName();
					if (rightValue.contains("\\")) {
						// Accept backslashes as path separators
						rightValue = rightValue.replaceAll("\\\\", "/");
					}
					int result = pathName.compareTo(rightValue);

					// Go right
					if (result >= 0) {
						first = middle;

						// ID was found
						if (result == 0) {
							hasFound = true;
							break;
						}
					}

					// Go left
					else {
						last = middle;
					}
				} while ((last - first) > 1);

				// The loop can stop without ever probing the matching index, so both remaining
				// bounds are compared directly.
				if (!hasFound) {
					if (pathName.compareTo(entries.get(first).getName()) == 0) {
						outval = entries.get(first);
					}
					else if (pathName.compareTo(entries.get(last).getName()) == 0) {
						outval = entries.get(last);
					}
					else {
						outval = null;
					}
				}
			}
		}

		return outval;
	}

	/**
	 * @brief Specify and open the zip entry to read
	 *
	 * The entry is denoted by the relation's target field.
	 *
	 * Note that a close is issued before parsing in order to make sure that
	 * no previous entry is currently being read.
	 *
	 * @param target The targetted entry path
	 * @return True if the entry was found and successively opened
	 * 			false otherwise
	 */
	public boolean openEntry(String target) {
		boolean outval = false;

		// The previous entry is closed first so that only one entry stream is used at a time.
		closeEntry();
		ZipEntry entry = findEntry(target);
		if (entry != null) {
			// ZipEntry.getSize returns -1 when the size is unknown. reportProgress then stays
			// silent because it needs entrySize > 0.
			entrySize = entry.getSize();
			bytesRead = 0;
			try {
				entryStream = zipFile.getInputStream(entry);
				outval = true;
			}
			catch (IOException ex) {
				entryStream = null;
			}
		}

		return outval;
	}

	/**
	 * @brief Set the listener that follows the reading progress
	 * @param progressListener The new listener, or null to detach it
	 */
	public void setProgressListener(ProgressListener progressListener) {
		this.listener = progressListener;
	}

	/**
	 * @brief Refresh the progress bar with the estimated progress
	 *
	 * The progress is estimated from the number of bytes read so far within
	 * the listener's range. The progress bar is only moved forward.
	 */
	protected void reportProgress() {
		if (listener != null && entrySize > 0) {
			int start = listener.getStart();
			int end = listener.getEnd();

			if (start < end) {
				int oldValue = listener.getProgress();
				// For example, start 2000, end 4000 and 500 of 2000 bytes read give 2000 + 500 *
				// 2000 / 2000 = 2500. The long arithmetic keeps the product from overflowing int.
				int newValue = (int)(start + ((bytesRead * (end - start)) / entrySize));

				// The listener only ever moves forward, even when several entries share one range.
				if (newValue > oldValue) {
					listener.setProgress(newValue);
				}
			}
		}
	}

	/**
	 * @brief Ensure that any opened data stream is closed
	 */
	@Override
	protected void finalize() {
		closeEntry();
		try {
			zipFile.close();
		} catch (IOException e) {
			// @ignore
		}
	}

	/**
	 * @brief Delegates to the default implementation
	 */
	@Override
	public void mark(int readlimit) {
		super.mark(readlimit);
	}

	/**
	 * @brief Marking capability is blocked
	 */
	@Override
	public boolean markSupported() {
		// Because mark is not supported, reset falls through to InputStream.reset, which throws
		// IOException.
		return false;
	}

	/**
	 * @brief Return the next octet available. Only this entry is streamed here.
	 */
	@Override
	public int read() throws IOException {
		int result = -1;

		if (entryStream != null) {
			// A read error is passed on to the caller. Single-byte reads do not call
			// reportProgress.
			result = entryStream.read();
			++bytesRead;
		}

		return result;
	}

	/**
	 * @brief Fill a buffer with the bytes of this entry being parsed
	 */
	@Override
	public int read(byte[] b) throws IOException {
		// A null buffer yields -1 instead of an exception.
		return (b != null ? readInto(b, b.length) : -1);
	}

	/**
	 * @brief Fill an existing buffer with the bytes parsed from an entry
	 *
	 * @param b The byte array to fill in
	 * @param len Maximal number of bytes read
	 * @return The actual number of bytes read, 0 if nothing could be read
	 * @throws IOException Thrown when the entry stream cannot be read
	 */
	public int readInto(byte[] b, int len) throws IOException {
		if (b != null && len > 0 && entryStream != null) {
			// Bytes are always written from offset 0 of b.
			int bytes = entryStream.read(b, 0, len);
			bytesRead += bytes;
			reportProgress();
			return bytes;
		}

		return 0;
	}

	/**
	 * @brief Reset the stream to the most recent mark
	 *
	 * Delegates to the default implementation.
	 */
	@Override
	public synchronized void reset() throws IOException {
		super.reset();
	}

	/**
	 * @brief Skip forward in the current entry
	 *
	 * @param n The number of bytes to skip
	 * @return The number of bytes actually skipped
	 */
	@Override
	public long skip(long n) throws IOException {
		long outval = 0;

		if (entryStream != null) {
			// Skipped bytes advance bytesRead, so the next readInto progress report includes them.
			outval = entryStream.skip(n);
			bytesRead += outval;
		}

		return outval;
	}
}
