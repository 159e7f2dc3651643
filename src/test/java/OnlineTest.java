/*
 * Plays the online mode against a GameServer process started once for the whole class, sharing one
 * game and its connection across tests. The tests run in name order, so d_, which exits, comes
 * last. The server is run from source with this JVM's launcher, and the game starts only after the
 * server's first output line, so its port is already open. Settings, levels and the hall of fame
 * come from the server's replies, built from conf.properties and the level files.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import GUI.GameComponent;
import GUI.GameFrame;
import GUI.HallOfFame;
import GUI.Menu;
import GUI.ScoreScreen;

import brariTix.MyProperties;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JTextArea;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The game against the stand-in for its server, started by the README's command. */
// One game and its connection serve all the tests, in the order of their names: the exit is last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OnlineTest {

	private static Process server;

	@BeforeClass
	public static void startServerAndGame() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// stderr is merged into stdout, so if the server fails to start, its first error line
		// becomes the assertion's message.
		server = new ProcessBuilder(java, "-cp", "target/classes", "stubs/GameServer.java").redirectErrorStream(true).start();
		// Blocks until the server prints a line or its output ends.
		String listening = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		assertTrue(listening, listening.startsWith("GameServer: nasluchuje"));
		GhostInvaders.main(new String[0]);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.destroy();
		// waitFor makes sure the process has ended before the windows are closed.
		server.waitFor();
		Gui.closeAll();
	}

	@Test
	public void a_menuOpensOnlineWithTheServersSettings() throws Exception {
		assertTrue(Gui.texts(Gui.frame(Menu.class)).contains("Online"));
		// conf.properties says Offline: Online came from the server's reply to "get conf"
		assertEquals("Online", MyProperties.getInstance().getProperty("Net"));
	}

	@Test
	public void b_levelIsLaidOutFromTheServersReply() throws Exception {
		Gui.press(Gui.frame(Menu.class), "Start");
		GameFrame frame = Gui.frame(GameFrame.class);
		GameComponent level = (GameComponent) Gui.get(frame, "lvl");
		// Stopping the level on the event thread keeps the fields read below from changing between
		// reads.
		EventQueue.invokeAndWait(level::stop);
		String file = MyProperties.getInstance().getProperty("1LVLName");
		// The tolerance covers float rounding; both values are parsed from the same text.
		assertEquals(Float.parseFloat(Gui.load(file).getProperty("Speed")), (Float) Gui.get(level, "speed"), 0.0001f);
		assertEquals(Gui.enemiesIn(file), ((Vector<?>) Gui.get(level, "enemies")).size());
	}

	@Test
	public void c_submittedScoreIsShownInTheGlobalHallOfFame() throws Exception {
		// The screen is built directly with 2500 points, and OK sends them to the server, which
		// keeps scores in memory, highest first.
		ScoreScreen screen = new ScoreScreen(2500);
		JTextArea nick = (JTextArea) Gui.get(screen, "area");
		EventQueue.invokeAndWait(() -> nick.setText("Gracz Online"));
		Gui.press(screen, "OK");
		List<String> texts = Gui.texts(Gui.frame(HallOfFame.class));
		// The assertion expects only the nick's first word in the entry; the server records a
		// score only from a request of exactly three space-separated words.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Wynik Globalne", "1: Gracz  2500", "2: ...  0")));
	}

	@Test
	public void d_exitLogsOutFirst() throws Exception {
		// The exit button is expected to log out before exiting with status 1.
		assertEquals(1, Gui.exitStatus(new Menu(), "Wyjście"));
		Socket socket = MyProperties.getSocket();
		// The timeout turns a missing reply into a failure instead of a hang.
		socket.setSoTimeout(5000);
		BufferedReader input = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		assertEquals("logedout", input.readLine());
		// After answering logout the server closes the connection, so the stream ends.
		assertNull(input.readLine());
	}
}
