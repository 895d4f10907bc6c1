/*
 * Moves a text cursor one step to the right inside a slide's DrawingML text and returns the new
 * position as a "slide,shape,paragraph,run,char" string. moveCursor either advances charIndex
 * inside the current a:r run or hands off to moveToNextRunElement. When the paragraph has no later
 * run, moveToNext tries the next paragraph, then the next shape, then the next slide. All helpers
 * change the shared index fields in place, so a second execute call starts from the already moved
 * position.
 */
package com.lanrobex.edit.ppt07.command;

import android.util.Log;

import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 从当前位置移动到下一个位置，返回下一个位置的PPT XML定位。*/

public class MoveCursorRightCommand implements Command
{
	private int slideIndex;					// Slide序号
	private int shapeIndex;					// 对象序号
	private int paragraphIndex;				// 段落序号
	private int runIndex;					// Run序号
	private int charIndex;					// 字符序号
	
	/**
	 * Needs at least five comma-separated integers; fewer fields or a non-numeric field throws
	 * here, outside the exception handling in execute.
	 */
	public MoveCursorRightCommand(String para)
	{
		String[] params = para.split(",");
		
		this.slideIndex = Integer.parseInt(params[0]);
		this.shapeIndex = Integer.parseInt(params[1]);
		this.paragraphIndex = Integer.parseInt(params[2]);
		this.runIndex = Integer.parseInt(params[3]);
		this.charIndex = Integer.parseInt(params[4]);
	}
	

	@Override
	public String execute(){
		String location;
		try
		{
			location = moveCursor();
		}
		catch(Exception e){
			Log.e("", "", e);
			// The fallback is built from the fields as they stand now, and moveCursor may already
			// have changed them before the failure.
			location = this.slideIndex + "," + this.shapeIndex + "," + this.paragraphIndex + "," + this.runIndex + "," + this.charIndex;
		}
		return location;
	}
	
	private String moveCursor()
	{
		String location;
		// A null run sends the cursor straight on to the next paragraph, shape or slide.
		Element runElement = CommandUtil.getSelectedRunElement(slideIndex, shapeIndex, paragraphIndex, runIndex);
		if(runElement != null)
		{
			//a negative paragraph index falls back to the first paragraph
			paragraphIndex = (paragraphIndex < 0 ? 0 : paragraphIndex);

			// A negative run index becomes the child-node position of the paragraph's first a:r or
			// a:br, counting any other children before it: an a:pPr followed by an a:r gives
			// runIndex 1. With no run child the index stays negative.
			if(runIndex < 0)
			{
				Element paragraphElement = CommandUtil.getParagraphElement(slideIndex, shapeIndex, paragraphIndex);
				int tempIndex = 0;
				Node tempNode = paragraphElement.getFirstChild();
				while(tempNode != null && !isRunElement(tempNode))
				{
					tempNode = tempNode.getNextSibling();
					tempIndex++;
				}
				if(tempNode != null)
					runIndex = tempIndex;
			}
			
			String runTypeString = runElement.getTagName();
			if(runTypeString.equals("a:r"))
			{
				int length = getRunLength(runElement);
				// Example: for run text "abc", charIndex 1 becomes 2, while charIndex 3 moves to
				// the next run or break with charIndex 1.
				if(length == 0 || charIndex >= length)
				{
					Element moveResult = moveToNextRunElement(runElement);
					location = moveResult != null ? 
							(slideIndex + "," + shapeIndex + "," + paragraphIndex + "," + runIndex + "," + charIndex)
							: moveToNext();
				}
				else
				{
					//charIndex starts from 0
					//position from -1 is the beginning of the paragraph
					//in case of selecting the beginning of the paragraph
					if(charIndex == -1) charIndex = 0;

					charIndex++;
					location = 
							slideIndex + "," + shapeIndex + "," + 
							paragraphIndex + "," + runIndex + "," + 
							charIndex;
				}
			}
			else if(runTypeString.equals("a:br"))
			{
				// A break has no characters to step over, so the cursor goes directly to the
				// following run or break, or out of the paragraph.
				Element moveResult = moveToNextRunElement(runElement);
				location = moveResult != null ? 
					(slideIndex + "," + shapeIndex + "," + paragraphIndex + "," + runIndex + "," + charIndex)
					: moveToNext();
			}
			else
			{
				//unknown run type, keep the current location
				location = 
						slideIndex + "," + shapeIndex + "," + 
						paragraphIndex + "," + runIndex + "," + 
						charIndex;
			}
		}
		else
		{
			location = moveToNext();
		}
		return location;
	}

	private String moveToNext()
	{
		// The run and character parts of every moved result are -1, marking the start of the
		// target paragraph, and levels below the one that moved are reported as 0.
		String location;
		if(moveToNextParagraphElement())
		{
			location = slideIndex + "," + shapeIndex + "," + paragraphIndex + "," + -1 + "," + -1;
		}
		else if(moveToNextShape())
		{
			location = slideIndex + "," + shapeIndex + "," + 0 + "," + -1 + "," + -1;
		}
		else if(moveToNextSlide())
		{
			location = slideIndex + "," + 0 + "," + 0 + "," + -1 + "," + -1;
		}
		else
		{
			//nowhere to move, keep the current location
			location = 
					slideIndex + "," + shapeIndex + "," + 
					paragraphIndex + "," + runIndex + "," + 
					charIndex;
		}
		return location;
	}
	
	/**
	 * An empty a:t text gives 0, which moveCursor treats as already being at the end of the run.
	 */
	private int getRunLength(Element runElement)
	{
		String textString = XMLHelper.getNodeStringValue("a:t", runElement);
		return textString.length();
	}
	
	//move runIndex to the next closest run element, return the Element
	private Element moveToNextRunElement(Element runElement)
	{
		// runIndex grows by one for each sibling visited, whatever its type, so it stays a
		// child-node position; the run or break found gets charIndex 1. If none is found, null
		// comes back with runIndex already advanced.
		Node nextNode = runElement.getNextSibling();
		while(nextNode != null)
		{
			runIndex++;
			String nextNodeName = nextNode.getNodeName();
			if(nextNodeName.equals("a:r"))
			{
				charIndex = 1;
				runElement = (Element)nextNode;
				return runElement;
			}
			else if(nextNodeName.equals("a:br"))
			{
				charIndex = 1;
				runElement = (Element)nextNode;
				return runElement;
			}
			nextNode = nextNode.getNextSibling();
		}
		runElement = null;
		return runElement;
	}
	
    private boolean isRunElement(Node node)
    {
        String nodeName = node.getNodeName();
        return (nodeName.equals("a:r") || nodeName.equals("a:br"));
    }
	
	//usually next paragraph
	private boolean moveToNextParagraphElement()
	{
		boolean moved = false;
		// Only the immediately following sibling is checked; anything other than an a:p there,
		// including a text node, means no move.
		Element paragraphElement = CommandUtil.getParagraphElement(slideIndex, shapeIndex, paragraphIndex);
		Node nextElement = paragraphElement.getNextSibling();
		if(nextElement != null && nextElement.getNodeName().equals("a:p"))
		{
			paragraphIndex++;
			moved = true;
		}
		return moved;
	}
	
	//usually next shape
	private boolean moveToNextShape()
	{
		boolean moved = false;
		Document slideDocument = Presentation.getSlideDocument(slideIndex);
		// Counts every p:sp in the slide document in document order; with three shapes, index 1
		// moves to 2 but index 2 stays.
		NodeList shapeList = slideDocument.getElementsByTagName("p:sp");
		int shapeCount = shapeList.getLength();
		
		if(shapeIndex < shapeCount - 1)
		{
			shapeIndex++;
			moved = true;
		}
		return moved;
	}
	
	//usually to next slide
	private boolean moveToNextSlide()
	{
		boolean moved = false;
		int slideCount = Presentation.getSlideCount();
		if(slideIndex < slideCount)
		{
			slideIndex++;
			moved = true;
		}
		return moved;
	}

}
