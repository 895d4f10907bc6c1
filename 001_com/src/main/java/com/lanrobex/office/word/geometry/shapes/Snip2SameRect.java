/*
 * Builds one closed eight-sided outline: a rectangle whose two top corners are cut by tx1 and
 * whose two bottom corners are cut by bx1. update turns the clamped adjust values and the
 * inherited width and height into these offsets. buildPaths only reads the fields update fills, so
 * every coordinate but width and height stays 0 until update has run.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Special geometry snips two corners on the same side of a rectangle.
 */
public class Snip2SameRect extends Geometry {

	private double adj1 = 16667;
	private double adj2 = 0;
	private double tx1, tx2;
	private double bx1, bx2, by1;
	private double il, ir, it, ib;

	public Snip2SameRect(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Snip2SameRect() {
		// DO NOTHING
	}

	/**
	 * Keys missing from the map keep the defaults. A null map throws on the first get.
	 */
	public Snip2SameRect(Map<String, Double> map) {
		this();
		Double _adj1 = map.get("adj1");
		if (_adj1 != null) {
			adj1 = _adj1;
		}
		Double _adj2 = map.get("adj2");
		if (_adj2 != null) {
			adj2 = _adj2;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<>();
		CommonPath p = new CommonPath();
		p.addCommand(new MoveTo(tx1, 0));
		p.addCommand(new LineTo(tx2, 0));
		p.addCommand(new LineTo(width, tx1));
		p.addCommand(new LineTo(width, by1));
		p.addCommand(new LineTo(bx2, height));
		p.addCommand(new LineTo(bx1, height));
		p.addCommand(new LineTo(0, by1));
		p.addCommand(new LineTo(0, tx1));
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void update() {
		// Both adjusts are clamped to 0..50000 and scaled by the shorter side over 100000, so a
		// cut is at most half that side. For example, 200x100 with adj1 16667 gives tx1 = 16.667
		// and tx2 = 183.333, and adj1 80000 clamps to give tx1 = 50.
		double _adj1 = adj1 < 0 ? 0 : (adj1 > 50000 ? 50000 : adj1);
		double _adj2 = adj2 < 0 ? 0 : (adj2 > 50000 ? 50000 : adj2);
		tx1 = 1.0 * Math.min(width, height) * _adj1 / 100000;
		tx2 = 1.0 * width - tx1 + 0;
		// With the default adj2 of 0, bx1 is 0, so bx2 equals width, by1 equals height, and the
		// bottom corners stay square.
		bx1 = Math.min(width, height) * _adj2 / 100000;
		bx2 = 1.0 * width - bx1 + 0;
		by1 = height - bx1 + 0;
		il = 1.0 * (tx1 > bx1 ? tx1 : bx1) * 1 / 2;
		ir = 1.0 * width - il + 0;
		it = tx1 * 1 / 2;
		ib = (height + by1) / 2;
	}
}
