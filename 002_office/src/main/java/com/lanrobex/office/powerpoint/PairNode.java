/*
 * A GraphicsContext subclass that only passes its reader and source to the superclass constructor.
 */
package com.lanrobex.office.powerpoint;

public class PairNode extends GraphicsContext {

    public PairNode(StreamReader reader, DataSource source) {
        super(reader, source);
    }
}
