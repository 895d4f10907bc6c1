package com.lanrobex.office.excel.xlsx.reader;

import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import com.lanrobex.office.excel.xlsx.reader.ZipPackageInputStream.ProgressListener;

/**
 * A generic helper to parse an XML entry of a ZIP stream
 *
 * Subclasses override the element callbacks and isParsingEnabled().
 */
public class XmlSaxReader implements ProgressListener, ContentHandler {
	/**
	 * Outcome of the last parse
	 */
	public EParseErr parseError = EParseErr.ErrNone;

	/**
	 * @brief Stack for managing XML elements nesting
	 *
	 * Elements are added and removed in pushElement() and popElement().
	 */
	protected ArrayList<ElementTag> elementStack = new ArrayList<ElementTag>();

	/**
	 * @brief Temporary storage for string input through text streaming
	 *
	 * The characters() callback feeds this field while collectingText is
	 * true. The field is reset by clearText().
	 */
	protected String text;

	/**
	 * @brief Flag telling whether text between tags is being collected
	 *
	 * Class streams text that is found between open/close tags into the text
	 * field while the value is true.
	 */
	protected boolean collectingText;

	/**
	 *  @brief Set when the SAX parser reaches the end of document
	 *
	 *  Value is reset at the start of parse().
	 */
	protected boolean documentEnded;

	/**
	 * @brief Object managing the opening and closing of zip stream files
	 *
	 * The input pointer is used by the file parsing system in place of a usual
	 * XML stream to provide unzipping capabilities.
	 */
	protected ZipPackageInputStream input;

	/**
	 * @brief Lookup tool for fast parsing of the XML content
	 */
	protected StringHashTable pool;
	
	/**
	 * @brief The Java sax parser
	 */
	protected SAXParser saxParser;

	/**
	 * @brief The XML reader of the sax parser
	 */
	protected XMLReader xmlReader;

	/**
	 * The loader is held through a WeakReference so that this reader does not keep it reachable.
	 */
	protected WeakReference<XlsxWorkbookLoader> target;
	
	/**
	 * @brief Base position of the progress bar
	 */
	protected int progressBase;

	/**
	 * @brief Limit of the progress bar
	 *
	 * Value never exceeds 10000.
	 */
	protected int progressLimit;
	
    /**
     * Append a chunk of characters to the collected text
     * @param ch The character buffer
     * @param start The start offset in the buffer
     * @param length The number of characters
     */
    protected void appendText(char[] ch, int start, int length) {

    	// SAX may split one text node over several characters() calls, so the pieces are
    	// concatenated until clearText.
    	String destStr = new String(ch, start, length);
		if (this.text != null) {
			this.text = this.text.concat(destStr);
		}
		else {
			this.text = new String(destStr);
		}
    }

	/**
	 * @brief Answer the last element in the hierarchy
	 *
	 * @return The last element, or null if the stack is empty
	 */
	protected ElementTag currentElement() {
		int last = elementStack.size() - 1;
		return (last >= 0 ? elementStack.get(last) : null);
	}

	/**
	 * @brief Adjust the progress upper limit
	 *
	 * The limit is capped at 10000.
	 *
	 * @param value The user defined progress interval
	 */
	public void setProgressLimit(int value) {
		if (value <= 0)
			progressLimit = progressBase;
        // For example, base 3000 with value 2000 gives a limit of 5000. Base 9000 with value 2000
        // is capped at 10000.
        progressLimit = progressBase + value;
        if(progressLimit > 10000){
            progressLimit = 10000;
        }
    }

	/**
	 * @brief Implement the ProgressListener interface
	 */
	@Override
	public int getProgress() {
		return (target != null ? target.get().getProgress() : 0);
	}

	/**
	 * @brief Order the update of the progress bar
	 *
	 * This procedure implements the function defined through the ProgressListener interface.
	 * @param value The new progress bar value
	 */
	@Override
	public void setProgress(int value) {
		if (target != null)
			target.get().setProgress(value);
	}

	/**
	 * @brief Specify the start of the range being worked on
	 *
	 * @return The start of the range, progressBase
	 */
	@Override
	public int getStart() {
		return progressBase;
	}

	/**
	 * @brief Specify the end of the range being worked on
	 *
	 * @return The end of the range, progressLimit
	 */
	@Override
	public int getEnd() {
		return progressLimit;
	}

	/**
	 * @brief Callback for the end of an element
	 *
	 * @return Success or failure in recognizing the tag
	 */
	protected boolean onElementEnd(String uri, String name) {
		return true;
	}

	/**
	 * @brief Callback for the start of an element
	 *
	 * @return Success or failure in recognizing the tag
	 */
	protected boolean onElementStart(String uri, String name, Attributes attributes) {
		return true;
	}

	/**
	 * @brief Define whether the entry gets parsed at all
	 *
	 * @return True if parsing is enabled, false otherwise
	 */
	protected boolean isParsingEnabled() {
		// Returns false by default, so a plain XmlSaxReader returns false from parse without
		// reading. Subclasses opt in.
		return false;
	}

	/**
	 * @brief Parse an XML file via the XML parser
	 *
	 * @param pInput Pointer to an unzipping stream
	 * @return Success or failure loading the file
	 */
	public boolean parse(ZipPackageInputStream pInput) {
		boolean outcome = false;

		// Per-parse state is reset so one reader can be reused across several entries.
		text = null;
		collectingText =  false;
		documentEnded =  false;
		parseError = EParseErr.ErrNone;
		
		input = pInput;
		if (isParsingEnabled()) {
			// Data structure for parsing XML elements faster
			pool = new StringHashTable();
			pool.init();

			// First, get the SAX factory instance
			SAXParserFactory factory = SAXParserFactory.newInstance();

			//setup the docParser
			try {
				saxParser = factory.newSAXParser();
			} catch (ParserConfigurationException e1) {
				e1.printStackTrace();
				return outcome;
			} catch (SAXException e1) {
				e1.printStackTrace();
				return outcome;
			}

			//get the xml reader
			try {
				xmlReader = saxParser.getXMLReader();
			} catch (SAXException e1) {
				e1.printStackTrace();
				return outcome;
			}

			//customize the handler with this
			xmlReader.setContentHandler(this);

			// External entities are never resolved
			xmlReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});

			// Registering this reader makes readInto report progress within progressBase to
			// progressLimit.
			input.setProgressListener(this);

			//set the input as input source
			InputSource is= new InputSource(input);

			try {
				xmlReader.parse(is);
			} catch (IOException | SAXException e) {
				e.printStackTrace();
				input.closeEntry();
				input.setProgressListener((ProgressListener) null);
				return outcome;
			}

			// Parsing done. Close the Zip entry
			input.closeEntry();
			input.setProgressListener((ProgressListener) null);
			// A parse that reached the end still fails if a callback has recorded an error in
			// parseError.
			if (parseError == EParseErr.ErrNone)
				outcome = true;
		} // Skip the subfile if not needed

		return outcome;
	}

	/**
	 * @brief Remove the last element from the hierarchy
	 * @return True if node was successively removed, false otherwise
	 */
	protected boolean popElement() {
		int last = elementStack.size() - 1;
		boolean status = false;

		if (last >= 0)
		{
			elementStack.remove(last);
			status = true;
		}

		return status;
	}

	/**
	 * @brief Add a new element to the current element's hierarchy
	 */
	protected void pushElement(String tagName) {
		if (tagName != null) {
			// We need the new Xml element to map to an entry in the hash table
			ElementTag tag = pool.getOrAdd(tagName);
			elementStack.add(tag);
		}
	}

	/**
	 * @brief Reset the text field
	 */
	protected void clearText() {
		text = null;
	}

	/**
	 * Keeps the current interval width and moves it to start at the loader's current progress. For
	 * example, base 0, limit 1500 and loader progress 4000 give base 4000 and limit 5500.
	 */
	public void attachTarget(XlsxWorkbookLoader target) {
		this.target = new WeakReference<XlsxWorkbookLoader>(target);
		if (this.target != null) {
			int interval = progressLimit - progressBase;
			progressBase = this.target.get().getProgress();
			setProgressLimit(interval);
		}
	}

	@Override
	public void setDocumentLocator(Locator locator) {

	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void endDocument() throws SAXException {
		documentEnded = true;
	}

	@Override
	public void startPrefixMapping(String prefix, String uri)
			throws SAXException {

	}

	@Override
	public void endPrefixMapping(String prefix) throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if(localName != null && localName.length() > 0) {
			qName = localName;
		}
    	// The tag is pushed before onElementStart so that currentElement() returns it inside the
    	// callback.
    	pushElement(qName);
    	if (onElementStart(uri, qName, attributes) == false) {
    		parseError = EParseErr.EBadTag;
    	}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(localName != null && localName.length() > 0) {
			qName = localName;
		}
		// The end tag must match the top of the stack. onElementEnd runs before the pop, so it
		// still sees the closing tag as current. A mismatch records EBadXml and leaves the stack
		// unchanged.
		ElementTag tag = currentElement();
		if (tag != null && tag.matches(qName)) {

			if (onElementEnd(uri, qName) == false) {
				parseError = EParseErr.EBadTag;
			}

			popElement();
		} else {
			parseError = EParseErr.EBadXml;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Characters arriving while collectingText is false are dropped.
		if (collectingText) {
			appendText(ch, start, length);
		}
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length)
			throws SAXException {

	}

	@Override
	public void processingInstruction(String target, String data)
			throws SAXException {

	}

	@Override
	public void skippedEntity(String name) throws SAXException {

	}
}
