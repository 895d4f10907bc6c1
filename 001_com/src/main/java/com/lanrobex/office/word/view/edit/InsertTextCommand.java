/*
 * Inserts a string at a position and turns each '\n' into a new paragraph that copies the
 * paragraph properties found at the break. canExecute must run first, because it strips
 * non-printable characters from the stored text and rejects an empty result. execute and the
 * snapshot both use that cleaned length. Undo removes the recorded range inside its own command.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.view.FontFormatSet;

import java.util.Scanner;

public class InsertTextCommand extends EditCommand {
	private int position;
	private String text;
	private FontFormatSet format;

	private boolean executed = false;

	InsertTextCommand() {
	}

	InsertTextCommand(int position, String text, FontFormatSet format) {
		this.position = position;
		this.text = text;
		this.format = format;
	}

	@Override
	public boolean canExecute(LayoutContext content, Block paragraph) {
		boolean result = false;
		if (content.isValidPosition(position)) {
			// The field itself is replaced with the stripped string, so later calls work on the
			// cleaned text.
			text = StringUtils.stripNonPrintable(text);
			if (text.length() > 0) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public void execute(LayoutContext content) {
		int start = position;
		final TextDocument target = content.getTextModel();
		final char[] chars = text.toCharArray();

		content.getDocument().beginCommand();
		int lineBegin = 0;
		int cursor = 0;
		int length = chars.length;

		// cursor equals i + 1 after every step, so text offsets map one-to-one onto document
		// offsets from start. Example: "ab\nc" at 10 inserts "ab" at 10, a newline at 12, then "c"
		// at 13.
		for (int i = 0; i < length; i++) {
			char aChar = chars[i];
			if (aChar == '\n') {

				if (lineBegin < cursor) {
					String line = new String(chars, lineBegin, cursor
							- lineBegin);
					insertText(start + lineBegin, line, target);
				}
				insertNewline(start + i, target);
				cursor++;
				lineBegin = cursor;
			} else {
				cursor++;
			}
			// The last character flushes any pending segment. A trailing '\n' leaves lineBegin
			// equal to cursor, so nothing more is inserted.
			if (i == length - 1) {
				if (lineBegin < cursor) {
					String line = new String(chars, lineBegin, cursor
							- lineBegin);
					insertText(start + lineBegin, line, target);
				}
			}
		}

		if (format != null) {
			SpanProperties props = format.toSpanProperties();
			// The format spans the whole inserted range, including any newlines.
			target.addSpanProperties(position, text.length(), props);
		}
		content.getDocument().endCommand();
		setSnapshot(new Snapshot(position, 0, text.length()));
		executed = true;
	}

	private void insertText(int pos, String string, TextDocument target) {
		target.insertText(pos, string);
	}

	/**
	 * The newline goes in first. Then a paragraph is added at pos with a copy of the properties
	 * found there, so the two paragraphs do not share one properties object.
	 */
	private void insertNewline(int pos, TextDocument target) {
		target.insertText(pos, "\n");
		target.addParagraph(pos, target.getPropertiesAt(pos,
				ElementPropertiesType.paragraphProperties).copy());
	}

	@Override
	public void undo(LayoutContext content) {
		// Undo relies on the snapshot that execute set.
		if (!executed) {
			throw new IllegalStateException("not executed yet");
		}
		Snapshot snapshot = getSnapshot();
		final TextDocument target = content.getTextModel();
		int start = snapshot.start;
		int length = snapshot.length;
		content.getDocument().beginCommand();
		target.removeText(start, length);
		content.getDocument().endCommand();
		setSnapshot(new Snapshot(start, length, 0));
	}

	@Override
	public boolean isRecordable() {
		return true;
	}

	@Override
	protected String serialize() {
		return String.format("%d %d %s", 1, this.position,
				StringUtils.encodeString(this.text));
	}

	@Override
	protected void deserialize(String s) {
		Scanner scanner = new Scanner(s);
		int ver = scanner.nextInt();
		if (ver == 1) {
			this.position = scanner.nextInt();
			this.text = StringUtils.decodeString(scanner.next());
		} else {
			throw new UnsupportedOperationException("unknown version: " + ver);
		}
	}

}
