/*
 * Inserts text at offset. The piece table takes the text with its isUnicode flag, then the CHPX
 * and PAPX bin tables are adjusted using the run's ids.
 */
package com.lanrobex.edit.word03.command;

import com.lanrobex.edit.word.WordView03;
import com.lanrobex.edit.word.rendering.entity.AbstractRun;
import com.lanrobex.word03.extract.chp.CHPX_FKPBinTable;
import com.lanrobex.word03.extract.pap.PAPX_FKPBinTable;
import com.lanrobex.word03.extract.text.PieceTable;
import com.lanrobex.word03.stream.WordDocument;

public class InsertTextCommand
{

	public static WordDocument insert(WordDocument wd, AbstractRun run,
			int offset, String text, int[] cValues, boolean isUnicode) throws Exception
	{
		WordView03.oliveView.isEdited = true;
		PieceTable tpt = wd.pieceTable;
		CHPX_FKPBinTable cbt = wd.chpxBinTable;
		PAPX_FKPBinTable pbt = wd.papxBinTable;

		int chpxId = run.getCHPXId();
		int papxId = run.getPAPXId();
		tpt.insert(offset, text, isUnicode);
		cbt.insertText(chpxId, offset, text);
		pbt.insertText(papxId, offset, text);
		// 更新全局的length
		wd.textLength += text.length();
		return wd;
	}

}
