/*
 * Maps an integer record type code to a new RecordAtom handler. createRecord returns a fresh
 * instance for each listed code and null for any other, and create turns that null into an
 * UndefinedType that carries the code, so create never returns null. A subclass can override
 * createRecord to add or replace codes; create still applies the fallback to any null it returns.
 */
package com.lanrobex.office.powerpoint;

/**
 * A factory for creating zero or more Record classes
 */
public class RecordFactory {

	/**
	 * Example: create(13) matches no case, so createRecord returns null and create returns new
	 * UndefinedType(13), while create(2) returns a new Record2.
	 */
	public RecordAtom create(int type) {
		RecordAtom ret = createRecord(type);
		if (ret == null) {
			// UndefinedType receives the unmatched code, so unknown records still get a handler
			// instead of failing.
			ret = new UndefinedType(type);
		}
		return ret;
	}

	/**
	 * Override this method to return a subclass of RecordAtom that handles
	 * the <code>type</code> identifier.
	 *
	 * @param type the record type identifier.
	 * @return a record object of the proper type, or null if the type is unrecognized.
	 */
	protected RecordAtom createRecord(int type) {
		RecordAtom record;
		// The codes are not contiguous. 13, 15, 16, 21, 23, 31, 32, 48 to 53, 58, 65, 66, 68, 69,
		// 71 to 74, 77 to 80 and 93 all fall to default, as does any code below 2 or above 95.
		switch (type) {
			// Every case builds a new object, so two records of the same code never share state.
			case 2:
				record = new Record2();
				break;
			case 3:
				record = new PolygonShape2();
				break;
			case 4:
				record = new PathShape();
				break;
			case 5:
				record = new CubicBezierPath();
				break;
			case 6:
				record = new LineShape();
				break;
			case 7:
				record = new PathPointsAtom();
				break;
			case 8:
				record = new PathPointsTypedAtom();
				break;
			case 9:
				record = new ShapeFlagAtom();
				break;
			case 10:
				record = new PointRecord2();
				break;
			case 11:
				record = new SlideFlagAtom();
				break;
			case 12:
				record = new PointRecord();
				break;
			case 14:
				record = new PlaceholderRecord();
				break;
			case 17:
				record = new ShapeTypeRecord();
				break;
			case 18:
				record = new ModeRecord();
				break;
			case 19:
				record = new Record19();
				break;
			case 20:
				record = new AtomRecord2();
				break;
			case 22:
				record = new Record22();
				break;
			case 24:
				record = new ColorRecord();
				break;
			case 25:
				record = new ColorRecord3();
				break;
			case 26:
				record = new ClipOffset();
				break;
			case 27:
				record = new MoveToPath();
				break;
			case 28:
				record = new Record28();
				break;
			case 29:
				record = new BlankRecord2();
				break;
			case 30:
				record = new BoundedShape();
				break;
			case 33:
				record = new Record33();
				break;
			case 34:
				record = new IndexedAtom();
				break;
			case 35:
				record = new AnchoredShapeRecord();
				break;
			case 36:
				record = new ModifyWorldTransform();
				break;
			case 37:
				record = new SelectObjectRecord();
				break;
			case 38:
				record = new IndexedRecord2();
				break;
			case 39:
				// Class suffixes do not follow the code order: IndexedRecord2 is code 38,
				// IndexedRecord is 39 and IndexedRecord3 is 40. Likewise the arc classes are
				// spread over 45, 46, 47 and 55.
				record = new IndexedRecord();
				break;
			case 40:
				record = new IndexedRecord3();
				break;
			case 41:
				record = new Record41();
				break;
			case 42:
				record = new OvalShape();
				break;
			case 43:
				record = new RectShape();
				break;
			case 44:
				record = new RoundRectShape();
				break;
			case 45:
				record = new ArcShape4();
				break;
			case 46:
				record = new ArcShape2();
				break;
			case 47:
				record = new ArcShape();
				break;
			case 54:
				record = new LineToRecord();
				break;
			case 55:
				record = new ArcShape3();
				break;
			case 56:
				record = new ByteArrayShape();
				break;
			case 57:
				record = new Record57();
				break;
			case 59:
				record = new Record59();
				break;
			case 60:
				record = new PathRecordHandler();
				break;
			case 61:
				record = new ClosePathRecord2();
				break;
			case 62:
				record = new PathFillRecord();
				break;
			case 63:
				record = new ClipPathRecord();
				break;
			case 64:
				record = new ClipRectRecord();
				break;
			case 67:
				record = new Record67();
				break;
			case 70:
				record = new CommentRecord();
				break;
			case 75:
				record = new ClipRegionRecord();
				break;
			case 76:
				record = new Record76();
				break;
			case 81:
				record = new StretchDibitsRecord();
				break;
			case 82:
				record = new IndexedRecord4();
				break;
			case 83:
				record = new OutlineTextRecord();
				break;
			case 84:
				record = new Record84();
				break;
			case 85:
				record = new LinePath();
				break;
			case 86:
				record = new Atom86();
				break;
			case 87:
				record = new Atom87();
				break;
			case 88:
				record = new ConnectorPath();
				break;
			case 89:
				record = new FixedTypeAtom();
				break;
			case 90:
				record = new PointsRecordSub2();
				break;
			case 91:
				record = new PointsRecordSub();
				break;
			case 92:
				record = new ArrowPath();
				break;
			case 94:
				record = new DataRecord2();
				break;
			case 95:
				record = new DataRecord3();
				break;
			// An unknown code gives null here rather than an exception, which leaves the fallback
			// to create.
			default:
				record = null;
				break;
		}
		return record;
	}
}
