package com.brirolio.emf.gdi.ext.blt;

import com.brirolio.emf.gdi.core.GDI2Command;

/**
 * This record defines a block of pixels that is bit block transferred and transformed from a source to a destination device context.
 * This value is reserved.
 *
 */
public class GDI2TransparentBlt extends GDI2Command{

}
