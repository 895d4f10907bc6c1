/*
 * Declares no members, so every behaviour comes from RecordContainerService unchanged.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.RecordContainerService;

public class ProgBinaryTagService extends RecordContainerService {


}
