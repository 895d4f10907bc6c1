/*
 * Reads typed line and bullet properties by key from a record registry, walking a chain of parent
 * readers until one has the key. Each reader starts with ChartRecordRegistry.DEFAULTS as its
 * parent, setParent replaces it, and a null parent ends the chain. Getters that unwrap the record
 * throw NullPointerException when no reader in the chain has the key. getTextDirection and
 * getBulletFontRef only cast, so they return null in that case.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public class ParagraphPropertyReader
{
	private ChartRecordRegistry source;

	private ParagraphPropertyReader parent;

	public ParagraphPropertyReader(ChartRecordRegistry propertyMap)
	{
		this.source = propertyMap;
		this.parent = ChartRecordRegistry.DEFAULTS;
	}

	public void setParent(ParagraphPropertyReader parent)
	{
		this.parent = parent;
	}

	public ParagraphPropertyReader getParentOrThis()
	{
		return this.parent != null ? this.parent : this;
	}

	private PropertyValue findProperty(int key)
	{
		PropertyValue record = this.source.getProperty(key);
		// The first non-null record along the chain wins, so a child's value overrides its
		// parents'. A null parent stops the search and returns null.
		return record != null || this.parent == null ? record : this.parent.findProperty(key);
	}

	public int getBulletFlag()
	{
		PropertyValues record = (PropertyValues) this.findProperty(0x709);
		// Guava's checkArgument throws IllegalArgumentException unless the record's type is 2.
		Preconditions.checkArgument(record.getType() == 2);
		return record.getValue();
	}

	public CompoundLineType getLineType()
	{
		return (CompoundLineType) ((EnumValue2) this.findProperty(0x70a)).getValue();
	}

	public ArrayPattern getTextDirection()
	{
		return (ArrayPattern) this.findProperty(0x70b);
	}

	public AbstractValue getBulletFontRef()
	{
		return (AbstractValue) this.findProperty(0x70c);
	}

	public ArrowType getBulletRelativeSize()
	{
		return (ArrowType) ((EnumValue2) this.findProperty(0x70d)).getValue();
	}

	public ArrowLength getBulletFontScheme()
	{
		return (ArrowLength) ((EnumValue2) this.findProperty(0x70f)).getValue();
	}

	public ArrowWidth getBulletCharacter()
	{
		return (ArrowWidth) ((EnumValue2) this.findProperty(0x70e)).getValue();
	}

	public ArrowType getBulletAlignment()
	{
		return (ArrowType) ((EnumValue2) this.findProperty(0x710)).getValue();
	}

	public ArrowLength getUnderlineColor()
	{
		return (ArrowLength) ((EnumValue2) this.findProperty(0x712)).getValue();
	}

	public ArrowWidth getUnderlineFill()
	{
		return (ArrowWidth) ((EnumValue2) this.findProperty(0x711)).getValue();
	}

	public LineJoin getLineJoin()
	{
		return (LineJoin) ((EnumValue2) this.findProperty(0x713)).getValue();
	}

	public int getAlignmentCode()
	{
		return ((IntPropertyValue) this.findProperty(0x714)).getValue();
	}

	public LineCap getLineCap()
	{
		return (LineCap) ((EnumValue2) this.findProperty(0x715)).getValue();
	}
}
