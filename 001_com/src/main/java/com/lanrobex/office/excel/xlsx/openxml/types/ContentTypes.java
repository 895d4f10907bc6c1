/*
 * Collects default entries keyed by extension and override entries keyed by part name. Both keys
 * are lowercased, so adding an entry whose key differs only in case replaces the earlier one.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

import java.util.HashMap;
import java.util.Iterator;

/**
 * These object models [Content_Types].xml file which is necessarily for every
 * OpenXML package.
 */
public class ContentTypes {

    /**
     * Iteration follows HashMap order, so getDefaults, getOverrides and toString do not keep
     * insertion order.
     */
    private HashMap<String, DefaultEntry2> defaults = new HashMap<String, DefaultEntry2>();
    private HashMap<String, OverrideEntry> overrides = new HashMap<String, OverrideEntry>();

    public void addDefault(DefaultEntry2 d) {
	defaults.put(d.getExtension().toLowerCase(), d);
    }

    public void addOverride(OverrideEntry o) {
	// Apart from case the part name is used as given, so "/xl/workbook.xml" and "/XL/Workbook.xml"
	// share one slot.
	overrides.put(o.getPartName().toString().toLowerCase(), o);
    }

    public DefaultEntry2[] getDefaults() {
	DefaultEntry2[] dEntries = new DefaultEntry2[defaults.size()];
	defaults.values().toArray(dEntries);
	return dEntries;
    }
    
    public OverrideEntry[] getOverrides() {
	OverrideEntry[] oEntries = new OverrideEntry[overrides.size()];
	overrides.values().toArray(oEntries);
	return oEntries;
    }

    @Override
    public String toString() {
	StringBuffer sb = new StringBuffer();
	sb.append("[Content Types]").append("\n");

	Iterator<String> iterDef = defaults.keySet().iterator();
	Iterator<String> iterOver = overrides.keySet().iterator();

	while (iterDef.hasNext()) {
	    sb.append("\t" + defaults.get(iterDef.next())).append("\n");
	}
	while (iterOver.hasNext()) {
	    sb.append("\t" + overrides.get(iterOver.next())).append("\n");
	}

	return sb.toString();
    }

}
