/*
 * Marker interface that adds nothing to Serializable. ValueHolder implements it.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public interface SerializableValue extends Serializable{

}
