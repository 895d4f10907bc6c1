/*
 * Turns one column of a category table into a pie dataset keyed by row.
 */
package com.lanrobex.chart.general;

/**
 * 该类本身是CategoryDataset,添加了转换为PieDataset的代码。
 */
public class PieCategoryDataset extends CategoryDataset {

	/**扔掉除了某一列以外的数据。*/
	public PieDataset getPieDataset(int columnIndex) {
		int columnNumber = getColumnCount();
		int rowNumber = getRowCount();

		if (columnIndex < 0 || columnIndex >= columnNumber) {
			throw new RuntimeException("column index error!");
		}

		PieDataset result = new PieDataset();
		for (int i = 0; i < rowNumber; i++) {
			// Row keys must be String and values Double instances, or the casts throw
			// ClassCastException.
			String key = (String) getRowKey(i);
			double value = (Double) getValue(i, columnIndex);
			result.setValue(key, value);
		}
		
		return result;
	}

}
