/*
 * Pairs a context atom with the OptionAtom children whose instance is 0 (primary) or 1
 * (secondary). Other children are ignored, and a later match replaces an earlier one.
 */
package com.lanrobex.office.powerpoint;

public class RecordPairIndex {
	private SingleIntAtom2 context;
	private OptionAtom primary;
	private OptionAtom secondary;
	
	public RecordPairIndex(SingleIntAtom2 context, BaseRecord[] children) {
		this.context = context;
		for(int i = 0; i != children.length; ++i) {
			if(children[i] instanceof OptionAtom && 0 == children[i].getInstance()) {
				this.primary = (OptionAtom)children[i];
			} else if(children[i] instanceof OptionAtom && 1 == children[i].getInstance()) {
				this.secondary = (OptionAtom)children[i];
			}
		}
	}

}
