/*
 * Base for handlers that match children against an ordered tags array, searching from the last
 * matched index without moving past it, so one entry can match repeated children and no entry is
 * required. startElement resets the index for each element.
 */
package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 此处理器根据TagDescriptor的序列依次上升到下面的级别
 *
 */
public abstract class TagSequenceHandler extends ElementHandler {

	protected TagDescriptor[] tags;
	protected int tagIndex;

	public TagSequenceHandler(int nameSpaceID, String defaultNameSpace) {
		super(nameSpaceID, defaultNameSpace);
	}

	public TagSequenceHandler(String defaultNameSpace) {
		super(defaultNameSpace);
	}

	@Override
	public void startElement(String name, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(name, attributes, reader);
		// Each new element starts matching again at the first entry.
		this.tagIndex = 0;
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
			throws SAXException {

		ElementHandler[] holder = new ElementHandler[1];

		if (tags != null) {
			int i = this.tagIndex;
			// Example: for tags A, B and C with the index at 1, a child named A fails B and C, so
			// the index stays 1 and the child is skipped.
			for (; i < tags.length; ++i) {
				if (tags[i].checkTag(name, reader, holder)) {
					this.tagIndex = i;
					break;
				}
			}
			if (holder[0] == null) { // 没找到匹配处理器就跳过此节点
				reader.skipElement();
			} else {
				holder[0].startElement(name, attributes, reader);
				reader.pushHandler(holder[0]);
			}
		} else {
			// Subclasses must set tags before any child element arrives.
			throw new AssertionError();
		}
	}
}
