/*
 * Saves an HSSF workbook as an OLE compound file. save() writes to a temporary path beside the
 * target and renames it over the target on success, while save(Uri) writes straight to the URI's
 * path. Each write first copies the entries of the existing file except its top-level workbook
 * stream, then writes a new workbook stream. With an open password, the workbook is first written
 * to a temp file and then re-streamed record by record through RC4, with a FILEPASS record
 * inserted after the first record. writeFailed tells the save methods that writeToPath already
 * called onError, so they skip onFinish.
 */
package com.lanrobex.office.excel.save;

import android.net.Uri;

import com.lanrobex.ole.OleFileWriter;
import com.lanrobex.ole.StreamWriter;
import com.lanrobex.office.crypto.Rc4ExtendedHeader;
import com.lanrobex.office.crypto.BlockRc4Stream;
import com.lanrobex.office.excel.util.FileType;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.tempFiles.TempFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.EntryNode;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.LittleEndian;

public class XlsWorkbookSaver extends SaveTask {

	public static final int CHUNK_SIZE = 1024 * 8 + 32;

	/**
	 * Key under which the temp file manager names, and later deletes, the plain workbook file used
	 * during encryption.
	 */
	private static final String TEMP_KEY = "4ev7098";

	public XlsWorkbookSaver(SaveListener listener, HSSFWorkbook workbook,
			String filepath, FileType fileType, TempFileManager tempFiles) {
		super(listener, workbook, filepath, fileType);
		this.tempFiles = tempFiles;
	}

	protected com.lanrobex.tempFiles.TempFileManager tempFiles;
	/**
	 * Set at the start of writeWorkbook from the workbook; it scales progress in reportProgress
	 * and is the RC4 key in encryptToStream.
	 */
	protected String password;
	/**
	 * Set by writeToPath after it has reported onError itself; reset before each write.
	 */
	private boolean writeFailed;

	@Override
	public void save() {
		try {
			listener.onStart();

			// The existing file at filePath is still read by copyDocumentEntries, so output goes
			// to a sibling temp file and only replaces it after a successful write.
			String tempPath = tempName(filePath);
			writeFailed = false;
			writeToPath(tempPath);
			File file = new File(filePath);
			File tempFile = new File(tempPath);
			if (writeFailed) {
				// writeToPath has already reported the error
				return;
			}
			// A failed rename becomes an exception so the outer catch reports it through onError.
			if (!tempFile.renameTo(file)) {
				throw new IOException("Could not rename " + tempPath + " to " + filePath);
			}
			listener.onFinish();
		} catch (Throwable t) {
			System.gc();
			listener.onError(t);
		}
	}

	@Override
	public void save(Uri uri) {
		// No temp file or rename here; a null URI produces no listener calls at all.
		if (uri != null) {
			listener.onStart();
			writeFailed = false;
			writeToPath(uri.getPath());
			if (!writeFailed)
				listener.onFinish();
		}
	}

	/**
	 * With a password set, progress is squeezed into 0..60, e.g. 50 becomes 50*60/100 = 30,
	 * because encryptToStream reports 60..100 afterwards.
	 */
	public void reportProgress(int progress) {
		if (password != null) {
			// writing the workbook covers the first 60%, encryption the rest
			progress = (progress * 60 / 100);
		}
		listener.onProgress(progress);
	}

	/**
	 * Null or empty paths are ignored. Any failure deletes the partial file, sets writeFailed and
	 * calls onError here, so nothing propagates to the caller.
	 */
	private void writeToPath(String path) {
		if (path != null && path.length() > 0) {
			try {
				deleteFile(path);
				OleFileWriter writer = new OleFileWriter(path);
				// Entries are copied before the workbook stream is written, so the new file keeps
				// the old file's other streams and storages.
				if (!copyDocumentEntries(writer)) {
					throw new IOException("Copying the document entries failed");
				}
				writeWorkbook(writer);
			} catch (Throwable t) {
				t.printStackTrace();
				writeFailed = true;
				deleteFile(path);
				System.gc();
				listener.onError(t);
			}
		}
	}

	private void deleteFile(String path) {
		if (path != null) {
			File file = new File(path);
			file.delete();
		}
	}

	/**
	 * Returns true when there is nothing to copy (non-XLS type, null path, or no file yet) or
	 * after a full copy, and false after an index or I/O error. Walks the source tree depth-first
	 * without recursion: iterStack holds the parent iterators and dirStack the open source
	 * directories, mirrored by openDirectory/closeDirectory on the writer.
	 */
	private boolean copyDocumentEntries(OleFileWriter writer) {
		FileInputStream inputStream = null;
		DocumentInputStream dis = null;

		StreamWriter dos = null;
		if (fileType == FileType.XLS) {
			if (filePath == null)
				return true;

		} else {
			return true;
		}

		try {
			inputStream = new FileInputStream(filePath);
			// need to get the workbook cluster name
			// to compare later when writing the entries back
			DirectoryNode root = (new POIFSFileSystem(inputStream))
					.getRoot();
			// The top-level workbook stream is left out because writeWorkbook writes a new one.
			String workbookName = HSSFWorkbook.getWrokbookDirEntryNameIfExists(root);
			String entryName;
			int readBytes;
			DirectoryNode tempDirRead;
			DirectoryNode tempDirWrite;
			Iterator<?> entriesIterator = root.getEntries();

			ArrayList<Iterator<?>>iterStack = new ArrayList<Iterator<?>>();
			ArrayList<DirectoryNode>dirStack = new ArrayList<DirectoryNode>();
			tempDirRead = root;
			byte[] tempaccum = new byte[4000];

			while (true) // rely on throw or breaking
			{
				if (entriesIterator.hasNext()) {

					EntryNode ent = (EntryNode) entriesIterator.next();
					// Entering a directory: create and open it on the writer, save the current
					// iterator, and continue with the child's entries.
					if (ent.isDirectoryEntry()) {
						tempDirRead = (DirectoryNode) ent;
						entryName = tempDirRead.getName();
						writer.createDirectory(entryName);
						writer.openDirectory(entryName);
						iterStack.add(entriesIterator);
						dirStack.add(tempDirRead);
						entriesIterator = tempDirRead.getEntries();
					} else if (ent.isDocumentEntry()) {
						entryName = ent.getName();
						// The stream is skipped only at root level (empty iterStack); a same-named
						// stream inside a subdirectory is still copied.
						if (!(iterStack.size() == 0 && entryName
								.compareTo(workbookName) == 0)) {
							dos = writer.createStream(entryName);
							// Reads from the innermost open source directory, or from root at top
							// level.
							tempDirWrite = dirStack.size() > 0 ? dirStack
									.get(dirStack.size() - 1) : root;

							dis = tempDirWrite.createDocumentInputStream(entryName);
							// Copies in 4000-byte pieces until available() reports nothing left or
							// a read returns no data.
							while (dis.available() > 0) {
								readBytes = dis.read(tempaccum);
								if (readBytes <= 0) {
									break;
								}
								dos.write(tempaccum, 0, readBytes);
							}
							// Nulling after close keeps the finally block from closing them a
							// second time.
							dos.close();
							dos = null;
							dis.close();
							dis = null;
						}
					}
				} else if (iterStack.size() > 0) {
					// The current directory is exhausted: resume the parent's iterator and close
					// the matching directory on the writer.
					entriesIterator = (Iterator<?>) iterStack.get(iterStack
							.size() - 1);
					iterStack.remove(iterStack.size() - 1);
					dirStack.remove(dirStack.size() - 1);
					writer.closeDirectory();
				} else {
					break;
				}
			}
			return true;
		} // try
		catch (FileNotFoundException ex) {
			// a file not saved before has no entries to copy
			return true;
		} // fnfe
		catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
		} // IOOBE
		catch (IOException ex) {
			ex.printStackTrace();
		} // io
		finally {
			try {
				if (dos != null) {
					dos.close();
				}
				if (dis != null) {
					dis.close();
				}
			} // try
			catch (IOException ex) {
				ex.printStackTrace();
			}
		} // finally{}
		return false;
	}

	/**
	 * Any exception is rethrown unchecked so writeToPath reports it; the finally block deletes the
	 * temp plain file whenever a temp manager is set.
	 */
	private void writeWorkbook(OleFileWriter writer) {
		StreamWriter dos = null;
		FileOutputStream fos = null;
		password = workbook.getPasswordToOpen();
		byte[] tempaccum = new byte[164480];

		try {
			if (password != null) {
				File file = tempFiles.tempName(TEMP_KEY);
				fos = new FileOutputStream(file);
				workbook.write(fos, 0, tempaccum, this);
				fos.close();
				fos = null;

				dos = writer.createStream(HSSFWorkbook.WORKBOOK_DIR_ENTRY_NAMES[0]);
				encryptToStream(file, dos, tempaccum);

			} else {
				// write workbook to the filesystem
				dos = writer.createStream(HSSFWorkbook.WORKBOOK_DIR_ENTRY_NAMES[0]);
				workbook.write(dos, 0, tempaccum, this);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (dos != null) {
					dos.close();
				}
				if (fos != null) {
					fos.close();
				}
				if (tempFiles != null) {
					tempFiles.deleteFile(TEMP_KEY);
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * Reads the plain workbook as records (2-byte id, 2-byte length, body) and rebuilds each
	 * 4-byte header in scratchbuf, so header and body go out in one write. The cipher position
	 * advances for every byte written, via skipBytes for plain parts and process for encrypted
	 * ones, so keystream offsets match file offsets. The first record stays plain.
	 */
	private void encryptToStream(File file, OutputStream output,
			byte[] scratchbuf) {

		FileInputStream in = null;

		try {
			final Rc4ExtendedHeader rc4eh = new Rc4ExtendedHeader();
			BlockRc4Stream encrypter = new BlockRc4Stream(password, rc4eh,
					true);
			in = new FileInputStream(file);

			boolean firstRec = true;
			int progress = 0;
			int totalWritten = 0;
			int total = in.available() + 4 + 6 + 16 + 16;
			int chunkSize = 1024 * 8;
			// Each pass handles one record; fewer than 4 remaining bytes cannot hold a header.
			while (in.available() >= 4) {
				short sid = LittleEndian.readShort(in);
				short rlen = LittleEndian.readShort(in);
				in.read(scratchbuf, 4, rlen);

				LittleEndian.putShort(scratchbuf, sid);
				LittleEndian.putShort(scratchbuf, 2, rlen);
				// Record headers are written plain but still consume keystream position.
				encrypter.skipBytes(4);
				if (firstRec) {
					encrypter.skipBytes(rlen);
				} else {
					switch (sid) {
					// records left unencrypted
					case 225:
					case 312:
					case 404:
					case 405:
					case 406:
					case 2057:
						encrypter.skipBytes(rlen);
						break;
					case 133:
						// shift the sheet stream offset past the inserted record
						LittleEndian.putInt(scratchbuf, 4, LittleEndian.getInt(scratchbuf, 4)+58);
						// The adjusted 4-byte value stays plain and only the remaining rlen-4 body
						// bytes are encrypted.
						encrypter.skipBytes(4);
						encrypter.process(scratchbuf, 8, rlen - 4);
						break;
					default:
						encrypter.process(scratchbuf, 4, rlen);
						break;
					}
				}
				output.write(scratchbuf, 0, 4 + rlen);
				totalWritten += 4 + rlen;
				progress += 4 + rlen;
				if (firstRec) {
					// insert a FILEPASS record carrying the RC4 header after the first BOF
					encrypter.skipBytes(58);
					LittleEndian.putShort(scratchbuf, (short) 47);
					LittleEndian.putShort(scratchbuf, 2, (short) 54);
					rc4eh.write(scratchbuf, 4);
					output.write(scratchbuf, 0, 58);
					firstRec = false;
					totalWritten += 58;
					progress += 58;
				}
				if (progress >= chunkSize) {
					progress = 0;
					// Reported roughly every 8192 bytes and mapped into 60..100, e.g. 5000 of
					// 10000 written gives 60 + 40*5000/10000 = 80.
					int progressTotal = (60 + 40 * totalWritten / total);
					listener.onProgress(progressTotal);
				}
			}

			// Encryption has finished, so 100 is reported.
			int p = (60 + 40);
			listener.onProgress(p);

		} catch (PasswordInvalidException | IOException ex) {
			throw new RuntimeException(ex);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public static int counter = 0;

	private String tempName(String filepath) {
		return filepath != "" ? filepath + ".olivephonetemp" + ".xls" : null;
	}
}
