package com.lanrobex.office.powerpoint;

import java.util.List;

/**
 * Looks a relationship id up in a part's relationships (.rels) part.
 */
public final class ReferenceResolver {

	private ReferenceResolver() {
	}

	/**
	 * The target of the relationship with this id, or null when there are no relationships, no
	 * id, or no relationship has it.
	 */
	public static String resolve(ContentPart relationships, String id) {
		if (relationships == null || id == null || relationships.getBody() == null) {
			return null;
		}
		for (Relationship relationship : (List<Relationship>) ((Relationships) relationships.getBody()).relationships) {
			if (id.equals(relationship.relationshipId)) {
				return relationship.target;
			}
		}
		return null;
	}
}
