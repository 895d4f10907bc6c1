/*
 * Deletes or restores `[_start, _start+_length)` across the spans, paragraphs, sections and tables
 * trees. The edit is handled here only for trees that have no own undo command in the base class.
 * It closes or reopens the document ranges. When paragraphs have their own command, it recommits
 * the paragraph touching the edit.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.wio.docmodel.impl.TextDocument;

public class DeleteTextUndoCommand extends TextDocumentUndoCommand {
	
	private static final long serialVersionUID = -4983026763663673060L;
	public int _start;
	public int _length;
	
	public DeleteTextUndoCommand(TextDocument textDocument, int start, int length){
		super(textDocument);
		this._start = start;
		this._length = length;
	}


	/*
	 * Removes the text range from every element tree that has no own undo command.
	 */
	@Override
	public void redo() {
		// The base `redo` is run before the trees handled here are changed.
		super.redo();

		int _end = this._start + this._length;
		
		TextDocument textDoc = this.textDocument;
		if(spansUndoCommand == null){
			textDoc.spans.removeRange(this._start,_end);
		}
		if( paragraphsUndoCommand == null){
			textDoc.paragraphs.removeRange(this._start, _end);
		}
		if( sectionsUndoCommand == null){
			textDoc.sections.removeRange(this._start, _end);
		}
		// table keys are shifted by one position against the text
		if( tablesUndoCommand == null){
			textDoc.tables.removeRange(this._start+1, _end+1);
		}		
		// `closeRanges` runs after every tree has been shortened.
		textDoc.closeRanges(this._start,this._length);
		if(paragraphsUndoCommand != null){
			// Recommits from `_start` to the end of the paragraph now holding it. For example,
			// `_start` 10 with key 14 commits 5 characters.
			textDoc.commitRanges(this._start, textDoc.paragraphs.getKey(this._start) - this._start + 1);
		}
		
	}

	@Override
	public void undo() {
		super.undo();
		if(spansUndoCommand == null){
			this.textDocument.spans.insertSpace(this._start,this._length);
		}
		if( paragraphsUndoCommand == null){
			this.textDocument.paragraphs.insertSpace(this._start, this._length);
		}
		if( sectionsUndoCommand == null){
			this.textDocument.sections.insertSpace(this._start, this._length);
		}
		if( tablesUndoCommand == null){
			// The same one-position shift for tables as in `redo`.
			this.textDocument.tables.insertSpace(this._start+1, this._length);
		}		
		this.textDocument.openRanges(this._start,this._length);
		if(paragraphsUndoCommand != null){
			// The restored text ends at `_start+_length`, so the paragraph after it is
			// recommitted. For example, 10+4 with key 20 commits 7 from 14.
			int paragraphStart = this._start + this._length;
			int paragraphEnd = this.textDocument.paragraphs.getKey(paragraphStart) + 1;
			this.textDocument.commitRanges(paragraphStart, paragraphEnd - paragraphStart);
		}
	}

}
