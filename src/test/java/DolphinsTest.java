/*
 * Runs a MIDlet end to end inside MicroEmulator's headless host. Before each test it starts the
 * host with the MIDlet's name and waits until a new MIDlet shows a Form, then keeps that screen's
 * DisplayAccess and Form in fields. Tests press soft-key commands by label through fire and then
 * check the Form, the Alert text, the host's messages or the return to the Launcher. Because that
 * work happens on the host's threads, each check that waits on it polls through waitUntil.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

/** Runs the real Dolphins MIDlet in MicroEmulator's headless phone and fires its commands as the keys do. */
public class DolphinsTest {

	/**
	 * Copy-on-write because the listener adds from host threads while the test thread reads it; it
	 * is never cleared, so it keeps messages from earlier tests too.
	 */
	private static final List<String> messages = new CopyOnWriteArrayList<String>();

	static {
		// Registered once when the class loads, not per test, so each host message is recorded
		// once.
		Message.addListener((level, title, text, throwable) -> messages.add(text));
	}

	private DisplayAccess display;
	private Form form;

	@Before
	public void startDolphins() throws Exception {
		// Remembered so the wait can tell the newly started MIDlet from one left over by an
		// earlier test.
		MIDlet before = MIDletBridge.getCurrentMIDlet();
		Headless.main(new String[] {"Dolphins"});
		// The checks are chained from outer to inner so none is dereferenced while it is still
		// null during startup.
		waitUntil(() -> MIDletBridge.getCurrentMIDlet() != before && MIDletBridge.getMIDletAccess() != null
				&& MIDletBridge.getMIDletAccess().getDisplayAccess() != null
				&& MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() instanceof Form);
		display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		form = (Form) display.getCurrent();
	}

	/** startApp, the commands and the host's messages run on the host's threads: wait for them, at most 10 s. */
	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 200 polls of 50 ms each make the 10 s limit.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue("the phone did not get there in 10 s", condition.getAsBoolean());
	}

	private void fire(String label) {
		// The first command whose label matches is dispatched with the form as its screen, as a
		// key press would be.
		for (Object command : display.getCurrentUI().getCommandsUI()) {
			Command c = ((CommandUI) command).getCommand();
			if (c.getLabel().equals(label)) {
				display.commandAction(c, form);
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}

	private String alertText() {
		assertTrue("an alert is shown", display.getCurrent() instanceof Alert);
		return ((Alert) display.getCurrent()).getString();
	}

	@Test
	public void startListsTheElevenAppsWithIconTickerAndCommands() {
		assertEquals("AcmeDL.Apps", form.getTitle());
		ChoiceGroup apps = (ChoiceGroup) form.get(0);
		// Index 0 is the first app and index 10 is the last of the eleven.
		assertEquals(11, apps.size());
		assertEquals("English Spanish Translator", apps.getString(0));
		assertEquals("English Swahili Translator", apps.getString(10));
		assertNotNull("icon.jpg is loaded", ((ImageItem) form.get(1)).getImage());
		assertEquals("Acme Data Labs : acmedatalabs.example", form.getTicker().getString());
		// These four commands are the ones the tests below fire by label.
		assertEquals(4, display.getCurrentUI().getCommandsUI().size());
	}

	@Test
	public void helpShowsHowToUseTheApp() {
		fire("Help");
		assertTrue(alertText().contains("Select preferred application and press Go To"));
	}

	@Test
	public void aboutShowsTheDeveloper() {
		fire("About");
		assertTrue(alertText().contains("Acme Data Labs"));
	}

	@Test
	public void goToAsksThePhoneToOpenTheSelectedAppsLink() throws Exception {
		((ChoiceGroup) form.get(0)).setSelectedIndex(2, true);
		fire("Go To");
		// The host does not open the link and reports it only as a message, so the test waits for
		// that text; index 2 selects the third app.
		waitUntil(() -> messages.contains(
				"MIDlet requests that the device handle the following URL: http://store.ovi.mobi/content/230714"));
	}

	@Test
	public void exitGoesBackToTheLauncher() throws Exception {
		fire("Exit");
		waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
