/*
 * Runs one level of a shooter. The constructor reads shared limits from MyProperties and the
 * level's grid and speeds from the server socket or a local properties file, then builds the
 * enemies, the player and empty bullet and power-up lists. start() needs the component's on-screen
 * size; it places everything and schedules Animator every 30 ms, which calls collisionCheck,
 * events, enemyShoot, nextPosition and repaint on the timer thread. Key handlers on the event
 * thread reach the same lists through setWay and shoot, so each list and the player are locked
 * while walked. win or lose ends the level by closing the parent frame.
 */
package GUI;

import Protocol.Protocol_2;

import brariTix.MyProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import object.Bullet;
import object.Enemy;
import object.Player;
import object.PowerUp;

@SuppressWarnings("serial")
public class GameComponent extends JComponent {
	
	/**
	 * rows and columns size the enemy grid after clamping to MaxRows and MaxColumns; enemyType is
	 * the highest grid digit that still produces an enemy.
	 */
	private int rows, columns, enemyType;
	private String[] lines;
	private BufferedImage backImg = null;
	private Vector<Enemy> enemies;
	private Vector<Bullet> playerBullets, enemyBullets;
	private Vector<PowerUp> powerUps;
	/**
	 * Horizontal direction shared by all enemies; nextPosition flips it when any enemy reports it
	 * can go no further.
	 */
	private boolean isGoingLeft = true;
	/**
	 * speed is the enemies' sideways step and grows by speedFactor on every tick in events;
	 * forwardSpeed is passed to each enemy alongside it.
	 */
	private float speed, forwardSpeed, speedFactor;
	/**
	 * lastWidth and lastHeight hold the size used for the previous layout; the resize listener
	 * passes them with the new size so objects can rescale, and movement is bounded by them.
	 */
	private int prefHeight, prefWidth, lastWidth, lastHeight;
	private Timer t;
	boolean isPaused = false;
	private Player player;
	private float playerSpeed;
	/**
	 * Player direction as passed to Player.setPossition: ILEFT (1), IRIGHT (-1) or ISTOP (0),
	 * changed only through setWay.
	 */
	private byte playerWay = 0;
	private long points = 0;
	/**
	 * bonusPoints starts at StartPoints and drops by downPoints each tick while above zero; win
	 * adds its truncated value to points, lose does not.
	 */
	private float bonusPoints = 0, downPoints = 0;
	private int lvlNumber;
	private GameFrame parent;
	private boolean isLost = false;
	/**
	 * Compared against one uniform draw in events, so the thresholds act cumulatively: with 0.1,
	 * 0.2 and 0.3 a kill yields a heart 10%, a shoot boost 10%, points 10% and nothing 70% of the
	 * time.
	 */
	private float heartProb, shootProb, pointProb;
	private int pointUp, shootUpTime, shootUpFactor;
	/**
	 * Power-ups picked up in collisionCheck are queued here and applied only in events on the same
	 * tick.
	 */
	private Stack<PowerUp.Power> powerStack;
	private BufferedImage heartImg;
			
	
	/**
	 * konstruktor
	 * @param InputStr - ścieżka do pliku ze wskaźnikami do obrazków wrogów oraz ich liczbą
	 * @param point - liczba aktualnie zdobytych punktów
	 * @param health - liczba śćierci
	 * @param lvlnumber - numer poziomu
	 * @param par - okno rodzic
	 */
	public GameComponent(String InputStr, long point, int health,int lvlnumber, GameFrame par) {
		int maxRows = 0, maxColumns =0, maxEnemyTypes = 0;
		points = point;
		lvlNumber = lvlnumber;
		parent = par;
		MyProperties properties = MyProperties.getInstance();
		
		//wczytywanie parametrów ze wspólnego pliku
		maxRows = Integer.parseInt(properties.getProperty("MaxRows"),10);
		maxColumns = Integer.parseInt(properties.getProperty("MaxColumns"),10);
		maxEnemyTypes = Integer.parseInt(properties.getProperty("MaxEnemyType"),10);
		prefHeight = Integer.parseInt(properties.getProperty("PrefHeight"),10);
		prefWidth = Integer.parseInt(properties.getProperty("PrefWidth"),10);
		backImg = getImage(properties.getProperty("BackImage"));
		playerSpeed = Float.parseFloat(properties.getProperty("PlayerSpeed"));
		bonusPoints = Float.parseFloat(properties.getProperty("StartPoints"));
		downPoints = Float.parseFloat(properties.getProperty("DownPoints"));
		shootProb = Float.parseFloat(properties.getProperty("ShootProb"));
		heartProb = Float.parseFloat(properties.getProperty("HeartProb"));
		pointProb = Float.parseFloat(properties.getProperty("PointProb"));
		shootUpTime = Integer.parseInt(properties.getProperty("ShootUpTime"),10);
		shootUpFactor = Integer.parseInt(properties.getProperty("ShootUpFactor"),10);
		pointUp = Integer.parseInt(properties.getProperty("PointsUp"),10);
		heartImg = getImage(properties.getProperty("HeartUp"));
		
		
		// Filled from one of the two sources below; the keys read after it (Rows, Columns,
		// EnemyTypes, Speed, ForwardSpeed, SpeedFactor and the nLine keys) must be present, or
		// parsing throws.
		Properties lvlProperties = new Properties();
		
		// With Net set to Online the level comes over the socket held by MyProperties, and
		// InputStr is not read here, though it is still handed to each Enemy.
		if(properties.getProperty("Net").equals("Online")) {
			Socket socket = MyProperties.getSocket();
			PrintWriter output;
			try {
				output = new PrintWriter(socket.getOutputStream(), true);
				Reader reader = new InputStreamReader(socket.getInputStream());
				BufferedReader input = new BufferedReader(reader);
				// One request line of GET followed by the level's protocol name; the reply is read
				// as a single line.
				output.println(Protocol_2.GET+" "+Protocol_2.LVL[lvlnumber]);
				String msg = input.readLine();
				// The properties arrive on one line with '#' in place of line breaks, so the
				// breaks are restored before Properties.load parses them.
				msg = msg.replace('#', '\n');
				InputStream in = new ByteArrayInputStream(msg.getBytes(StandardCharsets.UTF_8));
				lvlProperties.load(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}


			
		} else {
			//wczytywanie parametrów ze ścieżki properties poziomu
			try {
				File file = new File(InputStr);
				InputStream input = new FileInputStream(file);
				lvlProperties.load(input);
				input.close();
			} catch (FileNotFoundException exce) {
				exce.printStackTrace();
			} catch (IOException exce) {
				exce.printStackTrace();
			}
		}
			rows = Integer.parseInt(lvlProperties.getProperty("Rows"),10);
			columns = Integer.parseInt(lvlProperties.getProperty("Columns"),10);
			enemyType = Integer.parseInt(lvlProperties.getProperty("EnemyTypes"),10);
			speed = Float.parseFloat(lvlProperties.getProperty("Speed"));
			forwardSpeed = Float.parseFloat(lvlProperties.getProperty("ForwardSpeed"));
			speedFactor = Float.parseFloat(lvlProperties.getProperty("SpeedFactor"));
			
			//limity
			if(rows>maxRows) rows = maxRows;
			// Clamps the level's own values to the shared maxima, e.g. Rows=12 with MaxRows=8
			// keeps only the first eight grid lines.
			if(columns > maxColumns) columns = maxColumns;
			if(enemyType>maxEnemyTypes) enemyType = maxEnemyTypes;
			
			//wczytywanie linii
			lines = new String[rows];	
			// Row n of the grid comes from key "(n+1)Line", so the first row is 1Line; each line
			// needs at least columns characters for the loop below.
			for(int n = 0; n<rows; n++) {
				lines[n] = lvlProperties.getProperty((n+1)+"Line");
			}
			
			//ustawianie preferowanego rozmiaru
			Dimension dimension = new Dimension(prefWidth, prefHeight);
			this.setPreferredSize(dimension);
			
			//przydziel pamięć na obiekty
			enemies = new Vector<Enemy>();
			playerBullets = new Vector<Bullet>();
			enemyBullets = new Vector<Bullet>();
			powerUps = new Vector<PowerUp>();
			powerStack = new Stack<PowerUp.Power>();
			
			for(int n = 0; n<rows; n++) {
				for(int m = 0; m< columns; m++) {
					int temp = 0, tempType = 0;
					// The character's numeric value picks the enemy type: 0 is an empty cell, and
					// a digit above enemyType leaves tempType at 0, so it gives no enemy either;
					// e.g. with enemyType 3 the line "0352" makes a type 3 enemy at column 2 and a
					// type 2 at column 4.
					if(enemyType >=  (temp = Character.getNumericValue(lines[n].charAt(m)))) {
						tempType = temp;
					} 
					if(tempType !=0) {
						// Grid positions are 1-based; pixel positions are set later by
						// startPossition in start.
						enemies.add(new Enemy(n+1, m+1, tempType, InputStr, this));
					} 
					
				}
			}
			
			// The player's position is set only in start.
			player = new Player(this, health);
			
			
			//Poniższy listener dopasowuje przeciwników do rozmiaru 
			this.addComponentListener(new ComponentAdapter() {
				// Deferred to the event queue and run under the enemies lock, so it cannot
				// interleave with the timer thread walking the enemy list.
				public void componentResized(ComponentEvent event) {
					EventQueue.invokeLater(new Runnable() {
						public void run() {
							synchronized(enemies) {
								Enumeration<Enemy> element = enemies.elements();
								while(element.hasMoreElements()) {
									// Each object gets the new and the previous size; lastWidth
									// and lastHeight change only after all objects are resized,
									// because updating them first would hand the new size twice.
									element.nextElement().resize(getWidth(), getHeight(), lastWidth,lastHeight);
								}
							
								synchronized (player) {
									player.resize(getWidth(), getHeight(), lastWidth, lastHeight);
								}
							
								//Nowe rozmiary
								lastHeight = getHeight();
								lastWidth = getWidth();
							}
						}
					});
					
					
					
				}
			});
			
			
			//DoubleBufor włączony
			this.setDoubleBuffered(true);
			
			
	}
	
	/**
	 * wznawia timer (nie resumuję tylko startuję nowy)
	 */
	public void resume() {
		// A cancelled java.util.Timer cannot schedule again, so resuming makes a fresh Timer; its
		// first tick fires at once, then every 30 ms.
		t = new Timer();
		t.scheduleAtFixedRate(new Animator(), new Date(), 30);
	}
	
	/**
	 * Zatrzymuje timer
	 */
	public void stop() {
		// Cancels the timer and purges its queue; a tick already running still finishes.
		t.cancel();
		t.purge();
	}
	
	/**
	 * Timer wystartuje tylko, gdy gra nie była zpauzowana
	 */
	public void resumeByGraphicEvent() {
		// Keeps a window restore from restarting a game the player paused with P.
		if(!isPaused) {
			resume();
		}
	}
	
	/**
	 * Liczy następną pozycję dla wszystkich obiektów i przypisuje je im
	 */
	private void nextPosition() {
		// temp stays true only if every enemy's setPossition returns true; the non-short-circuit &
		// keeps every enemy moving even after one returns false.
		boolean temp = true;
		synchronized(enemies) {
			Enumeration<Enemy> e = enemies.elements();
			while(e.hasMoreElements()) {
				temp = e.nextElement().setPossition(isGoingLeft, lastWidth, lastHeight,speed, forwardSpeed) & temp;
			}
			// One blocked enemy reverses the whole formation's horizontal direction for the next
			// tick.
			if(!temp) isGoingLeft = !isGoingLeft;
		}
		synchronized(playerBullets) {
			Enumeration<Bullet> e = playerBullets.elements();
			while(e.hasMoreElements()) {
				e.nextElement().setPossition(lastHeight);
			}
		}
		synchronized(enemyBullets) {
			Enumeration<Bullet> e = enemyBullets.elements();
			while(e.hasMoreElements()) {
				e.nextElement().setPossition(lastHeight);
			}
		}
		synchronized(powerUps) {
			Enumeration<PowerUp> e = powerUps.elements();
			while(e.hasMoreElements()) {
				e.nextElement().setPossition(lastHeight);
			}
		}
		
		synchronized(player) {
			player.setPossition(playerWay, lastWidth, playerSpeed);
		}
	}
	
	/**
	 * Rysuje na ekranie wszystkie obiekty (przeciwników, pociski, powerupy)
	 */
	public void paint(Graphics g) {
		// Runs on the event thread while the timer thread changes the same objects, so each list
		// walk below takes that list's lock.
		g.clearRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(Color.RED);
		try {
			//rysowanie tła
			g.drawImage(backImg, 0, 0, this.getWidth(), this.getHeight(), null);
			g.drawString("Ilo\u015b\u0107 \u017cycia: ", 30, 30);
			// One heart image per remaining life, 20 pixels apart from x=30; e.g. 3 lives draw at
			// x=30, 50 and 70.
			for(int n  = 0; n < player.getHealth(); n++) {
				g.drawImage(heartImg, 30+20*n, 30, null);
			}
			// Scores sit 140 pixels from the right edge so they follow the width on resize;
			// bonusPoints is truncated for display.
			g.drawString("Bonusowe punkty: " + (int)bonusPoints, this.getWidth() - 140,30);
			g.drawString("Punkty: " + (int)points, this.getWidth() - 140, 45);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
		
		//rysowanie wrogów
		synchronized (enemies) {
			Enumeration<Enemy> e = enemies.elements();
			while(e.hasMoreElements()) {
				e.nextElement().draw(g);
			}
		}
		
		//rysowanie Pocisków gracza
		synchronized(playerBullets) {
			Enumeration<Bullet> e = playerBullets.elements();
			while(e.hasMoreElements()) {
				e.nextElement().draw(g);
			}
		}
		//rysowanie Pocisków wrogów
		synchronized(enemyBullets) {
			Enumeration<Bullet> e = enemyBullets.elements();
			while(e.hasMoreElements()) {
				e.nextElement().draw(g);
			}
		}
		
		//rysowanie power upów
		synchronized(powerUps) {
			Enumeration<PowerUp> e = powerUps.elements();
			while(e.hasMoreElements()) {
				e.nextElement().draw(g);
			}
		}
		
		//rysowanie gracza
		synchronized (player) {
			player.draw(g);
		}
	}
	
	/**
	 * sprawdza wszystkie możliwe kolizje i podejmuje odpowiednie dzialanie
	 */
	private synchronized void collisionCheck() {
		// An empty enemy list ends the level as a win before any other check.
		if(enemies.isEmpty()) win();
		Enumeration<Enemy> e = enemies.elements(); //TODO dodać flagę, że przeciwnik był trafiony czy nie był trafiony
		while (e.hasMoreElements()) {
			Enemy temp = e.nextElement();
			// Touching the player only sets isLost; lose is called later in events on the same
			// tick.
			if(temp.collisionCheck(player))  {
				isLost = true;
			}
			Enumeration<Bullet> b = playerBullets.elements();
			while(b.hasMoreElements()) {
				Bullet tempb = b.nextElement();
				// A hit bullet is removed and the enemy is told through shoted; the enemy itself
				// leaves the list in events once isKiled reports it.
				if(temp.collisionCheck(tempb)) {
					temp.shoted();
					playerBullets.removeElement(tempb);
				}
				// The off-screen test for player bullets runs inside the enemy loop, so stray
				// bullets are only dropped while enemies remain.
				if(tempb.isOutOfScrean(this.getHeight(), 0))playerBullets.removeElement(tempb);
			}
			
			// An enemy passing the bottom edge also loses the game.
			if(temp.isOutOfScrean(this.getHeight(), 0)) isLost = true;
			
		}
		Enumeration<Bullet> b = enemyBullets.elements();
		while(b.hasMoreElements()) {
			Bullet tempb = b.nextElement();
			// An enemy bullet that reaches the player is removed and reported to the player
			// through shooted.
			if(tempb.collisionCheck(player)) {
				enemyBullets.removeElement(tempb);
				player.shooted();
			}
			if(tempb.isOutOfScrean(this.getHeight(), 0))enemyBullets.removeElement(tempb);
		}
		Enumeration<PowerUp> p = powerUps.elements();
		while(p.hasMoreElements()) {
			PowerUp temp = p.nextElement();
			// Picked-up power-ups are only queued here; their effect is applied in events.
			if(temp.collisionCheck(player)) {
				powerStack.push(temp.getType());
				powerUps.removeElement(temp);
			}
		}
		
	}
	
	/**
	 * Pobiera grafike pod lokalizacją str
	 * @param imgStr - ścieżka
	 * @return BufforedImage do grafiki
	 */
	private BufferedImage getImage(String imgStr) {
		// Returns null when the file cannot be read, after printing the stack trace.
		BufferedImage image = null;
		try {
			File imgFile = new File(imgStr);
			image  = ImageIO.read(imgFile);
		} catch (IOException exce) {
			exce.printStackTrace();
		}
		return image;
		
	}
	
	/**
	 * ustawia początkowe pozycje wszystkich wrogów
	 */
	public void start() {
		// Cell size with a margin: x = width/(columns+2), y = height/(rows+5); e.g. 800x600 with 8
		// columns and 5 rows gives 80 and 60. Both are 0 if the component has not been laid out
		// yet.
		int x = this.getWidth() / (columns + 2);
		int y = this.getHeight() / (rows + 5);
		lastHeight = this.getHeight();
		lastWidth = this.getWidth();
		synchronized (enemies) {
			Enumeration<Enemy> e = enemies.elements();
			while(e.hasMoreElements()) {
				e.nextElement().startPossition(x, y);
			}
		}
		synchronized (player) {
			// The player is centred horizontally at y*(rows+4); with y=60 and 5 rows that is 540.
			player.startPossition(this.getWidth()/2, y*(rows+4));
		}
		t = new Timer();
		t.scheduleAtFixedRate(new Animator(), 0, 30);
	}
	
	/**
	 * Pauzuje ekran
	 */
	public void pause() {
		// P toggles: a paused game restarts with a fresh timer and a running one stops; isPaused
		// then records the new state for resumeByGraphicEvent.
		if(isPaused) resume();
		else stop();
		isPaused = !isPaused;
	}
	
	/**
	 * klasa wewnętrzna - Animator - TimerTask, który rysuje następną klatkę animacji
	 */
	public class Animator extends TimerTask {

		/**
		 * Poszczególne sprawdzenia następują po sobie
		 */
		public void run() {
			// Order matters: collisions set flags and queue power-ups, events acts on them
			// (removing kills, applying pickups, calling lose), then enemies fire and everything
			// moves before repaint schedules painting on the event thread.
			collisionCheck();
			events();
			enemyShoot();
			nextPosition();
			repaint();
			
		}
		
		
	}
	
	/**
	 * Kierunek, w którym porusza się gracz
	 */
	enum Way {
		LEFT, RIGHT, STOP_LEFT, STOP_RIGHT;
	}
	
	/**
	 * Direction codes stored in playerWay; left is +1 and right -1 as passed to
	 * Player.setPossition.
	 */
	private final int ILEFT = 1, IRIGHT = -1, ISTOP = 0;
	
	/**
	 * Ustaw kierunek
	 * @param way - kierunek
	 */
	public void setWay(Way way) {
		// A held direction is not overridden by the opposite key, and a release only stops
		// movement in its own direction; e.g. hold left (1), press right (ignored), release right
		// (ignored since way is 1), release left (0).
		switch (way) {
		case LEFT: 
			if (playerWay != IRIGHT) playerWay = ILEFT;
			break;
		case RIGHT:
			if (playerWay != ILEFT) playerWay = IRIGHT;
			break;
		case STOP_LEFT:
			if (playerWay == ILEFT) playerWay = ISTOP;
			break;
		case STOP_RIGHT:
			if (playerWay == IRIGHT) playerWay = ISTOP;
			break;
		}
	}
	
	/**
	 * Gracz strzela
	 */
	public void shoot() {
		synchronized(player) {
			// player.shoot decides whether a shot is allowed now; only then is a bullet created
			// and centred on the player.
			if(player.shoot()) {
				float x = player.getPossitionX();
				float y = player.getPossitionY();
				int dpy = player.getHeight();
				int dpx = player.getWidth();
				Bullet temp = new Bullet(Bullet.Bullets.PLAYER);
				playerBullets.add(temp);
				int dy = temp.getHeight();
				int dx = temp.getWidth();
				// Centres the bullet on the shooter: an object at x=100 with width 40 and a
				// 6-pixel bullet gives 100+20-3=117; y is done the same way.
				temp.startPossition((int) x + dpx / 2 - dx / 2, (int) y + dpy / 2 - dy / 2);
			}
		}

	}
	
	
	/**
	 * Wrogowie strzelają
	 */
	private void enemyShoot() {
		synchronized(enemies) {
			Enumeration<Enemy> e = enemies.elements();
			while(e.hasMoreElements()) {
				Enemy temp = e.nextElement();
				// Each enemy's shoot decides independently whether it fires this tick; the bullet
				// is centred on it as in shoot.
				if(temp.shoot()) {
					float x = temp.getPossitionX();
					float y = temp.getPossitionY();
					int dpy = temp.getHeight();
					int dpx = temp.getWidth();
					Bullet tempb = new Bullet(Bullet.Bullets.ENEMY);
					enemyBullets.add(tempb);
					int dy = tempb.getHeight();
					int dx = tempb.getWidth();
					tempb.startPossition((int) x + dpx / 2 - dx / 2, (int) y + dpy / 2 - dy / 2);
				}
			}
		}
	}
	
	/**
	 * Otwiera ekran wymienienia liter po przegranej
	 */
	public synchronized void lose() {
		// Only earned points go to the score screen; any remaining bonusPoints are dropped.
		stop();
		parent.dispose();
		new ScoreScreen(points);
	}
	
	/**
	 * Otwiera ekran wymieniania liter lub następnego poziomu (gdy wygrana)
	 */
	private synchronized void win() {
		MyProperties properties = MyProperties.getInstance();
		// After the last level, counted by LVLNumber, the total goes to the score screen;
		// otherwise NextLevel gets the total, the current level number and the remaining health.
		if(lvlNumber>=Integer.parseInt(properties.getProperty("LVLNumber"))) {
			stop();
			parent.dispose();
			new ScoreScreen(points+(long)bonusPoints);
		}
		else {
			stop();
			parent.dispose();
			new NextLevel(points+(long)bonusPoints, lvlNumber, player.getHealth());
		}
	}
	
	/**
	 * Sprawdza stan wszystkich dodatkowych zmiennych, które mogą się zmienić
	 * Przykładowo ilołą punktów bonusowych będzie cołek ubywać
	 */
	private void events() {
		// Enemy speed grows every 30 ms tick; e.g. speed 1 and speedFactor 0.01 reach 2 after 100
		// ticks, about 3 seconds.
		speed += speedFactor;
		// Checked before subtracting, so the last step may leave bonusPoints a little below zero.
		if(bonusPoints > 0)
		bonusPoints -= downPoints;
		// A loss flagged in collisionCheck ends the game here.
		if(isLost) lose();
		Enumeration<Enemy> e = enemies.elements();
		while(e.hasMoreElements()) {
			Enemy temp = e.nextElement();
			if(temp.isKiled()) {
				Random generator = new Random();
				float prob = generator.nextFloat();
				PowerUp.Power type = null;
				// One draw decides the drop; see heartProb for how the thresholds add up.
				if(prob < heartProb) {type  = PowerUp.Power.HEAL;}
				else if(prob < shootProb) {type = PowerUp.Power.SHOOTSPEED;}
				else if(prob < pointProb) {type = PowerUp.Power.POINTS;}
				if(type != null) {
					float x = temp.getPossitionX();
					float y = temp.getPossitionY();
					int dpy = temp.getHeight();
					int dpx = temp.getWidth();
					PowerUp tempb = new PowerUp(type);
					powerUps.add(tempb);
					int dy = tempb.getHeight();
					int dx = tempb.getWidth();
					tempb.startPossition((int) x + dpx / 2 - dx / 2, (int) y + dpy / 2 - dy / 2);
				}
				// Killed enemies leave the list only here, after any power-up has been placed at
				// their last position.
				enemies.removeElement(temp);
			}
		}
		// Queued pickups are applied in reverse pickup order; POINTS adds pointUp to the score at
		// once.
		while(!powerStack.isEmpty()) {
			switch (powerStack.pop()) {
			case HEAL:
				player.healthUp();
				break;
			case SHOOTSPEED:
				player.shootUp(shootUpTime, shootUpFactor);
				break;
			case POINTS:
				givePoint(pointUp);
			}
		}
	}
	
	/**
	 * Dodaje graczowi punkty
	 * @param point - ilość punktów
	 */
	public void givePoint(int point) {
		// Adds to the earned points, which reach the score screen even after a loss.
		points += point;
	}

}
