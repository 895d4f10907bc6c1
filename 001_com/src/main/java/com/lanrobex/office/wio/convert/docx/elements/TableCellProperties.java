/*
 * Builds a CellProperties from a tcPr element. startElement creates a fresh object, the child
 * handlers store values in it under numeric ids, and endElement hands the finished object to the
 * sink. This class is itself the listener for cnfStyle, tcW, shd and tcBorders. Small inner
 * classes that hold it weakly convert the gridSpan, vMerge, vAlign and tcMar values. The ids are
 * 501 for gridSpan and 503 for width. Margins use 504 to 507 and borders use 508 to 513, 520 and
 * 521. vAlign is 514, shading uses 515 to 517, cnfStyle is 518 and vMerge is 519.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.OOXML.values.StringAttribute;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.TableHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TableCellProperties extends TagSequenceHandler implements CnfStyleHandler.CnfStyleListener,
		ShadingHandler.ShadingListener, WidthElement.WidthListener, BorderHandler.BorderCallback {
	/**
	 * Kept separate from setWidth because the margin widths of tcMar need an id per side (top 504,
	 * bottom 505, left 506, right 507), while tcW always uses 503. Any other side raises
	 * AssertionError.
	 */
	static class CellMarginWidthHandler extends WeakHolder<TableCellProperties> implements
			WidthElement.WidthListener {

		public CellMarginWidthHandler(TableCellProperties a) {
			super(a);
		}

		@Override
		public void setWidth(WidthProperty width, String position) {
			int id = -1;
			if (position.compareTo("top") == 0) {
				id = 504;
			} else if (position.compareTo("bottom") == 0) {
				id = 505;
			} else if (position.compareTo("left") == 0) {
				id = 506;
			} else if (position.compareTo("right") == 0) {
				id = 507;
			}
			if (id == -1) {
				throw new AssertionError();
			}
			ref.get().properties.putProperty(id, width);

		}
	}

	/**
	 * Stores the gridSpan integer under 501. For example, val 3 becomes IntProperty 3.
	 */
	static class GridSpanHandler extends WeakHolder<TableCellProperties> implements TableHandler.TableCallback {
		public GridSpanHandler(TableCellProperties data) {
			super(data);
		}

		@Override
		public void accept(IntegerAttribute value) throws OOXMLException {
			ref.get().properties.putProperty(501, IntProperty.of(value.getValue()));
		}

	}

	/**
	 * Receives the completed CellProperties once per tcPr, at its end.
	 */
	public interface CellPropertiesSink {
		void applyProperties(CellProperties properties);
	}

	/**
	 * A set flag is rejected with OOXMLException. The codes are not in word order: top is 0,
	 * center is 1, both is 2 and bottom is 3. An unknown word raises AssertionError.
	 */
	static class VerticalAlignHandler extends WeakHolder<TableCellProperties> implements
			NumberHandler.NumberCallback {

		public VerticalAlignHandler(TableCellProperties data) {
			super(data);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException {
			if (value.getFlag()) {
				throw new OOXMLException();
			}
			String text = value.getText();

			int pos = -1;
			if (text.compareTo("top") == 0) {
				pos = 0;
			} else if (text.compareTo("center") == 0) {
				pos = 1;
			} else if (text.compareTo("bottom") == 0) {
				pos = 3;
			} else if (text.compareTo("both") == 0) {
				pos = 2;
			}
			if (pos == -1) {
				throw new AssertionError();
			}
			ref.get().properties.putProperty(514, IntProperty.of(pos));

		}
	}

	/**
	 * A set flag or the text continue stores 1 under 519. Any other text, such as restart, stores
	 * 0.
	 */
	static class VerticalMergeHandler extends WeakHolder<TableCellProperties> implements
			NumberHandler.NumberCallback {

		public VerticalMergeHandler(TableCellProperties data) {
			super(data);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException {
			if (value.getFlag() || value.getText().compareTo("continue") == 0) {
				ref.get().properties.putProperty(519, IntProperty.of(1));
			} else {
				ref.get().properties.putProperty(519, IntProperty.of(0));
			}

		}

	}

	/**
	 * Replaced on each startElement; every handler writes into the current object, so the
	 * callbacks are valid only between the start and end of a tcPr.
	 */
	protected CellProperties properties;
	protected WeakReference<DocxParseContext> documentRef;
	protected WeakReference<CellPropertiesSink> sinkRef;

	/**
	 * Kept in a field because the tcMar handler receives this object, not the outer class.
	 */
	protected CellMarginWidthHandler marginsHandler;

	public TableCellProperties(CellPropertiesSink sink, DocxParseContext document) {
		super("tcPr");

		if (document != null) {
			this.documentRef = new WeakReference<DocxParseContext>(document);
		}

		if (document != sink) {
			this.sinkRef = new WeakReference<CellPropertiesSink>(sink);
		}

		marginsHandler = new CellMarginWidthHandler(this);

		tags = new TagDescriptor[] {
				new NamedElement("cnfStyle", new CnfStyleHandler(this)),
				new NamedElement("tcW", new WidthElement(this, "tcW")),
				new NamedElement("gridSpan", new TableHandler("gridSpan", new GridSpanHandler(this))),
				new NamedElement("vMerge", new NumberHandler("vMerge", new VerticalMergeHandler(this))),
				new NamedElement("tcBorders", new TableBorders(this, document.getPackage())),
				new NamedElement("shd", new ShadingHandler(this, document.getPackage())),
				new NamedElement("tcMar", new TableCellMargins(this.marginsHandler, "tcMar")),
				new NamedElement("vAlign", new NumberHandler("vAlign", new VerticalAlignHandler(this))) };
	}

	@Override
	protected void endElement(OOXMLSaxReader xmlr) throws OOXMLException {
		// Passes on the object the children filled. The next startElement creates a new one, so
		// the sink may keep this one.
		this.sinkRef.get().applyProperties(this.properties);
	}

	@Override
	public void setWidth(WidthProperty width, String position) {
		// tcW is stored under 503; the position argument is not used here.
		properties.putProperty(503, width);
	}

	public void startElement(String name, Attributes attributes, OOXMLSaxReader r) throws OOXMLException {
		super.startElement(name, attributes, r);
		this.properties = new CellProperties();
	}

	@Override
	public void addBorder(String position, BorderProperty border) {
		// 0 is the "no match" marker; every recognised side maps to a non-zero id. For example,
		// insideV gives 513 and tr2bl gives 521.
		int id = 0;

		if (position.compareTo("top") == 0) {
			id = 508;
		} else if (position.compareTo("bottom") == 0) {
			id = 509;
		} else if (position.compareTo("left") == 0) {
			id = 510;
		} else if (position.compareTo("right") == 0) {
			id = 511;
		} else if (position.compareTo("insideH") == 0) {
			id = 512;
		} else if (position.compareTo("insideV") == 0) {
			id = 513;
		} else if (position.compareTo("tl2br") == 0) {
			id = 520;
		} else if (position.compareTo("tr2bl") == 0) {
			id = 521;
		}

		if (id != 0) {
			properties.putProperty(id, border);
		} else {
			throw new AssertionError();
		}
	}

	@Override
	public void setCnfStyle(int cnfStyle) {
		// The cnfStyle value is stored as received, wrapped as an IntProperty under 518.
		properties.putProperty(518, IntProperty.of(cnfStyle));
	}

	@Override
	public void setColor(ColorProperty color) {
		// The shading fill colour is stored under 515, and the theme colour under 516.
		properties.putProperty(515, color);
	}

	@Override
	public void setThemeColor(ColorProperty color) {
		properties.putProperty(516, color);

	}

	@Override
	public void setPattern(IntProperty value) {
		// The shading pattern is stored under 517.
		properties.putProperty(517, value);
	}

}
