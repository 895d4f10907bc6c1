/*
 * Collects a paragraph properties element into a new ParagraphProperties, together with the run
 * and section properties nested in it, and passes all three to a ParagraphSink when the element
 * closes. initHandlers maps each recognised child to a dedicated handler. Those handlers call back
 * into the listener methods here, which store each value under a fixed integer key. startElement
 * must run before any callback, because it creates the ParagraphProperties that the callbacks
 * write into. When a pPrChange was seen, endElement back-fills properties before calling the sink.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.OOXML.values.StringAttribute;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ParagraphPropertiesHandler extends TagSequenceHandler implements
		JcHandler.JcListener, NumPrHandler.NumPrListener,
		PPrChangeHandler.PPrChangeListener,
		RunProperties.RunPropertiesCallback,
		SectionPropertiesHandler.SectionPropertiesSink,
		ShadingHandler.ShadingListener, SpacingHandler.SpacingListener,
		TabsHandler.TabsListener, BorderHandler.BorderCallback,
		IndentHandler.IndentCallback {

	public static interface ParagraphSink {
		public void apply(ParagraphProperties pPr, SpanProperties rPr,
				SectionProperties secPr) throws OOXMLException;
	}

	protected SpanProperties spanProperties;
	protected ParagraphProperties paragraphProperties;
	protected SectionProperties sectionProperties;
	/**
	 * Non-null only after a pPrChange child has been parsed; endElement uses it and then clears
	 * it.
	 */
	protected RevisionsProperties revisionsProperties;
	/**
	 * Both references are set only when the constructor gets a non-null context; initHandlers and
	 * endElement call get() on them, so the context must not be null.
	 */
	protected WeakReference<ParagraphSink> sink;
	protected WeakReference<DocxParseContext> document;

	/**
	 * Uses this handler as the numbering listener, so numPr values arrive in setNumbering below.
	 */
	public ParagraphPropertiesHandler(ParagraphSink sink,
			DocxParseContext document) {
		this("pPr", sink, document);
		initHandlers(this);
	}

	/**
	 * Lets a caller receive numPr callbacks itself; numPr children then never reach setNumbering
	 * here.
	 */
	public ParagraphPropertiesHandler(ParagraphSink sink,
			DocxParseContext document, NumPrHandler.NumPrListener numPrListener) {
		this("pPr", sink, document);
		initHandlers(numPrListener);
	}

	/**
	 * tags stays unset unless initHandlers is called afterwards, as the other two constructors do.
	 */
	public ParagraphPropertiesHandler(String elementName, ParagraphSink sink,
			DocxParseContext document) {
		super(elementName);
		if (document != null) {
			this.sink = new WeakReference<ParagraphPropertiesHandler.ParagraphSink>(
					sink);
			this.document = new WeakReference<DocxParseContext>(document);
		}
	}

	/**
	 * Like every listener method below, this writes into the current paragraphProperties, so it is
	 * only valid between startElement and endElement.
	 */
	@Override
	public void setAfter(IntProperty after) {
		paragraphProperties.putProperty(204, after);
	}

	@Override
	public void setAlignment(IntProperty alignment) {
		paragraphProperties.putProperty(208, alignment);
	}

	@Override
	public void setAuthor(StringProperty value) {
		paragraphProperties.putProperty(299, value);
	}

	@Override
	public void setBefore(IntProperty before) {
		paragraphProperties.putProperty(203, before);
	}

	/**
	 * Maps each side name sent by ParagraphBorderHandler to its own key, from 214 to 219; an
	 * unrecognised name is ignored.
	 */
	@Override
	public void addBorder(String name, BorderProperty border) {
		if (name.compareTo("top") == 0) {
			paragraphProperties.putProperty(214, border);
		} else if (name.compareTo("bottom") == 0) {
			paragraphProperties.putProperty(215, border);
		} else if (name.compareTo("left") == 0) {
			paragraphProperties.putProperty(216, border);
		} else if (name.compareTo("right") == 0) {
			paragraphProperties.putProperty(217, border);
		} else if (name.compareTo("between") == 0) {
			paragraphProperties.putProperty(218, border);
		} else if (name.compareTo("bar") == 0) {
			paragraphProperties.putProperty(219, border);
		}
	}

	@Override
	public void setColor(ColorProperty value) {
		paragraphProperties.putProperty(211, value);
	}

	@Override
	public void setDate(StringProperty value) {
		paragraphProperties.putProperty(297, value);
	}

	@Override
	public void setFirstLine(IntProperty firstLine) {
		paragraphProperties.putProperty(202, firstLine);
	}

	@Override
	public void setHanging(IntProperty hanging) {
		paragraphProperties.putProperty(202, hanging);
	}

	@Override
	public void setId(StringProperty value) {
		paragraphProperties.putProperty(298, value);
	}

	@Override
	public void setLeft(IntProperty left) {
		paragraphProperties.putProperty(200, left);
	}

	@Override
	public void setLine(IntProperty line) {
		paragraphProperties.putProperty(206, line);
	}

	@Override
	public void setLineRule(IntProperty lineRule) {
		paragraphProperties.putProperty(205, lineRule);
	}

	/**
	 * The numId from the file is translated through the context before it is stored, so key 209
	 * holds the context's compound id; the level is stored unchanged under 210.
	 */
	@Override
	public void setNumbering(int lvl, int numberingId) {
		DocxParseContext doc = document.get();
		int compoundId = doc.getNumberingId(numberingId);
		paragraphProperties.putProperty(209, IntProperty.of(compoundId));
		paragraphProperties.putProperty(210, IntProperty.of(lvl));
	}

	@Override
	public void setPattern(IntProperty pattern) {
		paragraphProperties.putProperty(213, pattern);
	}

	/**
	 * Keeps the revision as a field for back-filling at close, and also stores it wrapped in a
	 * ContainerProperty under key 296.
	 */
	@Override
	public void setRevisions(RevisionsProperties pPrChange) {
		revisionsProperties = pPrChange;
		paragraphProperties.putProperty(296, new ContainerProperty(pPrChange));
	}

	@Override
	public void setRight(IntProperty right) {
		paragraphProperties.putProperty(201, right);
	}

	/**
	 * Section properties nested in pPr are only held here; they reach the sink at endElement.
	 */
	@Override
	public void apply(OOXMLSaxReader reader,
			SectionProperties properties) throws OOXMLException {
		sectionProperties = properties;
	}

	@Override
	public void setThemeColor(ColorProperty color) {
		paragraphProperties.putProperty(212, color);
	}

	@Override
	public void setTabs(TabsProperty tabs) {
		paragraphProperties.putProperty(221, tabs);
	}

	/**
	 * Run properties from the nested rPr are held in the same way and are passed on at close.
	 */
	@Override
	public void apply(SpanProperties properties) throws OOXMLException {
		spanProperties = properties;
	}

	/**
	 * Back-filling must come before the sink call so the sink sees the completed properties;
	 * clearing revisionsProperties stops a later pPr on this instance from back-filling again.
	 */
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		if (revisionsProperties != null) {
			applyInheritedProperties();
			revisionsProperties = null;
		}
		/**
		 * pPr 处理
		 */
		sink.get().apply(paragraphProperties, spanProperties, sectionProperties);
	}

	// Gives a default value to each property that the old pPr of the
	// revision set but the current one does not.
	private void applyInheritedProperties() {
		// Key 1804 of the revision holds the old properties as a ContainerProperty; if it is
		// unset, nothing is filled.
		ContainerProperty oldPropC = (ContainerProperty) revisionsProperties
				.getPropertyIfSet(1804);
		if (oldPropC != null) {
			ElementProperties oldProp = oldPropC.getProperties();
			// Each check copies no value from the old properties; it only adds a fixed fallback,
			// and only when the key is missing now. Only these keys are handled, so borders, tabs,
			// numbering level, style and the keep and page-break flags are left alone.
			if (oldProp.getPropertyIfSet(200) != null) {
				if (paragraphProperties.getPropertyIfSet(200) == null) {
					paragraphProperties.putProperty(200, IntProperty.ZERO);
				}
			}
			if (oldProp.getPropertyIfSet(201) != null
					&& paragraphProperties.getPropertyIfSet(201) == null) {
				paragraphProperties.putProperty(201, IntProperty.ZERO);
			}
			if (oldProp.getPropertyIfSet(202) != null) {
				if (paragraphProperties.getPropertyIfSet(202) == null) {
					paragraphProperties.putProperty(202, IntProperty.ZERO);
				}
			}
			if (oldProp.getPropertyIfSet(203) != null
					&& paragraphProperties.getPropertyIfSet(203) == null) {
				paragraphProperties.putProperty(203, IntProperty.ZERO);
			}
			if (oldProp.getPropertyIfSet(204) != null
					&& paragraphProperties.getPropertyIfSet(204) == null) {
				paragraphProperties.putProperty(204, IntProperty.ZERO);
			}
			if (oldProp.getPropertyIfSet(205) != null
					&& paragraphProperties.getPropertyIfSet(205) == null) {
				paragraphProperties.putProperty(205, IntProperty.ZERO);
			}
			// For example, if the old pPr set a line value (key 206) and the new one sets none,
			// key 206 becomes 240 rather than zero.
			if (oldProp.getPropertyIfSet(206) != null
					&& paragraphProperties.getPropertyIfSet(206) == null) {
				paragraphProperties.putProperty(206, IntProperty.of(240));
			}
			if (oldProp.getPropertyIfSet(208) != null
					&& paragraphProperties.getPropertyIfSet(208) == null) {
				paragraphProperties.putProperty(208, IntProperty.ZERO);
			}
			// The numbering id falls back to -1 rather than zero.
			if (oldProp.getPropertyIfSet(209) != null
					&& paragraphProperties.getPropertyIfSet(209) == null) {
				paragraphProperties.putProperty(209, IntProperty.of(-1));
			}

			// Both colour keys, 211 from setColor and 212 from setThemeColor, fall back to the
			// same fixed ColorProperty.
			if (oldProp.getPropertyIfSet(211) != null
					&& paragraphProperties.getPropertyIfSet(211) == null) {
				paragraphProperties.putProperty(211,
						new ColorProperty(-16777216));
			}
			if (oldProp.getPropertyIfSet(212) != null
					&& paragraphProperties.getPropertyIfSet(212) == null) {
				paragraphProperties.putProperty(212,
						new ColorProperty(-16777216));
			}
			if (oldProp.getPropertyIfSet(213) != null
					&& paragraphProperties.getPropertyIfSet(213) == null) {
				paragraphProperties.putProperty(213, IntProperty.ZERO);
			}
			// Key 220 is the bidi flag written by BidiHandler; it falls back to FALSE.
			if (oldProp.getPropertyIfSet(220) != null
					&& paragraphProperties.getPropertyIfSet(220) == null) {
				paragraphProperties.putProperty(220, BooleanProperty.FALSE);
			}
		}
	}

	/**
	 * A new ParagraphProperties for each element means no value written for an earlier pPr carries
	 * over; the run and section slots are cleared as well.
	 */
	@Override
	public void startElement(String name, Attributes atts, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(name, atts, reader);
		paragraphProperties = new ParagraphProperties();
		spanProperties = null;
		sectionProperties = null;
	}

	/**
	 * Builds the child dispatch table. The handlers capture this instance and the current context;
	 * pBdr and shd also receive the context's package. Only numPr can be routed to an outside
	 * listener, and every other child reports back to this handler.
	 */
	protected void initHandlers(NumPrHandler.NumPrListener numPrListener) {
		tags = new TagDescriptor[] {
				new NamedElement("pStyle", new NumberHandler("pStyle",
						new StyleIdHandler(this))),
				new NamedElement("keepNext", new ParagraphHandler("keepNext",
						new KeepNextHandler(this))),
				new NamedElement("keepLines", new ParagraphHandler("keepLines",
						new KeepLinesHandler(this))),
				new NamedElement("pageBreakBefore", new ParagraphHandler(
						"pageBreakBefore", new PageBreakBeforeHandler(this))),
				new NamedElement("numPr", new NumPrHandler(numPrListener)),
				new NamedElement("pBdr", new ParagraphBorderHandler(this, document.get().getPackage())),
				new NamedElement("shd", new ShadingHandler(this, document.get().getPackage())),
				new NamedElement("tabs", new TabsHandler(this)),
				new NamedElement("bidi", new ParagraphHandler("bidi",
						new BidiHandler(this))),
				new NamedElement("spacing", new SpacingHandler(this)),
				new NamedElement("ind", new IndentHandler(this)),
				new NamedElement("jc", new JcHandler(this)),
				new NamedElement("rPr", new RunProperties(this, document.get())),
				new NamedElement("sectPr", new SectionPropertiesHandler(document.get(),
						this)),
				new NamedElement("pPrChange", new PPrChangeHandler(document.get(), this)) };
	}

	/**
	 * Resolves the style name through getFillId and stores the result under key 0. A name that
	 * resolves to -1 falls back to the id found for Normal, so "Heading1" missing from the styles
	 * gives Normal's id; if Normal is also missing, -1 is stored.
	 */
	static class StyleIdHandler extends WeakHolder<ParagraphPropertiesHandler>
			implements NumberHandler.NumberCallback {
		public StyleIdHandler(ParagraphPropertiesHandler handler) {
			super(handler);
		}

		@Override
		public void accept(StringAttribute arg) throws OOXMLException {
			// An attribute whose flag is set is rejected with OOXMLException before any lookup.
			if (arg.getFlag())
				throw new OOXMLException();
			int styleId = ref.get().document.get().getFillId(arg.getText());
			if (styleId == -1) {
				/** Use normal properties */
				styleId = ref.get().document.get().getFillId("Normal");
			}
			ref.get().paragraphProperties.putProperty(0,
					IntProperty.of(styleId));
		}
	}

	/**
	 * Each of these four small callbacks writes the boolean that its ParagraphHandler parsed into
	 * one key of the owner's current paragraphProperties; keepNext goes to key 222.
	 */
	static class KeepNextHandler extends WeakHolder<ParagraphPropertiesHandler>
			implements ParagraphHandler.ElementCallback {
		public KeepNextHandler(ParagraphPropertiesHandler handler) {
			super(handler);
		}

		@Override
		public void accept(BooleanAttribute arg) throws OOXMLException {
			ref.get().paragraphProperties.putProperty(222,
					BooleanProperty.valueOf(arg.getValue()));
		}
	}

	/**
	 * keepLines goes to key 223.
	 */
	static class KeepLinesHandler extends WeakHolder<ParagraphPropertiesHandler>
			implements ParagraphHandler.ElementCallback {
		public KeepLinesHandler(ParagraphPropertiesHandler handler) {
			super(handler);
		}

		@Override
		public void accept(BooleanAttribute arg) throws OOXMLException {
			ref.get().paragraphProperties.putProperty(223,
					BooleanProperty.valueOf(arg.getValue()));
		}
	}

	/**
	 * pageBreakBefore goes to key 224.
	 */
	static class PageBreakBeforeHandler extends
			WeakHolder<ParagraphPropertiesHandler> implements
			ParagraphHandler.ElementCallback {
		public PageBreakBeforeHandler(ParagraphPropertiesHandler handler) {
			super(handler);
		}

		@Override
		public void accept(BooleanAttribute arg) throws OOXMLException {
			ref.get().paragraphProperties.putProperty(224,
					BooleanProperty.valueOf(arg.getValue()));
		}
	}

	/**
	 * bidi goes to key 220, the only one of these four keys that applyInheritedProperties
	 * back-fills.
	 */
	static class BidiHandler extends WeakHolder<ParagraphPropertiesHandler>
			implements ParagraphHandler.ElementCallback {
		public BidiHandler(ParagraphPropertiesHandler handler) {
			super(handler);
		}

		@Override
		public void accept(BooleanAttribute arg) throws OOXMLException {
			ref.get().paragraphProperties.putProperty(220,
					BooleanProperty.valueOf(arg.getValue()));
		}
	}
}
