/*
 * Builds a window listing the best scores, read either from the server over the shared socket or
 * from the local Top10.properties file, depending on the "Net" setting. The constructor reads the
 * window size and slot count from MyProperties and loads one Properties object from whichever
 * source applies. It then copies numbered Name/Score entries into two parallel arrays and turns
 * each pair into a label. The exit button opens a new Menu and disposes this frame.
 */
package GUI;

import Protocol.Protocol_2;

import brariTix.MyProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Klasa tworzaca okno pokazujace tabele 10 najlepszych wynikow, 
 * uzyskujace je z serwera lub pliku Top10.properties
 */
public class HallOfFame extends JFrame implements ActionListener{
	/**
	 * Number of rows shown; it sizes nicks, scores and labels, so all three arrays share this
	 * length.
	 */
	private int maxHallOfFame;
	private String nicks[];
	private int scores[];
	private JButton exit;

	public HallOfFame(){
		// Inicjalizacja
		setLayout(new BorderLayout());
		MyProperties properties = MyProperties.getInstance();
		// Integer.parseInt throws NumberFormatException if the property is missing or not a
		// number, so the frame is never built.
		maxHallOfFame = Integer.parseInt(properties.getProperty("MaxHallOfFame"));
		int prefHeight = Integer.parseInt(properties.getProperty("PrefHeight"),10);
		int prefWidth = Integer.parseInt(properties.getProperty("PrefWidth"),10);
		Dimension dimension = new Dimension(prefWidth, prefHeight);
		setPreferredSize(dimension);
		
		nicks = new String[maxHallOfFame];
		scores = new int[maxHallOfFame];
		Properties toppr = new Properties();
		
		// czytanie top10 z serwera
		if(properties.getProperty("Net").equals("Online")) {
			// The socket comes from MyProperties and is shared with the other windows; only a
			// request line is written and one reply line read here.
			Socket socket = MyProperties.getSocket();
			try {
				PrintWriter output = new PrintWriter(socket.getOutputStream(), true); //strumien wyjscia klienta
				Reader reader = new InputStreamReader(socket.getInputStream());
				BufferedReader input = new BufferedReader(reader); //strumien wejscia klienta
				output.println(Protocol_2.GET + " " + Protocol_2.TOP); // prosba o top10
				// The server sends the whole table on one line with '#' between entries; turning
				// each '#' into a newline gives text Properties.load can parse, e.g.
				// "1Name=Ann#1Score=50" becomes two key=value lines.
				String msg = input.readLine();
				msg = msg.replace('#', '\n');
				InputStream in = new ByteArrayInputStream(msg.getBytes(StandardCharsets.UTF_8)); // worek bajtow uzyty jako stream
				toppr.load(in); // zmienia na format .properties
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else { // czytanie top10 z pliku Top10.properties
			try {
				// Relative path, resolved against the working directory of the running program.
				File top = new File("Top10.properties");
				InputStream input = new FileInputStream(top);
				toppr.load(input);
				input.close();
			} catch (FileNotFoundException exce) {
				// On a missing file toppr stays empty, so every slot falls back to the defaults in
				// the loop below.
				exce.printStackTrace();
			} catch (IOException exce) {
				exce.printStackTrace();
			}
		}
		
		// Keys are numbered from 1: for n = 0, n+1+"Name" evaluates left to right to "1Name". A
		// missing key, including after a failed load, shows as an empty slot "..." with 0.
		for(int n=0; n<maxHallOfFame; n++) {
			nicks[n] = toppr.getProperty(n+1+"Name", "...");
			// A Score value that is not a number throws NumberFormatException out of the
			// constructor.
			scores[n] = Integer.parseInt(toppr.getProperty(n+1+"Score", "0"));
		}
		
		JLabel[] labels = new JLabel[maxHallOfFame];
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		p.setBackground(new Color(64, 64, 64));
		
		JLabel statusLabel;
		// Same Net check as the loading branch, so the heading names the source the scores
		// actually came from.
		if(properties.getProperty("Net").equals("Online"))
			statusLabel = new JLabel("Wynik Globalne");
		else
			statusLabel= new JLabel("Wynik Lokalne");
		p.add(statusLabel);
		statusLabel.setForeground(Color.yellow);
		statusLabel.setAlignmentX(CENTER_ALIGNMENT);
		for(int n=0; n<maxHallOfFame; n++) {
			// Rows are numbered from 1, e.g. slot 0 holding Ann with 50 shows "1: Ann  50".
			labels[n] = new JLabel((n+1)+": "+nicks[n]+"  "+scores[n]);
			labels[n].setAlignmentX(CENTER_ALIGNMENT);
			labels[n].setFont(new Font("Serif",Font.PLAIN, 20));
			labels[n].setForeground(Color.WHITE);
			p.add(labels[n]);
			// Glue after each row shares the spare height between the rows.
			p.add(Box.createVerticalGlue());
		}
		
		add(p,BorderLayout.CENTER);
		
		// przycisk do menu
		JPanel panel = new JPanel();
		exit = new JButton("Wyjscie");
		exit.addActionListener(this);
		panel.add(exit);
		panel.setBackground(new Color(64, 64, 64));
		add(panel,BorderLayout.SOUTH);
		
		// Sizes the frame from the preferred size set above before it is shown.
		pack();
		
		// Showing the frame is queued on the event dispatch thread rather than done from the
		// constructor.
		EventQueue.invokeLater(new Runnable(){
			public void run() {
				setVisible(true);
			}
		});
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource()==exit) {
			// The menu is created before this frame is disposed, so a window stays open throughout
			// the switch.
			new Menu();
			dispose();
		}
	}
}
