/*
 * Edits run as beginCommand/endCommand pairs that gather UndoCommands into one CombinedUndoCommand
 * on the UndoStack, track a nesting level and sync the log and state file afterwards. The state
 * file holds two alternating slots naming the active log and the offset up to which its records
 * count. loadState reads that slot, loadLog restores the snapshot and replayRecord re-runs records
 * up to the offset with replaying set. saveLog writes a fresh snapshot to the other log and
 * switches the state to it. Image access is counted under a lock on imageRefCounts.
 */
package com.lanrobex.office.wio.docmodel.impl;

import android.util.SparseIntArray;

import com.google.common.base.Throwables;
import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.undoredo.UndoStack;
import com.lanrobex.office.wio.convert.ImportSource;
import com.lanrobex.office.wio.convert.docx.ThemeConverter;
import com.lanrobex.office.wio.docmodel.ExtendedDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.LifecycleListener;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.SpanSource;
import com.lanrobex.office.wio.docmodel.cmd.CreateListUndoCommand;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.Theme;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

/**
 * A DocumentModel backed by temporary files: a state file and two alternating
 * log files. The model is serialized into a log file and later changes are
 * appended to it as records, so the model can be restored by replaying them.
 */
public class PersistentUndoModel implements DocumentModel {

	/**
	 * Ordered list properties; an entry's position is the index handed out by addProperties and by
	 * the facade's registerListProperties.
	 */
	private final List<ElementProperties> propertiesList = new ArrayList<>();
	/**
	 * The command being recorded between beginCommand and endCommand; null outside one, and
	 * recordCommand then drops what it is given.
	 */
	private CombinedUndoCommand currentCommand;
	private boolean savedFlag;
	private FontList fontList;
	private TextDocument textDocument;
	/**
	 * Stories created on demand under ids 3, 1, 2, 4 and 5; each may still be null, so close and
	 * loadLog check before using them.
	 */
	private IndexedTextDocument indexedDoc3;
	private IndexedTextDocument indexedDoc1;
	private IndexedTextDocument indexedDoc2;
	private IndexedTextDocument indexedDoc4;
	private IndexedTextDocument indexedDoc5;
	private ElementProperties currentProperties;
	private String name;
	DocumentModelFacade adapter;
	private Styles styles;
	private volatile ImportSource converter;
	private final List<ImageSource> images;
	private final List<Shape> shapes;
	private final Map<String, CT_Shapetype> shapeTypes;

	private final List<Theme> themes;
	private RandomAccessFile logFile;
	private TempDirectory tempFiles;
	private RandomAccessFile stateFile;
	private UndoStack undoStack;
	private int errorState;
	/**
	 * Set by scheduleLogSave; the next endCommand saves a new log instead of only syncing, then
	 * clears it.
	 */
	boolean logSavePending;
	/**
	 * Rises with beginCommand and redo and falls with undo; written into each data record, kept in
	 * the snapshot, and counted down by LOG_REWIND replay.
	 */
	int nestingLevel;
	/**
	 * Compared with nestingLevel in beginCommand, which sets it to -1 once that level is entered
	 * again after the redo history is dropped.
	 */
	int savedLevel;
	/**
	 * 0 or 1, choosing log0.bin or log1.bin; saveLog flips it each time.
	 */
	private int logIndex;
	/**
	 * Set when a new model is built and carried through every snapshot.
	 */
	long timestamp;
	/**
	 * Reused by allocBuffer for reads of up to 128 bytes.
	 */
	private final byte [] smallBuffer = new byte[128];
	/**
	 * Run and cleared by cancelPending before an undo or a new command; its presence alone also
	 * makes canUndo true.
	 */
	DocumentModel.ModelRunnable pendingTransaction;
	ArrayList<LifecycleListener> listeners;
	/**
	 * True while loadLog replays, so writeRecord, logObject and flushLog return early and replayed
	 * edits are not written a second time.
	 */
	private boolean replaying;
	/**
	 * Per-image count of outstanding getImage calls, also the lock for image list access;
	 * SparseIntArray.get yields 0 for an index with no entry.
	 */
	private SparseIntArray imageRefCounts;
	private int imageRefTotal;
	
	/**
	 * Create a new PersistentUndoModel.
	 * @param context The directory holding the temporary files.
	 * @param initStyles Passed to the main text document; when false, the default
	 *            styles are set up and the log is saved.
	 */
	public PersistentUndoModel(TempDirectory context, boolean initStyles) {
		this(context, initStyles, false);
	}

	public PersistentUndoModel(final TempDirectory context, final boolean initStyles,
			final boolean deferLoad) {
		this.tempFiles = context;
		errorState = 0;
		nestingLevel = 0;
		savedLevel = 0;
		images = new ArrayList<>();

		shapes = new ArrayList<>();
		shapeTypes = new HashMap<>();
		themes = new ArrayList<>();
		fontList = new FontList();
		styles = new Styles();
		currentCommand = null;
		listeners = new ArrayList<>();
		replaying = false;
		imageRefCounts = new SparseIntArray();
		imageRefTotal = 0;
		savedFlag = false;

		try {
			// Restore the saved state if asked to; start fresh when that fails.
			if (deferLoad) {
				if (loadState())
					return;
			}
			timestamp = System.currentTimeMillis();
			currentCommand = null;
			this.undoStack = new UndoStack();
			this.textDocument = new TextDocument(this, 0, initStyles);
			stateFile = this.tempFiles.createRandomAccessFile(STATE_FILENAME);
			// 2052 bytes: a 4-byte slot selector followed by two 1024-byte state records; the
			// selector starts at 0, the first slot.
			stateFile.setLength(STATE_FILE_SIZE);
			stateFile.writeInt(0);
			stateFile.getFD().sync();
			logIndex = 0;
			// A fresh model always starts on log0.bin.
			logFile = this.tempFiles.createRandomAccessFile(logFileName(logIndex));
			// With initStyles false the built-in styles are set up and a first snapshot is saved,
			// so the state file names a loadable log straight away.
			if (!initStyles) {
				resetStyles();
				saveLog();
			}
		} catch (IOException e) {
			// Any IO failure here releases the state file and marks the model closed for good.
			if (stateFile != null) {
				try {
					stateFile.close();
				} catch (IOException e1) {
				} finally {
					stateFile = null;
				}
			}
			setErrorState(STATE_CLOSED);
		}
	}

	/**
	 * STATE_CLOSED is sticky: once set, later calls change nothing, so for example finish cannot
	 * turn a failed model back to STATE_REUSABLE.
	 */
	public void setErrorState(int state) {
		if (STATE_CLOSED != errorState)
			errorState = state;
	}
	
	public void incrementNesting() {
		nestingLevel++;
	}
	
	public void decrementNesting() {
		nestingLevel--;
	}
	
	public boolean canUndo() {
		return pendingTransaction != null || undoStack.canUndo();
	}
	
	/**
	 * The undo record goes to onLogWrite before the stack is undone, whereas redo logs after; both
	 * sync the log and state last, and an IO failure closes the model and is rethrown unchecked.
	 */
	public void undo() {
		Assert.assertTrue(canUndo());
		cancelPending();
		
		try {
			onLogWrite(LOG_UNDO, null, 0);
		} catch (IOException e) {
			setErrorState(STATE_CLOSED);
			throw Throwables.propagate(e);
		}
		
		notifyStart();
		undoStack.undo();
		// Reverses the increment made by beginCommand or redo for the command just undone.
		nestingLevel--;
		notifyEnd();
		
		try {
			flushLog();
		} catch (IOException e) {
			setErrorState(STATE_CLOSED);
			throw Throwables.propagate(e);
		}
	}
	
	public boolean canRedo() {
		return undoStack.canRedo();
	}
	
	public void redo() {
		Assert.assertTrue(canRedo());
		notifyStart();
		undoStack.redo();
		nestingLevel++;
		notifyEnd();
		
		try {
			onLogWrite(LOG_REDO, null, 0);
			flushLog();
		} catch (IOException e) {
			setErrorState(STATE_CLOSED);
			throw Throwables.propagate(e);
		}
	}
	
	public void recordCommand(UndoCommand command) {
		// Outside a beginCommand/endCommand pair the command is dropped.
		if (currentCommand != null)
			currentCommand.add(command);
	}
	
	/** The latest command of the given type in the command being recorded, or null. */
	public <T extends UndoCommand> T findCommand(Class<T> type) {
		return currentCommand != null ? currentCommand.findCommand(type) : null;
	}

	/**
	 * Starting a command drops the redo history; commands cannot nest, so endCommand must run
	 * before the next beginCommand.
	 */
	public void beginCommand() {
		cancelPending();
		Assert.assertNull(currentCommand);
		
		try {
			undoStack.discardRedo();
			nestingLevel++;
			// Example: savedLevel 4 with nestingLevel rising from 3 to 4 sets savedLevel to -1, so
			// no later level can match it.
			if (nestingLevel == savedLevel)
				savedLevel = -1;
			currentCommand = new CombinedUndoCommand();
			onLogWrite(LOG_BEGIN, null, 0);
		} catch (IOException e) {
			setErrorState(STATE_CLOSED);
			throw new RuntimeException(e);
		}
		notifyStart();
	}
	
	
	
	/**
	 * Returns the finished command after it has been pushed onto the undo stack.
	 */
	public CombinedUndoCommand endCommand() {
		Assert.assertNotNull(currentCommand);
		CombinedUndoCommand last = currentCommand;
		undoStack.push(currentCommand);
		currentCommand = null;
		try {
			onLogWrite(LOG_END, null, 0);
		} catch (IOException e) {
			setErrorState(STATE_CLOSED);
			throw Throwables.propagate(e);
		}
		notifyEnd();
		// After scheduleLogSave, the log is rewritten instead of synced
		// here. logSavePending is cleared so only one command triggers it.
		if (!logSavePending)
			try {
				flushLog();
			} catch (IOException e) {
				setErrorState(STATE_CLOSED);
				throw Throwables.propagate(e);
			}
		else {
			logSavePending = false;
			saveLogOrClose();
		}
		return last;
	}

	public void cancelPending() {
		
		// The pending transaction is run rather than dropped, then cleared.
		if (pendingTransaction != null)
			pendingTransaction.run();

		pendingTransaction = null;		
	}

	/**
	 * Restores the snapshot at the start of the current log, then replays records up to end, the
	 * offset taken from the state record. An IOException closes the model and is rethrown; other
	 * exceptions make it return false.
	 */
	private boolean loadLog(final int end) throws IOException {
		try {
			replaying = true;
			logFile.seek(0L);
			final FileInputStream fin = new FileInputStream(logFile.getFD());
			final BufferedInputStream bis = new BufferedInputStream(fin);
			final ObjectInputStream oin = new ObjectInputStream(bis);
			final long pos;
			// The streams stay open: closing them would close logFile's descriptor on the JDK (on
			// Android a stream made from a descriptor leaves it open), and the records are read
			// from logFile next. logFile's own close releases the descriptor.
			{
				// Read in exactly the order saveLog writes; adding or moving a field in one needs
				// the same change in the other.
				timestamp = oin.readLong();
				nestingLevel = oin.readInt();
				savedLevel = oin.readInt();
				currentProperties = (ElementProperties) oin.readObject();
				fontList = (FontList) oin.readObject();
				final ArrayList<ElementProperties> rawPropsList = (ArrayList<ElementProperties>) oin
						.readObject();

				propertiesList.clear();
				propertiesList.addAll(rawPropsList);
				styles = (Styles) oin.readObject();
				textDocument = (TextDocument) oin.readObject();
				// Deserialized documents need their host set back to this model before any record
				// is replayed into them.
				textDocument.attachHost(this);
				indexedDoc3 = (IndexedTextDocument) oin.readObject();
				if (indexedDoc3 != null)
					indexedDoc3.attachHost(this);
				indexedDoc1 = (IndexedTextDocument) oin.readObject();
				if (indexedDoc1 != null)
					indexedDoc1.attachHost(this);
				indexedDoc2 = (IndexedTextDocument) oin.readObject();
				if (indexedDoc2 != null)
					indexedDoc2.attachHost(this);
				indexedDoc4 = (IndexedTextDocument) oin.readObject();
				if (indexedDoc4 != null)
					indexedDoc4.attachHost(this);
				indexedDoc5 = (IndexedTextDocument) oin.readObject();
				if (indexedDoc5 != null)
					indexedDoc5.attachHost(this);
				images.clear();
				final ArrayList<ImageSource> importedImages = (ArrayList<ImageSource>) oin
						.readObject();
				images.addAll(importedImages);
				shapes.clear();
				final ArrayList<Shape> importedShapes = (ArrayList<Shape>) oin
						.readObject();
				shapes.addAll(importedShapes);
				themes.clear();
				final ArrayList<Theme> importedThemes = (ArrayList<Theme>) oin
						.readObject();
				themes.addAll(importedThemes);
				// Restored images start with no outstanding references.
				for (int i = 0; i < images.size(); i++)
					imageRefCounts.append(i, 0);
				converter = (ImportSource) oin.readObject();
				undoStack = (UndoStack) oin.readObject();
				// The records start right after the snapshot: the file length minus the bytes
				// still unread behind the buffered stream gives that offset.
				pos = logFile.length() - bis.available();
			}
			logFile.seek(pos);

			while (logFile.getFilePointer() < end)
				replayRecord();

			// Replay has to stop exactly on end; a record running past it fails the assertion.
			Assert.assertEquals(end, logFile.getFilePointer());
			return true;
		} catch (IOException e) {
			setErrorState(STATE_CLOSED);
			throw e;
		} catch (Exception e) {
		} finally {
			// Cleared on every path so later edits are logged again.
			replaying = false;
		}
		
		return false;
	}

	/**
	 * Layout: type word 0, len+4, recordType, the len bytes, len+4 again, the nesting level and 0.
	 * For len 10 that is 34 bytes, and replayRecord reads recordType back as the id of the
	 * document to apply it to.
	 */
	public void writeRecord(int recordType, byte[] bytes, int len)
			throws IOException {
		if (replaying)
			return;

		try {
			logFile.writeInt(DATA_RECORD);
			logFile.writeInt(len + 4);
			logFile.writeInt(recordType);
			logFile.write(bytes, 0, len);
			logFile.writeInt(len + 4);
			logFile.writeInt(nestingLevel);
			logFile.writeInt(0);
		} catch (IOException e) {
			setErrorState(STATE_CLOSED);
			throw e;
		}
	}

	/**
	 * Returns the new entry's index, e.g. 0 for the first entry.
	 */
	int addProperties(ElementProperties properties) {
		propertiesList.add(properties);
		return propertiesList.size() - 1;
	}

	/**
	 * Close the document. With STATE_REUSABLE the log is saved first so the
	 * document can be restored later; with CLOSE_DISCARD the log and state
	 * files are deleted.
	 * 
	 * @param mode
	 * @throws IOException
	 */
	public void close(int mode) throws IOException {
		pendingTransaction = null;

		// STATE_REUSABLE writes a fresh snapshot and points the state file at it before the files
		// are closed.
		if (mode == STATE_REUSABLE)
			saveLog();

		if (stateFile != null)
			stateFile.close();

		logFile.close();

		undoStack.clear();

		textDocument.close();

		if (indexedDoc3 != null)
			indexedDoc3.close();

		if (indexedDoc1 != null)
			indexedDoc1.close();

		if (indexedDoc2 != null)
			indexedDoc2.close();

		if (indexedDoc4 != null)
			indexedDoc4.close();

		if (indexedDoc5 != null)
			indexedDoc5.close();

		// Any other mode, such as STATE_CLOSED, neither saves nor deletes, leaving the files as
		// last synced.
		if (mode == CLOSE_DISCARD) {
			tempFiles.deleteFileNamed(logFileName(logIndex));
			tempFiles.deleteFileNamed(STATE_FILENAME);
		}

		listeners.clear();
		converter = null;
	}

	public DocumentModelFacade getAdapter() {
		// One facade per model until the facade's finish clears this field.
		if (adapter == null)
			adapter = new DocumentModelFacade(this);

		return adapter;
	}

	@Override
	public ElementProperties getDefaultProperties() {
		return currentProperties;
	}

	public int getState() {
		return errorState;
	}

	@Override
	public SpanSource getEndnotes() {
		// Each story getter creates its document on first call under a fixed id that
		// getDocumentByIndex maps back to the same field, so replayed data records reach it; a
		// creation failure closes the model.
		if (indexedDoc1 == null)
			try {
				indexedDoc1 = new IndexedTextDocument(this,
						TEXT_DOC_RUN_STYLES);
			} catch (IOException e) {
				setErrorState(STATE_CLOSED);
				throw new RuntimeException(e);
			}
		return indexedDoc1;
	}

	@Override
	public SpanSource getHeaders() {
		if (indexedDoc2 == null)
			try {
				indexedDoc2 = new IndexedTextDocument(this,
						TEXT_DOC_TABLE_STYLES);
			} catch (IOException e) {
				setErrorState(STATE_CLOSED);
				throw new RuntimeException(e);
			}
		return indexedDoc2;
	}

	@Override
	public SpanSource getFootnotes() {
		if (indexedDoc3 == null)
			try {
				indexedDoc3 = new IndexedTextDocument(this,
						TEXT_DOC_SECTION_STYLES);
			} catch (IOException e) {
				setErrorState(STATE_CLOSED);
				throw new RuntimeException(e);
			}
		return indexedDoc3;
	}

	@Override
	public SpanSource getFooters() {
		if (indexedDoc4 == null)
			try {
				indexedDoc4 = new IndexedTextDocument(this,
						TEXT_DOC_LIST_STYLES);
			} catch (IOException e) {
				setErrorState(STATE_CLOSED);
				throw new RuntimeException(e);
			}
		return indexedDoc4;
	}

	@Override
	public int getListPropertiesCount() {
		return propertiesList.size();
	}

	@Override
	public ElementProperties getListProperties(int index) {
		// Out-of-range indexes, negatives included, give null instead of throwing.
		if (index < 0 || index >= propertiesList.size())
			return null;
		return propertiesList.get(index);
	}

	public TextDocument getMainDocument() {
		return textDocument;
	}

	@Override
	public ExtendedDocument getTextDocument() {
		return textDocument;
	}

	@Override
	public String getTitle() {
		return name;
	}

	@Override
	public Styles getStyles() {
		return styles;
	}

	protected void notifyStart() {
		for (LifecycleListener listener : listeners)
			listener.onStart();
	}

	protected void notifyEnd() {
		for (LifecycleListener listener : listeners)
			listener.onEnd();
	}

	private static String logFileName(final int idx) {
		// Any index other than 0 names log1.bin.
		return idx == 0 ? "log0.bin" : "log1.bin";
	}

	/**
	 * Reads one record at the file pointer and re-applies it through the model's normal methods;
	 * an unknown type word throws IOException.
	 */
	private void replayRecord() throws IOException {
		int type = logFile.readInt();
		switch (type) {
		case DATA_RECORD: {
			int len = logFile.readInt();
			// For data records the record-type word holds the target document's id.
			int res2 = logFile.readInt();
			// len counts the 4-byte record-type word too, so the payload is len - 4 bytes; 14
			// gives a 10-byte payload.
			byte[] bytes = allocBuffer(len - 4);
			logFile.read(bytes, 0, len - 4);
			logFile.skipBytes(12); // trailer: length, nesting level, 0
			TextDocument document = getDocumentByIndex(res2);
			document.applyRecord(bytes, len - 4);
			break;
		}
		case LOG_SET_DEFAULT_PROPS: {
			ElementProperties q = (ElementProperties) readLogObject(logFile);
			setCurrentProperties(q);
			break;
		}
		case LOG_UNDO: {
			// Control records act only when the word after the type is 0, and then skip a 12-byte
			// trailer.
			if (0 == logFile.readInt()) {
				logFile.skipBytes(12);
				undo();
			}
			break;
		}
		case LOG_BEGIN: {
			if (0 == logFile.readInt()) {
				logFile.skipBytes(12);
				beginCommand();
			}
			break;
		}
		case LOG_END: {
			if (0 == logFile.readInt()) {
				logFile.skipBytes(12);
				endCommand();
			}
			break;
		}
		case LOG_CREATE_LIST: {
			ElementProperties q = (ElementProperties) readLogObject(logFile);
			createList(q);
			break;
		}
		case LOG_REDO: {
			if (0 == logFile.readInt()) {
				logFile.skipBytes(12);
				redo();
			}
			break;
		}
		case LOG_REWIND: {
			if (0 == logFile.readInt()) {
				// Rewind layout as saveLog writes it: type, 0, 0, level, type; the two skips pass
				// the second 0 and the trailing type word.
				logFile.skipBytes(0x4);
				int level = logFile.readInt();
				logFile.skipBytes(0x4);
				// Undoes until nestingLevel falls to the recorded level; a current level at or
				// below it undoes nothing.
				while (level < nestingLevel)
					undo();
			}
			break;
		}

		default:
			throw new IOException("Bad log format.");
		}
	}

	/**
	 * Reads a length, that many serialized bytes and the 12-byte trailer, then deserializes; a
	 * failed read and a stored null are both reported as a bad log.
	 */
	private Object readLogObject(RandomAccessFile access) throws IOException {
		int len = access.readInt();
		byte[] buf = allocBuffer(len);
		access.read(buf, 0, len);
		access.skipBytes(12); // trailer: length, nesting level, 0

		/* A null result means the record is corrupt. */
		Object res = null;

		ObjectInputStream st = new ObjectInputStream(
				new ByteArrayInputStream(buf, 0, len));

		try {
			res = st.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (res == null)
			throw new IOException("Bad log format.");

		st.close();
		return res;
	}

	public void addListener(LifecycleListener listener) {
		listeners.add(listener);
	}

	/**
	 * Makes the next endCommand save the log instead of
	 * flushing it.
	 */
	void scheduleLogSave() {
		logSavePending = true;
	}

	void saveLogOrClose() {

		// Failures do not reach the caller; they only mark the model closed.
		try {
			saveLog();
		} catch (Throwable e) {
			setErrorState(STATE_CLOSED);
		}

	}

	/**
	 * Logged as a LOG_SET_DEFAULT_PROPS record, which replay feeds back into this method.
	 */
	public void setCurrentProperties(ElementProperties q) {
		currentProperties = q;
		logObject(LOG_SET_DEFAULT_PROPS, q);
	}

	public void setImportSource(ImportSource c) {
		this.converter = c;
	}

	/**
	 * Serializes the object and hands it to onLogWrite as a record of the
	 * given type.
	 */
	private void logObject(int type, Object result) {
		if (replaying)
			return;

		ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();
		arrayOut.reset();

		try {
			ObjectOutputStream objectOut = new ObjectOutputStream(arrayOut);
			objectOut.writeObject(result);
			objectOut.flush();
			objectOut.close();
			onLogWrite(type, arrayOut.toByteArray(), arrayOut.size());
		} catch (IOException e) {
			setErrorState(STATE_CLOSED);
			throw new RuntimeException(e);
		}
	}

	void replacePropertiesList(List<ElementProperties> q) {
		propertiesList.clear();
		propertiesList.addAll(q);
	}

	/**
	 * A shallow copy: the list is new but its ElementProperties objects are shared with the model.
	 */
	public List<ElementProperties> copyPropertiesList() {
		return (ArrayList<ElementProperties>) ((ArrayList<ElementProperties>) propertiesList)
				.clone();
	}

	public void setProperties(int idx, ElementProperties samplePrimitive) {
		propertiesList.set(idx, samplePrimitive);
	}

	public void setName(String string) {
		name = string;
	}

	void setStyles(Styles styles2) {
		this.styles = styles2;
	}

	/**
	 * Applies the list creation at once through the command's redo, logs the properties so replay
	 * calls this method again, and returns the last index of propertiesList.
	 */
	public int createList(ElementProperties properties) {
		CreateListUndoCommand createList = new CreateListUndoCommand(
				textDocument, properties);
		createList.redo();
		logObject(LOG_CREATE_LIST, properties);

		return propertiesList.size() - 1;
	}

	public List<ElementProperties> getPropertiesList() {
		return propertiesList;
	}

	protected void onLogWrite(int type, byte[] byteArray, int size)
			throws IOException {
		// Does nothing by default; subclasses may override.
	}

	public TempDirectory getTempFiles() {
		return tempFiles;
	}

	/**
	 * Maps a document id from a data record back to its story; an unknown id or a story never
	 * created gives null.
	 */
	private TextDocument getDocumentByIndex(int docid) {
		TextDocument document;
		switch (docid) {
		case TEXT_DOC_MAIN:
			document = textDocument;
			break;
		case TEXT_DOC_RUN_STYLES:
			document = indexedDoc1;
			break;
		case TEXT_DOC_TABLE_STYLES:
			document = indexedDoc2;
			break;
		case TEXT_DOC_SECTION_STYLES:
			document = indexedDoc3;
			break;
		case TEXT_DOC_LIST_STYLES:
			document = indexedDoc4;
			break;
		case TEXT_DOC_PARAGRAPH_STYLES:
			document = indexedDoc5;
			break;
		default:
			document = null;
		}
		return document;
	}

	@Override
	public SpanSource getComments() {
		if (indexedDoc5 == null)
			try {
				indexedDoc5 = new IndexedTextDocument(this,
						TEXT_DOC_PARAGRAPH_STYLES);
			} catch (IOException e) {
				setErrorState(STATE_CLOSED);
				throw Throwables.propagate(e);
			}
		return indexedDoc5;
	}

	private byte[] allocBuffer(int len) {
		// Lengths up to 128 share smallBuffer, so its contents last only until the next call and
		// may run past len; 100 reuses it, 200 gets a new array.
		return len > 128 ? new byte[len] : smallBuffer;
	}

	/**
	 * The log is synced before writeState records its length, so the state never names an offset
	 * beyond data already on disk.
	 */
	private void flushLog() throws IOException {
		if (replaying == true)
			return;

		try {
			logFile.getFD().sync();
		} catch (IOException e) {
			setErrorState(STATE_CLOSED);
			throw e;
		}

		writeState();
	}

	/**
	 * Writes into the slot the selector does not name, then flips the selector and syncs. Example:
	 * selector 0 puts the record at 4 + 1 * 1024 = 1028 and then writes 1, leaving the old slot
	 * intact until the switch.
	 */
	private void writeState() throws IOException {
		if (stateFile == null)
			return;

		if (errorState == STATE_CLOSED)
			return;

		try {
			stateFile.seek(0L);
			int oldIndex = stateFile.readInt();
			if (oldIndex != 0x0 && oldIndex != 0x1)
				throw new IOException("Unexpected read!");
			int tempf = 1 - oldIndex;
			int offset = 4 + tempf * STATE_RECORD_SIZE;
			stateFile.seek(offset);
			stateFile.writeInt(0x0);
			stateFile.writeInt(logIndex);
			// Records how far the log has been written; loadState replays only up to here.
			int end = (int) logFile.getFilePointer();
			stateFile.writeInt(end);
			// A null title is stored as an empty string, which loadState turns back into null.
			String nameToWrite = (name == null) ? "" : name;
			stateFile.writeUTF(nameToWrite);
			stateFile.writeBoolean(savedFlag);
			stateFile.seek(0L);
			stateFile.writeInt(tempf);
			stateFile.getFD().sync();
		} catch (IOException e) {
			setErrorState(STATE_CLOSED);
			throw e;
		}
	}

	/**
	 * Returns false when there is no state file, its log is missing or loadLog fails, releasing
	 * both files; a selector other than 0 or 1 raises IOException.
	 */
	private boolean loadState() throws IOException {
		stateFile = tempFiles.openIfExists(STATE_FILENAME);
		if (stateFile == null)
			return false;
		stateFile.seek(0L);
		final int currentState = stateFile.readInt();
		if (currentState != 0x0 && currentState != 0x1)
			throw new IOException("Unexpected read!");
		int offset = 4 + currentState * STATE_RECORD_SIZE;
		stateFile.seek(offset);
		// Each slot begins with 0, as writeState writes it.
		Assert.assertEquals(0, stateFile.readInt());
		logIndex = stateFile.readInt();
		int end = stateFile.readInt();
		final String str = stateFile.readUTF();
		this.name = (str == null || str.length() == 0) ? null : str;
		savedFlag = stateFile.readBoolean();
		logFile = tempFiles.openIfExists(logFileName(logIndex));
		if (logFile == null) {
			stateFile.close();
			stateFile = null;
			return false;
		}
		if (loadLog(end))
			return true;

		logFile.close();
		logFile = null;
		stateFile.close();
		stateFile = null;
		return false;
	}

	/**
	 * Writes a snapshot of the whole model into the other log file, appends a rewind record,
	 * switches to that file, syncs and records it in the state file, and only then closes and
	 * deletes the old log; from log0.bin it writes log1.bin and deletes log0.bin. Any IO failure
	 * closes the model and is rethrown.
	 */
	void saveLog() throws IOException {
		try {
			int newIndex = 1 - logIndex;
			String filename = logFileName(newIndex);
			RandomAccessFile logFileNew = tempFiles
					.createRandomAccessFile(filename);
			// Truncates any leftover file of that name.
			logFileNew.setLength(0L);
			FileOutputStream fos = new FileOutputStream(logFileNew.getFD());
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeLong(timestamp);
			oos.writeInt(nestingLevel);
			oos.writeInt(savedLevel);
			oos.writeObject(currentProperties);
			oos.writeObject(fontList);
			oos.writeObject(propertiesList);
			oos.writeObject(styles);
			oos.writeObject(textDocument);
			oos.writeObject(indexedDoc3);
			oos.writeObject(indexedDoc1);
			oos.writeObject(indexedDoc2);
			oos.writeObject(indexedDoc4);
			oos.writeObject(indexedDoc5);
			oos.writeObject(images);
			oos.writeObject(shapes);
			oos.writeObject(themes);
			oos.writeObject(converter);
			oos.writeObject(undoStack);
			oos.flush();
			oos.close();
			bos.close();
			fos.flush();
			fos.close();
			logFileNew.close();
			{
				/* Append a rewind record holding the current nesting level. */
				logFileNew = tempFiles.createRandomAccessFile(filename);
				// The file was closed above, so it is reopened and the record is placed at its
				// end.
				long filePointer = logFileNew.length();
				logFileNew.seek(filePointer);
				logFileNew.writeInt(LOG_REWIND);
				logFileNew.writeInt(0);
				logFileNew.writeInt(0);
				logFileNew.writeInt(nestingLevel);
				logFileNew.writeInt(LOG_REWIND);
			}
			RandomAccessFile logFileOld = logFile;
			int oldIndex = logIndex;
			logFile = logFileNew;
			logIndex = newIndex;
			// The state points at the new log while the old file still exists, so a failure before
			// this step leaves the state naming the old log.
			flushLog();
			logFileOld.close();
			tempFiles.deleteFileNamed(logFileName(oldIndex));
		} catch (IOException e) {
			setErrorState(STATE_CLOSED);
			throw e;
		}
	}

	public List<ImageSource> getImages() {
		return images;
	}

	@Override
	public int getImageCount() {
		return images.size();
	}

	@Override
	public int getHeight() {
		// getHeight reports the number of images, and getWidth below the number of fonts.
		return images.size();
	}

	@Override
	public ImageSource getImage(int index) {
		
		synchronized(imageRefCounts) {
			// Each getImage must be matched by a removeImage, which decrements the same count.
			int count = imageRefCounts.get(index);
			imageRefCounts.put(index, count + 1);
			++imageRefTotal;
		}

		return images.get(index);
	}

	@Override
	public void removeImage(int index) {

		synchronized (imageRefCounts) {
			int count = imageRefCounts.get(index);
			imageRefCounts.put(index, count - 1);
			--imageRefTotal;
			// Wakes any thread waiting on imageRefCounts for references to be released.
			imageRefCounts.notifyAll();
		}
	}

	@Override
	public void setImage(int index, ImageSource result) {
		
		// Replaces the source inside the wrapper made by addImage, so the index stays the same.
		synchronized(imageRefCounts) {
			((ReplaceableImageSource)images.get(index)).setSource(result);
		}
	}

	public int addImage(ImageSource importedImage) {
		synchronized (imageRefCounts) {
			// The new image's index is the list size before adding, e.g. 0 for the first.
			int result = images.size();
			images.add(new ReplaceableImageSource(importedImage));
			imageRefCounts.append(result, 0);
			return result;
		}
	}

	@Override
	public int getShapeCount() {
		return shapes.size();
	}

	@Override
	public Shape getShape(int index) {
		return shapes.get(index);
	}

	public int addShape(Shape importedShape) {
		int result = shapes.size();
		shapes.add(importedShape);
		return result;
	}

	public void addShapeType(CT_Shapetype shapetype) {
		// A shape type whose id is already present replaces the earlier one.
		shapeTypes.put(shapetype.id, shapetype);
	}

	@Override
	public Map<String, CT_Shapetype> getShapeTypes() {
		return shapeTypes;
	}

	@Override
	public Theme getTheme(int i) {
		return themes.get(i);
	}

	public int addTheme(Theme theme) {
		final int i = themes.size();
		themes.add(theme);
		return i;
	}

	public void loadDefaults() {
		addTheme(ThemeConverter.defaultTheme());
	}

	public void clearFonts() {
		fontList.buildKeys();
	}

	public int indexOfFont(ElementProperties properties) {
		return fontList.addFont(properties);
	}

	@Override
	public ElementProperties getFontProperties(int index) {
		return fontList.getFontAt(index);
	}

	public String[] getFontNames() {
		return fontList.getFontNames();
	}

	@Override
	public int findFontId(final String fontName) {
		return fontList.indexOfFont(fontName);
	}

	@Override
	public String getFontName(int index) {
		return fontList.getFontName(index);
	}

	public int getFontCount() {
		return fontList.size();
	}

	@Override
	public int getWidth() {
		return fontList.size();
	}

	void setFontList(FontList fontList) {
		this.fontList = fontList;
	}

	public FontList getFontList() {
		return fontList;
	}

	public void removeFont(int i) {
		fontList.truncate(i);
	}

	public void resetStyles() {
		fontList.buildKeys();
		styles.addBuiltinStyles(this);
		styles.initDefaults(this);
	}

	/**
	 * Type words that start each log record.
	 */
	private final static int LOG_SET_DEFAULT_PROPS = 0x7;
	private final static int LOG_CREATE_LIST = 0x6;
	private final static int LOG_REWIND = 0x5;
	private final static int LOG_REDO = 0x4;
	private final static int LOG_UNDO = 0x3;
	private final static int LOG_END = 0x2;
	private final static int LOG_BEGIN = 0x1;
	private final static int DATA_RECORD = 0x0;
	private final static String STATE_FILENAME = "state.bin";
	/** Size of state record. */
	private static final int STATE_RECORD_SIZE = 1024;
	/**
	 * 4-byte selector plus two STATE_RECORD_SIZE slots: 4 + 2 * 1024.
	 */
	private static final int STATE_FILE_SIZE = 2052;

	/** Close mode that deletes the log and state files. */
	private static final int CLOSE_DISCARD = 0;
	/** Close mode that saves the log first; also the state after finishing a build. */
	static final int STATE_REUSABLE = 1;
	/** Error state; once set it is never changed. */
	private static final int STATE_CLOSED = 2;

	/**
	 * Document ids stored in data records and resolved by getDocumentByIndex.
	 */
	private static final int TEXT_DOC_MAIN = 0;
	private static final int TEXT_DOC_RUN_STYLES = 1;
	private static final int TEXT_DOC_TABLE_STYLES = 2;
	private static final int TEXT_DOC_SECTION_STYLES = 3;
	private static final int TEXT_DOC_LIST_STYLES = 4;
	private static final int TEXT_DOC_PARAGRAPH_STYLES = 5;
}
