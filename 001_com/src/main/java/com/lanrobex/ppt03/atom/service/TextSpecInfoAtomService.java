package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.TextSpecInfoAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.run.record.service.TextSIRunService;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A TextSpecInfoAtom is a list of runs; each covers a number of characters of the text (the text
 * and one more for its end) and carries its language and spelling information.
 */
public class TextSpecInfoAtomService extends RecordAtomService {
	private TextSpecInfoAtom textSpecInfoAtom;

	public TextSpecInfoAtom getTextSpecInfoAtom() {
		return textSpecInfoAtom;
	}

	public void setTextSpecInfoAtom(TextSpecInfoAtom textSpecInfoAtom) {
		this.textSpecInfoAtom = textSpecInfoAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		textSpecInfoAtom = new TextSpecInfoAtom();
		textSpecInfoAtom.setProperty(ris.readShort());
		textSpecInfoAtom.setType(ris.readShort());
		textSpecInfoAtom.setLength(ris.readInt());
		int end = ris.offset + textSpecInfoAtom.getLength();
		ArrayList<TextSIRunService> runs = new ArrayList<TextSIRunService>();
		while (ris.offset < end) {
			TextSIRunService run = new TextSIRunService();
			run.read(ris);
			runs.add(run);
		}
		ris.offset = end;
		textSpecInfoAtom.setTextServices(runs);
	}

	/**
	 * The number of characters that all runs cover together.
	 */
	public int getCharactersCovered() {
		int covered = 0;
		for (TextSIRunService run : textSpecInfoAtom.getTextServices()) {
			covered += run.getTextSIRun().getLength();
		}
		return covered;
	}

	/**
	 * After the text changed, one run (the first, with its information) covers all of it.
	 */
	public void resetSPIRun(int size) {
		ArrayList<TextSIRunService> runs = textSpecInfoAtom.getTextServices();
		TextSIRunService first = runs.get(0);
		first.getTextSIRun().setLength(size);
		runs.clear();
		runs.add(first);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		RecordOutputStream body = new RecordOutputStream();
		for (TextSIRunService run : textSpecInfoAtom.getTextServices()) {
			run.write(body);
			run.getTextExceptionService().write(body);
		}
		textSpecInfoAtom.setLength(body.getOffset());
		ros.writeShort(textSpecInfoAtom.getProperty());
		ros.writeShort(textSpecInfoAtom.getType());
		ros.writeInt(body.getOffset());
		for (int i = 0; i < body.getOffset(); i++) {
			ros.writeByte(body.getStream().get(i));
		}
	}
}
