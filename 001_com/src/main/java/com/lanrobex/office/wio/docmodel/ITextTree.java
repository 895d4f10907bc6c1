/*
 * Editable text whose insertText and deleteText each take an existing undo command and return an
 * undo command for the change, plus reading a range and appending text.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.TextTreeDeleteTextUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.TextTreeInsertTextUndoCommand;

public interface ITextTree extends ITextObject {

	/**
	 * 插入文本.
	 */
	TextTreeInsertTextUndoCommand insertText(int offset, CharSequence text, UndoCommand cmd);

	/**
	 * 删除文本
	 */
	TextTreeDeleteTextUndoCommand deleteText(int offsetUtil2, int offsetAfter2, UndoCommand cmd);

	CharSequence subSequence2(int beg2, int end2);

	void appendText(CharSequence w);

}
