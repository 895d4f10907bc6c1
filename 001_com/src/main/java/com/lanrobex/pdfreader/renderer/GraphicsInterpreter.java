/*
 * Turns PDF content-stream operations, one at a time, into Android Canvas calls for everything
 * outside text objects: line style, graphics-state save and restore, the current transform, path
 * construction and painting, clipping, colour, inline images and cached images. execute picks a
 * handler by operator string, and each handler reads the operands stored for that call. Handlers
 * change either the shared GraphicsState or this object's path under construction. Segment
 * operators add to the path and record its end point; painting operators draw it through
 * GraphicsState and then start a new empty path.
 */
package com.lanrobex.pdfreader.renderer;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;

import com.lanrobex.edit.pdf.ui.Parameters;
import com.lanrobex.pdfreader.analyzer.elements.BIOperation;
import com.lanrobex.pdfreader.analyzer.elements.PDFOperation;
import com.lanrobex.pdfreader.analyzer.elements.PDFResources;
import com.lanrobex.pdfreader.font.FontPool;
import com.lanrobex.pdfreader.image.ColorSpace;
import com.lanrobex.pdfreader.image.Image;
import com.lanrobex.pdfreader.image.ImagePool;
import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.NameObject;
import com.lanrobex.pdfreader.pdfObjects.NumericObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ObjectUtil;

import java.io.IOException;

public class GraphicsInterpreter extends AbstractInterpreter {
	/**
	 * End point of the last m, l, c, v or y segment; only v reads it, as its first control point.
	 */
	private PointF currentPointF = new PointF();
	/**
	 * Path being built by the construction operators. It lives here rather than in GraphicsState,
	 * so q and Q leave it alone, and painting or n replaces it with an empty one.
	 */
	private Path path = new Path();

	public GraphicsInterpreter(GraphicsState gs) {
		super(gs);
	}

	@Override
	public boolean execute(PDFOperation op) {
		boolean executed = true;

		// The helpers read their arguments from these inherited fields, so both must be set before
		// dispatch; each call overwrites what the previous operation left.
		this.operator = op.getOperator();
		this.operands = op.getOperands();
		// Returns true for every operator it knows, including those accepted without effect (M, d,
		// ri, i, gs, d0, d1, sh and the marked-content ones), and false otherwise, which lets the
		// caller pass the operation elsewhere.
		if (this.operator.equals("w")) {
			this.execute_w();
		} else if (this.operator.equals("J")) {
			this.execute_J();
		} else if (this.operator.equals("j")) {
			this.execute_j();
		} else if (this.operator.equals("M") || this.operator.equals("d")
				|| this.operator.equals("ri") || this.operator.equals("i")) {

		} else if (this.operator.equals("gs")) {
			// extended graphics state is accepted but not applied
		} else if (this.operator.equals("q")) {
			this.saveGS();
		} else if (this.operator.equals("Q")) {
			this.restoreGS();
		} else if (this.operator.equals("cm")) {
			this.execute_cm();
		} else if (this.operator.equals("m")) {
			this.execute_m();
		} else if (this.operator.equals("l")) {
			this.execute_l();

		} else if (this.operator.equals("c")) {
			this.execute_c();
		} else if (this.operator.equals("v")) {
			this.execute_v();
		} else if (this.operator.equals("y")) {
			this.execute_y();

		} else if (this.operator.equals("h")) {
			this.execute_h();
		} else if (this.operator.equals("re")) {
			this.execute_re();

		} else if (this.operator.equals("S")) {
			this.execute_S();
		} else if (this.operator.equals("s")) {
			// s is h followed by S: the subpath is closed back to its start before being stroked.
			this.execute_h();
			this.execute_S();
		} else if (this.operator.equals("f")) {
			this.execute_f();
			// Every painting operator discards the path after drawing, so the next construction
			// starts empty.
			this.path = new Path();
		} else if (this.operator.equals("F")) {
			this.execute_f();
			this.path = new Path();
		} else if (this.operator.equals("f*")) {
			this.execute_fstar();
			this.path = new Path();
		} else if (this.operator.equals("B")) {
			this.execute_B();
			this.path = new Path();
		} else if (this.operator.equals("B*")) {
			this.execute_Bstar();
			this.path = new Path();
		} else if (this.operator.equals("b")) {
			this.execute_h();
			this.execute_B();
			this.path = new Path();
		} else if (this.operator.equals("b*")) {
			this.execute_h();
			this.execute_Bstar();
			this.path = new Path();
		} else if (this.operator.equals("n")) {
			this.path = new Path();
		} else if (this.operator.equals("W")) {
			// The canvas is clipped at once to the path built so far, and the path stays in place
			// so the painting operator that follows, usually n, can draw or discard it. Only Q
			// undoes the clip, through canvas.restore.
			this.path.setFillType(Path.FillType.WINDING);
			this.gs.canvas.clipPath(this.path);
		} else if (this.operator.equals("W*")) {
			this.path.setFillType(Path.FillType.EVEN_ODD);
			this.gs.canvas.clipPath(this.path);
		} else if (this.operator.equals("d0") || this.operator.equals("d1")) {

		} else if (this.operator.equals("CS")) {
			this.gs.strokeColorSpace = ColorSpace.getColorSpace(operands.get(0));
		} else if (this.operator.equals("cs")) {
			this.gs.fillColorSpace = ColorSpace.getColorSpace(operands.get(0));
		} else if (this.operator.equals("SC")) {
			this.execute_SC();
		} else if (this.operator.equals("SCN")) {
			this.execute_SCN();
		} else if (this.operator.equals("sc")) {
			this.execute_sc();
		} else if (this.operator.equals("scn")) {
			this.execute_scn();
		} else if (this.operator.equals("G")) {
			// The shortcuts set the colour space first and then reuse SC or sc, so the operand
			// count matches that space: 0.5 g passes one component to GRAY, 1 0 0 RG passes three
			// to RGB.
			this.gs.strokeColorSpace = ColorSpace.GRAY;
			this.execute_SC();
		} else if (this.operator.equals("g")) {
			this.gs.fillColorSpace = ColorSpace.GRAY;
			this.execute_sc();
		} else if (this.operator.equals("RG")) {
			this.gs.strokeColorSpace = ColorSpace.RGB;
			this.execute_SC();
		} else if (this.operator.equals("rg")) {
			this.gs.fillColorSpace = ColorSpace.RGB;
			this.execute_sc();
		} else if (this.operator.equals("K")) {
			this.gs.strokeColorSpace = ColorSpace.CMYK;
			this.execute_SC();
		} else if (this.operator.equals("k")) {
			this.gs.fillColorSpace = ColorSpace.CMYK;
			this.execute_sc();
		} else if (this.operator.equals("sh")) {

		} else if (this.operator.equals("BI")) {
			// The cast relies on BI operations arriving as BIOperation, which carries the image
			// dictionary and the data after ID.
			this.execute_BI((BIOperation) op);
		} else if (this.operator.equals("Do")) {
			this.execute_Do();
		} else if (this.operator.equals("MP") || this.operator.equals("DP")
				|| this.operator.equals("BMC") || this.operator.equals("BDC")
				|| this.operator.equals("EMC") || this.operator.equals("BX")
				|| this.operator.equals("EX")) {

		} else {
			executed = false;
		}
		return executed;
	}

	/**
	 * When the last operand is a name, the operands before it are the colour components, and a
	 * lone name leaves the colour unchanged. Otherwise every operand is a component and SC does
	 * the work. Example: 0.2 0.4 0.6 /P1 SCN passes [0.2, 0.4, 0.6] to the stroke colour space.
	 */
	private void execute_SCN() {
		int count = this.operands.size();
		if (this.operands.get(count - 1) instanceof NameObject) {
			// last operand names a pattern; the preceding ones are the color
		} else {
			this.execute_SC();
			return;
		}
		float[] params = new float[count - 1];
		if (params.length == 0) {
			return;
		}
		for (int i = 0; i < count - 1; i++) {
			params[i] = ObjectUtil.getNumericObject(this.operands.get(i))
					.getValueAsFLOAT();
		}
		this.gs.strokeColor = this.gs.strokeColorSpace.getColor(params, 255);
	}

	/**
	 * Fill counterpart of execute_SCN with the same rules, writing fillColor through
	 * fillColorSpace.
	 */
	private void execute_scn() {
		int count = this.operands.size();
		if (this.operands.get(count - 1) instanceof NameObject) {
			// last operand names a pattern; the preceding ones are the color
		} else {
			this.execute_sc();
			return;
		}
		float[] params = new float[count - 1];
		if (params.length == 0) {
			return;
		}
		for (int i = 0; i < count - 1; i++) {
			params[i] = ObjectUtil.getNumericObject(this.operands.get(i))
					.getValueAsFLOAT();
		}
		this.gs.fillColor = this.gs.fillColorSpace.getColor(params, 255);
	}

	@SuppressWarnings("unused")
	private void excute_gs() {
		String gsRefString = this.stringParam();
		DictionaryObject gsDict = PDFResources.getExtGState(gsRefString);
		float lw;
		if (gsDict.containsKey("LW")) {
			lw = gsDict.getFLOATValue("LW");
		}
		int lc;
		if (gsDict.containsKey("LC")) {
			lc = gsDict.getINTValue("LC");
		}
		int lj;
		if (gsDict.containsKey("LJ")) {
			lj = gsDict.getINTValue("LJ");
		}

		// Font holds a two-element array, resource name then size: [/F1 12] selects the cached
		// font F1 and sets Tfs to 12.
		if (gsDict.containsKey("Font")) {
			ArrayObject fontArrayObject = gsDict.getARRAYValue("Font");
			String fontRefName = ObjectUtil.getSTRINGValue(fontArrayObject
					.getObject(0));
			NumericObject size = ObjectUtil.getNumericObject(fontArrayObject
					.getObject(1));
			this.gs.textState.setFont(FontPool.getCashedFont(fontRefName));
			this.gs.textState.Tfs = size.getValueAsFLOAT();
		}

		if (gsDict.containsKey("ML")) {
			float ml = gsDict.getFLOATValue("ML");
		}

		if (gsDict.containsKey("D")) {
			// not supporting
		}

		if (gsDict.containsKey("CA")) {
			float strokeAlpha = gsDict.getFLOATValue("CA");
		}

		if (gsDict.containsKey("ca")) {
			float fillAlpha = gsDict.getFLOATValue("ca");
		}
	}

	/**
	 * On IOException the error is logged and nothing is drawn. Otherwise the bitmap is placed by
	 * the image's own matrix, on top of the canvas transform.
	 */
	private void execute_BI(BIOperation biOp) {
		Image image=null;
		try {
			image = Image.getInlineImage(biOp.getDict(), biOp.getIdStream());
		} catch (IOException e) {
			Log.e("", "", e);
		}
		if (image != null) {
			Log.d("", image.getBi().toString());
			gs.canvas.drawBitmap(image.getBi(), image.getMatrix(), null);
		}
	}

	private void saveGS() {
		this.gs.save();
	}

	private void restoreGS() {
		this.gs.restore();
	}

	/**
	 * Draws only when ImagePool already holds an image under this name; any other name is skipped
	 * without error.
	 */
	private void execute_Do() {
		PDFObject object = this.operands.get(0);
		String name = ObjectUtil.getSTRINGValue(object);
		Log.d("XObject", name);

		if (ImagePool.imageCached(name)) {
			Image image = ImagePool.getCachedImage(name);
			Log.d("", "width[" + image.getWidth() + "],height["
					+ image.getHeight() + "]");
			gs.canvas.drawBitmap(image.getBi(), image.getMatrix(), null);
		}
	}

	/**
	 * B fills with the non-zero winding rule and then strokes the same path; the stroke step
	 * clears it.
	 */
	private void execute_B() {
		path.setFillType(Path.FillType.WINDING);
		execute_B_or_Bstar();
	}

	private void execute_B_or_Bstar() {
		this.gs.drawPath(this.path, this.fillPaint());
		this.execute_S();
	}

	private void execute_Bstar() {
		path.setFillType(Path.FillType.EVEN_ODD);
		execute_B_or_Bstar();
	}

	private void execute_c() {
		float x1 = this.floatParam(0);
		float y1 = this.floatParam(1);
		float x2 = this.floatParam(2);
		float y2 = this.floatParam(3);
		float x3 = this.floatParam(4);
		float y3 = this.floatParam(5);

		this.path.cubicTo(x1, y1, x2, y2, x3, y3);
		this.moveTo(x3, y3);
	}

	/**
	 * concat multiplies onto the canvas's existing matrix, so successive cm operations compose and
	 * stay in effect until Q restores the canvas.
	 */
	private void execute_cm() {
		Matrix transformMatrix = matrix();
		this.gs.canvas.concat(transformMatrix);
	}

	/**
	 * f and F fill with non-zero winding, f* with even-odd; the rule is set on the path itself
	 * before drawing.
	 */
	private void execute_f() {
		this.path.setFillType(Path.FillType.WINDING);
		this.execute_f_or_fstar();

	}

	private void execute_f_or_fstar() {
		this.gs.drawPath(this.path, this.fillPaint());
	}

	private void execute_fstar() {
		this.path.setFillType(Path.FillType.EVEN_ODD);
		this.execute_f_or_fstar();
	}

	private void execute_h() {
		this.path.close();
	}

	/**
	 * Maps line join 0, 1, 2 to miter, round and bevel on the shared paint; any other value leaves
	 * the join unchanged.
	 */
	private void execute_j() {
		int lineJoin = this.intParam();

		switch (lineJoin) {
		case 0:
			this.gs.paint.setStrokeJoin(Paint.Join.MITER);
			break;
		case 1:
			this.gs.paint.setStrokeJoin(Paint.Join.ROUND);
			break;
		case 2:
			this.gs.paint.setStrokeJoin(Paint.Join.BEVEL);
			break;
		}

	}

	/**
	 * Maps line cap 0, 1, 2 to butt, round and square; other values are ignored.
	 */
	private void execute_J() {
		int lineCap = this.intParam();

		switch (lineCap) {
		case 0:
			this.gs.paint.setStrokeCap(Paint.Cap.BUTT);
			break;
		case 1:
			this.gs.paint.setStrokeCap(Paint.Cap.ROUND);
			break;
		case 2:
			this.gs.paint.setStrokeCap(Paint.Cap.SQUARE);
			break;
		}
	}

	private void execute_l() {
		float x = this.floatParam(0);
		float y = this.floatParam(1);
		this.path.lineTo(x, y);
		this.moveTo(x, y);
	}

	private void execute_m() {
		float x = this.floatParam(0);
		float y = this.floatParam(1);
		this.path.moveTo(x, y);
		this.moveTo(x, y);
	}

	/**
	 * Adds a closed rectangle from corner and size: 10 20 100 50 re covers x 10 to 110 and y 20 to
	 * 70.
	 */
	private void execute_re() {
		float x = this.floatParam(0);
		float y = this.floatParam(1);
		float width = this.floatParam(2);
		float height = this.floatParam(3);
		this.path.addRect(x, y, x + width, y + height, Path.Direction.CCW);
	}

	/**
	 * Strokes with the stroke paint and starts a new path, so B and b, which end here, are cleared
	 * as well.
	 */
	private void execute_S() {
		this.gs.drawPath(this.path, this.strokePaint());
		this.path = new Path();
	}

	private void execute_sc() {
		this.gs.fillColor = this.gs.fillColorSpace.getColor(this.colorParams(),
				255);
	}

	private void execute_SC() {
		this.gs.strokeColor = this.gs.strokeColorSpace.getColor(
				this.colorParams(), 255);
	}

	/**
	 * Converts every operand in order, so the component count is whatever the operation supplied:
	 * 1 0 0 gives [1.0, 0.0, 0.0].
	 */
	private float[] colorParams() {
		float[] result = new float[this.operands.size()];
		for (int i = 0; i < this.operands.size(); i++) {
			result[i] = this.floatParam(i);
		}
		return result;
	}

	/**
	 * The current point serves as the first control point; y below instead repeats the end point
	 * as the second.
	 */
	private void execute_v() {
		float x1 = this.currentPointF.x;
		float y1 = this.currentPointF.y;
		float x2 = this.floatParam(0);
		float y2 = this.floatParam(1);
		float x3 = this.floatParam(2);
		float y3 = this.floatParam(3);

		this.path.cubicTo(x1, y1, x2, y2, x3, y3);
		this.moveTo(x3, y3);
	}

	/**
	 * The scaled width goes onto the shared paint, which save copies, so Q brings back the earlier
	 * width.
	 */
	private void execute_w() {
		float lineWidth = this.floatParam() * Parameters.zoomFactor;

		this.gs.paint.setStrokeWidth(lineWidth);
	}

	private void execute_y() {
		float x1 = this.floatParam(0);
		float y1 = this.floatParam(1);
		float x3 = this.floatParam(2);
		float y3 = this.floatParam(3);

		this.path.cubicTo(x1, y1, x3, y3, x3, y3);
		this.moveTo(x3, y3);
	}

	/**
	 * Records the current point only; the path is not touched.
	 */
	private void moveTo(float newX, float newY) {
		this.currentPointF.x = newX;
		this.currentPointF.y = newY;
	}
}
