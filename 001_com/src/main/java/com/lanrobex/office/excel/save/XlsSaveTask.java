/*
 * Writes a workbook to an OLE compound file in .xls format, encrypting the workbook stream with
 * RC4 when the workbook has a password. execute writes to a temporary file beside the target, then
 * deletes the target and renames the temporary file onto it; saveToUri writes straight to the
 * URI's path. Each save first copies the entries of the existing file except the workbook stream,
 * then writes that stream. With a password, the workbook is first written in plain to a temporary
 * data file and then re-emitted record by record, with an encryption record inserted after the
 * first record. Progress is scaled so the plain write covers 0–60 and the re-emission 60–100.
 */
package com.lanrobex.office.excel.save;

import android.net.Uri;

import com.lanrobex.office.crypto.Rc4EncryptionHeader;
import com.lanrobex.office.crypto.Rc4Decryptor;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.excel.util.ExcelFileType;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.olewriter.OleDocument;
import com.lanrobex.olewriter.OleOutputStream;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.LittleEndian;

public class XlsSaveTask extends AbstractSaveTask {
    /**
     * Set from the workbook password in each writeStreams call; non-null selects the encrypted
     * path and scaled progress.
     */
    protected String encryptionKey;
    protected TempDirectory tempFileManager;
    /**
     * Set by saveToFile when writing throws; the error has already been reported there, so callers
     * must not also report finish.
     */
    private boolean writeFailed;

    public XlsSaveTask(SaveListener listener, PictureTable workbook, String fileName,
    		ExcelFileType fileType, TempDirectory temptFileManager) {
        super(listener, workbook, fileName, fileType);
        this.tempFileManager = temptFileManager;
    }

    /**
     * A failure inside saveToFile is reported there and ends this call before the rename, leaving
     * the original file untouched; errors after that reach onError here.
     */
    public void execute() {
        try {
            listener.onStart();

            // For "book.xls" the temporary file is "book.xls.olivephonetemp.xls", in the same
            // folder as the target.
            String tempFileName = tempFileName(fileName);

            writeFailed = false;
            saveToFile(tempFileName);
            if (writeFailed) {
                return;
            }
            // delete original document and rename
            File renameFile = new File(fileName);
            // The target is removed before renameTo moves the temporary file onto its name.
            deleteFile(fileName);
            new File(tempFileName).renameTo(renameFile);

            listener.onFinish();
        } catch (Throwable e) {
            System.gc();

            listener.onError(e);
        }
    }

    /**
     * Writes to the URI's path with no temporary file, so any file already there is deleted before
     * writing and again on failure. A null URI does nothing, not even onStart.
     */
    public void saveToUri(Uri fileUri) {
        if (fileUri != null) {
            listener.onStart();

            writeFailed = false;
            saveToFile(fileUri.getPath());

            if (!writeFailed)
                listener.onFinish();
        }
    }

    /**
     * With a password the plain write is only the first phase, so 0–100 maps to 0–60; for example,
     * 50 becomes 50*60/100 = 30. copyDecrypted then reports 60–100.
     */
    public void reportProgress(int percentage) {
        if (encryptionKey != null)
            percentage = percentage * 60 / 100;

        listener.onProgress(percentage);
    }

    /**
     * copyEntries reads from the field fileName, not this parameter, so under execute it copies
     * from the original while this method writes the temporary file.
     */
    private void saveToFile(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            try {
                deleteFile(fileName);

                OleDocument oleDocument = new OleDocument(fileName);

                // copy other entries
                copyEntries(oleDocument);

                // write document streams
                writeStreams(oleDocument);
            } catch (Throwable e) {
                e.printStackTrace();
                // delete damaged file
                deleteFile(fileName);
                System.gc();
                writeFailed = true;
                listener.onError(e);
            }
        }
    }

    private void deleteFile(String fileName) {
        if (fileName != null) {
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private String tempFileName(String fileName) {
        return (fileName != "" ? fileName + ".olivephonetemp.xls" : null);
    }
    
    public static int sequence = 0;

    private void writeStreams(OleDocument oleDocument) {
    	// The password is read at write time, so the encryption choice and the progress scaling
    	// follow the workbook's current password.
    	encryptionKey = workbook.getPassword();
    	OleOutputStream oleStream = null;
    	FileOutputStream tempOutputStream = null;
    	// This one buffer is used by the workbook write and then by copyDecrypted, which holds one
    	// record at a time in it: a 4-byte header followed by the body.
    	byte[] buffer = new byte[164480];
    	try {
        	if (encryptionKey!=null) {
        		// Records must be re-emitted one by one, with a record inserted and offsets
        		// shifted, so the plain workbook goes to a file first.
        		File dataFile = tempFileManager.getFile("4ev7098");
        		tempOutputStream = new FileOutputStream(dataFile);
        		workbook.write(tempOutputStream, 0, buffer, this);
        		tempOutputStream.close();
        		tempOutputStream = null;
        		oleStream = oleDocument.createStream(PictureTable.streamNames[0]);
        		this.copyDecrypted(dataFile, oleStream, buffer);
        	}
        	else {
        		oleStream = oleDocument.createStream(PictureTable.streamNames[0]);
        		workbook.write(oleStream, 0, buffer, this);
        	}
		} catch (Exception e) {
			// Wrapping the exception lets saveToFile's catch treat it as a failed write.
			throw new RuntimeException(e);
		} finally {
		    try
		    {
		        if (oleStream!=null) {
		            oleStream.close();
		        }
		        if (tempOutputStream!=null) {
		        	tempOutputStream.close();
		        }
		        // Whenever a temporary directory is set, the data file is removed on success and
		        // on failure alike.
		        if (tempFileManager!=null) {
		        	tempFileManager.deleteFileNamed("4ev7098");
		        }
		    }
		    catch (IOException e)
		    {
		        e.printStackTrace();
		    }
		}
    }

    /**
     * Copies every entry of the existing file except the top-level workbook stream, which
     * writeStreams writes anew. It runs only for an XLS source with a known file name; a missing
     * source is skipped, and any other error fails the save.
     */
    private boolean copyEntries(OleDocument oleDocument) {
        if (fileType != ExcelFileType.XLS || fileName == null)
            return true;
        DocumentInputStream oleInputStream = null;
        OleOutputStream oleOutputStream = null;

        try {
            FileInputStream fileInputStream = new FileInputStream(fileName);

            // The source is opened from the field fileName, so a missing file ends in the
            // FileNotFoundException branch below.
            DirectoryNode root = new POIFSFileSystem(fileInputStream).getRoot();
            // read root directory
            String rootCopyName = PictureTable.getWorkbookStreamName(root);

            Iterator enumeration = root.getEntries();
            Entry entry;
            // we will simulate recursion with a stack of directory iterators
            ArrayList iteratorStack = new ArrayList();
            // Both stacks always have the same size. The top of directoryStack is the directory
            // whose entries are being walked, and iteratorStack holds the paused iterators of its
            // ancestors.
            ArrayList directoryStack = new ArrayList();
            byte[] bytes = new byte[4000];

            while (enumeration.hasNext()) {
                entry = (Entry) enumeration.next();
                if (entry.isDirectoryEntry()) {
                    // create a subdirectory and update structure
                    DirectoryNode childDirectory = (DirectoryNode) entry;
                    String entryName = childDirectory.getName();
                    // get the corresponding entry and create in OleDocument
                    oleDocument.createDirectory(entryName);
                    oleDocument.hasDirectoryEntry(entryName);

                    // Descending saves the parent's iterator and continues with the child's
                    // entries, so the tree is walked depth-first.
                    iteratorStack.add(enumeration);
                    directoryStack.add(childDirectory);
                    enumeration = childDirectory.getEntries();
                } else {
                    if (entry.isDocumentEntry()) {
                        // it's a File : copy to OleDocument
                        String entryName = entry.getName();
                        // The exclusion applies only at the top level, when the iterator stack is
                        // empty; a stream with the workbook's name inside a subdirectory is still
                        // copied.
                        boolean exclude = (iteratorStack.size() == 0 ? entryName.compareTo(rootCopyName) == 0 : false);
                        if (!exclude) {
                            oleOutputStream = oleDocument.createStream(entryName);

                            DirectoryNode entryParent = root;
                            int numDirectories = directoryStack.size();
                            if (numDirectories > 0) {
                                entryParent = (DirectoryNode) directoryStack.get(numDirectories - 1);
                            }
                            oleInputStream = entryParent.createDocumentInputStream(entryName);
                            // Copies 4000 bytes at a time until available() reaches 0 or a read
                            // returns no bytes.
                            while (oleInputStream.available() > 0) {
                                int available = oleInputStream.read(bytes);
                                if (available > 0) {
                                    oleOutputStream.write(bytes, 0, available);
                                } else {
                                    // nothing left to copy. Done
                                    break;
                                }
                            }
                            // a small stream reaches the file only when it is closed
                            oleOutputStream.close();
                        }
                    }
                }
                // This is a loop because several directories can end at once. For example, an
                // empty subdirectory that is its parent's last entry pops two levels before the
                // outer loop resumes.
                while (!enumeration.hasNext()) {
                    // we are at the end of the current directory. See if we can
                    // find new enumeration
                    int size = iteratorStack.size();
                    // Each pop restores the parent's iterator, drops the matching directory and
                    // calls flushAll on the OleDocument.
                    if (size > 0) {
                        enumeration = (Iterator) iteratorStack.get(size - 1);
                        iteratorStack.remove(size - 1);
                        size--;
                        // bring the corresponding directory increment with him
                        directoryStack.remove(size);
                        // we are now at the previous level
                        oleDocument.flushAll();
                    } else {
                        // nothing left to do
                        break;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // A missing source file is logged and skipped, so the save writes only the workbook
            // stream.
            e.printStackTrace();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (oleOutputStream != null) {
                    oleOutputStream.close();
                }
                if (oleInputStream != null) {
                    oleInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Re-emits the plain record stream from dataFile into the OLE stream. Each 4-byte record
     * header is written in plain, and bodies go through the RC4 cipher except for the listed
     * record types and the first record. The cipher position is advanced over every byte written
     * so that it tracks the output offset.
     */
    private void copyDecrypted(File dataFile, OutputStream oleOutputStream, byte[] intermediateBuffer) {
    	FileInputStream inputStream = null;
		try {
			Rc4EncryptionHeader header = new Rc4EncryptionHeader();
			// The same header object is later written into the inserted record, so it must be the
			// one the cipher was built with.
			Rc4Decryptor dec = new Rc4Decryptor(encryptionKey, header, true);
			inputStream = new FileInputStream(dataFile);
			// estimated size of the output, used for progress
			int n = inputStream.available()+4+6+16+16;
			// False until the first record has been written; that record's body stays plain and
			// its output triggers the inserted encryption record.
			boolean firstwrite = false;
			int available=0;
			int total=0;
			int written=0;
			// Each record needs at least its 4-byte header; fewer than 4 trailing bytes are not
			// copied.
			while (inputStream.available()>=4) {
    			short recordType = LittleEndian.readShort(inputStream);
    			short length = LittleEndian.readShort(inputStream);
    			// The body is read at offset 4 so the header can be placed in front and the whole
    			// record written in one call.
    			inputStream.read(intermediateBuffer, 4, length);
    	        LittleEndian.putShort(intermediateBuffer, recordType);
    	        LittleEndian.putShort(intermediateBuffer,2,length);
    	        dec.skip(4);
    	        if (firstwrite) {
    	        	// Records of the types listed here keep their bodies plain, and the cipher
    	        	// only skips over them.
    	        	switch (recordType) {
	    	        	case 0xE1:
	    	        		dec.skip(length);
	    	        		break;
	    	        	case 0x138:
	    	        		dec.skip(length);
	    	        		break;
	    	        	case 0x194:
	    	        		dec.skip(length);
	    	        		break;
	    	        	case 0x195:
	    	        		dec.skip(length);
	    	        		break;
	    	        	case 0x196:
	    	        		dec.skip(length);
	    	        		break;
	    	        	case 0x809:
	    	        		dec.skip(length);
	    	        		break;
	    	        	case 0x85:
	    	        		// stream offsets move by the size of the prepended record
	    	        		LittleEndian.putInt(intermediateBuffer, 4, 58+LittleEndian.getInt(intermediateBuffer, 4));
	    	        		// The first 4 body bytes, holding the adjusted offset, stay plain;
	    	        		// the rest of the body (sheet state and name) goes through decrypt.
	    	        		dec.skip(4);
	    	        		dec.decrypt(intermediateBuffer, 8, length - 4);
	    	        		break;
	    	        	default:
	    	        		dec.decrypt(intermediateBuffer, 4, length);
	    	        		break;
    	        	}
    		}
    			else {
    				dec.skip(length);
    			}
    			// This is the record's size on output; for example, a 16-byte body gives 20.
    			available = 4+length;
    			total+=available;
				written+=available;
    			oleOutputStream.write(intermediateBuffer,0,available);
    			// After the first record (the workbook's BOF), a 58-byte record goes out: a 4-byte
    			// header with type 47 and length 54, the encryption type (1, RC4), then the
    			// encryption header. The cipher skips those 58 bytes so its position matches the
    			// output position.
    			if (!firstwrite) {
    				firstwrite = true;
    				dec.skip(58);
    				LittleEndian.putShort(intermediateBuffer,(short) 47);
    				LittleEndian.putShort(intermediateBuffer,2,(short) 54);
    				LittleEndian.putShort(intermediateBuffer,4,(short) 1);
    				// The header fills bytes 6 to 57, which are the 52 bytes after the type, the
    				// length and the encryption type.
    				header.write(intermediateBuffer,6);
    				available = 58;
    				total+=available;
    				written+=available;
    				oleOutputStream.write(intermediateBuffer,0,available);
    			}
    			// Progress is reported about every 8 KB written. For example, with n = 100000 and
    			// total = 50000, 60+40*50000/100000 = 80.
    			if (written>=8192) {
    				written = 0;
    				listener.onProgress(60+40*total/n);
    			}
			}
			// Reaching 100 here completes the range that reportProgress left at 60.
			listener.onProgress(100);
		} catch (PasswordInvalidException | IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (inputStream!=null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
}
