/*
 * Stand-in for the game's server, not the real one: a plain line server on loopback at
 * Net.properties' port that answers the requests of Protocol.Protocol_2 from the files in the
 * working directory, so that the online mode can be played. One thread a connection; the scores
 * it receives are kept in memory only.
 * Start it from the repository's root: java -cp target/classes stubs/GameServer.java
 */
import Protocol.Protocol_2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringJoiner;

public class GameServer {

	/** nick and points of every score received, highest first */
	private static final List<String[]> scores = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(load("Net.properties").getProperty("port"));
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("GameServer: nasluchuje na porcie " + port);
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> serve(socket)).start();
		}
	}

	private static Properties load(String file) throws IOException {
		Properties properties = new Properties();
		try (InputStream input = new FileInputStream(file)) {
			properties.load(input);
		}
		return properties;
	}

	/** the entries on one line with '#' between them */
	private static String line(Properties properties) {
		StringJoiner joiner = new StringJoiner("#");
		for (String key : properties.stringPropertyNames())
			joiner.add(key + "=" + properties.getProperty(key));
		return joiner.toString();
	}

	private static void serve(Socket socket) {
		try (Socket s = socket;
				BufferedReader input = new BufferedReader(new InputStreamReader(s.getInputStream()));
				PrintWriter output = new PrintWriter(s.getOutputStream(), true)) {
			String request;
			while ((request = input.readLine()) != null) {
				String[] words = request.trim().split(" +");
				if (request.equals(Protocol_2.LOGIN)) {
					output.println(Protocol_2.LOGEDIN);
				} else if (request.equals(Protocol_2.LOGOUT)) {
					output.println(Protocol_2.LOGEDOUT);
					System.out.println("GameServer: " + Protocol_2.LOGOUT);
					return;
				} else if (words.length == 3 && words[0].equals(Protocol_2.SCORE) && words[2].matches("-?\\d+")) {
					record(words[1], Long.parseLong(words[2]));
				} else if (words.length == 2 && words[0].equals(Protocol_2.GET)) {
					output.println(get(words[1]));
				} else {
					output.println(Protocol_2.NULL);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static synchronized void record(String nick, long points) {
		int n = 0;
		while (n < scores.size() && Long.parseLong(scores.get(n)[1]) >= points)
			n++;
		scores.add(n, new String[] { nick, Long.toString(points) });
	}

	private static String get(String what) throws IOException {
		Properties conf = load("conf.properties");
		if (what.equals(Protocol_2.CONF)) {
			conf.setProperty("Net", "Online");
			return line(conf);
		}
		if (what.equals(Protocol_2.TOP)) {
			Properties top = new Properties();
			int max = Integer.parseInt(conf.getProperty("MaxHallOfFame"));
			synchronized (GameServer.class) {
				for (int n = 1; n <= max; n++) {
					String[] score = n <= scores.size() ? scores.get(n - 1) : new String[] { "...", "0" };
					top.setProperty(n + "Name", score[0]);
					top.setProperty(n + "Score", score[1]);
				}
			}
			return line(top);
		}
		for (int n = 1; n < Protocol_2.LVL.length; n++)
			if (what.equals(Protocol_2.LVL[n]) && conf.getProperty(n + "LVLName") != null)
				return line(load(conf.getProperty(n + "LVLName")));
		return Protocol_2.NULL;
	}
}
