/*
 * Immutable pair of the endpoint URI that UpdateClient posts to and the UUID it sends as
 * productId.
 */
package com.lanrobex.common.update;

import java.net.URI;
import java.util.UUID;

public class UpdateRequest implements QueryRequest {

	public UpdateRequest(URI uri, UUID uuid) {
		this.uri = uri;
		this.uuid = uuid;
	}

	@Override
	public URI getUri() {
		return uri;
	}

	@Override
	public UUID getUuid() {
		return uuid;
	}

	private URI uri;
	private UUID uuid;
}
