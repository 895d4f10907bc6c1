/*
 * Text run whose constructor throws a RuntimeException for null text, so text is never null.
 */
package com.lanrobex.edit.word07.rendering.entity;

import com.lanrobex.edit.word.rendering.entity.TextRun;

public class TextRun07 extends TextRun {
	public TextRun07(String text) {
		if (text == null) {
			throw new RuntimeException("TextRun's text can not be null.");
		}

		this.text = text;
	}
}
