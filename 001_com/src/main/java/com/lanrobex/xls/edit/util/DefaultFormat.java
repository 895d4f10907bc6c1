/*
 * Reports whether a cell's style still matches a fixed set of starting values, checking the
 * CellStyle fields and then the NonUiFormat fields and returning false at the first mismatch; true
 * is returned only when every check passes.
 */
package com.lanrobex.xls.edit.util;

import com.lanrobex.edit.excel03.ui.entity.CellStyle;
import com.lanrobex.xls.model.NonUiFormat;
import com.lanrobex.xls.model.transform.CellTransform;

public class DefaultFormat {
	public static boolean isDefault(CellTransform cellTransform){
		boolean isDefault = true;
		CellStyle cellStyle = cellTransform.getFormatContent();
		NonUiFormat nonUiFormat = cellTransform.getNonUiFormat();
		if(cellStyle.getAlign() != 0){
			return false;
		}
		if(cellStyle.getVerticalAlign() != 2){
			return false;
		}
		// Calling equals on the literal makes a null font name count as a mismatch instead of
		// throwing.
		if(!"Serial".equals(cellStyle.getFontName())){
			return false;
		}
		// Only a null format code passes, so a cell given any code, such as "General", is not
		// treated as default.
		if(cellStyle.getFormatCode() != null){
			return false;
		}
		if(cellStyle.isBold()){
			return false;
		}
		if(cellStyle.isItalic()){
			return false;
		}
		if(cellStyle.isUnderlined()){
			return false;
		}
		if(cellStyle.getFontSize() != 14){
			return false;
		}
		if(cellStyle.getBackgroundColor() != -1){
			return false;
		}
		if(cellStyle.getFontColor() != -16777216){
			return false;
		}
		if(nonUiFormat.getIcvBack() != NonUiFormat.defaultBackgroundColor){
			return false;
		}
		if(nonUiFormat.getPattern() != NonUiFormat.defaultPattern){
			return false;
		}
		if(nonUiFormat.isWrapText()){
			return false;
		}
		if(nonUiFormat.isWrapText()){
			return false;
		}

		return isDefault;
	}
}
