/*
 * Serves as the home screen: it routes to the app's other screens and shows the remote device's
 * SIM number. onCreate wires five buttons, each starting one activity. onResume runs after
 * onCreate and on every return to this screen, and it calls showSIM to reread et-gsm.conf. If that
 * read fails, showSIM opens SetSIMActivity instead, so a number saved there appears here when the
 * user comes back.
 */
package com.garlerex.gsmremote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class MainActivity extends Activity {	
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Reading here rather than in onCreate picks up a number saved in SetSIMActivity as soon
	    // as the user returns; while the read keeps failing, each return opens SetSIMActivity
	    // again.
	    showSIM();
	}  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final Button btWrite = (Button) findViewById(R.id.btnSendCmd);
		final Button btRead = (Button) findViewById(R.id.btnSendReport);
		final Button btConfig = (Button) findViewById(R.id.btnConfigHW);
		final Button btnWarning = (Button) findViewById(R.id.btnConfigWarning);
		final Button btnSetSIM = (Button) findViewById(R.id.btnSetSIM);
		
		btWrite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent goWrite = new Intent(getApplicationContext(), WriteActivity.class);
				startActivity(goWrite);
			}
		});
		btRead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent goRead = new Intent(getApplicationContext(), ReadActivity.class);
				startActivity(goRead);
			}
		});
		btConfig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent goConfig = new Intent(getApplicationContext(), ConfigurationActivity.class);
				startActivity(goConfig);
			}
		});
		btnSetSIM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent goSetSIM = new Intent(getApplicationContext(), SetSIMActivity.class);
				startActivity(goSetSIM);
			}
		});
		btnWarning.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent goWarning = new Intent(getApplicationContext(), WarningActivity.class);
				startActivity(goWarning);
			}
		});
	}
	
	private void showSIM() {
		TextView txSim = (TextView) findViewById(R.id.textView0);
		try {
			// รับค่า SIM ใส่ตัวแปร
            BufferedReader inputReader = new BufferedReader(new InputStreamReader(openFileInput("et-gsm.conf")));
            StringBuffer stringBuffer = new StringBuffer();                        
            String inputString;                        
            while ((inputString = inputReader.readLine()) != null) {
                // Each line is kept with a trailing newline, so a one-line file "0812345678" shows
                // as "SIM: 0812345678" followed by a line break, whereas ConfigurationActivity
                // joins the same lines without separators.
                stringBuffer.append(inputString + "\n");                        
            }        
            inputReader.close();
            inputString = stringBuffer.toString();
            txSim.setText("SIM: " + inputString);
        } catch (Exception e) {
        	// ถ้าไม่พบไฟล์ ให้เขียน SIM ไปก่อน
			Intent goSetSIM = new Intent(getApplicationContext(), SetSIMActivity.class);
			startActivity(goSetSIM);
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}	
	
}
