/*
 * Marker type for ArrayProperty elements, making them Serializable and Cloneable.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.io.Serializable;

public interface IArrayPropertyElement extends Serializable, Cloneable{
}
