package com.lanrobex.pdfreader.renderer;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.lanrobex.pdfreader.analyzer.elements.PDFOperation;
import com.lanrobex.pdfreader.font.Font;
import com.lanrobex.pdfreader.font.FontPool;
import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.NumericObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ObjectUtil;

/**
 * Interprets the operators of a text object (BT ... ET): the text state (Tc, Tw, Tz, TL, Tf, Tr,
 * Ts), positioning (Td, TD, Tm, T*) and showing (Tj, TJ, ', "). Each character is drawn at the
 * text matrix and the matrix then advances by the character's width.
 */
public class TextInterpreter extends AbstractInterpreter {

	public TextInterpreter(GraphicsState gs) {
		super(gs);
	}

	public void beginText() {
		gs.textState.Tm.reset();
		gs.textState.Tlm.reset();
	}

	public void endText() {
		beginText();
	}

	@Override
	public boolean execute(PDFOperation op) {
		this.operator = op.getOperator();
		this.operands = op.getOperands();
		TextState ts = gs.textState;
		if (operator.equals("Tc")) {
			ts.Tc = floatParam();
		} else if (operator.equals("Tw")) {
			ts.Tw = floatParam();
		} else if (operator.equals("Tz")) {
			ts.Th = floatParam() / 100f;
		} else if (operator.equals("TL")) {
			ts.Tl = floatParam();
		} else if (operator.equals("Tf")) {
			ts.setFont(FontPool.getCashedFont(stringParam(0)));
			ts.Tfs = floatParam(1);
		} else if (operator.equals("Tr")) {
			ts.Tmode = intParam();
		} else if (operator.equals("Ts")) {
			ts.Trise = floatParam();
		} else if (operator.equals("Td")) {
			moveLine(floatParam(0), floatParam(1));
		} else if (operator.equals("TD")) {
			ts.Tl = -floatParam(1);
			moveLine(floatParam(0), floatParam(1));
		} else if (operator.equals("Tm")) {
			ts.Tlm = matrix();
			ts.Tm = new Matrix(ts.Tlm);
		} else if (operator.equals("T*")) {
			moveLine(0, -ts.Tl);
		} else if (operator.equals("Tj")) {
			show(stringParam(0));
		} else if (operator.equals("'")) {
			moveLine(0, -ts.Tl);
			show(stringParam(0));
		} else if (operator.equals("\"")) {
			ts.Tw = floatParam(0);
			ts.Tc = floatParam(1);
			moveLine(0, -ts.Tl);
			show(stringParam(2));
		} else if (operator.equals("TJ")) {
			ArrayObject array = ObjectUtil.getArrayObject(objectParam(0));
			for (int i = 0; array != null && i < array.size(); i++) {
				PDFObject item = array.getObject(i);
				if (item instanceof NumericObject) {
					// a number moves the next glyph left by thousandths of the font size
					float adjust = ((NumericObject) item).getValueAsFLOAT();
					advance(-adjust / 1000f * ts.Tfs * ts.Th);
				} else {
					show(ObjectUtil.getSTRINGValue(item));
				}
			}
		} else {
			return false;
		}
		return true;
	}

	/** Starts a new line offset from the current line's start. */
	private void moveLine(float tx, float ty) {
		TextState ts = gs.textState;
		Matrix m = new Matrix();
		m.setTranslate(tx, ty);
		ts.Tlm.preConcat(m);
		ts.Tm = new Matrix(ts.Tlm);
	}

	/** Moves the text matrix along the line by tx text-space units. */
	private void advance(float tx) {
		Matrix m = new Matrix();
		m.setTranslate(tx, 0);
		gs.textState.Tm.preConcat(m);
	}

	/** Draws each character of a shown string and advances past it. */
	private void show(String shown) {
		TextState ts = gs.textState;
		Font font = ts.getFont();
		Paint paint = ts.Tmode == 1 ? strokePaint() : fillPaint();
		paint.setTextSize(ts.Tfs);
		paint.setTypeface(font != null ? font.getTypeface() : Typeface.DEFAULT);
		int[] codes = font != null ? font.getCodes(shown) : new int[shown.length()];
		for (int i = 0; font == null && i < codes.length; i++) {
			codes[i] = shown.charAt(i) & 0xFF;
		}
		for (int i = 0; i < codes.length; i++) {
			String text = font != null ? font.getText(codes[i]) : String.valueOf((char) codes[i]);
			// invisible text (mode 3) takes its room but is not drawn
			if (ts.Tmode != 3 && ts.Tmode != 7) {
				gs.canvas.save();
				gs.canvas.concat(ts.Tm);
				gs.canvas.translate(0, ts.Trise);
				// the page's y axis points up; glyphs are drawn the right way up
				gs.canvas.scale(ts.Th, -1);
				gs.canvas.drawText(text, 0, 0, paint);
				gs.canvas.restore();
			}
			float width = font != null ? font.getWidth(codes[i]) : 0;
			float w0 = width > 0 ? width / 1000f * ts.Tfs : paint.measureText(text);
			float tx = w0 + ts.Tc + (font != null && font.isWordSpace(codes[i]) ? ts.Tw : 0);
			advance(tx * ts.Th);
		}
	}
}
