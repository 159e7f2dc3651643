/*
 * Records a finished game's score. When the "Net" setting is not "Online", it merges the score
 * into a local top-n table in Top10.properties, kept under the keys "<rank>Name" and "<rank>Score"
 * with rank 1 highest. Otherwise it sends the score over the socket kept by MyProperties. In both
 * cases it then opens the HallOfFame window. The class extends Properties to hold the local table
 * while it is rewritten.
 */
package brariTix;

import GUI.HallOfFame;

import Protocol.Protocol_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class PlayerScoreAdder extends Properties {

	public PlayerScoreAdder(String nick, long scr) {
		MyProperties properties = MyProperties.getInstance();
		if (!properties.getProperty("Net").equals("Online")) {
			long score = scr;
			TreeMap<Long, String> scores = new TreeMap<>();

			try {
				File top = new File("Top10.properties");
				InputStream input = new FileInputStream(top);
				this.load(input);
				input.close();
			} catch (FileNotFoundException exce) {
				exce.printStackTrace();
			} catch (IOException exce) {
				exce.printStackTrace();
			}

			// A missing "<y>Score", as when the file could not be read, counts as an empty slot with
			// score 0. Equal stored scores collapse into one map key.
			int n = Integer.parseInt(properties.getProperty("MaxHallOfFame"));
			for (int y = n; y > 0; y--)
				scores.put(Long.parseLong(getProperty(String.valueOf(y) + "Score", "0")), getProperty(String.valueOf(y) + "Name"));

			Set<Long> set = scores.keySet();
			
			// lower the score until it no longer collides with an existing key
			boolean isRepeat = true;
			// Example: with stored keys 1799 and 1800 and a new 1800, the first pass hits 1800 and
			// lowers the score to 1799. The second pass hits 1799 and lowers it to 1798, and the
			// third finds no match, so 1798 is stored.
			while (isRepeat) {
				Iterator<Long> i = set.iterator();
				isRepeat = false;
				while (i.hasNext()) {
					if (i.next() == score) {
						score--;
						isRepeat = true;
					}
				}
			}
			scores.put(score, nick);

			// Ranks are filled from the highest remaining key down. Once the highest key is 0,
			// every remaining rank becomes "..." with score 0, and the 0 key is never removed.
			for (int y = 1; y <= n; y++) {
				long temp = scores.lastKey();
				if (temp != 0) {
					setProperty(String.valueOf(y) + "Name", scores.get(temp));
					setProperty(String.valueOf(y) + "Score", Long.toString(temp));
					scores.remove(temp);
				} else {
					setProperty(String.valueOf(y) + "Name", "...");
					setProperty(String.valueOf(y) + "Score", Long.toString(0));
				}

			}

			try {
				File top = new File("Top10.properties");
				OutputStream output = new FileOutputStream(top);
				this.store(output, "Zapis Wyników");
				output.close();
			} catch (FileNotFoundException exce) {
				exce.printStackTrace();
			} catch (IOException exce) {
				exce.printStackTrace();
			}
		} else {
			Socket socket = MyProperties.getSocket();

			// Only the first whitespace-separated word of the nick is sent, cut to at most 20
			// characters, so the message stays three space-separated words.
			StringTokenizer token = new StringTokenizer(nick);
			String nickToken = token.nextToken();
			nickToken = nickToken.substring(0, Math.min(20, nickToken.length()));

			try {
				PrintWriter output = new PrintWriter(socket.getOutputStream(), true);
				output.println(Protocol_2.SCORE + " " + nickToken + " " + scr);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		new HallOfFame();
	}
	
	/**
	 * Saves a fixed score, offline or online depending on whichever configuration getInstance
	 * loads.
	 */
	public static void main(String[] args){
		new PlayerScoreAdder("Tester", 1800);
	}
}
