/*
 * Extends the device-context record with one Attachment reference. One constructor builds a new
 * record from a name and an id; the other builds one from a type, header bytes and a position.
 */
package com.lanrobex.office.powerpoint;

/**
 * A named record that carries an attachment.
 */
public class AttachedRecord extends DeviceContextRecord
{

	/**
	 * Stays null until setAttachment is called; the getter returns it as stored.
	 */
	private Attachment attachment = null;

	public AttachedRecord(final String name, final int atomId)
	{
		super();
		setName(name);
		setStateBits(atomId);
		setFlagsB((byte) 0x01);
		setFlagsA((byte) 0x02);
	}

	protected AttachedRecord(final int type, final byte[] header, final int position)
	{
		super(type, header, position);
	}

	public void setAttachment(final Attachment attachment)
	{
		this.attachment = attachment;
	}

	public Attachment getAttachment()
	{
		return attachment;
	}

	@Override
    public boolean hasValidState()
	{
		return super.hasValidState();
	}

	@Override
    public boolean isValid()
	{
		return false;
	}

}
