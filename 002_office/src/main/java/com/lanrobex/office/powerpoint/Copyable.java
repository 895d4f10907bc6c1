/*
 * Marker interface joining Serializable and Cloneable; it declares no methods of its own.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public interface Copyable extends Serializable, Cloneable{
}
