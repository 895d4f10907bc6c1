/*
 * Reads a shared string table into a list. Each si item becomes one entry: either its plain t text
 * or the t texts of its r runs joined in order. startElement and endElement walk a state machine
 * from sst down to si, t, r and run t. Any other element below sst, such as run properties or
 * phonetic runs, is skipped by counting its nesting in depth, and getString then reads the entries
 * by index.
 */
package com.lanrobex.office.excel.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class StylesPart extends XmlParserBase {
	
	private ArrayList	    <String> strings;
	private int  			state;			// 0 初始, 1 sst, 2 si, 3 si中的t, 4 r, 5 r中的t
	private String			refName;
	private int 			depth;			// 忽略的嵌套元素深度
	
	private StringBuilder	buffer;
	
	public StylesPart(String saxrefname) {
		refName = saxrefname;
		strings = new ArrayList<String>();
		state = 0;
		depth = 0;
		
		buffer = new StringBuilder();
	}
	
	@Override
	protected boolean isValid() {
		boolean allowed = false;
		if ((packageReader != null) && (refName != null)) {
            allowed = packageReader.openEntry(refName);
        }
		return allowed;
	}
	
	private void addString( String str ) {
		if (strings == null) {
			strings = new ArrayList<String>();
		}
		strings.add(str);
	}
	
	@Override
	protected void clearText() {
		currentText = null;
	}
	
	public String getString( int idx )
	{
		// An index out of range gives an empty string, not an exception.
		String str = "";
		if (strings != null) {
            if (idx < strings.size() && idx >= 0) {
                str = strings.get(idx);
            }
        }
        return str;
	}

	/**
	 * 开始sharedStringItem 	<si>{<t> | <r>}?  ==>
	 * 					   	        <r>  （富文本段）{<rPr>, <t>}
	 * 
	 * @return true - XML元素被处理
	 *         false - 元素不是期望的目标
	 */
	@Override
	protected boolean startElement( String xmlns, String name, Attributes attributes ) {
	
		boolean			startTag = true;
		
		// While inside a skipped element, each start tag only deepens depth, so nothing nested in
		// it, including a t, is collected.
		if (depth > 0) {
			depth++;
			return startTag;
		}
		
		switch ( state ) {
			case 0: 
				if ("sst".equals(name)) {
					state = 1;          // sst：共享字符串表
				} else {
					startTag = false;
				}
				break;
				
			case 1: 
				if ("si".equals( name )) {			// si：字符串项
					state = 2;
					// The buffer is emptied at each si, so text from earlier items does not carry
					// over.
					buffer.setLength(0);
				} else {
					depth++;
				}
				break;
				
			case 2:
				if( "t".equals( name ) ) {			// t：文本
					state = 3;
					collectText = true;
				}  else if ("r".equals(name)) {		// r：富文本段
					state = 4;

				} else {
					depth++;
				} 
				break;
				
			case 4:
				if("t".equals(name)) {
					state = 5;
					collectText = true;
				} else {
					depth++;
				}
				break;
				
			default: startTag = false;
		}
		return startTag; 
	}
	
	@Override
	protected boolean endElement( String xmlns, String name ) {
		
		boolean 			endTag = true;
		
		// Closing tags of skipped elements only lower depth; the checks below then find no match
		// and leave the state as it is.
		if (depth > 0) {
			depth--;
		}
		
		switch ( state ) {
			case 1:
				if ( "sst".equals( name ) ) {
					state = 0;     
				} else {
					endTag = false;
				}
				break;
			case 2:
				if ( "si".equals( name ) ) { 
					// One entry is added per si, so list positions match the shared string indexes
					// that cells refer to.
					addString(buffer.toString());
					state = 1;			// si's parent 
				} else {
					endTag = false;
				} 
				break;
			case 3:
				if ("t".equals(name)) {
					buffer.append(currentText);
					collectText = false;
					clearText();
					state = 2;
				} else {
					endTag = false;
				} 
				break;
			case 4:
				if ("r".equals(name)) {
					state = 2;
				} else {
					endTag = false;
				}
				break;
			case 5:
				if ("t".equals(name)) {
					buffer.append(currentText);
					collectText = false;
					clearText();
					state = 4;
				} else {
					endTag = false;
				}
				break;
				
			default: endTag = false;
		}
		return endTag;
	}
	
}
