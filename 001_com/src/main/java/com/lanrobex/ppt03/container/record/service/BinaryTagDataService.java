/*
 * Walks each child of the inherited record container and reads its type; the switch has only a
 * default branch.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainerService;

public class BinaryTagDataService extends RecordContainerService {
	
public void findAllChildren() {
		for (int idx=0;idx<recordContainer.getChildren().size();idx++) {
			Record rc = recordContainer.getChildren().get(idx);
			int type = rc.getType();	
			switch (type) 
			{
			default:
				break;
			}
		}
	}


}
