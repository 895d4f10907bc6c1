package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.RecordContainerService;

/**
 * container service for records that are not processed
 */
public class UnProcessContainerService extends RecordContainerService {

}
