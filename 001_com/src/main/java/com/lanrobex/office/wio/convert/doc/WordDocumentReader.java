/*
 * Opens a compound file, reads the file information block from the main document stream and hands
 * out readers for the document, table and data streams, each set up with the current decryption
 * key and its own offset. Construction picks the table stream from a flag in that block. For an
 * encrypted file, setPassword has to run before streams are opened, because the key is attached
 * only to streams created after it. copyStreams copies entries into another storage, skipping the
 * names in a given set.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.crypto.Rc4EncryptionHeader;
import com.lanrobex.office.crypto.Rc4Md5Cipher;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.cfs.core.CompoundFileBase;
import com.lanrobex.office.wio.cfs.core.CompoundFileSystem;
import com.lanrobex.office.wio.cfs.core.DirectoryEntry;
import com.lanrobex.office.wio.cfs.core.DirectoryNode2;
import com.lanrobex.office.wio.cfs.core.FileSystemEntry;
import com.lanrobex.office.wio.cfs.core.POIException;
import com.lanrobex.office.wio.cfs.core.POIFSException;
import com.lanrobex.office.wio.convert.doc.model.FileInformationBlock;
import com.lanrobex.office.wio.compound.BlockStorage;
import com.lanrobex.office.wio.compound.OleOutputStream;
import com.lanrobex.office.word.util.DocumentCache;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Central class for reading OLE2 Word documents.
 */
public class WordDocumentReader extends
        CompoundFileBase {

    private String tableStreamName;
    private Rc4Md5Cipher.KeyBlock encryptionKey;

    public WordDocumentReader(File sourceFile) throws POIException, IOException, UnsupportedFileFormatException {
        this(sourceFile, false);
    }

    public WordDocumentReader(File sourceFile, boolean fromCache) throws POIException, IOException, UnsupportedFileFormatException {
        CompoundFileSystem cfs;
        // With the cache, one CompoundFileSystem per source file is reused across readers; without
        // it, the whole cache is emptied before the file is opened afresh.
        if (fromCache) {
            DocumentCache cache = DocumentCache.getInstance();

            cfs = cache.get(sourceFile);
            if (cfs == null) {
                cfs = new CompoundFileSystem(sourceFile);
                cache.put(sourceFile, cfs);
            }
        } else {
            DocumentCache.getInstance().clear();
            cfs = new CompoundFileSystem(sourceFile);
        }

        initialize(cfs);
    }

    private void initialize(CompoundFileSystem oleFactory) throws IOException, POIException, UnsupportedFileFormatException {
        this.root = oleFactory.getRoot();
        this.fileSystem = oleFactory;
        // The key is cleared before the main stream is opened, so the information block is read
        // without decryption.
        this.encryptionKey = null;

        FileInformationBlock fib = new FileInformationBlock(getWordDocumentStream());
        this.tableStreamName = StreamNames.table0Name;
        if(fib.usesTable1())
            this.tableStreamName = StreamNames.table1Name;

        // For an encrypted file, unless the second flag tested is also set, a header size other
        // than 52 is taken as corruption.
        if(!(!fib.isEncrypted() || fib.isObfuscated()))
        if(fib.getHeaderSize() != 52)
            throw new FileCorruptedException();
    }

    private DocStreamReader createStream(String name) throws POIFSException, IOException {
        return new DocStreamReader(root.openStream(name));
    }

    @Override
    public void writeTo(OutputStream outputstream) {
    }

    public void copyStreams(BlockStorage out, HashSet<?> except) throws IOException,
            POIFSException {
        DirectoryEntry sourceRoot = fileSystem.getRoot();

        // Each top-level entry whose name is not in except is copied, and copyEntry handles
        // directories recursively.
        Iterator<FileSystemEntry> iter = root.entries();
        while (iter.hasNext()) {
            FileSystemEntry entry = iter.next();

            if (!except.contains(entry.getName())) {
                copyEntry(out, sourceRoot, entry);
            }
        }
    }

    private void copyEntry(BlockStorage out, DirectoryEntry sourceRoot,
                           FileSystemEntry entry) throws IOException {
        if (entry.isDirectory()) {
            String name = entry.getName();
            out.deleteEntry(name);
            out.hasEntry(name);

            // Children are opened from the directory itself as their parent, and the output is
            // flushed after the last child.
            Iterator<?> iter = ((DirectoryNode2) entry).entries();
            while (iter.hasNext()) {
                FileSystemEntry entry2 = (FileSystemEntry) iter.next();
                copyEntry(out, (DirectoryEntry) entry, entry2);
            }

            out.flush();

        } else {
            copyStream(out, sourceRoot, entry);
        }
    }

    private void copyStream(BlockStorage out, DirectoryEntry parent, FileSystemEntry entry)
            throws IOException {
        String name = entry.getName();
        DocStreamReader reader = new DocStreamReader(parent.openStream(name));
        byte[] buffer = new byte[8192];
        OleOutputStream writer = out.createStream(name);

        // Copies in 8192-byte chunks until the reader reports its end, writing only the bytes each
        // read returned.
        while (!reader.isAtEnd()) {
            int num = reader.read(buffer);
            writer.write(buffer, 0, num);
        }
        writer.close();
        reader.close();
    }

    public DocStreamReader getDataStream() throws POIFSException, IOException {
        DocStreamReader stream = createStream(StreamNames.dataStreamName);
        // Each stream gets the current key with its own offset value: 0 here, 52 for the table
        // stream and 68 for the main stream.
        stream.setEncryption(encryptionKey, 0);
        return stream;
    }

    public DocStreamReader getTableStream() throws POIFSException, IOException {
        DocStreamReader stream = createStream(tableStreamName);
        stream.setEncryption(encryptionKey, 52);
        return stream;
    }

    public DocStreamReader getWordDocumentStream() throws POIFSException, IOException {
        DocStreamReader stream = createStream(StreamNames.wordDocumentName);
        stream.setEncryption(encryptionKey, 68);
        return stream;
    }

    void setPassword(String password) throws POIFSException, IOException, PasswordInvalidException, UnsupportedCryptographyException {
        if (password != null) {
            // The first 52 bytes of the table stream hold the encryption header; a short read
            // means a malformed file.
            DocStreamReader table = getTableStream();
            byte[] data = new byte[52];
            int read;
            try {
                read = table.read(data);
            } finally {
                table.close();
            }
            if (read != data.length) {
                throw new BadWordFormatException();
            }

            final Rc4EncryptionHeader header = new Rc4EncryptionHeader(data);
            // The key derived from the password and header is kept for every stream opened
            // afterwards, and a null password turns decryption off.
            Rc4Md5Cipher cipher = new Rc4Md5Cipher(password, header, true);
            encryptionKey = cipher.getKeyBlock();
        } else {
            encryptionKey = null;
        }
    }
}
