/*
 * A group shape kind whose constructor only forwards to its superclass.
 */
package com.lanrobex.office.powerpoint;

public class BasicShape extends GroupShape2 {

    protected BasicShape(PowerPointDocument context, PrefixedId source, String name) {
        super(context, source, name);
    }

}
