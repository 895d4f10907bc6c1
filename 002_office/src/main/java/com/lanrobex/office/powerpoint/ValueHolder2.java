/*
 * Interface with no methods, used as the owner type that AbstractStyledPart stores.
 */
package com.lanrobex.office.powerpoint;

public interface ValueHolder2 {
}
