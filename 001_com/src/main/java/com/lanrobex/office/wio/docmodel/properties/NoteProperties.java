/*
 * A property map class with no members of its own, which registers itself with
 * PropertyNameRegistry when it is first initialised.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class NoteProperties extends HashMapElementProperties {

    private static final long serialVersionUID = 1L;

    static {
        PropertyNameRegistry.registerClass(NoteProperties.class);
    }
}
