/*
 * Segment handler contract: receives a Path, string arguments and arguments-per-group count.
 */
package com.lanrobex.draw.handler.inter;

import android.graphics.Path;

public interface Handler {
	public void execute(Path path, String[] arguments,
			int numberOfArgumentsPer);
}
