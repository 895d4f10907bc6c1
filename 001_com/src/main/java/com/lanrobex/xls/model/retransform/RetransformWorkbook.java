/*
 * Rebuilds a workbook's in-memory XLS (BIFF) record structures from the edited state held by the
 * WorkbookTransform and WorkBookXLS singletons, so every record and stream offset matches the
 * current cells. retransformWorkbook drives a fixed order. It refreshes each sheet's regions,
 * prunes and renumbers XF and FONT records, and packs distinct strings into SST and CONTINUE
 * records. It then measures the global book to place the first sheet, rebuilds ROW, cell and
 * DBCELL blocks with COLINFO, DIMENSIONS and MERGECELLS, and finally fills INDEX offsets, sheet
 * lengths and BOUNDSHEET positions. Record sizes are counted as data length plus the 4-byte record
 * header. The steps share the global book and sheet objects.
 */
package com.lanrobex.xls.model.retransform;

import com.lanrobex.edit.excel03.ui.entity.TextWR;
import com.lanrobex.xls.StaticFunctionsAndHashMaps;
import com.lanrobex.xls.edit.AreaEdit;
import com.lanrobex.xls.formula.paser.TokenPaser;
import com.lanrobex.xls.model.Block;
import com.lanrobex.xls.model.ColumnCoordinate;
import com.lanrobex.xls.model.GlobalBook;
import com.lanrobex.xls.model.REF;
import com.lanrobex.xls.model.RowCoordinate;
import com.lanrobex.xls.model.Sheet;
import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.xls.model.XfInformation;
import com.lanrobex.xls.model.service.ColumnCoordinateService;
import com.lanrobex.xls.model.transform.CellTransform;
import com.lanrobex.xls.model.transform.RowTransform;
import com.lanrobex.xls.model.transform.SheetTransform;
import com.lanrobex.xls.model.transform.WorkbookTransform;
import com.lanrobex.xls.record.atom.BIFF;
import com.lanrobex.xls.record.atom.BLANK;
import com.lanrobex.xls.record.atom.BOOKEXT;
import com.lanrobex.xls.record.atom.BOOLERR;
import com.lanrobex.xls.record.atom.BOUNDSHEET;
import com.lanrobex.xls.record.atom.COLINFO;
import com.lanrobex.xls.record.atom.CONTINUE;
import com.lanrobex.xls.record.atom.COUNTRY;
import com.lanrobex.xls.record.atom.DBCELL;
import com.lanrobex.xls.record.atom.DIMENSIONS;
import com.lanrobex.xls.record.atom.EOF;
import com.lanrobex.xls.record.atom.EXTSST;
import com.lanrobex.xls.record.atom.FONT;
import com.lanrobex.xls.record.atom.FORMAT;
import com.lanrobex.xls.record.atom.FORMULA;
import com.lanrobex.xls.record.atom.INDEX;
import com.lanrobex.xls.record.atom.LABELSST;
import com.lanrobex.xls.record.atom.MERGECELLS;
import com.lanrobex.xls.record.atom.MSODRAWINGGROUP;
import com.lanrobex.xls.record.atom.NUMBER;
import com.lanrobex.xls.record.atom.PALETTE;
import com.lanrobex.xls.record.atom.RECALCID;
import com.lanrobex.xls.record.atom.ROW;
import com.lanrobex.xls.record.atom.SELECTION;
import com.lanrobex.xls.record.atom.SST;
import com.lanrobex.xls.record.atom.STRING;
import com.lanrobex.xls.record.atom.USESELFS;
import com.lanrobex.xls.record.atom.XF;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 对Workbook进行Retransform，将Transform时得到的参数的修改在Workbook存储结构中反映出来，
 * 废弃原来在Workbook存储结构中没用的数据，为Transform时新增的数据寻找存放位置。
 * 将Workbook化不规则的存储结构规整化。
 */
public class RetransformWorkbook
{
	/**
	 * 对Workbook进行Retransform
	 * @return Retransform是否成功
	 * @throws UnsupportedEncodingException
	 */
	public static boolean retransformWorkbook() throws UnsupportedEncodingException
	{
		GlobalBook globalBook = WorkBookXLS.getInstance().getGlobalBook();
		ArrayList<SheetTransform> sheetTransforms = WorkbookTransform
				.getInstance().getSheetTransforms();
		ArrayList<Sheet> sheets = WorkBookXLS.getInstance().getSheets();
		int count, count2;

		// sheetLength is zeroed because the later passes add onto it instead of assigning it.
		for (count = 0; count < sheets.size(); count++)
		{
			Sheet sheet = sheets.get(count);
			sheet.sheetLength = 0;
		}
		// The old SST and its CONTINUE list are dropped here; rebuildSST creates new ones before
		// calculateGlobalBookLength measures them.
		globalBook.setSst(null);
		globalBook.setContinues2(null);

		// Update the regions of each sheet
		int currentShowingSheetIndex = WorkBookXLS.getInstance()
				.getSheetIndex();
		// The sheets list is indexed by the transform count, so it must hold at least as many
		// sheets as there are transforms. Each sheet is made current through setSheetIndex before
		// its AreaEdit runs.
		for (count = 0; count < sheetTransforms.size(); count++)
		{
			Sheet sheet = sheets.get(count);
			sheet.setBlocks(null);
			sheet.setColinfos(null);
			sheet.setDimensions(null);
			WorkBookXLS.getInstance().setSheetIndex(count);
			AreaEdit areaEdit = new AreaEdit();
			areaEdit.UpdateRegion();
		}
		// Restores the sheet index that was current before the region loop.
		WorkBookXLS.getInstance().setSheetIndex(currentShowingSheetIndex);

		// Formats
		rebuldFormatInformation();

		// Strings
		rebuildSST();

		// Calculate first boundsheet.lbPlyPos
		int offsetX = calculateGlobalBookLength();
		// offsetX is taken after the SST rebuild, so it already includes the new SST and CONTINUE
		// sizes. The first sheet starts right after the global book.
		rebuildFirstBoundsheet(offsetX);

		for (count = 0; count < sheetTransforms.size(); count++)
		{
			SheetTransform sheetTransform = WorkbookTransform.getInstance()
					.getSheetTransforms().get(count);
			Sheet sheet = sheets.get(count);

			// Blocks
			ArrayList<RowTransform> rowTransforms = sheetTransform
					.getRowTransforms();
			// ROW records are built before the blocks because newBlocks distributes them by row
			// number.
			ArrayList<ROW> allRows = setRows(rowTransforms);
			ArrayList<Block> tmpBlocks = setBlocks(sheetTransform,
					rowTransforms, allRows);
			// The blocks must be stored on the sheet before setIndex01 runs, since the INDEX size
			// depends on the block count.
			sheet.setBlocks(tmpBlocks);

			// Colinfos
			setColinfo(sheetTransform, sheet);

			// Dimensions
			setDimensions(sheetTransform, sheet);

			// Mergecells
			if (sheet.getMergecells() != null)
			{
				// Only sheets that already had a MERGECELLS list get one rebuilt. For the rest the
				// list stays null, which calculateMergecells counts as 0.
				setMergecells(sheetTransform, sheet);
			}
		}

		// rebuild index and sheetlength in sheets
		for (count = 0; count < WorkbookTransform.getInstance()
				.getSheetTransforms().size(); count++)
		{
			Sheet sheet = sheets.get(count);
			SheetTransform sheetTransform = WorkbookTransform.getInstance()
					.getSheetTransforms().get(count);
			ArrayList<Block> blocks = sheet.getBlocks();

			// setIndex01 must come first because calculateLengthBeforeBlock reads the INDEX
			// length. It also reads the COLINFO and DIMENSIONS set in the previous loop.
			setIndex01(sheetTransform, sheet);
			INDEX index = sheet.getIndex();

			int offset_inside = calculateLengthBeforeBlock(sheet);
			// sheetLength is still 0 from the reset, so after this it holds only the length of the
			// records ahead of the first block.
			offset_inside += sheet.sheetLength;
			sheet.sheetLength = offset_inside;

			// After each addition, sheetLength is the offset from the sheet start to the end of
			// that block. For example, with a 300-byte header and blocks of 500 and 400 bytes, the
			// values are 800 and then 1200. setIndex02 turns each value into an absolute DBCELL
			// position.
			for (count2 = 0; count2 < blocks.size(); count2++)
			{
				int tmpSheetLength = sheet.sheetLength;
				sheet.sheetLength = tmpSheetLength
						+ blocks.get(count2).blockLength;

				setIndex02(index, sheet.sheetLength, blocks.get(count2),
						count2, count, offsetX);
			}

			// 添加非Block的Biff结构长度
			setSheetLength(sheet);
		}

		/*
		 * Field: lbPlyPos = GlobalBook length +
		 * sum(sheet[k].sheetLength, 0 <= k < count) 需要其他表的长度。
		 */
		for (count = 1; count < globalBook.getBoundSheets().size(); count++)
		{
			// A sheet's stream position is the global book length plus the final lengths of all
			// earlier sheets. For example, with offsetX 5000 and sheets of 1000 and 2000 bytes,
			// BOUNDSHEET 2 gets 8000. Index 0 was set earlier by rebuildFirstBoundsheet.
			int tmpOffset = calculateSheetsLength(count, sheets) + offsetX;
			BOUNDSHEET tmpBoundsheet = globalBook.getBoundSheets().get(count);
			tmpBoundsheet.setLbPlyPos(tmpOffset);
		}

		return true;
	}

	/** calculate sum of [0] to [boundsheetCount - 1] sheetlength */
	private static int calculateSheetsLength(int boundsheetCount,
			ArrayList<Sheet> sheets)
	{
		// Returns 0 when boundsheetCount is 0.
		int offset = 0;
		for (int count = 0; count < boundsheetCount; count++)
		{
			offset += sheets.get(count).sheetLength;
		}
		return offset;
	}

	/** Adding up lengths of biffs2, selection, biffs5, mergecells, biffs3, EOF */
	private static void setSheetLength(Sheet tmpSheet)
	{
		// Adds the records that follow the blocks to the length already accumulated. getSelection
		// must be non-null, because calculateSelection dereferences it.
		int length = tmpSheet.sheetLength;

		length += calculateBiffs(tmpSheet.getBiffs2());
		length += calculateSelection(tmpSheet.getSelection());
		length += calculateBiffs(tmpSheet.getBiffs5());
		length += calculateMergecells(tmpSheet.getMergecells());
		length += calculateBiffs(tmpSheet.getBiffs3());
		length += calculateEof(tmpSheet.getEof());

		tmpSheet.sheetLength = length;
	}

	/** calculate MERGECELLS data length */
	private static int calculateMergecells(ArrayList<MERGECELLS> mergecells)
	{
		// A null or empty list counts as 0 bytes. Otherwise each record counts as its data length
		// plus the 4 header bytes.
		int length = 0;
		if (mergecells == null || mergecells.size() == 0)
		{
			length = 0;
		} 
		else
		{
			for (int count = 0; count < mergecells.size(); count++)
			{
				MERGECELLS tmpMergecells = mergecells.get(count);
				int tmpLength = tmpMergecells.getLength();
				int tmpLength2 = tmpLength + 4;
				length += tmpLength2;
			}
		}
		return length;
	}

	/** calculate SELECTION data length */
	private static int calculateSelection(SELECTION selection)
	{
		int length = selection.getLength();
		length += 4;
		return length;
	}

	/**
	 * Converts a block-end offset inside a sheet into the absolute position of that block's
	 * DBCELL. count is the block number and count2 is the sheet number; the caller's loop
	 * variables carry the opposite names. Earlier sheets must already hold their final
	 * sheetLength, which the caller's loop ensures by finishing them first. For example, with
	 * offsetX 5000, one earlier sheet of 3000 bytes, a block end of 1200 and an 8-byte DBCELL, the
	 * entry is 5000 + 3000 + 1200 - 12 = 9188.
	 */
	private static void setIndex02(INDEX index, int offsetInsideBuilt,
			Block block, int count, int count2, int offsetX)
	{
		// offsetInsideBuilt 本表到当前Block末尾的长度
		// count Block的编号, count2 表的编号
		ArrayList<Sheet> sheets = WorkBookXLS.getInstance().getSheets();

		int dbCellLength = block.getDbcell().getLength();
		dbCellLength += 4;

		offsetInsideBuilt += offsetX;
		for (int count3 = 0; count3 < count2; count3++)
		{
			offsetInsideBuilt += sheets.get(count3).sheetLength;
		}

		// Builds a new array that keeps only the entries before count, leaving later slots at 0.
		// Calls made in ascending block order fill every slot in turn.
		int[] rgibRwList = index.getOffsetDBCell();
		int length = rgibRwList.length;
		int[] tmpIntegerArray = new int[length];
		for (int count4 = 0; count4 < count; count4++)
		{
			tmpIntegerArray[count4] = rgibRwList[count4];
		}

		// position of the DBCELL record of this block
		offsetInsideBuilt -= dbCellLength;
		tmpIntegerArray[count] = offsetInsideBuilt;
		index.setOffsetDBCell(tmpIntegerArray);
	}

	/**
	 * Creates a fresh INDEX for the sheet, with a zeroed DBCELL offset slot for each block;
	 * setIndex02 fills those slots later. The data length is 16 plus 4 bytes per block, so 3
	 * blocks give 28.
	 */
	private static void setIndex01(SheetTransform sheetTransform, Sheet sheet)
	{
		INDEX index = new INDEX();
		final int setLength = 0;
		final int setRev = 0;
		final int setType = 0x020b;

		// set Type
		index.setType((short) setType);

		// set rev
		index.setRev(setRev);

		// set first row number
		index.setRwMic(sheetTransform.getMinRow());

		// set last row number
		index.setRwMac(sheetTransform.getMaxRow());

		// set absolute stream position of the DefColWidth record of the Sheet.
		index.setOffsetDefColWidth(calculateOffsetDefColWidth());

		// set Dbcell offsets
		index.setOffsetDBCell(setRgibRwSize(sheet));

		// set length
		short length = (short) (setLength + (sheet.getBlocks().size() * 4 + 16));
		index.setLength(length);

		sheet.setIndex(index);
	}

	/** calculate sheet data part length before Block */
	private static int calculateLengthBeforeBlock(Sheet sheet)
	{
		// BOF is counted as a fixed 20 bytes. getColinfos and getDimensions must be non-null here,
		// which holds after the rebuild loop.
		int length = 0;
		int bof = 20;
		int index = sheet.getIndex().getLength() + 4;
		int biffs1 = calculateBiffs(sheet.getBiffs1());
		int colinfos = calculateColinfos(sheet.getColinfos());
		int biffs4 = calculateBiffs(sheet.getBiffs4());
		int dimensions = calculateDimensions(sheet.getDimensions());

		length = bof + index + biffs1 + colinfos + biffs4 + dimensions;
		return length;
	}

	/** calculate DIMENSIONS data length */
	private static int calculateDimensions(DIMENSIONS dimensions)
	{
		int length = dimensions.getLength();
		length += 4;
		return length;
	}

	/** calculate COLINFO data length */
	private static int calculateColinfos(ArrayList<COLINFO> colinfos)
	{
		// Each COLINFO counts as its data length plus 4. An empty list gives 0.
		int length = 0;
		for (int count = 0; count < colinfos.size(); count++)
		{
			COLINFO tmpColinfo = colinfos.get(count);
			int tmpColinfoLength = tmpColinfo.getLength();
			tmpColinfoLength += 4;
			length += tmpColinfoLength;
		}
		return length;
	}

	/** rebuild first boundsheet lbPlyPos */
	private static void rebuildFirstBoundsheet(int offsetX)
	{
		// Requires at least one BOUNDSHEET. The first sheet's position is the full global book
		// length.
		BOUNDSHEET firstBoundsheet = WorkBookXLS.getInstance().getGlobalBook()
				.getBoundSheets().get(0);
		firstBoundsheet.setLbPlyPos(offsetX);
	}

	/** calculate GlobalBook data length */
	private static int calculateGlobalBookLength()
	{
		// Sums every global record group, counting each record as its data length plus 4. A null
		// optional single record or a null BIFF, CONTINUE or MSODRAWINGGROUP list adds 0, but the
		// font, format, XF and BOUNDSHEET lists must be non-null.
		GlobalBook globalBook = WorkBookXLS.getInstance().getGlobalBook();
		int length = 0;

		length += calculateBiffs(globalBook.getBiffs());
		length += calculateFonts(globalBook.getFonts());
		length += calculateFormats(globalBook.getFormats());
		length += calculateXfs(globalBook.getXfs());
		length += calculateBiffs(globalBook.getBiffs2());
		length += calculatePalette(globalBook.getPalette());
		length += calculateBiffs(globalBook.getBiffsTemp1());
		length += calculateUseselfs(globalBook.getUseselfs());
		length += calculateBoundsheets(globalBook.getBoundSheets());
		length += calculateBiffs(globalBook.getBiffs7());
		length += calculateCountry(globalBook.getCountry());
		length += calculateBiffs(globalBook.getBiffs3());
		length += calculateRecalcid(globalBook.getRecalcid());
		length += calculateBiffs(globalBook.getBiffs5());
		length += calculateMsodrawinggroup(globalBook.getMsodrawinggroups());
		length += calculateContinues(globalBook.getContinues());
		length += calculateBiffs(globalBook.getBiffs6());
		length += calculateSst(globalBook.getSst());
		length += calculateContinues(globalBook.getContinues2());
		length += calculateExtsst(globalBook.getExtsst());
		length += calculateBookext(globalBook.getBookext());
		length += calculateBiffs(globalBook.getBiffs4());
		length += calculateEof(globalBook.getEof());

		return length;
	}

	/** calculate End Of File length */
	private static int calculateEof(EOF eof)
	{
		// The EOF record is counted as a header alone, so the argument is never read.
		int length = 4;
		return length;
	}

	/** calculate BookExt data length */
	private static int calculateBookext(BOOKEXT bookext)
	{
		int length = 0;
		// This and the following single-record helpers count a null record as 0 bytes; otherwise
		// they count its data length plus 4.
		return bookext == null ? length : bookext.getLength() + 4;
	}

	/** calculate Extsst data length */
	private static int calculateExtsst(EXTSST extsst)
	{
		int length_extsst = 0;
		return extsst == null ? length_extsst : extsst.getLength() + 4;
	}

	/** calculate Sst data length */
	private static int calculateSst(SST sst)
	{
		int sstLength = 0;
		return sst == null ? sstLength : sst.getLength() + 4;
	}

	/** calculate Recalcid data length */
	private static int calculateRecalcid(RECALCID recalcid)
	{
		int recalcidLength = 0;
		return recalcid == null ? recalcidLength : recalcid.getLength() + 4;
	}

	/** calculate Country data length */
	private static int calculateCountry(COUNTRY country)
	{
		int length = 0;
		return country == null ? length : country.getLength() + 4;
	}

	/** calculate Useselfs data length */
	private static int calculateUseselfs(USESELFS useselfs)
	{
		int useselfslength = 0;
		return useselfs == null ? useselfslength : useselfs.getLength() + 4;
	}

	/** calculate Palette data length */
	private static int calculatePalette(PALETTE palette)
	{
		int length = 0;
		return palette == null ? length : palette.getLength() + 4;
	}

	/** calculate Boundsheets data length */
	private static int calculateBoundsheets(ArrayList<BOUNDSHEET> boundSheets)
	{
		int length = 0;
		for (int count = 0; count < boundSheets.size(); count++)
		{
			BOUNDSHEET tmpBoundsheet = boundSheets.get(count);
			int tmpBoundsheetLength = tmpBoundsheet.getLength();
			tmpBoundsheetLength += 4;
			length += tmpBoundsheetLength;
		}
		return length;
	}

	/** calculate Continues data length */
	private static int calculateContinues(ArrayList<CONTINUE> continues)
	{
		// A null list adds 0, and so does an empty one.
		int length = 0;
		if (continues == null)
		{
			return length;
		} else
		{
			for (int count = 0; count < continues.size(); count++)
			{
				CONTINUE tmpContinue = continues.get(count);
				int tmpContinueLength = tmpContinue.getLength();
				length += (tmpContinueLength + 4);
			}
			return length;
		}
	}

	/** calculate Msodrawinggroups data length */
	private static int calculateMsodrawinggroup(
			ArrayList<MSODRAWINGGROUP> msodrawinggroups)
	{
		int length = 0;
		if (msodrawinggroups == null)
		{
			return length;
		} else
		{
			for (int count = 0; count < msodrawinggroups.size(); count++)
			{
				MSODRAWINGGROUP mg = msodrawinggroups.get(count);
				int tmpContinueLength = mg.getLength();
				length += (tmpContinueLength + 4);
			}
			return length;
		}
	}

	/** calculate Xfs data length */
	private static int calculateXfs(ArrayList<XF> xfs)
	{
		int length = 0;
		for (int count = 0; count < xfs.size(); count++)
		{
			XF tmpXf = xfs.get(count);
			int tmpXfLength = tmpXf.getLength();
			tmpXfLength += 4;
			length += tmpXfLength;
		}
		return length;
	}

	/** calculate Formats data length */
	private static int calculateFormats(ArrayList<FORMAT> formats)
	{
		int length = 0;
		for (int count = 0; count < formats.size(); count++)
		{
			FORMAT tmpFormat = formats.get(count);
			int tmpFormatLength = tmpFormat.getLength();
			tmpFormatLength += 4;
			length += tmpFormatLength;
		}
		return length;
	}

	/** calculate Fonts data length */
	private static int calculateFonts(ArrayList<FONT> fonts)
	{
		int length = 0;
		for (int count = 0; count < fonts.size(); count++)
		{
			FONT tmpFont = fonts.get(count);
			int tmpFontLength = tmpFont.getLength();
			tmpFontLength += 4;
			length += tmpFontLength;
		}
		return length;
	}

	/** calculate the sum of the length of the biff array */
	private static int calculateBiffs(ArrayList<BIFF> biffs)
	{
		// A null list is treated the same as an empty one and gives 0.
		int length = 0;

		if (biffs != null)
		{
			for (int count = 0; count < biffs.size(); count++)
			{
				BIFF tmpBiff = biffs.get(count);
				int tmpLength = tmpBiff.getLength();
				length += (tmpLength + 4);
			}
			return length;
		} else
		{
			return length;
		}
	}

	/** create the DBCELL offset array of INDEX, one entry per block */
	private static int[] setRgibRwSize(Sheet sheet)
	{
		// Only sizes the array, with one zero slot per block. The offsets are written by
		// setIndex02.
		int blocksNumber = sheet.getBlocks().size();
		int[] rgibRw = new int[blocksNumber];

		return rgibRw;
	}

	/** calculate the absolute stream position of the DefColWidth record */
	private static int calculateOffsetDefColWidth()
	{
		// The DefColWidth position is always written as 0.
		int offset = 0;
		return offset;
	}

	/**
	 * Replaces the sheet's MERGECELLS list with records built from the transform's merged ranges.
	 * Each range takes 8 bytes, and a record with n ranges has a data length of 2 + 8n. With no
	 * ranges, the list is left empty.
	 */
	private static void setMergecells(SheetTransform sheetTransform, Sheet sheet)
	{
		sheet.setMergecells(null);
		sheet.setMergecells(new ArrayList<MERGECELLS>());

		MERGECELLS mergecells = new MERGECELLS();

		// Upper bound on the number of ranges packed into one MERGECELLS record.
		final int maxReferenceNumber_mergecells = 1024;

		ArrayList<REF> refs = sheetTransform.getRefs();

		if (refs.size() == 0)
		{
			return;
		} else if (refs.size() < maxReferenceNumber_mergecells)
		{
			mergecells.setType((short) 0x00e5);
			mergecells.setLength((short) (2 + 8 * refs.size()));
			mergecells.setCmcs((short) refs.size());

			byte[] rgRef = new byte[8 * refs.size()];
			int tmpOffset = 0;
			for (int count = 0; count < refs.size(); count++)
			{
				REF ref = refs.get(count);
				System.arraycopy(refToBytes(ref), 0, rgRef, tmpOffset, 8);
				tmpOffset += 8;
			}
			mergecells.setRgRef(rgRef);

			sheet.getMergecells().add(mergecells);
			return;
		} else
		{
			// Splits the ranges into full records of 1024 and one remainder record. For example,
			// 2500 ranges give records of 1024, 1024 and 452 ranges, with data lengths 8194, 8194
			// and 3618. Exactly 1024 ranges also lands here and produces a single record.
			int max = maxReferenceNumber_mergecells;
			int rest = refs.size();
			int allLength = 8 * maxReferenceNumber_mergecells;
			short maxLength = (short) (2 + allLength);

			while (rest > 0)
			{
				mergecells = new MERGECELLS();
				mergecells.setType((short) 0x00e5);

				// Index of the first range not yet written.
				int offset = refs.size() - rest;
				// over 1024, several composition
				if (rest > max)
				{
					mergecells.setLength(maxLength);
					mergecells.setCmcs((short) max);

					byte[] rgRef = new byte[allLength];
					int tmpOffset = 0;
					for (int count = 0; count < max; count++)
					{
						REF ref = refs.get(count + offset);
						System.arraycopy(refToBytes(ref), 0, rgRef, tmpOffset, 8);
						tmpOffset += 8;
					}
					mergecells.setRgRef(rgRef);

					sheet.getMergecells().add(mergecells);
					rest -= max;
				} else
				{
					mergecells.setLength((short) (2 + 8 * rest));
					mergecells.setCmcs((short) rest);

					allLength = rest * 8;
					byte[] rgRef = new byte[allLength];
					int tmpOffset = 0;
					for (int count = 0; count < rest; count++)
					{
						REF ref = refs.get(count + offset);
						System.arraycopy(refToBytes(ref), 0, rgRef, tmpOffset, 8);
						tmpOffset += 8;
					}
					mergecells.setRgRef(rgRef);

					sheet.getMergecells().add(mergecells);

					rest = 0;
				}
			}
		}
	}

	/**
	 * Packs one range into 8 bytes in the order rwFirst, rwLast, colFirst, colLast. Each value is
	 * 2 bytes, in the byte order shortToBytes produces.
	 */
	private static byte[] refToBytes(REF ref)
	{
		byte[] rgbRef = new byte[8];

		byte[] rwFirstBytes = StaticFunctionsAndHashMaps.shortToBytes(ref
				.getRwFirst());
		byte[] rwLastBytes = StaticFunctionsAndHashMaps
				.shortToBytes(ref.getRwLast());
		byte[] colFirstBytes = StaticFunctionsAndHashMaps.shortToBytes(ref
				.getColFirst());
		byte[] colLastBytes = StaticFunctionsAndHashMaps.shortToBytes(ref
				.getColLast());

		System.arraycopy(rwFirstBytes, 0, rgbRef, 0, 2);
		System.arraycopy(rwLastBytes, 0, rgbRef, 2, 2);
		System.arraycopy(colFirstBytes, 0, rgbRef, 4, 2);
		System.arraycopy(colLastBytes, 0, rgbRef, 6, 2);

		return rgbRef;
	}

	/**
	 * Builds a DIMENSIONS record with a data length of 14. The first row is always 0, while the
	 * last row and the column bounds come from the transform.
	 */
	private static void setDimensions(SheetTransform sheetTransform, Sheet sheet)
	{
		DIMENSIONS dimensions = new DIMENSIONS();
		final int dimensionsLength = 14;

		// set Type
		dimensions.setType((short) 0x0200);

		// set Length
		dimensions.setLength((short) dimensionsLength);

		// set first row number
		dimensions.setRwMic(0);

		// set last row number
		dimensions.setRwMac(sheetTransform.getMaxRow());

		// set first column number
		dimensions.setColMic((short) sheetTransform.getMinColumn());

		// set last column number
		dimensions.setColMac((short) sheetTransform.getMaxColumn());

		// set Rev
		dimensions.setRev((short) 0);

		sheet.setDimensions(dimensions);
	}

	private static void setColinfo(SheetTransform sheetTransform, Sheet sheet)
	{
		/*
		 * 默认宽度的列不生成COLINFO结构；若列宽与上一个COLINFO的宽度相同，
		 * 则扩展该COLINFO的colLast，否则需要创建新的COLINFO结构。
		 */
		ArrayList<COLINFO> colinfos = new ArrayList<COLINFO>();

		// Column Widths : list(width of column[i])
		ArrayList<Integer> columnWidths = sheetTransform.getColumnWidths();
		// Columns of width 8 get no COLINFO. originalValueTwo holds the width of the COLINFO still
		// open, or -1 when none can be extended. For example, widths [8,20,20,8,20,15] give
		// COLINFO ranges 1–2 at width 20, 4 at width 20 and 5 at width 15.
		Integer originalValue = 8;
		int originalValueTwo = -1;
		COLINFO tmpColinfo = new COLINFO();
		for (short count = 0; count < columnWidths.size(); count++)
		{
			// Columns of width 8 get no COLINFO. A width equal to that of the COLINFO ending at the
			// column just before moves that record's colLast to this column.
			if (columnWidths.get(count) == originalValue)
			{
				// A default-width column breaks the run, so the next non-default column always
				// starts a new COLINFO.
				originalValueTwo = -1;
				continue;
			}
			short value = columnWidths.get(count).shortValue();
			if (value == originalValueTwo)
			{
				tmpColinfo.setColLast(count);
			} else
			{
				// Create a new COLINFO
				tmpColinfo = new COLINFO();
				tmpColinfo.setType((short) 0x007d);
				tmpColinfo.setLength((short) 12);
				tmpColinfo.setColFirst(count);
				tmpColinfo.setColLast(count);
				tmpColinfo.setColdx(value);
				// Every generated COLINFO gets XF 0x000f, grbit 0 and a data length of 12.
				tmpColinfo.setIxfe((short) 0x000f);
				tmpColinfo.setGrbit((short) 0);
				tmpColinfo.setRev((short) 0);
				colinfos.add(tmpColinfo);
				originalValueTwo = value;
			}
		}

		sheet.setColinfos(colinfos);
	}

	private static void rebuildSST() throws UnsupportedEncodingException
	{
		// completeSST must run first, because it fills the distinct string bytes that
		// sstFinalRebuild packs.
		completeSST();
		sstFinalRebuild();
	}

	private static void sstFinalRebuild()
	{
		final int numExtra = 8;

		GlobalBook globalBook = WorkBookXLS.getInstance().getGlobalBook();

		globalBook.setSst(new SST());
		SST sst = new SST();

		// Total number of String section string labels within the workbook
		int rgbLength = calculateSstRgbLength(globalBook);
		byte[] rgb = combineRgbBytes(rgbLength);

		sst.setType((short) 0x00fc);
		// cstTotal is the count of LABELSST cells tallied in checkEachCell. cstUnique is the
		// number of distinct encoded strings kept by storeUnicode.
		sst.setCstTotal(globalBook.cstTotal); // has set in
												// checkEachCell()
		sst.setCstUnique(globalBook.getSstStringBytes().size());
		sst.setStrings(rgb);
		// The extra 8 bytes account for the two string counts written ahead of the string bytes.
		short length = (short) (rgb.length + numExtra);
		sst.setLength(length);

		globalBook.setSst(sst);
	}

	private static byte[] combineRgbBytes(int rgbLength)
	{
		// Starts a fresh CONTINUE list so that setContinues appends only this rebuild's overflow.
		WorkBookXLS.getInstance().getGlobalBook()
				.setContinues2(new ArrayList<CONTINUE>());
		return storeRgbAndContinues(rgbLength);
	}

	/** Store SST and Continues */
	private static byte[] storeRgbAndContinues(int rgbLength)
	{
		ArrayList<byte[]> sstStringBytes = WorkBookXLS.getInstance()
				.getGlobalBook().getSstStringBytes();
		byte[] rgb;
		int strByteLength = 0;
		// Whole strings are added to the SST body while the running total stays within 8216. That
		// limit is 8 below the 8224 used for CONTINUE records, matching the 8 count bytes added in
		// sstFinalRebuild.
		int max = 8216;
		int count = 0;
		for (; strByteLength <= max && count < sstStringBytes.size(); count++)
		{
			byte[] strByte = sstStringBytes.get(count);
			strByteLength += strByte.length;
		}
		// The loop stopped only after adding the string that crossed the limit, so that string is
		// backed out and becomes the first one for setContinues. For example, strings of 5000,
		// 3000 and 1000 bytes give an 8000-byte body, and the 1000-byte string moves to a
		// CONTINUE. If the very first string exceeds the limit, the body is empty.
		if (strByteLength > max)
		{
			count--;
			rgb = new byte[strByteLength - sstStringBytes.get(count).length];

			int offset = 0;
			// number of string bytes
			for (int countCopy = 0; countCopy < count; countCopy++)
			{
				byte[] strByte = sstStringBytes.get(countCopy);
				int strByteLengthCopy = strByte.length;
				System.arraycopy(strByte, 0, rgb, offset, strByteLengthCopy);
				offset += strByteLengthCopy;
			}

			setContinues(sstStringBytes, count);
		} else
		{
			// Everything fits, so the body holds all strings and no CONTINUE is created.
			rgb = new byte[strByteLength];

			int offset = 0;
			// number of string bytes
			for (int countCopy = 0; countCopy < count; countCopy++)
			{
				byte[] strByte = sstStringBytes.get(countCopy);
				int strByteLengthCopy = strByte.length;
				System.arraycopy(strByte, 0, rgb, offset, strByteLengthCopy);
				offset += strByteLengthCopy;
			}
		}
		return rgb;
	}

	/**
	 * Greedily packs the remaining strings, starting at begin, into CONTINUE records of up to 8224
	 * bytes each. Strings are never split across records.
	 */
	private static void setContinues(ArrayList<byte[]> sstStringBytes, int begin)
	{
		// deal with Continues, store what left
		ArrayList<CONTINUE> continues = WorkBookXLS.getInstance()
				.getGlobalBook().getContinues2();
		int strByteLength = 0;
		int max = 8224;
		int count = begin;
		while (count < sstStringBytes.size())
		{
			int originalCount = count;
			for (; strByteLength <= max && count < sstStringBytes.size(); count++)
			{
				byte[] strByte = sstStringBytes.get(count);
				strByteLength += strByte.length;
			}
			byte[] restSstByteContent;
			if (strByteLength > max)
			{
				// Backs out the string that crossed the limit unless it is the only one in this
				// pass. A single string longer than 8224 bytes therefore gets a record of its own.
				if (count - 1 > originalCount)
				{
					count--;
					strByteLength -= sstStringBytes.get(count).length;
				}
				restSstByteContent = new byte[strByteLength];
				strByteLength = 0;

				int offset = 0;
				// Equals count - originalCount, the number of strings kept for this record.
				int strByteCount = count - 1 - originalCount + 1;
				// number of string bytes
				for (int countCopy = 0; countCopy < strByteCount; countCopy++)
				{
					byte[] strByte = sstStringBytes.get(originalCount
							+ countCopy);
					int strByteLengthCopy = strByte.length;
					System.arraycopy(strByte, 0, restSstByteContent, offset,
							strByteLengthCopy);
					offset += strByteLengthCopy;
				}

				CONTINUE tmpContinue = new CONTINUE();
				tmpContinue.setType((short) 0x003c);
				tmpContinue.setLength((short) restSstByteContent.length);
				tmpContinue.setContinuedata(restSstByteContent);
				continues.add(tmpContinue);
			} else
			{
				// The rest all fit, so this record takes every string up to the end of the list.
				// count has then reached the size and the outer loop ends. For example, remaining
				// strings of 6000, 3000 and 2000 bytes give CONTINUE records of 6000 and 5000
				// bytes.
				restSstByteContent = new byte[strByteLength];
				strByteLength = 0;

				int offset = 0;
				int strByteCount = sstStringBytes.size() - 1 - originalCount
						+ 1;
				// number of string bytes
				for (int countCopy = 0; countCopy < strByteCount; countCopy++)
				{
					byte[] strByte = sstStringBytes.get(originalCount
							+ countCopy);
					int strByteLengthCopy = strByte.length;
					System.arraycopy(strByte, 0, restSstByteContent, offset,
							strByteLengthCopy);
					offset += strByteLengthCopy;
				}

				CONTINUE tmpContinue = new CONTINUE();
				tmpContinue.setType((short) 0x003c);
				tmpContinue.setLength((short) restSstByteContent.length);
				tmpContinue.setContinuedata(restSstByteContent);
				continues.add(tmpContinue);
			}
		}
	}

	/** calculate SST.RGB length */
	private static int calculateSstRgbLength(GlobalBook globalBook)
	{
		ArrayList<byte[]> list = globalBook.getSstStringBytes();
		int length = 0;
		for (int count = 0; count < list.size(); count++)
		{
			length += list.get(count).length;
		}
		return length;
	}

	private static void completeSST() throws UnsupportedEncodingException
	{
		// Encodes the text of each LABELSST cell (type 0x00fd) and assigns its SST index. It needs
		// the fontMap that rebuildFonts builds, so it must run after rebuldFormatInformation.
		ArrayList<SheetTransform> st = WorkbookTransform.getInstance()
				.getSheetTransforms();
		HashMap<Short, Short> fontMap = WorkBookXLS.getInstance()
				.getGlobalBook().getFontMap();
		// deal with the string cells of all sheets
		for (int count = 0; count < st.size(); count++)
		{
			SheetTransform tmpST = st.get(count);
			ArrayList<RowTransform> rowTransforms = tmpST.getRowTransforms();
			for (int count2 = 0; count2 < rowTransforms.size(); count2++)
			{
				RowTransform rowTransform = rowTransforms.get(count2);
				ArrayList<CellTransform> cellTransforms = rowTransform
						.getCellTransforms();
				for (int count3 = 0; count3 < cellTransforms.size(); count3++)
				{
					CellTransform tmpCellTransform = cellTransforms.get(count3);
					if (tmpCellTransform.getCellType() == 0x00fd)
					{
						// LABELSST
						ArrayList<TextWR> tmpTextWRs = tmpCellTransform
								.getTextRws();
						ArrayList<Integer> richInformation = tmpCellTransform
								.getRichInformation();
						// A cell with no rich-text data gets an empty list stored on it, so later
						// passes see a non-null list.
						if (richInformation == null)
						{
							richInformation = new ArrayList<Integer>();
							tmpCellTransform
									.setRichInformation(richInformation);
							richInformation = tmpCellTransform
									.getRichInformation();
						}

						ArrayList<String> stringValues = getTextWrStrings(tmpTextWRs);

						// 调整字体格式
						adjustRichInformation(richInformation, fontMap);
						// convert to bytes[]
						byte[] unicode = StaticFunctionsAndHashMaps
								.generateUnicode(stringValues, richInformation);

						storeUnicode(unicode, tmpCellTransform);
					}
				}
			}
		}
	}

	/** 调整字体格式为调整后的字体 */
	private static void adjustRichInformation(
			ArrayList<Integer> richInformation, HashMap<Short, Short> fontMap)
	{
		// Each entry holds a font index in its high 16 bits; that half is swapped for its mapped
		// index and the low 16 bits are kept. For example, 0x00070003 with 7 mapped to 6 becomes
		// 0x00060003. Every font index used here must be a key in fontMap.
		for (int count = 0; count < richInformation.size(); count++)
		{
			int value = richInformation.get(count);
			value >>>= 16;
			short originalValue = (short) value;
			short adjust = fontMap.get(originalValue);
			value = richInformation.get(count);
			value &= 0x0000ffff;
			richInformation.set(count, value + adjust * 65536);
		}
	}

	private static ArrayList<String> getTextWrStrings(
			ArrayList<TextWR> tmpTextWRs)
	{
		ArrayList<String> stringValues = new ArrayList<String>();
		for (int count = 0; count < tmpTextWRs.size(); count++)
		{
			String tmpStringValue = tmpTextWRs.get(count).getText();
			stringValues.add(tmpStringValue);
		}
		return stringValues;
	}

	private static void rebuldFormatInformation()
			throws UnsupportedEncodingException
	{
		// The order matters. checkXf marks the used XFs and collects the rich-text fonts.
		// rebulidXfInformations then drops and renumbers XFs, rebuildFonts builds the font
		// remapping, and finalRebuildAll rebuilds the FONT and XF lists.
		ArrayList<XfInformation> xfInformations = WorkBookXLS.getInstance()
				.getGlobalBook().getXfInformations();

		checkXf(xfInformations);

		rebulidXfInformations(xfInformations);

		rebuildFonts(xfInformations);

		finalRebuildAll(xfInformations);
	}

	private static void checkXf(ArrayList<XfInformation> xfInformations)
			throws UnsupportedEncodingException
	{
		ArrayList<Short> fontIndex = new ArrayList<Short>();

		checkEachSheet(xfInformations, fontIndex);

		// The font indexes gathered from the rich-text runs are stored for setFontFormerIndex, so
		// fonts used only by text runs are kept.
		WorkBookXLS.getInstance().getGlobalBook().setExtraFontIndexs(fontIndex);
	}

	private static void checkEachSheet(ArrayList<XfInformation> xfInformations,
			ArrayList<Short> fontIndex) throws UnsupportedEncodingException
	{
		for (int count = 0; count < WorkbookTransform.getInstance()
				.getSheetTransforms().size(); count++)
		{
			ArrayList<RowTransform> currentRowTransforms = WorkbookTransform
					.getInstance().getSheetTransforms().get(count)
					.getRowTransforms();
			checkEachRow(currentRowTransforms, xfInformations, fontIndex);
		}
	}

	private static void checkEachRow(
			ArrayList<RowTransform> currentRowTransforms,
			ArrayList<XfInformation> xfInformations, ArrayList<Short> fontIndex)
			throws UnsupportedEncodingException
	{
		for (int count = 0; count < currentRowTransforms.size(); count++)
		{
			ArrayList<CellTransform> currentCellTransforms = currentRowTransforms
					.get(count).getCellTransforms();
			checkEachCell(currentCellTransforms, xfInformations, fontIndex);
		}
	}

	private static void checkEachCell(
			ArrayList<CellTransform> currentCellTransforms,
			ArrayList<XfInformation> xfInformations, ArrayList<Short> fontIndex)
			throws UnsupportedEncodingException
	{
		// Visits every cell of every sheet. Edited cells get their format looked up afresh, and
		// every cell marks its format as used, so each cell must hold an XfInformation by then.
		GlobalBook globalBook = WorkBookXLS.getInstance().getGlobalBook();

		for (int count = 0; count < currentCellTransforms.size(); count++)
		{
			CellTransform currentCellTransform = currentCellTransforms
					.get(count);

			if (currentCellTransform.isEdited() == true)
			{
				short xfIndex = Util.calculateXfIndex(currentCellTransform);
				// The computed value is used as a position in the xfInformations list.
				XfInformation xfInformation = xfInformations.get(xfIndex);
				currentCellTransform.setXfInformation(xfInformation);
			}

			if (currentCellTransform.getCellType() == 0x00fd)
			{
				// cstTotal counts each LABELSST cell, including repeats of the same text, and
				// later becomes the SST total count.
				globalBook.cstTotal++;
				setExtraFontIndex(currentCellTransform, fontIndex);
			}

			currentCellTransform.getXfInformation().setUsed(true);
		}
	}

	/** store unicode into SST */
	private static boolean storeUnicode(byte[] unicode,
			CellTransform cellTransform)
	{
		// sstHash and sstStringBytes are parallel lists, and a string's position in them is its
		// SST index. Hashes are compared first, and a full byte comparison rules out collisions. A
		// repeated string reuses the existing index and returns false; a new one is appended and
		// returns true.
		ArrayList<Integer> sstHash = WorkBookXLS.getInstance().getGlobalBook()
				.getSstHash();
		ArrayList<byte[]> sstStringBytes = WorkBookXLS.getInstance()
				.getGlobalBook().getSstStringBytes();

		boolean result;
		int unicodeHashCode = Arrays.hashCode(unicode);
		for (int count = 0; count < sstHash.size(); count++)
		{
			if (unicodeHashCode == sstHash.get(count)
					&& Arrays.equals(unicode, sstStringBytes.get(count)))
			{
				cellTransform.setStringIndex(count);
				result = false;
				return result;
			}
		}
		cellTransform.setStringIndex(sstHash.size());
		sstHash.add(unicodeHashCode);
		sstStringBytes.add(unicode);
		WorkBookXLS.getInstance().getGlobalBook()
				.setSstStringBytes(sstStringBytes);

		result = true;
		return result;
	}

	/** collect the font indexes used by the rich text runs of the cell */
	private static void setExtraFontIndex(CellTransform currentCellTransform,
			ArrayList<Short> fontIndex)
	{
		// Appends the font index from the high 16 bits of each run, with duplicates allowed. A
		// null run list is replaced by an empty list stored on the cell.
		ArrayList<Integer> richInformation = currentCellTransform
				.getRichInformation();
		if (richInformation == null)
		{
			richInformation = new ArrayList<Integer>();
			currentCellTransform.setRichInformation(richInformation);
			richInformation = currentCellTransform.getRichInformation();
		}

		for (int count = 0; count < richInformation.size(); count++)
		{
			int value = richInformation.get(count);
			value = value >>> 16;
			fontIndex.add((short) value);
		}
	}

	/**
	 * finalRebuildAll
	 */
	private static void finalRebuildAll(ArrayList<XfInformation> xfInformations)
			throws UnsupportedEncodingException
	{
		// Rebuilds the FONT and XF lists. When there are at least 5 fonts, the first 5 are kept
		// and entries for font keys 6 up to fontHash.size() are resolved through fontHashMap and
		// fontHash. With fewer fonts, all are kept and the keys start at 5. The first 16 XFs are
		// always copied, so at least 16 must exist; XF keys 16 and above are resolved with their
		// matching XfInformation.
		GlobalBook globalBook = WorkBookXLS.getInstance().getGlobalBook();
		ArrayList<FONT> fonts = globalBook.getFonts();
		ArrayList<XF> xfs = globalBook.getXfs();
		ArrayList<FONT> newFonts = new ArrayList<FONT>();
		ArrayList<XF> newXfs = new ArrayList<XF>();
		ArrayList<Long> fontHash = WorkBookXLS.getInstance().getGlobalBook()
				.getFontHash();
		ArrayList<Integer> xfHash = WorkBookXLS.getInstance().getGlobalBook()
				.getXfHash();
		HashMap<Short, Integer> fontHashMap = WorkBookXLS.getInstance()
				.getGlobalBook().getFontHashMap();
		HashMap<Short, Integer> xfHashMap = WorkBookXLS.getInstance()
				.getGlobalBook().getXfHashMap();

		if (fonts.size() >= 5)
		{
			for (int count = 0; count < 5; count++)
			{
				newFonts.add(fonts.get(count));
			}
			for (short count = 6; count < fontHash.size() + 1; count++)
			{
				int fontHashIndex = fontHashMap.get(count);
				long fontHashCode = fontHash.get(fontHashIndex);
				FONT tmpFont = Util.resolveFontHash(fontHashCode);
				newFonts.add(tmpFont);
			}
		} else
		{
			for (int count = 0; count < fonts.size(); count++)
			{
				newFonts.add(fonts.get(count));
			}
			for (short count = 5; count < fontHash.size() + 1; count++)
			{
				int fontHashIndex = fontHashMap.get(count);
				long fontHashCode = fontHash.get(fontHashIndex);
				FONT tmpFont = Util.resolveFontHash(fontHashCode);
				newFonts.add(tmpFont);
			}
		}

		for (int count = 0; count < 16; count++)
		{
			newXfs.add(xfs.get(count));
		}
		for (short count = 16; count < xfHash.size(); count++)
		{
			int xfHashIndex = xfHashMap.get(count);
			int xfHashCode = xfHash.get(xfHashIndex);
			XfInformation xfInformation = getXfInformation(xfInformations,
					count);
			XF tmpXf = Util.resolveXfHash(xfHashCode, xfInformation);
			newXfs.add(tmpXf);
		}

		globalBook.setFonts(newFonts);
		globalBook.setXfs(newXfs);
	}

	private static XfInformation getXfInformation(
			ArrayList<XfInformation> xfInformations, short xfIndex)
	{
		// Falls back to the entry at list position 15 when no XfInformation carries the requested
		// index.
		XfInformation xfInformation = xfInformations.get(15);
		for (int count = 0; count < xfInformations.size(); count++)
		{
			if (xfInformations.get(count).getXfIndex() == xfIndex)
			{
				xfInformation = xfInformations.get(count);
				break;
			}
		}
		return xfInformation;
	}

	/**
	 * rebuildFonts
	 */
	private static void rebuildFonts(ArrayList<XfInformation> xfInformations)
	{
		// Works out which fonts are referenced, compacts their indexes, rewrites each XF's font
		// index and publishes the old-to-new map for adjustRichInformation.
		ArrayList<Short> fontFormerIndex = new ArrayList<Short>();
		HashMap<Short, Short> fontMap = new HashMap<Short, Short>();

		adjustFontNameMap();

		setFontFormerIndex(xfInformations, fontFormerIndex);

		deleteUnusedFont(fontFormerIndex, fontMap);

		adjustXfInformations(xfInformations, fontMap);

		WorkBookXLS.getInstance().getGlobalBook().setFontMap(fontMap);
	}

	private static void adjustFontNameMap()
	{
		// Registers two extra names in the font-name map, each keyed by its String.hashCode().
		HashMap<Integer, String> fontNameMap = WorkBookXLS.getInstance()
				.getGlobalBook().getFontNameMap();
		String serialFontName = "Serial";
		String serifFontName = "Serif";
		fontNameMap.put(serialFontName.hashCode(), serialFontName);
		fontNameMap.put(serifFontName.hashCode(), serifFontName);
	}

	private static void adjustXfInformations(
			ArrayList<XfInformation> xfInformations,
			HashMap<Short, Short> fontMap)
	{
		// Replaces each XF's font index with its compacted value. Every font index must be a key
		// in fontMap, otherwise unboxing the missing value throws.
		for (short count = 0; count < xfInformations.size(); count++)
		{
			XfInformation currentXfInformation = xfInformations.get(count);
			short currentFontIndex = fontMap.get(currentXfInformation
					.getFontIndex());
			currentXfInformation.setFontIndex(currentFontIndex);
		}
	}

	private static void deleteUnusedFont(ArrayList<Short> fontFormerIndex,
			HashMap<Short, Short> fontMap)
	{
		// Indexes 0–5 always map to themselves. From position 6 on, a -1 slot is removed from the
		// list and the fontHash entry under the fontHashMap key equal to the current position is
		// set to 0. A used slot maps its former index to its current position. For example, [0..5,
		// 6, -1, 8] maps 6 to 6 and 8 to 7.
		ArrayList<Long> fontHash = WorkBookXLS.getInstance().getGlobalBook()
				.getFontHash();
		HashMap<Short, Integer> fontHashMap = WorkBookXLS.getInstance()
				.getGlobalBook().getFontHashMap();
		short count_min;
		short count;
		short originalValue = -1;
		for (count_min = 0; count_min < 6; count_min++)
		{
			fontMap.put(count_min, count_min);
		}
		for (count = 6; count < fontFormerIndex.size(); count++)
		{
			short tmpSt = fontFormerIndex.get(count);
			if (tmpSt == originalValue && tmpSt > 5)
			{
				fontFormerIndex.remove(count);
				int fontHashIndex = fontHashMap.get(count);
				fontHash.set(fontHashIndex, 0l);
				// Steps back so that the entry shifted into the removed slot is examined next.
				count--;
			} else
			{
				fontMap.put(tmpSt, count);
			}
		}
	}

	private static void setFontFormerIndex(
			ArrayList<XfInformation> xfInformations,
			ArrayList<Short> fontFormerIndex)
	{
		int count;

		// Builds a list with one slot per font index up to the largest one used, and at least 6
		// slots. Slots 0–5 always hold themselves. Later slots hold their own index when an XF or
		// a rich-text run uses them, and -1 otherwise. For example, XF fonts {0,6,8} with run font
		// {8} give [0,1,2,3,4,5,6,-1,8].
		ArrayList<Short> extraFontIndexs = WorkBookXLS.getInstance()
				.getGlobalBook().getExtraFontIndexs();

		// max font[] in both XF[] and extrafonts
		short maxFontLength = 0;
		short originalValue = -1;
		for (count = 0; count < xfInformations.size(); count++)
		{
			XfInformation currentXfInformation = xfInformations.get(count);
			short tmpFontIndex = currentXfInformation.getFontIndex();
			if (tmpFontIndex > maxFontLength)
			{
				maxFontLength = tmpFontIndex;
			}
		}
		for (count = 0; count < extraFontIndexs.size(); count++)
		{
			if (extraFontIndexs.get(count) > maxFontLength)
			{
				maxFontLength = extraFontIndexs.get(count);
			}
		}

		short count_L;
		for (count_L = 0; count_L < 6; count_L++)
		{
			fontFormerIndex.add(count_L);
		}
		for (count_L = 6; count_L < maxFontLength + 1; count_L++)
		{
			fontFormerIndex.add(originalValue);
		}

		/*
		 * traverse to get all Fonts in XF[]
		 */
		for (count = 0; count < xfInformations.size(); count++)
		{
			XfInformation currentXfInformation = xfInformations.get(count);
			short tmpFontIndex = currentXfInformation.getFontIndex();
			fontFormerIndex.set(tmpFontIndex, tmpFontIndex);
		}

		for (count = 0; count < extraFontIndexs.size(); count++)
		{
			short tmpFontIndex = extraFontIndexs.get(count);
			fontFormerIndex.set(tmpFontIndex, tmpFontIndex);
		}

	}

	/** rebuild xf information of xfInformations */
	private static void rebulidXfInformations(
			ArrayList<XfInformation> xfInformations)
	{
		// Unused XFs with an index above 15 are removed, and their xfHash positions are recorded.
		// Each remaining XF with an index above 15 shifts down by the number removed before it,
		// while unused entries 0–15 stay. For example, with 16 unused and 17 and 18 used, 17
		// becomes 16 and 18 becomes 17.
		GlobalBook globalBook = WorkBookXLS.getInstance().getGlobalBook();
		short xfIndexAdjust = 0;
		ArrayList<Integer> xfHashIndexRecord = new ArrayList<Integer>();
		for (int count = 0; count < xfInformations.size(); count++)
		{
			XfInformation currentXfInformation = xfInformations.get(count);
			if (currentXfInformation.isUsed() == true)
			{
				short xfIndex = (short) (currentXfInformation.getXfIndex() - xfIndexAdjust);
				currentXfInformation.setXfIndex(xfIndex);
			} else
			{
				if (currentXfInformation.getXfIndex() > 15)
				{
					HashMap<Short, Integer> xfHashMap = globalBook
							.getXfHashMap();
					int xfHashIndex = xfHashMap.get(currentXfInformation
							.getXfIndex());
					xfHashIndexRecord.add(xfHashIndex);
					xfInformations.remove(count);
					xfIndexAdjust++;
					count--;
				}
			}
		}
		ArrayList<Integer> xfHash = globalBook.getXfHash();
		xfHashIndexRecord = StaticFunctionsAndHashMaps
				.sort(xfHashIndexRecord);
		for (int count = 0; count < xfHashIndexRecord.size(); count++)
		{
			// The int cast makes this a removal by position rather than by value. Positions are
			// removed in the order returned by StaticFunctionsAndHashMaps.sort.
			xfHash.remove((int) xfHashIndexRecord.get(count));
		}
	}

	private static ArrayList<Block> setBlocks(SheetTransform sheetTransform,
			ArrayList<RowTransform> rowTransforms, ArrayList<ROW> allRows)
			throws UnsupportedEncodingException
	{
		// Each row goes to the block for its row number divided by 32, so row 70 lands in block 2.
		// Every row number must fall inside the blocks that newBlocks created.
		int miniRwM = 0;
		ArrayList<Block> blocks = newBlocks(sheetTransform, allRows);
		for (int count = 0; count < rowTransforms.size(); count++)
		{
			RowTransform tmpRowTransform = rowTransforms.get(count);
			int rowNumber = (tmpRowTransform.getRowNumber() - miniRwM) / 32;
			Block tmpBlock = blocks.get(rowNumber);
			setRowTransformToBlock(tmpRowTransform, tmpBlock);
		}
		for (int count = 0; count < blocks.size(); count++)
		{
			// Runs after all cells are placed, because DBCELL contents and block lengths depend on
			// them.
			setDbcell(blocks.get(count));
		}
		return blocks;
	}

	private static void setDbcell(Block block)
	{
		// For a block with rows, dbRtrw is 20 bytes per ROW plus the cell record bytes. The DBCELL
		// data is 4 bytes plus 2 per ROW, and the block grows by that record plus dbRtrw. For
		// example, 2 rows with a NUMBER and a LABELSST give 40 + 32 = 72 and a length of 8, adding
		// 84 bytes. A block without rows gets a bare 8-byte DBCELL.
		DBCELL dbcell = block.getDbcell();
		dbcell.setType((short) 0x00d7);
		if (block.getRowcoordinate().size() != 0)
		{
			int rowLength = calculateRowLength(block);
			int cellLength = calculateCellLength(block);
			int dbRtrwValue = rowLength + cellLength;
			short length = (short) (4 + 2 * block.getRows().size());
			dbcell.setDbRtrw(dbRtrwValue);
			dbcell.setRgbd(getRgdb(block, rowLength));
			dbcell.setLength(length);
			int length_Block = 4 + length + dbRtrwValue;
			block.blockLength += length_Block;
		} else
		{
			dbcell.setLength((short) 4);
			dbcell.setDbRtrw(0);
			block.blockLength += 8;
		}
	}

	private static short[] getRgdb(Block block, int rowLength)
	{
		// Holds one entry per ROW record. The first entry covers the ROW records after the first,
		// and each later entry sums the cell sizes of the previous row, read in order from
		// rgbdShorts. For example, two rows where row 0 holds an 18-byte and a 14-byte cell give
		// [20, 32]. The row coordinates must line up with the ROW records.
		short[] rgbd = new short[block.getRows().size()];
		short count = 0;

		// first entry: offset from the second ROW record to the first cell
		short offset = (short) (rowLength - 20);
		ArrayList<Short> rgbdShorts = block.getDbcell().getRgbdShorts();
		ArrayList<Integer> cellNumberInRow = new ArrayList<Integer>();
		ArrayList<RowCoordinate> rowCoordinates = block.getRowcoordinate();
		for (int count1 = 0; count1 < rowCoordinates.size(); count1++)
		{
			cellNumberInRow.add(rowCoordinates.get(count1).getColcoordinate()
					.size());
		}

		rgbd[count] = offset;
		count++;
		int cellCount = 0;
		// following entries: total cell length of the previous row
		for (int count1 = 0; count1 < cellNumberInRow.size() - 1; count1++)
		{
			offset = 0;
			for (int count2 = 0; count2 < cellNumberInRow.get(count1); count2++)
			{
				offset += rgbdShorts.get(cellCount);
				cellCount += 1;
			}
			rgbd[count] = offset;
			count++;
		}
		return rgbd;
	}

	private static int calculateCellLength(Block block)
	{
		// Cell sizes include their 4-byte headers: BLANK 10, NUMBER 18, BOOLERR 12 and LABELSST 14
		// bytes, while a FORMULA counts its data length plus 4.
		int cellLength = 0;
		cellLength += (10 * block.getBlanks().size());
		cellLength += (18 * block.getNumbers().size());
		cellLength += (12 * block.getBoolerrs().size());
		cellLength += (14 * block.getLabelssts().size());

		ArrayList<FORMULA> formulas = block.getFormulas();
		for (int count = 0; count < formulas.size(); count++)
		{
			cellLength += (formulas.get(count).getLength() + 4);
		}
		return cellLength;
	}

	private static int calculateRowLength(Block block)
	{
		// Each ROW record is 20 bytes, made of 16 data bytes and the header.
		return 20 * block.getRows().size();
	}

	private static void setRowTransformToBlock(RowTransform tmpRowTransform,
			Block tmpBlock) throws UnsupportedEncodingException
	{
		short rowIndex = (short) tmpRowTransform.getRowNumber();

		ArrayList<CellTransform> tmpCellTransforms = tmpRowTransform
				.getCellTransforms();

		RowCoordinate rowCoordinate = new RowCoordinate();
		rowCoordinate.setRownum(rowIndex);
		rowCoordinate.setParentBlock(tmpBlock);
		for (int count = 0; count < tmpCellTransforms.size(); count++)
		{
			CellTransform tmpCell = tmpCellTransforms.get(count);

			setCellTransformToBlock(tmpCell, tmpBlock, rowIndex, rowCoordinate);
		}

		// The row coordinate is added only after all of its cells are attached.
		tmpBlock.getRowcoordinate().add(rowCoordinate);
	}

	private static void setCellTransformToBlock(CellTransform tmpCell,
			Block tmpBlock, short rowIndex, RowCoordinate rowCoordinate)
			throws UnsupportedEncodingException
	{
		// Creates one record for the cell's type and registers it with a column coordinate, using
		// the cell's index within that type's list in the block. It also appends the record size
		// to rgbdShorts for getRgdb. Other types add only an empty column coordinate, with no
		// record and no size.
		short dataType = (short) tmpCell.getCellType();
		short colIndex = (short) tmpCell.getColumnNumber();
		short xfIndex = tmpCell.getXfInformation().getXfIndex();

		ColumnCoordinateService tmpColumnCoordinateService = new ColumnCoordinateService();
		tmpColumnCoordinateService
				.setColumncoordinate(new ColumnCoordinate());
		short[] column = getColumnArray(colIndex);
		tmpColumnCoordinateService.getColumncoordinate()
				.setParentRowCoordinate(rowCoordinate);

		switch (dataType)
		{
			// BOOLERR
			case 0x0205:
				BOOLERR tmpBoolerr = new BOOLERR();
				short booolerrLength = 12;
				tmpBoolerr.setType(dataType);
				tmpBoolerr.setLength((short) (booolerrLength - 4));
				tmpBoolerr.setRowIndex(rowIndex);
				tmpBoolerr.setColIndex(colIndex);
				tmpBoolerr.setXFIndex(xfIndex);
				// When isBoolOrError is true, the cell holds a boolean stored as 1 or 0 with type2
				// 0. Otherwise it holds an error code looked up in errorMap with type2 1, so the
				// error string must be a key there.
				if (tmpCell.isBoolOrError() == true)
				{
					byte booleanValue = 0;
					if (tmpCell.isBoolValue() == true)
					{
						booleanValue = 1;
					}
					tmpBoolerr.setValue(booleanValue);
					booleanValue = 0;
					tmpBoolerr.setType2(booleanValue);
				} else
				{
					String errorString = tmpCell.getErrorValue();
					tmpBoolerr.setValue(StaticFunctionsAndHashMaps.errorMap
							.get(errorString).byteValue());
					tmpBoolerr.setType2((byte) 1);
				}
				tmpBlock.getBoolerrs().add(tmpBoolerr);
				tmpColumnCoordinateService.read(column, dataType,
						tmpBlock.getBoolerrs().size() - 1);
				tmpBlock.getDbcell().getRgbdShorts().add(booolerrLength);
				break;
			// BLANK
			case 0x0201:
				BLANK tmpBlank = new BLANK();
				short blankLength = 10;
				tmpBlank.setType(dataType);
				tmpBlank.setLength((short) (blankLength - 4));
				tmpBlank.setRowIndex(rowIndex);
				tmpBlank.setColIndex(colIndex);
				tmpBlank.setXFIndex(xfIndex);
				tmpBlock.getBlanks().add(tmpBlank);
				tmpColumnCoordinateService.read(column, dataType,
						tmpBlock.getBlanks().size() - 1);
				tmpBlock.getDbcell().getRgbdShorts().add(blankLength);
				break;
			// Number
			case 0x0203:
			// Cells of type 0x027e are written as NUMBER records, with their type rewritten to
			// 0x203.
			case 0x027e:
				NUMBER tmpNumber = new NUMBER();
				dataType = 0x203;
				short numberLength = 18;
				double tmpNumberContent = tmpCell.getNumberValue();
				tmpNumber.setType(dataType);
				tmpNumber.setLength((short) (numberLength - 4));
				tmpNumber.setRw(rowIndex);
				tmpNumber.setCol(colIndex);
				tmpNumber.setIxfe(xfIndex);
				tmpNumber.setNum(StaticFunctionsAndHashMaps
						.doubleToBytes(tmpNumberContent));
				tmpBlock.getNumbers().add(tmpNumber);
				tmpColumnCoordinateService.read(column, dataType,
						tmpBlock.getNumbers().size() - 1);
				tmpBlock.getDbcell().getRgbdShorts().add(numberLength);
				break;
			// FORMULA
			case 0x0006:
				FORMULA tmpFormula = new FORMULA();
				short formulaLength = 0;
				byte[] formulaValue = getFormulaValueBytes(tmpCell, tmpBlock);

				short oflags = 0;

				short noUsed = 0;
				byte[] tokens = TokenPaser.Expression2Tokens(tmpCell.getResolveTokenValue());
				// tokens 为 null 时按空 tokens 处理
				try
				{
					// The length is 22 plus the token bytes, so 7 token bytes give 29.
					formulaLength = (short) (22 + tokens.length);
				} catch (NullPointerException e)
				{
					tokens = new byte[0];
					formulaLength = (short) (22 + tokens.length);
				}

				tmpFormula.setType(dataType);
				tmpFormula.setLength(formulaLength);
				tmpFormula.setRowIndex(rowIndex);
				tmpFormula.setColIndex(colIndex);
				tmpFormula.setXFIndex(xfIndex);
				tmpFormula.setValue(formulaValue);
				tmpFormula.setOflags(oflags);
				tmpFormula.setNoUsed(noUsed);
				tmpFormula.setTokenSize((short) tokens.length);
				tmpFormula.setTokens(tokens);
				tmpBlock.getFormulas().add(tmpFormula);
				tmpColumnCoordinateService.read(column, dataType, tmpBlock
						.getFormulas().size() - 1);
				tmpBlock.getDbcell().getRgbdShorts().add(formulaLength);
				break;
			// LABELSST
			case 0x00fd:
				LABELSST tmpLabelsst = new LABELSST();
				short labelsstLength = 14;
				tmpLabelsst.setType(dataType);
				tmpLabelsst.setLength((short) (labelsstLength - 4));
				tmpLabelsst.setRw(rowIndex);
				tmpLabelsst.setCol(colIndex);
				tmpLabelsst.setIxfe(xfIndex);
				// The SST index was assigned by storeUnicode in completeSST, which must run before
				// the blocks are built.
				tmpLabelsst.setIsst(tmpCell.getStringIndex());
				tmpBlock.getLabelssts().add(tmpLabelsst);
				tmpColumnCoordinateService.read(column, dataType,
						tmpBlock.getLabelssts().size() - 1);
				tmpBlock.getDbcell().getRgbdShorts().add(labelsstLength);
				break;
			default:
				break;
		}
		rowCoordinate.getColcoordinate().add(
				tmpColumnCoordinateService.getColumncoordinate());
	}

	private static byte[] getFormulaValueBytes(CellTransform tmpCell,
			Block tmpBlock) throws UnsupportedEncodingException
	{
		// Produces the 8-byte cached formula result. A boolean sets byte 0 to 1 and byte 2 to the
		// value, and an error sets byte 0 to 2 and byte 2 to its code. A string sets byte 0 to 0.
		// In all three, the last two bytes are 0xFF. A numeric text is written as the bytes of its
		// double.
		String showFormulaValueThis = tmpCell.getShowFormulaValue();
		byte[] formulaValue = new byte[8];

		// An empty value falls through to the string case.
		if (showFormulaValueThis.hashCode() == "TRUE".hashCode()
				|| showFormulaValueThis.hashCode() == "FALSE".hashCode())
		{
			formulaValue[0] = (byte) 1;
			formulaValue[1] = 0;
			formulaValue[2] = (showFormulaValueThis.hashCode() == "TRUE"
					.hashCode()) ? (byte) 1 : (byte) 0;
			formulaValue[3] = 0;
			formulaValue[4] = 0;
			formulaValue[5] = 0;
			formulaValue[6] = -1;
			formulaValue[7] = -1;
		} else if (showFormulaValueThis.startsWith("#"))
		{
			formulaValue[0] = (byte) 2;
			formulaValue[1] = 0;
			formulaValue[2] = getErrorValue(showFormulaValueThis);
			formulaValue[3] = 0;
			formulaValue[4] = 0;
			formulaValue[5] = 0;
			formulaValue[6] = -1;
			formulaValue[7] = -1;
		} else if (showFormulaValueThis.matches("^-?\\d+$|^(-?\\d+)(\\.\\d+)?$"))
		{
			// Number
			formulaValue = StaticFunctionsAndHashMaps
					.doubleToBytes(Double.valueOf(showFormulaValueThis));
		} else
		{
			formulaValue[0] = (byte) 0;
			formulaValue[1] = 0;
			formulaValue[2] = 0;
			formulaValue[3] = 0;
			formulaValue[4] = 0;
			formulaValue[5] = 0;
			formulaValue[6] = -1;
			formulaValue[7] = -1;

			// build the STRING record of the formula result
			STRING string = new STRING();
			byte[] unicode = StaticFunctionsAndHashMaps
					.generateUnicode(tmpCell.getShowFormulaValue());
			string.setType((short) 0x0207);
			string.setUsed(false);
			string.setUnicode(unicode);
			string.setLength((short) unicode.length);
		}
		return formulaValue;
	}

	private static byte getErrorValue(String showFormulaValueThis)
	{
		// Maps each known error text to its code by comparing String hash codes. For example,
		// "#REF!" gives 0x17. Any other text starting with "#" gives 0x2a.
		int thisHashCode = showFormulaValueThis.hashCode();
		int hashCode_00 = "#NULL!".hashCode();
		int hashCode_07 = "#DIV/0!".hashCode();
		int hashCode_0f = "#VALUE!".hashCode();
		int hashCode_17 = "#REF!".hashCode();
		int hashCode_1d = "#NAME?".hashCode();
		int hashCode_24 = "#NUM!".hashCode();
		return thisHashCode == hashCode_00 ? (byte) 0x00
				: (thisHashCode == hashCode_07 ? (byte) 0x07
						: (thisHashCode == hashCode_0f ? (byte) 0x0f
								: (thisHashCode == hashCode_17 ? (byte) 0x17
										: (thisHashCode == hashCode_1d ? (byte) 0x1d
												: (thisHashCode == hashCode_24 ? (byte) 0x24
														: (byte) 0x2a)))));
	}

	private static short[] getColumnArray(short colIndex)
	{
		// The column range is a single column, repeated as both its first and last entry.
		short[] tmpShorts =
		{ colIndex, colIndex };
		return tmpShorts;
	}

	private static ArrayList<Block> newBlocks(SheetTransform sheetTransform,
			ArrayList<ROW> allRows)
	{
		// Creates one block per 32 rows from row 0, rounding up, and a maximum row of 0 counts as
		// 1 so there is always at least one block. For example, a maximum row of 70 gives (70 +
		// 31) / 32 = 3 blocks. Each ROW then goes to block rw / 32.
		ArrayList<Block> blocks = new ArrayList<Block>();
		int miniRwM = 0;
		int maxRwM = sheetTransform.getMaxRow();
		if (maxRwM == 0)
		{
			// deal with the situation minRow == maxRow
			maxRwM += 1;
		}
		int sum = maxRwM - miniRwM;

		// the whole number of blocks will be
		int blockNumbers = (sum + 31) / 32;

		for (int count = 0; count < blockNumbers; count++)
		{
			Block tmpBlock = new Block();
			DBCELL tmpDbcell = new DBCELL();
			tmpBlock.setDbcell(tmpDbcell);
			blocks.add(tmpBlock);
		}
		for (int count = 0; count < allRows.size(); count++)
		{
			int rwValueInt = 0;
			int rowNumber = 0;

			ROW tmpROW = allRows.get(count);
			int rw = tmpROW.getRw();
			rwValueInt = rw;
			rowNumber = (rwValueInt - miniRwM) / 32;
			Block tmpBlock = blocks.get(rowNumber);
			tmpBlock.getRows().add(tmpROW);
		}
		return blocks;
	}

	private static ArrayList<ROW> setRows(
			ArrayList<RowTransform> rowTransforms)
	{
		// Builds one ROW record per row transform, each with 16 data bytes, its row number, column
		// range, height and XF, and irwMac and rev set to 0. An empty list gives an empty result.
		ArrayList<ROW> allRows = new ArrayList<ROW>();
		if (rowTransforms.size() == 0)
		{
			return allRows;
		}
		for (short count = 0; count < rowTransforms.size(); count++)
		{
			RowTransform tmpRowTransform = rowTransforms.get(count);

			ROW tmpROW = new ROW();
			short irwMacValue = 0;
			short rev = 0;

			// set BiffTag
			tmpROW.setType((short) 0x0208);

			// set Data Length
			tmpROW.setLength((short) 16);

			// set rw
			tmpROW.setRw((short) tmpRowTransform.getRowNumber());

			// set colMic and colMac
			setColumnRange(tmpROW, tmpRowTransform);

			// set miyRw
			tmpROW.setMiyRw((short) (tmpRowTransform.getRowHeight()));

			// set ixfe
			tmpROW.setIxfe((short) (tmpRowTransform.getXfIndexOfRow()));

			// set irwMac
			tmpROW.setIrwMac(irwMacValue);

			// set rev
			tmpROW.setRev(rev);

			// set other items
			// row height
			if (tmpRowTransform.getRowHeight() == 285)
			{
				// A height of 285 gets grbit 0x0100, and any other height gets 0x0140.
				tmpROW.setGrbit((short) 0x0100);
			} else
			{
				tmpROW.setGrbit((short) 0x0140);
			}

			allRows.add(tmpROW);
		}
		return allRows;
	}

	private static void setColumnRange(ROW tmpROW,
			RowTransform tmpRowTransform)
	{
		// colMic is the first listed cell's column, and colMac is the last listed cell's column
		// plus 1, taken from the list order as it stands. For example, cells at columns 2 and 5
		// give 2 and 6. A row without cells gets 0 and 0.
		int number = 0;
		ArrayList<CellTransform> cellTransforms = tmpRowTransform
				.getCellTransforms();

		short firstNumber = 0;
		short lastNumber = (short) number;
		if (cellTransforms.size() != 0)
		{
			CellTransform tmpCellTransform_first = cellTransforms.get(0);
			CellTransform tmpCellTransform_last = cellTransforms.get(cellTransforms
					.size() - 1);
			int firstNumber_temp = tmpCellTransform_first.getColumnNumber();
			firstNumber = (short) firstNumber_temp;

			lastNumber = (short) (tmpCellTransform_last.getColumnNumber() + 1);
		}
		tmpROW.setColMic(firstNumber);
		tmpROW.setColMax(lastNumber);
	}
}
