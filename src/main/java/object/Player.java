/*
 * The player's ship, which moves sideways within the screen and has a shot cooldown, a temporary
 * fire-rate boost and capped health. Both counters tick down in draw, so cooldowns and boosts last
 * a number of drawn frames rather than a fixed time. Losing the last health point calls lose on
 * the parent GameComponent.
 */
package object;

import GUI.GameComponent;

import brariTix.MyProperties;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Player extends Element {

	private boolean isShootPosible = true;
	private boolean isShooting;
	/**
	 * Frames left showing shootingImage; this is also the cooldown before the next shot.
	 */
	private int counter;
	/**
	 * Frames left of a shootUp boost.
	 */
	private int upCounter;
	private int nativeShootingSpeed;
	private int shootingSpeed;
	private BufferedImage shootingImage;
	private int health;
	private int maxHealth;

	public Player(GameComponent parent, int heal) {
		super(parent);
		health = heal;
		MyProperties properties = MyProperties.getInstance();
		getImage(properties.getProperty("PlayerImage"));
		String imgStr = properties.getProperty("ShootingImage");
		maxHealth = Integer.parseInt(properties.getProperty("MaxHealth"));

		try {
			File imgFile = new File(imgStr);
			shootingImage = ImageIO.read(imgFile);
		} catch (IOException exce) {
			exce.printStackTrace();
		}
		setSize();
		this.nativeShootingSpeed = shootingSpeed = Integer.parseInt(properties.getProperty("ShootingSpeed"));
	}

	/**
	 * A positive way moves left and a negative way moves right, by rightBorder times speed. The
	 * result is clamped to keep the whole ship on screen; with x=100, way=1, rightBorder=800 and
	 * speed=0.01 the ship moves to 92.
	 */
	public void setPossition(byte way, int rightBorder, float speed) {
		float temp = this.getPossitionX();

		temp -= way * rightBorder * speed;
		temp = Math.max(0, temp);
		temp = Math.min(rightBorder - getWidth(), temp);

		this.setPossitionX(temp);
	}

	@Override
	public void draw(Graphics g) {
		BufferedImage tempImg = null;
		if (counter > 0) {
			tempImg = shootingImage;
			counter--;
		} else {
			tempImg = image;
		}
		if (upCounter > 0)
			upCounter--;
		else
			shootingSpeed = nativeShootingSpeed;

		try {
			g.drawImage(tempImg, (int) getPossitionX(), (int) getPossitionY(), this.getWidth(), this.getHeight(), null);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	public boolean shoot() {
		if (counter > 0)
			return false;
		else {
			counter = shootingSpeed;
			return true;
		}

	}

	/**
	 * Divides the cooldown by factor for the next time drawn frames; a native speed of 10 with
	 * factor 2 gives 5. A factor larger than the native speed gives 0, which allows a shot on
	 * every call.
	 */
	public void shootUp(int time, int factor) {
		shootingSpeed = (int) ((1.0f / factor) * nativeShootingSpeed);
		upCounter = time;
	}

	public void shooted() {
		health--;
		if (health <= 0)
			this.getParent().lose();
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int heal) {
		health = heal;
	}

	/**
	 * Raises health by one only while it is below maxHealth; the constructor and setHealth apply
	 * no cap.
	 */
	public void healthUp() {
		if (health < maxHealth)
			health++;
	}
}
