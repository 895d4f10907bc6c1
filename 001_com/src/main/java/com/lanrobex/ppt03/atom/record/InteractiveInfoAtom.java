/*
 * Adds nothing to RecordAtom; it only gives these records a distinct class.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class InteractiveInfoAtom extends RecordAtom {
}
