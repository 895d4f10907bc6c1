package com.lanrobex.office.explorer.model;

/**
 * A document template: its thumbnail and content raw resources, its title and the extension of
 * the files made from it.
 */
public class Template {
	private int rawResId;
	private int templateId;
	private String title;
	private String name;

	/**
	 * @param rawResId   raw resource of the thumbnail
	 * @param templateId raw resource of the template's content
	 * @param title      the name shown under the thumbnail
	 * @param name       the extension of a new document, ".docx" for example
	 */
	public Template(int rawResId, int templateId, String title, String name) {
		this.rawResId = rawResId;
		this.templateId = templateId;
		this.title = title;
		this.name = name;
	}

	public int getRawResId() {
		return rawResId;
	}

	public int getTemplateId() {
		return templateId;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}
}
