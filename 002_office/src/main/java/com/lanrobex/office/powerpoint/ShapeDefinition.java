/*
 * Resolves a formula-defined shape into concrete geometry. computeValues seeds a shared map with
 * the width and height under "w" and "h", then evaluates adjustments and then guides in list
 * order, and each formula can use the results stored before it. getTextRect and getPaths both read
 * that map, so they reflect only the most recent computeValues call.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The definition of a shape, such as a rectangle or arrow, to be shown on slides.
 */
public class ShapeDefinition extends ShapeGeometry3
{
	BoundsFormulas bounds;
	/**
	 * Shared by every formula evaluation in this object and rebuilt from scratch by computeValues.
	 */
	private Map values=new HashMap();

	List guides = new ArrayList();
	List paths=new ArrayList();
	List adjusts = new ArrayList();
	public ShapeDefinition()
	{
	}

	
	public IntRect getTextRect()
	{
		// Each bound is evaluated and truncated toward zero by the int cast, so 12.9 becomes 12.
		return new IntRect((int)bounds.xFormula.evaluate(values),
						(int)bounds.yFormula.evaluate(values),
						(int)bounds.widthFormula.evaluate(values),
						(int)bounds.heightFormula.evaluate(values));
	}


	public List getPaths()
	{
		List ret=new ArrayList();
		for (Iterator i=paths.iterator();i.hasNext();)
		{
			PathSpec p=(PathSpec)i.next();
			PathData spath=new PathData();
			spath.setWidth(new Double(p.width));
			spath.setHeight(new Double(p.height));
			spath.setFill(p.pathType);
			spath.setStroke(p.stroke);
			spath.setExtrusionOk(p.extrusionOk);
			for (Iterator j=p.commands.iterator();j.hasNext();)
			{
				PathCommand2 c=(PathCommand2)j.next();
				// Command formulas are evaluated now, so the returned paths hold plain numbers in
				// new objects and do not follow later recomputation.
				spath.addCommand(c.resolve(this.values));
			}
			ret.add(spath);
		}
		return ret;
	}
	public void setBounds(BoundsFormulas bounds)
	{
		this.bounds = bounds;
	}

	protected void computeValues()
	{
		values.clear();
		values.put("w", new Double(width));
		values.put("h", new Double(height));
		try
		{
			// Adjustments are stored before any guide runs so that guides may refer to them;
			// swapping these loops would change what guides see.
			for (Iterator i=adjusts.iterator();i.hasNext();)
			{
				NamedFormula f=(NamedFormula)i.next();
				values.put(f.name, new Double(f.formula.evaluate(values)));
			}
			
			for (Iterator i=guides.iterator();i.hasNext();)
			{
				NamedFormula f=(NamedFormula)i.next();
				values.put(f.name, new Double(f.formula.evaluate(values)));
			}
		}
		catch (Exception e)
		{
			// Any evaluation failure is rethrown unchecked, with a dump of the size and every
			// formula to show which shape failed.
			throw new RuntimeException(describe(), e);
		}
	}

	private String describe()
	{
		// Builds the size pair, then adjustments and guides as name=formula entries separated by
		// semicolons, each group in brackets.
		StringBuilder s=new StringBuilder();
		s.append("[").append(width).append(',').append(height).append(']');
		s.append('[');
		// f records whether an entry has already been written, so a separator goes only between
		// entries.
		boolean f=false;
		for (Iterator i=adjusts.iterator();i.hasNext();)
		{
			NamedFormula n=(NamedFormula)i.next();
			if (f) s.append(';');
			s.append(n.name).append('=').append(n.formula);
			f=true;
		}
		s.append(']');
		s.append('[');
		f=false;
		for (Iterator i=guides.iterator();i.hasNext();)
		{
			NamedFormula n=(NamedFormula)i.next();
			if (f) s.append(';');
			s.append(n.name).append('=').append(n.formula);
			f=true;
		}
		s.append(']');
		return s.toString();
	}

}
