/*
 * Click handler that builds and shows a GotoDialog. Its negative and positive buttons each get a
 * listener constructed with this object, which in turn holds the PowerPointActivityContent passed
 * in.
 */
package com.lanrobex.office.powerpoint;

import android.view.View;

class GotoClickListener implements View.OnClickListener {
	final PowerPointActivityContent owner;

	GotoClickListener(
			PowerPointActivityContent powerPointActivityContent) {
		owner = powerPointActivityContent;
	}

	@Override
    public void onClick(View v)
    {
    	final GotoDialog.Builder builder = new GotoDialog.Builder(v.getContext());
    	builder.setNegativeButton("", //$NON-NLS-1$
		new GotoCancelClickListener(this));
    	builder.setPositiveButton("", //$NON-NLS-1$
		new GotoOkClickListener(this));
    	final GotoDialog dialog = builder.create();
    	dialog.show();
    }
}
