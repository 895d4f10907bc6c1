/*
 * Opens a Word binary document stored in an OLE compound file through Apache POI, reads its file
 * information block, and returns readers for its WordDocument, table and Data streams. open picks
 * the table stream name from the header and checks its encryption flags. setPassword can then
 * derive key data, and each later get*Stream call passes that key to the reader it returns, so the
 * password has to be set before streams meant for decryption are opened. copyStreams copies each
 * top-level entry not named in a given set into an OleDocument, going into directories
 * recursively.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.crypto.PasswordKey;
import com.lanrobex.office.crypto.Rc4EncryptionHeader;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.handler.ComponentBase;
import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;
import com.lanrobex.office.word.helper.DocumentCache;
import com.lanrobex.olewriter.OleDocument;
import com.lanrobex.olewriter.OleOutputStream;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.NPOIFSFileSystem;

public class DocFileReader extends ComponentBase {

	public DocFileReader(File file) throws IOException, UnsupportedFileFormatException, FileCorruptedException {
		this(file, false);
	}

	/**
	 * In share mode the POI file system comes from DocumentCache keyed by file, opened and cached
	 * on a miss; otherwise the whole cache is cleared and a new file system is opened.
	 */
	public DocFileReader(File file, boolean isShareMode) throws IOException, UnsupportedFileFormatException, FileCorruptedException {
		NPOIFSFileSystem reader;
		if (isShareMode) {
			DocumentCache cache = DocumentCache.getInstance();
			reader = cache.getCachedDocument(file);
			if (reader == null) {
				reader = new NPOIFSFileSystem(file);
				cache.setCachedDocument(file, reader);
			}
		} else {
			DocumentCache.getInstance().clear();
			reader = new NPOIFSFileSystem(file);
		}
		open(reader);
	}

	/**
	 * Key data from setPassword; null until a password is set, and reset to null for a null
	 * password.
	 */
	private PasswordKey.KeyData tableStreamName;
	/**
	 * Table stream name, "0Table" or "1Table" as chosen by the header.
	 */
	private String tableStreamName2;
	private NPOIFSFileSystem compound;

	private void open(NPOIFSFileSystem reader) throws IOException, UnsupportedFileFormatException, FileCorruptedException {
		this.storage = reader.getRoot();
		this.compound = reader;

		// Clearing the key first means the header below is read with a null key passed to
		// setEncryption.
		this.tableStreamName = null;

		// Read the file information block
		FileInformationBlock header = new FileInformationBlock(getWordDocumentStream());
		tableStreamName2 = "0Table";
		if (header.isUse1Table()) {
			tableStreamName2 = "1Table";
		}

		// An encrypted header passes only when the other header flag tested here is set or its key
		// field equals 0x34; any other encrypted header throws FileCorruptedException.
		if (header.isEncrypted() && !header.isObfuscated() && header.getKey() != 0x34) {
			throw new FileCorruptedException();
		}
	}

	private CompoundStreamReader openStream(String name) throws IOException {
		return new CompoundStreamReader(this.storage.createDocumentInputStream(name));
	}
	
	/**
	 * Entries whose names are in set are skipped; the rest are copied under their own names.
	 * directory and storage are both the root of the same file system, so entries are read from
	 * this document.
	 */
	public void copyStreams(OleDocument compoundDocument, HashSet<?> set) throws IOException{
		DirectoryNode directory = this.compound.getRoot();
		Iterator<Entry> iter = this.storage.getEntries();
		while(iter.hasNext()){
			Entry next = iter.next();
			if(!set.contains(next.getName())){
				copyEntry(compoundDocument, directory, next);
			}
		}
	}

	/**
	 * A directory is recreated by name in doc, and each child is copied with the directory itself
	 * as the source, then doc is flushed; anything else goes to copyStream.
	 */
	private void copyEntry(OleDocument doc, DirectoryNode dest_directory, Entry entry) throws IOException {
		if (entry.isDirectoryEntry()) {
			String name = entry.getName();
			doc.createDirectory(name);
			String name2 = name;
			doc.hasDirectoryEntry(name2);
			DirectoryNode boo = (DirectoryNode) entry;
			Iterator<Entry> iter = boo.getEntries();
			while(iter.hasNext()){
				Entry ent = iter.next();
				copyEntry(doc, (DirectoryNode)entry, ent);
			}
			doc.flushAll();
		} else {
			copyStream(doc, dest_directory, entry);
		}
	}
	
	/**
	 * Copies the stream in chunks of up to 8192 bytes until the reader reports end of file; the
	 * nested finally blocks close the output before the input and still close the input if closing
	 * the output throws.
	 */
	private void copyStream(OleDocument doc, DirectoryNode dest_directory, Entry entry) throws IOException {
		String name = entry.getName();
		CompoundStreamReader old_doc = new CompoundStreamReader(dest_directory.createDocumentInputStream(name));
		OleOutputStream output = null;
		try {
			byte[] buff = new byte[8192];
			output = doc.createStream(name);
			while(!old_doc.isEof()){
				int read = old_doc.read(buff);
				output.write(buff, 0, read);
			}
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} finally {
				old_doc.close();
			}
		}
	}

	/**
	 * Each stream reader gets the current key together with its own offset: 0 here, 0x34 for the
	 * table stream and 68 for WordDocument.
	 */
	public CompoundStreamReader getDataStream() throws IOException {
		CompoundStreamReader stream = openStream("Data");
		stream.setEncryption(tableStreamName, 0);
		return stream;
	}

	public CompoundStreamReader getTableStream() throws IOException {
		CompoundStreamReader executor = openStream(tableStreamName2);
		executor.setEncryption(tableStreamName, 0x34);
		return executor;
	}

	public CompoundStreamReader getWordDocumentStream() throws IOException {
		CompoundStreamReader stream = openStream("WordDocument");
		stream.setEncryption(tableStreamName, 68);
		return stream;
	}

	/**
	 * Derives the decryption key from the password and the encryption header
	 * at the start of the table stream; a null password clears the key.
	 * 
	 * @param password
	 *            The password as a String
	 * @throws IOException
	 * @throws OliveFSException
	 * @throws PasswordInvalidException
	 * @throws UnsupportedCryptographyException
	 */
	void setPassword(String password) throws IOException,
			PasswordInvalidException, UnsupportedCryptographyException {
		if (password != null) {

			// The first 0x34 bytes of the table stream hold the encryption header; the reader is
			// closed whether or not the read succeeds.
			CompoundStreamReader executor = getTableStream();
			byte[] buf = new byte[0x34];
			int read;
			try {
				read = executor.read(buf);
			} finally {
				executor.close();
			}
			
			// A short read means the header is incomplete and is treated as a malformed document.
			if (read != buf.length) {
				throw new BadWordFormatException();
			}

			Rc4EncryptionHeader header = new Rc4EncryptionHeader(buf);
			PasswordKey passwordKey = new PasswordKey(password, header, true);
			// Storing the key affects only streams opened from now on; readers already handed out
			// keep what they were given.
			this.tableStreamName = passwordKey.getKeyData();
		} else {
			this.tableStreamName = null;
		}
	}

}
