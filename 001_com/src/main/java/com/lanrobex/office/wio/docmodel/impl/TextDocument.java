/*
 * Keeps a document's characters in a text tree, alongside position-keyed trees for spans,
 * paragraphs, sections and table markers, and range trees for comments, bookmarks and fields. Each
 * edit method builds an undo command, applies it to these structures, passes it to the host model
 * through recordCommand, and then encodes the operation as a little-endian record for
 * host.writeRecord. applyRecord decodes such a record and calls the same edit method again.
 * Registered range markers are told which spans were opened, closed or committed by an edit. The
 * host is held only weakly, and recording and sending are skipped once getHost returns null.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.build.AppLog;
import com.lanrobex.list.IntArrayList;
import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.ITextTree;
import com.lanrobex.office.wio.docmodel.ExtendedDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.LifecycleListener;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.ObjectSink;
import com.lanrobex.office.wio.docmodel.RangeMarker;
import com.lanrobex.office.wio.docmodel.cmd.AddParagraphUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.AddSectionUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.AddSpanPropertiesUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.ChangeListPropsUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.DeleteParagraphsCommand;
import com.lanrobex.office.wio.docmodel.cmd.DeleteSectionsUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.DeleteSpansCommand;
import com.lanrobex.office.wio.docmodel.cmd.DeleteTablesUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.DeleteTextUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.EndTableElementUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.InsertTableUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.InsertTextUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.PasteDocumentUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.RedoViewStateCommand;
import com.lanrobex.office.wio.docmodel.cmd.SetParagraphPropertiesCommand;
import com.lanrobex.office.wio.docmodel.cmd.StartTableUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.UndoViewStateCommand;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.EmptyProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.NullProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.SingleElementProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertyResolver;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.tree.ElementsTree;
import com.lanrobex.office.wio.docmodel.tree.ElementsTreeWPrepare;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IndexedListIterator;
import com.lanrobex.office.wio.docmodel.tree.TextTree;
import com.lanrobex.office.wio.units.FieldCodeParser;
import com.lanrobex.office.word.content.Shape;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import junit.framework.Assert;

/**
 * Serialization covers the trees, the default properties and _id; the buffers and observer list
 * are rebuilt by readObject, and the host link must be restored with attachHost.
 */
public class TextDocument implements ExtendedDocument, LifecycleListener, ElementsTreeWPrepare.Preparator<PropertiesHolder>, Serializable {

	/**
	 * Returns the same object as getHost, so it is null once the weakly held host has been
	 * collected.
	 */
	@Override
	public DocumentModel getModel() {
		return getHost();
	}

	/**
	 * Not serialized, and close sets it to null.
	 */
	public transient ObjectSink documentListener;
	/**
	 * A weak reference, so the document does not keep its host alive; attachHost replaces it after
	 * deserialization.
	 */
	transient WeakReference<PersistentUndoModel> hostRef;

	/**
	 * Commits every registered marker in list order.
	 */
	public void notifyObserversClosing() {
		for (RangeMarker observer : observers) {
			observer.commit();
		}
	}

	/**
	 * extendInsertText calls this after making room for inserted characters, with the insert
	 * position and character count.
	 */
	public void openRanges(int pos, int count) {
		for (RangeMarker observer : observers) {
			observer.openRange(pos, count);
		}
	}

	/**
	 * removeText and deleteText call this with the deleted position and length, after every tree
	 * has dropped that range.
	 */
	public void closeRanges(int pos, int count) {
		for (RangeMarker observer : observers) {
			observer.closeRange(pos, count);
		}
	}

	/**
	 * Used after paragraph or section boundaries change, with the first position and length of the
	 * affected paragraph run.
	 */
	public void commitRanges(int pos, int count) {
		for (RangeMarker observer : observers) {
			observer.commitRange(pos, count);
		}
	}

	/**
	 * The constructor and attachHost register the document as a host listener; this opens every
	 * marker.
	 */
	@Override
	public void onStart() {
		for (RangeMarker observer : observers) {
			observer.open();
		}
	}

	/**
	 * Closes every marker, the counterpart of onStart.
	 */
	@Override
	public void onEnd() {
		for (RangeMarker observer : observers) {
			observer.close();
		}
	}

	/**
	 * Callers have already applied the command to the trees, so with no live host the change stays
	 * in the document but is not recorded for undo.
	 */
	protected void recordCommand(UndoCommand command) {
		PersistentUndoModel host = getHost();
		if (host != null) {
			host.recordCommand(command);
		}
	}

	/**
	 * Same as the three-argument form with doSend true, so a record with operation 6 is written.
	 */
	public void addParagraph(int pos, ElementProperties properties) {
		addParagraph(pos, properties, true);
	}

	@Override
	public int countPropertiesAt(int pos, ElementPropertiesType elementType) {
		IElementsTree<PropertiesHolder> tree = treeFor(elementType);
		return tree.findIndex(pos) + 1;
	}

	private static final long serialVersionUID = -1293733032180857855L;


	/**
	 * Walks the paragraphs from the one containing begin through the one containing end - 1. It
	 * returns true as soon as any list paragraph's resolved level plus indentChange lands in 0..8.
	 * For example, level 8 with change +1 gives 9 and does not count, while level 3 with change -1
	 * gives 2 and returns true.
	 */
	public boolean hasIndentInRange(int begin, int end, int indentChange) {
		Assert.assertTrue(begin < end);
		Assert.assertTrue(end <= length());

		// Paragraph holders are keyed by their last position, so this is the key at which the walk
		// stops.
		int lastPos = paragraphs.getKey(end - 1);
		IndexedListIterator<PropertiesHolder> iterator = paragraphs
				.getPreparator(begin);

		ParagraphNumberingProperties numProps = new ParagraphNumberingProperties();
		while (true) {
			// The walk must reach lastPos before the iterator runs out.
			Assert.assertTrue(iterator.hasNext());
			int pos = iterator.getNodeIndex();
			iterator.next();
			// Numbering is resolved at the paragraph's key position, before the iterator's own
			// position is tested against lastPos.
			numProps.update(getHost(), this, pos);
			if (numProps.getResolvedListId() >= 0) {
				int newIndent = numProps.getResolvedListOffset() + indentChange;
				if (newIndent >= 0 && newIndent <= 8) {
					return true;
				}
			}
			if (pos >= lastPos) {
				break;
			}
		}
		return false;
	}

	/**
	 * Removes the span holders keyed in [pos, pos+amount) and records each with its old key in a
	 * DeleteSpansCommand. When deleteTextUndoCommand is given, this deletion must end exactly
	 * where that earlier deletion started, and its span command is reused with its start and
	 * length widened. Returns null when nothing was recorded and there is no command to reuse.
	 */
	private DeleteSpansCommand createSpanDeleteCommand(
			IElementsTree<PropertiesHolder> spanTree, int pos, int amount,
			DeleteTextUndoCommand deleteTextUndoCommand) {
		PropertiesHolder movedHolder = null;
		Assert.assertTrue(deleteTextUndoCommand == null
				|| pos + amount == deleteTextUndoCommand._start);
		// end is taken before amount is widened, so the tree removal covers only this call's
		// characters. For example, an earlier deletion at 10 of length 3 followed by pos 7 amount
		// 3 gives end 10, a command at 7 of length 6, and removal of 7..10.
		int end = pos + amount;
		int stop;
		DeleteSpansCommand ret;
		if (deleteTextUndoCommand != null) {
			amount += deleteTextUndoCommand._length;
			if (deleteTextUndoCommand.spansUndoCommand != null) {
				ret = deleteTextUndoCommand.spansUndoCommand;
				ret._start = pos;
				ret._length = amount;
				// end - 1 is where an earlier deletion that started at end reinserted its moved
				// span. While the flag is set, the holder at that key is left out of the record,
				// and the flag is cleared so this happens only once.
				if (ret._firstSpanSet) {
					ret._firstSpanSet = false;
					stop = end - 1;
				} else {
					stop = end;
				}
			} else {
				stop = end;
				ret = null;
			}
		} else {
			stop = end;
			ret = null;
		}
		IndexedListIterator<PropertiesHolder> iterator;
		// A span that covers pos - 1 but ends inside the deleted range must survive, because it
		// still owns the characters before pos.
		if (pos > 0) {
			iterator = spanTree.getPreparator(pos - 1);
			int p = iterator.getNodeIndex();
			if (p >= pos && p < end) {
				// the span ending inside the deleted range is moved before it
				movedHolder = iterator.next();
				if (ret == null) {
					ret = new DeleteSpansCommand(pos, amount);
				}
				ret.addRestoreObject(movedHolder, p);
			} else if (p == pos - 1) {
				iterator.next();
			}
		} else {
			iterator = spanTree.getPreparator(pos);
		}
		while (iterator.hasNext()) {
			int p = iterator.getNodeIndex();
			if (p >= stop) {
				break;
			}
			PropertiesHolder holder = iterator.next();
			if (ret == null) {
				ret = new DeleteSpansCommand(pos, amount);
			}
			ret.addRestoreObject(holder, p);
		}
		// The moved holder is reinserted at pos - 1 only after the removal, so it now ends right
		// before the gap; undo gets its old key p from the record.
		spanTree.removeRange(pos, end);
		if (movedHolder != null) {
			spanTree.insert(movedHolder, pos - 1);
		}
		return ret;
	}

	/**
	 * Deletes paragraph holders keyed inside [pos, pos+amount) and records them for undo. When the
	 * range holds at least one paragraph end, the paragraphs on both sides merge. The merged
	 * paragraph gets the holder of the paragraph that contained pos. The holder that held the
	 * following end is recorded so undo can put it back.
	 */
	private DeleteParagraphsCommand createParagraphDeleteCommand(
			IElementsTree<PropertiesHolder> paragraphTree, int pos, int amount,
			DeleteTextUndoCommand deleteTextUndoCommand) {
		IntArrayList previousPositions = null;
		Assert.assertTrue(deleteTextUndoCommand == null
				|| pos + amount == deleteTextUndoCommand._start);
		int totalAmount;
		DeleteParagraphsCommand ret;
		if (deleteTextUndoCommand != null) {
			totalAmount = deleteTextUndoCommand._length + amount;
			// When merging with a later-starting deletion, its paragraph command is reused and
			// widened to the combined start and length.
			if (deleteTextUndoCommand.paragraphsUndoCommand != null) {
				ret = deleteTextUndoCommand.paragraphsUndoCommand;
				ret._start = pos;
				ret._length = totalAmount;
			} else {
				ret = null;
			}
		} else {
			totalAmount = amount;
			ret = null;
		}
		IndexedListIterator<PropertiesHolder> iterator = paragraphTree.getPreparator(pos);
		Assert.assertTrue(iterator.hasNext());
		int end = pos + amount;
		int first = iterator.getNodeIndex();
		// first < end means a paragraph end lies in the deleted range; otherwise no holder is
		// removed and only a reused command is returned.
		if (first < end) {
			PropertiesHolder holder = iterator.next();
			ArrayList<PropertiesHolder> previousObjects;
			// A reused command's earlier entries are set aside so this call's holders go first;
			// the earlier ones are appended after them.
			if (ret != null) {
				previousObjects = ret.restoreObjects;
				previousPositions = ret.restorePositions;
				ret.restoreObjects = new ArrayList<>();
				ret.restorePositions = new IntArrayList();
			} else {
				ret = new DeleteParagraphsCommand(pos, totalAmount);
				previousObjects = null;
			}
			ret.addRestoreObject(holder, first);
			Assert.assertTrue(iterator.hasNext());
			int p;
			while (true) {
				// p ends as the key of the first paragraph ending at or after end, which is the
				// paragraph that receives the merged text.
				p = iterator.getNodeIndex();
				if (p >= end) {
					break;
				}
				ret.addRestoreObject(iterator.next(), p);
				Assert.assertTrue(iterator.hasNext());
			}
			if (previousObjects == null) {
				// The replaced holder is recorded in coordinates from before the whole merged
				// deletion. For example, with 4 characters already deleted after end, key p is
				// stored as p + 4.
				ret.addRestoreObject(iterator.next(), totalAmount - amount + p);
			} else {
				// A reused command already recorded the holder that originally ended the merged
				// paragraph, so it is not recorded again.
				Assert.assertTrue(previousObjects.size() > 0);
				int size = previousObjects.size();
				for (int i = 0; i < size; i++) {
					ret.addRestoreObject(previousObjects.get(i), previousPositions.get(i));
				}
			}
			// Inserted at p before the removal; p is not below end, so removeRange(pos, end) does
			// not take it out.
			paragraphTree.insert(holder, p);
		}
		paragraphTree.removeRange(pos, end);
		return ret;
	}

	/**
	 * Records and removes section holders keyed in [pos, pos+amount). Unlike paragraphs, no holder
	 * is carried over into the neighbouring section. Returns null when nothing was recorded and
	 * there is no command to reuse.
	 */
	private DeleteSectionsUndoCommand createSectionDeleteCommand(
			IElementsTree<PropertiesHolder> sectionTree, int pos, int amount,
			DeleteTextUndoCommand deleteTextUndoCommand) {
		DeleteSectionsUndoCommand ret = null;
		int totalAmount;
		Assert.assertTrue(deleteTextUndoCommand == null
				|| pos + amount == deleteTextUndoCommand._start);
		if (deleteTextUndoCommand != null) {
			totalAmount = amount + deleteTextUndoCommand._length;
			if (deleteTextUndoCommand.sectionsUndoCommand != null) {
				ret = deleteTextUndoCommand.sectionsUndoCommand;
				ret._start = pos;
				ret._length = totalAmount;
			}
		} else {
			totalAmount = amount;
		}
		int end = pos + amount;
		IndexedListIterator<PropertiesHolder> iterator = sectionTree.getPreparator(pos);
		while (iterator.hasNext()) {
			int p = iterator.getNodeIndex();
			if (p >= end) {
				break;
			}
			if (ret == null) {
				ret = new DeleteSectionsUndoCommand(pos, totalAmount);
			}
			ret.addRestoreObject(iterator.next(), p);
		}
		sectionTree.removeRange(pos, pos + amount);
		return ret;
	}

	/**
	 * After close, observers are gone and the span, paragraph and section trees are null, so
	 * methods that read those trees cannot be used. Table, comment, bookmark and field trees are
	 * kept.
	 */
	public void close() {
		try {
			payloadStream.close();
		} catch (Exception e) {
			// A failure while closing the stream is logged and does not stop the rest of the
			// teardown.
			AppLog.errorWithCause((String) null, e);
		}
		observers.clear();
		documentListener = null;
		spans = null;
		paragraphs = null;
		sections = null;
	}

	/**
	 * A new DocumentRangeCopier does the copy, with this document as the source.
	 */
	public void copyRange(int start, int end,
			PersistentUndoModel destinationModel, boolean copyImages) {
		DocumentRangeCopier copier = new DocumentRangeCopier();
		copier.copyRange(start, end, this, destinationModel, copyImages);
	}

	/**
	 * Removes the table markers for a deleted range and keeps table nesting consistent. Table
	 * markers are keyed one past their text position, so the scan covers [position+1,
	 * position+1+amount). It tracks the nesting level across the removed markers. If a table
	 * begins exactly at position, that table's begin level is lowered when the deleted markers
	 * closed more levels than it opened.
	 */
	private DeleteTablesUndoCommand createDeleteTablesCommand(
			IElementsTree<TablePropertiesHolder> tables, int position,
			int amount) {

		DeleteTablesUndoCommand undoCommand = null;

		int pos = position;
		int len = amount;
		// getRunEnd gives the nesting depth at pos, and at pos - 1 further down; at position 0 the
		// depth outside is taken as 0.
		int level = getRunEnd(pos);
		IndexedListIterator<TablePropertiesHolder> iter = tables
				.getPreparator(pos);
		int outsideLevel;
		TablePropertiesHolder at;
		// at stays null unless a marker keyed exactly at pos carries explicit table properties.
		if (!iter.hasNext() || iter.getNodeIndex() != pos) {
			at = null;
			outsideLevel = level;
		} else {
			at = iter.next();
			if (!at.hasExplicitProperties(ElementPropertiesType.tableProperties)) {
				at = null;
				outsideLevel = level;
			} else {
				if (pos > 0) {
					outsideLevel = getRunEnd(pos - 1);
				} else {
					outsideLevel = 0;
				}
				Assert.assertTrue(outsideLevel <= level);
			}
		}
		int beginPos = pos + 1;
		int endPos = beginPos + len;
		int currentLevel = level;
		TablePropertiesHolder top = null;
		while (iter.hasNext()) {
			int p = iter.getNodeIndex();
			if (p >= endPos) {
				break;
			}
			top = iter.next();
			// A marker with table properties closes a table, lowering the level by one. A marker
			// with only explicit table properties moves the level to its own deeper depth. Any
			// other marker must sit inside a table.
			if (top.hasProperties(ElementPropertiesType.tableProperties)) {
				currentLevel--;
				Assert.assertTrue(currentLevel >= outsideLevel
						+ (at != null ? 1 : 0));
			} else {
				if (top.hasExplicitProperties(ElementPropertiesType.tableProperties)) {
					int tempLevel = top.getTableDepth();
					Assert.assertTrue(tempLevel > currentLevel);
					currentLevel = tempLevel;
				} else {
					Assert.assertTrue(currentLevel > outsideLevel);
				}
			}
			if (undoCommand == null) {
				undoCommand = new DeleteTablesUndoCommand(beginPos, len);
			}
			undoCommand.addRestoreObject(top, p);
		}
		// If anything was removed, the last removed marker must close a table.
		Assert.assertTrue(top == null
				|| top.hasProperties(ElementPropertiesType.tableProperties));
		tables.removeRange(beginPos, endPos);
		if (at == null) {
			// With no table starting at pos, the removed markers must bring the level back to the
			// outside level.
			Assert.assertEquals(currentLevel, outsideLevel);
		} else {
			Assert.assertTrue(currentLevel > outsideLevel);
			int startLevel = at.getTableDepth();
			// For example, a table starting at depth 3 whose range closed down to level 1 records
			// 2 in the undo command and now begins at level 1.
			if (currentLevel >= startLevel) {
				Assert.assertEquals(currentLevel, startLevel);
			} else {
				if (undoCommand == null) {
					undoCommand = new DeleteTablesUndoCommand(beginPos, len);
				}
				undoCommand.setBeginsAtStart(startLevel - currentLevel);
				at.setBeginElementLevel(currentLevel);
			}
		}
		return undoCommand;
	}

	/**
	 * The paste is done by PasteDocumentUndoCommand, which returns the result passed back here. No
	 * record is written, but the host is asked to schedule a log save.
	 */
	public int pasteDocument(PersistentUndoModel sourceModel,
	                         int destinationPosition) {
		PasteDocumentUndoCommand command = new PasteDocumentUndoCommand();
		int result = command.pasteDocument(sourceModel, this,
				destinationPosition);
		recordCommand(command);

		getHost().scheduleLogSave();
		return result;
	}

	/**
	 * Callback for the span, paragraph and section trees, which are built with this document as
	 * their preparator. It moves a holder to the version for the host's nestingLevel, the same
	 * value used when holders are created or appended to.
	 */
	@Override
	public void prepare(PropertiesHolder holder) {
		holder.seekVersion(getHostId());
	}

	/**
	 * Records the view state as a redo step and writes it with operation 17; replaying that record
	 * calls this again.
	 */
	public void redoViewState(Serializable state) {
		RedoViewStateCommand cmd = new RedoViewStateCommand();
		cmd._textDocument = this;
		cmd._viewState = state;
		recordCommand(cmd);
		sendObject(STATE_REDOVIEW, state);
	}

	/**
	 * Counterpart of redoViewState using operation 16.
	 */
	public void undoViewState(Serializable state) {
		UndoViewStateCommand cmd = new UndoViewStateCommand();
		cmd._textDocument = this;
		cmd._viewState = state;
		recordCommand(cmd);
		sendObject(STATE_UNDOVIEW, state);
	}

	/**
	 * hostRef is not restored here, so attachHost must run before anything calls getHost.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		in.defaultReadObject();
		scratchBuffer = new byte[128];
		payloadStream = new ByteArrayOutputStream();
		observers = new ArrayList<RangeMarker>();
	}

	/**
	 * The holder is tagged with the host's nesting level and keyed at position, making position
	 * the paragraph's last character.
	 */
	PropertiesHolder createParagraphHolder(int position, ElementProperties props) {
		PropertiesHolder holder = new PropertiesHolder(props, getHostId());
		paragraphs.insert(holder, position);
		return holder;
	}

	/**
	 * Used by insertText as its atFieldStart flag. Returns false at 0, when the span before
	 * position still needs resolution, or when a field covers position. If position - 1 is itself
	 * a paragraph end (its run length is 1), the result depends on whether the span at position
	 * needs resolution.
	 */
	public boolean isParagraphStart(int position) {
		if (position <= 0) {
			return false;
		}
		SpanPropertyResolver resolver = new SpanPropertyResolver();
		resolver.beginSpan(getHost(), this, position - 1);
		if (resolver.needsResolution() || isFieldCoveredAt(position)) {
			return false;
		}

		boolean inRun = lastIndexOfProperty(position - 1,
				ElementPropertiesType.paragraphProperties) == 1;
		if (inRun) {
			resolver.beginSpan(getHost(), this, position);
			if (!resolver.needsResolution()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reads exactly one serialized object from the slice. Checked failures are wrapped in
	 * RuntimeException, and runtime ones pass through unchanged.
	 */
	protected static Object deserialize(byte[] buffer, int offset, int length) {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer,
					offset, length);
			ObjectInputStream ois = new ObjectInputStream(bais);
			Object result = ois.readObject();
			ois.close();
			bais.close();
			ois.close();
			bais.close();

			return result;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Operation codes for view-state records; the other codes appear as literals in the send calls
	 * and in applyRecord.
	 */
	final private static int STATE_UNDOVIEW = 16;
	final private static int STATE_REDOVIEW = 17;

	/**
	 * Fixed-size records use scratchBuffer; object records reuse payloadStream. Both are transient
	 * and rebuilt by readObject.
	 */
	final private static int SCRATCH_BUFFER_SIZE = 128;
	private transient byte[] scratchBuffer;
	private transient ByteArrayOutputStream payloadStream;

	/**
	 * Writes an 8-byte record (operation, then one int); the table methods use it with codes 2 to
	 * 5.
	 */
	protected void sendParagraphUpdate(int updateType, int p1) {
		PersistentUndoModel host = getHost();
		if (host != null) {
			byte[] buffer = scratchBuffer;
			LittleEndian.putInt(buffer, 0, updateType);
			LittleEndian.putInt(buffer, 4, p1);
			try {
				host.writeRecord(_id, buffer, 8);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Writes a 12-byte record; applyRecord requires exactly this size for codes 0, 13 and 20.
	 */
	protected void sendTriple(int t1, int t2, int t3) {
		PersistentUndoModel host = getHost();
		if (host != null) {
			byte[] buffer = scratchBuffer;
			LittleEndian.putInt(buffer, 0, t1);
			LittleEndian.putInt(buffer, 4, t2);
			LittleEndian.putInt(buffer, 8, t3);
			try {
				host.writeRecord(_id, buffer, 12);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Writes a 16-byte record, used for codes 14 and 19, which applyRecord checks for that size.
	 */
	protected void sendQuad(int q1, int q2, int q3, int q4) {
		PersistentUndoModel host = getHost();
		if (host != null) {
			byte[] buffer = scratchBuffer;
			LittleEndian.putInt(buffer, 0, q1);
			LittleEndian.putInt(buffer, 4, q2);
			LittleEndian.putInt(buffer, 8, q3);
			LittleEndian.putInt(buffer, 12, q4);
			try {
				host.writeRecord(_id, buffer, 16);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Layout is operation, position, character count, then each char as a 16-bit little-endian
	 * unit, 12 + 2n bytes in all; "ab" takes 16. Up to 58 chars fit the 128-byte scratch buffer.
	 * Longer text gets a one-off buffer that is not kept.
	 */
	protected void sendText(int updateType, int p1, CharSequence text) {
		PersistentUndoModel host = getHost();
		if (host != null) {
			int size = text.length();
			int offset = 12;
			byte[] buffer = scratchBuffer;
			if (buffer.length < 12 + (size << 1)){
				buffer = new byte[12 + (size << 1)];
			}

			LittleEndian.putInt(buffer, 0, updateType);
			LittleEndian.putInt(buffer, 4, p1);
			LittleEndian.putInt(buffer, 8, size);
			for(int i=0; i<size; i++){
				LittleEndian.putShort(buffer, offset, (short) text.charAt(i));
				offset += 2;
			}
			try {
				host.writeRecord(_id, buffer, offset);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}
	/**
	 * Layout is the operation int followed by a Java serialization stream; applyRecord
	 * deserializes from offset 4. The shared stream is reset first so no earlier record's bytes
	 * remain.
	 */
	protected void sendObject(int operation, Object obj) {
		PersistentUndoModel host = getHost();
		if (host != null) {
			ByteArrayOutputStream baos = payloadStream;
			baos.reset();
			try {
				LittleEndian.putInt(operation, baos);
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(obj);
				oos.flush();
				oos.close();
				host.writeRecord(_id, baos.toByteArray(), baos.size());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Same as sendObject with one extra int, so the object starts at offset 8.
	 */
	protected void sendObjectWithArg(int operation, int p1, Object obj) {
		PersistentUndoModel host = getHost();
		if (host != null) {
			ByteArrayOutputStream baos = payloadStream;
			baos.reset();
			try {
				LittleEndian.putInt(operation, baos);
				LittleEndian.putInt(p1, baos);
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(obj);
				oos.flush();
				oos.close();
				host.writeRecord(_id, baos.toByteArray(), baos.size());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}
	/**
	 * Two extra ints, so the object starts at offset 12. addSpanProperties sends start and end,
	 * while the other callers send position and length.
	 */
	protected void sendObjectWithArgs(int operation, int p1, int p2, Object obj) {
		PersistentUndoModel host = getHost();
		if (host != null) {
			ByteArrayOutputStream baos = payloadStream;
			baos.reset();
			try {
				LittleEndian.putInt(operation, baos);
				LittleEndian.putInt(p1, baos);
				LittleEndian.putInt(p2, baos);
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(obj);
				oos.flush();
				oos.close();
				host.writeRecord(_id, baos.toByteArray(), baos.size());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Replays a record written by the send methods; the first int selects the
	 * operation.
	 */
	void applyRecord(byte[] data, int dataLength) {
		// The operation code is the int at offset 0; ints are read in the same little-endian order
		// they were written.
		int stream = LittleEndian.getInt(data);
		switch (stream) {
		case 0:
		case 13:
		case 20: {
			int pos = LittleEndian.getInt(data, 4);
			int amount = LittleEndian.getInt(data, 8);
			// Only the record size is checked, not the range it names.
			if (12 != dataLength) {
				throw new RuntimeException("Bad command");
			}
			// 13 merges with the preceding deletion through deleteText; 0 always starts a new
			// deletion through removeText.
			if (stream == 20) {
				setParagraphProperties(pos, amount);
			} else if (stream == 13) {
				deleteText(pos, amount);
			} else {
				removeText(pos, amount);
			}
			break;
		}
		case 1:
		case 12: {
			int offset = 4;
			int insertPos = LittleEndian.getInt(data, offset);
			offset += 4;
			int amount = LittleEndian.getInt(data, offset);
			offset += 4;
			StringBuilder text = new StringBuilder(amount);
			// Each char is rebuilt from an unsigned 16-bit value, and the total size is checked
			// only after decoding.
			for(int i=0; i < amount; i++){
				char c = (char) LittleEndian.getUShort(data, offset);
				offset+=2;
				text.append(c);
			}
			if(offset != dataLength){
				throw new RuntimeException("Bad command");
			}
			// 12 extends the last recorded insert and needs an InsertTextUndoCommand on the host.
			// 1 is replayed with doSend false, so no new text record is written. insertText's span
			// clean-up steps still run, because they are part of that method.
			if (stream == 12){
				extendInsertText(insertPos, text);
			} else {
				insertText(insertPos, text, false);
			}
			break;
		}
		case 2: {
			int insertpos = LittleEndian.getInt(data, 4);
			if (8 != dataLength)
				throw new RuntimeException("Bad command");
			// The table operations replay with doSend false, so they are not written again.
			startTable(insertpos, false);
			break;
		}
		case 3: {
			int insertpos = LittleEndian.getInt(data, 4);
			if (8 != dataLength)
				throw new RuntimeException("Bad command");
			endTable(insertpos, false);
			break;
		}
		case 4: {
			int rowindex = LittleEndian.getInt(data, 4);
			if (8 != dataLength)
				throw new RuntimeException("Bad command");
			endTableRow(rowindex, false);
			break;
		}
		case 5: {
			int cellindex = LittleEndian.getInt(data, 4);
			if (8 != dataLength)
				throw new RuntimeException("Bad command");
			endTableCell(cellindex, false);
			break;
		}
		case 6: {
			int paragraphpos = LittleEndian.getInt(data, 4);
			addParagraph(paragraphpos, (ElementProperties) deserialize(data, 8, dataLength - 8), false);
			break;
		}
		case 7: {
			int startPos = LittleEndian.getInt(data, 4);
			// The record holds start and end, so the count is their difference; start 5 and end 9
			// give 4. The public overload used here writes a record again.
			addSpanProperties(startPos, LittleEndian.getInt(data, 8) - startPos,
					(ElementProperties) deserialize(data, 12, dataLength - 12));
			break;
		}
		case 8: {
			int paragraphPos = LittleEndian.getInt(data, 4);
			int paragraphLen = LittleEndian.getInt(data, 8);
			applyParagraphProperties(paragraphPos, paragraphLen,
					(ElementProperties) deserialize(data, 12, dataLength - 12));
			break;
		}
		case 9:
		case 10:
		case 11: {
			int pos = LittleEndian.getInt(data, 4);
			int len = LittleEndian.getInt(data, 8);
			ElementProperties props = (ElementProperties) deserialize(data, 12,
					dataLength - 12);
			if (stream == 9) {
				addComment(pos, len, props);
			} else if (stream == 10) {
				addBookmark(pos, len, (BookmarkProperties) props);
			} else if (stream == 11) {
				addField(pos, len, (FieldProperties) props);
			} else {
				throw new RuntimeException("Bad command");
			}
			break;
		}
		case 14: {
			int insertpos = LittleEndian.getInt(data, 4);
			int cols = LittleEndian.getInt(data, 8);
			int rows = LittleEndian.getInt(data, 12);
			if (4 * 4 != dataLength)
				throw new RuntimeException("Bad command");
			insertTable(insertpos, cols, rows);
			break;
		}
		case 15: {
			// The bookmark is found again only by its name string.
			removeBookmark(findBookmark((String) deserialize(data, 4, dataLength - 4)));
			break;
		}
		case STATE_UNDOVIEW: {
			undoViewState((Serializable) deserialize(data, 4, dataLength - 4));
			break;
		}
		case STATE_REDOVIEW: {
			redoViewState((Serializable) deserialize(data, 4, dataLength - 4));
			break;
		}
		case 18: {
			int spos = LittleEndian.getInt(data, 4);
			addSection(spos, (ElementProperties) deserialize(data, 8, dataLength - 8), false);
			break;
		}
		case 19: {
			int paragraphPos = LittleEndian.getInt(data, 4);
			int paragraphLen = LittleEndian.getInt(data, 8);
			int indentChange = LittleEndian.getInt(data, 12);
			if (4 * 4 != dataLength)
				throw new RuntimeException("Bad command");
			adjustParagraphLevel(paragraphPos, paragraphLen, indentChange);
			break;
		}
		case 21: {
			int paragraphPos = LittleEndian.getInt(data, 4);
			changeListProperties(paragraphPos, (ElementProperties) deserialize(data, 8, dataLength - 8));
			break;
		}
		case 22: {
			addImage((ImageSource) deserialize(data, 4, dataLength - 4));
			break;
		}
		case 23: {
			int pos = LittleEndian.getInt(data, 4);
			int field = LittleEndian.getInt(data, 8);
			// Mirrors removeField: the record holds the field's start and its ordinal among fields
			// listed there. For example, 2 skips two entries and removes the third.
			ElementListIterator<FieldProperties> iter = fields.listIteratorAt(pos);
			while (field > 0) {
				iter.next();
				field--;
			}
			RangesTree.Range<FieldProperties> field_range = fields.getRange(iter.next(), pos);
			recordFieldRemoval(field_range);
			break;
		}
		case 24: {
			addShape((Shape) deserialize(data, 4, dataLength - 4));
			break;
		}
		// Unknown operation codes are ignored.
		default:
			break;
		}
	}


	/**
	 * Identifies this document's records to host.writeRecord and names its text-tree temp storage
	 * "txt" plus this value.
	 */
	private int _id;
	/**
	 * Markers notified by the open, close and commit helpers; recreated empty after
	 * deserialization and cleared by close.
	 */
	private transient List<RangeMarker> observers;

	public IElementsTree<TablePropertiesHolder> getTables() {
		return tables;
	}

	public IElementsTree<PropertiesHolder> getSpans() {
		return spans;
	}

	/**
	 * Table markers keyed one past the text position they mark, as the pos + 1 lookups and
	 * insertSpace(pos + 1) show.
	 */
	public IElementsTree<TablePropertiesHolder> tables;

	/**
	 * Span, paragraph and section holders are keyed by the last position each element covers.
	 */
	public IElementsTree<PropertiesHolder> spans;

	public IElementsTree<PropertiesHolder> paragraphs;
	public IElementsTree<PropertiesHolder> sections;
	public RangesTree<ElementProperties> comments;
	public RangesTree<BookmarkProperties> bookmarks;
	public RangesTree<FieldProperties> fields;
	/**
	 * An empty ParagraphProperties, returned by getPropertiesAt for any tree type when no holder
	 * is found.
	 */
	private ElementProperties defaultProperties;
	public ITextTree text;


	/**
	 * Returns null once the host has been collected; hostRef must be set first, by the constructor
	 * or attachHost.
	 */
	public PersistentUndoModel getHost() {
		return hostRef.get();
	}

	/**
	 * Needs a live host, since the value is read straight from it.
	 */
	public int getHostId() {
		return getHost().nestingLevel;
	}

	/**
	 * Created lazily by getBuilder and not serialized.
	 */
	protected transient DocumentBuilder resolver;

	/**
	 * When empty is false, the text starts as one newline with a span, a paragraph and a section
	 * holder all keyed at 0, so that character ends the first element of each. Tables, comments,
	 * bookmarks and fields always start empty.
	 */
	public TextDocument(PersistentUndoModel host, int id, boolean empty)
	        throws IOException {
		hostRef = new WeakReference<PersistentUndoModel>(host);
		_id = id;
		scratchBuffer = new byte[SCRATCH_BUFFER_SIZE];
		payloadStream = new ByteArrayOutputStream();
		observers = new ArrayList<RangeMarker>();

		defaultProperties = new ParagraphProperties();
		resolver = null;

		host.addListener(this);
		text = new TextTree(host.getTempFiles(), "txt" + id, true);
		spans = new ElementsTreeWPrepare<PropertiesHolder>(this);
		paragraphs = new ElementsTreeWPrepare<PropertiesHolder>(this);
		sections = new ElementsTreeWPrepare<PropertiesHolder>(this);
		if (!empty) {
			text.appendText("\n");
			EmptyProperties defaultProps = EmptyProperties.EMPTY;
			PropertiesHolder holder = new PropertiesHolder(defaultProps,
					getHostId());
			spans.insert(holder, 0);

			holder = new PropertiesHolder(defaultProps, getHostId());
			paragraphs.insert(holder, 0);

			holder = new PropertiesHolder(defaultProps, getHostId());
			sections.insert(holder, 0);
		}
		tables = new ElementsTree<>();
		comments = new RangesTree<ElementProperties>(true);
		bookmarks = new RangesTree<BookmarkProperties>(true);
		fields = new RangesTree<FieldProperties>(true, false);
	}

	/**
	 * Re-links a deserialized document: sets the weak host reference, registers as listener and
	 * points the text tree at the new host's temp files under the same name.
	 */
	void attachHost(PersistentUndoModel input) throws IOException {
		hostRef = new WeakReference<PersistentUndoModel>(input);
		input.addListener(this);
		((TextTree) text).reset(input.getTempFiles(), "txt" + _id, true);
	}

	/**
	 * For every paragraph in [pos, pos+count) that resolves to a list, appends property 209 set to
	 * -1 and property 210 cleared; 210 is where adjustParagraphLevel stores the level. Paragraphs
	 * not in a list are untouched. The undo command spans from the first paragraph's start to the
	 * last one's key. If findIndex(6) reports 4 and the last key is 9, it covers 5 positions from
	 * 5.
	 */
	public void setParagraphProperties(int pos, int count) {
		Assert.assertTrue(count > 0);
		Assert.assertTrue(pos + count <= length());
		int lastPos = paragraphs.getKey(pos + count - 1);
		Assert.assertTrue(lastPos != -1);

		int hostId = getHostId();
		int beginPos = paragraphs.findIndex(pos) + 1;

		SetParagraphPropertiesCommand undoCommand = new SetParagraphPropertiesCommand(
				this, beginPos, lastPos - beginPos + 1);
		IndexedListIterator<PropertiesHolder> iter = paragraphs
				.getPreparator(pos);
		ParagraphNumberingProperties numProps = new ParagraphNumberingProperties();
		ParagraphProperties pProperties = new ParagraphProperties();

		pProperties.putProperty(209, IntProperty.of(-1));
		pProperties.putProperty(210, Property.NULL);

		while (true) {
			Assert.assertTrue(iter.hasNext());
			int top = iter.getNodeIndex();
			PropertiesHolder props = iter.next();

			numProps.update(getHost(), this, top);
			if (numProps.getResolvedListId() >= 0) {
				props.append(pProperties, hostId);
				undoCommand.addClearHolder(props);
			}
			if (top >= lastPos)
				break;
		}
		// Holders are changed above, but redo is what applies the command.
		undoCommand.redo();
		recordCommand(undoCommand);
		sendTriple(20, pos, count);
	}

	@Override
	public int length() {
		return text.length2();
	}

	@Override
	public CharSequence getText(int position, int amount) {
		return text.subSequence2(position, amount);
	}

	public void insertText(int position, CharSequence contents) {
		insertText(position, contents, true);
	}

	/**
	 * atFieldStart is computed before the insert, because the insert changes the positions it
	 * checks.
	 */
	public void insertText(int position, CharSequence contents, boolean doSend) {
		boolean atFieldStart = isParagraphStart(position);
		InsertTextUndoCommand cmd = new InsertTextUndoCommand();
		cmd.insertText(position, contents, atFieldStart, this);
		recordCommand(cmd);

		// Read after the insert, so these are the properties the new characters took on.
		ElementProperties props = getPropertiesAt(position,
				ElementPropertiesType.spanProperties);

		// The else-if chain clears at most one of properties 121, 126 and 139 on the inserted
		// text, checked in that order. These internal calls write no records.
		if (props.getInt(121, -1) != -1) {
			SingleElementProperties bullet = new SingleElementProperties(
					121, NullProperty.NULL);
			addSpanProperties(position, contents.length(), bullet, false);
		} else if (props.getBoolean(126, false)) {
			SingleElementProperties justInserted = new SingleElementProperties(
					126, NullProperty.NULL);
			addSpanProperties(position, contents.length(), justInserted, false);
		} else if (props.getInt(139, -1) != -1) {
			SingleElementProperties linePoint = new SingleElementProperties(
					139, NullProperty.NULL);
			addSpanProperties(position, contents.length(), linePoint, false);
		}
		// r is the character before the insert when atFieldStart is set, otherwise the character
		// right after the inserted text.
		int r = atFieldStart ? position - 1 : (contents.length() + position);
		// Text typed next to a hyperlink field, with the hyperlink style, loses that style unless
		// a hyperlink field is also listed at the insert position.
		if (props.getInt(0, -1) == getHost().getStyles().getHyperlinkStyleId() && hasFieldPrefixAt(r)) {
			if (!hasFieldPrefixAt(position)) {
				SingleElementProperties fldProp = new SingleElementProperties(
						0, NullProperty.NULL);
				addSpanProperties(position, contents.length(), fldProp, false);
			}
		}

		if (doSend) {
			sendText(1, position, contents);
		}
	}

	/**
	 * Builds a fresh DeleteTextUndoCommand from every structure's own removal of the range: text,
	 * spans, paragraphs, sections, table markers, comments, bookmarks and fields.
	 */
	public void removeText(int pos, int amount) {
		DeleteTextUndoCommand undoCommand = new DeleteTextUndoCommand(this,
				pos, amount);
		undoCommand.textUndoCommand = text.deleteText(pos, amount, null);

		undoCommand.spansUndoCommand = createSpanDeleteCommand(spans, pos,
				amount, null);
		undoCommand.paragraphsUndoCommand = createParagraphDeleteCommand(
				paragraphs, pos, amount, null);
		undoCommand.sectionsUndoCommand = createSectionDeleteCommand(sections,
				pos, amount, null);
		undoCommand.tablesUndoCommand = createDeleteTablesCommand(tables, pos,
				amount);
		undoCommand.commentsUndoCommand = comments.deleteRange(pos, amount,
				null);
		undoCommand.bookmarksUndoCommand = bookmarks
				.deleteRange(pos, amount, null);
		undoCommand.fieldsUndoCommand = fields.deleteRange(pos, amount, null);
		recordCommand(undoCommand);

		closeRanges(pos, amount);
		// When paragraphs merged, markers are committed from pos through the end of the merged
		// paragraph; with that end now at 12, pos 5 commits 8 positions.
		if (undoCommand.paragraphsUndoCommand != null) {
			commitRanges(pos, paragraphs.getKey(pos) - pos + 1);
		}
		sendTriple(0, pos, amount);
	}

	/**
	 * Joins a backward deletion to the last recorded DeleteTextUndoCommand when this range ends
	 * exactly at its start, as repeated backspaces do. For example, after a deletion at 10 of
	 * length 1, deleting at 9 gives one command at 9 of length 2. Any other deletion goes to
	 * removeText.
	 */
	public void deleteText(int pos, int amount) {
		DeleteTextUndoCommand undoCommand;
		undoCommand = getHost().findCommand(DeleteTextUndoCommand.class);
		if (undoCommand == null || pos + amount != undoCommand._start) {
			removeText(pos, amount);
			return;
		}
		undoCommand.textUndoCommand = text.deleteText(pos, amount,
				undoCommand.textUndoCommand);
		undoCommand.spansUndoCommand = createSpanDeleteCommand(spans, pos,
				amount, undoCommand);
		// Reusing the paragraph command keeps its earlier holders, so the difference in size
		// counts only holders added by this call.
		int preCount = 0;
		if (undoCommand.paragraphsUndoCommand != null) {
			preCount = undoCommand.paragraphsUndoCommand.restoreObjects.size();
		}
		undoCommand.paragraphsUndoCommand = createParagraphDeleteCommand(
				paragraphs, pos, amount, undoCommand);
		int totalDeleted = preCount;
		if (undoCommand.paragraphsUndoCommand != null) {
			totalDeleted = undoCommand.paragraphsUndoCommand.restoreObjects.size()
			        - preCount;
		}
		undoCommand.sectionsUndoCommand = createSectionDeleteCommand(sections,
				pos, amount, undoCommand);
		// Merged deletions must not touch table markers, before or after this call.
		Assert.assertNull(undoCommand.tablesUndoCommand);
		undoCommand.tablesUndoCommand = createDeleteTablesCommand(tables, pos,
				amount);
		Assert.assertNull(undoCommand.tablesUndoCommand);
		// _start is moved only after the helper calls, since each asserts that pos + amount equals
		// the old start.
		undoCommand._start = pos;
		undoCommand._length += amount;
		undoCommand.commentsUndoCommand = comments.deleteRange(pos, amount,
				undoCommand.commentsUndoCommand);
		undoCommand.bookmarksUndoCommand = bookmarks.deleteRange(pos, amount,
				undoCommand.bookmarksUndoCommand);
		undoCommand.fieldsUndoCommand = fields.deleteRange(pos, amount,
				undoCommand.fieldsUndoCommand);
		closeRanges(pos, amount);
		if (totalDeleted > 0) {
			commitRanges(pos, paragraphs.getKey(pos) - pos + 1);
		}
		sendTriple(13, pos, amount);
	}

	/**
	 * Adds typed characters to the last recorded insert instead of recording a new command, so an
	 * InsertTextUndoCommand must exist.
	 */
	public void extendInsertText(int pos, CharSequence what) {
		PersistentUndoModel host = getHost();
		InsertTextUndoCommand insertTextUndoCommand = host.findCommand(InsertTextUndoCommand.class);
		Assert.assertNotNull(insertTextUndoCommand);

		int amount = what.length();
		insertTextUndoCommand._length += amount;
		insertTextUndoCommand._textTreeUndoCommand = text.insertText(pos,
				what, insertTextUndoCommand._textTreeUndoCommand);

		// Room is made at different offsets. Spans grow from pos - 1, so the span ending just
		// before pos covers the new text. Table markers grow from pos + 1 because of their
		// one-past keys.
		paragraphs.insertSpace(pos, amount);
		sections.insertSpace(pos, amount);
		spans.insertSpace(pos - 1, amount);
		tables.insertSpace(pos + 1, amount);
		comments.insertSpan(pos, amount);
		bookmarks.insertSpan(pos, amount);
		fields.insertSpan(pos, amount);
		openRanges(pos, amount);
		sendText(12, pos, what);
		// A pending span-property command is widened to cover the extra characters too.
		AddSpanPropertiesUndoCommand addSpanUndoCommand = host.findCommand(AddSpanPropertiesUndoCommand.class);
		if (addSpanUndoCommand != null) {
			addSpanUndoCommand._endPos += amount;
		}
	}

	/**
	 * Each table method builds its command, applies it with redo, records it, and writes an 8-byte
	 * record only when doSend is set.
	 */
	private void startTable(int at, boolean doSend) {
		StartTableUndoCommand startTable = new StartTableUndoCommand(this, at);
		startTable.redo();
		recordCommand(startTable);

		if (doSend) {
			sendParagraphUpdate(2, at);
		}
	}

	/**
	 * Closes a table with fresh default TableProperties; endTableRow and endTableCell do the same
	 * for rows and cells.
	 */
	private void endTable(int at, boolean doSend) {
		TableProperties props = new TableProperties();
		EndTableElementUndoCommand endElement = new EndTableElementUndoCommand(
				this, at, props, ElementPropertiesType.tableProperties);
		endElement.redo();
		recordCommand(endElement);

		if (doSend) {
			sendParagraphUpdate(3, at);
		}
	}

	private void endTableRow(int at, boolean doSend) {
		TableRowProperties props = new TableRowProperties();
		EndTableElementUndoCommand endElement = new EndTableElementUndoCommand(
				this, at, props, ElementPropertiesType.tableRowProperties);
		endElement.redo();
		recordCommand(endElement);

		if (doSend) {
			sendParagraphUpdate(4, at);
		}
	}

	private void endTableCell(int at, boolean doSend) {
		CellProperties props = new CellProperties();
		EndTableElementUndoCommand endElement = new EndTableElementUndoCommand(
				this, at, props, ElementPropertiesType.cellProperties);
		endElement.redo();
		recordCommand(endElement);

		if (doSend) {
			sendParagraphUpdate(5, at);
		}
	}

	/**
	 * Inserts the holder directly; the command only remembers it for undo. Markers are then
	 * committed over the paragraph run around the new break. If a paragraph ending at 9 is split
	 * at 4 and findIndex reports -1, this commits 10 positions from 0.
	 */
	public void addParagraph(int pos, ElementProperties props, boolean doSend) {
		AddParagraphUndoCommand undoCommand = new AddParagraphUndoCommand();
		PropertiesHolder holder = createParagraphHolder(pos, props);
		undoCommand._textDocument = this;
		undoCommand._properties = holder;
		undoCommand._position = pos;

		int begin = paragraphs.findIndex(pos) + 1;
		int end;

		// When pos is the document's last character, nothing follows, and the run ends at pos.
		if (pos + 1 >= text.length2())
			end = pos;
		else
			end = paragraphs.getKey(pos + 1);
		int amount = end - begin + 1;
		recordCommand(undoCommand);
		commitRanges(begin, amount);

		if (doSend) {
			sendObjectWithArg(6, pos, props);
		}
	}

	public void addSpanProperties(int pos, int count, ElementProperties props) {
		addSpanProperties(pos, count, props, true);
	}

	/**
	 * notify false is used by insertText's internal clean-up, which is replayed by rerunning
	 * insertText and so needs no separate record.
	 */
	private void addSpanProperties(int pos, int count, ElementProperties props,
			boolean notify) {
		int endPos = pos + count;
		AddSpanPropertiesUndoCommand cmd = new AddSpanPropertiesUndoCommand(
				this, pos, endPos, props);
		cmd.applySpanProperties();
		recordCommand(cmd);

		if (notify) {
			sendObjectWithArgs(7, pos, endPos, props);
		}
	}

	/**
	 * Appends props to every paragraph from the one containing pos through the one ending at
	 * lastPos. The undo range also takes one position before the first paragraph and one after the
	 * last, where they exist. A paragraph spanning 5..9 in a 20-character text gives a range of 7
	 * positions from 4.
	 */
	public void applyParagraphProperties(int pos, int count,
			ElementProperties props) {
		Assert.assertTrue(count > 0);
		Assert.assertTrue(pos + count <= length());
		int lastPos = paragraphs.getKey(pos + count - 1);
		Assert.assertTrue(lastPos != -1);

		int hostId = getHostId();
		int beginPos = paragraphs.findIndex(pos) + 1;
		if (beginPos>0){
			beginPos--;
		}
		int endPos = lastPos;
		int adjustedCount = endPos - beginPos + 1;
		if (endPos < (text.length2()-1)){
			adjustedCount++;
		}
		SetParagraphPropertiesCommand undoCommand = new SetParagraphPropertiesCommand(
				this, beginPos, adjustedCount);
		IndexedListIterator<PropertiesHolder> iter;
		iter = paragraphs.getPreparator(pos);
		while (true) {
			Assert.assertTrue(iter.hasNext());
			int top = iter.getNodeIndex();
			PropertiesHolder props2 = iter.next();

			// Every paragraph in the range gets props, whether or not it is in a list.
			props2.append(props, hostId);
			undoCommand.addClearHolder(props2);

			if (top >= endPos)
				break;
		}
		undoCommand.redo();
		recordCommand(undoCommand);

		sendObjectWithArgs(8, pos, count, props);
	}

	/**
	 * Mirrors addParagraph on the section tree, using operation 18.
	 */
	public void addSection(int pos, ElementProperties props, boolean sendInsert) {
		AddSectionUndoCommand undoCommand = new AddSectionUndoCommand();
		PropertiesHolder holder = createSectionHolder(pos, props);
		undoCommand._textDocument = this;
		undoCommand._properties = holder;
		undoCommand._position = pos;

		int begin = sections.findIndex(pos) + 1;
		int end;

		if (pos + 1 >= text.length2())
			end = pos;
		else
			end = sections.getKey(pos + 1);
		int amount = end - begin + 1;
		recordCommand(undoCommand);
		commitRanges(begin, amount);

		if (sendInsert) {
			sendObjectWithArg(18, pos, props);
		}
	}

	PropertiesHolder createSectionHolder(int pos, ElementProperties props) {
		PropertiesHolder holder = new PropertiesHolder(props, getHostId());
		sections.insert(holder, pos);
		return holder;
	}

	/**
	 * Moves each list paragraph's level by indentChange, clamped to 0..8, and writes property 210
	 * only where the level actually changes. For example, level 7 with +3 becomes 8, while level 8
	 * with +1 stays 8 and is skipped.
	 */
	public void adjustParagraphLevel(int pos, int count, int indentChange) {
		Assert.assertTrue(count > 0);
		Assert.assertTrue(pos + count <= length());
		int lastPos = paragraphs.getKey(pos + count - 1);
		Assert.assertTrue(lastPos != -1);

		int hostId = getHostId();
		int beginPos = paragraphs.findIndex(pos) + 1;

		SetParagraphPropertiesCommand undoCommand = new SetParagraphPropertiesCommand(
				this, beginPos, lastPos - beginPos + 1);
		IndexedListIterator<PropertiesHolder> iter = paragraphs
				.getPreparator(pos);
		ParagraphNumberingProperties numProps = new ParagraphNumberingProperties();
		while (true) {
			Assert.assertTrue(iter.hasNext());
			int top = iter.getNodeIndex();
			PropertiesHolder props = iter.next();

			numProps.update(getHost(), this, top);
			if (numProps.getResolvedListId() >= 0) {
				int newIndent = numProps.getResolvedListOffset() + indentChange;
				if (newIndent < 0)
					newIndent = 0;
				else if (newIndent > 8)
					newIndent = 8;
				if (newIndent != numProps.getResolvedListOffset()) {
					ParagraphProperties pProperties = new ParagraphProperties();
					pProperties.putProperty(210, IntProperty.of(newIndent));
					props.append(pProperties, hostId);
					undoCommand.addClearHolder(props);
				}
			}
			if (top >= lastPos)
				break;
		}
		undoCommand.redo();
		recordCommand(undoCommand);

		sendQuad(19, pos, count, indentChange);
	}

	/**
	 * The paragraph must resolve to a list. The command is built from that list id and level
	 * offset plus the new properties, and the record carries only the paragraph position.
	 */
	public void changeListProperties(int paragraphPos,
			ElementProperties newProperties) {
		PersistentUndoModel host = getHost();
		// Find the current list and level offset.
		ParagraphNumberingProperties numProps = new ParagraphNumberingProperties();
		numProps.update(host, this, paragraphPos);
		int listId = numProps.getResolvedListId();
		int listOffset = numProps.getResolvedListOffset();

		Assert.assertTrue(listId >= 0);

		ChangeListPropsUndoCommand undoCommand = new ChangeListPropsUndoCommand(
				this, listId, listOffset, newProperties);
		undoCommand.redo();
		recordCommand(undoCommand);

		sendObjectWithArg(21, paragraphPos, newProperties);
	}

	/**
	 * Counts positions from at through the end of the element covering it; key 9 and at 6 give 4.
	 * With no covering element, it counts to the end of the text.
	 */
	@Override
	public int lastIndexOfProperty(int at, ElementPropertiesType elementType) {
		IElementsTree<PropertiesHolder> tree = treeFor(elementType);
		int nextPos = tree.getKey(at);
		if (nextPos < 0) {
			return text.length2() - at;
		}
		return nextPos - at + 1;
	}

	/**
	 * Only span, paragraph and section types have trees here; table types are handled through the
	 * table marker methods.
	 */
	private IElementsTree<PropertiesHolder> treeFor(
			ElementPropertiesType elementType) {
		IElementsTree<PropertiesHolder> tree;
		if (elementType == ElementPropertiesType.spanProperties) {
			tree = spans;
		} else if (elementType == ElementPropertiesType.paragraphProperties) {
			tree = paragraphs;
		} else if (elementType == ElementPropertiesType.sectionProperties) {
			tree = sections;
		} else {
			throw new IllegalArgumentException("No tree for this element type.");
		}
		return tree;
	}

	/**
	 * With no holder at position, the shared empty paragraph defaults are returned, whatever type
	 * was asked for.
	 */
	@Override
	public ElementProperties getPropertiesAt(int position,
			ElementPropertiesType elementType) {
		IElementsTree<PropertiesHolder> tree = treeFor(elementType);
		ElementProperties ret;
		ret = (ElementProperties) tree.elementAt(position);
		if (ret == null) {
			ret = defaultProperties;
		}
		return ret;
	}

	/**
	 * Scans table markers forward from position + 1. It returns the first marker of the requested
	 * type at exactly tableLevel, and stops at one of that type at a shallower level. Otherwise it
	 * falls back to the type's default, and non-table types throw.
	 */
	@Override
	public ElementProperties getPropertiesInRange(int position,
			int tableLevel, ElementPropertiesType elementType) {
		IndexedListIterator<TablePropertiesHolder> iter = tables.getPreparator(position + 1);
		while (iter.hasNext()) {
			TablePropertiesHolder holder = iter.next();
			if (!holder.hasProperties(elementType))
				continue;
			if (holder._tableLevel == tableLevel) {
				return holder.getProperties(elementType);
			}
			if (holder._tableLevel < tableLevel) {
				break;
			}
		}
		ElementProperties p;
		if (elementType == ElementPropertiesType.cellProperties) {
			p = CellProperties.DEFAULT;
		} else if (elementType == ElementPropertiesType.tableRowProperties) {
			p = TableRowProperties.DEFAULT_ROW;
		} else if (elementType == ElementPropertiesType.tableProperties) {
			p = TableProperties.DEFAULT_TABLE;
		} else {
			throw new IllegalArgumentException("Position is not in table.");
		}
		return p;
	}

	public DocumentBuilder getBuilder() {
		if (resolver == null) {
			resolver = new DocumentBuilder(this);
		}
		return resolver;
	}

	/**
	 * Gives the table nesting depth at position from the marker just before the iterator's start.
	 * A marker with explicit cell properties gives its depth; any other must close a table, giving
	 * its level minus one. With no earlier marker the depth is 0.
	 */
	@Override
	public int getRunEnd(int position) {
		IndexedListIterator<TablePropertiesHolder> iter = tables
				.getPreparator(position + 1);
		int currentLevel;
		if (iter.hasPrevious()) {
			TablePropertiesHolder holder = iter.previous();
			if (holder.hasExplicitProperties(ElementPropertiesType.cellProperties)) {
				currentLevel = holder.getTableDepth();
			} else {
				Assert.assertTrue(holder
						.hasProperties(ElementPropertiesType.tableProperties));
				currentLevel = holder._tableLevel - 1;
			}
		} else {
			currentLevel = 0;
		}
		return currentLevel;
	}

	/**
	 * Returns the distance from pos to the first marker after it that has the type at a level up
	 * to tableLevel; a marker keyed 12 with pos 7 gives 5. With none, it returns the distance to
	 * the end of the text.
	 */
	@Override
	public int indexOfProperty(int pos, int tableLevel,
			ElementPropertiesType elementType) {
		IndexedListIterator<TablePropertiesHolder> iter;
		iter = tables.getPreparator(pos + 1);
		int skip = text.length2() - pos;
		while (iter.hasNext()) {
			int p = iter.getNodeIndex();
			TablePropertiesHolder holder = iter.next();
			Assert.assertNotNull(holder);
			if (holder.hasProperties(elementType)) {
				if (holder._tableLevel <= tableLevel) {
					skip = p - pos;
					break;
				}
			}
		}
		return skip;
	}

	/**
	 * Scans markers backward for explicit properties of the type. An exact level match stops the
	 * scan with its index; a deeper match is remembered while scanning continues. A shallower cell
	 * marker after a match also stops it, and -1 means nothing was found.
	 */
	@Override
	public int countProperties(int pos, int tableLevel,
			ElementPropertiesType elementType) {
		IndexedListIterator<TablePropertiesHolder> iter = tables
				.getPreparator(pos + 1);
		int lastPos = -1;
		while (iter.hasPrevious()) {
			TablePropertiesHolder holder = iter.previous();
			if (holder.hasExplicitProperties(elementType)) {
				int level = holder.getTableDepth();
				if (level == tableLevel) {
					lastPos = iter.getNodeIndex();
					break;
				} else if (level > tableLevel) {
					lastPos = iter.getNodeIndex();
				}
			}
			if (holder.hasProperties(ElementPropertiesType.cellProperties)
					&& holder._tableLevel < tableLevel && lastPos > 0) {
				break;
			}
		}
		return lastPos;
	}

	/**
	 * Both sizes must be positive; the command creates the cells and the record carries position,
	 * columns and rows.
	 */
	public void insertTable(int insertpos, int cols, int rows) {
		Assert.assertTrue(cols > 0);
		Assert.assertTrue(rows > 0);

		InsertTableUndoCommand cmd = new InsertTableUndoCommand(this, insertpos,
				cols, rows);
		cmd.insertCells();
		recordCommand(cmd);

		sendQuad(14, insertpos, cols, rows);
	}

	@Override
	public boolean isBoundary(int position) {
		return comments.isPositionEmpty(position);
	}

	@Override
	public ElementListIterator<ElementProperties> getPropertyIterator(int position) {
		return comments.listIteratorAt(position);
	}

	@Override
	public TreeIterator<ElementProperties> getCommentRanges() {
		return comments.rangeIterator();
	}

	/**
	 * Answered from the comment tree's range length at position.
	 */
	@Override
	public int getRunStart(int position) {
		return comments.getRangeLength(position);
	}

	/**
	 * Writes position and length, not the end, with operation 9.
	 */
	public void addComment(int position, int length, ElementProperties props) {
		recordCommand(comments.createAddCommand(position, position
		        + length, props, this));
		sendObjectWithArgs(9, position, length, props);
	}

	@Override
	public boolean isEmpty() {
		return !bookmarks.isEmpty();
	}

	/**
	 * Matches property 400 against name, treating a missing value as empty.
	 */
	@Override
	public RangesTree.Range<BookmarkProperties> findBookmark(final String name) {
		return bookmarks
				.findRangeMatching(new RangesTree.RangeFilter<BookmarkProperties>() {
					@Override
					public boolean matches(BookmarkProperties properties) {
						return properties.getString(400, "").equals(name);
					}
				});
	}

	@Override
	public Collection<RangesTree.Range<BookmarkProperties>> getBookmarks() {
		return bookmarks.getRanges();
	}

	@Override
	public TreeIterator<BookmarkProperties> getBookmarkRanges() {
		return bookmarks.rangeIterator();
	}

	public void addBookmark(int position, int length, BookmarkProperties props) {
		recordCommand(bookmarks.createAddCommand(position, position
		        + length, props, null));
		sendObjectWithArgs(10, position, length, props);
	}

	/**
	 * Replay finds the bookmark again only through this name, using findBookmark.
	 */
	public void removeBookmark(RangesTree.Range<BookmarkProperties> range) {
		recordCommand(bookmarks.createRemoveCommand(range, null));
		String bookmarkName = range.getProperties().getString(400, "");
		sendObject(15, bookmarkName);
	}

	@Override
	public Object getRoot() {
		return fields;
	}

	@Override
	public RangesTree.Range<FieldProperties> findFieldRange(FieldProperties fld, int pos) {
		return fields.getRange(fld, pos);
	}

	@Override
	public ElementListIterator<FieldProperties> getFieldIterator(int pos) {
		return fields.listIteratorAt(pos);
	}

	@Override
	public TreeIterator<FieldProperties> getFieldRanges() {
		return fields.rangeIterator();
	}

	@Override
	public TreeIterator<FieldProperties> getFieldsInRange(int pos, int amount) {
		return fields.rangeIterator(pos, amount);
	}

	public void addField(int position, int length, FieldProperties props) {
		recordCommand(fields.createAddCommand(position, position + length, props, this));
		sendObjectWithArgs(11, position, length, props);
	}

	/**
	 * Finds the field's ordinal among the fields listed at its start by identity, so replay can
	 * pick the same entry. The record is written before the removal is recorded.
	 */
	public void removeField(RangesTree.Range<FieldProperties> field) {
		int field_index = 0;
		int at = field.getStartPosition();
		ElementListIterator<FieldProperties> iter = fields.listIteratorAt(at);
		while (iter.hasNext()) {
			ElementProperties prop = iter.next();
			if (prop == field.getProperties())
				break;
			field_index++;
		}
		sendTriple(23, at, field_index);
		recordFieldRemoval(field);
	}

	private void recordFieldRemoval(RangesTree.Range<FieldProperties> field) {
		recordCommand(fields.createRemoveCommand(field, this));
	}

	private boolean isFieldCoveredAt(int at) {
		return fields.isCoveredAt(at);
	}

	/**
	 * True when any field listed at at has a trimmed code, property 700, starting with the
	 * hyperlink prefix.
	 */
	private boolean hasFieldPrefixAt(int at) {
		ElementListIterator<FieldProperties> iter = fields.listIteratorAt(at);
		while (iter.hasNext()) {
			ElementProperties prop = iter.next();
			String fieldCode = prop.getString(700, "");
			fieldCode = fieldCode.trim();
			if (fieldCode.startsWith(FieldProperties.HYPERLINK)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Applies the hyperlink style to the text and then adds a field holding the quoted code. Each
	 * step records its own command and writes its own record.
	 */
	public void addFieldCode(int at, int amount, String fieldCode) {
		FieldProperties fldProps = new FieldProperties();
		fldProps.putProperty(700, new StringProperty(
				FieldCodeParser.quote(fieldCode)));

		SpanProperties spProps = new SpanProperties();
		spProps.putProperty(0,
				IntProperty.of(getHost().getStyles().getHyperlinkStyleId()));
		addSpanProperties(at, amount, spProps);
		addField(at, amount, fldProps);
	}

	/**
	 * The record is written before the host stores the image, and the host's result is returned;
	 * replaying operation 22 runs this method again.
	 */
	public int addImage(ImageSource imageSource) {
		sendObject(22, imageSource);
		return getHost().addImage(imageSource);
	}

	/**
	 * Same order as addImage, using operation 24.
	 */
	public int addShape(Shape shape) {
		sendObject(24, shape);
		return getHost().addShape(shape);
	}
}
