/*
 * Writes the phone number typed into txSIMno to the private file "et-gsm.conf", which ReadActivity
 * reads when it is created. Each save replaces the earlier number, and the back button just closes
 * the screen.
 */
package com.garlerex.gsmremote;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.FileOutputStream;

public class SetSIMActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_sim);

		Button btnSave = (Button)findViewById(R.id.btnSaveSIMno);
		Button btnBack=(Button)findViewById(R.id.btnBackFromSetSIM);
		
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				EditText txPhone = (EditText)findViewById(R.id.txSIMno);
		        // The text is saved exactly as typed, with no trimming or checks; an empty field
		        // writes an empty file, which ReadActivity treats as no number set.
		        String data = txPhone.getText().toString();
		        try 
		        {
		            // Private mode, so each save replaces the whole file instead of appending.
		            FileOutputStream fOut = openFileOutput("et-gsm.conf",MODE_PRIVATE);
		            // getBytes uses the platform default charset.
		            fOut.write(data.getBytes());
		            fOut.flush();
		            fOut.close();
		        } 
		        catch(Exception e) 
		        {
		                // Write errors only reach standard error; the toast below is shown in
		                // either case.
		                e.printStackTrace(System.err);
		        }
		        Toast.makeText( getApplicationContext(),"Phone number "+ data +" was saved." , Toast.LENGTH_LONG).show();
			}
		});
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
                 finish();
			}
		});
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.set_sim, menu);
		return true;
	}

}
