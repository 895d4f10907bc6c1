/*
 * Builds one FontProperties set for each font element of a font table and registers it with the
 * property registry. startElement starts a fresh set holding the name attribute and an empty list
 * of unknown data. The recognised children then fill the set through small callback classes, each
 * writing one numbered key, and the signature arrives through onSignature. Embedded-font children
 * are captured as raw byte ranges instead. endElement attaches any captured ranges under key 2 and
 * registers the set, so the callbacks must fire between those two calls.
 */
package com.lanrobex.office.wio.convert.docx.fonts;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.OOXML.values.StringAttribute;
import com.lanrobex.office.util.HexColorParser;
import com.lanrobex.office.wio.convert.docx.UnknownDataTypes;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.docmodel.PropertyRegistry;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.PanoseProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataArrayProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class FontHandler extends TagSequenceHandler implements FontSignatureHandler.SignatureListener {
	
	/**
	 * Stores the altName text under key 1706, and stores nothing when getFlag() is true.
	 */
	static class AltNameHandler
		extends WeakHolder<FontHandler>
		implements NumberHandler.NumberCallback
	{

		public AltNameHandler(FontHandler holder) {
			super(holder);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException {
			if (!value.getFlag()) {
				ref.get().properties.putProperty(1706, new StringProperty(value.getText()));
			}
		}
		
	}
	
	static class PanoseHandler
		extends WeakHolder<FontHandler>
		implements NumberHandler.NumberCallback
	{

		public PanoseHandler(FontHandler holder) {
			super(holder);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException {
			if (value.getFlag()) {
				return;
			}
			final String rawValue = value.getText();
			// Ten bytes, each written as two hex digits.
			if (rawValue.length() == 10 * 2) {
				// Any other length, for example 18 or 22 digits, stores nothing. Each two-digit
				// pair is parsed on its own and the byte cast keeps its low eight bits, so 20
				// digits become the 10 bytes stored under key 1704.
				final byte[] result = new byte[10];
				for(int i = 0; i < 10; ++i) {
					result[i] = (byte) HexColorParser.parseHexByteColor(rawValue.substring(i * 2, i * 2 + 2));
				}
				ref.get().properties.putProperty(1704, new PanoseProperty(result));
			}
		}
		
	}
	
	static class CharsetHandler
		extends WeakHolder<FontHandler>
		implements NumberHandler.NumberCallback
	{

		public CharsetHandler(FontHandler holder) {
			super(holder);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException {
			if (!value.getFlag()) {
				// the charset byte alone, without the alpha bits the colour parser adds
				final int charset = HexColorParser.parseHexByteColor(value.getText()) & 0xFF;
				ref.get().properties.putProperty(1703, IntProperty.of(charset));
			}
		}
		
	}
	
	static class NotTrueTypeHandler
		extends WeakHolder<FontHandler>
		implements ParagraphHandler.ElementCallback
	{

		public NotTrueTypeHandler(FontHandler holder) {
			super(holder);
		}

		@Override
		public void accept(BooleanAttribute value) throws OOXMLException {
			// The result is true whenever getFlag() is false; otherwise it is the negation of
			// getValue(). So flag true with value true stores false, and flag true with value
			// false stores true. Key 1701 is written in every case.
			boolean valueP = !value.getFlag();
			if (value.getValue() == false) {
				valueP = true;
			}
			ref.get().properties.putProperty(1701, BooleanProperty.valueOf(valueP));
		}
		
	}
	
	static class PitchHandler
		extends WeakHolder<FontHandler>
		implements NumberHandler.NumberCallback
	{

		public PitchHandler(FontHandler holder) {
			super(holder);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException {
			// Stays 0 when the value is flagged or is neither fixed nor variable, and 0 is still
			// stored. Matching ignores case, so FIXED gives 1.
			int result = 0;
			if (!value.getFlag()) {
				final String stringValue = value.getText().toLowerCase();
				if (stringValue.compareTo("fixed") == 0) {
					result = 1;
				}
				else if (stringValue.compareTo("variable") == 0) {
					result = 2;
				}
			}
			ref.get().properties.putProperty(1707, IntProperty.of(result));
		}
		
	}
	
	static class FamilyHandler
		extends WeakHolder<FontHandler>
		implements NumberHandler.NumberCallback
	{

		public FamilyHandler(FontHandler holder) {
			super(holder);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException {
			
			// At most one of the five comparisons can be zero for a given string, so the switches
			// act as a lookup: decorative 5, modern 3, roman 1, script 4, swiss 2, and anything
			// else or a flagged value 0. Matching ignores case, so Swiss gives 2.
			int result = 0;
			
			if (!value.getFlag()) {
				final String stringValue = value.getText().toLowerCase();
				switch(stringValue.compareTo("decorative")) {
				case 0:
					result = 5;
					break;
					
				default:
					break;
				}
				
				switch(stringValue.compareTo("modern")) {
				case 0:
					result = 3;
					break;
					
				default:
					break;
				}

				switch(stringValue.compareTo("roman")) {
				case 0:
					result = 1;
					break;
					
				default:
					break;
				}

				switch(stringValue.compareTo("script")) {
				case 0:
					result = 4;
					break;
					
				default:
					break;
				}

				switch(stringValue.compareTo("swiss")) {
				case 0:
					result = 2;
					break;
					
				default:
					break;
				}
			}
			
			// Written even for a flagged value, so key 1702 is set after every family child.
			ref.get().properties.putProperty(1702, IntProperty.of(result));
		}
		
	}
	
	public FontHandler(PropertyRegistry document, OOXMLSaxReader.ElementListener listener) {
		super("font");
		
		// A null registry or listener leaves its field unset. endElement and captureElement call
		// get() on these fields, so both are needed before parsing.
		if (document != null) {
			this.document = new WeakReference<PropertyRegistry>(document);
		}
		
		if (listener != null) {
			this.context = new WeakReference<OOXMLSaxReader.ElementListener>(listener);
		}
		
		// Maps each recognised child name to its handler. Simple values go through NumberHandler
		// or ParagraphHandler with a callback from this file, and the four embed children share
		// EmbedHandler under different local names.
		tags = new TagDescriptor[] {
			new NamedElement("altName", new NumberHandler("altName", new AltNameHandler(this))),
			new NamedElement("panose1", new NumberHandler("panose1", new PanoseHandler(this))),
			new NamedElement("charset", new NumberHandler("charset", new CharsetHandler(this))),
			new NamedElement("family", new NumberHandler("family", new FamilyHandler(this))),
			new NamedElement("notTrueType", new ParagraphHandler("notTrueType", new NotTrueTypeHandler(this))),
			new NamedElement("pitch", new NumberHandler("pitch", new PitchHandler(this))),
			
			new NamedElement("sig", new FontSignatureHandler(this)),
			
			new NamedElement("embedRegular", new EmbedHandler("embedRegular", this)),
			new NamedElement("embedBold", new EmbedHandler("embedBold", this)),
			new NamedElement("embedItalic", new EmbedHandler("embedItalic", this)),
			new NamedElement("embedBoldItalic", new EmbedHandler("embedBoldItalic", this))
		};
	}
	
	@Override
	protected void endElement(OOXMLSaxReader stream)
			throws OOXMLException {
		super.endElement(stream);
		
		// Key 2 is set only when at least one embed child was captured, so an empty list is never
		// stored.
		if (unknownElements.size() > 0) {
			properties.putProperty(2,
					new UnknownDataArrayProperty(unknownElements));
		}
		
		document.get().registerElementProperties(properties);
	}
	
	@Override
	public void startElement(String uri, Attributes attributes, OOXMLSaxReader stream)
			throws OOXMLException {
		super.startElement(uri, attributes, stream);
		
	    // The fresh set and list drop anything left from a previous font element, which lets one
	    // handler serve successive fonts.
	    String name = getAttribute(attributes, "name", stream);
	    properties = new FontProperties();
	    properties.putProperty(1700, new StringProperty(name));
	    unknownElements = new ArrayList<UnknownDataElement>();
	}
	
	// Writes the element through the listener and keeps its byte range as unknown data.
	public void captureElement(String uri, Attributes attributes, OOXMLSaxReader stream) throws IOException {
		final OOXMLSaxReader.ElementListener listener = context.get();
		// onEnd is read before and after the element is written, so end minus start is what this
		// element added. Only its tag and attributes are passed to the listener.
		final int start = listener.onEnd();
		
		listener.onStartElement(uri, attributes);
		listener.onEndElement(uri);
		
		final int end = listener.onEnd();

		final UnknownDataElement property =
				new UnknownDataElement(UnknownDataTypes.FONT, start, end - start);
		unknownElements.add(property);
	}

	protected WeakReference<PropertyRegistry> document;
	
	protected WeakReference<OOXMLSaxReader.ElementListener> context;

	@Override
	public void onSignature(FontSignatureProperty.FontSignature signature) {
		// Called from FontSignatureHandler while a font element is open, and writes key 1705 into
		// the current set.
		properties.putProperty(1705, new FontSignatureProperty(signature));
	}

	protected FontProperties properties;
	
	protected ArrayList<UnknownDataElement> unknownElements;
	
	/**
	 * Captures embedRegular, embedBold, embedItalic and embedBoldItalic as unknown data instead of
	 * reading their attributes, and rethrows IO failures as OOXMLException.
	 */
	static class EmbedHandler extends ElementHandler {
		public EmbedHandler(String localName, FontHandler context) {
			super(localName);
			fontRef = new WeakReference<FontHandler>(context);
		}
		
		@Override
		public void startElement(String uri, Attributes attributes, OOXMLSaxReader stream) throws OOXMLException {
			super.startElement(uri, attributes, stream);
			try {
				fontRef.get().captureElement(uri, attributes, stream);
			} catch (IOException e) {
				throw new OOXMLException(e);
			}
		}
		
		protected WeakReference<FontHandler> fontRef;
	}
}
