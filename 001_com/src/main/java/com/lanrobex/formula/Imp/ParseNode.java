/*
 * Tree node that pairs a non-null BaseToken with its child nodes. toString evaluates the subtree
 * by passing the children to the token's getFormulaValue, which calls toString and getType on each
 * child in turn, so the whole tree is evaluated recursively.
 */
package com.lanrobex.formula.Imp;

public final class ParseNode {
	public static final ParseNode[] EMPTY_ARRAY = new ParseNode[0];

	private BaseToken root;
	private ParseNode[] children;

	public ParseNode(BaseToken root) {
		this(root, EMPTY_ARRAY);
	}

	public ParseNode(BaseToken root, ParseNode[] children) {
		if (root == null) {
			throw new IllegalArgumentException("token must not be null");
		}
		this.root = root;
		this.children = children;
	}

	public ParseNode(BaseToken root, ParseNode child0) {
		this(root, new ParseNode[] { child0 });
	}

	public ParseNode(BaseToken root, ParseNode child0, ParseNode child1) {
		this(root, new ParseNode[] { child0, child1 });
	}

	@Override
	public String toString() {
		String result = "";
		// An exception anywhere below, such as a NumberFormatException, becomes "#ERROR"; a null
		// token result becomes the text "null".
		try {
			if (root != null)
				result = result + root.getFormulaValue(children);
		} catch (Exception e) {
			result = "#ERROR";
		}
		return result;
	}

	public int getType() {
		if (root != null)
			return root.getType(children);
		// Every constructor rejects a null root, so this throw is not reached.
		throw new RuntimeException("");
	}

	public BaseToken getRoot()
	{
		return root;
	}
}
