/*
 * Drives the real menu and game window through Swing. start() presses Start, finds the GameFrame,
 * and reads its level and player fields by reflection. When asked, it stops the level so that each
 * test advances it itself with tick(), which runs one Animator step on the test thread. Key and
 * window events are dispatched on the event thread and then flushed, so the frame's listeners have
 * run before anything is asserted. putOn() places bullets, power-ups or enemies on a target so
 * that they collide at the next tick.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import GUI.GameComponent;
import GUI.GameFrame;
import GUI.HallOfFame;
import GUI.Menu;
import GUI.NextLevel;
import GUI.ScoreScreen;

import brariTix.MyProperties;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTextArea;

import object.Bullet;
import object.Element;
import object.Enemy;
import object.Player;
import object.PowerUp;

import org.junit.Rule;
import org.junit.Test;

/** A level started from the menu, offline. */
public class GameTest {

	/**
	 * Before each test the rule copies Top10.properties' bytes; after it, the rule closes every
	 * window and writes those bytes back, so lost games here don't change other tests' rankings.
	 */
	@Rule
	public Gui.LeaveAsFound leaveAsFound = new Gui.LeaveAsFound();

	/**
	 * The settings object the expected values are read from; conf(String) parses its entries as
	 * ints.
	 */
	private final MyProperties conf = MyProperties.getInstance();
	private GameFrame frame;
	private GameComponent level;
	private Player player;

	/** Presses Start in a new menu; a stopped level is then moved a tick at a time by the test. */
	private void start(boolean stopped) throws Exception {
		// press() clicks on the event thread and returns once the click's handlers have run;
		// frame() then polls for up to 10 s for a showing GameFrame.
		Gui.press(new Menu(), "Start");
		frame = Gui.frame(GameFrame.class);
		level = (GameComponent) Gui.get(frame, "lvl");
		player = (Player) Gui.get(level, "player");
		// stop runs on the event thread, and after it only tick() moves the level, so each
		// assertion sees the effect of a known number of steps.
		if (stopped)
			EventQueue.invokeAndWait(level::stop);
	}

	private void tick() {
		// Animator is an inner class of GameComponent, so it is created through the level
		// instance; run() is called directly, not scheduled.
		level.new Animator().run();
	}

	@SuppressWarnings("unchecked")
	private <T> Vector<T> vector(String name) throws Exception {
		// The cast is unchecked: a wrong element type fails only when an element is used, not
		// here.
		return (Vector<T>) Gui.get(level, name);
	}

	private void key(int id, int code) throws Exception {
		// The key event has no modifiers and no character; flush() afterwards runs whatever the
		// handler queued on the event thread, such as opening another window.
		EventQueue.invokeAndWait(() -> frame.dispatchEvent(new KeyEvent(frame, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
		Gui.flush();
	}

	private void window(int id) throws Exception {
		EventQueue.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, id)));
		Gui.flush();
	}

	/**
	 * Copying x and y makes the two elements overlap, which is how the tests force hits without
	 * aiming.
	 */
	private void putOn(Element element, Element target) {
		element.setPossitionX(target.getPossitionX());
		element.setPossitionY(target.getPossitionY());
	}

	/** Kills an enemy of the last row with a player's bullet. */
	private Enemy kill() throws Exception {
		Enemy enemy = this.<Enemy>vector("enemies").lastElement();
		Bullet bullet = new Bullet(Bullet.Bullets.PLAYER);
		putOn(bullet, enemy);
		vector("playerBullets").add(bullet);
		// The assertions after kill() rely on the hit being found within this single step.
		tick();
		return enemy;
	}

	private void shotByEnemy() throws Exception {
		Bullet bullet = new Bullet(Bullet.Bullets.ENEMY);
		putOn(bullet, player);
		vector("enemyBullets").add(bullet);
		// One step with an enemy bullet on the player is expected to cost exactly one health
		// point.
		tick();
	}

	private int conf(String key) {
		// Throws NumberFormatException if the key is missing or not an integer.
		return Integer.parseInt(conf.getProperty(key));
	}

	@Test
	public void levelIsLaidOutFromItsFileAndPlays() throws Exception {
		start(true);
		assertEquals("Poziom 1", frame.getTitle());
		// enemiesIn counts every cell other than '0' in the level file's Rows lines.
		assertEquals(Gui.enemiesIn(conf.getProperty("1LVLName")), vector("enemies").size());

		float x = player.getPossitionX();
		// The player moves only while the key is held and a step runs; LEFT is released before D
		// so the two directions don't overlap.
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
		tick();
		assertTrue(player.getPossitionX() < x);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_D);
		x = player.getPossitionX();
		tick();
		assertTrue(player.getPossitionX() > x);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		// No tick ran since SPACE was pressed, so the shot is expected to be created on the key
		// press itself.
		assertEquals(1, vector("playerBullets").size());

		Enemy enemy = kill();
		assertFalse(vector("enemies").contains(enemy));
		Properties file = Gui.load(conf.getProperty("1LVLName"));
		// Both sides are boxed Longs; this holds only if points started at 0 and the killed enemy
		// is worth Enemy1Points.
		assertEquals(Long.parseLong(file.getProperty("Enemy1Points")), Gui.get(level, "points"));

		shotByEnemy();
		assertEquals(conf("StartHealth") - 1, player.getHealth());
	}

	@Test
	public void killedEnemyDropsThePowerUpItsThresholdsGiveAndCatchingAppliesIt() throws Exception {
		start(true);
		// Row n of thresholds belongs to expected[n]. The test expects heart, then shoot, then
		// point to be tried in that order, with 1 always passing and 0 never: {0, 1, 1} skips the
		// heart and drops SHOOTSPEED, while {0, 0, 0} drops nothing.
		PowerUp.Power[] expected = { PowerUp.Power.HEAL, PowerUp.Power.SHOOTSPEED, PowerUp.Power.POINTS, null };
		float[][] thresholds = { { 1, 1, 1 }, { 0, 1, 1 }, { 0, 0, 1 }, { 0, 0, 0 } };
		for (int n = 0; n < expected.length; n++) {
			Gui.set(level, "heartProb", thresholds[n][0]);
			Gui.set(level, "shootProb", thresholds[n][1]);
			Gui.set(level, "pointProb", thresholds[n][2]);
			kill();
			List<PowerUp> powerUps = vector("powerUps");
			// Each dropped power-up is caught before the next round, so the list holds only this
			// kill's drop.
			assertEquals(expected[n] == null ? 0 : 1, powerUps.size());
			if (expected[n] == null)
				break;
			assertEquals(expected[n], powerUps.get(0).getType());
			// Read after the kill but before the catch, so the POINTS case checks only the catch's
			// increment.
			long points = (Long) Gui.get(level, "points");
			putOn(powerUps.get(0), player);
			tick();
			assertTrue(powerUps.isEmpty());
			if (n == 0)
				assertEquals(conf("StartHealth") + 1, player.getHealth());
			if (n == 1)
				assertEquals(conf("ShootingSpeed") / conf("ShootUpFactor"), Gui.get(player, "shootingSpeed"));
			if (n == 2)
				assertEquals(points + conf("PointsUp"), Gui.get(level, "points"));
		}
	}

	private boolean moves(Enemy enemy) throws InterruptedException {
		// Real sleeps: this only works while the level runs on its own clock; the first sleep lets
		// pending events settle first.
		Thread.sleep(100);
		float x = enemy.getPossitionX();
		Thread.sleep(300);
		return x != enemy.getPossitionX();
	}

	@Test
	public void pauseAndMinimiseStopTheLevelAndRestoringKeepsThePause() throws Exception {
		start(false);
		// High health keeps enemy shots from ending the game during the real-time waits.
		player.setHealth(100);
		Enemy enemy = this.<Enemy>vector("enemies").firstElement();
		assertTrue(moves(enemy));
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_P);
		assertFalse(moves(enemy));
		window(WindowEvent.WINDOW_ICONIFIED);
		// Restoring a window that was paused before minimising must leave the pause in place.
		window(WindowEvent.WINDOW_DEICONIFIED);
		assertFalse(moves(enemy));
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_P);
		assertTrue(moves(enemy));
		window(WindowEvent.WINDOW_ICONIFIED);
		assertFalse(moves(enemy));
		// Without a pause, restoring alone resumes the level.
		window(WindowEvent.WINDOW_DEICONIFIED);
		assertTrue(moves(enemy));
	}

	/** Clears the level and returns the score with the bonus that winning it gives. */
	private long clear() throws Exception {
		// The float bonus is truncated, not rounded: 50 points with a bonus of 12.7 give 62.
		long score = (Long) Gui.get(level, "points") + (long) (float) (Float) Gui.get(level, "bonusPoints");
		vector("enemies").clear();
		tick();
		return score;
	}

	@Test
	public void clearedLevelLeadsToTheNextWithScoreAndLivesAndTheLastToTheScore() throws Exception {
		start(true);
		// Health 2 lets the test check that lives carry over into level 2.
		player.setHealth(2);
		Gui.set(level, "points", 50L);
		long score = clear();
		NextLevel next = Gui.frame(NextLevel.class);
		assertFalse(frame.isDisplayable());
		assertTrue(Gui.texts(next).contains(Long.toString(score)));

		Gui.press(next, "Graj dalej");
		start(true);
		assertEquals("Poziom 2", frame.getTitle());
		assertEquals(Gui.enemiesIn(conf.getProperty("2LVLName")), vector("enemies").size());
		assertEquals(2, player.getHealth());
		assertEquals(score, Gui.get(level, "points"));

		score = clear();
		// Two is the last level, so clearing it leads to the ScoreScreen instead of NextLevel.
		assertEquals(2, conf("LVLNumber"));
		assertTrue(Gui.texts(Gui.frame(ScoreScreen.class)).contains(Long.toString(score)));
	}

	@Test
	public void lostGameAsksForTheNickAndRanksItInTheHallOfFame() throws Exception {
		start(true);
		// With health 1, the single enemy bullet in shotByEnemy() ends the game.
		player.setHealth(1);
		Gui.set(level, "points", 1234L);
		shotByEnemy();
		ScoreScreen screen = Gui.frame(ScoreScreen.class);
		assertTrue(Gui.texts(screen).containsAll(Arrays.asList("KONIEC GRY", "1234")));

		JTextArea nick = (JTextArea) Gui.get(screen, "area");
		EventQueue.invokeAndWait(() -> nick.setText("Gracz"));
		Gui.press(screen, "OK");
		Properties top = Gui.load("Top10.properties");
		assertEquals("Gracz", top.getProperty("1Name"));
		assertEquals("1234", top.getProperty("1Score"));
		// A hall entry is expected as rank, colon, nick, two spaces and score.
		assertTrue(Gui.texts(Gui.frame(HallOfFame.class)).contains("1: Gracz  1234"));
	}

	@Test
	public void enemyReachingThePlayerOrTheBottomEndsTheGame() throws Exception {
		// First round: the enemy overlaps the player; second round: the enemy keeps the player's x
		// but sits one pixel below the level's height.
		for (boolean bottom : new boolean[] { false, true }) {
			start(true);
			Enemy enemy = this.<Enemy>vector("enemies").firstElement();
			putOn(enemy, player);
			if (bottom)
				enemy.setPossitionY(level.getHeight() + 1);
			tick();
			Gui.frame(ScoreScreen.class);
			// Closing everything keeps the next round's frame lookups from finding this round's
			// windows.
			Gui.closeAll();
		}
	}
}
