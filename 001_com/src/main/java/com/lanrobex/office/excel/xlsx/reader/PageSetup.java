package com.lanrobex.office.excel.xlsx.reader;

/**
 * @brief A collection of page setup properties
 *
 */
public class PageSetup {

	/**
	 * @brief Store the page orientation
	 */
	public short orientation = 0;
	
	/**
	 * @brief Fit-to width setting
	 */
	public short fitWidth = 9;
	
	/**
	 * @brief Fit-to height setting
	 */
	public short fitHeight = 9;
	
	/**
	 * @brief True to honor the fit-to aspects
	 */
	public boolean fitToPage = false; 		
}
