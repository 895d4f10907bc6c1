/*
 * Describes one entry of a tag sequence: the tag name, a namespace id resolved through the reader,
 * an optional handler and a required flag, which the sequence handlers use to test each child
 * element.
 */
package com.lanrobex.office.OOXML;

/**
 * 匹配sequence模式的方式
 *
 */
public class TagDescriptor {

	/**
	 * 匹配的名称
	 */
	public String _tagName;
	/**
	 * 此标签要处理的名称空间
	 */
	public int _NameSpaceID;

	/**
	 * 要创建的处理器,为空时跳过此节点
	 */
	public ElementHandler _handler;
	// 用于侦错的标志位
	public boolean _required;

	public TagDescriptor(int namespaceID, String tagName) {
		_tagName = tagName;
		_NameSpaceID = namespaceID;
		_handler = null;
		_required = false;
	}

	public TagDescriptor(int namespaceID, String tagName,
			ElementHandler handler) {
		_tagName = tagName;
		_handler = handler;
		_NameSpaceID = namespaceID;
		_required = false;
	}

	public TagDescriptor(int namespaceID, String tagName,
			ElementHandler handler, boolean required) {
		_tagName = tagName;
		_handler = handler;
		_NameSpaceID = namespaceID;
		_required = required;
	}

	//返回值有两层意义：第一用于判断是否需要生成一个处理器，另外可以判断是否继续进行下去
	public boolean checkTag(String tagName, OOXMLSaxReader reader,
			ElementHandler[] holder) {
		// The id is resolved when the check runs, so the binding the reader holds for the current
		// document is used.
		NamespaceBinding parsingNameSpace = reader
				.findNamespaceById(_NameSpaceID);
		boolean r = ElementHandler.tagMatches(tagName, _tagName, reader, parsingNameSpace);
		// holder is written only on a match, so callers must renew it between calls to avoid a
		// stale handler; a match with a null _handler still returns true, and callers then skip
		// the element.
		if (r) {
			holder[0] = _handler;
		}
		return r;
	}

}
