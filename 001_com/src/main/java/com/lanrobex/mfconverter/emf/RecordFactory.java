/*
 * Maps a numeric EMF record id to a new, empty record object of the matching class, which the
 * caller then fills by calling parse. createRecordType holds the whole id table as one switch and
 * returns null for ids it does not list. createRecord wraps it so that such ids get an
 * UndefinedRecord carrying the id instead. Nothing is cached or kept between calls, so the factory
 * holds no state and one instance can serve a whole stream.
 */
package com.lanrobex.mfconverter.emf;

import com.lanrobex.mfconverter.emf.records.SetTextAlign;
import com.lanrobex.mfconverter.emf.records.OffsetClipRgnRecord;
import com.lanrobex.mfconverter.emf.records.PieRecord;
import com.lanrobex.mfconverter.emf.records.PolyBezierRecord;
import com.lanrobex.mfconverter.emf.records.PolyBezier16Record;
import com.lanrobex.mfconverter.emf.records.PolyBezierToRecord;
import com.lanrobex.mfconverter.emf.records.PolyBezierTo16Record;
import com.lanrobex.mfconverter.emf.records.PolyDrawRecord;
import com.lanrobex.mfconverter.emf.records.PolyDraw16Record;
import com.lanrobex.mfconverter.emf.records.PolyPolygonRecord;
import com.lanrobex.mfconverter.emf.records.PolyPolygon16Record;
import com.lanrobex.mfconverter.emf.records.PolyPolylineRecord;
import com.lanrobex.mfconverter.emf.records.PolyPolyline16Record;
import com.lanrobex.mfconverter.emf.records.PolygonRecord;
import com.lanrobex.mfconverter.emf.records.PolyGon16Record;
import com.lanrobex.mfconverter.emf.records.PolylineRecord;
import com.lanrobex.mfconverter.emf.records.PolyLine16Record;
import com.lanrobex.mfconverter.emf.records.PolyLineToRecord;
import com.lanrobex.mfconverter.emf.records.PolyLineTo16Record;
import com.lanrobex.mfconverter.emf.records.RectangleRecord;
import com.lanrobex.mfconverter.emf.records.RestoreDcRecord;
import com.lanrobex.mfconverter.emf.records.RoundRectRecord;
import com.lanrobex.mfconverter.emf.records.SaveDcRecord;
import com.lanrobex.mfconverter.emf.records.SelectClipPathRecord;
import com.lanrobex.mfconverter.emf.records.SelectObjectRecord;
import com.lanrobex.mfconverter.emf.records.SetArcDirectionRecord;
import com.lanrobex.mfconverter.emf.records.SetBkColorRecord;
import com.lanrobex.mfconverter.emf.records.SetBkModeRecord;
import com.lanrobex.mfconverter.emf.records.SetMapModeRecord;
import com.lanrobex.mfconverter.emf.records.SetMetaRgnRecord;
import com.lanrobex.mfconverter.emf.records.SetPolyFillModeRecord;
import com.lanrobex.mfconverter.emf.records.SetRop2Record;
import com.lanrobex.mfconverter.emf.records.SetTextColorRecord;
import com.lanrobex.mfconverter.emf.records.SetViewportExtExRecord;
import com.lanrobex.mfconverter.emf.records.SetViewportOrgExRecord;
import com.lanrobex.mfconverter.emf.records.SetWindowExtExRecord;
import com.lanrobex.mfconverter.emf.records.SetWindowOrgExRecord;
import com.lanrobex.mfconverter.emf.records.SetWorldTransformRecord;
import com.lanrobex.mfconverter.emf.records.StretchDibitsRecord;
import com.lanrobex.mfconverter.emf.records.FillPathRecord;
import com.lanrobex.mfconverter.emf.records.StrokeAndFillPathRecord;
import com.lanrobex.mfconverter.emf.records.EndPathRecord;
import com.lanrobex.mfconverter.emf.records.GdiCommentRecord;
import com.lanrobex.mfconverter.emf.records.CreateBrushIndirectRecord;
import com.lanrobex.mfconverter.emf.records.CreateDibPatternBrushPtRecord;
import com.lanrobex.mfconverter.emf.records.CreatePenRecord;
import com.lanrobex.mfconverter.emf.records.DeleteObjectRecord;
import com.lanrobex.mfconverter.emf.records.EofRecord;
import com.lanrobex.mfconverter.emf.records.EllipseRecord;
import com.lanrobex.mfconverter.emf.records.BeginPathRecord;
import com.lanrobex.mfconverter.emf.records.ExcludeClipRectRecord;
import com.lanrobex.mfconverter.emf.records.ExtCreateFontIndirectRecord;
import com.lanrobex.mfconverter.emf.records.ExtCreatePenRecord;
import com.lanrobex.mfconverter.emf.records.ExtSelectClipRgnRecord;
import com.lanrobex.mfconverter.emf.records.ExtTextOutARecord;
import com.lanrobex.mfconverter.emf.records.ExtTextOutWRecord;
import com.lanrobex.mfconverter.emf.records.CloseFigureRecord;
import com.lanrobex.mfconverter.emf.records.IntersectClipRectRecord;
import com.lanrobex.mfconverter.emf.records.LineToRecord;
import com.lanrobex.mfconverter.emf.records.ModifyWorldTransformRecord;
import com.lanrobex.mfconverter.emf.records.MoveToExRecord;

public class RecordFactory {

	public RecordFactory() {
	}

	/**
	 * Never returns null: e.g. id 13 has no case, createRecordType gives null, and the result is
	 * UndefinedRecord(13), whose parse skips the body so reading goes on with the next record.
	 */
	public EmfRecord createRecord(int type) {
		// The Integer is unboxed back to int to match createRecordType's parameter.
		Object record = createRecordType(new Integer(type));
		return record != null ? (EmfRecord) record
				: new UndefinedRecord(type);
	}

	/**
	 * Ids without a case fall through to null: 1, 13, 15, 16, 21, 23, 31, 32, 48 to 53, 65, 66,
	 * 68, 69, 71 to 74, 77 to 80, 93, and any id below 2 or above 95, negatives included.
	 */
	protected EmfRecord createRecordType(int type) {
		Object record = null;
		// Adding a type means adding a case with its id; Java rejects a repeated case label at
		// compile time, so each id maps to at most one class.
		switch (type) {
		// Ids 2 to 8 take the point-list classes whose 16 variants sit exactly 83 higher, at 85 to
		// 91.
		case 2:
			record = new PolyBezierRecord();
			break;
		case 3:
			record = new PolygonRecord();
			break;
		case 4:
			record = new PolylineRecord();
			break;
		case 5:
			record = new PolyBezierToRecord();
			break;
		case 6:
			record = new PolyLineToRecord();
			break;
		case 7:
			record = new PolyPolylineRecord();
			break;
		case 8:
			record = new PolyPolygonRecord();
			break;
		// Ids 9 to 12 run window extent, window origin, viewport extent and viewport origin, in
		// that order.
		case 9:
			record = new SetWindowExtExRecord();
			break;
		case 10:
			record = new SetWindowOrgExRecord();
			break;
		case 11:
			record = new SetViewportExtExRecord();
			break;
		case 12:
			record = new SetViewportOrgExRecord();
			break;
		case 14:
			record = new EofRecord();
			break;
		case 17:
			record = new SetMapModeRecord();
			break;
		case 18:
			record = new SetBkModeRecord();
			break;
		case 19:
			record = new SetPolyFillModeRecord();
			break;
		case 20:
			record = new SetRop2Record();
			break;
		case 22:
			record = new SetTextAlign();
			break;
		case 24:
			record = new SetTextColorRecord();
			break;
		case 25:
			record = new SetBkColorRecord();
			break;
		case 26:
			record = new OffsetClipRgnRecord();
			break;
		case 27:
			record = new MoveToExRecord();
			break;
		case 28:
			record = new SetMetaRgnRecord();
			break;
		case 29:
			record = new ExcludeClipRectRecord();
			break;
		case 30:
			record = new IntersectClipRectRecord();
			break;
		// 33 and 34 pair SaveDc with RestoreDc; 35 and 36 set or modify the world transform.
		case 33:
			record = new SaveDcRecord();
			break;
		case 34:
			record = new RestoreDcRecord();
			break;
		case 35:
			record = new SetWorldTransformRecord();
			break;
		case 36:
			record = new ModifyWorldTransformRecord();
			break;
		case 37:
			record = new SelectObjectRecord();
			break;
		// 38, 39, 94 and 95 create pens and brushes, 37 selects one and 40 deletes one; 82 creates
		// a font.
		case 38:
			record = new CreatePenRecord();
			break;
		case 39:
			record = new CreateBrushIndirectRecord();
			break;
		case 40:
			record = new DeleteObjectRecord();
			break;
		case 41:
			record = new com.lanrobex.mfconverter.emf.records.AngleArcRecord();
			break;
		case 42:
			record = new EllipseRecord();
			break;
		case 43:
			record = new RectangleRecord();
			break;
		case 44:
			record = new RoundRectRecord();
			break;
		case 45:
			record = new com.lanrobex.mfconverter.emf.records.ArcRecord();
			break;
		case 46:
			record = new com.lanrobex.mfconverter.emf.records.ChordRecord();
			break;
		case 47:
			record = new PieRecord();
			break;
		case 54:
			record = new LineToRecord();
			break;
		case 55:
			record = new com.lanrobex.mfconverter.emf.records.ArcToRecord();
			break;
		case 56:
			record = new PolyDrawRecord();
			break;
		case 57:
			record = new SetArcDirectionRecord();
			break;
		case 58:
			record = new com.lanrobex.mfconverter.emf.records.SetMiterLimitRecord();
			break;
		// 59 to 64 are the path records, and 67 selects the path as the clip.
		case 59:
			record = new BeginPathRecord();
			break;
		case 60:
			record = new EndPathRecord();
			break;
		case 61:
			record = new CloseFigureRecord();
			break;
		case 62:
			record = new FillPathRecord();
			break;
		case 63:
			record = new StrokeAndFillPathRecord();
			break;
		case 64:
			record = new com.lanrobex.mfconverter.emf.records.StrokePathRecord();
			break;
		case 67:
			record = new SelectClipPathRecord();
			break;
		case 70:
			record = new GdiCommentRecord();
			break;
		case 75:
			record = new ExtSelectClipRgnRecord();
			break;
		case 76:
			record = new com.lanrobex.mfconverter.emf.records.BitBltRecord();
			break;
		case 81:
			record = new StretchDibitsRecord();
			break;
		case 82:
			record = new ExtCreateFontIndirectRecord();
			break;
		case 83:
			// 83 and 84 are the A and W forms of ExtTextOut.
			record = new ExtTextOutARecord();
			break;
		case 84:
			record = new ExtTextOutWRecord();
			break;
		// Each id from 85 to 91 is its counterpart from 2 to 8 plus 83, e.g. 85 = 2 + 83 for
		// PolyBezier16Record; 92 pairs with PolyDraw at 56 instead.
		case 85:
			record = new PolyBezier16Record();
			break;
		case 86:
			record = new PolyGon16Record();
			break;
		case 87:
			record = new PolyLine16Record();
			break;
		case 88:
			record = new PolyBezierTo16Record();
			break;
		case 89:
			record = new PolyLineTo16Record();
			break;
		case 90:
			record = new PolyPolyline16Record();
			break;
		case 91:
			record = new PolyPolygon16Record();
			break;
		case 92:
			record = new PolyDraw16Record();
			break;
		case 94:
			record = new CreateDibPatternBrushPtRecord();
			break;
		case 95:
			record = new ExtCreatePenRecord();
			break;
		}
		// Null from here comes only from unlisted ids, and createRecord turns it into an
		// UndefinedRecord.
		return record != null ? (EmfRecord) record
				: null;
	}
}
