package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.TxMasterStyleAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.model.textproperties.TextPropCollection;

import java.io.IOException;

/**
 * The body of a TxMasterStyleAtom is the number of indent levels, then for each level (with its
 * level number first when the text type, the record's instance, is 5 or more) a paragraph style
 * and a character style, each a mask and the properties it names.
 */
public class TxMasterStyleAtomService extends RecordAtomService {
	private TxMasterStyleAtom txMasterStyleAtom;

	public TxMasterStyleAtom getTxMasterStyleAtom() {
		return txMasterStyleAtom;
	}

	public void setTxMasterStyleAtom(TxMasterStyleAtom txMasterStyleAtom) {
		this.txMasterStyleAtom = txMasterStyleAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		txMasterStyleAtom = new TxMasterStyleAtom();
		txMasterStyleAtom.setProperty(ris.readShort());
		txMasterStyleAtom.setType(ris.readShort());
		txMasterStyleAtom.setLength(ris.readInt());
		txMasterStyleAtom.setBytes(ris.readBytes(txMasterStyleAtom.getLength()));
	}

	/**
	 * Splits the body into the styles of each indent level.
	 */
	public void initialStyles() {
		byte[] data = txMasterStyleAtom.getBytes();
		short levels = RecordInputStream.getShort(data, 0);
		int pos = 2;
		TextPropCollection[] paraStyles = new TextPropCollection[levels];
		TextPropCollection[] charStyles = new TextPropCollection[levels];
		for (int i = 0; i < levels; i++) {
			short level = (short) i;
			if (txMasterStyleAtom.getInstance() >= 5) {
				level = RecordInputStream.getShort(data, pos);
				pos += 2;
			}
			int mask = RecordInputStream.getInt(data, pos);
			pos += 4;
			paraStyles[i] = new TextPropCollection(0, level);
			pos += paraStyles[i].initialTextPropList(mask,
					StyleTextPropAtomService.PARAGRAPH_PROPS, data, pos);
			mask = RecordInputStream.getInt(data, pos);
			pos += 4;
			charStyles[i] = new TextPropCollection(0);
			pos += charStyles[i].initialTextPropList(mask,
					StyleTextPropAtomService.CHARACTER_PROPS, data, pos);
		}
		txMasterStyleAtom.setIndentLevelCount(levels);
		txMasterStyleAtom.setParaStyles(paraStyles);
		txMasterStyleAtom.setCharStyles(charStyles);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(txMasterStyleAtom.getProperty());
		ros.writeShort(txMasterStyleAtom.getType());
		ros.writeInt(txMasterStyleAtom.getBytes().length);
		ros.writeBytes(txMasterStyleAtom.getBytes());
	}
}
