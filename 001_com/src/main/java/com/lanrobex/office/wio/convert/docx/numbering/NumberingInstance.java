/*
 * Parses a num element into a ListProperties. startElement requires numId as the only attribute,
 * parses it as an integer, and passes a fresh ListProperties to the context's setListProperties
 * under that id. Children are dispatched by hand: abstractNumId goes to a TableHandler that calls
 * accept here, and lvlOverride goes to a LevelOverride that calls setLevelDefinition. Any other
 * child is rejected with OOXMLException.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.NamespaceDispatcher;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.conditional.TableHandler;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NumberingInstance extends NamespaceDispatcher implements LevelOverride.LevelDefinitionListener, TableHandler.TableCallback {

	protected WeakReference<DocxParseContext> docRef;
	protected boolean closed;
	protected ListProperties listProps;
	protected TableHandler abstractNumIdParser;
	protected LevelOverride lvlOverrideParser;

	public NumberingInstance(DocxParseContext context) {
		super("num");

		if (context != null) {
			docRef = new WeakReference<DocxParseContext>(context);
		}

		abstractNumIdParser = new TableHandler("abstractNumId", this);
		lvlOverrideParser = new LevelOverride(this, docRef.get());
	}

	@Override
	public void startElement(String name, Attributes attrs, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(name, attrs, reader);

		closed = false;

		listProps = new ListProperties();

		// Exactly one attribute is accepted. Example: numId="3" registers the list under 3. Extra
		// attributes, a missing numId or a non-integer value all end in OOXMLException.
		if (attrs.getLength() == 1) {
			String numStr = getAttribute(attrs, "numId", reader);

			if (numStr != null) {
				try {
					Integer num = new Integer(numStr);

					docRef.get().setListProperties(listProps, num.intValue());

					return; // success
				} catch (NumberFormatException e) {
					throw new OOXMLException();
				}
			}
		}

		throw new OOXMLException();
	}

	@Override
	public void setLevelDefinition(LvlDefinitionProperty def, int level) throws OOXMLException {
		// Stores an overriding level under its per-level key from ListProperties.LIST_IDS; an
		// index of 9 or more is dropped.
		if (level < 9) {
			listProps.putProperty(ListProperties.LIST_IDS[level], def);
		}
	}

	@Override
	public void accept(IntegerAttribute attr) throws OOXMLException {
		// Maps the abstractNumId integer through the context's getStyleId and stores the result
		// under key 800.
		int num = attr.getValue().intValue();
		int id = docRef.get().getStyleId(num);

		listProps.putProperty(800, IntProperty.of(id));
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes atts)
			throws SAXException {
		// Child names are compared with the prefix of namespace id -1 in front, so both known
		// children must carry that prefix to match.
		String expected = reader.findNamespaceById(
				-1).getPrefix();

		if (closed) {
			throw new OOXMLException();
		} else if (name.compareTo(expected + "abstractNumId") == 0) {
			startChild(abstractNumIdParser, reader, name, atts);
		} else if (name.compareTo(expected + "lvlOverride") == 0) {
			startChild(lvlOverrideParser, reader, name, atts);
		} else {
			throw new OOXMLException();
		}
	}
}
