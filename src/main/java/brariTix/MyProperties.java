/*
 * Holds the game's configuration as one shared Properties instance. It is loaded either from
 * conf.properties in the working directory or, through init, from a server over a socket.
 * Whichever of getInstance or init runs first fixes the source: init does nothing once an instance
 * exists, so a remote configuration must be requested before any getInstance call. init also keeps
 * the socket so later code can send results over the same connection.
 */
package brariTix;

import Protocol.Protocol_2;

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
import java.util.Properties;

public class MyProperties extends Properties {

	private static MyProperties instance = null;
	private static Socket socket = null;

	/**
	 * If the file is missing or unreadable, the error is printed and the instance stays empty, so
	 * later getProperty lookups return null.
	 */
	private MyProperties() {
		try {
			File conf = new File("conf.properties");
			InputStream input = new FileInputStream(conf);
			this.load(input);
			input.close();
		} catch (FileNotFoundException exce) {
			exce.printStackTrace();
		} catch (IOException exce) {
			exce.printStackTrace();
		}
	}

	/**
	 * Parses msg as standard key=value lines, one entry per line.
	 */
	private MyProperties(String msg) {
		try {
			InputStream input = new ByteArrayInputStream(msg.getBytes(StandardCharsets.UTF_8));
			this.load(input);
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static MyProperties getInstance() {
		if (MyProperties.instance == null)
			instance = new MyProperties();

		return instance;
	}

	public static void init(Socket soc) {
		if (MyProperties.instance == null) {
			// The socket is stored before the request is sent, so getSocket returns it even if
			// reading the reply fails.
			socket = soc;
			try {
				PrintWriter output = new PrintWriter(socket.getOutputStream(), true);
				Reader reader = new InputStreamReader(socket.getInputStream());
				BufferedReader input = new BufferedReader(reader);
				output.println(Protocol_2.GET + " " + Protocol_2.CONF);
				// the configuration arrives as a single line with '#' between entries
				String msg = input.readLine();
				msg = msg.replace('#', '\n');
				instance = new MyProperties(msg);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	public static Socket getSocket() {
		return socket;
	}
}
