/*
 * A falling pickup whose image is chosen by its Power type; its fall speed comes from the
 * PowerUpSpeed setting.
 */
package object;

import brariTix.MyProperties;

public class PowerUp extends Element {

	public enum Power {
		HEAL, SHOOTSPEED, POINTS
	}

	private float speed;
	private Power type;

	public PowerUp(Power t) {
		super();
		MyProperties properties = MyProperties.getInstance();
		type = t;
		switch (type) {
		case HEAL:
			this.getImage(properties.getProperty("HeartUp"));
			break;
		case SHOOTSPEED:
			this.getImage(properties.getProperty("ShootUp"));
			break;
		case POINTS:
			this.getImage(properties.getProperty("PointUp"));
			break;
		}
		speed = Float.parseFloat(properties.getProperty("PowerUpSpeed"));
		setSize();
	}

	/**
	 * Each call moves it down by speed times TopBorder pixels, a fraction of the screen height.
	 */
	public void setPossition(int TopBorder) {
		setPossitionY(getPossitionY() + speed * TopBorder);
	}

	public Power getType() {
		return type;
	}

}
