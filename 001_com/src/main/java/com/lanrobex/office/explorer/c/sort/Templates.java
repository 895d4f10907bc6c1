/*
 * Builds the catalogue of templates offered for new Word-style and Excel-style documents. The
 * constructor fills two static lists, each starting with a blank entry, and the getters return
 * those same lists. Because the fields are static, every construction replaces the lists seen by
 * all instances. The getters return null until at least one instance has been built.
 */
package com.lanrobex.office.explorer.c.sort;

import com.lanrobex.office.explorer.ExplorerResources.RawRes;
import com.lanrobex.office.explorer.model.Template;
import java.util.ArrayList;
import java.util.List;

public class Templates {
	
	/**
	 * Shared by all instances. The getters hand out this list itself, so a caller that changes it
	 * changes what every other caller sees.
	 */
	private static List<Template> wordTemplates;
	private static List<Template> excelTemplates;
	
	public Templates() {
		wordTemplates = new ArrayList<Template>();
		// Each Template is built from two raw resources, a display name and the extension string
		// for the created file.
		wordTemplates.add(new Template(
				RawRes.template_blank,
				RawRes.word07,
				"blank", ".docx"
				));
		wordTemplates.add(new Template(
				RawRes.template_word_0, 
				RawRes.template_docx_0, 
				"Cover Letter", ".docx"
				));
		wordTemplates.add(new Template(
				RawRes.template_word_1, 
				RawRes.template_docx_1, 
				"Official Document", ".docx"
				));
		wordTemplates.add(new Template(
				RawRes.template_word_2, 
				RawRes.template_docx_2, 
				"Report", ".docx"
				));
		wordTemplates.add(new Template(
				RawRes.template_word_3, 
				RawRes.template_docx_3, 
				"Resume", ".docx"
				));
		// The list order follows the add calls, not the resource numbering, so the entries using
		// resources 6 and 7 come before those using 4 and 5. These four entries have titles
		// written in Chinese.
		wordTemplates.add(new Template(
				RawRes.template_word_6, 
				RawRes.template_docx_6, 
				"介绍信", ".docx"
				));
		wordTemplates.add(new Template(
				RawRes.template_word_7, 
				RawRes.template_docx_7, 
				"信件", ".docx"
				));
		wordTemplates.add(new Template(
				RawRes.template_word_4, 
				RawRes.template_docx_4, 
				"报告", ".docx"
				));
		wordTemplates.add(new Template(
				RawRes.template_word_5, 
				RawRes.template_docx_5, 
				"个人简历", ".docx"
				));
		
		excelTemplates = new ArrayList<Template>();
		// Unlike the other Excel entries, the blank one uses the excel03 resource and the .xls
		// extension.
		excelTemplates.add(new Template(
				RawRes.template_blank,
				RawRes.excel03,
				"blank", ".xls"
				));
		excelTemplates.add(new Template(
				RawRes.template_excel_0, 
				RawRes.template_xlsx_0, 
				"Business Trip Itinerary", ".xlsx"
				));
		excelTemplates.add(new Template(
				RawRes.template_excel_1, 
				RawRes.template_xlsx_1, 
				"Bussiness Budget", ".xlsx"
				));
		excelTemplates.add(new Template(
				RawRes.template_excel_2, 
				RawRes.template_xlsx_2, 
				"Control Chart", ".xlsx"
				));
		excelTemplates.add(new Template(
				RawRes.template_excel_3, 
				RawRes.template_xlsx_3, 
				"Due Diligence Document List", ".xlsx"
				));
		excelTemplates.add(new Template(
				RawRes.template_excel_4, 
				RawRes.template_xlsx_4, 
				"Duty Schedules", ".xlsx"
				));
		excelTemplates.add(new Template(
				RawRes.template_excel_5, 
				RawRes.template_xlsx_5, 
				"Equity Analysis of a Project", ".xlsx"
				));
		excelTemplates.add(new Template(
				RawRes.template_excel_6, 
				RawRes.template_xlsx_6, 
				"Financial Statements", ".xlsx"
				));
		excelTemplates.add(new Template(
				RawRes.template_excel_7, 
				RawRes.template_xlsx_7, 
				"Invoice", ".xlsx"
				));
		excelTemplates.add(new Template(
				RawRes.template_excel_8, 
				RawRes.template_xlsx_8, 
				"Personal Budget", ".xlsx"
				));
	}
	
	public List<Template> getWordTemplates() {
		return wordTemplates;
	}
	
	public List<Template> getExcelTemplates() {
		return excelTemplates;
	}
}
