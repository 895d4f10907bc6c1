package com.lanrobex.office.OOXML;

import java.lang.ref.WeakReference;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An element whose content may sit inside wrapper elements (such as customXml, smartTag or sdt)
 * that the handler reads through without a handler of their own. Its children go to the current
 * childHandler. A wrapper is entered by pushing an EndElementCallback that waits for the
 * wrapper's end tag (and, when the wrapper's children are read another way, a new childHandler);
 * end tags met while callbacks are on the stack go to the top one, the handler's own end tag
 * comes when the stack is empty.
 */
public abstract class ContainerElementHandler extends ElementHandler {

	protected StartElementHandler childHandler;
	protected Stack<EndElementCallback> stack = new Stack<EndElementCallback>();
	protected Stack<StartElementHandler> childHandlers = new Stack<StartElementHandler>();

	public ContainerElementHandler(String tagName) {
		super(tagName);
	}

	public ContainerElementHandler(int namespaceId, String tagName) {
		super(namespaceId, tagName);
	}

	/** Reads the following children with handler, until the wrapper that pushed it ends. */
	public void pushHandler(StartElementHandler handler) {
		childHandlers.push(childHandler);
		childHandler = handler;
	}

	/** Waits for the end of a wrapper element. */
	public void pushHandler(EndElementCallback handler) {
		stack.push(handler);
	}

	/** Goes back to the child handler in use before the last one pushed. */
	public void popChildHandler() {
		childHandler = childHandlers.pop();
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		stack.clear();
		childHandlers.clear();
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
			throws SAXException {
		if (childHandler != null) {
			childHandler.onChildElement(reader, name, attributes);
		} else {
			reader.skipElement();
		}
	}

	@Override
	public void endElement(OOXMLSaxReader reader, String name) throws SAXException {
		if (stack.isEmpty()) {
			super.endElement(reader, name);
		} else {
			stack.peek().onEndElement(reader, name);
		}
	}

	/**
	 * Waits for the end of a wrapper whose children are read as the container's own (customXml,
	 * smartTag). Any other end tag is out of place.
	 */
	public static class PassThroughHandler implements EndElementCallback {
		protected WeakReference<ContainerElementHandler> owner;
		protected String tag;

		public PassThroughHandler(ContainerElementHandler owner, String tag) {
			this.owner = new WeakReference<ContainerElementHandler>(owner);
			this.tag = tag;
		}

		@Override
		public void onEndElement(OOXMLSaxReader reader, String qName) throws SAXException {
			ContainerElementHandler container = owner.get();
			if (container.getLocalName(qName, reader).compareTo(tag) != 0) {
				throw new OOXMLException();
			}
			container.stack.pop();
		}
	}

	/**
	 * Waits for the end of a wrapper that came with its own child handler (sdt, sdtContent); at
	 * the end the container reads its children as before.
	 */
	public static class WrapperHandler extends PassThroughHandler {

		public WrapperHandler(ContainerElementHandler owner, String tag) {
			super(owner, tag);
		}

		@Override
		public void onEndElement(OOXMLSaxReader reader, String qName) throws SAXException {
			super.onEndElement(reader, qName);
			owner.get().popChildHandler();
		}
	}
}
