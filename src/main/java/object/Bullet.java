/*
 * A projectile whose image and speed come from the shared configuration; player bullets fly up the
 * screen and all others fly down.
 */
package object;

import brariTix.MyProperties;

public class Bullet extends Element {

	public enum Bullets {
		ENEMY, PLAYER
	}

	private float speed;
	private Bullets type;

	public Bullet(Bullets b) {
		super();
		MyProperties properties = MyProperties.getInstance();
		type = b;
		switch (b) {
		case ENEMY:
			getImage(properties.getProperty("PlayerBullet"));
			speed = Float.parseFloat(properties.getProperty("BulletSpeed"));
			setSize();
			break;
		case PLAYER:
			getImage(properties.getProperty("PlayerBullet"));
			speed = Float.parseFloat(properties.getProperty("BulletSpeed"));
			setSize();
			break;
		}
	}

	/**
	 * Each call moves the bullet by speed times TopBorder pixels, so speed is a fraction of the
	 * screen height per step.
	 */
	public void setPossition(int TopBorder) {
		if (type == Bullets.PLAYER)
			setPossitionY(getPossitionY() - speed * TopBorder);
		else
			setPossitionY(getPossitionY() + speed * TopBorder);

	}

}
