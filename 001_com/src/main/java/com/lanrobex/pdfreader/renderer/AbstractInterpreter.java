package com.lanrobex.pdfreader.renderer;

import android.graphics.Matrix;
import android.graphics.Paint;

import com.lanrobex.pdfreader.analyzer.elements.PDFOperation;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ObjectUtil;

import java.util.List;

/**
 * Base class for operator handlers. The operands field starts as null and must be set before any
 * parameter helper is called.
 */
public abstract class AbstractInterpreter {

	protected final GraphicsState gs;
	protected String operator = null;
	protected List<PDFObject> operands = null;

	public AbstractInterpreter(GraphicsState gs) {
		super();
		this.gs = gs;
	}

	/**
	 * This method initializes and returns a Paint object that is configured to
	 * fill the path with nonstroking color.
	 * */
	protected Paint fillPaint() {
		// Copies gs.paint so that the style and color changes here do not reach the shared
		// graphics state.
		Paint paint = new Paint(gs.paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(gs.fillColor);
		return paint;
	}
	
	protected Paint fillthenStrokePaint() {
		Paint paint = new Paint(gs.paint);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(gs.fillColor);
		return paint;
	}

	/**
	 * This method initializes and returns a Paint object that is configured to
	 * stroke the path with stroking color.
	 * */
	protected Paint strokePaint() {
		Paint paint = new Paint(gs.paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(gs.strokeColor);
		// thin strokes are drawn as hairlines
		if (paint.getStrokeWidth() < 4) {
			// Width 0 is Android's hairline, one pixel wide whatever the canvas matrix.
			paint.setStrokeWidth(0);
		}

		return paint;
	}

	protected float floatParam() {
		return floatParam(0);
	}

	/**
	 * This method returns the float parameter corresponding to an operand.
	 * */
	protected float floatParam(int i) {
		return ObjectUtil.getNumericObject(operands.get(i)).getValueAsFLOAT();
	}

	protected int intParam() {
		return intParam(0);
	}

	/**
	 * This method returns the int parameter corresponding to an operand.
	 * */
	protected int intParam(int i) {
		// getValueAsINT truncates fractions toward zero.
		return ObjectUtil.getNumericObject(operands.get(i)).getValueAsINT();
	}

	/**
	 * This method returns a transformation matrix given a list of operands for
	 * cm operator.
	 * */
	protected Matrix matrix() {
		Matrix m = new Matrix();

		// Needs six operands. With fewer, operands.get throws.
		float a = floatParam(0);
		float b = floatParam(1);
		float c = floatParam(2);
		float d = floatParam(3);
		float e = floatParam(4);
		float f = floatParam(5);

		// PDF's a b c d e f become a row-major 3x3 with translation in the last column. For
		// example, 1 0 0 1 10 20 translates by 10, 20.
		float[] matrixA = { a, c, e, b, d, f, 0, 0, 1 };
		m.setValues(matrixA);

		return m;
	}

	protected float minimum(float v1, float v2) {
		return v1 > v2 ? v2 : v1;
	}

	protected PDFObject objectParam(int index) {
		return operands.get(index);
	}

	protected String stringParam() {
		PDFObject st = operands.get(0);
		return ObjectUtil.getSTRINGValue(st);

	}

	protected String stringParam(int index) {

		PDFObject st = operands.get(index);
		return ObjectUtil.getSTRINGValue(st);

	}

	public abstract boolean execute(PDFOperation op);
}
