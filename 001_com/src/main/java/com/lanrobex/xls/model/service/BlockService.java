/*
 * Parses one cell block of a worksheet record stream into a Block and writes it back out. read
 * takes the leading ROW records, then cell records up to the closing DBCELL. It stores each cell
 * record in a list for its record type and indexes it in a row-to-column coordinate tree built
 * with RowCoordinateService and ColumnCoordinateService. write emits rows, then cells in
 * coordinate order, then the DBCELL, pairing STRING records with string-result formulas as it
 * goes. read or setBlock must run before write, since write works only on the block field.
 */
package com.lanrobex.xls.model.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.model.Block;
import com.lanrobex.xls.record.service.BIFFService;
import com.lanrobex.xls.record.service.BLANKService;
import com.lanrobex.xls.record.service.BOOLERRService;
import com.lanrobex.xls.record.service.DBCELLService;
import com.lanrobex.xls.record.service.FORMULAService;
import com.lanrobex.xls.record.service.LABELSSTService;
import com.lanrobex.xls.record.service.MULBLANKService;
import com.lanrobex.xls.record.service.MULRKService;
import com.lanrobex.xls.record.service.NUMBERService;
import com.lanrobex.xls.record.service.RKService;
import com.lanrobex.xls.record.service.ROWService;
import com.lanrobex.xls.record.service.SHAREDFMLAService;
import com.lanrobex.xls.record.service.STRINGService;

import java.io.IOException;

public class BlockService extends IOService {
	/**
	 * Null until read or setBlock runs; read always replaces it with a new Block.
	 */
	private Block block;

	@Override
	public void read(RecordInputStream ris) throws IOException {

		block = new Block();
		// Stays 0: both loops peek at the next record's type code with readShort(0) and leave
		// reading the whole record to the matching service.
		int offsetNoChanging = 0;
		// row carries over between iterations, since a STRING record does not set it and so keeps
		// the row of the record before it.
		short row = 0;
		short type = 0;
		int tmpi = 0;
		int indexToDataType = 0;
		// rowexist marks that the current row already has a coordinate entry; notExistingExist
		// marks a STRING or SHAREDFMLA record, whose coordinate is dropped when its row already
		// exists.
		boolean rowexist = false;
		boolean notExistingExist = false;
		
		// 520 = ROW record
		while (ris.readShort(offsetNoChanging) == 520) {
			ROWService tmprow = new ROWService();
			tmprow.read(ris);
			block.getRows().add(tmprow.getRow());
		}
		// 215 = DBCELL record, which closes the block
		while (ris.readShort(offsetNoChanging) != 215) {
			// Built for every cell record, but added to the block only when its row is new;
			// otherwise it is discarded.
			RowCoordinateService rowcoordinate = new RowCoordinateService();
			// A fresh array on each pass, so stored coordinates never share one; for STRING it
			// stays {0, 0}.
			short column[] = new short[2];
			switch (ris.readShort(offsetNoChanging)) {

			case 6:
				FORMULAService tmpformula = new FORMULAService();
				tmpformula.read(ris);

				// The size before the add is the index the new formula gets, e.g. 2 after two
				// formulas. Each case below does the same, and the write methods look records up
				// by this index.
				indexToDataType = block.getFormulas().size();
				block.getFormulas().add(tmpformula.getFormula());

				row = tmpformula.getFormula().getRowIndex();
				column[0] = tmpformula.getFormula().getColIndex();
				column[1] = tmpformula.getFormula().getColIndex();
				type = 6;
				rowcoordinate.read(row, column, type, indexToDataType);

				break;

			case 189:
				MULRKService tmpmulrk = new MULRKService();
				tmpmulrk.read(ris);

				indexToDataType = block.getMulrks().size();
				block.getMulrks().add(tmpmulrk.getMulrk());

				// MULRK and MULBLANK span a column range, so column holds the first and last
				// column; single-cell records store the same column twice.
				row = tmpmulrk.getMulrk().getRw();
				column[0] = tmpmulrk.getMulrk().getColFirst();
				column[1] = tmpmulrk.getMulrk().getColLast();
				type = 189;
				rowcoordinate.read(row, column, type, indexToDataType);

				break;

			case 190:
				MULBLANKService tmpmulblank = new MULBLANKService();
				tmpmulblank.read(ris);

				indexToDataType = block.getMulblanks().size();
				block.getMulblanks().add(tmpmulblank.getMulblank());

				row = tmpmulblank.getMulblank().getRw();
				column[0] = tmpmulblank.getMulblank().getColFirst();
				column[1] = tmpmulblank.getMulblank().getColLast();
				type = 190;
				rowcoordinate.read(row, column, type, indexToDataType);

				break;

			case 253:
				LABELSSTService tmplablesst = new LABELSSTService();
				tmplablesst.read(ris);

				indexToDataType = block.getLabelssts().size();
				block.getLabelssts().add(tmplablesst.getLabelsst());

				row = tmplablesst.getLabelsst().getRw();
				column[0] = tmplablesst.getLabelsst().getCol();
				column[1] = tmplablesst.getLabelsst().getCol();
				type = 253;
				rowcoordinate.read(row, column, type, indexToDataType);

				break;

			case 513:
				BLANKService tmpblank = new BLANKService();
				tmpblank.read(ris);

				indexToDataType = block.getBlanks().size();
				block.getBlanks().add(tmpblank.getBlank());

				row = tmpblank.getBlank().getRowIndex();
				column[0] = tmpblank.getBlank().getColIndex();
				column[1] = tmpblank.getBlank().getColIndex();
				type = 513;
				rowcoordinate.read(row, column, type, indexToDataType);

				break;

			case 515:
				NUMBERService tmpnumber = new NUMBERService();
				tmpnumber.read(ris);

				indexToDataType = block.getNumbers().size();
				block.getNumbers().add(tmpnumber.getNumber());

				row = tmpnumber.getNumber().getRw();
				column[0] = tmpnumber.getNumber().getCol();
				column[1] = tmpnumber.getNumber().getCol();
				type = 515;
				rowcoordinate.read(row, column, type, indexToDataType);

				break;

			case 517:
				BOOLERRService tmpboolerr = new BOOLERRService();
				tmpboolerr.read(ris);

				indexToDataType = block.getBoolerrs().size();
				block.getBoolerrs().add(tmpboolerr.getBoolerr());

				row = tmpboolerr.getBoolerr().getRowIndex();
				column[0] = tmpboolerr.getBoolerr().getColIndex();
				column[1] = tmpboolerr.getBoolerr().getColIndex();
				type = 517;
				rowcoordinate.read(row, column, type, indexToDataType);

				break;
			case 519:
				STRINGService tmpstring = new STRINGService();
				tmpstring.read(ris);

				indexToDataType = block.getStrings().size();
				block.getStrings().add(tmpstring.getStr());

				// No row or column is set here, so the record reuses the row of the record before
				// it.
				type = 519;
				notExistingExist = true;
				rowcoordinate.read(row, column, type, indexToDataType);

				break;

			case 638:
				RKService tmprk = new RKService();
				tmprk.read(ris);

				indexToDataType = block.getRks().size();
				block.getRks().add(tmprk.getRk());

				row = tmprk.getRk().getRow();
				column[0] = tmprk.getRk().getCol();
				column[1] = tmprk.getRk().getCol();
				type = 638;
				rowcoordinate.read(row, column, type, indexToDataType);

				break;

			case 1212:
				SHAREDFMLAService tmpsharedfmla = new SHAREDFMLAService();
				tmpsharedfmla.read(ris);
		
				indexToDataType = block.getSharedfmlas().size();
				block.getSharedfmlas().add(tmpsharedfmla.getSharedfmla());
				
				row = tmpsharedfmla.getSharedfmla().getFirstRow();
				column[0] = tmpsharedfmla.getSharedfmla().getFirstColumn();
				column[1] = tmpsharedfmla.getSharedfmla().getLastColumn();
				type = 1212;
				rowcoordinate.read(row, column, type, indexToDataType);
				// Set after the coordinate is built, with the same effect as for STRING: the
				// coordinate is dropped if its row already exists.
				notExistingExist = true;
				
				
				break;

			// Other record types are read only to stay in step with the stream and are not stored,
			// so write never emits them. The coordinate code below is skipped for them.
			default:
				BIFFService tmpbiff = new BIFFService();
				tmpbiff.read(ris);
				continue;

			}
			// Linear scan over all row entries; with duplicates, tmpi ends at the last match.
			// Records in the default case never reach this point because of its continue.
			for (int i = 0; i < block.getRowcoordinate().size(); i++) {
				if (block.getRowcoordinate().get(i).getRownum() == row) {
					rowexist = true;
					tmpi = i; // if row exist, return index to RowCoordinate
				}
			}

			// Example: a FORMULA at row 3 creates a new row 3 entry. A following STRING keeps row
			// 3, finds it, and takes the second branch, adding nothing. A NUMBER at row 3 then
			// lands here and appends a type 515 column coordinate to row 3.
			if (rowexist && !notExistingExist) {
				ColumnCoordinateService columncoordinate = new ColumnCoordinateService();
				columncoordinate.read(column, type, indexToDataType);
				block.getRowcoordinate().get(tmpi).getColcoordinate()
						.add(columncoordinate.getColumncoordinate());
				
				// The coordinate just added is last, so size minus one addresses it for the parent
				// link.
				int columnLastElement = block.getRowcoordinate().get(tmpi).getColcoordinate().size();
				
				block.getRowcoordinate().get(tmpi).getColcoordinate()
				.get(columnLastElement-1).setParentRowCoordinate(block.getRowcoordinate().get(tmpi));
			
				rowexist = false;
			} else if(rowexist && notExistingExist){
				notExistingExist = false;
				rowexist = false;
			} else {
				// New row: adds the RowCoordinate with its single column coordinate and links both
				// parents. notExistingExist is not cleared on this path, so it stays set until a
				// record takes the branch above.
				block.getRowcoordinate().add(rowcoordinate.getRowCoordinate());
				int rowLastElement = block.getRowcoordinate().size();
				block.getRowcoordinate().get(rowLastElement-1).setParentBlock(block);
				
				int columnLastElement = block.getRowcoordinate().get(rowLastElement-1).getColcoordinate().size();
				block.getRowcoordinate().get(rowLastElement-1).getColcoordinate()
				.get(columnLastElement-1).setParentRowCoordinate(block.getRowcoordinate().get(rowLastElement-1));
			}

		}
		// The loop stops on the DBCELL type code without reading the record, so it is read here to
		// close the block.
		DBCELLService tmpdbcell = new DBCELLService();
		tmpdbcell.read(ris);

		block.setDbcell(tmpdbcell.getDbcell());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// The order matches what read accepts: all ROW records, then cells, then DBCELL.
		writeRows(ros);
		writeOthers(ros);
		writeDbcell(ros);

	}

	private void writeOthers(RecordOutputStream ros) throws IOException {
		// Clears used flags left by an earlier write, so each write pairs strings with formulas
		// from the first string.
		if (block.getStrings() != null) {
			for (int k = 0; k < block.getStrings().size(); k++) {
				block.getStrings().get(k).setUsed(false);
			}
		}
		int sizei = block.getRowcoordinate().size();
		// Cells go out in coordinate order: row entries in the order first seen, columns in
		// insertion order within each row, which can differ from the order read met the records.
		for (int i = 0; i < sizei; i++) {
			int sizej = block.getRowcoordinate().get(i).getColcoordinate().size();
			for (int j = 0; j < sizej; j++) {
				short type = block.getRowcoordinate().get(i).getColcoordinate()
						.get(j).getType();

				int indexToDataType = block.getRowcoordinate().get(i).getColcoordinate()
						.get(j).getIndexToDataType();

				switch (type) {
				case 6:
					writeFormulas(indexToDataType, ros);
					break;
				case 189:
					writeMulrks(indexToDataType, ros);
					break;
				case 190:
					writeMulblanks(indexToDataType, ros);
					break;
				case 253:
					writeLabelssts(indexToDataType, ros);
					break;
				case 513:
					writeBlanks(indexToDataType, ros);
					break;

				case 515:
					wirteNumbers(indexToDataType, ros);
					break;

				case 517:
					writeBoolerr(indexToDataType, ros);
					break;

				case 638:
					writeRks(indexToDataType, ros);
					break;
				case 1212:
					writeSharefmla(indexToDataType, ros);
					break;

				// Type 519 lands here; STRING records are written only after their formula, in
				// writeFormulas.
				default:

					break;
				}
			}
		}
	}

	/**
	 * Each write helper looks up its record by index in the block's typed list and writes it
	 * through a new service; an index past the list's end throws.
	 */
	private void writeBoolerr(int indexToDataType, RecordOutputStream ros)
			throws IOException {
		BOOLERRService boolerr = new BOOLERRService();
		boolerr.setBoolerr(block.getBoolerrs().get(indexToDataType));
		boolerr.write(ros);
	}

	private void writeSharefmla(int indexToDataType, RecordOutputStream ros) throws IOException {
		SHAREDFMLAService sharedfmla = new SHAREDFMLAService();
		sharedfmla.setSharedfmla(block.getSharedfmlas().get(indexToDataType));
		sharedfmla.write(ros);
	}

	private void writeMulblanks(int indexToDataType, RecordOutputStream ros)
			throws IOException {
		MULBLANKService mulblank = new MULBLANKService();
		mulblank.setMulblank(block.getMulblanks().get(indexToDataType));
		mulblank.write(ros);

	}

	private void writeBlanks(int indexToDataType, RecordOutputStream ros)
			throws IOException {
		BLANKService blank = new BLANKService();
		blank.setBlank(block.getBlanks().get(indexToDataType));
		blank.write(ros);

	}

	private void writeFormulas(int indexToDataType, RecordOutputStream ros)
			throws IOException {
		// Restarts at 0 on each call; the used flags, not this index, carry progress from one
		// formula to the next.
		int stringIndex = 0;
		FORMULAService formula = new FORMULAService();
		formula.setFormula(block.getFormulas().get(indexToDataType));
		// Written before any STRING record, so the string follows its formula. The value array
		// must hold at least 8 bytes for the check below.
		formula.write(ros);
		// a string result is followed by a STRING record holding its value
		if ((formula.getFormula().getValue()[0] & 0xFF) == 0
				&& (formula.getFormula().getValue()[6] & 0xFF) == 255
				&& (formula.getFormula().getValue()[7] & 0xFF) == 255) {
			STRINGService string = new STRINGService();

			// Strings pair with string-result formulas in write order. Each formula takes the
			// first string not yet marked used, if any, and marking it keeps the next formula from taking
			// the same one. The flag stays set on the block's objects after write.
			if (block.getStrings() != null && block.getStrings().size() != 0) {
				while (stringIndex < block.getStrings().size()
						&& block.getStrings().get(stringIndex).isUsed()) {
					stringIndex++;
				}
				// If every string is already used, the formula goes out with no STRING record
				// after it.
				if (stringIndex < block.getStrings().size()) {
					block.getStrings().get(stringIndex).setUsed(true);
					string.setStr(block.getStrings().get(stringIndex));
					string.write(ros);
				}
			}

		}
	}

	private void writeLabelssts(int indexToDataType, RecordOutputStream ros) throws IOException {
		LABELSSTService labelsst = new LABELSSTService();
		labelsst.setLabelsst(block.getLabelssts().get(indexToDataType));
		labelsst.write(ros);
		
	}

	private void wirteNumbers(int indexToDataType, RecordOutputStream ros) throws IOException {
		NUMBERService number = new NUMBERService();
		number.setNumber(block.getNumbers().get(indexToDataType));
		number.write(ros);
	}

	private void writeMulrks(int indexToDataType, RecordOutputStream ros) throws IOException {
		MULRKService mulrk = new MULRKService();
		mulrk.setMulrk(block.getMulrks().get(indexToDataType));
		mulrk.write(ros);
	}

	private void writeRks(int indexToDataType, RecordOutputStream ros) throws IOException {
		RKService rk = new RKService();
		rk.setRk(block.getRks().get(indexToDataType));
		rk.write(ros);		
	}

	private void writeRows(RecordOutputStream ros) throws IOException {
		// One service instance is reused; each pass sets the next row before writing.
		ROWService tmprow = new ROWService();
		for (int i = 0; i < block.getRows().size(); i++) {
			
			tmprow.setRow(block.getRows().get(i));
			tmprow.write(ros);
		}

	}

	private void writeDbcell(RecordOutputStream ros) throws IOException {
		// The block's stored DBCELL goes out as the last record of the block.
		DBCELLService dbcell = new DBCELLService();
		dbcell.setDbcell(block.getDbcell());
		dbcell.write(ros);

	}

	public Block getBlock() {
		return block;
	}

	/**
	 * Lets write run on a block that read did not produce; its coordinate indexes must point into
	 * the block's typed lists.
	 */
	public void setBlock(Block block) {
		this.block = block;
	}

}
