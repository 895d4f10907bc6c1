/*
 * Hands out namespace-aware SAX parsers, building a new one on each call from the default factory
 * unless an override factory is set.
 */
package com.lanrobex.office.wio.units;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SaxParserProvider {
	private static final ParserFactory defaultFactory = new ParserFactory() {

		@Override
		public SAXParser createParser() throws Exception {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			// Do not resolve external entities
			try {
				// Turning off external general and parameter entities keeps the reader from
				// loading outside content; if setting a feature throws, any remaining feature is
				// skipped and the parser is returned as is.
				parser.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
				parser.getXMLReader().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// Not supported by this parser
			}
			return parser;
		}
	};
	private static ParserFactory factoryOverride = null;

	public interface ParserFactory {
		public SAXParser createParser() throws Exception;
	}

	public static SAXParser newParser() throws Exception {
		return (factoryOverride == null) ? defaultFactory.createParser() : factoryOverride.createParser();
	}
}
