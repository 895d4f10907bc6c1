/*
 * Base for selectable GDI objects; selectObject does nothing unless overridden.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

public class GDI2Object {
    public void selectObject(Graphics2D g2, GDI2State gs2) {}
}
