/*
 * Keeps a document model recoverable from temporary files. A serialized snapshot of fonts, styles,
 * list properties, the main and auxiliary text documents, images, importer and undo stack heads
 * one of two alternating log files, and records appended after it describe later edits. A two-slot
 * state file names the active log, the offset up to which that log is valid, and the title; each
 * rewrite goes to the other slot, so one slot stays intact. Edits are bracketed by beginCommand
 * and endCommand, which manage revisions and the undo stack, and loadState replays the log through
 * those same methods with logging suppressed. saveState writes a fresh snapshot to the other log
 * and swaps to it, and I/O failures caught here switch the model to MODE_READONLY, which setStatus
 * never leaves.
 */
package com.lanrobex.office.wio.docmodel.impl;

import android.util.SparseIntArray;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.undoredo.UndoStack;
import com.lanrobex.office.wio.convert.Importer;
import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.ElementTree;
import com.lanrobex.office.wio.docmodel.Finishable;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.SectionList;
import com.lanrobex.office.wio.docmodel.cmd.CreateListUndoCommand;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Document model that keeps its state as a snapshot followed by a log of
 * records in temporary files, and a state file that points to the current log
 * file and offset.
 */
public class LoggedDocumentModel implements DocumentContext {
	/**
	 * Status values held in status. close uses MODE_NORMAL and MODE_LOADING to choose between
	 * deleting the temp files and snapshotting into them.
	 */
	public static final int MODE_NORMAL = 0;
	public static final int MODE_LOADING = 1;
	public static final int MODE_READONLY = 2;

	/**
	 * The snapshot alternates between these two files. logFileName maps logIndex 0 and 1 to them,
	 * and saveState writes to index 1 - logIndex.
	 */
	private static final String LOG0_FILE_NAME = "log0.bin";
	private static final String LOG1_FILE_NAME = "log1.bin";
	/**
	 * Holds an int at offset 0 naming the current slot, followed by two SLOT_SIZE slots starting
	 * at offsets 4 and 1028.
	 */
	private static final String STATE_FILE_NAME = "state.bin";

	/**
	 * Kind numbers written into text records and resolved by getDocumentByKind. DOC_KIND_MAIN
	 * shares 0 with DOC_KIND_NONE, so kind 0 resolves to the main document.
	 */
	private final static int DOC_KIND_NONE = 0;
	private final static int DOC_KIND_1 = 1;
	private final static int DOC_KIND_2 = 2;
	private final static int DOC_KIND_3 = 3;
	private final static int DOC_KIND_4 = 4;
	private final static int DOC_KIND_5 = 5;
	private final static int DOC_KIND_MAIN = 0;

	/**
	 * A slot must fit 12 bytes of ints, the UTF title with its 2-byte length prefix, and a
	 * boolean, so titles of up to 1009 encoded bytes fit.
	 */
	private final static int SLOT_SIZE = 1024;

	private final static int SMALL_BUFFER_SIZE = 128;
	/**
	 * getBuffer hands this array out for reads of up to SMALL_BUFFER_SIZE bytes, so its contents
	 * last only until the next small read.
	 */
	private final byte[] smallBuffer;

	/*
	 * Log record types.
	 */
	private final static int RECORD_TEXT = 0;
	/**
	 * Control records are five ints: the type, a zero word and 12 trailing bytes.
	 */
	private final static int RECORD_BEGIN = 1;
	private final static int RECORD_COMMIT = 2;
	private final static int RECORD_UNDO = 3;
	private final static int RECORD_REDO = 4;
	private final static int RECORD_LIST = 5;
	private final static int RECORD_PROPERTY = 7;
	/**
	 * Record type for a serialized list-properties object. addListProperties writes it, and replay
	 * handles it by calling addListProperties again.
	 */
	protected final static int FLAG_CODE = 6;

	private TempDirectory tempFiles;

	/**
	 * One of the MODE_ constants; change it through setStatus so that read-only stays sticky.
	 */
	int status;

	RandomAccessFile stateFile;
	RandomAccessFile logFile;
	/**
	 * 0 or 1, selecting log0.bin or log1.bin as the active log; each state slot records it.
	 */
	int logIndex;
	long timestamp;

	ElementProperties defaultProperties;
	TextDocument mainDoc;
	IndexedTextDocument auxDoc1;
	IndexedTextDocument auxDoc2;

	IndexedTextDocument auxDoc3;

	IndexedTextDocument auxDoc4;
	IndexedTextDocument auxDoc5;
	private FontList fontList;
	private Styles styles;
	private final List<ImageSource> imageSources;
	private final List<ElementProperties> properties;
	/**
	 * Revision at the last markSaved. It becomes -1 when beginCommand reaches it again, so
	 * isModified stays true until the next save.
	 */
	int savedRevision;

	int revision;
	final boolean readOnly;
	/**
	 * Notified in list order by fireBeforeChange and fireAfterChange; close clears the list.
	 */
	ArrayList<Finishable> listeners;

	private boolean titleDirty;
	private String documentTitle;
	/**
	 * Per-image reference counts, guarded by synchronizing on this object; totalImageRefs is their
	 * sum.
	 */
	SparseIntArray imageRefCounts;
	private volatile Importer converter;

	/**
	 * True while replayLog runs. writeTextRecord, writeObjectRecord and syncLog then do nothing,
	 * so replayed edits are not logged a second time.
	 */
	private boolean replaying;
	int totalImageRefs;
	/**
	 * runPendingAction runs and clears this at the start of the next beginCommand or undo. Its
	 * presence alone makes canUndo true.
	 */
	DocumentContext.Action pendingCallback;

	/**
	 * Set by setPendingLogSwitch; the next endCommand then takes a full snapshot instead of a
	 * plain sync.
	 */
	boolean pendingLogSwitch;
	UndoStack undoStack;

	/**
	 * Collects undo entries between beginCommand and endCommand; it is null while no command is
	 * open.
	 */
	CombinedUndoCommand currentCommand;
	DocumentModelFacade facade;

	public LoggedDocumentModel(TempDirectory tempFiles, boolean newDoc) {
		this(tempFiles, newDoc, false);
	}

	/**
	 * When readOnly is true, the model first tries to restore itself from existing temp files
	 * through loadState. Otherwise, or if that fails, it starts a fresh main document, state file
	 * and log0.bin. An exception along the way leaves the model in MODE_READONLY instead of
	 * propagating.
	 */
	public LoggedDocumentModel(TempDirectory tempFiles, boolean newDoc,
			boolean readOnly) {
		imageSources = new ArrayList<ImageSource>();
		properties = new ArrayList<ElementProperties>();

		this.readOnly = readOnly;
		this.smallBuffer = new byte[SMALL_BUFFER_SIZE];

		fontList = new FontList();
		styles = new Styles();
		status = MODE_NORMAL;
		revision = 0;
		savedRevision = 0;
		currentCommand = null;
		listeners = new ArrayList<Finishable>();
		replaying = false;
		imageRefCounts = new SparseIntArray();
		totalImageRefs = 0;
		titleDirty = false;
		this.tempFiles = tempFiles;

		try {
			boolean success = false;
			if (readOnly)
				success = loadState();
			if (!success) {
				currentCommand = null;
				undoStack = new UndoStack();

				mainDoc = new TextDocument(this, DOC_KIND_MAIN, newDoc);
				stateFile = tempFiles.createFile(STATE_FILE_NAME);
				// The file is 2052 bytes: the 4-byte slot index plus two slots. Writing 0 marks
				// slot 0 as current before any header exists.
				stateFile.setLength(SLOT_SIZE * 2 + 4);
				stateFile.writeInt(0);
				stateFile.getFD().sync();
				timestamp = System.currentTimeMillis();
				logIndex = 0;
				logFile = tempFiles.createFile(logFileName(logIndex));
				// An existing document gets default fonts and styles plus an immediate snapshot,
				// so log1.bin becomes the active log holding that baseline.
				if (!newDoc) {
					reinitFontsAndStyles();
					saveState();
				}
			}

		} catch (Exception e) {
			setStatus(MODE_READONLY);
			e.printStackTrace();
		}
	}

	/**
	 * Writes a text record of the document of the given kind to the log.
	 */
	public void writeTextRecord(int kind, byte[] data, int length)
			throws IOException {
		// Layout: type, length + 4, kind, payload, then a trailer of length + 4, revision and 0. A
		// 10-byte payload takes 34 bytes, and replayRecord and findLastRecordOffset depend on this
		// exact shape.
		if (!replaying) {
			try {
				logFile.writeInt(RECORD_TEXT);
				logFile.writeInt(length + 4);
				logFile.writeInt(kind);
				logFile.write(data, 0, length);
				logFile.writeInt(length + 4);
				logFile.writeInt(revision);
				logFile.writeInt(0);
			} catch (IOException e) {
				setStatus(MODE_READONLY);
				throw e;
			}
		}
	}

	/**
	 * Hook for appending a record to the log; writes nothing here.
	 */
	protected void appendRecord(int recordType, byte[] data, int length)
			throws IOException {
	}

	@Override
	public void addUndoCommand(UndoCommand undo) {
		// Requires a command opened by beginCommand; with none open, currentCommand is null and
		// this call throws NullPointerException.
		currentCommand.add(undo);
	}

	/**
	 * Begin a new top-level command.
	 */
	@Override
	public void beginCommand() {
		// A pending callback runs and is cleared before anything else.
		runPendingAction();
		// A nested call while a command is open adds no revision and no undo entry. It only
		// notifies listeners again, so its edits join the open command.
		if (currentCommand == null) {
			try {
				undoStack.prepare();
				revision++;
				// Example: saved at revision 5, undone to 4, then a new command makes the revision
				// 5 again with different content. savedRevision becomes -1, so isModified cannot
				// report the document as unchanged.
				if (revision == savedRevision) {
					savedRevision = -1;
				}
				currentCommand = new CombinedUndoCommand();
				// The base appendRecord writes nothing, so this class by itself logs no begin
				// record.
				appendRecord(RECORD_BEGIN, null, 0);
			} catch (IOException ex) {
				setStatus(MODE_READONLY);
				throw new RuntimeException(ex);
			}
		}
		fireBeforeChange();
	}

	/**
	 * Begin a new command, and keep a callback that runs before the next
	 * command or undo.
	 */
	@Override
	public void beginCommand(DocumentContext.Action callback) {
		beginCommand();
		pendingCallback = callback;
	}

	@Override
	public void notifyBeforeChange() {
		fireBeforeChange();
	}

	@Override
	public boolean canRedo() {
		return undoStack.canRedo();
	}

	/**
	 * Indicates whether {@link #undo()} can be called.
	 */
	@Override
	public boolean canUndo() {
		return pendingCallback != null || undoStack.canUndo();
	}

	private void checkpoint() throws IOException {
	}

	@Override
	public void close(final int target) throws IOException {
		// The callback is dropped without being run.
		pendingCallback = null;
		// MODE_LOADING keeps the temp files and first snapshots the current state into them. This
		// must happen while the log and the state file are still open.
		if (target == MODE_LOADING) {
			saveState();
		}

		if (stateFile != null) {
			stateFile.close();
		}

		logFile.close();

		undoStack.clear();

		mainDoc.dispose();
		if (auxDoc3 != null)
			auxDoc3.dispose();
		if (auxDoc1 != null)
			auxDoc1.dispose();
		if (auxDoc2 != null)
			auxDoc2.dispose();
		if (auxDoc4 != null)
			auxDoc4.dispose();
		if (auxDoc5 != null)
			auxDoc5.dispose();
		// MODE_NORMAL deletes the active log and the state file; MODE_READONLY leaves them as they
		// are.
		if (target == MODE_NORMAL) {
			tempFiles.deleteFile(logFileName(logIndex));
			tempFiles.deleteFile(STATE_FILE_NAME);
		}

		listeners.clear();
		converter = null;
	}

	@Override
	public int addListProperties(ElementProperties newProperties) {
		// The command's redo is applied directly and never pushed onto the undo stack. The object
		// is then logged under FLAG_CODE so replay repeats this call, and the return value is the
		// index of the last entry in properties.
		new CreateListUndoCommand(mainDoc, newProperties).redo();
		writeObjectRecord(FLAG_CODE, newProperties);
		return properties.size() - 1;
	}

	/**
	 * Marks the current revision as saved.
	 */
	@Override
	public void markSaved() {
		savedRevision = revision;
		titleDirty = false;
	}

	@Override
	public CombinedUndoCommand endCommand() {
		try {
			// Calling endCommand without a matching beginCommand fails with AssertionError, which
			// the IOException handler below does not catch.
			if (currentCommand == null) {
				throw new AssertionError();
			}

			CombinedUndoCommand userCommand = currentCommand;
			undoStack.push(currentCommand);
			currentCommand = null;
			appendRecord(RECORD_COMMIT, null, 0);

			fireAfterChange();
			// When a log switch was requested, a snapshot replaces the sync. That
			// snapshot syncs and updates the state header itself.
			if (!pendingLogSwitch) {
				syncLog();
			} else {
				pendingLogSwitch = false;
				saveStateOrSetReadOnly();
			}

			return userCommand;
		} catch (IOException e) {
			setStatus(MODE_READONLY);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void notifyAfterChange() {
		fireAfterChange();
	}

	void setPendingLogSwitch() {
		pendingLogSwitch = true;
	}

	@Override
	public String[] getFontNames() {
		return fontList.getFontNames();
	}

	@Override
	public SectionList getAuxDocument5() {
		// Auxiliary documents are created on first request. A creation failure switches the model
		// to read-only and is rethrown unchecked; the other aux getters behave the same way.
		if (auxDoc5 == null) {
			try {
				auxDoc5 = new IndexedTextDocument(this, DOC_KIND_5);
			} catch (IOException e) {
				setStatus(MODE_READONLY);
				throw new RuntimeException(e);
			}
		}

		return auxDoc5;
	}

	public DocumentModelFacade getFacade() {
		// Created lazily on first request and reused afterwards.
		if (facade == null) {
			facade = new DocumentModelFacade(this);
		}
		return facade;
	}

	@Override
	public ElementProperties getDefaultProperties() {
		return defaultProperties;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public SectionList getAuxDocument1() {
		if (auxDoc1 == null) {
			try {
				auxDoc1 = new IndexedTextDocument(this, DOC_KIND_1);
			} catch (IOException e) {
				setStatus(MODE_READONLY);
				throw new RuntimeException(e);
			}
		}

		return auxDoc1;
	}

	@Override
	public ElementProperties getFontProperties(final int fontIndex) {
		return fontList.getProperties(fontIndex);
	}

	@Override
	public int getFontIndex(final String name) {
		return fontList.findIndexByName(name);
	}

	@Override
	public String getFontName(final int index) {
		return fontList.getFontNameAt(index);
	}

	public int getFontCount() {
		return fontList.getCount();
	}

	@Override
	public SectionList getAuxDocument2() {
		if (auxDoc2 == null) {
			try {
				auxDoc2 = new IndexedTextDocument(this, DOC_KIND_2);
			} catch (IOException e) {
				setStatus(MODE_READONLY);
				throw new RuntimeException(e);
			}
		}

		return auxDoc2;
	}

	@Override
	public SectionList getAuxDocument3() {
		if (auxDoc3 == null) {
			try {
				auxDoc3 = new IndexedTextDocument(this, DOC_KIND_3);
			} catch (IOException e) {
				setStatus(MODE_READONLY);
				throw new RuntimeException(e);
			}
		}

		return auxDoc3;
	}

	@Override
	public SectionList getAuxDocument4() {
		if (auxDoc4 == null) {
			try {
				auxDoc4 = new IndexedTextDocument(this, DOC_KIND_4);
			} catch (IOException e) {
				setStatus(MODE_READONLY);
				throw new RuntimeException(e);
			}
		}

		return auxDoc4;
	}

	@Override
	public ImageSource acquireImage(final int imageId) {
		// SparseIntArray.get returns 0 for an id that was never stored, so the first acquire
		// yields a count of 1.
		synchronized (imageRefCounts) {
			int refCount = imageRefCounts.get(imageId) + 1;
			imageRefCounts.put(imageId, refCount);
			totalImageRefs++;
		}

		return imageSources.get(imageId);
	}

	@Override
	public int getImageCount() {
		return imageSources.size();
	}

	public Importer getConverter() {
		return converter;
	}

	/**
	 * Scans forward from the current file pointer to endOffset and returns where the last begin,
	 * undo, redo, list or object record starts. lastOffset is taken just after the type int, hence
	 * the -4: a type at offset 100 gives 104 and then 100. Commit and text records never update
	 * it, and if no matching record is found the result is -4.
	 */
	private long findLastRecordOffset(final long endOffset) throws IOException {
		long lastOffset = 0;
		int sectionIndex;
		while (logFile.getFilePointer() < endOffset) {
			int commandType = logFile.readInt();
			switch (commandType) {
			case RECORD_TEXT:
				int recordSize = logFile.readInt();
				// The size field already counts the kind word and the payload, so skipping size +
				// 12 also passes the three trailer ints.
				logFile.skipBytes(recordSize + 12);
				break;

			case RECORD_BEGIN:
			case RECORD_UNDO:
			case RECORD_REDO:
			case RECORD_LIST:
				lastOffset = logFile.getFilePointer();
				sectionIndex = logFile.readInt();
				if (sectionIndex == 0) {
					logFile.skipBytes(12);
				}
				break;

			case RECORD_COMMIT:
				sectionIndex = logFile.readInt();
				if (sectionIndex == 0) {
					logFile.skipBytes(12);
				}
				break;

			// Object records are fully deserialized only to move past them; a failed
			// deserialization throws IOException.
			case FLAG_CODE:
			case RECORD_PROPERTY:
				lastOffset = logFile.getFilePointer();
				readObjectRecord(logFile);
				break;

			default:
				throw new IOException("Bad log format.");
			}
		}

		return lastOffset - 4;
	}

	@Override
	public int getListPropertiesCount() {
		return properties.size();
	}

	@Override
	public ElementProperties getListProperties(final int index) {
		// Out-of-range indexes, including negative ones, return null instead of throwing.
		if (index >= 0 && index < properties.size()) {
			return properties.get(index);
		}

		return null;
	}

	private String logFileName(int i) {
		return i == 0 ? LOG0_FILE_NAME : LOG1_FILE_NAME;
	}

	@Override
	public ElementTree getMainDocument() {
		return mainDoc;
	}

	@Override
	public int getNumberOfFonts() {
		return fontList.getCount();
	}

	@Override
	public int getImageSourceCount() {
		return imageSources.size();
	}

	@Override
	public String getTitle() {
		return documentTitle;
	}

	@Override
	public Styles getStyles() {
		return styles;
	}

	private byte[] getBuffer(final int size) {
		// Returns smallBuffer for sizes up to 128 and a fresh array above that. The result can be
		// longer than requested, so callers pass explicit lengths.
		return size > SMALL_BUFFER_SIZE ? new byte[size] : smallBuffer;
	}

	@Override
	public SectionList getExtraDocument() {
		return null;
	}

	/**
	 * Returns null for an unknown kind and for an auxiliary document not yet created.
	 */
	private TextDocument getDocumentByKind(final int kind) {
		TextDocument ret = null;
		switch (kind) {
		case DOC_KIND_MAIN:
			ret = mainDoc;
			break;
		case DOC_KIND_1:
			ret = auxDoc1;
			break;
		case DOC_KIND_2:
			ret = auxDoc2;
			break;
		case DOC_KIND_3:
			ret = auxDoc3;
			break;
		case DOC_KIND_4:
			ret = auxDoc4;
			break;
		case DOC_KIND_5:
			ret = auxDoc5;
			break;
		default:
			break;
		}

		return ret;
	}

	/**
	 * Adds and creates a reference count for an image.
	 */
	@Override
	public int addImage(final ImageSource source) {
		// Ids are positions in imageSources and grow by one per call, so append keeps the sparse
		// array's keys ascending. Each source is wrapped so that replaceImage can swap its target
		// later.
		int id = imageSources.size();
		imageSources.add(new ReplaceableImageSource(source));
		imageRefCounts.append(id, 0);

		return id;
	}

	/**
	 * Whether the document is in loading mode.
	 */
	@Override
	public boolean isLoading() {
		return status == MODE_LOADING;
	}

	/**
	 * Whether the document is in loading mode.
	 */
	@Override
	public boolean isInLoadingMode() {
		return status == MODE_LOADING;
	}

	/**
	 * Checks if the document has been changed since opening or last save.
	 */
	@Override
	public boolean isModified() {
		// A title change counts as a modification even when the revision equals the saved one.
		return revision != savedRevision || titleDirty;
	}

	/**
	 * Restores the snapshot at the start of the active log, then re-executes the logged records up
	 * to endOffset. It returns false when the log holds no snapshot or a class is missing, and
	 * true only when replay stops exactly at endOffset. An IOException switches the model to
	 * read-only and propagates.
	 */
	private boolean replayLog(final int endOffset) throws IOException {
		boolean done = false;

		try {
			// Set first so that the replayed commands below write no records and leave the state
			// header alone.
			replaying = true;
			logFile.seek(0);
			FileInputStream is = new FileInputStream(logFile.getFD());
			BufferedInputStream bis = new BufferedInputStream(is);
			ObjectInputStream ooi;
			long headerEnd;

			try {
				ooi = new ObjectInputStream(bis);
			} catch (EOFException ex) {
				replaying = false;
				bis.close();
				is.close();
				return false; // no state dump in first slot
			}

			// Fields are read in exactly the order saveState writes them, so changing one side
			// requires changing the other.
			timestamp = ooi.readLong();
			revision = ooi.readInt();
			savedRevision = ooi.readInt();

			defaultProperties = (ElementProperties) ooi.readObject();

			fontList = (FontList) ooi.readObject();
			properties.clear();
			@SuppressWarnings("unchecked")
			ArrayList<ElementProperties> propList = (ArrayList<ElementProperties>) ooi
					.readObject();
			properties.addAll(propList);
			styles = (Styles) ooi.readObject();

			mainDoc = (TextDocument) ooi.readObject();
			mainDoc.attach(this);

			// The auxiliary documents come in the order 3, 1, 2, 4, 5, matching saveState. A
			// document that was absent when saved reads back as null and stays unattached.
			auxDoc3 = (IndexedTextDocument) ooi.readObject();
			if (auxDoc3 != null)
				auxDoc3.attach(this);

			auxDoc1 = (IndexedTextDocument) ooi.readObject();
			if (auxDoc1 != null)
				auxDoc1.attach(this);

			auxDoc2 = (IndexedTextDocument) ooi.readObject();
			if (auxDoc2 != null)
				auxDoc2.attach(this);

			auxDoc4 = (IndexedTextDocument) ooi.readObject();
			if (auxDoc4 != null)
				auxDoc4.attach(this);

			auxDoc5 = (IndexedTextDocument) ooi.readObject();
			if (auxDoc5 != null)
				auxDoc5.attach(this);

			imageSources.clear();
			@SuppressWarnings("unchecked")
			ArrayList<ImageSource> archivedImageSources = (ArrayList<ImageSource>) ooi
					.readObject();
			imageSources.addAll(archivedImageSources);

			// Restored images start with zero references.
			for (int i = 0; i < imageSources.size(); i++) {
				imageRefCounts.append(i, 0);
			}

			converter = (Importer) ooi.readObject();

			undoStack = (UndoStack) ooi.readObject();

			// The offset where the snapshot ends and the records begin is taken as the file length
			// minus the bytes the buffered stream has not consumed.
			headerEnd = logFile.length() - bis.available();
			ooi.close();
			bis.close();
			is.close();

			logFile.seek(headerEnd);
			while (logFile.getFilePointer() < endOffset) {
				replayRecord();
			}

		} catch (IOException ex) {
			setStatus(MODE_READONLY);
			replaying = false;
			throw ex;
		} catch (ClassNotFoundException ex) {
			setStatus(MODE_READONLY);
			replaying = false;
			return false;
		}

		replaying = false;
		// Replay counts as complete only if the last record ended exactly at the saved offset; a
		// record straddling it yields false.
		done = logFile.getFilePointer() == endOffset;

		replaying = false;
		return done;
	}

	protected void fireBeforeChange() {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).beforeChange();
		}
	}

	protected void fireAfterChange() {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).afterChange();
		}
	}

	/**
	 * Reads one record at the file pointer and re-executes it through the public methods, which
	 * skip logging while replaying is set.
	 */
	private void replayRecord() throws IOException {
		int recordLength;
		int recordType = logFile.readInt();
		switch (recordType) {
		case RECORD_TEXT:
			recordLength = logFile.readInt();
			int sectionIndex = logFile.readInt();
			// The length field includes the 4-byte kind word already read, so the payload is
			// recordLength - 4 bytes.
			byte[] buffer = getBuffer(recordLength - 4);
			logFile.read(buffer, 0, recordLength - 4);
			logFile.skipBytes(12);
			getDocumentByKind(sectionIndex).replayRecord(buffer,
					recordLength - 4);
			break;
		// For a second word other than 0, only those 8 bytes are consumed and nothing is executed.
		case RECORD_BEGIN:
			sectionIndex = logFile.readInt();
			if (sectionIndex == 0) {
				logFile.skipBytes(12);
				beginCommand();
			}
			break;
		case RECORD_COMMIT:
			sectionIndex = logFile.readInt();
			if (sectionIndex == 0) {
				logFile.skipBytes(12);
				endCommand();
			}
			break;
		case RECORD_UNDO:
			sectionIndex = logFile.readInt();
			if (sectionIndex == 0) {
				logFile.skipBytes(12);
				undo();
			}
			break;
		case RECORD_REDO:
			sectionIndex = logFile.readInt();
			if (sectionIndex == 0) {
				logFile.skipBytes(12);
				redo();
			}
			break;
		// A list marker rolls the revision back by calling undo until revision falls to
		// targetRevision; a target of 3 at revision 5 means two undos. saveState writes this
		// marker right after each snapshot carrying the snapshot's own revision, so replay undoes
		// nothing at that marker.
		case RECORD_LIST:
			sectionIndex = logFile.readInt();
			if (sectionIndex == 0) {
				logFile.skipBytes(4);
				int targetRevision = logFile.readInt();
				logFile.skipBytes(4);
				while (targetRevision < revision) {
					undo();
				}
			}
			break;
		case FLAG_CODE:
			ElementProperties listProps = (ElementProperties) readObjectRecord(logFile);
			addListProperties(listProps);
			break;
		case RECORD_PROPERTY:
			ElementProperties properties = (ElementProperties) readObjectRecord(logFile);
			setDefaultProperties(properties);
			break;
		default:
			throw new IOException("Bad log format.");
		}
	}

	/**
	 * Layout: a length, the serialized bytes, then 12 trailer bytes. A deserialization error or a
	 * null object becomes IOException("Bad log format.") after the stack trace is printed.
	 */
	private Object readObjectRecord(RandomAccessFile raf) throws IOException {
		Object result = null;
		int recordLength = raf.readInt();
		byte[] recordBuffer = getBuffer(recordLength);
		raf.read(recordBuffer, 0, recordLength);
		raf.skipBytes(12);
		ByteArrayInputStream bis = new ByteArrayInputStream(recordBuffer, 0,
				recordLength);
		ObjectInputStream ois = new ObjectInputStream(bis);

		try {
			result = ois.readObject();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (result == null) {
			throw new IOException("Bad log format.");
		}

		ois.close();
		return result;
	}

	/**
	 * The revision advances only after the stack redo; the record is appended and the log synced
	 * afterwards.
	 */
	@Override
	public void redo() {
		if (canRedo()) {
			fireBeforeChange();
			undoStack.redo();
			revision++;
			fireAfterChange();
			try {
				appendRecord(RECORD_REDO, null, 0);
				syncLog();
			} catch (IOException e) {
				setStatus(MODE_READONLY);
				throw new RuntimeException(e);
			}
		}
	}

	public void addListener(Finishable finishable) {
		listeners.add(finishable);
	}

	@Override
	public void releaseImage(int imageId) {
		synchronized (imageRefCounts) {
			// Counts are decremented without a floor; notifyAll wakes any thread waiting on
			// imageRefCounts.
			int refCount = imageRefCounts.get(imageId) - 1;
			imageRefCounts.put(imageId, refCount);
			totalImageRefs--;
			imageRefCounts.notifyAll();
		}
	}

	@Override
	public void replaceImage(final int imageId, final ImageSource imageSource) {
		// The cast requires the entry to be a ReplaceableImageSource, which is how addImage stores
		// sources.
		synchronized (imageRefCounts) {
			((ReplaceableImageSource) imageSources.get(imageId))
					.setSource(imageSource);
		}
	}

	/**
	 * Any Throwable, not only IOException, ends in read-only mode instead of propagating.
	 */
	void saveStateOrSetReadOnly() {
		try {
			saveState();
		} catch (Throwable e) {
			setStatus(MODE_READONLY);
		}
	}

	/**
	 * Serializes the whole model into the inactive log file, appends a list marker holding the
	 * current revision, and makes that file the active log. syncLog writes the new state header
	 * before the old log is closed and deleted, so an interruption earlier still leaves a slot
	 * naming the old, complete log.
	 */
	void saveState() throws IOException {
		RandomAccessFile newLog = null;
		try {
			int newLogIndex = 1 - logIndex;
			String fileName = logFileName(newLogIndex);
			newLog = tempFiles.createFile(fileName);
			// Truncation discards whatever was left from the last time this file was active.
			newLog.setLength(0);
			FileOutputStream os = new FileOutputStream(newLog.getFD());
			BufferedOutputStream bos = new BufferedOutputStream(os);
			ObjectOutputStream ooo = new ObjectOutputStream(bos);

			ooo.writeLong(timestamp);
			ooo.writeInt(revision);
			ooo.writeInt(savedRevision);

			ooo.writeObject(defaultProperties);
			ooo.writeObject(fontList);
			ooo.writeObject(properties);
			ooo.writeObject(styles);

			ooo.writeObject(mainDoc);

			ooo.writeObject(auxDoc3);
			ooo.writeObject(auxDoc1);
			ooo.writeObject(auxDoc2);
			ooo.writeObject(auxDoc4);
			ooo.writeObject(auxDoc5);

			ooo.writeObject(imageSources);
			ooo.writeObject(converter);

			ooo.writeObject(undoStack);

			ooo.flush();
			ooo.close();
			bos.close();
			os.flush();

			os.close();

			// A second handle is opened for appending and becomes logFile; the stream's handle
			// newLog is closed in the finally block.
			RandomAccessFile newLogFile = tempFiles.createFile(fileName);
			newLogFile.seek(newLogFile.length());
			// The marker is type, 0, 0, revision, type: 20 bytes in the shape replayRecord expects
			// for RECORD_LIST.
			newLogFile.writeInt(RECORD_LIST);
			newLogFile.writeInt(0);
			newLogFile.writeInt(0);
			newLogFile.writeInt(revision);
			newLogFile.writeInt(RECORD_LIST);

			// swap logs

			RandomAccessFile oldLog = logFile;
			int oldIndex = logIndex;

			logFile = newLogFile;
			logIndex = newLogIndex;
			syncLog();

			oldLog.close();
			tempFiles.deleteFile(logFileName(oldIndex));

		} catch (IOException e) {
			e.printStackTrace();
			setStatus(MODE_READONLY);
			throw e;
		} catch (OutOfMemoryError e) {
			System.gc();
		} finally {
			if (newLog != null)
				newLog.close();
		}
	}

	/**
	 * Forces the log to disk and only then records its new end in the state header, so the header
	 * does not point past synced data. Does nothing while replaying.
	 */
	private void syncLog() throws IOException {
		if (!replaying) {
			try {
				logFile.getFD().sync();
			} catch (IOException e) {
				setStatus(MODE_READONLY);
				throw e;
			}

			writeStateHeader();
		}
	}

	/**
	 * Writes into the slot not named at offset 0, then flips the index and syncs, so an
	 * interrupted write leaves the previous slot intact. With index 0, it writes at offset 1028
	 * and then stores 1. It is skipped when there is no state file or the model is read-only.
	 */
	private void writeStateHeader() throws IOException {
		if (stateFile == null || status == MODE_READONLY)
			return;

		int curSlot;
		try {
			stateFile.seek(0);
			curSlot = stateFile.readInt();
			if (curSlot != 0 && curSlot != 1) {
				throw new IOException("Unexpected read!");
			}
		} catch (IOException e) {
			setStatus(MODE_READONLY);
			throw e;
		}

		curSlot = 1 - curSlot;
		stateFile.seek(SLOT_SIZE * curSlot + 4);
		stateFile.writeInt(0);
		stateFile.writeInt(logIndex);

		// The file pointer marks the end of the last written record, where loadState's replay must
		// stop. It is stored as an int, so offsets must stay below 2^31.
		int logOffset = (int) logFile.getFilePointer();
		stateFile.writeInt(logOffset);
		String title = documentTitle;
		stateFile.writeUTF(title == null ? "" : title);
		stateFile.writeBoolean(titleDirty);

		stateFile.seek(0);
		stateFile.writeInt(curSlot);
		stateFile.getFD().sync();
	}

	/**
	 * Logged under RECORD_PROPERTY; replay calls this method again with logging suppressed.
	 */
	@Override
	public void setDefaultProperties(final ElementProperties documentProperties) {
		defaultProperties = documentProperties;
		writeObjectRecord(RECORD_PROPERTY, documentProperties);
	}

	/**
	 * Serializes the object into memory and passes the bytes to appendRecord with type i; skipped
	 * while replaying.
	 */
	private void writeObjectRecord(int i, Object crProps) {
		if (!replaying) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			os.reset();

			try {
				ObjectOutputStream oos = new ObjectOutputStream(os);
				oos.writeObject(crProps);
				oos.flush();
				oos.close();
				appendRecord(i, os.toByteArray(), os.size());
			} catch (IOException e) {
				setStatus(MODE_READONLY);
				throw new RuntimeException(e);
			}
		}
	}

	public void setStatus(int target) {
		// Once MODE_READONLY is set, later calls change nothing.
		if (status != MODE_READONLY)
			status = target;
	}

	void setFontList(FontList fontList) {
		this.fontList = fontList;
	}

	/*
	 * Internal method.
	 */
	public void releaseFont(final int fontId) {
		fontList.release(fontId);
	}

	public void setConverter(final Importer mc) {
		this.converter = mc;
	}

	void setProperties(List<ElementProperties> properties) {
		this.properties.clear();
		this.properties.addAll(properties);
	}

	public List<ElementProperties> copyProperties() {
		// ArrayList.clone is shallow: the list is new, but it holds the same property objects.
		return (List<ElementProperties>) ((ArrayList<ElementProperties>) properties)
				.clone();
	}

	public void setProperty(final int index, final ElementProperties properties) {
		this.properties.set(index, properties);
	}

	@Override
	public void setTitle(String title) throws IOException {
		// Dirty means the title has changed since the last save. The state header is rewritten at
		// once so the title persists without a command.
		if (title != null) {
			// Dirtiness accumulates until markSaved; setting the same title again does not clear
			// it.
			titleDirty = titleDirty || !title.equals(documentTitle);
		} else {
			titleDirty = titleDirty || documentTitle != null;
		}

		documentTitle = title;
		writeStateHeader();
	}

	/**
	 * Changes the title without marking it dirty or rewriting the state header.
	 */
	public void setTitleSilently(String title) {
		documentTitle = title;
	}

	void setStyles(Styles styles) {
		this.styles = styles;
	}

	@Override
	public void runPendingAction() {
		if (pendingCallback != null) {
			pendingCallback.run();
		}

		// Cleared after it runs, so a later beginCommand or undo does not run it again.
		pendingCallback = null;
	}

	/**
	 * Reads the current slot of state.bin to find the active log and its valid end, restores the
	 * title, then replays that log. A missing state file returns false, while a bad slot index
	 * throws. When replay fails, both files are closed and their fields set to null.
	 */
	public boolean loadState() throws IOException {
		boolean loaded = false;

		stateFile = tempFiles.openFile(STATE_FILE_NAME);
		if (stateFile == null) {
			return false;
		}

		stateFile.seek(0);
		int curSlot = stateFile.readInt();
		if (curSlot != 0 && curSlot != 1) {
			throw new IOException("Unexpected read!");
		}

		stateFile.seek(SLOT_SIZE * curSlot + 4);
		// Each slot starts with a zero word, and anything else raises AssertionError rather than
		// IOException.
		if (stateFile.readInt() != 0) {
			throw new AssertionError();
		}

		logIndex = stateFile.readInt();
		int endLogOffset = stateFile.readInt();
		String title = stateFile.readUTF();
		// An empty stored title reads back as null, matching writeStateHeader, which writes "" for
		// a null title.
		documentTitle = title == null || title.length() == 0 ? null : title;
		titleDirty = stateFile.readBoolean();

		logFile = tempFiles.openFile(logFileName(logIndex));
		if (logFile != null && replayLog(endLogOffset)) {
			loaded = true;
		} else {
			if (logFile != null) {
				logFile.close();
				logFile = null;
			}
			stateFile.close();
			stateFile = null;
		}

		return loaded;
	}

	/**
	 * The pending callback runs first, the undo record is appended before the stack undo, and the
	 * log is synced afterwards.
	 */
	@Override
	public void undo() {
		if (canUndo()) {
			runPendingAction();
			try {
				appendRecord(RECORD_UNDO, null, 0);
			} catch (IOException e) {
				setStatus(MODE_READONLY);
				throw new RuntimeException(e);
			}

			fireBeforeChange();
			undoStack.undo();
			revision--;
			fireAfterChange();
			try {
				syncLog();
			} catch (IOException e) {
				setStatus(MODE_READONLY);
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * These adjust revision without touching the undo stack or the log.
	 */
	public void decrementRevision() {
		revision--;
	}

	public void incrementRevision() {
		revision++;
	}

	public List<ImageSource> getImageSources() {
		return imageSources;
	}

	public FontList getFontList() {
		return fontList;
	}

	public List<ElementProperties> getPropertyList() {
		return properties;
	}

	public void resetFonts() {
		fontList.addDefaultFonts();
	}

	public void reinitFontsAndStyles() {
		fontList.addDefaultFonts();
		styles.addDefaultStyles(this);
		styles.registerFonts(this);
	}

	@Override
	public int getFontIndex(ElementProperties local) {
		return fontList.findIndex(local);
	}

	/**
	 * Appends without logging and returns the new entry's index.
	 */
	int addProperty(ElementProperties newProperties) {
		properties.add(newProperties);
		return properties.size() - 1;
	}

	public TempDirectory getTempFiles() {
		return tempFiles;
	}

}
