package com.lanrobex.ppt03.convertor;

import com.lanrobex.edit.ppt03.rendering.entity.element.Paragraph;
import com.lanrobex.edit.ppt03.rendering.entity.element.TextBody;
import com.lanrobex.edit.ppt03.rendering.entity.element.TextRun;
import com.lanrobex.ppt03.atom.record.StyleTextPropAtom;
import com.lanrobex.ppt03.container.record.EscherTextboxWrapper;
import com.lanrobex.ppt03.container.record.SheetContainer;
import com.lanrobex.ppt03.container.record.service.EscherTextboxWrapperService;
import com.lanrobex.ppt03.container.record.service.MainMasterService;
import com.lanrobex.ppt03.container.record.service.SheetContainerService;
import com.lanrobex.ppt03.model.textproperties.BitMaskTextProp;
import com.lanrobex.ppt03.model.textproperties.ParagraphFlagsTextProp;
import com.lanrobex.ppt03.model.textproperties.TextProp;
import com.lanrobex.ppt03.model.textproperties.TextPropCollection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * According to the text style of powerpoint, to generate a paragraph including the attribute type.<br>
 * 
 */
public class RenderParagraphService {

	private Paragraph paragraph = null;

	private HashMap<String, Object> attributes = new HashMap<String, Object>();

	/**
	 * Five arguments called constructor.<br>
	 * @param startPos   start position in the text base.
	 * @param length     paragraph length.
	 * @param tbx        textbox containing the paragraph.
	 * @param sheetId    id of the sheet containing the textbox.
	 * @param styleAtom  style atom of the text.
	 */
	public RenderParagraphService(Integer startPos,Integer length, EscherTextboxWrapper tbx,Integer sheetId,StyleTextPropAtom styleAtom) {
		attributes.put("startPos", startPos);
		attributes.put("length", length);
		attributes.put("tbx", tbx);
		attributes.put("sheetId", sheetId);
		attributes.put("styleAtom",styleAtom);
	}

	public RenderParagraphService(Integer startPos, EscherTextboxWrapper tbx,Integer sheetId,StyleTextPropAtom styleAtom) {
		attributes.put("startPos", startPos);
		attributes.put("tbx", tbx);
		attributes.put("sheetId", sheetId);
		attributes.put("styleAtom",styleAtom);
	}

	/**
	 * Splits the paragraph into one run per character style. For example, with start 5, length 3
	 * and styles covering 4 and 10, the first style ends at 4 and is skipped. The second is cut to
	 * 3, and a 7-character style is inserted after it. The split changes the shared style list, so
	 * the next paragraph finds a style boundary at its own start.
	 */
	public TextRun[] getTextRun() {
		ArrayList<TextRun> runList = new ArrayList<TextRun>();
		TextPropCollection charactorStyle = null;
		StyleTextPropAtom styleAtom = (StyleTextPropAtom)attributes.get("styleAtom");
		int loop = (Integer)attributes.get("length");
		int len = 0;
		int startPos = (Integer)attributes.get("startPos");
		int paraStart = (Integer)attributes.get("startPos");

		if(styleAtom != null){
			ArrayList<TextPropCollection> charactorStyles = styleAtom.getCharStyles();

			boolean isNotEnter = false;

			// A one-character paragraph still gets its run. Otherwise the loop stops once one
			// character or fewer remains, so the paragraph's last character never becomes a run.
			if(loop == 1){
				isNotEnter = true;
			}

			for(int i=0;i<charactorStyles.size();i++){

				charactorStyle = charactorStyles.get(i);

				len += charactorStyle.getCharactersCovered();
				if(loop <= 1 && !isNotEnter){
					break;
				}
				// Styles ending at or before the paragraph start belong to earlier paragraphs.
				if(paraStart >= len){
					continue;
				}
				isNotEnter = false;

				int length;

				if(loop - charactorStyle.getCharactersCovered() < 0){
					length = loop;
					// split the style so that the rest belongs to the following paragraph
					if(length != charactorStyle.getCharactersCovered()){
						TextPropCollection newChar = new TextPropCollection(charactorStyle.getCharactersCovered() - length);
						newChar.indentLevel = charactorStyle.indentLevel;
						newChar.maskSpecial = charactorStyle.maskSpecial;
						Iterator<TextProp> iter = charactorStyle.getTextPropList().iterator();
						while(iter.hasNext()){
							TextProp prop =iter.next() ;
							newChar.textPropList.add(prop);
						}

						charactorStyle.setCharactersCovered(length);

						charactorStyles.add(i+1, newChar);
					}
				}else{
					length = charactorStyle.getCharactersCovered();
				}
				loop -= length;
				RenderTextRunService runService = new RenderTextRunService(getIndentLevel(), (Integer)attributes.get("sheetId"),startPos, length, charactorStyle,(EscherTextboxWrapper)attributes.get("tbx"));

				TextRun run = runService.getTextRun();
				if(run != null){
					runList.add(run);
					startPos += length;
				}				
			}
	
			return runList.toArray(new TextRun[0]);
		}else{
			// Without a style atom, all of the paragraph except its last character forms a single
			// run.
			RenderTextRunService runService = new RenderTextRunService(getIndentLevel(), (Integer)attributes.get("sheetId"), startPos, loop - 1, null,(EscherTextboxWrapper)attributes.get("tbx"));
			TextRun run = runService.getTextRun();
			if(run != null){
				runList.add(run);
			}
			return runList.toArray(new TextRun[0]);
		}
	}

	/**
	 * Get number of indent level.<br>
	 * @return   number of indent level.
	 */
	private int getIndentLevel() {
		// Level 0 when no paragraph style covers startPos.
		return getParagraphStyle()==null?0:(int)getParagraphStyle().getIndentLevel();
	}

	/**
	 * Judge if the current paragraph has bullet.
	 * @return     has bullet or not.
	 */
	private boolean isBullet() {
		return getMask(0);
	}

	/**
	 * Get character of the bullet. 
	 * @return   character of the bullet.
	 */
	private char getBulletChar() {
		return (char) getParaTextPropVal("bullet.char");
	}

	/**
	 * Get bit mask of the paragraph.
	 * @param subPropMask     index of the flag bit.
	 * @return                bit mask of the paragraph. 
	 */
	private boolean getMask(int subPropMask) {
		TextPropCollection paraStyle = getParagraphStyle();

		String name = ParagraphFlagsTextProp.NAME;
		BitMaskTextProp prop = null;
		if (paraStyle != null) {
			prop = (BitMaskTextProp) paraStyle
					.findByName(name);
		}
		if (prop == null) {
			prop = (BitMaskTextProp) getMasterParaTextProp(name,
					paraStyle);
		}
		// With no flags in the paragraph or the master, no bit counts as set.
		return prop == null ? false : prop.getSubValue(subPropMask);
	}

	/**
	 * Get the first line indent of the current paragraph.
	 * @return   first line indent.
	 */
	public int getFirstLineIndent() {
		// bulletoffset => Indent
		int bulletoffset = getParaTextPropVal("bullet.offset");
		// 576 units per inch become 96 pixels per inch, so 288 gives 48. A missing value (-1)
		// gives 0, because integer division truncates toward zero.
		return bulletoffset * 96 / 576;
	}

	/**
	 * Get horizontal alignment.
	 * @return   horizontal alignment.
	 */
	public int getHorizontalAlignment(){

		return getParaTextPropVal("alignment");

	}
	/**
	 * Get the settings of text paragraph style.
	 * @return    text paragraph style.
	 */
	private TextPropCollection getParagraphStyle() {
		StyleTextPropAtom styleAtom = (StyleTextPropAtom)attributes.get("styleAtom");
		ArrayList<TextPropCollection> paragraphStyles = new ArrayList<TextPropCollection>();
		if(styleAtom != null){
			paragraphStyles = styleAtom.getParagraphStyles();
		}
		// Returns the first style whose cumulative coverage passes startPos: with styles of 10 and
		// 5, startPos 10 picks the second. Returns null when startPos lies beyond all of them.
		int len = 0;
		
		for(int i=0;i<paragraphStyles.size();i++){

			len += paragraphStyles.get(i).getCharactersCovered();

			if((Integer)attributes.get("startPos") < len ){
				
				return paragraphStyles.get(i);
			}
		}
		return null;
	}

	/**
	 * Get TextProp object.
	 * @param dataName     name.
	 * @return             TextProp object.
	 */
	private int getParaTextPropVal(String dataName) {
		TextPropCollection paraStyle = null;
		TextProp prop = null;
		boolean isHardAttribute = false;
		BitMaskTextProp maskProp = null;

		paraStyle = getParagraphStyle();
		if (paraStyle != null) {
			prop = paraStyle.findByName(dataName);

			maskProp = (BitMaskTextProp)paraStyle
					.findByName(ParagraphFlagsTextProp.NAME);
			// When the flags are present but zero, the master is not consulted, so a missing
			// property yields -1.
			if(maskProp != null && maskProp.getDataValue() == 0){
				isHardAttribute = true;
			}else{
				isHardAttribute = false;
			}
		}
		if (prop == null&&!isHardAttribute) {
			prop = getMasterParaTextProp(dataName, paraStyle);
		}

		return prop == null ? -1 : prop.getDataValue();
	}

	/**
	 * Get the TextProp object of a master.
	 * @param dataName     name.
	 * @param paraStyle    paragraph style.
	 * @return             TextProp object.
	 */
	private TextProp getMasterParaTextProp(String dataName,
			TextPropCollection paraStyle) {
		TextProp prop = null;

		EscherTextboxWrapper tbx = (EscherTextboxWrapper) attributes.get("tbx");
		EscherTextboxWrapperService tbxService = new EscherTextboxWrapperService();
		tbxService.setTxtBox(tbx);
		SheetContainerService sheetService = new SheetContainerService();
		SheetContainer master = sheetService.getMainMaster((Integer)attributes.get("sheetId"));
		int txtype = tbxService.getRunType((Integer)attributes.get("sheetId"));
		MainMasterService maserService = new MainMasterService();
		maserService.setRecordContainer(master);	

		if (master != null) {			

			// The master style is looked up by the textbox's run type and the paragraph's indent
			// level, using level 0 when there is no paragraph style.
			prop = maserService.getStyleAttribute(txtype ,
					paraStyle == null ? 0 : (int) paraStyle.getIndentLevel(),
							dataName, false);

		}
		return prop;
	}
	/**
	 * Get the object of paragraph.
	 * @param parent      parent text body.
	 * @param index       first level index.
	 * @return            paragraph.
	 */
	public Paragraph getParagraph(TextBody parent, int index) {

		paragraph = new Paragraph(parent, index);
		// get all text runs
		TextRun[] runs = getTextRun();
		for (int i = 0; i < runs.length; i++) {
			paragraph.addRun(runs[i]);
		}
		//set indent
		int indent = getFirstLineIndent();
		// Only offsets of -6 or less give a negative indent; -6 gives -1.
		if (indent >= 0)
			paragraph.setIndent(indent);

		// set bullet object
		if (isBullet()) {
			paragraph.setBuMode(2);
			paragraph.setBulletObject(getBulletChar()+"");
		}
		return paragraph;
	}

	/**
	 * Set a paragraph.
	 * @param paragraph   paragraph.
	 */
	public void setParagraph(Paragraph paragraph) {
		this.paragraph = paragraph;
	}

	/**
	 * Update the text body which corresponds to the paragraph.<br>
	 * @param paraStartPos  start position of the paragraph.
	 * @param index         position index in the form "paragraph,run,text".
	 * @param newText       character to insert.
	 * @param delete        whether a character is deleted instead of inserted.
	 * @return              the new position index.
	 * @throws IOException 
	 */
	public String updateText(int paraStartPos,String index, char newText, boolean delete) throws IOException {
		String[] pos = index.split(",");
		int runIndex = Integer.parseInt(pos[1]);
		int textIndex = Integer.parseInt(pos[2]);
		TextRun[] runs= getTextRun();
		int charStartPos = 0;
		int preRunLen = -1;
		// charStartPos becomes paraStartPos plus the lengths of the runs before runIndex;
		// preRunLen stays -1 when runIndex is 0.
		for(int i=0;i<runs.length&&i<runIndex;i++){
			charStartPos+=runs[i].getTextString().length();
			preRunLen = runs[i].getTextString().length();
		}
		charStartPos +=paraStartPos;
		
		// textIndex -1 means before the first character of a run, so it is moved to after the last
		// character of the previous run. With runs of 4 and 6, runIndex 1 and paraStartPos 20,
		// charStartPos goes from 24 to 20, textIndex becomes 3 and the index becomes "p,0,3".
		if(textIndex== -1&& runIndex>0){
			charStartPos=charStartPos-preRunLen;
			textIndex = preRunLen - 1;
			index = new String(""+pos[0]+","+Integer.toString(runIndex-1)+","+Integer.toString(textIndex));
		}
		StyleTextPropAtom styleAtom = (StyleTextPropAtom)attributes.get("styleAtom");
		if(styleAtom!= null){
			ArrayList<TextPropCollection> charStyles = styleAtom.getCharStyles();
			int counter=0;
			for(int i=0;i<charStyles.size();i++){
				TextPropCollection charStyle = charStyles.get(i);
				// Sums coverage until a style starts exactly at charStartPos; if none does, no
				// character style changes.
				if(counter != charStartPos){				
					counter+=charStyle.getCharactersCovered();				
				}else{
					if(charStyle.getCharactersCovered() !=0||(i==0&&textIndex ==-1)){
						//roll back CharacterCovered if backward delete on last character of the previous textrun
						if(!delete){
							charStyle.setCharactersCovered(charStyle.getCharactersCovered()+1);
						}else{
							// Deleting before the very first character of the text changes nothing
							// and returns the start index.
							if(textIndex + charStartPos == -1){
								index = new String("0,0,-1");
								return index;
							}
							if(textIndex ==-1){							
								// Steps back past zero-length styles to the one holding the
								// previous run's last character.
								charStyle = charStyles.get(--i);
								while(charStyle.getCharactersCovered()==0){
									charStyle = charStyles.get(--i);
								}
							}
							if(charStyle.getCharactersCovered()>0){
								charStyle.setCharactersCovered(charStyle.getCharactersCovered()-1);
							}
						}
						break;
					}

				}

			}
			TextPropCollection paraStyle = null;
			ArrayList<TextPropCollection> paragraphStyles = styleAtom.getParagraphStyles();
			int len = 0;
			for(int i=0;i<paragraphStyles.size();i++){

				len += paragraphStyles.get(i).getCharactersCovered();
				if((Integer)attributes.get("startPos") < len ){
					paraStyle = paragraphStyles.get(i);
					break;
				}
			}
			if(!delete){
				paraStyle.setCharactersCovered(paraStyle.getCharactersCovered()+1);
			}else if(paraStyle.getCharactersCovered()>1){
				paraStyle.setCharactersCovered(paraStyle.getCharactersCovered()-1);
			}
		}else if(delete && textIndex + charStartPos == -1){
			index = new String("0,0,-1");
			return index;
		}
		RenderTextRunService runService = new RenderTextRunService((Integer)attributes.get("sheetId"), (EscherTextboxWrapper) attributes.get("tbx"));
		return runService.updateText(charStartPos,preRunLen, index, newText,delete);
	}
}
