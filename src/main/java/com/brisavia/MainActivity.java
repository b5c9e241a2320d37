package com.brisavia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * The launcher: sends a user who has not accepted the agreement to AgreementConfirmationActivity,
 * else shows the main screen with its settings button.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file is named after the package; the agreement and settings screens use the same
		// file.
		SharedPreferences savedSession = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		// Only the exact string "1" counts as agreed. A missing key reads as "" and shows the
		// agreement.
		if (!"1".equals(savedSession.getString("user_agreed", ""))) {
			startActivity(new Intent(this, AgreementConfirmationActivity.class));
			// Finished so Back from the agreement does not return here. The return skips
			// setContentView.
			finish();
			return;
		}
		setContentView(R.layout.main);
		Button btnsettings = findViewById(R.id.btnsettings);
		btnsettings.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, settingsui.class));
			}
		});
	}
}
