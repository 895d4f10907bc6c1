package com.lanrobex.office.excel.xlsx.reader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the part readers: a subclass opens its part in isValid (through packageReader) and
 * handles the elements in startElement and endElement; text inside an element is gathered into
 * currentText while collectText is set. The element stack holds the open elements, the last one
 * being the element being handled.
 */
public class XmlParserBase {

	protected ZipPackageInputStream packageReader;
	protected String currentText;
	protected boolean collectText;
	protected EParseErr parseError = EParseErr.ErrNone;
	protected ArrayList<ElementNode> elementStack = new ArrayList<ElementNode>();
	private StringTable names;
	private XlsxLoader loader;
	private int progressStart;
	private int progressEnd;

	/** Reports the share of the part read to the loader's progress. */
	public void setLoader(XlsxLoader loader) {
		this.loader = loader;
		progressStart = progressEnd = loader.getProgress();
	}

	/** The progress that reading the whole part adds. */
	public void setProgressStep(int step) {
		progressEnd = Math.min(10000, progressStart + step);
	}

	/** Opens this reader's part in packageReader; false when the package lacks it. */
	protected boolean isValid() {
		return false;
	}

	protected boolean startElement(String uri, String name, Attributes attributes) {
		return true;
	}

	protected boolean endElement(String uri, String name) {
		return true;
	}

	protected void clearText() {
		currentText = null;
	}

	protected ElementNode currentElement() {
		int last = elementStack.size() - 1;
		return last >= 0 ? elementStack.get(last) : null;
	}

	/** Reads this reader's part of the package; false if it is missing or badly formed. */
	public boolean parse(ZipPackageInputStream pkg) {
		packageReader = pkg;
		currentText = null;
		collectText = false;
		parseError = EParseErr.ErrNone;
		elementStack.clear();
		if (pkg == null || !isValid())
			return false;
		if (loader != null)
			pkg.setProgressListener(new ZipPackageInputStream.ProgressListener() {
				public int getProgress() {
					return loader.getProgress();
				}

				public void setProgress(int progress) {
					loader.setProgress(progress);
				}

				public int getStart() {
					return progressStart;
				}

				public int getEnd() {
					return progressEnd;
				}
			});
		names = new StringTable();
		names.initialize();
		try {
			XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			reader.setFeature("http://xml.org/sax/features/namespaces", true);
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			reader.setContentHandler(new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					String name = localName != null && localName.length() > 0 ? localName : qName;
					elementStack.add(names.intern(name));
					if (!XmlParserBase.this.startElement(uri, name, attributes) && parseError == EParseErr.ErrNone)
						parseError = EParseErr.EBadTag;
				}

				@Override
				public void endElement(String uri, String localName, String qName) {
					String name = localName != null && localName.length() > 0 ? localName : qName;
					ElementNode open = currentElement();
					if (open == null || !open.matches(name)) {
						parseError = EParseErr.EBadXml;
						return;
					}
					if (!XmlParserBase.this.endElement(uri, name) && parseError == EParseErr.ErrNone)
						parseError = EParseErr.EBadTag;
					elementStack.remove(elementStack.size() - 1);
				}

				@Override
				public void characters(char[] ch, int start, int length) {
					if (collectText)
						currentText = currentText == null ? new String(ch, start, length)
								: currentText.concat(new String(ch, start, length));
				}
			});
			reader.parse(new InputSource(pkg));
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (SAXException e) {
			e.printStackTrace();
			return false;
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			e.printStackTrace();
			return false;
		} finally {
			pkg.closeEntry();
			pkg.setProgressListener(null);
		}
		return parseError == EParseErr.ErrNone;
	}
}
