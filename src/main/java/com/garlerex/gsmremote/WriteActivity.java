/*
 * Sends one SMS that sets all four relays of the unit at once from four toggle buttons. onCreate
 * loads the unit's phone number from et-gsm.conf into txSim. The send button builds the message
 * from the toggle states and passes it to sendSMS, or shows a notice when no number was loaded.
 */
package com.garlerex.gsmremote;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class WriteActivity extends Activity {
	
	private Button btnSendSMS;
	private Button btnBack;
	private ToggleButton tglRelay1;
	private ToggleButton tglRelay2;
	private ToggleButton tglRelay3;
	private ToggleButton tglRelay4;
	/**
	 * Phone number read in onCreate; null if et-gsm.conf could not be read.
	 */
	private String txSim; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write);
		
		btnSendSMS = (Button) findViewById(R.id.btnSend);
		btnBack = (Button) findViewById(R.id.btnBackFromWrite);
		tglRelay1 = (ToggleButton) findViewById(R.id.tglRelay1);
		tglRelay2 = (ToggleButton) findViewById(R.id.tglRelay2);
		tglRelay3 = (ToggleButton) findViewById(R.id.tglRelay3);
		tglRelay4 = (ToggleButton) findViewById(R.id.tglRelay4);
		
		// Lines are joined without separators; a failure is only printed, which leaves txSim null
		// so the send button refuses to send.
		try {
			BufferedReader inputReader = new BufferedReader(new InputStreamReader(openFileInput("et-gsm.conf")));
		
			String inputString;
			StringBuffer inputBuffer = new StringBuffer();
			while((inputString = inputReader.readLine()) !=null) {
				inputBuffer.append(inputString);		
			}
			inputReader.close();
		
			txSim = inputBuffer.toString();
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}
		
		btnSendSMS.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (txSim != null && txSim.length() > 0) {
					// Each relay n adds a *00n*1# or *00n*0# segment, in relay order, all in one
					// message; for example, with only relays 1 and 3 on the message is
					// *001*1#*002*0#*003*1#*004*0#.
					String cmd;
					
					if (tglRelay1.isChecked()) {
						cmd = "*001*1#";
					} else {
						cmd = "*001*0#";
					}
					
					if (tglRelay2.isChecked()) {
						cmd += "*002*1#";
					} else {
						cmd += "*002*0#";
					}
					
					if (tglRelay3.isChecked()) {
						cmd += "*003*1#";
					} else {
						cmd += "*003*0#";
					}
					
					if (tglRelay4.isChecked()) {
						cmd += "*004*1#";
					} else {
						cmd += "*004*0#";
					}
					
					sendSMS(txSim, cmd);	
				} else {
					Toast.makeText(getBaseContext(), "โปรดกำหนดหมายเลขโทรศัพท์ของอุปกรณ์ก่อนสั่งงาน", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Sends through the default SmsManager without sent or delivery intents, so the toast confirms
	 * only that sending was requested.
	 */
	private void sendSMS(String phoneNo,String msg) {
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(phoneNo, null, msg, null, null);
		Toast.makeText(getBaseContext(), "Sending .. " + msg + " to " + phoneNo, Toast.LENGTH_SHORT).show();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_write, menu);
		return true;
	}

}
