/*
 * Answers questions about one shape container by scanning its direct children for a record with a
 * given type code. getChildByType is the shared lookup the other methods build on: they pick out
 * the shape atom, the option atom or the tertiary option atom and read a shape id, an instance
 * value or a property from it. The lookup returns the first matching child, or null when none
 * matches, and callers must allow for that.
 */
package com.lanrobex.escher.record.container.service;

import com.lanrobex.escher.record.EscherProperty;
import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.atom.MsofbtOPT;
import com.lanrobex.escher.record.atom.MsofbtSp;
import com.lanrobex.escher.record.atom.MsofbtTertiaryOPT;
import com.lanrobex.escher.record.atom.service.MsofbtOPTService;
import com.lanrobex.escher.record.property.EscherSimpleProperty;
import com.lanrobex.escher.record.service.EscherRecordContainerService;

import java.util.Iterator;

/**
 * 提供一些常用操作
 * */

public class MsofbtSpContainerService extends EscherRecordContainerService {

	// 对象的子record可能会很多，这里是持有container的对象取出指定的record对象
	public EscherRecord getChildByType(short type) {
		Iterator<EscherRecord> iter = container.getChildren().iterator();
		while (iter.hasNext()) {
			EscherRecord record = iter.next();
			if (record.getType() == type)
				return record;
		}
		return null;
	}

	public int getSpid() {
		EscherRecord spRecord = getChildByType(MsofbtSp.TYPE);
		// The container must hold a MsofbtSp child; otherwise the lookup yields null and the call
		// on it fails.
		return ((MsofbtSp) spRecord).getShapeId();
	}

	public int getShapeType() {
		EscherRecord spRecord = getChildByType(MsofbtSp.TYPE);

		// The shape type comes from the shape record's instance value, not from a property, and
		// again requires a MsofbtSp child.
		return spRecord.getInstance();
	}

	public boolean isTable() {
		MsofbtTertiaryOPT tertiraryOpt = (MsofbtTertiaryOPT) getChildByType(MsofbtTertiaryOPT.TYPE);
		boolean b = false;
		if (tertiraryOpt != null) {
			EscherProperty prop = tertiraryOpt.getEscherProperty(0);
			// Only the first tertiary property is checked: number 0x039F with value 1 gives true,
			// while value 0 or any other number gives false; no tertiary atom also gives false.
			b = prop.getPropertyNumber() == 0x039F && prop.getValue() > 0;
		}
		return b;
	}

	public int getSpidByType(short type, short property) {
		MsofbtOPT opt = (MsofbtOPT) this.getChildByType(MsofbtOPT.TYPE);
		MsofbtSp shape = (MsofbtSp) getChildByType(MsofbtSp.TYPE);
		if (opt != null) {
			MsofbtOPTService optService = new MsofbtOPTService();
			optService.setAtom(opt);

			// The shape id is returned only when both the option atom holds the requested property
			// and a shape atom exists; every other case falls through to -1.
			EscherSimpleProperty htmlProp = (EscherSimpleProperty) optService.getEscherProperty(property);
			if (htmlProp != null && shape != null)
				return shape.getShapeId();
		}

		return -1;
	}

}
