/*
 * Stores a light rig's rig and dir attributes as strings, both required since new String(null)
 * throws, and an optional rot child as SphereCoords; any other child throws RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LightRigElement extends ElementHandler {
    public String direction;
    public String rig;
    public SphereCoords rotation;

    @Override
    public void parseAttributes(Attributes attributes) {
        this.rig = new String(attributes.getValue("rig"));
        this.direction = new String(attributes.getValue("dir"));
    }

    @Override
    public ElementHandler createChild(String uri) {
        if ("rot".equals(uri)) {
            this.rotation = new SphereCoords();
            return this.rotation;
        }
        throw new RuntimeException("Element 'CT_LightRig' sholdn't have child element '" + uri + "'!");
    }
}
