/*
 * Holds the namespace URI strings of Open XML package and document markup as shared constants, so
 * parsers and writers compare element and attribute namespaces against one fixed string instead of
 * repeating literals. There is no state or behaviour here. Each value is a compile-time constant
 * that the compiler inlines into code using it, so changing a value means recompiling every user.
 */
package com.lanrobex.office.excel.xlsx.openxml;

/**
 * Because this is an interface, every field is implicitly public, static and final, and a class
 * may implement it to use the names unqualified.
 */
public interface XmlNamespaces
{
	public static final String WORDPROCESSING_MAIN_NS				= "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	public static final String WORD_2010_GROUP_NS                    = "http://schemas.microsoft.com/office/word/2010/wordprocessingGroup";
	public static final String WORD_2010_SHAPE_NS					= "http://schemas.microsoft.com/office/word/2010/wordprocessingShape";
	public static final String XML_SCHEMA_INSTANCE_NS				= "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * These URIs name parts of an Open XML package: content types, core, extended and custom
	 * properties, relationships, and the main drawing, spreadsheet and presentation markup.
	 */
	public static final String BIBLIOGRAPHY_NS						= "http://schemas.openxmlformats.org/officeDocument/2006/bibliography";
	public static final String CHART_NS								= "http://schemas.openxmlformats.org/drawingml/2006/chart";
	/**
	 * Namespace of the [Content_Types].xml part, whose Default and Override elements map
	 * extensions and part names to content types.
	 */
	public static final String CONTENT_TYPES_NS						= "http://schemas.openxmlformats.org/package/2006/content-types";
	public static final String CORE_PROPERTIES_NS					= "http://schemas.openxmlformats.org/package/2006/metadata/core-properties";
	public static final String CUSTOM_PROPERTIES_NS					= "http://schemas.openxmlformats.org/officeDocument/2006/custom-properties";
	public static final String CUSTOM_XML_NS						= "http://schemas.openxmlformats.org/officeDocument/2006/customXml";
	/**
	 * The three Dublin Core namespaces end with a slash, which must be kept because matching is by
	 * exact string.
	 */
	public static final String DC_ELEMENTS_NS						= "http://purl.org/dc/elements/1.1/";
	public static final String DC_DCMITYPE_NS						= "http://purl.org/dc/dcmitype/";
	public static final String DC_TERMS_NS							= "http://purl.org/dc/terms/";
	public static final String DIAGRAM_NS							= "http://schemas.openxmlformats.org/drawingml/2006/diagram";
	public static final String DIAGRAM_2008_NS						= "http://schemas.microsoft.com/office/drawing/2008/diagram";
	public static final String DOC_PROPS_VTYPES_NS					= "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes";
	public static final String DRAWINGML_MAIN_NS					= "http://schemas.openxmlformats.org/drawingml/2006/main";
	public static final String EXTENDED_PROPERTIES_NS				= "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties";
	public static final String MARKUP_COMPATIBILITY_NS				= "http://schemas.openxmlformats.org/markup-compatibility/2006";
	public static final String MATH_NS								= "http://schemas.openxmlformats.org/officeDocument/2006/math";
	/**
	 * The urn: entries are names, not fetchable URLs, and are matched as plain strings like the
	 * others.
	 */
	public static final String OFFICE_NS							= "urn:schemas-microsoft-com:office:office";
	public static final String PICTURE_NS							= "http://schemas.openxmlformats.org/drawingml/2006/picture";
	public static final String PRESENTATIONML_NS					= "http://schemas.openxmlformats.org/presentationml/2006/main";
	public static final String RELATIONSHIPS_NS						= "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    public static final String SCHEMA_LIBRARY_NS                     = "http://schemas.openxmlformats.org/schemaLibrary/2006/main";
	/**
	 * Main namespace of workbook, worksheet, styles and shared-strings markup.
	 */
	public static final String SPREADSHEETML_NS						= "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
	public static final String VML_NS								= "urn:schemas-microsoft-com:vml";
	public static final String WORD_NS								= "urn:schemas-microsoft-com:office:word";
	public static final String WORDML_2006_NS						= "http://schemas.microsoft.com/office/word/2006/wordml";
	public static final String WORDPROCESSING_DRAWING_NS			= "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";
}
