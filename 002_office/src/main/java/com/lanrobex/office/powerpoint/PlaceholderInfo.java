/*
 * Reads a placeholder's type and index from a chart-series registry under keys 2101 and 2103.
 * Either result is null when its key is absent.
 */
package com.lanrobex.office.powerpoint;

public class PlaceholderInfo
{
	private ChartSeriesRegistry properties;

	public PlaceholderInfo(ChartSeriesRegistry properties)
	{
		this.properties = properties;
	}

	public PlaceholderType getPlaceholderType()
	{
		EnumValue2 record = (EnumValue2) this.properties.getProperty(2101);
		return record != null ? (PlaceholderType) record.getValue() : null;
	}

	public Integer getPlaceholderIndex()
	{
		IntProperty2 index = (IntProperty2) this.properties.getProperty(2103);
		return index != null ? Integer.valueOf(index.getValue()) : null;
	}
}
