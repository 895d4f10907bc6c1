/*
 * Looks up paragraph and text-style properties for an outline level through a chain of
 * hierarchies. For a given level it picks one style record from the source by key: 0x325 to 0x32d
 * for levels 0 to 8, and 0x324 for any other level. It takes that record's paragraph properties
 * and the text style nested under key 0xdc. findProperty searches the paragraph properties and
 * findStyleProperty searches the text style. When the key or the level's style is missing, the
 * search moves to the parent, which starts as ContainerRecordFactory.WRAPPED and stops at null.
 */
package com.lanrobex.office.powerpoint;

public class StyleHierarchy
{
	public StyleHierarchy(ContainerRecordFactory source)
	{
		this.source = source;
		this.parent = ContainerRecordFactory.WRAPPED;
	}

	public void setParent(StyleHierarchy hierarchy)
	{
		this.parent = hierarchy;
	}

	private static final int LEVEL_INVALID = Integer.MAX_VALUE;

	private ContainerRecordFactory source;

	private int cachedLevel = LEVEL_INVALID;

	private ShapeAttributeRegistry paragraphProperties;

	private PresentationRecordRegistry textStyle;

	private StyleHierarchy parent;

	private void loadLevel(int level)
	{
		if (cachedLevel == LEVEL_INVALID || cachedLevel != level)
		{
			ValueWrapper levelStyleRecord = this.getLevelStyle(level);
			if (levelStyleRecord == null)
			{
				this.paragraphProperties = null;
				this.textStyle = null;
			}
			else
			{
				this.paragraphProperties = (ShapeAttributeRegistry) levelStyleRecord.getInner();
				// The text style is nested inside the paragraph properties, so a level without
				// 0xdc has paragraph properties but no text style.
				ValueWrapper textStyleRecord = (ValueWrapper) this.paragraphProperties.getProperty(0xdc);
				if (textStyleRecord == null)
					this.textStyle = null;
				else
					this.textStyle = (PresentationRecordRegistry) textStyleRecord.getInner();
			}
		}
	}

	public PropertyValue findProperty(int level, int propertyKey)
	{
		this.loadLevel(level);
		PropertyValue record = null;
		if (this.paragraphProperties != null)
		{
			record = this.paragraphProperties.getProperty(propertyKey);
		}
		return record != null || this.parent == null ? record : this.parent.findProperty(level, propertyKey);
	}

	public PropertyValue findStyleProperty(int level, int propertyKey)
	{
		this.loadLevel(level);
		PropertyValue record = null;
		if (this.textStyle != null)
		{
			record = this.textStyle.getProperty(propertyKey);
		}
		return record != null || this.parent == null ? record : this.parent.findStyleProperty(level, propertyKey);
	}

	private ValueWrapper getLevelStyle(int level)
	{
		ValueWrapper styleRecord;
		switch (level)
		{
		case 0:
			styleRecord = (ValueWrapper) this.source.getProperty(0x325);
			break;
		case 1:
			styleRecord = (ValueWrapper) this.source.getProperty(0x326);
			break;
		case 2:
			styleRecord = (ValueWrapper) this.source.getProperty(0x327);
			break;
		case 3:
			styleRecord = (ValueWrapper) this.source.getProperty(0x328);
			break;
		case 4:
			styleRecord = (ValueWrapper) this.source.getProperty(0x329);
			break;
		case 5:
			styleRecord = (ValueWrapper) this.source.getProperty(0x32a);
			break;
		case 6:
			styleRecord = (ValueWrapper) this.source.getProperty(0x32b);
			break;
		case 7:
			styleRecord = (ValueWrapper) this.source.getProperty(0x32c);
			break;
		case 8:
			styleRecord = (ValueWrapper) this.source.getProperty(0x32d);
			break;
		// Levels outside 0 to 8, including negative ones, use the 0x324 record; level 9, for
		// example, reads 0x324.
		default:
			styleRecord = (ValueWrapper) this.source.getProperty(0x324);
			break;
		}
		return styleRecord;
	}
}
