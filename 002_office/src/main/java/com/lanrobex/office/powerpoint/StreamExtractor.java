package com.lanrobex.office.powerpoint;

import com.lanrobex.office.TempFileManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Reads a binary presentation (.ppt, .pps) into the entity cache. The "Current User" stream
 * points at the newest edit of the "PowerPoint Document" stream; the chain of edits, newest
 * first, gives the persist directory (persist id to stream offset, a newer edit's entry winning).
 * Each persist object becomes a PictureEntry under the name of its kind: "DocumentContainer" for
 * the document that the newest edit names, and "MainMasterContainer", "SlideContainer",
 * "NotesContainer", ... with the persist id for the others. Each picture of the "Pictures" stream
 * is written to a temporary file and becomes an ImageCache under "OliveArtPicture" and its offset
 * in that stream, which the blip store's entries point at.
 */
public class StreamExtractor {

	private static final String CURRENT_USER = "Current User";
	private static final String DOCUMENT = "PowerPoint Document";
	private static final String PICTURES = "Pictures";

	/** Blip record types run from 0xF018 (plus the picture type) to 0xF117. */
	private static final int BLIP_FIRST = 0xF018;
	private static final int BLIP_LAST = 0xF117;

	/** Streams opened by extractions that have not been disposed of. */
	private static final List<Closeable> openStreams = new ArrayList<Closeable>();

	private EntityCache cache;
	private DocumentExtractor source;
	private TempFileManager tempFiles;
	private File file;

	public void setCache(EntityCache cache) {
		this.cache = cache;
	}

	public void setSource(DocumentExtractor source) {
		this.source = source;
	}

	public void setTempFiles(TempFileManager tempFiles) {
		this.tempFiles = tempFiles;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/** Reads the file set by setFile into the cache. */
	public void extract() throws IOException {
		if (!file.exists()) {
			throw new FileNotFoundException(file.getPath());
		}
		InputStream in = new FileInputStream(file);
		synchronized (openStreams) {
			openStreams.add(in);
		}
		POIFSFileSystem fs = new POIFSFileSystem(in);
		DirectoryEntry root = fs.getRoot();
		byte[] currentUser = readStream(root, CURRENT_USER);
		byte[] document = readStream(root, DOCUMENT);
		if (currentUser == null || document == null) {
			throw new IOException("Not a PowerPoint 97-2003 file: " + file.getName());
		}
		CurrentUserAtom user = new CurrentUserAtom(currentUser, 0, currentUser.length);
		reportProgress(10);

		Map<Integer, Integer> persistOffsets = new HashMap<Integer, Integer>();
		int documentRef = UserEditAtom.readEdits(document, user.getOffsetToCurrentEdit(), persistOffsets);
		reportProgress(30);

		int done = 0;
		for (Iterator<Map.Entry<Integer, Integer>> i = persistOffsets.entrySet().iterator(); i.hasNext();) {
			Map.Entry<Integer, Integer> entry = i.next();
			checkCancelled();
			addPersistObject(document, entry.getKey().intValue(), entry.getValue().intValue(), documentRef);
			done++;
			reportProgress(30 + 50 * done / persistOffsets.size());
		}

		byte[] pictures = readStream(root, PICTURES);
		if (pictures != null) {
			addPictures(pictures);
		}
		reportProgress(100);
	}

	/** The entry kind of a persist object's record type, or null for kinds that are not kept. */
	static RecordType kindOf(int recordType) {
		switch (recordType) {
		case 1000:
			return RecordType.DocumentContainer;
		case 1016:
			return RecordType.MainMasterContainer;
		case 1006:
			return RecordType.SlideContainer;
		case 1008:
			return RecordType.NotesContainer;
		case 4041:
			return RecordType.HandoutContainer;
		case 4113:
			return RecordType.ExternalOleObjectStg;
		default:
			return null;
		}
	}

	private void addPersistObject(byte[] document, int persistId, int offset, int documentRef) {
		if (offset < 0 || offset + 8 > document.length) {
			return;
		}
		RecordType kind = kindOf(LittleEndianReader.readUnsignedShort(document, offset + 2));
		if (kind == null) {
			return;
		}
		PartName name;
		if (kind == RecordType.DocumentContainer) {
			// Older documents left behind by earlier edits are not the document.
			if (persistId != documentRef) {
				return;
			}
			name = new PartName("/", kind.name());
		} else {
			name = new PartName("/", kind.name(), persistId);
		}
		if (cache.hasPart(name)) {
			return;
		}
		PictureEntry entry = new PictureEntry(name);
		entry.setEntry(kind);
		entry.setIndex(persistId);
		entry.setData(BaseRecord.createRecord(document, offset));
		cache.addEntity(entry);
	}

	private void addPictures(byte[] pictures) throws IOException {
		int pos = 0;
		while (pos + 8 <= pictures.length) {
			checkCancelled();
			int type = LittleEndianReader.readUnsignedShort(pictures, pos + 2);
			int length = LittleEndianReader.readInt(pictures, pos + 4);
			if (length < 0 || pos + 8 + length > pictures.length) {
				break;
			}
			int blipType = type - BLIP_FIRST;
			if (type >= BLIP_FIRST && type <= BLIP_LAST && blipType >= 2 && blipType <= 7) {
				byte[] record = new byte[8 + length];
				System.arraycopy(pictures, pos, record, 0, record.length);
				PictureData picture = PictureData.createForType(blipType);
				picture.setData(record);
				String extension = PictureData.fileExtension(blipType);
				ImageCache image = new ImageCache(new PartName("/", "OliveArtPicture", pos));
				image.setSource(picture);
				image.setName(extension.substring(1));
				image.cache(tempFiles.createTempFile("ppt_picture", extension),
						tempFiles.createTempFile("ppt_picture", ".dat"), picture);
				cache.addEntity(image);
			}
			pos += 8 + length;
		}
	}

	private static byte[] readStream(DirectoryEntry root, String name) throws IOException {
		if (!root.hasEntry(name)) {
			return null;
		}
		DocumentEntry entry = (DocumentEntry) root.getEntry(name);
		byte[] data = new byte[entry.getSize()];
		if (data.length == 0) {
			// An empty stream (LibreOffice writes an empty Pictures stream) has no block to read.
			return data;
		}
		DocumentInputStream in = new DocumentInputStream(entry);
		try {
			in.readFully(data);
		} finally {
			in.close();
		}
		return data;
	}

	private void checkCancelled() {
		if (source != null) {
			source.checkCancelled();
		}
	}

	private void reportProgress(int percent) {
		if (source != null && source.getListener() != null) {
			source.getListener().onProgress(percent);
		}
	}

	/** Closes the files that extractions opened. */
	public static void dispose() {
		synchronized (openStreams) {
			for (int i = 0; i < openStreams.size(); i++) {
				try {
					openStreams.get(i).close();
				} catch (IOException e) {
					AppLog.warn("StreamExtractor dispose", e);
				}
			}
			openStreams.clear();
		}
	}
}
