/*
 * Turns editing actions on the view into document changes. Each action reads character positions
 * (cp) from the carets and calls ChangeStyle, DeleteTextCommand or InsertTextCommand on the shared
 * DomInput03 document. It then stores the returned document, moves the caret by cp and refreshes
 * the page. The cp values are read before the document changes, and the caret is placed after the
 * change. The selection-based actions end by cancelling selecting and clearing the selection.
 */
package com.lanrobex.edit.word03.command;

import android.util.Log;

import com.lanrobex.edit.word.WordView03;
import com.lanrobex.edit.word.rendering.WordCaret;
import com.lanrobex.edit.word.rendering.WordSelection;
import com.lanrobex.edit.word.rendering.entity.AbstractRun;
import com.lanrobex.edit.word.rendering.entity.Block;
import com.lanrobex.edit.word.rendering.entity.Paragraph;
import com.lanrobex.edit.word.rendering.entity.Run;
import com.lanrobex.edit.word.rendering.entity.Table;
import com.lanrobex.edit.word03.rendering.WordView;
import com.lanrobex.edit.word03.util.DomInput03;
import com.lanrobex.word03.constant.CharsetConstants;
import com.lanrobex.word03.stream.WordDocument;

public class CommandManager
{
	/**
	 * View used to convert between carets and cps, to find the run under a caret and to refresh
	 * the page.
	 */
	private WordView view;

	public CommandManager(WordView v)
	{
		view = v;
	}

	/**
	 * 格式命令
	 * 
	 * @param selection
	 * @param newStyle
	 */
	public void format(WordSelection selection, int[] newStyle)
	{

		if (selection.isSelecting())
		{

			if (selection.getStartCaret() != null
					&& selection.getEndCaret() != null)
			{
				// 获得run
				WordCaret startCaret = selection.getStartCaret();
				Run run = view.getRunByCaret(startCaret);
				// 获得cp
				int startPos = view.getCpByCaret(startCaret) + 1;
				int endPos = view.getCpByCaret(selection.getEndCaret());
				int length = endPos - startPos + 1;

				// 添加CHPX
				WordDocument wd = ChangeStyle.change(DomInput03.wordDocument,
						(AbstractRun) run, startPos, length, newStyle);
				// The view's document is rebuilt from the stored document before the caret is
				// placed by cp, so the cp resolves against the changed content.
				DomInput03.setWordDocument(wd);
				view.setDocument(DomInput03.getDocument());
				// 选择项取消
				view.setCaretByCp(endPos);
				view.getCaret().setDirty();
				view.updatePage(false);
				view.cancelSelecting();
				selection.clearSelection();
			}
		}
	}

	/**
	 * 删除命令
	 * 
	 * @param selection
	 */
	public void delete(WordSelection selection)
	{
		if (selection.isSelecting())
		{
			// 判断是否有表格
			WordCaret startCaret = selection.getStartCaret();
			WordCaret endCaret = selection.getEndCaret();

			int start = startCaret.getBlockIndex();
			int end = endCaret.getBlockIndex();

			// Any table block from the start block to the end block, inclusive, aborts the delete
			// with nothing changed.
			for (int i = start; i <= end; i++)
			{
				Block b = view.getDocument().blockAt(i);
				if (b instanceof Table)
				{
					return;
				}
			}
			Run run = view.getRunByCaret(startCaret);

			int startCp = view.getCpByCaret(startCaret) + 1;
			int endCp = view.getCpByCaret(endCaret);
			// 计算长度
			int length = endCp - startCp + 1;

			WordDocument wd = DeleteTextCommand.delete(DomInput03.wordDocument,
					(AbstractRun) run, startCp, length);
			view.isEdited = true;
			DomInput03.setWordDocument(wd);
			// startCp - 1 is the start caret's own cp, so the caret lands just before where the
			// deleted text was.
			view.setCaretByCp(startCp - 1);
			view.getCaret().setDirty();
			view.cancelSelecting();
			selection.clearSelection();
			view.updatePage(true);
			WordView03.setCaretFocus();
		}

	}

	/**
	 * 删除
	 * 
	 * @param caret
	 */
	public void delete(WordCaret caret)
	{
		// Offset -1 in block 0 is before the first character of the document, so there is nothing
		// to delete backwards.
		if (caret.getInRunOffset() == -1 && caret.getBlockIndex() == 0)
		{
			return;
		} else
		{
			Run run = null;

			// 获得索引
			int bIndex = caret.getBlockIndex();
			int rIndex = caret.getRunIndex();
			int cIndex = caret.getInRunOffset();
			Paragraph p = (Paragraph) view.getDocument().blockAt(bIndex);
			run = p.runAt(rIndex);
			Run tempRun = run;

			// Offset -1 means the caret sits before its paragraph's first character, so the delete
			// uses the previous block's last run. A previous table stops the delete.
			if (cIndex == -1)
			{
				Block pre = p.getParentDocument().blockAt(bIndex - 1);

				if (pre instanceof Table)
				{
					return;
				} else
				{
					run = ((Paragraph) pre).getLastRun();
				}
			} else if (cIndex == 0)
			{
				run = tempRun;
			}

			// One character at the cp of the caret's location is deleted, and the caret then moves
			// one cp back.
			int startCp = view.getCpByLocation(bIndex, rIndex, cIndex);

			if (run instanceof AbstractRun)
			{
				WordDocument wd = DeleteTextCommand.delete(
						DomInput03.wordDocument, (AbstractRun) run, startCp, 1);
				DomInput03.setWordDocument(wd);
				view.setDocument(DomInput03.getDocument());
				view.setCaretByCp(startCp - 1);
				caret.setDirty();
				view.updatePage(false);
				WordView03.setCaretFocus();
			}
		}

	}

	public void insert(WordCaret caret, String text)
	{
		try
		{

			// ENTER characters are stripped, so this call never inserts a paragraph break.
			String s = text.replaceAll(CharsetConstants.ENTER, "");
			Run runInsert = view.getRunByCaret(caret);
			// Text goes in one past the caret's cp, and the caret moves to the last inserted
			// character: caret cp 20 with "ab" inserts at 21 and 22, and the caret is set to cp
			// 22.
			int offset = view.getCpByCaret(caret);
			// 插入文本，并更新CHPX、PAPX
			WordDocument wd = InsertTextCommand.insert(DomInput03.wordDocument,
					(AbstractRun) runInsert, offset + 1, s.toString(), new int[5], true);
			DomInput03.setWordDocument(wd);
			view.setDocument(DomInput03.getDocument());
			// 更新 view
			view.setCaretByCp(offset + s.length());
			caret.setDirty();
			view.updatePage(false);
			WordView03.setCaretFocus();
		} catch (Exception e)
		{
			e.printStackTrace();
			Log.e("insert exception:", e.toString());
		}
	}

	public void insertEnter(WordCaret caret)
	{
		try
		{

			Run runInsert = view.getRunByCaret(caret);
			int offset = view.getCpByCaret(caret);
			// 插入换行符，并更新CHPX、PAPX
			WordDocument wd = InsertTextCommand.insert(DomInput03.wordDocument,
					(AbstractRun) runInsert, offset + 1, String.valueOf(CharsetConstants.ENTER), new int[5], true);
			DomInput03.setWordDocument(wd);
			// After the break, the caret is not placed by cp. It goes before the first character
			// (run 0, offset -1) of the following block.
			int blockIndex = caret.getBlockIndex();
			int bIndex = blockIndex + 1;
			
			int rIndex = 0;
			int cIndex= -1;
			
			view.setDocument(DomInput03.getDocument());
			// 更新 view
			caret.setLocation(bIndex, rIndex, cIndex);
			caret.setDirty();
			view.updatePage(false);
			WordView03.setCaretFocus();
		} catch (Exception e)
		{
			e.printStackTrace();
			Log.e("insert exception:", e.toString());
		}

	}

}
