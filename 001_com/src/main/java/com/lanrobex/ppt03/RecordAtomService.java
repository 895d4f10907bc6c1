/*
 * Base for atom services whose read and write leave the stream untouched. RecordContainerService
 * obtains these through RecordAtomUtil and calls write on them.
 */
package com.lanrobex.ppt03;

import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public abstract class RecordAtomService extends RecordService {
	@Override
	public void read(RecordInputStream ris) throws IOException {

	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {

	}
}
