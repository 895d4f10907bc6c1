/*
 * Handler for a radar chart group read from XML. createChild returns a new handler for each child:
 * ser and axId children are appended to lists in document order, while radarStyle, varyColors,
 * dLbls and extLst go into single fields, where a repeat replaces the earlier one. Attributes are
 * ignored, and an unknown child name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class RadarChart extends ElementHandler {
	public BooleanElement varyColors;
	public RadarStyleElement radarStyle;
    public List series = new ArrayList();
    public DataLabels dataLabels;
    public List axIds = new ArrayList();
    public ExtensionListElement extLst;
	@Override
	public void parseAttributes(Attributes attributes) {
		
	}
	
	@Override
	public ElementHandler createChild(String name) {
		ElementHandler result = null;
		if("radarStyle".equals(name)) {
			this.radarStyle = new RadarStyleElement();
			result = this.radarStyle;
		} else if("varyColors".equals(name)) {
			this.varyColors = new BooleanElement();
			result = this.varyColors;
		} else if("ser".equals(name)) {
			result = new RadarSeriesElement();
			this.series.add(result);
		} else if("dLbls".equals(name)) {
			this.dataLabels = new DataLabels();
			result = this.dataLabels;
		} else if("axId".equals(name)) {
			// Each axId child becomes its own IntElement, kept in axIds in document order.
			result = new IntElement();
			this.axIds.add(result);
		} else if("extLst".equals(name)) {
			this.extLst = new ExtensionListElement();
			result = this.extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_RadarChart' sholdn't have child element '"
							+ name + "'!");
		}
		return result;
	}
}
