/*
 * Shows a user agreement page from the app's assets and records the answer. The page language
 * comes from the stored "lang" preference, or from the device language when none is stored, and
 * falls back to English. Agreeing stores user_agreed as "1" in the package's shared preferences,
 * opens MainActivity and closes this screen. Cancelling closes the screen from a background
 * thread. Both buttons first start a blinking wait message.
 */
package com.brisavia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

public class AgreementConfirmationActivity extends Activity {
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView; Android throws if
		// content was already added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.agreement_confirmation);
		WebView wb=findViewById(R.id.webView1);
		wb.clearCache(true);
		wb.clearHistory();
		wb.getSettings().setJavaScriptEnabled(true);
		wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// English is the default. Each check below is separate and ignores case, so "FR" picks the
		// French page, while a code with no page of its own, such as "de", keeps English.
		String v_file_name="user_agreement_en.html";
		String cur_lang=get_lang();
		if(cur_lang.equalsIgnoreCase("ar"))
			v_file_name="user_agreement_ar.html";
		if(cur_lang.equalsIgnoreCase("fr"))
			v_file_name="user_agreement_fr.html";	
		if(cur_lang.equalsIgnoreCase("as"))
			v_file_name="user_agreement_as.html";
		if(cur_lang.equalsIgnoreCase("es"))
			v_file_name="user_agreement_es.html";
		if(cur_lang.equalsIgnoreCase("fa"))
			v_file_name="user_agreement_fa.html";
		wb.loadUrl("file:///android_asset/www/"+v_file_name);
		Button btniagree=findViewById(R.id.btniagree);
		btniagree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView txt_progress_status = findViewById(R.id.txt_progress_status);		
				txt_progress_status.setText(R.string.wait_message);
				// Fades from invisible to opaque in 150 ms, then reverses, with no end, so the
				// text blinks until the screen goes away.
				Animation anim = new AlphaAnimation(0.0f, 1.0f);
				anim.setDuration(150); // You can manage the blinking time with this parameter
				anim.setStartOffset(20);
				anim.setRepeatMode(Animation.REVERSE);
				anim.setRepeatCount(Animation.INFINITE);
				txt_progress_status.startAnimation(anim);	
			    SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit();
	            editor.putString("user_agreed", "1");
	            // commit writes synchronously, so the flag is already stored when MainActivity
	            // starts.
	            editor.commit();
	            Intent i1=new Intent(AgreementConfirmationActivity.this,MainActivity.class);
	            startActivity(i1);
	            AgreementConfirmationActivity.this.finish();
			}
		});
		Button btncancel=findViewById(R.id.btncancel);
		btncancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView txt_progress_status = findViewById(R.id.txt_progress_status);		
				txt_progress_status.setText(R.string.wait_message);
				Animation anim = new AlphaAnimation(0.0f, 1.0f);
				anim.setDuration(150); // You can manage the blinking time with this parameter
				anim.setStartOffset(20);
				anim.setRepeatMode(Animation.REVERSE);
				anim.setRepeatCount(Animation.INFINITE);
				txt_progress_status.startAnimation(anim);
	            // loguserrefuseterms runs off the UI thread, and any exception it throws is only
	            // printed.
	            Thread thread2 = new Thread(new Runnable() {
		        	public void run() {
		        		try {
		        			loguserrefuseterms();
		        		}
		        		catch(Exception e1)
		        		{e1.printStackTrace();}	        		
		        	}
	            });
	            thread2.start();		        
			}
		});
	}
	public void loguserrefuseterms()
	{finish();}
	/**
	 * Starts from the device language and replaces it with the stored "lang" value whenever that
	 * key exists.
	 */
	public String get_lang()
    {
    	String inptlang="";
    	Context context=this.getApplicationContext();
    	inptlang=getlocallanguage();
    	SharedPreferences savedSession = context.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        if(savedSession.contains("lang"))
        	inptlang=savedSession.getString("lang", inptlang);
        return (inptlang);
    }
    public String getlocallanguage()
    {
    	// The "en" start value is overwritten by the default locale's language code, for example
    	// "ar".
    	String inptlang="en";
        Locale locale=Locale.getDefault();
        inptlang=locale.getLanguage();
    	return(inptlang);
    }
}
