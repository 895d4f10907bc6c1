/*
 * Moves a single-character image anchor from start to end through MoveCommand's copy-then-delete
 * steps, allowed only when the run's isDirty() is true. relocate writes a new marker character
 * carrying the image id and size, and removeAt deletes the old one and logs the position.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.layout.Block;

public class ImageMoveCommand extends SingleStepMoveCommand {

	public ImageMoveCommand(RunProperties content, int start, int end) {
		super(content, start, end);
	}

	@Override
	public boolean canExecute(LayoutContext layoutContent, Block paragraph) {
		return super.canExecute(layoutContent, paragraph)
				&& this.content.isDirty();
	}

	/**
	 * Writes one marker character at mWhere and tags it with key 121, holding the id from
	 * getHighlightDefault. Key 122 holds a size built from getRangeStart and getRangeEnd, each
	 * converted with pixelsToEmuScaled before it is stored.
	 */
	private void insertImage(int mWhere, LayoutContext content) {
		DebugLog.logFormatted(this, "insertImage", "mToWhere[%d]", mWhere);
		final TextDocument target = content.getTextModel();
		target.insertText(mWhere, "\uE005");
		int imageId = this.content.getHighlightDefault();
		int width = this.content.getRangeStart();
		int height = this.content.getRangeEnd();
		HashMapElementProperties props = new HashMapElementProperties();
		props.putProperty(121, IntProperty.of(imageId));
		width = UnitConverter.pixelsToEmuScaled(width);
		height = UnitConverter.pixelsToEmuScaled(height);
		props.putProperty(122, new SizeProperty(width, height));

		target.addSpanProperties(mWhere, 1, props);
	}

	@Override
	protected void relocate(int position, LayoutContext content) {
		insertImage(position, content);
	}

	@Override
	protected void removeAt(final int mWhere, LayoutContext content) {
		super.removeAt(mWhere, content);
		DebugLog.logFormatted(this, "deleteImage", "mWhere[%d]", mWhere);
	}
}
