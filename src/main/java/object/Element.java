/*
 * Base for every drawable game object: a float position, a size taken from its image, and an
 * optional GameComponent parent. Subclasses load an image with getImage and then call setSize.
 * resize rescales size and position when the window changes, while getBounds and collisionCheck
 * use the truncated integer values. maxResolution is read from the shared configuration in the
 * constructor, so MyProperties must be ready before any element is built.
 */
package object;

import GUI.GameComponent;

import brariTix.MyProperties;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public abstract class Element {

	private float possitionX;
	private float possitionY;
	protected BufferedImage image;
	private float width = 0.0f;
	private float height = 0.0f;
	protected int maxResolution = 0;
	private GameComponent parent;

	public boolean collisionCheck(Element element) {
		return this.getBounds().intersects(element.getBounds());
	}

	public Element(float x, float y, GameComponent pare) {
		possitionX = x;
		possitionY = y;
		parent = pare;
		MyProperties properties = MyProperties.getInstance();
		maxResolution = Integer.parseInt(properties.getProperty("MaxResolution"));
	}

	public Element() {
		this(0.0f, 0.0f, null);
	}

	public Element(GameComponent pare) {
		this(0.0f, 0.0f, pare);
	}

	public float getPossitionY() {
		return possitionY;
	}

	public void setPossitionY(float possitionY) {
		this.possitionY = possitionY;
	}

	public float getPossitionX() {
		return possitionX;
	}

	public void setPossitionX(float possitionX) {
		this.possitionX = possitionX;
	}

	public int getHeight() {
		return (int) height;
	}

	public int getWidth() {
		return (int) width;
	}

	/**
	 * If reading fails, the error is printed and image keeps its previous value, which is null for
	 * a new element.
	 */
	void getImage(String imgStr) {
		try {
			File imgFile = new File(imgStr);
			image = ImageIO.read(imgFile);
		} catch (IOException exce) {
			exce.printStackTrace();
		}
	}

	public GameComponent getParent() {
		return parent;
	}

	/**
	 * Scales position and size by the new-to-old ratio on each axis. For example, a width change
	 * from 800 to 1200 moves x=100 to 150 and widens 40 to 60. The old sizes must be nonzero.
	 */
	public void resize(int newWidth, int newHeight, int lastWidth, int lastHeight) {
		setPossitionX((getPossitionX() * newWidth) / lastWidth);
		setPossitionY((getPossitionY() * newHeight) / lastHeight);
		width *= (float) newWidth / lastWidth;
		height *= (float) newHeight / lastHeight;
	}

	public void draw(Graphics g) {
		try {
			g.drawImage(image, (int) getPossitionX(), (int) getPossitionY(), this.getWidth(), this.getHeight(), null);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	public void startPossition(int x, int y) {
		setPossitionX(x);
		setPossitionY(y);
	}

	public Rectangle getBounds() {
		return new Rectangle((int) possitionX, (int) possitionY, this.getWidth(), this.getHeight());
	}

	/**
	 * Needs image to be loaded. Each side is capped at MaxResolution separately, so a 300x120
	 * image with a cap of 200 becomes 200x120 without keeping the aspect ratio.
	 */
	protected void setSize() {
		width = Math.min(maxResolution, image.getWidth());
		height = Math.min(maxResolution, image.getHeight());
	}

	/**
	 * A border of zero or less switches off the check on that axis. Vertically, the element counts
	 * as out only when it is fully past an edge; horizontally, any part past either edge counts.
	 */
	public boolean isOutOfScrean(int topBorder, int rightBorder) {
		boolean temp = false;
		if (topBorder > 0)
			temp = this.getPossitionY() > topBorder || this.getPossitionY() + this.getHeight() < 0;
		if (rightBorder > 0)
			temp = this.getPossitionX() + this.getWidth() > rightBorder || this.getPossitionX() < 0 || temp;
		return temp;
	}

}
