/*
 * Path-flattening command with no fields and no paint override, so it does only what GDI2Command
 * does.
 */
package com.brirolio.emf.gdi.ext;

import com.brirolio.emf.gdi.core.GDI2Command;

public class GDI2FlattenPath extends GDI2Command {
}
