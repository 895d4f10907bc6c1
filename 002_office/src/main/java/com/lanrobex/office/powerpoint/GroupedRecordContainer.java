/*
 * Container record of type 4080 whose children are split into groups; each group opens with a
 * GroupHeader and holds the records up to the next header. The container is either built for type
 * 0, 1 or 2 with a small preset list of children, or parsed from bytes. A valid type and parsed
 * bytes both end in buildGroups, so the groups array reflects the children present at
 * construction. findChildren looks up a group by the persist reference of its sheet.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class GroupedRecordContainer extends RecordContainer {

	/**
	 * Set only by buildGroups, which only the constructors call, so children added later are not
	 * regrouped.
	 */
	private ShapeGroup[] groups;

	/**
	 * A type outside 0 to 2 configures nothing and leaves groups null. Type 0 adds a header and
	 * then two pairs of SingleIntRecord and PropertySetContainer; types 1 and 2 add only a header,
	 * with type 1 building GroupHeader(0) and type 0 building GroupHeader(1).
	 */
	public GroupedRecordContainer(int type) {
		if ((0 <= type) && (type <= 2)) {
			setRecordVersion((short) 0x0f);
			setRecordInstance(type);
			setRecordType((short) 4080);

			if (1 == type) {
				GroupHeader pdoa = new GroupHeader(0);
				addChild(pdoa);
			} else if (type == 0) {
				GroupHeader pdoa = new GroupHeader(1);
				addChild(pdoa);
				SingleIntRecord sir = new SingleIntRecord();
				sir.setValue(0x00000000);
				sir.setRawValue(0x6);
				addChild(sir);
				PropertySetContainer psc = new PropertySetContainer();
				PropertySet ps = new PropertySet();
				ps.setIoValue(new ShortValue((short) 0x0000));
				ps.setFlags(1);
				psc.addEntry(new PropertySetEntry(1, ps));
				addChild(psc);

				SingleIntRecord sir2 = new SingleIntRecord();
				sir2.setValue(0x00000001);
				sir2.setRawValue(0x5);
				addChild(sir2);
				PropertySetContainer psc2 = new PropertySetContainer();
				PropertySet ps2 = new PropertySet();
				ps2.setIoValue(new ShortValue((short) 0x0000));
				ps2.setFlags(1);
				psc2.addEntry(new PropertySetEntry(1, ps2));
				addChild(psc2);

			} else if (2 == type) {
				GroupHeader pdoa = new GroupHeader(2);
				addChild(pdoa);
			}

			buildGroups();
		}
	}

	public GroupedRecordContainer(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;
		// The child area is the length passed in minus the 8 header bytes.
		children = BaseRecord.parseRecords(data, cursor, length - 8);
		buildGroups();
	}

	// each GroupHeader starts a group made of the records up to the next header
	private void buildGroups() {
		// Example: children [H1, a, b, H2, c] yield H1 with [a, b] and H2 with [c]; records before
		// the first header belong to no group.
		Vector<ShapeGroup> list = new Vector<ShapeGroup>();
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof GroupHeader) {
				int j = i + 1;
				while (j < children.length) {
					if (children[j] instanceof GroupHeader) {
						break;
					}
					j++;
				}
				int size = j - i - 1;
				BaseRecord[] r = new BaseRecord[size];

				System.arraycopy(children, i + 1, r, 0, size);

				ShapeGroup group = new ShapeGroup(this,
						(GroupHeader) children[i], r);
				list.add(group);
				// Skips the copied records, so the loop's own increment lands on the next header
				// or the end.
				i += size;
			}
		}
		groups = list.toArray(new ShapeGroup[list.size()]);
	}

	public ShapeGroup[] getGroups() {
		return groups;
	}

	/**
	 * Returns the first group whose sheet (slide persist reference) matches, split into its texts, or null if none matches.
	 */
	public GroupChild[] findChildren(int stoc) {
		// Scans groups in order, so when several sheets share a reference the first group wins.
		int size = groups.length;
		for (int i = 0; i != size; i++) {
			if (groups[i].getSheet().getPersistRef() == stoc) {
				return groups[i].splitIntoGroups();
			}
		}
		return null;
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeRecord(getVersionAndInstance(), getRecordType(), children,
				stream);
	}

}
