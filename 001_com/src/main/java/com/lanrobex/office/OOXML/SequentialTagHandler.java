/*
 * Dispatches each child element to the handler of the next matching entry in the ordered tags
 * array, moving forward so that earlier entries are not tried again. Passing over a required entry
 * that does not match throws OOXMLException. A child that matches no remaining entry goes to
 * onUnmatchedTag.
 */
package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *
 * 此处理器从一系列的元素中选取匹配当前节点名称的节点,然后创建相应的处理器.
 */
public class SequentialTagHandler extends TagSequenceHandler {

	public SequentialTagHandler(int nameSpaceID, String defaultNameSpace) {
		super(nameSpaceID, defaultNameSpace);
	}

	public SequentialTagHandler(String defaultNameSpace) {
		super(defaultNameSpace);
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
			throws SAXException {

		// When tags is null, children are neither handled nor skipped.
		if (this.tags != null) {

			int i = this.tagIndex;
			ElementHandler[] holder = new ElementHandler[1];
			// Example: for tags A (optional), B (required) and C, with the index at 0, a child
			// named C fails A, then fails B, and throws because B is required.
			for (; i < tags.length; ++i) {
				TagDescriptor item = tags[i];
				holder = new ElementHandler[1];
				if (item.checkTag(name, reader, holder)) {
					break; // 找到了
				}
				if (item._required) { // 错误,当前元素是固定的
					throw new OOXMLException();
				}
			}
			if (i >= tags.length) {
				onUnmatchedTag(reader);
			}
			// After a match at i, the next child starts at i+1, so one entry cannot match two
			// children in a row.
			this.tagIndex = i + 1;

			// holder is renewed on each iteration, so it holds a handler only for a matched entry
			// that has one; a match without a handler skips the element.
			if (holder[0] == null) {
				reader.skipElement();
			} else {
				holder[0].startElement(name, attributes, reader);
				reader.pushHandler(holder[0]);
			}
		}
	}


	/**
	 * 出现无法匹配的标签时调用,默认让<code>reader</code>跳过这个节点.
	 * @param reader
	 * @throws OOXMLException
	 */
	protected void onUnmatchedTag(OOXMLSaxReader reader)
			throws OOXMLException {
		reader.skipElement();
	}
}
