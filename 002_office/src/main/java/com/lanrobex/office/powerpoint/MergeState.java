package com.lanrobex.office.powerpoint;

public enum MergeState {
	NONE, // none merge
	FIRSTMERGED, // first grid in merge
	SUBMERGED; // after first grid in merge
}
