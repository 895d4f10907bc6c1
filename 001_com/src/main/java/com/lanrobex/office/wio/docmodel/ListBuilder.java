/*
 * An ElementAppender that can also register list property sets, each returning an int.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public interface ListBuilder extends ElementAppender {
    int addListProperties(ElementProperties properties);
}
