/*
 * Builds the fixed catalogs of document and spreadsheet templates offered for new files. Each
 * TemplateItem pairs a thumbnail raw resource with a template raw resource, a display title and a
 * file extension. Both lists are static, so each construction rebuilds them and replaces the lists
 * every instance returns. The getters hand out the lists themselves rather than copies, so a
 * caller's change is seen by all other callers until the next construction.
 */
package com.lanrobex.office.explorer.store;

import com.lanrobex.office.explorer.R;
import com.lanrobex.office.explorer.model.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public class TemplateCatalog {
	private static List<TemplateItem> docTemplates;
	private static List<TemplateItem> sheetTemplates;
	
	public TemplateCatalog(){
		initDocTemplates();
		initSheetTemplates();
	}
	/**
	 * This builds nine document templates: five English ones and four "_zh" ones. The "_zh" titles
	 * are written as Unicode escapes, and every entry uses the .docx extension.
	 */
	private void initDocTemplates(){
		docTemplates = new ArrayList<TemplateItem> ();
		docTemplates.add(new TemplateItem(R.raw.thumb_blank, R.raw.template_blank_docx, "blank", ".docx"));
		docTemplates.add(new TemplateItem(R.raw.thumb_cover_letter, R.raw.template_cover_letter, "Cover Letter", ".docx"));
		docTemplates.add(new TemplateItem(R.raw.thumb_official_document, R.raw.template_official_document, "Official Document", ".docx"));
		docTemplates.add(new TemplateItem(R.raw.thumb_report, R.raw.template_report, "Report", ".docx"));
		docTemplates.add(new TemplateItem(R.raw.thumb_resume, R.raw.template_resume, "Resume", ".docx"));
		
		docTemplates.add(new TemplateItem(R.raw.thumb_introduction_letter_zh, R.raw.template_introduction_letter_zh, "\u4ecb\u7ecd\u4fe1", ".docx"));
		docTemplates.add(new TemplateItem(R.raw.thumb_letter_zh, R.raw.template_letter_zh, "\u4fe1\u4ef6", ".docx"));
		docTemplates.add(new TemplateItem(R.raw.thumb_report_zh, R.raw.template_report_zh, "\u62a5\u544a", ".docx"));
		docTemplates.add(new TemplateItem(R.raw.thumb_resume_zh, R.raw.template_resume_zh, "\u4e2a\u4eba\u7b80\u5386", ".docx"));
		
	}
	
	/**
	 * This builds ten sheet templates. The blank sheet uses .xls and shares its thumbnail with the
	 * blank document, while every other entry uses .xlsx.
	 */
	private void initSheetTemplates(){
		sheetTemplates = new ArrayList<TemplateItem> ();
		sheetTemplates.add(new TemplateItem(R.raw.thumb_blank, R.raw.template_blank_xls, "blank", ".xls"));		
		sheetTemplates.add(new TemplateItem(R.raw.thumb_business_trip_itinerary, R.raw.template_business_trip_itinerary, "Business Trip Itinerary", ".xlsx"));
		sheetTemplates.add(new TemplateItem(R.raw.thumb_business_budget, R.raw.template_business_budget, "Bussiness Budget", ".xlsx"));
		sheetTemplates.add(new TemplateItem(R.raw.thumb_control_chart, R.raw.template_control_chart, "Control Chart", ".xlsx"));
		sheetTemplates.add(new TemplateItem(R.raw.thumb_due_diligence_document_list, R.raw.template_due_diligence_document_list, "Due Diligence Document List", ".xlsx"));
		sheetTemplates.add(new TemplateItem(R.raw.thumb_duty_schedules, R.raw.template_duty_schedules, "Duty Schedules", ".xlsx"));
		sheetTemplates.add(new TemplateItem(R.raw.thumb_equity_analysis, R.raw.template_equity_analysis, "Equity Analysis of a Project", ".xlsx"));
		sheetTemplates.add(new TemplateItem(R.raw.thumb_financial_statements, R.raw.template_financial_statements, "Financial Statements", ".xlsx"));
		sheetTemplates.add(new TemplateItem(R.raw.thumb_invoice, R.raw.template_invoice, "Invoice", ".xlsx"));
		sheetTemplates.add(new TemplateItem(R.raw.thumb_personal_budget, R.raw.template_personal_budget, "Personal Budget", ".xlsx"));
	}
	
	/**
	 * This returns null if no instance has been constructed yet, since only the constructor fills
	 * the static list.
	 */
	public List<TemplateItem> getDocTemplates(){
		return docTemplates;
	}
	
	public List<TemplateItem> getSheetTemplates(){
		return sheetTemplates;
	}
}
