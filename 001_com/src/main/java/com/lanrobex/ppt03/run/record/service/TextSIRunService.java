/*
 * Reads a text special-info run as a 4-byte length followed by one exception block parsed by
 * TextSIExceptionService, keeping the length in a TextSpecInfoRun and the exception in its own
 * field.
 */
package com.lanrobex.ppt03.run.record.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.run.record.TextSpecInfoRun;

import java.io.IOException;

public class TextSIRunService implements IOService {

	private TextSpecInfoRun textSIRun;
	private TextSIExceptionService textExceptionService;

	public TextSIExceptionService getTextExceptionService() {
		return textExceptionService;
	}

	public void setTextExceptionService(TextSIExceptionService textExceptionService) {
		this.textExceptionService = textExceptionService;
	}

	public TextSpecInfoRun getTextSIRun() {
		return textSIRun;
	}

	public void setTextSIRun(TextSpecInfoRun textSIRun) {
		this.textSIRun = textSIRun;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {

		textSIRun = new TextSpecInfoRun();

		// The length is read first; the exception block starts right after these 4 bytes.
		textSIRun.setLength(ris.readInt());

		textExceptionService = new TextSIExceptionService();
		textExceptionService.read(ris);
		setTextExceptionService(textExceptionService);

		setTextSIRun(textSIRun);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// Emits the run length as a 4-byte int from the stored TextSpecInfoRun, which must already
		// be set.
		ros.writeInt(getTextSIRun().getLength());
	}

}
