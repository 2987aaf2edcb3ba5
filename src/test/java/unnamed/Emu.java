package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;

/** Test harness: MicroEmulator in-process with no display (see HOST.md). */
final class Emu implements EmulatorContext {
	private static Emu context;
	private final DisplayComponent displayComponent = new NoUiDisplayComponent();
	private final InputMethod inputMethod = new J2SEInputMethod();
	private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
	private final FontManager fontManager = new J2SEFontManager();

	public DisplayComponent getDisplayComponent() { return displayComponent; }
	public InputMethod getDeviceInputMethod() { return inputMethod; }
	public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
	public FontManager getDeviceFontManager() { return fontManager; }
	public InputStream getResourceAsStream(String name) { return Emu.class.getResourceAsStream(name); }
	public boolean platformRequest(String url) { return false; }

	/**
	 * One context for the whole test run, shared by the device and the MIDlet.
	 */
	private static synchronized Emu context() {
		if (context == null)
			context = new Emu();
		return context;
	}

	/** Sets up the default device so that lcdui Image, Graphics and Font work. */
	static synchronized void device() throws Exception {
		// The device is set only once; later calls leave it as it is.
		if (DeviceFactory.getDevice() == null)
			DeviceFactory.setDevice(DeviceImpl.create(context(), Emu.class.getClassLoader(), DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
	}

	/** Starts the MIDlet as MicroEmulator does (startApp runs on this thread) and returns it. */
	static MIDlet startMidlet() {
		Common common = new Common(context());
		// Record stores are kept in memory, so saved settings last across restarts within one run
		// and nothing is left behind afterwards.
		common.initParams(new Vector(Arrays.asList(new String[] { "--usesystemclassloader", "--rms", "memory",
				"com.jalrerio.msnmessager.Program" })), new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
		common.initMIDlet(true);
		return MIDletBridge.getCurrentMIDlet();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses and releases a key (game keys: the device's key codes, e.g. from Canvas.getKeyCode). */
	static void key(int keyCode) {
		display().keyPressed(keyCode);
		// Both the press and the release are sent, as one full key stroke.
		display().keyReleased(keyCode);
	}

	/** Chooses the command with this label on the current displayable, as a soft key does. */
	static void command(String label) {
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command command = ((CommandUI) commands.elementAt(i)).getCommand();
			if (command.getLabel().equals(label)) {
				// Calls the command listener directly on this thread. If no command has this
				// label, an AssertionError follows.
				display().commandAction(command, display().getCurrent());
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}

	/** The emulator's screen as painted so far. */
	static BufferedImage screen() {
		return (BufferedImage) ((J2SEMutableImage) context().displayComponent.getDisplayImage()).getImage();
	}

	/**
	 * Waits up to ms milliseconds for the condition. UI work runs on the emulator's event thread, so
	 * the condition can meet a change halfway and throw; it is then asked again, and an exception
	 * thrown once the time has run out is passed on.
	 */
	static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			try {
				// An exception thrown before the deadline counts as "not yet".
				if (condition.getAsBoolean())
					return;
			} catch (RuntimeException e) {
				if (System.currentTimeMillis() > end)
					throw e;
			}
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			// Polls every 20 ms.
			Thread.sleep(20);
		}
	}
}
