package com.lanrobex.office.wio.units;

import com.lanrobex.office.TextConverter;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

/**
 * Builds the text of an automatically generated list prefix
 * and creates list related properties.
 */
public class ListNumberFormatter {

	/**
	 * Create a list properties with the given level.
	 * @param nLvl the nesting level of the list
	 * @return  a ListProperties instance.
	 */
	public static ElementProperties createListProperties(int nLvl) {
		ListProperties result = new ListProperties();
		// Only the level is set; all other list properties stay at their defaults.
		result.putProperty(800, IntProperty.of(nLvl));
		return result;
	}

	/**
	 * Determine the automatically generated number text.
	 * If no number is to be displayed, a single space character is returned.
	 *
	 * @param doc The current document model.
	 * @param parent_tracks The item numbers of the current and all higher levels.
	 * @param paragraphNumberingProperties The numbering info holding the list properties.
	 * @return The number text. Never <code>null</code>.
	 */
	public static String formatNumberText(DocumentModel doc, int[] parent_tracks, ParagraphNumberingProperties paragraphNumberingProperties) {
		// parent_tracks must not be empty. Its last entry is the item number of the current level,
		// and its length is the current level plus one.
		ListElementProperties listProperties=paragraphNumberingProperties.getListProperties();
		if(listProperties==null){return " ";}
		// The value from getStartAt is used as the number format code passed to formatNumber.
		int numberFormat = listProperties.getStartAt();
		String text = " ";

        StringProperty levelTextProperty = listProperties.getLevelTextProperty();
        int iLvlReal=parent_tracks.length;
		if (levelTextProperty != null) {
			if (numberFormat == 23) {
                // Bullet format
                String lvlText = listProperties.getLevelText();
              text = TextConverter.convert(levelTextProperty.getValue(),lvlText);

            } else {
              text=levelTextProperty.getValue();

                // Replace the placeholders %1 to %9 by the numbers of the corresponding levels
                for (int i=0; i<=8; i++) {
                    String level = Integer.toString(i+1);
                    String levelS = "%" + level;
                    if (text.contains(levelS)) {
                        String numText = "";
                        // Placeholders for levels deeper than the current one become empty text.
                        // Example: with tracks {3,1} and decimal formats, "%1.%2.%3" gives "3.1.".
                        // Higher levels use getStartAtForLevel(i) as their format.
                        if (i >= iLvlReal-1){
                        	if(i == iLvlReal-1){
                        		// Current level
                        		numText = formatNumber(parent_tracks[i], numberFormat);
                        	}
                        }else{
                            // Higher levels use their own number format
                            int levelNumberFormat = listProperties.getStartAtForLevel(i);
                            numText = formatNumber(parent_tracks[i], levelNumberFormat);
                        }
                        // levelS holds no regex metacharacters, so it matches literally.
                        text = text.replaceAll(levelS, numText);
                    }
                }

            }
		} else {
            // No level text: format the number of the current level
            text = formatNumber(parent_tracks[parent_tracks.length-1],numberFormat);
		}

		return text;

	}

	/**
	 * Convert a number to a string in the given format.
	 */

    private static String formatNumber(int number, int numberFormat) {
        String text;
        // Codes other than 1 to 4 and 23 fall back to plain decimal.
        switch(numberFormat){
		case 1:
			text = RomanNumerals.toRoman(number).toUpperCase();
			break;
		case 2:
			text = RomanNumerals.toRoman(number);
			break;
		case 3:
			text = toUpperLetters(number);
			break;
		case 4:
			text = toLowerLetters(number);
			break;
		case 23:
			text = "\ufffd";
			break;
		case 0:
        default:
            text = Integer.toString(number);
			break;
		}

		return text;
	}

	public static ParagraphProperties createParagraphProperties(int nList, int nLvl){
		ParagraphProperties result = new ParagraphProperties();
		result.putProperty(209, IntProperty.of(nList));
		// A negative level leaves property 210 unset, and only the list is stored.
		if(nLvl>=0){

			result.putProperty(210, IntProperty.of(nLvl));
		}
		return result;
	}
    /**
     * Create the lower case letter representation of a number.
     * @param number The number to convert.
     * @return Letter representation. Never <code>null</code>.
     */
    private static String toLowerLetters(int number) {
        // Bijective base 26: 1→a, 26→z, 27→aa, 28→ab, 702→zz. Values below 1 are clamped to "a".
        if (number < 1) number=1;
        number=number-1;
        if(number>=26){
            StringBuilder result = new StringBuilder();
            int i = number;
            do {
                result.insert(0, (char)('a' + (i%26)));
                i = i/26 - 1;
            } while (i >= 0);
            return result.toString();
        }else{
            return Character.toString((char)(number+97));
        }
    }

    /**
     * Create the upper case letter representation of a number.
     * @param number The number to convert.
     * @return Letter representation. Never <code>null</code>.
     */
    private static String toUpperLetters(int number) {
        // Same bijective base 26 as toLowerLetters, but in capitals: 27→AA. Values below 1 give
        // "A".
        if (number < 1) number = 1;
        number=number-1;
        if(number>=26){
            StringBuilder result = new StringBuilder();
            do {
                result.insert(0, (char)('A' + (number%26)));
                number = number/26 - 1;
            } while (number >= 0);
            return result.toString();
        }else{
            return Character.toString((char)(number+65));
        }
    }
}
