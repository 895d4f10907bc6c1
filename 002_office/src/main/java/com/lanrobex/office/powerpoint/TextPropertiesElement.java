package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A text body (p:txBody, c:txPr, c:rich): its body properties, its list style and its paragraphs
 * in order.
 */
public class TextPropertiesElement extends ElementHandler {
	public BodyProperties bodyProperties;
	public TextStyleHandler listStyle;
	public List paragraphs = new ArrayList();

	@Override
	public ElementHandler createChild(String name) {
		if ("bodyPr".equals(name)) {
			return bodyProperties = new BodyProperties();
		} else if ("lstStyle".equals(name)) {
			return listStyle = new TextStyleHandler();
		} else if ("p".equals(name)) {
			Paragraph p = new Paragraph();
			paragraphs.add(p);
			return p;
		}
		throw new RuntimeException("Element 'CT_TextBody' sholdn't have child element '" + name + "'!");
	}

	/**
	 * a:bodyPr: rotation, insets in EMU, anchoring, wrapping and autofit. Absent attributes stay
	 * null, so the body takes them from the placeholder it follows.
	 */
	public static class BodyProperties extends ElementHandler {
		public Integer rotation;
		public String vertical;
		public String wrap;
		public Integer leftInset;
		public Integer topInset;
		public Integer rightInset;
		public Integer bottomInset;
		public Integer columns;
		public String anchor;
		public Boolean anchorCenter;
		public ShapeAutofit shapeAutofit;
		public NormalAutofit normalAutofit;
		public boolean noAutofit;

		@Override
		public void parseAttributes(Attributes atts) {
			rotation = parseInt(atts.getValue("rot"));
			vertical = atts.getValue("vert");
			wrap = atts.getValue("wrap");
			leftInset = parseInt(atts.getValue("lIns"));
			topInset = parseInt(atts.getValue("tIns"));
			rightInset = parseInt(atts.getValue("rIns"));
			bottomInset = parseInt(atts.getValue("bIns"));
			columns = parseInt(atts.getValue("numCol"));
			anchor = atts.getValue("anchor");
			String s = atts.getValue("anchorCtr");
			anchorCenter = s != null ? Boolean.valueOf("1".equals(s) || "true".equals(s)) : null;
		}

		@Override
		public ElementHandler createChild(String name) {
			if ("spAutoFit".equals(name)) {
				return shapeAutofit = new ShapeAutofit();
			} else if ("normAutofit".equals(name)) {
				return normalAutofit = new NormalAutofit();
			} else if ("noAutofit".equals(name)) {
				noAutofit = true;
			}
			return new UnknownElement();
		}
	}

	/** a:normAutofit: the font scale and line spacing reduction, in thousandths of a percent. */
	public static class NormalAutofit extends ElementHandler {
		public int fontScale = 100000;
		public int lineSpacingReduction = 0;

		@Override
		public void parseAttributes(Attributes atts) {
			Integer s = parseInt(atts.getValue("fontScale"));
			if (s != null) {
				fontScale = s.intValue();
			}
			s = parseInt(atts.getValue("lnSpcReduction"));
			if (s != null) {
				lineSpacingReduction = s.intValue();
			}
		}
	}

	/**
	 * a:p: its properties, its runs (Run, Break and Field) in order, and the properties of its end.
	 */
	public static class Paragraph extends ElementHandler {
		public ParagraphProperties3 properties;
		public List runs = new ArrayList();
		public DrawingRunProps endProperties;

		@Override
		public ElementHandler createChild(String name) {
			if ("pPr".equals(name)) {
				return properties = new ParagraphProperties3();
			} else if ("r".equals(name)) {
				return add(new Run());
			} else if ("br".equals(name)) {
				return add(new Break());
			} else if ("fld".equals(name)) {
				return add(new Field());
			} else if ("endParaRPr".equals(name)) {
				return endProperties = new DrawingRunProps();
			}
			return new UnknownElement();
		}

		private ElementHandler add(ElementHandler run) {
			runs.add(run);
			return run;
		}
	}

	/** a:r: a run of text and its properties. */
	public static class Run extends ElementHandler {
		public DrawingRunProps properties;
		public TextHandler text;

		@Override
		public ElementHandler createChild(String name) {
			if ("rPr".equals(name)) {
				return properties = new DrawingRunProps();
			} else if ("t".equals(name)) {
				return text = new TextHandler();
			}
			return new UnknownElement();
		}

		/** The run's text, "" when it has none. */
		public String getText() {
			return text != null && text.text != null ? text.text : "";
		}
	}

	/** a:br: a line break within the paragraph. */
	public static class Break extends Run {
	}

	/** a:fld: a field (slide number, date) with the text it last showed. */
	public static class Field extends Run {
		public String id;
		public String type;
		public ParagraphProperties3 paragraphProperties;

		@Override
		public void parseAttributes(Attributes atts) {
			id = atts.getValue("id");
			type = atts.getValue("type");
		}

		@Override
		public ElementHandler createChild(String name) {
			if ("pPr".equals(name)) {
				return paragraphProperties = new ParagraphProperties3();
			}
			return super.createChild(name);
		}
	}

	static Integer parseInt(String s) {
		return s != null ? Integer.valueOf(s) : null;
	}
}
