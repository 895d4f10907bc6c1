/*
 * Picks one of three concrete commands from the shape's flags at construction and forwards
 * canExecute, execute, redo and undo to it. After each of the last three it copies the delegate's
 * snapshot, so callers read the delegate's range through this object. isRtl is tested before
 * isDirty, so a shape with both flags gets ShapeWidthCommand.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

public class DelegatingCommand extends EditCommand {
	private EditCommand delegate;
	private int index;

	/**
	 * start and end go to the chosen delegate unchanged; NoOpCommand is built without them.
	 */
	public DelegatingCommand(RunProperties shape, int start, int end) {
		if (shape.isRtl()) {
			delegate = new ShapeWidthCommand(shape, start, end);
		} else if (shape.isDirty()) {
			delegate = new ShapeInsert(shape, start, end);
		} else {
			delegate = new NoOpCommand();
		}
	}

	@Override
	public boolean canExecute(LayoutContext context, Block target) {
		return delegate.canExecute(context, target);
	}

	@Override
	public void execute(LayoutContext context) {
		delegate.execute(context);
		setSnapshot(delegate.getSnapshot());
	}

	@Override
	public void redo(LayoutContext context) {
		delegate.redo(context);
		setSnapshot(delegate.getSnapshot());
	}

	@Override
	public void undo(LayoutContext context) {
		delegate.undo(context);
		setSnapshot(delegate.getSnapshot());
	}

	@Override
	protected String serialize() {
		// Writes version 1 and index as two integers, the pair deserialize reads back.
		return String.format("%d %d", 1, index);
	}

	@Override
	protected void deserialize(String s) {
		Scanner scanner = new Scanner(s);
		int version = scanner.nextInt();
		if (version != 1) {
			throw new UnsupportedOperationException("unknown version: " + version);
		}
		index = scanner.nextInt();
	}

	@Override
	public boolean isRecordable() {
		return false;
	}
}
