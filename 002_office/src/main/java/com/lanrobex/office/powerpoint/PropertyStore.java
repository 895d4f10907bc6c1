/*
 * Read access to serializable values keyed by int identifiers.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public interface PropertyStore
{
    Serializable getProperty(int identifier);
    int [] getKeys();
    int size();
}
