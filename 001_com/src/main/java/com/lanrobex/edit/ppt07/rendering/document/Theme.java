/*
 * Turns a theme colour name into an opaque ARGB int. It reads the a:clrScheme of the theme at the
 * given path into a static name-to-hex map. That map is reused for as long as the same theme
 * document object is passed in.
 */
package com.lanrobex.edit.ppt07.rendering.document;

import com.lanrobex.edit.ppt07.dom.Dom;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Theme {
    
    private static HashMap<String,String> colorScheme;

    private static Document colorSchemeDocument;

    public static int getColorScheme(String color,String themePath) {
        // The cache holds the scheme of the last theme read. Another theme, from another path or
        // another file, refills it.
        Document themeDocument = Dom.getInstance().getThemeDocument(themePath);
        if (colorScheme == null || themeDocument != colorSchemeDocument) {
            colorScheme = new HashMap<String, String>();
            colorSchemeDocument = themeDocument;
            Node csn = themeDocument
                    .getElementsByTagName("a:clrScheme").item(0);
            NodeList nl = csn.getChildNodes();
            for (int i = 0; i < nl.getLength(); i++) {
                Node n = nl.item(i);
                // Drops the two-character prefix, so "a:accent1" is stored as "accent1".
                String key = n.getNodeName().substring(2);
                Node sn = n.getChildNodes().item(0);
                // The first child must be an element. For an a:sysClr its lastClr hex is used, and
                // otherwise the val attribute, as on a:srgbClr.
                Element se = (Element) sn;
                String value;
                if (se.hasAttribute("lastClr")) {
                    value = se.getAttribute("lastClr");
                } else {
                    value = se.getAttribute("val");
                }
                colorScheme.put(key, value);
            }
        }
          String rbgVal = colorScheme.get(color);
          // The hex is parsed and the alpha byte is forced to full, so "4F81BD" becomes
          // 0xFF4F81BD. An unknown name gives opaque black, 0xFF000000.
          return (rbgVal!=null)?(Integer.parseInt(rbgVal, 16) | 0xff000000):0xff000000;
       
    }
}
