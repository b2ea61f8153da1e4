/*
 * Drives the app under Robolectric the way a user would: a helper writes the device's SIM number
 * to et-gsm.conf in the app's files directory, the app is launched from its launcher intent, and a
 * tap on a main-screen button must start the expected screen. That screen is then built from the
 * captured intent, checked for a Settings menu, and its controls are tapped. Each test then reads
 * the last SMS handed to the shadowed default SmsManager and the latest toast. The tests that
 * expect an SMS call saveSim before open, and each open relaunches MainActivity, replacing the
 * controller kept in main.
 */
package com.garlerex.gsmremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs, tapped through the real activities: the app is launched from its launcher intent and
 * each screen is opened from the main screen's button.
 */
@RunWith(RobolectricTestRunner.class)
public class GsmRemoteTest {

	/**
	 * Ten-digit number that tests save, then expect as the SMS destination and in the main
	 * screen's "SIM: " label.
	 */
	private static final String SIM = "0812345678";

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Reassigned by every launch, so after several open calls it holds the MainActivity created
	 * last; tests use it to read the label or to pause and resume.
	 */
	private ActivityController<MainActivity> main;

	/** The shadow of the one default SmsManager outlives a test: start each with no SMS sent. */
	@Before
	public void clearSentSms() {
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	/**
	 * Writes the raw bytes with no newline, so the file holds exactly the number; saveSim("")
	 * leaves the file present but blank, unlike tests that never call it.
	 */
	private void saveSim(String number) throws Exception {
		// Mode 0 is Context.MODE_PRIVATE, which replaces any earlier contents instead of
		// appending.
		FileOutputStream out = app.openFileOutput("et-gsm.conf", 0);
		out.write(number.getBytes());
		out.close();
	}

	private MainActivity launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start, post-create, resume and makes the window visible, so the
		// screen is fully laid out before any click.
		main = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return main.get();
	}

	/** Launches the app, taps one of the main screen's buttons and opens the screen it asks for. */
	private <T extends Activity> T open(int button, Class<T> screen) {
		MainActivity activity = launch();
		// Launch may already have queued an intent (the first test shows SetSIMActivity being
		// started when no number exists), so this clear makes the next read return only the intent
		// from the click.
		shadowOf(activity).clearNextStartedActivities();
		activity.findViewById(button).performClick();
		// Null if the click started nothing, in which case the next line fails the test with a
		// NullPointerException.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Built as a separate activity from the captured intent; the MainActivity in main stays
		// alive alongside it.
		T opened = Robolectric.buildActivity(screen, next).setup().get();
		assertHasOptionsMenu(opened);
		return opened;
	}

	private static void assertHasOptionsMenu(Activity screen) {
		Menu menu = new RoboMenu(screen);
		// Inflates the menu into a bare RoboMenu; the screen must report that the menu is shown
		// and put Settings first.
		assertTrue(screen.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.getItem(0).getTitle());
	}

	private static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	private static void select(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
	}

	/** The last SMS that the radio was handed, as "number text", or null. */
	private static String lastSms() {
		// The shadow keeps only the most recent sendTextMessage call, so each check sees the last
		// SMS, e.g. "0812345678 *109*2#".
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		return sms == null ? null : sms.getDestinationAddress() + " " + sms.getText();
	}

	private static void assertClosesOnBack(Activity screen, int back) {
		tap(screen, back);
		// Passes only if the back button's handler called finish() on the activity.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void startOpensSetSimOnceThenShowsTheNumberAndEachScreen() throws Exception {
		MainActivity first = launch();
		assertEquals(SetSIMActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(first).getNextStartedActivity());

		// Saved after the first launch, so each open below relaunches MainActivity with the number
		// present.
		saveSim(SIM);
		open(R.id.btnSendCmd, WriteActivity.class);
		open(R.id.btnSendReport, ReadActivity.class);
		open(R.id.btnConfigHW, ConfigurationActivity.class);
		open(R.id.btnConfigWarning, WarningActivity.class);
		open(R.id.btnSetSIM, SetSIMActivity.class);
		// main now holds the MainActivity launched by the last open; trim ignores whitespace
		// around the label text.
		assertEquals("SIM: " + SIM, ((TextView) main.get().findViewById(R.id.textView0)).getText().toString().trim());
		assertHasOptionsMenu(main.get());
	}

	@Test
	public void setSimStoresTheTypedNumberAndMainShowsIt() throws Exception {
		SetSIMActivity setSim = open(R.id.btnSetSIM, SetSIMActivity.class);
		EditText number = (EditText) setSim.findViewById(R.id.txSIMno);
		number.setText("0899999999");
		tap(setSim, R.id.btnSaveSIMno);
		// A second save with a different number must replace the first, so the file equals SIM
		// exactly.
		number.setText(SIM);
		tap(setSim, R.id.btnSaveSIMno);

		assertEquals(SIM, new String(Files.readAllBytes(new File(app.getFilesDir(), "et-gsm.conf").toPath())));
		assertEquals("Phone number " + SIM + " was saved.", ShadowToast.getTextOfLatestToast());
		assertClosesOnBack(setSim, R.id.btnBackFromSetSIM);
		// The activity is not recreated, so the label must be refreshed on resume to show the
		// newly saved number.
		main.pause().resume();
		assertEquals("SIM: " + SIM, ((TextView) main.get().findViewById(R.id.textView0)).getText().toString().trim());
	}

	@Test
	public void writeSendsTheFourRelaysInOneSms() throws Exception {
		saveSim(SIM);
		WriteActivity write = open(R.id.btnSendCmd, WriteActivity.class);
		// Turning on relays 1 and 3 must give state 1 for 001 and 003 and 0 for 002 and 004, all
		// in one "*00n*state#" run.
		tap(write, R.id.tglRelay1);
		tap(write, R.id.tglRelay3);
		tap(write, R.id.btnSend);

		assertEquals(SIM + " *001*1#*002*0#*003*1#*004*0#", lastSms());
		assertEquals("Sending .. *001*1#*002*0#*003*1#*004*0# to " + SIM, ShadowToast.getTextOfLatestToast());
		assertClosesOnBack(write, R.id.btnBackFromWrite);
	}

	@Test
	public void writeWithAnEmptyNumberSendsNothing() throws Exception {
		saveSim("");
		WriteActivity write = open(R.id.btnSendCmd, WriteActivity.class);
		tap(write, R.id.btnSend);

		assertNull(lastSms());
		assertEquals("โปรดกำหนดหมายเลขโทรศัพท์ของอุปกรณ์ก่อนสั่งงาน", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readSendsTheThreeQueries() throws Exception {
		saveSim(SIM);
		ReadActivity read = open(R.id.btnSendReport, ReadActivity.class);
		tap(read, R.id.btnReadVersion);
		assertEquals(SIM + " *109*2#", lastSms());
		tap(read, R.id.btnReadConfigHW);
		assertEquals(SIM + " *139*2#", lastSms());
		tap(read, R.id.btnReadStatus);
		assertEquals(SIM + " *129*2#", lastSms());
		assertClosesOnBack(read, R.id.btnBackFromRead);
	}

	@Test
	public void readWithNoNumberSendsNothing() {
		ReadActivity read = open(R.id.btnSendReport, ReadActivity.class);
		tap(read, R.id.btnReadStatus);

		assertNull(lastSms());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void configurationSetsAndClearsTheSlotOfTheChosenLabel() throws Exception {
		saveSim(SIM);
		ConfigurationActivity config = open(R.id.btnConfigHW, ConfigurationActivity.class);
		// Position 1 with a number must send *032*number#; position 9 with Cancel must send *042*#
		// with nothing between the stars.
		select(config, R.id.spnPhoneNo, 1);
		((EditText) config.findViewById(R.id.txPhoneNo)).setText("0891112222");
		tap(config, R.id.btnSaveConfig);
		assertEquals(SIM + " *032*0891112222#", lastSms());

		// Cleared so the null check below proves that saving a blank number sent nothing, rather
		// than seeing the earlier SMS.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		((EditText) config.findViewById(R.id.txPhoneNo)).setText("");
		tap(config, R.id.btnSaveConfig);
		assertNull(lastSms());

		select(config, R.id.spnPhoneNo, 9);
		tap(config, R.id.btnCancel);
		assertEquals(SIM + " *042*#", lastSms());
		assertClosesOnBack(config, R.id.btnBackFromConfig);
	}

	@Test
	public void configurationWithNoNumberSendsNothing() {
		ConfigurationActivity config = open(R.id.btnConfigHW, ConfigurationActivity.class);
		((EditText) config.findViewById(R.id.txPhoneNo)).setText("0891112222");
		tap(config, R.id.btnSaveConfig);
		tap(config, R.id.btnCancel);

		assertNull(lastSms());
		assertEquals("โปรดกำหนดหมายเลขโทรศัพท์ของอุปกรณ์ก่อนสั่งงาน", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void warningSendsTheRuleOfTheChosenCondition() throws Exception {
		saveSim(SIM);
		WarningActivity warning = open(R.id.btnConfigWarning, WarningActivity.class);
		int[] spinners = {R.id.spnDCIN1, R.id.spnDCIN2, R.id.spnDCIN3, R.id.spnDCIN4, R.id.spnACIN1,
				R.id.spnRELAY1, R.id.spnRELAY2, R.id.spnRELAY3, R.id.spnRELAY4};
		// Parallel to spinners and must stay the same length; entry i is the position chosen in
		// spinner i.
		int[] choices = {0, 1, 2, 0, 1, 0, 2, 1, 1};
		for (int i = 0; i < spinners.length; i++) {
			select(warning, spinners[i], choices[i]);
		}
		tap(warning, R.id.btnSaveWarning);
		// Traced from the choices: position 0 gives 1, position 1 gives 0 and position 2 gives ?,
		// so DC1–4 and AC1 give 10?10 and relays 1–4 after the star give 1?00.
		assertEquals(SIM + " *051*10?10*1?00#", lastSms());

		// The default warning slot produced *051*, and position 2 with Cancel must send *053*#.
		select(warning, R.id.spnWarningNo, 2);
		tap(warning, R.id.btnCancelWarning);
		assertEquals(SIM + " *053*#", lastSms());
		assertClosesOnBack(warning, R.id.btnBackFromWarning);
	}

	@Test
	public void warningWithNoNumberSendsNothing() {
		WarningActivity warning = open(R.id.btnConfigWarning, WarningActivity.class);
		tap(warning, R.id.btnSaveWarning);

		assertNull(lastSms());
		assertEquals("กรุณาตั้งค่าหมายเลขโทรศัพท์อุปกรณ์ก่อน", ShadowToast.getTextOfLatestToast());
	}
}
