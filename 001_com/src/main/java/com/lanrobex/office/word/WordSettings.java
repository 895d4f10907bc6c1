/*
 * Settings list with one font entry; choosing it opens a FontDialog. A selected font only sets the
 * result to OK, and its name and path are not used.
 */
package com.lanrobex.office.word;

import android.app.Dialog;

import com.lanrobex.office.ui.StringListActivity;
import com.lanrobex.office.word.dialog.FontDialog;

public class WordSettings extends StringListActivity implements FontDialog.Listener
{
	@Override
	protected int[] getItemTitleIds () 
	{
		return new int[] { R.string.font_setting };
	}
	
	@Override
	protected void onItemChosen( int linkId )
	{
		if( linkId == R.string.font_setting )
		{
			showDialog( 0 );
		}
	}
	
	@Override
	protected Dialog onCreateDialog( int id )
	{
		Dialog d;
		switch( id )
		{
		// Id 0 matches showDialog(0) above; other ids go to the base class.
		case 0:
			d = new FontDialog( this );
			((FontDialog)d).setListener( this );
			break;
			
		default:
			d = super.onCreateDialog( id );
			break;
		}
		return d;
	}
	
	@Override
	public void onFontSelected( String fontName, String fontPath )
	{
		setResult( RESULT_OK );
	}
}
