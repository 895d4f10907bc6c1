/*
 * Deletes length characters at offset from the document. Every text piece adjusts itself for the
 * cut, then the CHPX and PAPX bin tables adjust using the run's property ids, and the stored text
 * length shrinks. A range that reaches past the text length returns the document unchanged.
 */
package com.lanrobex.edit.word03.command;

import com.lanrobex.edit.word.WordView03;
import com.lanrobex.edit.word.rendering.entity.AbstractRun;
import com.lanrobex.word03.extract.chp.CHPX_FKPBinTable;
import com.lanrobex.word03.extract.pap.PAPX_FKPBinTable;
import com.lanrobex.word03.extract.text.PieceTable;
import com.lanrobex.word03.extract.text.TextPiece;
import com.lanrobex.word03.stream.WordDocument;

import java.util.ArrayList;

public class DeleteTextCommand
{
	public static WordDocument delete(WordDocument wd, AbstractRun run,
			int offset, int length)
	{
		WordView03.oliveView.isEdited = true;
		// 文本片段
		PieceTable tpt = wd.pieceTable;
		ArrayList<TextPiece> tps = tpt.get_textPieces();
		// 字符属性和段落属性表
		CHPX_FKPBinTable cbt = wd.chpxBinTable;
		PAPX_FKPBinTable pbt = wd.papxBinTable;
		int chpxId = run.getCHPXId();
		int papxId = run.getPAPXId();

		if (offset + length > wd.textLength)
		{
			return wd;
		}
		wd.textLength = wd.textLength - length;
		for (int i = 0; i < tps.size(); i++)
		{
			TextPiece tp = tps.get(i);
			tp.adjustForDelete(offset, length);
		}
		cbt.adjustForDelete(chpxId, offset, length);
		pbt.adjustForDelete(papxId, offset, length);
		return wd;
	}
}
