/*
 * Abstract, serializable source of a PropertyValue computed from a PowerPointDocument; of wraps a
 * fixed value in a provider that ignores the document.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public abstract class ContextValueProvider implements Serializable {
    public static ContextValueProvider of(PropertyValue v) {
        return new ConstantPropertyProvider(v);
    }

    public abstract PropertyValue resolve(PowerPointDocument powerPointDocument);
}
