/*
 * Adapts an editor Geometry to the slide view's ShapeGeometry3. computePoints hands the shape's
 * inherited width and height to the geometry. getPath has the geometry build its paths and turns
 * each CommonPath into a PathData, translating its commands one at a time through toCommand. clone
 * gives the copy a geometry of its own, so sizing one copy leaves the other alone.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;
import com.lanrobex.office.word.geometry.QuadBezToCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A preset outline of the document editor's geometries (com.lanrobex.office.word.geometry) as the
 * slide view draws outlines: each of its paths as PathData with the same commands, sizes, fill and
 * stroke.
 */
public class PresetPathGeometry extends ShapeGeometry3 {

	/**
	 * The editor geometry that every call delegates to; it is replaced only in clone.
	 */
	private Geometry geometry;

	public PresetPathGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	@Override
	public void computePoints() {
		// width and height come from ShapeGeometry3; this method sets no points of its own.
		geometry.setSize(width, height);
	}

	@Override
	public List getPath() {
		// Holds one PathData per CommonPath, in the order that buildPaths returns them.
		List paths = new ArrayList();
		for (CommonPath source : geometry.buildPaths()) {
			PathData path = new PathData();
			path.setWidth(source.getWidth());
			path.setHeight(source.getHeight());
			// The fill is matched by enum constant name, so a fill with no FillMode of the same
			// name makes valueOf throw IllegalArgumentException.
			path.setFill(FillMode.valueOf(source.getFill().name()));
			path.setStroke(source.isStroke());
			Iterator commands = source.getCommands().iterator();
			while (commands.hasNext()) {
				// A command that toCommand cannot map comes back null and is dropped; the rest of
				// the path keeps its order.
				PathCommand command = toCommand(commands.next());
				if (command != null) {
					path.addCommand(command);
				}
			}
			paths.add(path);
		}
		return paths;
	}

	/** The slide view's command for one of the editor's; null for one it doesn't draw. */
	private static PathCommand toCommand(Object command) {
		if (command instanceof MoveTo) {
			MoveTo move = (MoveTo) command;
			return new MoveToCommand(move.getX(), move.getY());
		} else if (command instanceof LineTo) {
			LineTo line = (LineTo) command;
			return new LineToPoint(line.getX(), line.getY());
		} else if (command instanceof com.lanrobex.office.word.geometry.ArcToCommand) {
			com.lanrobex.office.word.geometry.ArcToCommand arc = (com.lanrobex.office.word.geometry.ArcToCommand) command;
			return new ArcToCommand(arc.getWR(), arc.getHR(), arc.getStAng(), arc.getSwAng());
		} else if (command instanceof CubicBezToCommand) {
			CubicBezToCommand bez = (CubicBezToCommand) command;
			return new CubicBezierPoint(bez.getX1(), bez.getY1(), bez.getX2(), bez.getY2(), bez.getX3(), bez.getY3());
		} else if (command instanceof QuadBezToCommand) {
			QuadBezToCommand bez = (QuadBezToCommand) command;
			return new QuadBezierPoint(bez.getX1(), bez.getY1(), bez.getX2(), bez.getY2());
		} else if (command instanceof com.lanrobex.office.word.geometry.CloseCommand) {
			return new CloseCommand();
		}
		// Any other type, and a null entry (instanceof is false for null), falls through to here.
		return null;
	}

	/** The copy sizes its own editor geometry. */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies the geometry field by reference, so without the next line both copies
		// would share one geometry and resize each other.
		PresetPathGeometry copy = (PresetPathGeometry) super.clone();
		copy.geometry = (Geometry) geometry.clone();
		return copy;
	}
}
