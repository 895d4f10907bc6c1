/*
 * Supplies a new SAX parser on every call. It uses the supplier installed with setProvider if
 * there is one, and otherwise a namespace-aware factory that turns off external general and
 * parameter entities where the platform parser accepts those features.
 */
package com.lanrobex.office.wio.util;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SaxParserProvider {

	public interface ParserSupplier {
		public SAXParser newParser() throws Exception;
	}

	private static final ParserSupplier defaultFactory = new ParserSupplier() {
		@Override
		public SAXParser newParser() throws Exception {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// the platform parser may not support these features
			}
			return factory.newSAXParser();
		}
	};

	/**
	 * Passing null to setProvider restores the default factory.
	 */
	private static ParserSupplier customProvider = null;
	
	public static SAXParser getParser() throws Exception {
		return customProvider == null 
				? defaultFactory.newParser() 
				: customProvider.newParser();
	}
	
	public static void setProvider(ParserSupplier provider) {
		customProvider = provider;
	}
	
}
