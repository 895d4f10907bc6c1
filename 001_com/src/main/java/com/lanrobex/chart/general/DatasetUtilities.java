package com.lanrobex.chart.general;

/**
 * Checks on datasets before a plot draws them.
 */
public class DatasetUtilities {

	/** True when there is no dataset, no item, or no value above 0 to give a slice. */
	public static boolean isEmptyOrNull(PieDataset dataset) {
		if (dataset == null)
			return true;
		for (int i = 0; i < dataset.getItemCount(); i++) {
			Number value = dataset.getValue(i);
			if (value != null && value.doubleValue() > 0)
				return false;
		}
		return true;
	}
}
