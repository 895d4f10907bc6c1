package com.brirolio.emf.gdi.ext.blt;

import com.brirolio.emf.gdi.core.GDI2Command;

/**
 * This record specifies a block of pixels to be transferred from one device context to another
 * This value is reserved.
 *
 */
public class GDI2StretchBlt extends GDI2Command{

}
