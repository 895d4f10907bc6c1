/*
 * Holds the content-type table of a zip package, which is read from and written to its
 * [Content_Types].xml part. load parses that part with SAX and passes each Default and Override
 * element to addDefault or addOverride, which callers can also use directly. write then serializes
 * both maps as a single Types element. A later entry for the same key replaces the earlier one.
 */
package com.lanrobex.office.OOXML;

import com.lanrobex.office.OOXML.writers.XmlWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The content types of a package ([Content_Types].xml): a type for each file extension (Default)
 * and a type for single parts (Override). Adding a type for an extension or part that has one
 * replaces it.
 */
public class ContentTypes {

	public static final String PART_NAME = "[Content_Types].xml";
	static final String NAMESPACE = "http://schemas.openxmlformats.org/package/2006/content-types";
	static final byte[] TYPES = "Types".getBytes();
	static final byte[] DEFAULT = "Default".getBytes();
	static final byte[] OVERRIDE = "Override".getBytes();
	static final byte[] EXTENSION = "Extension".getBytes();
	static final byte[] PART = "PartName".getBytes();
	static final byte[] CONTENT_TYPE = "ContentType".getBytes();

	/**
	 * Keyed by lower-cased extension. Insertion order is kept, so replacing a type leaves its
	 * entry where it was first added.
	 */
	protected Map<String, String> defaults = new LinkedHashMap<String, String>();
	/**
	 * Keyed by part name exactly as given, so names that differ only in case make separate
	 * entries.
	 */
	protected Map<String, String> overrides = new LinkedHashMap<String, String>();

	/** Reads the content types of a package; a package without them adds none. */
	public void load(ZipFile zipFile) throws Exception {
		ZipEntry entry = zipFile.getEntry(PART_NAME);
		if (entry == null) {
			return;
		}
		// Namespace awareness supplies the uri and localName that the handler checks.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(new DefaultHandler() {
			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes)
					throws SAXException {
				// Every element, including the Types root, must be in the content-types namespace,
				// or the parse stops with OOXMLException.
				if (uri.compareTo(NAMESPACE) != 0) {
					throw new OOXMLException();
				}
				if (localName.equals("Default")) {
					addDefault(attributes.getValue("Extension"), attributes.getValue("ContentType"));
				} else if (localName.equals("Override")) {
					addOverride(attributes.getValue("PartName"), attributes.getValue("ContentType"));
				}
			}
		});
		InputStream in = zipFile.getInputStream(entry);
		try {
			reader.parse(new InputSource(in));
		} finally {
			in.close();
		}
	}

	public void addDefault(String extension, String contentType) {
		// For example, "PNG" and "png" both become the key "png", so the second call replaces the
		// first type.
		defaults.put(extension.toLowerCase(), contentType);
	}

	public void addOverride(String partName, String contentType) {
		overrides.put(partName, contentType);
	}

	public void write(XmlWriter writer) throws IOException {
		writer.writeBytes(ByteTokens.XML_DECLARATION);
		writer.writeBytes(ByteTokens.CRLF);
		writer.writeAsciiChar('<');
		writer.writeBytes(TYPES);
		writer.writeStringAttribute(ByteTokens.XMLNS, NAMESPACE);
		writer.writeAsciiChar('>');
		// All Default elements come before all Override elements, and each group keeps its map
		// order.
		for (Map.Entry<String, String> e : defaults.entrySet()) {
			writeEntry(writer, DEFAULT, EXTENSION, e);
		}
		for (Map.Entry<String, String> e : overrides.entrySet()) {
			writeEntry(writer, OVERRIDE, PART, e);
		}
		writer.writeAsciiChar('<');
		writer.writeAsciiChar('/');
		writer.writeBytes(TYPES);
		writer.writeAsciiChar('>');
	}

	/**
	 * Writes one self-closing element with the map key under the given attribute name and the
	 * value under ContentType.
	 */
	private static void writeEntry(XmlWriter writer, byte[] tag, byte[] key, Map.Entry<String, String> e)
			throws IOException {
		writer.writeAsciiChar('<');
		writer.writeBytes(tag);
		writer.writeStringAttribute(key, e.getKey());
		writer.writeStringAttribute(CONTENT_TYPE, e.getValue());
		writer.writeAsciiChar('/');
		writer.writeAsciiChar('>');
	}
}
