package com.lanrobex.common.update;

import java.net.URI;
import java.util.UUID;

/**
 * Where an update query goes and for which product.
 */
public interface QueryRequest {
	URI getUri();

	UUID getUuid();
}
