/*
 * Reads and writes one edit record: the header, six ints and a short, then reserved bytes covering
 * the rest of the declared length. write emits the fields in the same order from the atom last
 * read or set.
 */
package com.lanrobex.ppt03.sheetmap.record.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.sheetmap.record.UserEditAtom;

import java.io.IOException;

public class UserEditAtomService extends RecordAtomService implements IOService {

	private UserEditAtom userEditAtom;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		userEditAtom = new UserEditAtom();
		userEditAtom.setProperty(ris.readShort());
		userEditAtom.setType(ris.readShort());
		userEditAtom.setLength(ris.readInt());

		userEditAtom.setLastSlideID(ris.readInt());
		userEditAtom.setVersion(ris.readInt());

		userEditAtom.setOffsetLastEdit(ris.readInt());
		userEditAtom.setOffsetPersistDirectory(ris.readInt());
		userEditAtom.setDocumentRef(ris.readInt());

		userEditAtom.setMaxPersistWritten(ris.readInt());
		userEditAtom.setLastViewType(ris.readShort());

		// The fixed fields after the header take 6×4+2 = 26 bytes, so a declared length of 32
		// leaves 6 reserved bytes. A length under 26 means the fixed fields overran the record.
		int reservedLength = userEditAtom.getLength() - 26;
		// The length is compared with the bytes left after the fixed fields, so a bad length fails
		// with an IOException instead of an oversized read.
		if (reservedLength < 0
				|| reservedLength > ris.stream.length - ris.offset) {
			throw new IOException("Invalid UserEditAtom length: "
					+ userEditAtom.getLength());
		}

		userEditAtom.setReserved(ris.readBytes(reservedLength));

		setUserEditAtom(userEditAtom);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// 写入TAG
		ros.writeShort(this.getUserEditAtom().getProperty());
		ros.writeShort(this.getUserEditAtom().getType());
		ros.writeInt(this.getUserEditAtom().getLength());
		ros.writeInt(this.getUserEditAtom().getLastSlideID());
		ros.writeInt(this.getUserEditAtom().getVersion());
		ros.writeInt(this.getUserEditAtom().getOffsetLastEdit());
		ros.writeInt(this.getUserEditAtom().getOffsetPersistDirectory());
		ros.writeInt(this.getUserEditAtom().getDocumentRef());
		ros.writeInt(this.getUserEditAtom().getMaxPersistWritten());
		ros.writeShort(this.getUserEditAtom().getLastViewType());
		// Reserved bytes are written back as read, so the output keeps the input's length.
		ros.writeBytes(this.getUserEditAtom().getReserved());
	}

	public UserEditAtom getUserEditAtom() {
		return userEditAtom;
	}

	public void setUserEditAtom(UserEditAtom userEditAtom) {
		this.userEditAtom = userEditAtom;
	}

}
