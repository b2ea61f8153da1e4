/*
 * Lets the user define or clear one of eight numbered conditions on a remote unit by SMS, sent to
 * the phone number stored in et-gsm.conf. onCreate loads that number into txSim and fills the
 * spinners. The save button picks a *05n* prefix from the condition spinner and hands it to
 * doDecodeAndSend, which appends one character per input and relay spinner before calling sendSMS.
 * The cancel button sends the bare prefix followed by #. Both buttons depend on txSim having been
 * loaded and show a notice instead of sending when it is null or empty.
 */
package com.garlerex.gsmremote;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class WarningActivity extends Activity {

	/**
	 * Phone number read from et-gsm.conf in onCreate; stays null when the file cannot be opened or
	 * read, which both send handlers check before sending anything.
	 */
	private String txSim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warning);
		
		// Every line of the file is appended with no separator, so the whole file becomes one
		// string; any exception, such as the file not existing yet, is only printed and leaves
		// txSim unset.
		try {
			BufferedReader inputReader = new BufferedReader(new InputStreamReader(openFileInput("et-gsm.conf")));
		
			String inputString;
			StringBuffer inputBuffer = new StringBuffer();
			
			while((inputString = inputReader.readLine()) !=null) {
				inputBuffer.append(inputString);
			}
			inputReader.close();
		
			txSim = inputBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Button btnBack = (Button) findViewById(R.id.btnBackFromWarning);
		Button btnSave = (Button) findViewById(R.id.btnSaveWarning);
		Button btnCancel = (Button) findViewById(R.id.btnCancelWarning);
		Spinner  spinner = (Spinner) findViewById(R.id.spnWarningNo);
		Spinner  spnDCIN1 = (Spinner) findViewById(R.id.spnDCIN1);
		Spinner  spnDCIN2 = (Spinner) findViewById(R.id.spnDCIN2);
		Spinner  spnDCIN3 = (Spinner) findViewById(R.id.spnDCIN3);
		Spinner  spnDCIN4 = (Spinner) findViewById(R.id.spnDCIN4);
		Spinner  spnACIN1 = (Spinner) findViewById(R.id.spnACIN1);
		Spinner  spnRelay1 = (Spinner) findViewById(R.id.spnRELAY1);
		Spinner  spnRelay2 = (Spinner) findViewById(R.id.spnRELAY2);
		Spinner  spnRelay3 = (Spinner) findViewById(R.id.spnRELAY3);
		Spinner  spnRelay4 = (Spinner) findViewById(R.id.spnRELAY4);
		
		// Labels for the eight conditions; the click handlers match each label by its text, the
		// one ending in 1 giving *051* up to the one ending in 8 giving *058*, so any change to
		// these strings must be repeated in both handlers.
		List<String> list = new ArrayList<String>();
		list.add("เงื่อนไขที่1");
		list.add("เงื่อนไขที่2");
		list.add("เงื่อนไขที่3");
		list.add("เงื่อนไขที่4");
		list.add("เงื่อนไขที่5");
		list.add("เงื่อนไขที่6");
		list.add("เงื่อนไขที่7");
		list.add("เงื่อนไขที่8");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		
		// The five input spinners share one adapter whose three choices doDecodeAndSend turns into
		// 1, 0 or ?, matching on these exact strings.
		List<String> list2 = new ArrayList<String>();
		list2.add("On");
		list2.add("Off");
		list2.add("Don't care");

		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list2);
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnDCIN1.setAdapter(dataAdapter2);
		spnDCIN2.setAdapter(dataAdapter2);
		spnDCIN3.setAdapter(dataAdapter2);
		spnDCIN4.setAdapter(dataAdapter2);
		spnACIN1.setAdapter(dataAdapter2);
		
		// Relay spinners use their own list; its third choice is also encoded as ? by
		// doDecodeAndSend, which matches on these exact strings.
		List<String> list3 = new ArrayList<String>();
		list3.add("On");
		list3.add("Off");
		list3.add("Not change");
		
		ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list3);
		dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnRelay1.setAdapter(dataAdapter3);
		spnRelay2.setAdapter(dataAdapter3);
		spnRelay3.setAdapter(dataAdapter3);
		spnRelay4.setAdapter(dataAdapter3);
		
		// Save sends a full condition definition; if the selected label matches none of the eight,
		// nothing is sent and no notice is shown.
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				// txSim is null when the config file could not be read and empty when it held no
				// text; in either case a notice is shown and no SMS goes out.
				if (txSim != null && txSim.length() > 0) {
					Spinner spinner1 = (Spinner) findViewById(R.id.spnWarningNo);
					String cmd;
					
					if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่1") {
						cmd = "*051*";
						doDecodeAndSend(cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่2") {
						cmd = "*052*";
						doDecodeAndSend(cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่3") {
						cmd = "*053*";
						doDecodeAndSend(cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่4") {
						cmd = "*054*";
						doDecodeAndSend(cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่5") {
						cmd = "*055*";
						doDecodeAndSend(cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่6") {
						cmd = "*056*";
						doDecodeAndSend(cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่7") {
						cmd = "*057*";
						doDecodeAndSend(cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่8") {
						cmd = "*058*";
						doDecodeAndSend(cmd);
					}
					
				} else {
					Toast.makeText(getBaseContext(), "กรุณาตั้งค่าหมายเลขโทรศัพท์อุปกรณ์ก่อน", Toast.LENGTH_SHORT).show();
				}
			}

			
		});
		
		// Cancel sends only the condition's prefix closed by #, for example *053*# for the third
		// label, with no input or relay states.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				if (txSim != null && txSim.length() > 0) {
					Spinner spinner1 = (Spinner) findViewById(R.id.spnWarningNo);
					String cmd;
					
					if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่1") {
						cmd = "*051*#";
						sendSMS(txSim, cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่2") {
						cmd = "*052*#";
						sendSMS(txSim, cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่3") {
						cmd = "*053*#";
						sendSMS(txSim, cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่4") {
						cmd = "*054*#";
						sendSMS(txSim, cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่5") {
						cmd = "*055*#";
						sendSMS(txSim, cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่6") {
						cmd = "*056*#";
						sendSMS(txSim, cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่7") {
						cmd = "*057*#";
						sendSMS(txSim, cmd);
					} else if (spinner1.getSelectedItem().toString() == "เงื่อนไขที่8") {
						cmd = "*058*#";
						sendSMS(txSim, cmd);
					}
					
				} else {
					Toast.makeText(getBaseContext(), "กรุณาตั้งค่าหมายเลขโทรศัพท์อุปกรณ์ก่อน", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Closes this screen without sending anything.
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	/**
	 * Appends nine state characters to the prefix: five for DCIN1 to DCIN4 and ACIN1, then *, then
	 * four for relays 1 to 4, and closes with #. On maps to 1, Off to 0 and the third choice to ?.
	 * For example, prefix *053* with inputs On, Off, Don't care, On, Off and relays On, Not
	 * change, Off, On gives *053*10?10*1?01#, which is sent to txSim.
	 */
	private void doDecodeAndSend(String cmd) {
		
		Spinner  spnDCIN1 = (Spinner) findViewById(R.id.spnDCIN1);
		Spinner  spnDCIN2 = (Spinner) findViewById(R.id.spnDCIN2);
		Spinner  spnDCIN3 = (Spinner) findViewById(R.id.spnDCIN3);
		Spinner  spnDCIN4 = (Spinner) findViewById(R.id.spnDCIN4);
		Spinner  spnACIN1 = (Spinner) findViewById(R.id.spnACIN1);
		Spinner  spnRelay1 = (Spinner) findViewById(R.id.spnRELAY1);
		Spinner  spnRelay2 = (Spinner) findViewById(R.id.spnRELAY2);
		Spinner  spnRelay3 = (Spinner) findViewById(R.id.spnRELAY3);
		Spinner  spnRelay4 = (Spinner) findViewById(R.id.spnRELAY4);
		

		if (spnDCIN1.getSelectedItem().toString() == "On") {
			cmd += "1";
		} else if (spnDCIN1.getSelectedItem().toString() == "Off") {
			cmd += "0";
		} else {
			cmd += "?";
		}
		
		if (spnDCIN2.getSelectedItem().toString() == "On") {
			cmd += "1";
		} else if (spnDCIN2.getSelectedItem().toString() == "Off") {
			cmd += "0";
		} else {
			cmd += "?";
		}
		
		if (spnDCIN3.getSelectedItem().toString() == "On") {
			cmd += "1";
		} else if (spnDCIN3.getSelectedItem().toString() == "Off") {
			cmd += "0";
		} else {
			cmd += "?";
		}
		
		if (spnDCIN4.getSelectedItem().toString() == "On") {
			cmd += "1";
		} else if (spnDCIN4.getSelectedItem().toString() == "Off") {
			cmd += "0";
		} else {
			cmd += "?";
		}
		
		if (spnACIN1.getSelectedItem().toString() == "On") {
			cmd += "1";
		} else if (spnACIN1.getSelectedItem().toString() == "Off") {
			cmd += "0";
		} else {
			cmd += "?";
		}
		
		// Separates the five input characters from the four relay characters.
		cmd += "*";
		
		if (spnRelay1.getSelectedItem().toString() == "On") {
			cmd += "1";
		} else if (spnRelay1.getSelectedItem().toString() == "Off") {
			cmd += "0";
		} else {
			cmd += "?";
		}
		
		if (spnRelay2.getSelectedItem().toString() == "On") {
			cmd += "1";
		} else if (spnRelay2.getSelectedItem().toString() == "Off") {
			cmd += "0";
		} else {
			cmd += "?";
		}
		
		if (spnRelay3.getSelectedItem().toString() == "On") {
			cmd += "1";
		} else if (spnRelay3.getSelectedItem().toString() == "Off") {
			cmd += "0";
		} else {
			cmd += "?";
		}
		
		if (spnRelay4.getSelectedItem().toString() == "On") {
			cmd += "1";
		} else if (spnRelay4.getSelectedItem().toString() == "Off") {
			cmd += "0";
		} else {
			cmd += "?";
		}
		
		cmd += "#";
		
		sendSMS(txSim, cmd);
	}

	/**
	 * Sends msg as one text message through the default SmsManager with no sent or delivery
	 * intents, so the outcome is not reported back; the toast appears once the call returns,
	 * whether or not the message is delivered.
	 */
	private void sendSMS(String phoneNo, String msg) {
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(phoneNo, null, msg, null, null);
		Toast.makeText(getBaseContext(), "Sending .. " + msg + " to " + phoneNo, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Inflates the activity_warning menu; returning true lets it be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_warning, menu);
		return true;
	}

}
