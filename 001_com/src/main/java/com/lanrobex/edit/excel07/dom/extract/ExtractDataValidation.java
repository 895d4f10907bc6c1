/*
 * Reads each dataValidation child of a dataValidations element, collecting its type, its target
 * range and the text of its formula1 and formula2 children, and prints them to standard output.
 */
package com.lanrobex.edit.excel07.dom.extract;

import com.lanrobex.edit.excel07.dom.DomUtil;
import com.lanrobex.edit.excel07.ui.entity.Sheet;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExtractDataValidation implements Extract {

    private Node dataValidationsNode;
    private Sheet sheet;
    public ExtractDataValidation(Node dataValidationsNode, Sheet sheet) {
        this.dataValidationsNode = dataValidationsNode;
        this.sheet = sheet;

    }

    public String extract() {
        String formula1 = null;
        String formula2 = null;
        ArrayList<Node> dataList = DomUtil.getChildNodesByName(dataValidationsNode, "dataValidation");
        Iterator<Node> iterator = dataList.iterator();
        while (iterator.hasNext())
        {
            Node dataValidation = iterator.next();
            // Both formulas are reset for each rule, so a rule without formula2 does not print the
            // previous rule's value.
            formula1 = null;
            formula2 = null;
            String type = DomUtil.getNodeAttr(dataValidation, "type");
            String sqref = DomUtil.getNodeAttr(dataValidation, "sqref");
            NodeList formulas = dataValidation.getChildNodes();
            for(int i = 0; i < formulas.getLength(); i++)
            {
                Node formula = formulas.item(i);
                // A formula's text is its first child's value; an empty formula element leaves the
                // variable null.
                if(formula.getNodeName().equals("formula1") && formula.getFirstChild() != null)
                {
                    formula1 = formula.getFirstChild().getNodeValue();
                }
                if(formula.getNodeName().equals("formula2") && formula.getFirstChild() != null)
                {
                    formula2 = formula.getFirstChild().getNodeValue();
                }
            }
            System.out.println("dataValidation type:" + type + sqref + " " +formula1 + " " + formula2);
        }
        // Always returns null.
        return null;
    }
}
