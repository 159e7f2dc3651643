/*
 * Program entry: reads ip and port from Net.properties, connects, and repeats LOGIN until a reply
 * line equals LOGEDIN, then hands the socket to MyProperties. The finally block opens the Menu
 * whether or not the connection succeeded.
 */
import GUI.Menu;

import Protocol.Protocol_2;

import brariTix.MyProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.Socket;
import java.util.Properties;

public class GhostInvaders {

	public static void main(String[] args) {
		Properties pro = new Properties();
		Socket socket;
		int port;
		String ip;
		try {
			File file = new File("Net.properties");
			InputStream in = new FileInputStream(file);
			pro.load(in);
			in.close();
			port = Integer.parseInt(pro.getProperty("port"));
			ip = pro.getProperty("ip");
			socket =  new Socket(ip, port);
			PrintWriter output = new PrintWriter(socket.getOutputStream(), true);
			Reader reader = new InputStreamReader(socket.getInputStream());
			BufferedReader input = new BufferedReader(reader);
			
			// Each pass sends LOGIN, waits 200 ms, then blocks reading one reply line.
			do {
				output.println(Protocol_2.LOGIN);
				Thread.sleep(200);
			}while(!input.readLine().equals(Protocol_2.LOGEDIN));
			MyProperties.init(socket);
		} catch(FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			new Menu();
		}
	}

}
