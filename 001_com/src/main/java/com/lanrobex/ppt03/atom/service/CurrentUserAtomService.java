/*
 * Parses the record that identifies a regular, unencrypted presentation stream and writes it back.
 * read checks the magic value after the header: one value leads to full decoding of the offset,
 * versions and user name, another is rejected as encrypted, and any other aborts parsing with an
 * IOException. write emits the fields in the order read consumed them and appends the Unicode name
 * only when one was read or set.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.CurrentUserAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class CurrentUserAtomService extends RecordAtomService {
	private CurrentUserAtom currentUserAtom;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		currentUserAtom = new CurrentUserAtom();
		currentUserAtom.setProperty(ris.readShort());
		currentUserAtom.setType(ris.readShort());
		currentUserAtom.setLength(ris.readInt());
		
		/*
		 * The end of this record atom is stored in "end" variable
		 * for future usage.
		 */
		final int end = ris.offset +  currentUserAtom.getLength();
		
		currentUserAtom.setSize(ris.readInt());
		currentUserAtom.setMagic(ris.readInt());
		
		// Java takes default only when no case matches, so its position before the cases does not
		// matter; the message prints the magic as a signed decimal int, so a value with the top
		// bit set shows as negative.
		switch(currentUserAtom.getMagic())
		{
		    /*
		     * 0xE391C05F
		     * Indicates that the begining of a regular ppt file follows, 
		     * the encrypted file begins with 0xF3D1C4DF.
		     */
		    default:
			    throw new IOException(String.format("File doesn't seem to be a PPT file. Magic Bytes = %d", currentUserAtom.getMagic()));
				
		    	case 0xE391C05F:
		    		currentUserAtom.setOffsetToCurrentEdit(ris.readInt());
		    		currentUserAtom.setLenthUserName(ris.readShort());
		    		currentUserAtom.setDocFileVersion(ris.readShort());
		    		currentUserAtom.setMajorVersion(ris.readByte());
		    		currentUserAtom.setMinorVersion(ris.readByte());
		    		currentUserAtom.setReserved(ris.readBytes(2));
		    		
		    		// The ANSI name is lenthUserName bytes long, and new String decodes it with
		    		// the platform default charset.
		    		final byte[] ansiUserNameBytes = ris.readBytes(currentUserAtom.getLenthUserName());
		    		currentUserAtom.setUserNameANSI(new String(ansiUserNameBytes));
		    		
		    		currentUserAtom.setRelVersion(ris.readInt());
		    		
		    		/*
		    		 * If the record has data left, the user name follows
		    		 * again in Unicode.
		    		 */
		    		if(ris.offset != end)
		    		{
		    			// The Unicode copy uses two bytes per character, so a name length of 5
		    			// reads 10 bytes here.
		    			final byte[] unicodeUserNameBytes = ris.readBytes(currentUserAtom.getLenthUserName() * 2);
		    			currentUserAtom.setUserNameUnicode(new String(unicodeUserNameBytes, "UTF-16LE"));
		    		}
		    		break;
		    	case 0xF3D1C4DF:
		    		throw new IOException("Encryped PPT files aren't supported at this time");
		}
		
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getCurrentUserAtom().getProperty());
		ros.writeShort(this.getCurrentUserAtom().getType());
		ros.writeInt(this.getCurrentUserAtom().getLength());
		ros.writeInt(this.getCurrentUserAtom().getSize());
		ros.writeInt(this.getCurrentUserAtom().getMagic());
		ros.writeInt(this.getCurrentUserAtom().getOffsetToCurrentEdit());
		ros.writeShort(this.getCurrentUserAtom().getLenthUserName());
		ros.writeShort(this.getCurrentUserAtom().getDocFileVersion());
		ros.writeByte(this.getCurrentUserAtom().getMajorVersion());
		ros.writeByte(this.getCurrentUserAtom().getMinorVersion());
		ros.writeBytes(this.getCurrentUserAtom().getReserved());
		// The name is re-encoded with the default charset while lenthUserName is written from the
		// stored field, not recomputed, so changing either name requires updating that field and
		// the record length as well.
		ros.writeBytes(this.getCurrentUserAtom().getUserNameANSI().getBytes());
		ros.writeInt(this.getCurrentUserAtom().getRelVersion());
		if(this.getCurrentUserAtom().getUserNameUnicode() != null)
		{
			ros.writeBytes(this.getCurrentUserAtom().getUserNameUnicode().getBytes("UTF-16LE"));
		}
	}

	public CurrentUserAtom getCurrentUserAtom() {
		return currentUserAtom;
	}

	public void setCurrentUserAtom(CurrentUserAtom currentUserAtom) {
		this.currentUserAtom = currentUserAtom;
	}

}
