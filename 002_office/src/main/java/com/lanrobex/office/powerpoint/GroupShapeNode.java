/*
 * An entry that always reports isGroup as true, keeps its record's attachment from construction
 * and takes its size from getProperty().
 */
package com.lanrobex.office.powerpoint;

public class GroupShapeNode extends EntryBase implements DocumentEntry {
	private Attachment attachment;
	
	GroupShapeNode(final AttachedRecord atr, final DirectoryNode parent) {
		super(atr, parent);
		attachment = atr.getAttachment();
	}

	Attachment getAttachment() {
		return attachment;
	}


	@Override
	public int getSize() {
		return getProperty().getSize();
	}

	@Override
	public boolean isGroup() {
		return true;
	}
}
