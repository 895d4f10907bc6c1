/*
 * ValueSink that silently discards every text and property value it receives.
 */
package com.lanrobex.office.powerpoint;

public class NoOpValueSink extends ValueSink {

    @Override
    public void setText(String value) {
    }

    @Override
    public void setProperty(int qName, Object val) {
    }

}
