package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * The records of an elliptic arc in a box, from the radial through one point to the radial through another: the arc alone, closed by its chord, or as a pie slice.
 */
abstract class AbstractArcRecord extends EmfRecord {
	enum Kind {
		ARC, ARC_TO, CHORD, PIE
	}

	private final Kind kind;
	private RectF oval;
	private PointF start, end;

	AbstractArcRecord(int type, Kind kind) {
		super(type);
		this.kind = kind;
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		oval = new RectF(reader.readIntRect());
		Point s = reader.readPoint(true);
		Point e = reader.readPoint(true);
		start = new PointF(s.x, s.y);
		end = new PointF(e.x, e.y);
	}

	@Override
	public void apply(RenderContext rc) {
		float startAngle = Shapes.angle(oval, start.x, start.y);
		float sweep = Shapes.sweep(oval, start, end);
		Path p = kind == Kind.ARC_TO ? Shapes.fromCurrent(rc) : new Path();
		if (kind == Kind.PIE) {
			p.moveTo(oval.centerX(), oval.centerY());
		}
		p.arcTo(oval, startAngle, sweep, kind == Kind.ARC || kind == Kind.CHORD);
		switch (kind) {
		case CHORD:
		case PIE:
			p.close();
			Shapes.fillAndStroke(rc, p);
			break;
		case ARC_TO:
			Shapes.stroke(rc, p);
			PointF last = Shapes.onOval(oval, startAngle + sweep);
			Shapes.moveTo(rc, last.x, last.y);
			break;
		default:
			Shapes.stroke(rc, p);
			break;
		}
	}
}
