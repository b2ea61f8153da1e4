/*
 * Loads the device phone number stored in the private file "et-gsm.conf" (written by
 * SetSIMActivity) into txSim once, in onCreate. Each of three buttons then sends its own fixed
 * command string as an SMS to that number through sendSMS. If no number was loaded, the buttons
 * show a toast instead of sending. Because txSim is read only at creation, a number saved later
 * takes effect only when this activity is created again.
 */
package com.garlerex.gsmremote;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ReadActivity extends Activity {

	private Button btnBack, btnReadVersion, btnReadConfigHW, btnReadStatus; 
    /**
     * Stays null if the file cannot be read and becomes empty if the file is empty; the click
     * handlers refuse to send in both cases.
     */
    String txSim = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read);
		// Load the saved device SIM number
		try {
			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput("et-gsm.conf")));
			StringBuffer strBuffer = new StringBuffer();
			String line = null;
			// readLine drops line terminators and the lines are joined with no separator, so a
			// file holding "081" and "234" on two lines yields "081234".
			while ((line = inputReader.readLine()) != null) {
				strBuffer.append(line);
			}
			inputReader.close();
			txSim = strBuffer.toString();

		} catch (Exception ioe) {
			// Any failure, such as the file never having been saved, is only logged; txSim then
			// keeps its null value.
			ioe.printStackTrace();
		}
		 
		btnBack = (Button) findViewById(R.id.btnBackFromRead);
		btnReadVersion = (Button) findViewById(R.id.btnReadVersion);
		btnReadConfigHW = (Button) findViewById(R.id.btnReadConfigHW);
		btnReadStatus = (Button) findViewById(R.id.btnReadStatus);
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		btnReadVersion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String cmd = "*109*2#";
                // The same null-or-empty guard is repeated in each button handler below; only the
                // command string differs between them.
                if(txSim != null && txSim.length() > 0){
                sendSMS(txSim, cmd);
                }else{
                	Toast.makeText(getBaseContext(), "\u0e42\u0e1b\u0e23\u0e14\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c\u0e02\u0e2d\u0e07\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e01\u0e48\u0e2d\u0e19\u0e2a\u0e31\u0e48\u0e07\u0e07\u0e32\u0e19", Toast.LENGTH_SHORT).show();
                }
			}
		});

		btnReadConfigHW.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                String cmd = "*139*2#";
                if(txSim != null && txSim.length() > 0){
                sendSMS(txSim, cmd);
                }else{
                	Toast.makeText(getBaseContext(), "\u0e42\u0e1b\u0e23\u0e14\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c\u0e02\u0e2d\u0e07\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e01\u0e48\u0e2d\u0e19\u0e2a\u0e31\u0e48\u0e07\u0e07\u0e32\u0e19", Toast.LENGTH_SHORT).show();
                }
			}
		});
		btnReadStatus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String cmd = "*129*2#";
                if(txSim != null && txSim.length() > 0){
                sendSMS(txSim, cmd);
                }else{
                	Toast.makeText(getBaseContext(), "\u0e42\u0e1b\u0e23\u0e14\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c\u0e02\u0e2d\u0e07\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e01\u0e48\u0e2d\u0e19\u0e2a\u0e31\u0e48\u0e07\u0e07\u0e32\u0e19", Toast.LENGTH_SHORT).show();
                }
			}
		});
		

	}// OnCreate
	
	/**
	 * Sends one text message with no sent or delivery intents, so the toast confirms only that the
	 * request was passed to SmsManager, not that the message arrived.
	 */
	private void sendSMS(String phNo , String msg){
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(phNo, null, msg, null, null);
        Toast.makeText(getBaseContext(), "Sending .. " + msg + " to " + phNo, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_read, menu);
		return true;
	}

}
