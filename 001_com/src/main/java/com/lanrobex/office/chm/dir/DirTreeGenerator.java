/*
 * Builds a DirNode tree from an HTML-like contents file by pulling one angle-bracket tag at a
 * time. parseDirDoc skips tags up to <BODY>. parseNode and parseChildList then recurse: a node is
 * an optional OBJECT block of PARAM attributes followed by an optional UL list of LI children. All
 * of these share the one PushbackReader field, so parseNode, parseChildList and getToken only work
 * inside a parseDirDoc call, which opens and closes that reader.
 */
package com.lanrobex.office.chm.dir;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class DirTreeGenerator {
	PushbackReader fileIn = null;

	public DirNode parseDirDoc(String fileName) {
		DirNode rootNode = null;
		try {
			// Text is decoded as GB2312, and the pushback buffer holds 7 chars; unreading a longer
			// tag in parseNode throws IOException.
			fileIn = new PushbackReader(new InputStreamReader(
					new FileInputStream(fileName), "GB2312"), 7);
			String token = getToken();
			// If <BODY> never appears, getToken throws EOFException at end of file, which is
			// caught below and gives a null root.
			while (!"<BODY>".equalsIgnoreCase(token)) {
				token = getToken();
			}

			rootNode = parseNode();

		} catch (Exception ce) {
			ce.printStackTrace();
		} finally {
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Null when the file cannot be opened or parsing throws; errors are only printed.
		return rootNode;
	}

	public DirNode parseNode() throws Exception {
		DirNode currentNode = new DirNode();
		String token = getToken();
		// Only the all-lower 'type' or all-upper 'TYPE' spelling with exactly this spacing is
		// taken as an OBJECT start.
		if (token.matches("<OBJECT type=\"[^\"]*\">")
				|| token.matches("<OBJECT TYPE=\"[^\"]*\">")) {
			// The type is the text between the first and last double quote, e.g. <OBJECT type="x">
			// gives x.
			currentNode.setType(token.substring(token.indexOf("\"") + 1, token
					.lastIndexOf("\"")));
			// Consumes tags until an exact '</OBJECT>', keeping PARAM tags; because the match is
			// case-sensitive, a lowercase closing tag is never found and reading runs on to
			// EOFException.
			do {
				token = getToken();
				if (token.matches("<param name=\"[^\"]*\" value=\"[^\"]*\">")
						|| token
								.matches("<PARAM NAME=\"[^\"]*\" VALUE=\"[^\"]*\">")) {
					// Splitting on quotes puts the name at index 1 and the value at index 3, e.g.
					// <param name="Name" value="Intro"> gives Name and Intro.
					String[] strArray = token.split("\"");
					currentNode.putAttribute(strArray[1], strArray[3]);
				}
			} while (!"</OBJECT>".equals(token));
			token = getToken();
		}

		// Any tag other than <UL> is pushed back, so the caller's next getToken sees it again,
		// such as the next <LI> or a closing </UL>.
		if ("<UL>".equals(token)) {
			Vector<DirNode> children = parseChildList();
			for (DirNode child : children) {
				child.setParent(currentNode);
			}
			currentNode.setChildren(children);
		} else
			fileIn.unread(token.toCharArray());
		return currentNode;
	}

	/**
	 * Reads <LI> entries, each a full node, until some other tag appears, which must be </UL>; a
	 * list with no LI gives an empty vector.
	 */
	public Vector<DirNode> parseChildList() throws Exception {
		Vector<DirNode> children = new Vector<DirNode>();
		String token = getToken();
		while ("<LI>".equals(token)) {
			DirNode temp = parseNode();
			children.add(temp);
			token = getToken();
		}
		if (!"</UL>".equals(token)) {
			throw new Exception("Invalid end of childlist! ");
		}
		return children;
	}

	/**
	 * Skips text up to the next '<' and returns everything from there through the next '>', so
	 * text between tags is dropped; every token is also printed to standard output.
	 */
	public String getToken() throws Exception {
		char character = readChar();
		StringBuffer token = new StringBuffer("<");
		// The '<' itself is not appended here, because the buffer already starts with one.
		while (character != '<')
			character = readChar();
		while (character != '>') {
			character = readChar();
			token.append(character);
		}
		System.out.println(token.toString());
		return token.toString();

	}

	// stops the token loops at the end of the file
	private char readChar() throws Exception {
		// End of input is signalled by EOFException rather than by a return value, which ends
		// every parse loop.
		int value = fileIn.read();
		if (value == -1) {
			throw new EOFException();
		}
		return (char) value;
	}

	/**
	 * Manual entry point that parses a fixed path and prints the root and each entry of its
	 * toHashDirTable.
	 */
	public static void main(String args[]){
		DirNode root = new DirTreeGenerator().parseDirDoc("E:/debug/newproject.hhc");
		System.out.println(root);
		TreeMap<String, String> maps = root.toHashDirTable();
		for(Map.Entry<String, String> entry : maps.entrySet()){
			System.out.println("Name: " + entry.getKey() + "  Name: " + entry.getValue());
		}
	}
}
