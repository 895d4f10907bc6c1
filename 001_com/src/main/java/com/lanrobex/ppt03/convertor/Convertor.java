package com.lanrobex.ppt03.convertor;

import com.lanrobex.compound.io.ReadException;

import java.io.IOException;

/**
 * convertor for ppt
 * allows to extract records from a ppt file
 * and write them back to a ppt file
 */
public abstract interface Convertor {

	/**
	 * extract the ppt file from the path
	 * @param fileName path of ppt file
	 * @throws ReadException
	 * @throws IOException
	 */
	public abstract void extractPPT(String fileName)
			throws ReadException, IOException;

	/**
	 * Write back the ppt file to the given path
	 * @param fileName path of ppt file
	 * @throws IOException
	 */
	public abstract void writeBackPPT(String fileName) throws IOException;

	/**
	 * get the document sheet id in ppt
	 * @return the sheetId
	 */
	public abstract Integer getSheetIdOfDoc();

	/**
	 * get the slide sheet id in ppt
	 * @return the id of sheet of slide
	 */
	public abstract Integer[] getSheetIdOfSlides();

	/**
	 * get the sheet id of slide with the slide id
	 * @param slideId
	 * @return the id of corresponding sheet id
	 */
	public abstract Integer getSlideSheetId(int slideId);
}
