/*
 * Shows a read-only, word-wrapped text area filled from Info.txt with an OK button under it;
 * pressing OK opens a new Menu and disposes this frame.
 */
package GUI;

import brariTix.MyProperties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Klasa tworzaca okno z wyswietona instrukcja
 * instrukcja pobierana jest z istniejacego pliku
 */
public class Instrukcja extends JFrame implements ActionListener {
	private JButton backButton;
	private JTextArea insLabel;
	
	public Instrukcja(){
		// pobranie instrukcji
		String tekst = "";
		String temp;
		insLabel = new JTextArea();
		try{
			// Relative path; readLine strips line terminators and the loop joins lines without
			// adding any, so the text runs together and word wrap lays it out.
			BufferedReader czytaj = new BufferedReader(new FileReader("Info.txt"));
			while( (temp=czytaj.readLine()) != null)
				tekst = tekst + temp;
			czytaj.close();
			// Text is set only after the whole file is read; if reading throws, the area stays
			// empty.
			insLabel.setText(tekst);
		} catch(FileNotFoundException e){
			e.printStackTrace();
		} catch(IOException e){
			e.printStackTrace();
		}
		insLabel.setEditable(false);

		// Inicjalizacja
		insLabel.setLineWrap(true);
		insLabel.setWrapStyleWord(true);
		setLayout(new BorderLayout());
		backButton = new JButton("OK");
		MyProperties properties = MyProperties.getInstance();
		int prefHeight = Integer.parseInt(properties.getProperty("PrefHeight"), 10);
		int prefWidth = Integer.parseInt(properties.getProperty("PrefWidth"), 10);
		
		backButton.addActionListener(this);
		JPanel p = new JPanel();
		JPanel panel = new JPanel();
		// The outer panel stacks the text area and the button panel vertically.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		p.setLayout(new GridLayout(2,1,8,8));
		
		panel.add(insLabel);
		p.add(backButton);
		// The cap keeps BoxLayout from stretching the button panel to the full frame width.
		p.setMaximumSize(new Dimension(200,200));
		panel.add(p);
		add(panel);
		backButton.setAlignmentX(CENTER_ALIGNMENT);
		backButton.setAlignmentY(BOTTOM_ALIGNMENT);
		panel.add(Box.createVerticalGlue());
		// Adding p again moves it instead of duplicating it, so the final order is text area,
		// glue, button panel, glue.
		panel.add(p);
		panel.add(Box.createVerticalGlue());
		// BorderLayout treats the earlier add(panel) as CENTER too, so this just places the same
		// panel there again.
		add(panel,BorderLayout.CENTER);
		
		Dimension dimension = new Dimension(prefWidth, prefHeight);
		setPreferredSize(dimension);
		pack();
		
		EventQueue.invokeLater(new Runnable(){
			public void run() {
				setVisible(true);
			}
		});
	}
	
	public void actionPerformed(ActionEvent e){
		if (e.getSource() == backButton){
			 // The menu is opened before this frame is disposed.
			 new Menu();
			 dispose();
		 }	
	}
}
