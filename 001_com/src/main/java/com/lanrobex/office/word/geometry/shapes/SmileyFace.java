/*
 * Builds a smiley face: an ellipse filling the box, two small elliptical eyes, and a quadratic
 * mouth curve whose bend comes from one adjust value. update clamps that value and caches every
 * position and radius, so it must run before buildPaths. buildPaths returns four paths in order:
 * the filled face with stroke off, the eyes filled in DarkenLess mode, the unfilled mouth, and the
 * face outline again with fill set to none.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CommonPath.Fill;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;
import com.lanrobex.office.word.geometry.QuadBezToCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmileyFace extends Geometry {

	private double adj = 4653;

	public SmileyFace(double adj) {
		this();
		this.adj = adj;
	}

	public SmileyFace() {
		super();
	}

	public SmileyFace(Map<String, Double> avList){
		this();
		Double adj = avList.get("adj");
		if(adj != null){
			this.adj = adj;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(0, height / 2));
		path.addCommand(new ArcToCommand(width / 2, height / 2, 200 * 54000, 400 * 54000));
		path.addCommand(new CloseCommand());
		list.add(path);

		CommonPath eyes = new CommonPath();
		eyes.setExtrusionOk(false);
		eyes.setFill(Fill.DarkenLess);
		eyes.addCommand(new MoveTo(leftEyeX, eyeY));
		eyes.addCommand(new ArcToCommand(eyeWidth, eyeHeight, 200 * 54000, 400 * 54000));
		eyes.addCommand(new MoveTo(rightEyeX, eyeY));
		eyes.addCommand(new ArcToCommand(eyeWidth, eyeHeight, 200 * 54000, 400 * 54000));
		list.add(eyes);

		CommonPath mouth = new CommonPath();
		mouth.setExtrusionOk(false);
		mouth.setFill(Fill.None);
		mouth.addCommand(new MoveTo(mouthStartX, mouthStartY));
		mouth.addCommand(new QuadBezToCommand(width / 2, mouthCtrlY, mouthEndX, mouthStartY));
		list.add(mouth);

		CommonPath path2 = new CommonPath();
		path2.setFill(Fill.None);
		path2.addCommand(new MoveTo(0, height / 2));
		path2.addCommand(new ArcToCommand(width / 2, height / 2, 200 * 54000, 400 * 54000));
		path2.addCommand(new CloseCommand());

		list.add(path2);
		return list;
	}

	@Override
	public void update() {
		// The clamp is symmetric at -4653..4653, so the default of 4653 is already the upper
		// limit, and a negative value puts the control point on the other side of the mouth ends.
		double av = adj < -(double)4653 ? -(double)4653 : adj > (double)4653 ? (double)4653 : adj;

		mouthStartX = width * 4969 / 21699;
		leftEyeX = width * 6215 / 21600;
		rightEyeX = width * 13135 / 21600;
		mouthEndX = width * 16640 / 21600;
		eyeY = height * 7570 / 21600;
		double mouthY = height * 16515 / 21600;
		double dY = height * av / 100000;
		mouthStartY = 0 + mouthY - dY;
		mouthEndY = mouthY + dY - 0;
		// mouthCtrlY works out to mouthY + 3 * dY, which is four dY past mouthStartY, the y that
		// buildPaths uses for both mouth ends. For example, height 21600 and av 4653 give dY
		// 1005.048, mouthStartY 15509.952 and mouthCtrlY 19530.144.
		mouthCtrlY = av * height / 50000 + mouthEndY - 0;

		// The insets use the point at 45 degrees on the ellipse with half-axes width / 2 and
		// height / 2.
		double insetDx = width / 2 * Math.cos(Math.toRadians(45));
		double insetDy = height / 2 * Math.sin(Math.toRadians(45));
		insetLeft = (width / 2) + 0 - insetDx;
		insetRight = insetDx + (width / 2) - 0;
		insetTop = (height / 2) + 0 - insetDy;
		insetBottom = (height / 2) + insetDy - 0;
		eyeWidth = width * 1125 / 21600;
		eyeHeight = height * 1125 / 21600;
	}

	private double mouthStartX;
	private double leftEyeX;
	private double rightEyeX;
	private double mouthEndX;
	private double eyeY;
	private double eyeHeight;
	private double mouthStartY;
	private double mouthEndY;
	private double mouthCtrlY;
	private double eyeWidth;
	private double insetLeft;
	private double insetRight;
	private double insetTop;
	private double insetBottom;
}
