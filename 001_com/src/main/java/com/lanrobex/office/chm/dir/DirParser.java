/*
 * Parses an HTML-like contents file into a DirNode tree by reading one tag at a time. parse skips
 * ahead to the BODY tag, then parseNode and parseChildren call each other recursively. All of them
 * share the reader field, so parse must run before the other methods. Any exception during parse
 * is printed, and null is returned.
 */
package com.lanrobex.office.chm.dir;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.util.Iterator;
import java.util.Vector;

public class DirParser {
	PushbackReader reader = null;
	public DirNode parse(String srcFilename){
		DirNode ret = null;
		String tmp = null;

		try{
			// The pushback buffer holds 7 chars, so parseNode can only unread tags of at most 7
			// characters. A longer tag makes unread throw, and parse then returns null.
			reader = new PushbackReader(new InputStreamReader(new FileInputStream(srcFilename), ""), 7);

			// read until "<BODY>"
			while(tmp == null || ! "<BODY>".equalsIgnoreCase(tmp)){
				tmp = readTag();
			}
			ret = parseNode();

		}catch(Exception e){
			e.printStackTrace();
		}

		return ret;
	}

	public DirNode parseNode() throws Exception
	{
			DirNode node = new DirNode();
			String str = readTag();

			if(str.matches("<OBJECT type=\"[^\"]*\">") || str.matches("<OBJECT TYPE=\"[^\"]*\">")){
				// The type is the text between the first and last quote of the tag.
				node.setType(str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));

				// Only an exact </OBJECT> ends this loop. Other tags inside the object that are
				// not params are read and ignored.
				do{
					str = readTag();
					if(str.matches("<param name=\"[^\"]*\" value=\"[^\"]*\">") ||
							str.matches("<PARAM NAME=\"[^\"]*\" VALUE=\"[^\"]*\">")){
						// Splitting on quotes puts the name at index 1 and the value at index 3.
						// For example, <param name="Name" value="Intro"> gives Name and Intro.
						String[] tmp = str.split("\"");
						node.putAttribute(tmp[1], tmp[3]);
					}
				}while(! "</OBJECT>".equals(str));

				str = readTag();
			}

			if("".equals(str)){
				Vector<DirNode> children;

				children = parseChildren();
				Iterator<DirNode> it = children.iterator();
				while(it.hasNext()){
					it.next().setParent(node);
				}
				node.setChildren(children);

			}else{
				// no child list here: unread the tag and let the caller handle it
				reader.unread(str.toCharArray());
			}

			return node;
	}

	public Vector<DirNode> parseChildren() throws Exception
	{
			Vector<DirNode> children = new Vector<DirNode>();

			String str = readTag();

			while("".equals(str)){
				// parse child node
				children.add(parseNode());
				str = readTag();
			}

			if("".equals(str)){
			}else{
				throw new Exception("Invalid end of childlist! ");
			}

			return children;
	}

	/**
	 * Skips everything up to the next '<', then collects characters through the closing '>', so
	 * the result always starts with < and ends with >. Each tag read is also printed to standard
	 * output.
	 */
	public String readTag() throws Exception
	{
			StringBuffer sb = new StringBuffer("<");
			PushbackReader pr = reader;
			char ch = (char) pr.read();

			while(ch != '<'){
				ch = (char) pr.read();
			}

			while(ch != '>'){
				ch = (char) pr.read();
				sb.append(ch);
			}

			System.out.println(sb.toString());

			return sb.toString();
	}
        
    }
