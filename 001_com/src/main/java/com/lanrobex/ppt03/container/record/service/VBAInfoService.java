package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.RecordContainerService;

/**
 * vba info service for ppt
 */
public class VBAInfoService extends RecordContainerService {

}
