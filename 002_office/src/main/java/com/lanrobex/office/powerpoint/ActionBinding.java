/*
 * Binds an interaction container and a mouse action record to an owning shape container, naming
 * the event from their instance values.
 */
package com.lanrobex.office.powerpoint;

public class ActionBinding {

    public ActionBinding(ShapeContainer2 parent, InteractionInfoContainer oep, MouseActionRecord mouseAction) {
		this.owner = parent;
		this.interaction = oep;
		this.mouseAction = mouseAction;

		// Both instances 0 give MouseClick, both 1 give MouseOver; any other mix leaves eventName
		// null.
		if (oep.getRecordInstance() == 0 && mouseAction.getRecordInstance() == 0) {
			eventName = "MouseClick";
		} else if (1 == oep.getRecordInstance() && 1 == mouseAction.getRecordInstance()) {
			eventName = "MouseOver";
		}
	}

	final ShapeContainer2 owner;
	private InteractionInfoContainer interaction;
	private MouseActionRecord mouseAction;
	private String eventName;

}
