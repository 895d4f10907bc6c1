/*
 * Ordered container of document elements, such as paragraphs and tables. It sets each element's
 * back-reference on add and answers position lookups by list search. It also remembers a current
 * table cell, passed at construction.
 */
package com.lanrobex.edit.rtf.rendering.entity;

import java.util.ArrayList;
import java.util.Iterator;

public class Document {
	
	private TableCell2 currentCell;
	private final ArrayList<DocumentElement> elements = new ArrayList<DocumentElement>();
	private final ArrayList<ParagraphItem> paragraphs = new ArrayList<ParagraphItem>();

	public Document(TableCell2 cell)
	{
		currentCell = cell;
	}
	
	public TableCell2 getCurrentCell()
	{
		return currentCell;
	}
	
	public void setCurrentCell(TableCell2 cell)
	{
		currentCell = cell;
	}
	
	public int getElementCount()
	{
		return elements.size();
	}
    
    /**
     * The back-reference is set before insertion, so Paragraph.getIndex works as soon as the
     * element is in the list.
     */
    public void addElement(DocumentElement element) {
        element.setDocument(this);
        elements.add(element);
    }
    
    /**
     * Uses an equals-based search and returns -1 for an element not in this document; the cursor's
     * block indices come from here through Paragraph.getIndex.
     */
    public int indexOfElement(DocumentElement element) {
        return elements.indexOf(element);
    }
    
    public DocumentElement getElement(int index)
    {
    	return elements.get(index);
    }
    
    public Iterator<DocumentElement> iterator()
    {
    	return elements.iterator();
    }
    
    public void removeElement(DocumentElement element) {    	
    	elements.remove(element);
    }
    
    @Override
    public String toString() {
    	String str = "Document{\r\n";
    	for(DocumentElement element : elements)
    		str += "\t" + element + "\r\n";
    	str += "}";
    	
    	return str;
    }

    /**
     * The short form is one line with tab separators; detail delegates to the multi-line toString.
     */
    public String describe(boolean detail) {
        if (!detail) {
            String str = "Document{";
            for (DocumentElement element : elements) {
                str += "\t" + element;
            }
            return str + "}";
        }
        return toString();
    }
}
