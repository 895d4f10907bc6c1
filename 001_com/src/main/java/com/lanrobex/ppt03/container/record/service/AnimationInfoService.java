/*
 * Empty subclass of the record container service that adds no members.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.RecordContainerService;

public class AnimationInfoService extends RecordContainerService {
	
}
