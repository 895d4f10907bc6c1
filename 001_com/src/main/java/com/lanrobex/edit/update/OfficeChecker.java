package com.lanrobex.edit.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.office.explorer.UpdateActivity;
import com.lanrobex.office.explorer.update.UpdateQueryTask;
import com.lanrobex.office.explorer.update.UpdateTimeUtils;

/**
 * Looks for an update as the explorer does (the update query at the address the settings give):
 * an update found is offered by the update screen, else the user is told there is none.
 */
public class OfficeChecker extends Activity {

	private final Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String[] result = (String[]) msg.obj;
			if (result != null) {
				Intent intent = new Intent(OfficeChecker.this, UpdateActivity.class);
				intent.putExtra("isUpdate", true);
				intent.putExtra("token", result);
				startActivity(intent);
			} else {
				Toast.makeText(OfficeChecker.this, R.string.explorer_no_update, Toast.LENGTH_SHORT).show();
			}
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.explorer_check_update);
		UpdateTimeUtils.recordUpdateTime(this);
		new UpdateQueryTask(this, resultHandler).execute();
	}
}
