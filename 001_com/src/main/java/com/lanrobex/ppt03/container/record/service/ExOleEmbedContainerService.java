/*
 * Adds no members, so it behaves exactly as RecordContainerService.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.RecordContainerService;

public class ExOleEmbedContainerService extends RecordContainerService{

}
