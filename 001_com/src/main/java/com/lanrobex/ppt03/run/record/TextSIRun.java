/*
 * Pairs a count with a single TextSIExceptionService rather than a list, so one run object holds
 * one exception entry; both stay at defaults until set.
 */
package com.lanrobex.ppt03.run.record;

import com.lanrobex.ppt03.run.record.service.TextSIExceptionService;

public class TextSIRun {

	private int count;
	private TextSIExceptionService textExceptionService;
	
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public TextSIExceptionService getTextExceptionService() {
		return textExceptionService;
	}
	public void setTextExceptionService(TextSIExceptionService textExceptionService) {
		this.textExceptionService = textExceptionService;
	}
	
	
	
	
	

}
