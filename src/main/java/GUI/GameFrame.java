/*
 * Window for one level: it looks up the level file under "(lvlnumber)LVLName" in MyProperties,
 * wraps a GameComponent around it and forwards keys and minimize events. After pack, showing the
 * frame and calling lvl.start() are queued on the event thread, so start sees the laid-out size it
 * divides into cells. Minimizing stops the timer and restoring resumes it unless P paused the
 * game.
 */
package GUI;

import brariTix.MyProperties;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

@SuppressWarnings("serial")
public class GameFrame extends JFrame implements WindowListener, KeyListener {
	
	private GameComponent lvl;
	
	/**
	 * 
	 * @param lvlnumber - numer poziomu
	 * @param points - liczba punktów ze wczesniejszego poziomu
	 * @param health - ilość żyć ze wcześniejsze
	 */
	public GameFrame(int lvlnumber, long points, int health) {
		super("Poziom " + lvlnumber);
		MyProperties properties = MyProperties.getInstance();
		lvl = new GameComponent(properties.getProperty(lvlnumber+"LVLName"),points,health,lvlnumber,this);
		this.add(lvl);
		this.pack();
		// Closing the window exits the whole application.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.addKeyListener(this);
		this.addWindowListener(this);
		
		EventQueue.invokeLater(new Runnable() {

			public void run() {
				GameFrame.this.setVisible(true);
				lvl.start();
			}
		});
		
	}

	public void windowOpened(WindowEvent e) {
		
		
	}

	public void windowClosing(WindowEvent e) {
		
		
	}

	public void windowClosed(WindowEvent e) {
		
		
	}

	public void windowIconified(WindowEvent e) {
		// Queued on the event thread, the same thread the key handlers use to change the game.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				lvl.stop();
			}
		});
		
	}

	public void windowDeiconified(WindowEvent e) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				lvl.resumeByGraphicEvent();
			}

		});
		
	}

	public void windowActivated(WindowEvent e) {
		
		
	}
	

	public void windowDeactivated(WindowEvent e) {
		
		
	}

	public void keyTyped(KeyEvent e) {
		
		
	}

	/**
	 * The event thread's priority is raised by one for the duration of the handling and then
	 * restored; at Thread.MAX_PRIORITY it is left unchanged.
	 */
	public void keyPressed(KeyEvent e) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				int cpr = Thread.currentThread().getPriority();
				if(cpr<Thread.MAX_PRIORITY) Thread.currentThread().setPriority(cpr+1);
				
				int keyId = e.getKeyCode();
				switch (keyId) {
				// D or right and A or left set the direction, space, up and W fire, P toggles
				// pause; other keys are ignored.
				case KeyEvent.VK_RIGHT: case KeyEvent.VK_D: 
					lvl.setWay(GameComponent.Way.RIGHT);
					break;
				case KeyEvent.VK_LEFT : case KeyEvent.VK_A:
					lvl.setWay(GameComponent.Way.LEFT);
					break;
				case KeyEvent.VK_SPACE : case KeyEvent.VK_UP : case KeyEvent.VK_W:
					lvl.shoot();
					break;
				case KeyEvent.VK_P:
					lvl.pause();
					break;
				}
				if(cpr<Thread.MAX_PRIORITY) Thread.currentThread().setPriority(cpr);
			}
		});
		
	}

	public void keyReleased(KeyEvent e) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				int cpr = Thread.currentThread().getPriority();
				if(cpr<Thread.MAX_PRIORITY) Thread.currentThread().setPriority(cpr+1);
				
				int keyId = e.getKeyCode();
				switch (keyId) {
				case KeyEvent.VK_RIGHT: case KeyEvent.VK_D: 
					// A release sends the matching stop, which setWay ignores if the player is
					// moving the other way.
					lvl.setWay(GameComponent.Way.STOP_RIGHT);
					break;
				case KeyEvent.VK_LEFT : case KeyEvent.VK_A:
					lvl.setWay(GameComponent.Way.STOP_LEFT);
					break;
				}
				if(cpr<Thread.MAX_PRIORITY) Thread.currentThread().setPriority(cpr);
			}
		});
		
		
	}

}
