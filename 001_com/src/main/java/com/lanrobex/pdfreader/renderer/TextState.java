package com.lanrobex.pdfreader.renderer;

import android.graphics.Matrix;

import com.lanrobex.pdfreader.font.Font;

/**
 * The text parameters of the graphics state (character and word spacing, horizontal scale,
 * leading, font and size, rise, render mode) and, inside a text object, the text matrix and the
 * matrix of the current line's start.
 */
public class TextState {
	float Tc;
	float Tw;
	float Th = 1;
	float Tl;
	float Tfs;
	float Trise;
	int Tmode;
	private Font font;
	Matrix Tm = new Matrix();
	Matrix Tlm = new Matrix();

	public TextState() {
	}

	public TextState(TextState other) {
		Tc = other.Tc;
		Tw = other.Tw;
		Th = other.Th;
		Tl = other.Tl;
		Tfs = other.Tfs;
		Trise = other.Trise;
		Tmode = other.Tmode;
		font = other.font;
		Tm = new Matrix(other.Tm);
		Tlm = new Matrix(other.Tlm);
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}
}
