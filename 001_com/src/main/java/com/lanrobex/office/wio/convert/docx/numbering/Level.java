/*
 * Parses one lvl element into an LvlProperties. startElement reads the ilvl attribute as the level
 * index and creates a fresh LvlProperties. Child handlers then write into that object, either
 * through the small callback classes below or through the listener methods this class implements
 * for justification, number format, paragraph properties and run properties. When the element
 * ends, the properties and the index go to the parent LevelListener, which here is an
 * AbstractNumbering or a LevelOverride. Every child callback writes into levelProps, so it depends
 * on startElement having run for the current element.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.OOXML.values.StringAttribute;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler;
import com.lanrobex.office.wio.convert.docx.conditional.TableHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.elements.JcHandler;
import com.lanrobex.office.wio.convert.docx.elements.NumFmtHandler;
import com.lanrobex.office.wio.convert.docx.elements.ParagraphPropertiesHandler;
import com.lanrobex.office.wio.convert.docx.elements.RunProperties;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class Level extends TagSequenceHandler implements JcHandler.JcListener,
		NumFmtHandler.NumFmtListener, ParagraphPropertiesHandler.ParagraphSink,
		RunProperties.RunPropertiesCallback {

	/**
	 * Receives each completed level; the index has already been checked by startElement to lie
	 * between 0 and 8.
	 */
	public interface LevelListener {

		void setLevel(LvlProperties props, int index);

	}

	/**
	 * Holds the level being parsed. It is replaced on every start tag, so an object already handed
	 * to a listener is not touched by later levels.
	 */
	protected LvlProperties levelProps;
	protected WeakReference<DocxParseContext> docRef;
	/**
	 * The parent told about each finished level; it stays null if the constructor gets a null
	 * parent, and then endElement reports nothing.
	 */
	protected WeakReference<LevelListener> abstractNumRef;
	protected int levelIndex;

	public Level(LevelListener parent, DocxParseContext context) {
		super("lvl");

		if (context != null) {
			docRef = new WeakReference<DocxParseContext>(context);
		}

		if (parent != null) {
			abstractNumRef = new WeakReference<LevelListener>(parent);
		}

		// Child tags and their parsers; lvlPicBulletId and legacy get a null handler. The numFmt,
		// lvlJc, pPr and rPr parsers report back through this object's listener methods rather
		// than through separate callback classes.
		tags = new TagDescriptor[] {
				new NamedElement("start", new TableHandler("start",
						new StartHandler(this))),
				new NamedElement("numFmt", new NumFmtHandler("numFmt", this)),
				new NamedElement("lvlRestart", new TableHandler("lvlRestart",
						new LvlRestartHandler(this))),
				new NamedElement("pStyle", new NumberHandler("pStyle",
						new ParagraphStyleHandler(this))),
				new NamedElement("isLgl", new ParagraphHandler("isLgl",
						new LegalHandler(this))),
				new NamedElement("suff", new NumberHandler("suff",
						new SuffixHandler(this))),
				new NamedElement("lvlText", new NumberHandler("lvlText",
						new LvlTextHandler(this))),
				new NamedElement("lvlPicBulletId", null),
				new NamedElement("legacy", null),
				new NamedElement("lvlJc", new JcHandler(this)),
				new NamedElement("pPr", new ParagraphPropertiesHandler(this,
						context)),
				new NamedElement("rPr", new RunProperties(this, context)) };
	}

	/**
	 * Wraps the paragraph properties from the pPr child and stores them under key 909; the span
	 * and section arguments are not used.
	 */
	@Override
	public void apply(ParagraphProperties pProps, SpanProperties sProps,
			SectionProperties sectProps) throws OOXMLException {
		levelProps.putProperty(909,
				new ContainerProperty(pProps));
	}

	/**
	 * Wraps the run properties from the rPr child and stores them under key 910.
	 */
	@Override
	public void apply(SpanProperties props) throws OOXMLException {
		levelProps.putProperty(910,
				new ContainerProperty(props));
	}

	/**
	 * Stores the numFmt result unchanged under key 902.
	 */
	@Override
	public void setFormat(IntProperty format) {
		levelProps.putProperty(902, format);
	}

	/**
	 * Stores the lvlJc result unchanged under key 908.
	 */
	@Override
	public void setAlignment(IntProperty alignment) {
		levelProps.putProperty(908, alignment);
	}

	/**
	 * Passes levelProps and levelIndex, both set by startElement for this same element, to the
	 * parent.
	 */
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		if (abstractNumRef != null) {
			abstractNumRef.get().setLevel(levelProps, levelIndex);
		}
	}

	@Override
	public void startElement(String name, Attributes attrs, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(name, attrs, reader);

		String str = getAttribute(attrs, "ilvl", reader);
		int theVal;

		// ilvl is required; without it the element is rejected.
		if (str == null) {
			throw new OOXMLException();
		}

		/*
		 * The level index is read from the first character as a digit,
		 * taking its offset from '0'.
		 */
		theVal = str.charAt(0) - 48;

		// Example: ilvl="2" gives '2' - 48 = 2. Characters below '0' give a negative value and
		// characters from '9' up give 9 or more; both are rejected, which leaves 0 to 8.
		if (theVal < 0 || theVal >= 9) {
			throw new OOXMLException();
		}

		// Created only after the index passes the check, so each accepted lvl element starts from
		// empty properties.
		levelProps = new LvlProperties();
		levelIndex = theVal;
	}

	/**
	 * Stores the lvlText value unchanged as a string under key 907.
	 */
	static class LvlTextHandler extends WeakHolder<Level> implements
			NumberHandler.NumberCallback {
		public LvlTextHandler(Level holder) {
			super(holder);
		}

		@Override
		public void accept(StringAttribute attr) throws OOXMLException {
			ref.get().levelProps.putProperty(907,
					new StringProperty(attr.getText()));
		}
	}

	/**
	 * Stores the start value under key 900, clamped: anything outside 0 to 65535 becomes 0. For
	 * example, start="5" stores 5, while start="-1" or start="70000" stores 0.
	 */
	static class StartHandler extends WeakHolder<Level> implements
			TableHandler.TableCallback {
		public StartHandler(Level holder) {
			super(holder);
		}

		@Override
		public void accept(IntegerAttribute attr) throws OOXMLException {
			int val = attr.getValue().intValue();

			if (val < 0 || val > 65535) {
				val = 0;
			}

			ref.get().levelProps.putProperty(900,
					IntProperty.of(val));
		}
	}

	/**
	 * Stores the lvlRestart integer under key 903 with no range check.
	 */
	static class LvlRestartHandler extends WeakHolder<Level> implements
			TableHandler.TableCallback {
		public LvlRestartHandler(Level holder) {
			super(holder);
		}

		@Override
		public void accept(IntegerAttribute attr) throws OOXMLException {
			ref.get().levelProps.putProperty(903,
					IntProperty.of(attr.getValue().intValue()));
		}
	}

	/**
	 * Resolves the pStyle value through the context's getFillId and stores the id under key 904; a
	 * result of -1 stores nothing.
	 */
	static class ParagraphStyleHandler extends WeakHolder<Level> implements
			NumberHandler.NumberCallback {
		public ParagraphStyleHandler(Level holder) {
			super(holder);
		}

		@Override
		public void accept(StringAttribute attr) throws OOXMLException {
			int id = ref.get().docRef.get().getFillId(attr.getText());

			if (id != -1) {
				ref.get().levelProps.putProperty(904,
						IntProperty.of(id));
			}
		}
	}

	/**
	 * Maps suff to 0 for "tab", 1 for "space" and 2 for "nothing". Any other value is ignored
	 * rather than rejected, unlike multiLevelType in AbstractNumbering.
	 */
	static class SuffixHandler extends WeakHolder<Level> implements
			NumberHandler.NumberCallback {
		public SuffixHandler(Level holder) {
			super(holder);
		}

		@Override
		public void accept(StringAttribute attr) throws OOXMLException {
			String val = attr.getText();
			int retVal = -1;

			if (val.compareTo("tab") == 0) {
				retVal = 0;
			} else if (val.compareTo("space") == 0) {
				retVal = 1;
			} else if (val.compareTo("nothing") == 0) {
				retVal = 2;
			}

			if (retVal != -1) {
				ref.get().levelProps.putProperty(906,
						IntProperty.of(retVal));
			}
		}
	}

	/**
	 * Stores the isLgl boolean as a BooleanProperty under key 905.
	 */
	static class LegalHandler extends WeakHolder<Level> implements
			ParagraphHandler.ElementCallback {
		public LegalHandler(Level holder) {
			super(holder);
		}

		@Override
		public void accept(BooleanAttribute arg) throws OOXMLException {
			ref.get().levelProps.putProperty(905,
					BooleanProperty.valueOf(arg.getValue().booleanValue()));
		}
	}
}
