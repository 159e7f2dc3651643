import GUI.GameComponent;
import GUI.GameFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.rules.ExternalResource;

/**
 * Test helper: finds the game's windows, reads and presses what they show, reads the files the
 * game reads, and keeps Top10.properties as it was.
 */
public class Gui {

	/** Waits up to 10 s for a showing window of the type and returns it. */
	static <T extends Frame> T frame(Class<T> type) throws Exception {
		for (int n = 0; n < 200; n++) {
			for (Frame frame : Frame.getFrames())
				if (type.isInstance(frame) && frame.isShowing()) {
					flush();
					return type.cast(frame);
				}
			Thread.sleep(50);
		}
		throw new AssertionError("no window " + type.getSimpleName());
	}

	/** Runs what the event thread has queued so far. */
	static void flush() throws Exception {
		EventQueue.invokeAndWait(() -> {});
	}

	/** The texts of the labels, buttons and text fields in the container. */
	static List<String> texts(Container container) {
		List<String> texts = new ArrayList<>();
		for (Component c : all(container))
			if (c instanceof JLabel)
				texts.add(((JLabel) c).getText());
			else if (c instanceof AbstractButton)
				texts.add(((AbstractButton) c).getText());
			else if (c instanceof JTextComponent)
				texts.add(((JTextComponent) c).getText());
		return texts;
	}

	/** Clicks the button with the text on the event thread, as a player does. */
	static void press(Container container, String text) throws Exception {
		for (Component c : all(container))
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				EventQueue.invokeAndWait(((AbstractButton) c)::doClick);
				return;
			}
		throw new AssertionError("no button " + text);
	}

	private static List<Component> all(Container container) {
		List<Component> all = new ArrayList<>();
		for (Component c : container.getComponents()) {
			all.add(c);
			if (c instanceof Container)
				all.addAll(all((Container) c));
		}
		return all;
	}

	/** Presses the button with System.exit trapped, and returns the status it was called with. */
	static int exitStatus(Container container, String text) throws Exception {
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			press(container, text);
		} catch (InvocationTargetException exit) {
			// the trapped System.exit
		} finally {
			System.setSecurityManager(null);
		}
		return status[0];
	}

	static Object get(Object object, String name) throws Exception {
		return field(object, name).get(object);
	}

	static void set(Object object, String name, Object value) throws Exception {
		field(object, name).set(object, value);
	}

	private static Field field(Object object, String name) throws NoSuchFieldException {
		for (Class<?> type = object.getClass();; type = type.getSuperclass())
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null)
					throw e;
			}
	}

	static Properties load(String file) throws IOException {
		Properties properties = new Properties();
		try (InputStream input = new FileInputStream(file)) {
			properties.load(input);
		}
		return properties;
	}

	/** The number of enemies that the level file's grid places. */
	static int enemiesIn(String levelFile) throws IOException {
		Properties level = load(levelFile);
		int enemies = 0;
		for (int row = 1; row <= Integer.parseInt(level.getProperty("Rows")); row++)
			for (char cell : level.getProperty(row + "Line").toCharArray())
				if (cell != '0')
					enemies++;
		return enemies;
	}

	/** Stops every level's timer and closes every window. */
	static void closeAll() throws Exception {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof GameFrame)
				((GameComponent) get(frame, "lvl")).stop();
			frame.dispose();
		}
	}

	/** Closes the windows the test opened and puts Top10.properties back as it was before it. */
	static class LeaveAsFound extends ExternalResource {
		private final Path top10 = Paths.get("Top10.properties");
		private byte[] saved;

		protected void before() throws IOException {
			saved = Files.readAllBytes(top10);
		}

		protected void after() {
			try {
				closeAll();
				Files.write(top10, saved);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
	}
}
