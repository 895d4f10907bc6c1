package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Line properties (a:ln): width in EMU (0 when absent), cap, compound type and pen alignment, one
 * fill, a preset or custom dash, one join and the two line ends.
 */
public class LineStyle2 extends ElementHandler {
	public int width;
	public String cap;
	public String compound;
	public String alignment;

	public NoFillProperties noFill;
	public SolidColorFill solidFill;
	public GradientFill gradFill;
	public PatternFill pattFill;

	public PresetDash dash;
	public UnknownElement customDash;

	public UnknownElement round;
	public UnknownElement bevel;
	public Miter miter;

	public LineEnd headEnd;
	public LineEnd tailEnd;

	public UnknownElement extensions;

	@Override
	public void parseAttributes(Attributes atts) {
		String w = atts.getValue("w");
		if (w != null) {
			width = Integer.parseInt(w);
		}
		cap = atts.getValue("cap");
		compound = atts.getValue("cmpd");
		alignment = atts.getValue("algn");
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("noFill".equals(name)) {
			return noFill = new NoFillProperties();
		} else if ("solidFill".equals(name)) {
			return solidFill = new SolidColorFill();
		} else if ("gradFill".equals(name)) {
			return gradFill = new GradientFill();
		} else if ("pattFill".equals(name)) {
			return pattFill = new PatternFill();
		} else if ("prstDash".equals(name)) {
			return dash = new PresetDash();
		} else if ("custDash".equals(name)) {
			return customDash = new UnknownElement();
		} else if ("round".equals(name)) {
			return round = new UnknownElement();
		} else if ("bevel".equals(name)) {
			return bevel = new UnknownElement();
		} else if ("miter".equals(name)) {
			return miter = new Miter();
		} else if ("headEnd".equals(name)) {
			return headEnd = new LineEnd();
		} else if ("tailEnd".equals(name)) {
			return tailEnd = new LineEnd();
		} else if ("extLst".equals(name)) {
			return extensions = new UnknownElement();
		}
		throw new RuntimeException("Element 'CT_LineProperties' sholdn't have child element '" + name + "'!");
	}

	/** a:prstDash: the name of a preset dash. */
	public static class PresetDash extends ElementHandler {
		public String name;

		@Override
		public void parseAttributes(Attributes atts) {
			name = atts.getValue("val");
		}
	}

	/** a:miter: the miter limit, in thousandths of a percent (800000 when absent). */
	public static class Miter extends ElementHandler {
		public int limit = 800000;

		@Override
		public void parseAttributes(Attributes atts) {
			String lim = atts.getValue("lim");
			if (lim != null) {
				limit = Integer.parseInt(lim);
			}
		}
	}

	/** a:headEnd and a:tailEnd: the arrow type, width and length names. */
	public static class LineEnd extends ElementHandler {
		public String type;
		public String width;
		public String length;

		@Override
		public void parseAttributes(Attributes atts) {
			type = atts.getValue("type");
			width = atts.getValue("w");
			length = atts.getValue("len");
		}
	}
}
