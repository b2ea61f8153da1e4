/*
 * Sends SMS configuration codes to a remote GSM device whose number is read from the app's private
 * file et-gsm.conf. onCreate loads that number once into txSim, fills the spinner with sixteen
 * labels in two groups of eight, and wires three buttons. Save builds a code from the chosen label
 * and the typed number, and Cancel builds the same code with no number; both pass it to sendSMS
 * with txSim as the recipient. Back closes the screen. Because txSim is read only in onCreate, a
 * number saved elsewhere while this screen is open is not used until the screen is created again.
 */
package com.garlerex.gsmremote;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationActivity extends Activity {
	
	/**
	 * Device number from et-gsm.conf and the recipient of every SMS sent here; it stays null if
	 * the file cannot be read, and sendSMS then reports that instead of sending.
	 */
	private String txSim;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_configuration);
		
		// Any failure here, including a missing file, is only logged, so the screen still opens
		// with txSim unset.
		try {
			// รับค่า SIM ใส่ตัวแปร
            BufferedReader inputReader = new BufferedReader(new InputStreamReader(openFileInput("et-gsm.conf")));
            StringBuffer stringBuffer = new StringBuffer();                        
            String inputString;                        
            // Lines are joined with no separator, so a file holding "0812345678" plus a trailing
            // newline yields exactly "0812345678"; MainActivity reads the same file but keeps the
            // newlines for display.
            while ((inputString = inputReader.readLine()) != null) {
                stringBuffer.append(inputString);                        
            }        
            inputReader.close();
            txSim = stringBuffer.toString();
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
		
		final Button btnBack = (Button) findViewById(R.id.btnBackFromConfig);
		final Button btnSave = (Button) findViewById(R.id.btnSaveConfig);
		final Button btnCancel = (Button) findViewById(R.id.btnCancel);
		final Spinner spnPhoneNo = (Spinner) findViewById(R.id.spnPhoneNo);
		
		// The handlers below depend on these labels: the first eight map to codes *031* to *038*
		// and the last eight to *041* to *048*, with each label's trailing digit becoming the
		// code's last digit.
		List<String> phoneNo = new ArrayList<String>();
		
		phoneNo.add("เบอร์รับสาย1");
		phoneNo.add("เบอร์รับสาย2");
		phoneNo.add("เบอร์รับสาย3");
		phoneNo.add("เบอร์รับสาย4");
		phoneNo.add("เบอร์รับสาย5");
		phoneNo.add("เบอร์รับสาย6");
		phoneNo.add("เบอร์รับสาย7");
		phoneNo.add("เบอร์รับสาย8");
		phoneNo.add("เบอร์ส่งข้อความแจ้งเตือน1");
		phoneNo.add("เบอร์ส่งข้อความแจ้งเตือน2");
		phoneNo.add("เบอร์ส่งข้อความแจ้งเตือน3");
		phoneNo.add("เบอร์ส่งข้อความแจ้งเตือน4");
		phoneNo.add("เบอร์ส่งข้อความแจ้งเตือน5");
		phoneNo.add("เบอร์ส่งข้อความแจ้งเตือน6");
		phoneNo.add("เบอร์ส่งข้อความแจ้งเตือน7");
		phoneNo.add("เบอร์ส่งข้อความแจ้งเตือน8");
		
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, phoneNo);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnPhoneNo.setAdapter(dataAdapter);		
		
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The views are fetched on each click, so the label and text used are those
				// present when Save is pressed.
				final Spinner spnPhoneNo = (Spinner) findViewById(R.id.spnPhoneNo);
				final EditText txPhoneNo = (EditText) findViewById(R.id.txPhoneNo);
				// The typed text goes into the code as it is, with no trimming or digit check, so
				// any spaces or other characters are sent to the device unchanged.
				final String data = txPhoneNo.getText().toString();
				// Each branch builds the code first and sends only if text was entered, so an
				// empty field sends nothing and shows no message. For example, the second label
				// with "0812345678" gives "*032*0812345678#".
				if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย1") {
					String cmd = "*031*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย2") {
					String cmd = "*032*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย3") {
					String cmd = "*033*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย4") {
					String cmd = "*034*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย5") {
					String cmd = "*035*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย6") {
					String cmd = "*036*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย7") {
					String cmd = "*037*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย8") {
					String cmd = "*038*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน1") {
					// The second group starts here and follows the same pattern with prefix 04
					// instead of 03.
					String cmd = "*041*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน2") {
					String cmd = "*042*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน3") {
					String cmd = "*043*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน4") {
					String cmd = "*044*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน5") {
					String cmd = "*045*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน6") {
					String cmd = "*046*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน7") {
					String cmd = "*047*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน8") {
					String cmd = "*048*" + data + "#";
					if(data.length() > 0) {
						sendSMS(txSim, cmd);
					}
				}
			}
		});
		
		// Sends the same code as the save button but with an empty number, for example "*031*#",
		// which leaves the slot blank. It needs no text in the field and sends on every press once
		// the device number is set.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Spinner spnPhoneNo = (Spinner) findViewById(R.id.spnPhoneNo);
				if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย1") {
					String cmd = "*031*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย2") {
					String cmd = "*032*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย3") {
					String cmd = "*033*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย4") {
					String cmd = "*034*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย5") {
					String cmd = "*035*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย6") {
					String cmd = "*036*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย7") {
					String cmd = "*037*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์รับสาย8") {
					String cmd = "*038*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน1") {
					String cmd = "*041*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน2") {
					String cmd = "*042*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน3") {
					String cmd = "*043*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน4") {
					String cmd = "*044*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน5") {
					String cmd = "*045*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน6") {
					String cmd = "*046*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน7") {
					String cmd = "*047*" + "#";
					sendSMS(txSim, cmd);
				}else if(spnPhoneNo.getSelectedItem().toString() == "เบอร์ส่งข้อความแจ้งเตือน8") {
					String cmd = "*048*" + "#";
					sendSMS(txSim, cmd);
				}
			}
		});
		
		// finish() closes this screen, and when MainActivity comes back its onResume runs showSIM
		// again.
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Sends one plain SMS with no sent or delivery callbacks, so the toast only reports that the
	 * send was attempted, not that it arrived. With no device number it sends nothing and asks
	 * for one.
	 */
	private void sendSMS(String phoneNumber, String message) {      
		// The null test has to come first because txSim is null when the file read failed; an
		// empty file gives an empty string, which the length test catches.
		if (phoneNumber == null || phoneNumber.length() == 0) {
			Toast.makeText(getBaseContext(), "โปรดกำหนดหมายเลขโทรศัพท์ของอุปกรณ์ก่อนสั่งงาน", Toast.LENGTH_SHORT).show();
			return;
		}
        SmsManager sms = SmsManager.getDefault();
        // A null service-centre address lets the platform use its default centre.
        sms.sendTextMessage(phoneNumber, null, message, null, null);  
        Toast.makeText(getBaseContext(), "Sending .. " + message + " to " + phoneNumber,
            Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_configuration, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

}
