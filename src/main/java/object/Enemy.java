/*
 * A grid enemy whose image, health, shooting chance and kill points are read from the level
 * properties file named by lvlname, under keys such as "Enemy<type>Img". Type 0 marks an empty
 * cell: nothing is loaded, so it has no image, zero size and zero health. The caller drives
 * movement, random shooting, hits and the kill check on each step, and a kill adds points through
 * the parent GameComponent.
 */
package object;

import GUI.GameComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Random;

public class Enemy extends Element {

	private int row = -1;
	private int column = -1;
	private int enemyType = 0;
	private int health = 0;
	private float shootChance = 0;
	private int killPoints = 0;

	public Enemy(int ro, int col, int type, String lvlname, GameComponent parent) {
		super(parent);
		row = ro;
		enemyType = type;
		column = col;
		File file;
		try {
			file = new File(lvlname);
			InputStream input = new FileInputStream(file);
			Properties properties = new Properties();
			properties.load(input);
			input.close();
			if (enemyType != 0) {
				getImage(properties.getProperty("Enemy" + enemyType + "Img"));
				health = Integer.parseInt(properties.getProperty("Enemy" + enemyType + "Health"));
				shootChance = Float.parseFloat(properties.getProperty("Enemy" + enemyType + "Shoot"));
				killPoints = Integer.parseInt(properties.getProperty("Enemy" + enemyType +"Points"));
				setSize();
			}

		} catch (FileNotFoundException exce) {
			exce.printStackTrace();
		} catch (IOException exce) {
			exce.printStackTrace();
		}
	}

	/**
	 * Moves sideways by speed times rightBorder and down by FSpeed times topBorder. Returns false
	 * once the enemy reaches the left edge or its right side reaches rightBorder; the move has
	 * already been applied by then.
	 */
	public boolean setPossition(boolean isGoingLeft, int rightBorder, int topBorder, float speed, float FSpeed) {

		if (isGoingLeft) {
			setPossitionX(this.getPossitionX() - speed * rightBorder);
			setPossitionY(this.getPossitionY() + FSpeed * topBorder);
			if (getPossitionX() <= 0)
				return false;
		} else {
			setPossitionX(this.getPossitionX() + speed * rightBorder);
			setPossitionY(this.getPossitionY() + FSpeed * topBorder);
			if (getPossitionX() >= rightBorder - this.getWidth())
				return false;
		}
		return true;
	}

	@Override
	public void startPossition(int x, int y) {
		// Places the enemy at its grid cell: x is column times the cell width and y is row times
		// the cell height.
		setPossitionX(x * column);
		setPossitionY(y * row);
	}

	/**
	 * Fires with probability shootChance on each call, so a value of 0.05 fires on about one call
	 * in twenty.
	 */
	public boolean shoot() {
		Random generator = new Random();
		if (shootChance > generator.nextFloat())
			return true;

		return false;
	}

	public void shoted() {
		health--;
	}

	/**
	 * Each call made while health is zero or less hands killPoints to the parent again.
	 */
	public boolean isKiled() {
		if (health <= 0) {
			this.getParent().givePoint(killPoints);
			return true;
		}
		return false;
	}

}
