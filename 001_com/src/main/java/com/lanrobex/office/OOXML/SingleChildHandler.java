/*
 * Accepts exactly one child element, which childHandler must be able to handle; a second child, or
 * one the handler cannot take, throws OOXMLException.
 */
package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 这是一个辅助类,用于实现下列需求:
 * <li>当前元素里只能有一个子节点
 * <li>子节点名称是固定的
 * <p>
 * 例如:<code><pre>&lt;ds:datastoreItem xmlns:my.ns.xml ds:itemID="mine" &gt;
 * &lt;ds:mySchemaRefs /&gt;
 * &lt;/ds:datastoreItem /&gt;</pre></code>
 *
 */
public class SingleChildHandler extends ElementHandler {

	protected ElementHandler childHandler;
	protected boolean childDone;

	public SingleChildHandler(int nsId, String tag, ElementHandler handler) {
		super(nsId, tag);
		this.childHandler = handler;
	}

	public SingleChildHandler(String tag, ElementHandler handler) {
		super(tag);
		this.childHandler = handler;
	}

	@Override
	public void startElement(String name, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		// Reset for each element, so a reused handler accepts one child again.
		childDone = false;
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String sName, Attributes attributes)
			throws SAXException {
		if (childDone || !childHandler.canHandle(sName, reader))
			throw new OOXMLException();

		startChild(childHandler, reader, sName, attributes);
		childDone = true;
	}

}
