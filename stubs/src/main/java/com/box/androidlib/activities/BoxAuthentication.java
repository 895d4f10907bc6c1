/*
 * Stand-in for the Box Android library's sign-in screen (sign-in service, not rebuilt). It asks the
 * stand-in server (setting "box.server") for an auth token for the API_KEY it is given and returns
 * it as AUTH_TOKEN with result 1, or result 2 when the server refuses.
 */
package com.box.androidlib.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.box.androidlib.Box;

import java.io.IOException;

public class BoxAuthentication extends Activity {
	public static final int AUTH_RESULT_SUCCESS = 1;
	public static final int AUTH_RESULT_FAIL = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			String token = Box.post("/auth", "api_key=" + Uri.encode(getIntent().getStringExtra("API_KEY")), null);
			setResult(AUTH_RESULT_SUCCESS, new Intent().putExtra("AUTH_TOKEN", token.trim()));
		} catch (IOException e) {
			e.printStackTrace();
			setResult(AUTH_RESULT_FAIL);
		}
		finish();
	}
}
