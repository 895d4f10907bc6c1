/*
 * Reads and writes a property-table record held as an MsofbtOPT, and looks up single properties in
 * it. The body is a run of fixed 6-byte entries, each a 2-byte id and a 4-byte value, followed by
 * the variable data of the complex entries in entry order. Both read and write keep this two-pass
 * layout. After read, the stream offset is set to the record's declared end.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherProperty;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.MsofbtOPT;
import com.lanrobex.escher.record.property.EscherArrayProperty;
import com.lanrobex.escher.record.property.EscherComplexProperty;
import com.lanrobex.escher.record.property.service.EscherArrayPropertyService;
import com.lanrobex.escher.record.property.service.EscherComplexPropertyService;
import com.lanrobex.escher.record.property.service.EscherPropertyService;
import com.lanrobex.escher.record.service.EscherRecordAtomService;
import com.lanrobex.escher.util.EscherUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsofbtOPTService extends EscherRecordAtomService{

	@Override
	public void read(EscherInputStream eis) throws IOException {
		atom = new MsofbtOPT();
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
		atom.setLength(eis.readInt());
		// Taken right after the 8-byte header, so it marks where the body ends: offset 100 with
		// length 60 gives 160.
		int endOffset = eis.offset + atom.getLength();
		((MsofbtOPT)atom).setEscherProperties(readProperties(eis));
		// Resetting the offset keeps the next record aligned even when the parsed properties use a
		// different byte count than length states.
		eis.offset = endOffset;
	}

	private List<EscherProperty> readProperties(EscherInputStream eis)
			throws IOException {
		// The instance value is the property count, and each pass takes 6 bytes, so 3 properties
		// use 18 bytes before any complex data.
		int numOfProperties = atom.getInstance();
		List<EscherProperty> properties = new ArrayList<EscherProperty>();
		short propId;
		int value;
		EscherProperty ep;
		for(int i = 0 ; i < numOfProperties ; i++){
			propId = eis.readShort();
			value = eis.readInt();
			properties.add(EscherUtil.getEscherProperty(propId, value));
		}
		// Complex data follows all the fixed entries, so it is read in list order. For a plain
		// complex property, the entry's value gives its byte count.
		Iterator<EscherProperty> iter = properties.iterator();
		while(iter.hasNext()){
			ep= iter.next();
			if(ep instanceof EscherComplexProperty){
				if(ep instanceof EscherArrayProperty){
					EscherArrayPropertyService eapService = new EscherArrayPropertyService((EscherArrayProperty) ep);
					eapService.setArrayData(eis);
				}else{
					((EscherComplexProperty) ep).setComplexData(eis.readBytes(((EscherComplexProperty)ep).getValue()));
				}
			}
		}
		return properties;
	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		eos.writeShort(atom.getProperty());
		eos.writeShort(atom.getType());
		// The length is computed from the properties rather than taken from the stored field.
		eos.writeInt(((MsofbtOPT)atom).getPropertiesSize());
		Iterator<EscherProperty> iter = ((MsofbtOPT) atom).getEscherProperties().iterator();
		EscherProperty ep;
		EscherPropertyService eps;
		while(iter.hasNext()){
			ep = iter.next();
			eps = new EscherPropertyService(ep);
			if(ep instanceof EscherArrayProperty){
				eps = new EscherArrayPropertyService((EscherArrayProperty) ep);
			}
			eps.writeSimplePart(eos);
		}
		// Complex parts go out in entry order, so read can match them back up.
		iter = ((MsofbtOPT) atom).getEscherProperties().iterator();
		while(iter.hasNext()){
			ep = iter.next();
			if(ep instanceof EscherComplexProperty){
				EscherComplexPropertyService ecps = new EscherComplexPropertyService(
						(EscherComplexProperty)ep
				);
				ecps.writeComplexPart(eos);
			}
		}
	}

	@Override
	public MsofbtOPT getAtom() {
		return (MsofbtOPT) atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		// A null argument resets the service to an empty MsofbtOPT. An atom of another type is
		// ignored and the current one is kept.
		if(atom == null){
			this.atom = new MsofbtOPT();
		}else if(atom.getType() == MsofbtOPT.TYPE){
			this.atom = atom;
		}		
	}
	/**
	 * Linear scan that returns the first property with that number, or null if none matches or no
	 * atom is set.
	 */
	public EscherProperty getEscherProperty(short propNum){
		if(atom != null){
			Iterator<EscherProperty> iterator = ((MsofbtOPT)atom).getEscherProperties().iterator();
			EscherProperty prop;
			while(iterator.hasNext()){
				prop = iterator.next();
				if(prop.getPropertyNumber() == propNum){
					return prop;
				}
			}
		}
		return null;
	}
}
