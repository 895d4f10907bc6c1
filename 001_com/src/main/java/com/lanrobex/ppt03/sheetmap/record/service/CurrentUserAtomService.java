/*
 * Reads and writes the current-user record field by field. read builds a new CurrentUserAtom,
 * rejects unexpected magic values, and reads the two trailing fields only when the stream has
 * enough bytes left. write emits the same fields in the same order and skips the trailing fields
 * when they were absent. write uses the atom held from the last read or set, so one of those must
 * come first.
 */
package com.lanrobex.ppt03.sheetmap.record.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.sheetmap.record.CurrentUserAtom;

import java.io.IOException;

public class CurrentUserAtomService extends RecordAtomService implements
		IOService {

	private CurrentUserAtom currentUserAtom;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		currentUserAtom = new CurrentUserAtom();
		currentUserAtom.setProperty(ris.readShort());
		currentUserAtom.setType(ris.readShort());
		currentUserAtom.setLength(ris.readInt());

		currentUserAtom.setSize(ris.readInt());
		currentUserAtom.setMagic(ris.readInt());

		// The check runs before the remaining fields are read, so a stream whose magic does not
		// match fails after only 16 bytes.
		switch (currentUserAtom.getMagic()) {
		case CurrentUserAtom.ENCRYPTED_PPT_FILE:
			throw new IOException(
					"Encryped PPT files aren't supported at this time");
		case CurrentUserAtom.PPT_FILE:
			// 正常
			break;
		default:
			// %d prints the magic as a signed decimal int.
			throw new IOException(
					String.format(
							"File doesn't seem to be a PPT file. Magic Bytes = %d",
							currentUserAtom.getMagic()));
		}

		currentUserAtom.setOffsetToCurrentEdit(ris.readInt());

		currentUserAtom.setLenUserName(ris.readShort());
		currentUserAtom.setDocFileVersion(ris.readShort());

		currentUserAtom.setMajorVersion(ris.readByte());
		currentUserAtom.setMinorVersion(ris.readByte());
		currentUserAtom.setUnused1(ris.readByte());
		currentUserAtom.setUnused2(ris.readByte());

		currentUserAtom.setUserName(ris.readBytes(currentUserAtom
				.getLenUserName()));

		// 流中剩余的字节长度
		int totalLength = ris.stream.length - ris.offset;

		// totalLength counts the bytes left after the user name. relVersion needs four of them;
		// otherwise it is marked -1.
		if (totalLength >= 4) {
			currentUserAtom.setRelVersion(ris.readInt());
			totalLength -= 4;
		} else {
			currentUserAtom.setRelVersion(-1);
		}

		// The second user name is twice lenUserName bytes, for example 10 for a length of 5, and
		// it is read only if that many bytes remain after relVersion.
		if (totalLength >= currentUserAtom.getLenUserName() * 2) {
			currentUserAtom.setUserName2(ris.readBytes(currentUserAtom
					.getLenUserName() * 2));
		}

		setCurrentUserAtom(currentUserAtom);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// 写入TAG
		ros.writeShort(this.getCurrentUserAtom().getProperty());
		ros.writeShort(this.getCurrentUserAtom().getType());
		ros.writeInt(this.getCurrentUserAtom().getLength());
		ros.writeInt(this.getCurrentUserAtom().getSize());
		ros.writeInt(this.getCurrentUserAtom().getMagic());
		ros.writeInt(this.getCurrentUserAtom().getOffsetToCurrentEdit());
		ros.writeShort(this.getCurrentUserAtom().getLenUserName());
		ros.writeShort(this.getCurrentUserAtom().getDocFileVersion());
		ros.writeByte(this.getCurrentUserAtom().getMajorVersion());
		ros.writeByte(this.getCurrentUserAtom().getMinorVersion());
		ros.writeByte(this.getCurrentUserAtom().getUnused1());
		ros.writeByte(this.getCurrentUserAtom().getUnused2());
		ros.writeBytes(this.getCurrentUserAtom().getUserName());

		// 可选字段
		if (this.getCurrentUserAtom().getRelVersion() != -1) {
			// Each optional field is written only when it was read, so a record that lacked it is
			// not lengthened on write.
			ros.writeInt(this.getCurrentUserAtom().getRelVersion());
		}
		if (this.getCurrentUserAtom().getUserName2() != null) {
			ros.writeBytes(this.getCurrentUserAtom().getUserName2());
		}
	}

	public CurrentUserAtom getCurrentUserAtom() {
		return currentUserAtom;
	}

	public void setCurrentUserAtom(CurrentUserAtom currentUserAtom) {
		this.currentUserAtom = currentUserAtom;
	}
}
