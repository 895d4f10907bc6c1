/*
 * Holds one property id, equal to SimpleUnknownDataProperty.BASE_ID.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;

public class UnknownDataConstants {

	public static final int unknownDataId = SimpleUnknownDataProperty.BASE_ID + 0;

}
