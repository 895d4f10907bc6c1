/*
 * Flags the shared view as edited, then passes the run's CHPX id, the text range, the new values
 * and the picture table to the document's CHPX bin table. It returns the same document object it
 * was given.
 */
package com.lanrobex.edit.word03.command;

import com.lanrobex.edit.word.WordView03;
import com.lanrobex.edit.word.rendering.entity.AbstractRun;
import com.lanrobex.word03.extract.chp.CHPX_FKPBinTable;
import com.lanrobex.word03.stream.WordDocument;

public class ChangeStyle
{

	public static WordDocument change(WordDocument wd, AbstractRun run,
			int offset, int length, int[] values)
	{
		WordView03.oliveView.isEdited = true;
		int chpxId = run.getCHPXId();
		CHPX_FKPBinTable cbt = wd.chpxBinTable;
		cbt.adjustForChange(chpxId, offset, length, values, wd.pictureTable);
		return wd;
	}
}
