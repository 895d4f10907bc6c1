/*
 * Moves a single-character geometry anchor from start to end through MoveCommand's
 * copy-then-delete steps. The move is allowed only when the run's isRtl() is true. relocate writes
 * a new anchor, and removeAt deletes the old one and logs where.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.layout.Block;

public class GeometryMoveCommand extends SingleStepMoveCommand {
	
	public GeometryMoveCommand(RunProperties content, int start, int end) {
		super(content, start, end);
	}
	
	@Override
	public boolean canExecute(LayoutContext layoutContent, Block paragraph) {
		return super.canExecute(layoutContent, paragraph) && this.content.isRtl();
	}

	@Override
	protected void relocate(int position, LayoutContext content) {
		insertGeometry(position, content);
	}
	
	@Override
	protected void removeAt(int mWhere, LayoutContext content) {
		super.removeAt(mWhere, content);
		DebugLog.logFormatted(this, "deleteGeometry", "mWhere[%d]",
				mWhere);
	}
	
	/**
	 * Inserts one marker character at mWhere and attaches span property key 139, holding the run's
	 * group id, to exactly that character, so the copy is one character long to match stepSize.
	 */
	private void insertGeometry(int mWhere, LayoutContext content) {
		final TextDocument target = content.getTextModel();
		target.insertText(mWhere, "\uE008");
		int imageId = this.content.getGroupId();
		SpanProperties runProperties = new SpanProperties();
		runProperties.putProperty(139,
				IntProperty.of(imageId));
		target.addSpanProperties(mWhere, 1, runProperties);
	}
}
