/*
 * Settings screen for four on/off options and the app language. The options are kept in the
 * package's shared preferences as "1"/"0" strings, and the language as a short code. onCreate
 * fills the language spinner and wires the buttons. Each onStart writes the defaults if they are
 * missing, then loads the checkboxes and selects the stored or device language. Save writes every
 * checkbox and the spinner's code and closes the screen; Cancel closes it without writing. The
 * short codes match the ones AgreementConfirmationActivity uses to pick its agreement page.
 */
package com.brisavia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import java.util.Locale;

public class settingsui extends Activity {
	private Spinner spinner;
	/**
	 * Short code of the item the spinner last reported; null until the spinner first reports a
	 * selection.
	 */
	private String selected_lang;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsui);
		spinner = findViewById(R.id.langs);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.languages_array,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
		setButtomBarLayout();
		setButtomBarButtonsListeners();
	}
	/**
	 * Keeps selected_lang in step with the spinner; the selection that onStart makes also fires
	 * this, so the stored language counts as chosen.
	 */
	public class CustomOnItemSelectedListener implements OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			String inptlang = parent.getItemAtPosition(pos).toString();
			inptlang=min_lang_name(inptlang);
			selected_lang=inptlang;
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
	/**
	 * Maps a spinner label to its code. The checks are separate, but each result is a two-letter
	 * code that no later name matches, so at most one applies. "Spanish" gives "es", "Hindi" gives
	 * "as", and an unknown label comes back unchanged.
	 */
	private String min_lang_name(String full_name)
	{
		String inptlang=full_name;
		if(inptlang.equalsIgnoreCase("English"))
			inptlang="en";
		if(inptlang.equalsIgnoreCase("Arabic"))
			inptlang="ar";
		if(inptlang.equalsIgnoreCase("French"))
			inptlang="fr";
		if(inptlang.equalsIgnoreCase("Hindi"))
			inptlang="as";
		if(inptlang.equalsIgnoreCase("Spanish"))
			inptlang="es";	
		if(inptlang.equalsIgnoreCase("Persian"))
			inptlang="fa";			
		return (inptlang);
	}	
	/**
	 * Splits the display width evenly between the two buttons; a 1080-pixel display, for example,
	 * gives each button 540 pixels.
	 */
	private void setButtomBarLayout() {		
		@SuppressWarnings("deprecation")
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int btnWidth = display.getWidth() / 2;
		Button btn = findViewById(R.id.settings_savebutton);
		btn.setWidth(btnWidth);
		Button btn1 = findViewById(R.id.settings_cancelbutton);
		btn1.setWidth(btnWidth);
	}
	@Override
	public void onStart() {
		super.onStart();
		Context context = getApplicationContext();
		SharedPreferences savedSession = context.getSharedPreferences(
				getPackageName(), Context.MODE_PRIVATE);
		// The first checkbox key stands in for all the defaults: if it is missing, every default
		// is written, including one this screen never shows.
		if (!savedSession.contains("chksharemylocation")) {
			createthedefaultsettings();
			savedSession = context.getSharedPreferences(getPackageName(),Context.MODE_PRIVATE);
		}
		// The "0" fallbacks only apply to a key that is still missing after that check.
		String state = savedSession.getString("chksharemylocation", "0");
		((CheckBox) findViewById(R.id.chksharemylocation)).setChecked(state.equals("1"));
		state = savedSession.getString("chkopencallerpopupaftercall", "0");
		((CheckBox) findViewById(R.id.chkopencallerpopupaftercall)).setChecked(state.equals("1"));
		state = savedSession.getString("chkreceivenotificationaftercall", "0");
		((CheckBox) findViewById(R.id.chkreceivenotificationaftercall)).setChecked(state.equals("1"));
		state = savedSession.getString("chkreceivewhatsnewnotifications", "0");
		((CheckBox) findViewById(R.id.chkreceivewhatsnewnotifications)).setChecked(state.equals("1"));
		// Without a stored language the device's one is shown, as AgreementConfirmationActivity uses it.
		String lang = savedSession.getString("lang", Locale.getDefault().getLanguage());
		// Selects the item whose code equals the stored language. If several items match, the last
		// one wins. If none matches, the spinner keeps its current item, and selected_lang reports
		// that item.
		for (int i = 0; i < spinner.getCount(); i++)
			if (min_lang_name(spinner.getItemAtPosition(i).toString()).equals(lang))
				spinner.setSelection(i);
	}
	/**
	 * Writes "1" under five keys with a synchronous commit, so onStart can read them straight
	 * afterwards.
	 */
	private void createthedefaultsettings() {
		Context context = getApplicationContext();
		SharedPreferences.Editor editor = context.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit();
		editor.putString("chksharemylocation", "1");
		editor.putString("chkopencallerpopupaftercall", "1");
		editor.putString("chkreceivenotificationaftercall", "1");
		editor.putString("chkreceivewhatsnewnotifications", "1");
		editor.putString("chkautoupdatemyversion", "1");
		editor.commit();
	}
	private void setButtomBarButtonsListeners(){
		Button btn = findViewById(R.id.settings_savebutton);
		btn.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				Context context = getApplicationContext();
				SharedPreferences.Editor editor = context.getSharedPreferences(
						getPackageName(), Context.MODE_PRIVATE).edit();
				// Every checkbox is written on each save, so saving overwrites all four stored
				// values.
				if (((CheckBox) findViewById(R.id.chksharemylocation)).isChecked())
					editor.putString("chksharemylocation", "1");
				else
					editor.putString("chksharemylocation", "0");
				
				if (((CheckBox) findViewById(R.id.chkopencallerpopupaftercall)).isChecked())
					editor.putString("chkopencallerpopupaftercall", "1");
				else
					editor.putString("chkopencallerpopupaftercall", "0");

				if (((CheckBox) findViewById(R.id.chkreceivenotificationaftercall)).isChecked())
					editor.putString("chkreceivenotificationaftercall", "1");
				else
					editor.putString("chkreceivenotificationaftercall", "0");

				if (((CheckBox) findViewById(R.id.chkreceivewhatsnewnotifications)).isChecked())
					editor.putString("chkreceivewhatsnewnotifications", "1");
				else
					editor.putString("chkreceivewhatsnewnotifications", "0");
				
				// Saves whatever the spinner last reported; onStart sets it to the stored language.
				editor.putString("lang", selected_lang);
				// commit is synchronous, so the values are stored before finish closes the screen.
				editor.commit();
				finish();
			}
		});
		btn = findViewById(R.id.settings_cancelbutton);
		btn.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				finish();
			}
		});
	}		
}
