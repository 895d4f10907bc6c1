/*
 * Gathers the text master style atoms for a main master and resolves a named text property through
 * them. getTxMasterStyleAtom fills a nine-slot array indexed by each atom's instance, first from
 * the Document-level atom reached through the PowerPoint singleton, then from this container's own
 * children, which overwrite the same slot. getStyleAttribute searches that array from the
 * requested indent level down to level 0 and, if nothing matches, retries once in a fallback text
 * type.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.atom.record.TxMasterStyleAtom;
import com.lanrobex.ppt03.atom.service.TxMasterStyleAtomService;
import com.lanrobex.ppt03.container.record.Document;
import com.lanrobex.ppt03.convertor.PowerPoint;
import com.lanrobex.ppt03.model.textproperties.TextProp;
import com.lanrobex.ppt03.model.textproperties.TextPropCollection;

import java.util.Iterator;

public class MainMasterService extends SheetContainerService{
	public TxMasterStyleAtom[] getTxMasterStyleAtom(){
		TxMasterStyleAtom[] txmaster = new TxMasterStyleAtom[9];
		PowerPoint instance = PowerPoint.getInstance();
		Document doc = (Document)instance.getIdRecord().get(instance.getSheetIdOfDoc());
		DocumentService docService = new DocumentService();
		docService.setRecordContainer(doc);
		TxMasterStyleAtom txMasterStyleAtom = docService.getTxMasterStyleAtom();
		// Instances outside 0 to 8 are skipped rather than used as indexes.
		if(txMasterStyleAtom!=null && isMasterIndex(txMasterStyleAtom.getInstance(), txmaster))
		{
			txmaster[txMasterStyleAtom.getInstance()] = txMasterStyleAtom;
		}
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while(iter.hasNext()){
			Record record = iter.next();
			if(record.getType() == TxMasterStyleAtom.TYPE){
				int instanceIndex = ((TxMasterStyleAtom)record).getInstance();
				if(isMasterIndex(instanceIndex, txmaster)){
					txmaster[instanceIndex] = (TxMasterStyleAtom)record;
				}
			}
		}
		return txmaster;
	}

	private static boolean isMasterIndex(int index, TxMasterStyleAtom[] txmaster){
		return index >= 0 && index < txmaster.length;
	}
	
	public  TextProp getStyleAttribute(int txtype, int level, String propName, boolean isCharactor){
		TextProp prop = null;
		TextProp found = null;
		TxMasterStyleAtom[] txmaster = getTxMasterStyleAtom();
		// Tries the requested level first, then each lower one, stopping at the first style
		// holding propName; e.g. level 2 checks levels 2, 1 and 0, skipping any beyond the style
		// array.
		for (int i = level; i >= 0; i--)
	        {
			TxMasterStyleAtomService service = new TxMasterStyleAtomService();
			service.setTxMasterStyleAtom(txmaster[txtype]);
			//初始化TxMasterStyleAtom的样式
			service.initialStyles();
			TextPropCollection[] styles;
	            if (isCharactor)
	            	styles = txmaster[txtype].getCharStyles();
	            else
	            	styles = txmaster[txtype].getParaStyles();
	            if (i < styles.length)
	                found = styles[i].findByName(propName);
	            if (found != null)
	                break;
	        }
	    if (found == null)
	    {//根据类型在相应的MasterSlide里找到相应的属性
	        // Types 5, 7 and 8 fall back to type 1, type 6 to type 0, and every other type returns
	        // null; types 0 and 1 land in the default, so the recursion stops after one step.
	        switch (txtype)
	        {
	            case 5:
	            case 7:
	            case 8:
	                {
	                    int masterSlide1 = 1;
	                    found = getStyleAttribute(masterSlide1, level, propName, isCharactor);
	                    break;
	                }
	            case 6:
	                {
	                    int masterSlide0 = 0;
	                    found = getStyleAttribute(masterSlide0, level, propName, isCharactor);
	                    break;
	                }
	            default:
	                return prop;
	        }
	    }
	    prop = found;
        return prop;
	}
}
