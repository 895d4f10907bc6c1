/*
 * Collects the formatting of one text run from an <rPr> element into a SpanProperties object and
 * hands that object to a callback when the element closes. startElement creates a fresh
 * SpanProperties. Each child element is then routed through the tag table built in the constructor
 * to a small nested handler or to one of the sink methods this class implements, and each of these
 * writes one numbered property. endElement then fills in initial values that a recorded revision's
 * default container calls for, and passes the finished set to the listener. The listener and the
 * parse context are held only through weak references, so this handler does not keep either of
 * them alive.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.OOXML.values.StringAttribute;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.shared.handlers.ColorElement;
import com.lanrobex.office.wio.convert.docx.shared.handlers.HighlightHandler;
import com.lanrobex.office.wio.convert.docx.shared.handlers.HighlightHandler.HighlightSink;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler;
import com.lanrobex.office.wio.convert.docx.conditional.TableHandler;
import com.lanrobex.office.wio.convert.docx.conditional.TableHandler.TableCallback;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.elements.BorderHandler.BorderCallback;
import com.lanrobex.office.wio.convert.docx.elements.DeleteEndHandler.DeleteEndCallback;
import com.lanrobex.office.wio.convert.docx.elements.InsHandler.InsListener;
import com.lanrobex.office.wio.convert.docx.elements.RFontsHandler.FontNameSink;
import com.lanrobex.office.wio.convert.docx.elements.RevisionHandler.RevisionSink;
import com.lanrobex.office.wio.convert.docx.elements.ShadingHandler.ShadingListener;
import com.lanrobex.office.wio.convert.docx.elements.UnderlineElement.UnderlineListener;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.ThemeFontProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class RunProperties extends TagSequenceHandler implements
		FontNameSink, RevisionSink, ShadingListener, UnderlineListener,
		InsListener, BorderCallback, DeleteEndCallback, HighlightSink {

	/**
	 * Rebuilt in startElement for every <rPr>; every child handler and sink method writes into it,
	 * so none of them may run before startElement.
	 */
	protected SpanProperties spanProperties;

	/**
	 * Set only by commitRevisions while a <rPrChange> child is read, and cleared in endElement so
	 * a later element does not reuse it.
	 */
	protected RevisionsProperties revisions;

	/**
	 * Receives the finished property set once per <rPr>, from endElement.
	 */
	public interface RunPropertiesCallback {
		void apply(SpanProperties properties) throws OOXMLException;
	}

	protected WeakReference<RunPropertiesCallback> listenerRef;

	protected WeakReference<DocxParseContext> contextRef;

	/**
	 * A null listener means endElement delivers nothing. A null context leaves contextRef unset,
	 * so StyleHandler skips the style lookup.
	 */
	public RunProperties(RunPropertiesCallback listener,
			DocxParseContext context) {
		super("rPr");
		if (listener != null) {
			this.listenerRef = new WeakReference<RunProperties.RunPropertiesCallback>(
					listener);
		}
		if (context != null) {
			this.contextRef = new WeakReference<DocxParseContext>(context);
		}
		// Child elements of <rPr> and the handlers that read them.
		tags = new TagDescriptor[] { new NamedElement("del",
				new DeleteEndHandler(this)),
				new NamedElement("ins",
						new InsHandler(this)),
				new NamedElement("rStyle",
						new NumberHandler("rStyle", new StyleHandler(this))),
				new NamedElement("rFonts", new RFontsHandler(this)),
				new NamedElement("b",
						new ParagraphHandler("b", new BoldHandler(this))),
				new NamedElement("i",
						new ParagraphHandler("i", new ItalicHandler(this))),
				new NamedElement("caps",
						new ParagraphHandler("caps", new CapsHandler(this))),
				new NamedElement("smallCaps",
						new ParagraphHandler("smallCaps",
								new SmallCapsHandler(this))),
				new NamedElement("strike",
						new ParagraphHandler("strike", new StrikeHandler(this))),
				new NamedElement("dstrike",
						new ParagraphHandler("dstrike", new DoubleStrikeHandler(
								this))),
				new NamedElement("outline",
						new ParagraphHandler("outline", new OutlineHandler(this))),
				new NamedElement("shadow",
						new ParagraphHandler("shadow", new ShadowHandler(this))),
				new NamedElement("emboss",
						new ParagraphHandler("emboss", new EmbossHandler(this))),
				new NamedElement("imprint",
						new ParagraphHandler("imprint", new ImprintHandler(this))),
				new NamedElement("vanish",
						new ParagraphHandler("vanish", new VanishHandler(this))),
				new NamedElement("color",
						new com.lanrobex.office.wio.convert.docx.elements.ColorHandler("color", new ColorHandler(this), context.getPackage())),
				new NamedElement("spacing",
						new TableHandler("spacing", new SpacingHandler(this))),
				new NamedElement("w",
						new TableHandler("w", new WidthHandler(this))),
				new NamedElement("position",
						new TableHandler("position", new PositionHandler(this))),
				new NamedElement("sz",
						new TableHandler("sz", new FontSizeHandler(this))),
				new NamedElement("highlight",
						new HighlightHandler("highlight", this)),
				new NamedElement("u",
						new UnderlineElement(this, context.getPackage())),
				new NamedElement("bdr",
						new BorderHandler(this, context.getPackage())),
				new NamedElement("shd",
						new ShadingHandler(this, context.getPackage())),
				new NamedElement("vertAlign",
						new NumberHandler("vertAlign",
								new VertAlignHandler(this))),
				new NamedElement("rtl",
						new ParagraphHandler("rtl", new RtlHandler(this))),
				new NamedElement("rPrChange",
						new RevisionHandler(context, this)),
		};
	}

	/**
	 * Maps a font name to the id the context reports for it and stores it under propertyId. An
	 * unknown name (-1) is stored as 0, so the property is always set to a non-negative id.
	 */
	private void putStyleIndex(String colorName, int propertyId) {
		int id = contextRef.get().getColorId(colorName);
		if (id == -1) {
			id = 0;
		}
		spanProperties.putProperty(propertyId, IntProperty.of(id));
	}

	/**
	 * Resolves a theme font slot name to a concrete font through the context's theme package, then
	 * stores both the font id and the slot index from themeFontIndex. When the package is null,
	 * nothing is written and the property stays unset.
	 */
	private void putThemeFont(String themeName, int propertyId) {
		Theme2 themePackage = contextRef.get()
				.getPackage();
		if (themePackage != null) {
			String fontName = themePackage
					.getThemeFont(themeName);
			// As in putStyleIndex, a font that is not found (-1) becomes id 0.
			int id = contextRef.get().getColorId(fontName);
			if (id == -1) {
				id = 0;
			}
			int index = themeFontIndex(themeName);
			spanProperties.putProperty(propertyId, new ThemeFontProperty(id,
					index));

		}
	}

	// Properties that the revision's default container sets but this run does
	// not are set to their initial values.
	private void applyDefaults() {
		// Entry 1805 of the committed revision holds the default container. When it is missing
		// there is nothing to reset.
		ContainerProperty rPrDefault = (ContainerProperty) revisions
				.getPropertyIfSet(1805);
		if (rPrDefault != null) {
			ElementProperties propertiesDefaults = rPrDefault.getProperties();

			// Each pair below resets a property only when the defaults mention it and this run
			// left it unset, so values this run read itself are never overwritten. For example, if
			// the defaults carry 105, which BoldHandler writes, and this run had no <b>, then 105
			// becomes FALSE.
			if (propertiesDefaults.getPropertyIfSet(104) != null
					&& spanProperties.getPropertyIfSet(104) == null) {
				spanProperties.putProperty(104, BooleanProperty.FALSE);
			}
			if (propertiesDefaults.getPropertyIfSet(105) != null
					&& spanProperties.getPropertyIfSet(105) == null) {
				spanProperties.putProperty(105, BooleanProperty.FALSE);
			}
			if (propertiesDefaults.getPropertyIfSet(106) != null
					&& spanProperties.getPropertyIfSet(106) == null) {
				// 106 is the underline style from setUnderlineStyle; reset to 0.
				spanProperties.putProperty(106, IntProperty.of(0));
			}
			if (propertiesDefaults.getPropertyIfSet(113) != null
					&& spanProperties.getPropertyIfSet(113) == null) {
				// 113, the underline color, and 108, the text color, are reset to the all-ones
				// color value.
				spanProperties.putProperty(113, new ColorProperty(
						0xffffffff));
			}
			if (propertiesDefaults.getPropertyIfSet(107) != null
					&& spanProperties.getPropertyIfSet(107) == null) {
				// 107 is the font size written by FontSizeHandler; its initial value is 21.
				spanProperties.putProperty(107, IntProperty.of(21));
			}
			if (propertiesDefaults.getPropertyIfSet(108) != null
					&& spanProperties.getPropertyIfSet(108) == null) {
				spanProperties.putProperty(108, new ColorProperty(
						0xffffffff));
			}
			if (propertiesDefaults.getPropertyIfSet(112) != null
					&& spanProperties.getPropertyIfSet(112) == null) {
				// 112 is the vertical alignment code from VertAlignHandler, where 0 is neither
				// subscript nor superscript.
				spanProperties.putProperty(112, IntProperty.of(0));
			}
			if (propertiesDefaults.getPropertyIfSet(114) != null
					&& spanProperties.getPropertyIfSet(114) == null) {
				// 114 is the shared strike code, where 0 means no strike.
				spanProperties.putProperty(114, IntProperty.of(0));
			}
			if (propertiesDefaults.getPropertyIfSet(116) != null
					&& spanProperties.getPropertyIfSet(116) == null) {
				spanProperties.putProperty(116, BooleanProperty.FALSE);
			}
			if (propertiesDefaults.getPropertyIfSet(117) != null
					&& spanProperties.getPropertyIfSet(117) == null) {
				spanProperties.putProperty(117, IntProperty.of(0));
			}
			if (propertiesDefaults.getPropertyIfSet(119) != null
					&& spanProperties.getPropertyIfSet(119) == null) {
				spanProperties.putProperty(119, HighlightProperty.NONE);
			}
			if (propertiesDefaults.getPropertyIfSet(123) != null
					&& spanProperties.getPropertyIfSet(123) == null) {
				spanProperties.putProperty(123,
						BooleanProperty.FALSE);
			}
			if (propertiesDefaults
					.getPropertyIfSet(129) != null
					&& spanProperties
							.getPropertyIfSet(129) == null) {
				// 129 is the width from WidthHandler, which starts at 100.
				spanProperties.putProperty(
						129, IntProperty.of(100));
			}
			if (propertiesDefaults.getPropertyIfSet(130) != null
					&& spanProperties
							.getPropertyIfSet(130) == null) {
				// 130 is the position offset from PositionHandler, which starts at 0.
				spanProperties.putProperty(
						130, IntProperty.of(0));
			}
		}
	}

	@Override
	public void endElement(OOXMLSaxReader reader) throws OOXMLException {
		// Defaults are applied here rather than in commitRevisions because only at the end of the
		// element is it known which properties the run set itself.
		if (revisions != null) {
			applyDefaults();
			revisions = null;
		}
		// The listener is called when the element is ended.
		if (listenerRef != null) {
			// The listener is handed the same object that was just filled, not a copy.
			listenerRef.get().apply(
					spanProperties);
		}
	}

	@Override
	public void setAsciiTheme(String themeFontName) {
		if (themeFontName != null) {
			// Ascii and hAnsi, cs and eastAsia each share one property id between the plain font
			// setter and the theme setter, so whichever of the two is called later wins.
			putThemeFont(themeFontName, 100);
		}
	}

	@Override
	public void setCs(String fontName) {
		if (fontName != null) {
			putStyleIndex(fontName, 101);
		}
	}

	@Override
	public void setCsTheme(String themeFontName) {
		if (themeFontName != null) {
			putThemeFont(themeFontName, 101);
		}
	}

	@Override
	public void setEastAsia(String fontName) {
		if (fontName != null) {
			putStyleIndex(fontName, 102);
		}
	}

	@Override
	public void setEastAsiaTheme(String themeFontName) {
		if (themeFontName != null) {
			putThemeFont(themeFontName, 102);
		}
	}

	@Override
	public void setAscii(String fontName) {
		if (fontName != null) {
			putStyleIndex(fontName, 100);
		}
	}

	@Override
	public void setHAnsi(String fontName) {
		if (fontName != null) {
			putStyleIndex(fontName, 103);
		}
	}

	@Override
	public void setHAnsiTheme(String themeFontName) {
		if (themeFontName != null) {
			putThemeFont(themeFontName, 103);
		}
	}

	@Override
	public void startElement(String uri, Attributes attrs, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(uri, attrs, reader);

		// Created after the superclass call, so every child element is read only after this point.
		spanProperties = new SpanProperties();
	}

	/**
	 * Turns a theme font slot name into a fixed index. Major slots map to 0 to 3 and minor slots
	 * to 4 to 7: "majorEastAsia" gives 0, "majorBidi" 1, "majorAscii" 2, "majorHAnsi" 3,
	 * "minorEastAsia" 4, "minorBidi" 5, "minorAscii" 6 and "minorHAnsi" 7. Any other name, with or
	 * without those prefixes, keeps the starting value 2. A null name throws a
	 * NullPointerException.
	 */
	public int themeFontIndex(String fontName) {
		int val = 2;

		// Since 2 is the starting value, "majorAscii" needs no assignment of its own.
		if (fontName.startsWith("major")) {

			if (fontName.compareTo("majorAscii") == 0) {
				// nothing
			}

			if (fontName.compareTo("majorHAnsi") == 0) {
				val = 3;
			}

			if (fontName.compareTo("majorBidi") == 0) {
				val = 1;
			}

			if (fontName.compareTo("majorEastAsia") == 0) {
				val = 0;
			}

		}

		else if (fontName.startsWith("minor")) {

			if (fontName.compareTo("minorAscii") == 0) {
				val = 6;
			}

			if (fontName.compareTo("minorHAnsi") == 0) {
				val = 7;
			}

			if (fontName.compareTo("minorBidi") == 0) {
				val = 5;
			}

			if (fontName.compareTo("minorEastAsia") == 0) {
				val = 4;
			}

		}
		return val;
	}

	@Override
	public void addBorder(String type, BorderProperty borderProperty) {
		// The type argument is not stored, so each border read replaces the previous one under
		// 120.
		spanProperties.putProperty(120, borderProperty);
	}

	@Override
	public void onDelete() {
		// 131 marks the run as deleted and 132, set in onInsert, marks it as inserted. Both are
		// only ever set to TRUE here, never cleared.
		spanProperties.putProperty(131, BooleanProperty.TRUE);

	}

	@Override
	public void setColor(ColorProperty color) {
		spanProperties.putProperty(110, color);
	}

	@Override
	public void setThemeColor(ColorProperty theme) {
		// 109 keeps the theme color and 110 the plain color, so a shading element can provide both
		// without one overwriting the other.
		spanProperties.putProperty(109, theme);
	}

	@Override
	public void setPattern(IntProperty pattern) {
		spanProperties.putProperty(111, pattern);
	}

	@Override
	public void setUnderlineStyle(IntProperty underlineStyle) {
		spanProperties.putProperty(106, underlineStyle);
	}

	@Override
	public void setUnderlineColor(ColorProperty underlineColor) {
		spanProperties.putProperty(113, underlineColor);
	}

	@Override
	public void applyHighlight(HighlightProperty value) {
		spanProperties.putProperty(119, value);
	}

	@Override
	public void onInsert() {
		spanProperties.putProperty(132, BooleanProperty.TRUE);
	}

	@Override
	public void setDate(StringProperty dateProp) {
		// The revision's date and author go under 197 and 198 of the run itself, next to the
		// container that commitRevisions stores under 138.
		spanProperties.putProperty(197, dateProp);
	}

	@Override
	public void setAuthor(StringProperty authorProp) {
		spanProperties.putProperty(198, authorProp);
	}

	@Override
	public void commitRevisions(RevisionsProperties revisions) {
		// The reference is kept so that endElement can read its default container; the same object
		// is also wrapped and stored under 138.
		this.revisions = revisions;
		// Add a property to hold the revision subproperty.
		ContainerProperty property = new ContainerProperty(revisions);
		spanProperties.putProperty(138,
				property);
	}

	/**
	 * generated from w:rtl.
	 */
	static class RtlHandler extends WeakHolder<RunProperties> implements
			ParagraphHandler.ElementCallback {

		public RtlHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute value) throws OOXMLException {
			// The element's boolean value is stored under 123 as is, so an explicit off value is
			// kept as FALSE rather than left unset.
			BooleanProperty value2 = BooleanProperty.valueOf(value.getValue());
			ref.get().spanProperties.putProperty(123, value2);
		}

	}

	/**
	 * Generated from w:b.
	 */
	static class BoldHandler extends WeakHolder<RunProperties> implements
			ParagraphHandler.ElementCallback {

		public BoldHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute value) throws OOXMLException {
			BooleanProperty value2 = BooleanProperty.valueOf(value.getValue());
			// Bold is stored under 105; italic in ItalicHandler uses 104.
			ref.get().spanProperties.putProperty(105, value2);
		}

	}

	/**
	 * generated from w:caps.
	 */
	static class CapsHandler extends WeakHolder<RunProperties> implements
			ParagraphHandler.ElementCallback {

		public CapsHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute value) throws OOXMLException {
			// Caps is stored under 128 and small caps under 127, so both can be on at once.
			ref.get().spanProperties.putProperty(128, BooleanProperty.valueOf(value.getValue()));
		}

	}

	/**
	 * generated from w:w .
	 */
	static class WidthHandler extends WeakHolder<RunProperties> implements
			TableHandler.TableCallback {

		public WidthHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(IntegerAttribute i) throws OOXMLException {
			// The width percentage from <w> is stored unchanged under 129, the same id that
			// applyDefaults resets to 100.
			ref.get().spanProperties.putProperty(
					129,
					IntProperty.of(i.getValue()));
		}

	}

	/**
	 * generated from w:color .
	 */
	static class ColorHandler extends WeakHolder<RunProperties> implements
			com.lanrobex.office.wio.convert.docx.elements.ColorHandler.ColorCallback {

		public ColorHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void onColor(ColorElement returnColor) throws OOXMLException {

			// The flag selects the automatic color, which replaces whatever color the element
			// carries; otherwise the element's own color is stored under 108.
			if (!returnColor.getFlag()) {
				ref.get().spanProperties.putProperty(108, returnColor.getColor());
			} else {
				ref.get().spanProperties.putProperty(108,
						ColorProperty.AUTO);
			}

		}

	}

	/**
	 * generated from  w:dstrike .
	 */
	static class DoubleStrikeHandler extends WeakHolder<RunProperties>
			implements ParagraphHandler.ElementCallback {

		public DoubleStrikeHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute i) throws OOXMLException {
			// Double strike (2) and strike (1) share property 114, so whichever is on and comes
			// later in the element wins. Off gives no strike, but leaves a strike read before it.
			if (i.getValue() || ref.get().spanProperties.getInt(114, 0) != 1) {
				// Trace: <strike/> sets 114 to 1; a later <dstrike w:val="false"/> sees 1 and
				// keeps it. With no strike read before it, the same off value writes 0.
				ref.get().spanProperties.putProperty(114, IntProperty.of(i.getValue() ? 2 : 0));
			}
		}

	}

	static class EmbossHandler extends WeakHolder<RunProperties> implements
			ParagraphHandler.ElementCallback {


		public EmbossHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute i) throws OOXMLException {
			// Emboss (2), imprint (3), outline (4) and shadow (1 or 5) all share property 115, so
			// the last of them that is on wins, apart from shadow combining with outline. One that
			// is off leaves 115 as it is.
			if (i.getValue()) {
				// Emboss writes 2 only when on, overwriting any of imprint, outline or shadow read
				// earlier.
				ref.get().spanProperties.putProperty(115,
						IntProperty.of(2));
			}
		}

	}

	static class ImprintHandler extends WeakHolder<RunProperties> implements
			ParagraphHandler.ElementCallback {

		public ImprintHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute i) throws OOXMLException {
			if (i.getValue()) {
				// Imprint writes 3 only when on, under the same last-one-wins rule as emboss.
				ref.get().spanProperties.putProperty(115,
						IntProperty.of(3));
			}
		}

	}

	/**
	 * Generated from  w:i.
	 */
	static class ItalicHandler extends WeakHolder<RunProperties> implements
			ParagraphHandler.ElementCallback {

		public ItalicHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute value) throws OOXMLException {
			// The value is stored even when false, so an explicit off under 104 keeps
			// applyDefaults from touching it.
			ref.get().spanProperties.putProperty(104, BooleanProperty.valueOf(value.getValue()));
		}

	}

	/**
	 * Generated from w:outline.
	 */
	static class OutlineHandler extends WeakHolder<RunProperties> implements
			ParagraphHandler.ElementCallback {

		public OutlineHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute i) throws OOXMLException {
			if (i.getValue()) {
				// Outline writes 4. If shadow was read before it, that 1 is overwritten, so the
				// combined value 5 only arises when outline comes first.
				ref.get().spanProperties.putProperty(115,
						IntProperty.of(4));
			}
		}

	}

	static class ShadowHandler extends WeakHolder<RunProperties> implements
			ParagraphHandler.ElementCallback {

		public ShadowHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute i) throws OOXMLException {
			// The current value of 115 decides the code. After outline (4), shadow on gives 5.
			// Otherwise shadow on gives 1, replacing emboss or imprint. Shadow off changes
			// nothing.
			IntProperty p = (IntProperty) ref.get().spanProperties
					.getPropertyIfSet(115);
			if (p != null && p.getValue() == 4) {
				if (i.getValue()) {
					ref.get().spanProperties.putProperty(
							115, IntProperty.of(5));
				}
			} else {
				if (i.getValue()) {
					ref.get().spanProperties.putProperty(
							115, IntProperty.of(1));
				}
			}
		}

	}

	/**
	 * Generated from w:sz.
	 */
	static class FontSizeHandler extends WeakHolder<RunProperties> implements TableCallback {

		public FontSizeHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(IntegerAttribute i) throws OOXMLException {
			// The integer from <sz> is stored unchanged under 107, the id applyDefaults resets to
			// 21.
			ref.get().spanProperties.putProperty(107,
					IntProperty.of(i.getValue()));
		}

	}

	/**
	 * Generated from w:smallCaps .
	 */
	static class SmallCapsHandler extends WeakHolder<RunProperties> implements
			ParagraphHandler.ElementCallback {

		public SmallCapsHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute value) throws OOXMLException {
			ref.get().spanProperties.putProperty(127,
					BooleanProperty.valueOf(value.getValue()));
		}

	}

	/**
	 * Generated from w:spacing .
	 */
	static class SpacingHandler extends WeakHolder<RunProperties> implements TableCallback {

		public SpacingHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(IntegerAttribute i) throws OOXMLException {
			// The spacing value is stored unchanged under 117, which applyDefaults resets to 0.
			ref.get().spanProperties.putProperty(
					117, IntProperty.of(i.getValue()));
		}

	}

	/**
	 * Generated from w:strike .
	 */
	static class StrikeHandler extends WeakHolder<RunProperties> implements
			ParagraphHandler.ElementCallback {

		public StrikeHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute i) throws OOXMLException {
			// Off gives no strike, but leaves a double strike read before it.
			if (i.getValue() || ref.get().spanProperties.getInt(114, 0) != 2) {
				// Mirror of DoubleStrikeHandler: strike on writes 1 over any earlier double
				// strike, and off writes 0 unless a double strike (2) was already read.
				ref.get().spanProperties.putProperty(114, IntProperty.of(i.getValue() ? 1 : 0));
			}
		}

	}

	/**
	 * Generated from w:rStyle.<br/>
	 * Save the style Id into spans property.
	 */
	static class StyleHandler extends WeakHolder<RunProperties> implements
			NumberHandler.NumberCallback {

		public StyleHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(StringAttribute style) throws OOXMLException {
			// A set flag on the attribute aborts parsing of the element with an exception instead
			// of storing a style.
			if (style.getFlag()) {
				throw new OOXMLException();
			}
			if (ref.get().contextRef != null) {
				// The style name is looked up through the context's getFillId. An unknown name
				// (-1) falls back to the id of "DefaultParagraphFont". If that name is unknown
				// too, -1 itself is stored under 0.
				int id = ref.get().contextRef.get().getFillId(style.getText());
				if (id == -1) {
					id = ref.get().contextRef.get().getFillId(
							"DefaultParagraphFont");
				}
				ref.get().spanProperties.putProperty(0,
						IntProperty.of(id));
			}
		}

	}

	/**
	 * Generated from w:position .
	 */
	static class PositionHandler extends WeakHolder<RunProperties> implements TableCallback {

		public PositionHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(IntegerAttribute i) throws OOXMLException {
			ref.get().spanProperties.putProperty(
					130, IntProperty.of(i.getValue()));
		}

	}

	/**
	 * Generated from w:vanish.
	 */
	static class VanishHandler extends WeakHolder<RunProperties> implements
			ParagraphHandler.ElementCallback {

		public VanishHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(BooleanAttribute value) throws OOXMLException {
			// Hidden text is stored under 116 as given, so an explicit false is kept.
			ref.get().spanProperties.putProperty(116,
					BooleanProperty.valueOf(value.getValue()));
		}

	}

	/**
	 * Generated from w:vertAlign
	 */
	static class VertAlignHandler extends WeakHolder<RunProperties> implements
			NumberHandler.NumberCallback {

		public VertAlignHandler(RunProperties weakRef) {
			super(weakRef);
		}

		@Override
		public void accept(StringAttribute i) throws OOXMLException {
			// As in StyleHandler, a set flag aborts with an exception before any value is written.
			if (i.getFlag()) {
				throw new OOXMLException();
			}
			int I = 0;
			String s = i.getText();

			// "subscript" gives 2 and "superscript" gives 1. Any other text, such as "baseline",
			// keeps 0, so property 112 is always written once the flag check passes.
			if (s.compareTo("subscript") == 0) {
				I = 2;
			}
			if (s.compareTo("superscript") == 0) {
				I = 1;
			}

			ref.get().spanProperties.putProperty(112,
					IntProperty.of(I));
		}

	}
}
