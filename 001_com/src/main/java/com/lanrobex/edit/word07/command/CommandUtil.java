package com.lanrobex.edit.word07.command;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CommandUtil {

	/**
	 * Collects direct children only, unlike getElementsByTagName, matching the prefixed name such
	 * as "w:p". It returns a new list, never null, so its indexes stay put while callers remove
	 * nodes from the DOM.
	 */
	public static List<Node> findChildByName(Node parNode, String nodeName) {
		NodeList childs = parNode.getChildNodes();
		List<Node> mChilds = new ArrayList<Node>();
		for (int i = 0; i < childs.getLength(); i++) {
			Node mNode = childs.item(i);
			if (mNode.getNodeName().equals(nodeName)) {
				mChilds.add(mNode);
			}
		}
		return mChilds;
	}

	/**
	 * Keeps children matching either name, in document order, so paragraph indexes also count
	 * tables.
	 */
	public static List<Node> findChildByName(Node parNode, String nodeName1, String nodeName2) {
		NodeList childs = parNode.getChildNodes();
		List<Node> mChilds = new ArrayList<Node>();
		for (int i = 0; i < childs.getLength(); i++) {
			Node mNode = childs.item(i);
			if (mNode.getNodeName().equals(nodeName1) || mNode.getNodeName().equals(nodeName2)) {
				mChilds.add(mNode);
			}
		}
		return mChilds;
	}

	/**
	 * For a run split by cloning it: the first half keeps nothing after its split w:t, wt1, and
	 * the second half nothing before wt2 but its rPr.
	 */
	public static void trimSplitHalves(Element wt1, Element wt2) {
		while (wt1.getNextSibling() != null)
			wt1.getParentNode().removeChild(wt1.getNextSibling());
		Node prev = wt2.getPreviousSibling();
		while (prev != null && !"w:rPr".equals(prev.getNodeName())) {
			Node before = prev.getPreviousSibling();
			wt2.getParentNode().removeChild(prev);
			prev = before;
		}
	}
}
