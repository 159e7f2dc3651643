/*
 * Main menu window: four buttons over a background image panel, with the title at the top and the
 * network status at the bottom. Start, the score list and the instructions each open their frame
 * and dispose this one; exit sends LOGOUT over the shared socket when Online and then ends the
 * program. A component listener passes the frame size to the inner ImagePanel, which stretches its
 * image to that size when painting.
 */
package GUI;

import Protocol.Protocol_2;

import brariTix.MyProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * "Menu.java"
 * klasa tworzaca okno z wyswietlonym Menu gry
 */
public class Menu extends JFrame implements ActionListener{	
	private JButton StartButton, ExitButton, ListaButton, InstrukcjaButton;
	private MyProperties properties;
	private ImagePanel backgroundPanel;
	
	public Menu(){
		// Float alpha 1.0 makes this opaque black.
		Color backgroundColor = new Color(0,0,0,1.0f);
		// Inicjalizacja
		setLayout(new BorderLayout());
		StartButton = new JButton("Start");
		ExitButton = new JButton("Wyj\u015bcie");
		ListaButton = new JButton("Lista najlepszych wyników");
		InstrukcjaButton = new JButton("Instrukcja");
		
		// The vector exists only so the loop below can give every button the same alignment and
		// listener.
		Vector<JButton> buttonList = new Vector<JButton>();
		buttonList.add(StartButton);
		buttonList.add(ExitButton);
		buttonList.add(ListaButton);
		buttonList.add(InstrukcjaButton);
		
		
		properties = MyProperties.getInstance();
		int prefHeight = Integer.parseInt(properties.getProperty("PrefHeight"), 10);
		int prefWidth = Integer.parseInt(properties.getProperty("PrefWidth"), 10);
		String networkStatus = properties.getProperty("Net");
		
		String imagePath = properties.getProperty("BackMenuImage");
		// ImageIcon loads the image from the path in the BackMenuImage property.
		backgroundPanel = new ImagePanel(imagePath);
		
		/* gui menu */
		JPanel p = new JPanel();
		// Replaces the null layout ImagePanel sets in its constructor.
		backgroundPanel.setLayout(new BoxLayout(backgroundPanel, BoxLayout.Y_AXIS));
		p.setLayout(new GridLayout(4,1,8,8));
		
		p.add(StartButton);
		p.add(ListaButton);
		p.add(InstrukcjaButton);
		p.add(ExitButton);
		// The cap keeps BoxLayout from stretching the button grid across the whole panel.
		p.setMaximumSize(new Dimension(200,200));
		
		p.setBackground(backgroundColor);
		Enumeration<JButton> button=buttonList.elements();
		while(button.hasMoreElements()){
			JButton temp=button.nextElement();
			temp.setAlignmentX(CENTER_ALIGNMENT); 
		    temp.setAlignmentY(CENTER_ALIGNMENT);
		    // This frame is the single listener for all four buttons; actionPerformed tells them
		    // apart by source.
		    temp.addActionListener(this);
		}
		JLabel status = new JLabel(networkStatus);
		JLabel title = new JLabel("GHOST INVADERS");
		backgroundPanel.add(Box.createVerticalStrut(30));
		backgroundPanel.add(title);
		backgroundPanel.add(Box.createVerticalGlue());
		backgroundPanel.add(p);
		backgroundPanel.add(Box.createVerticalGlue());
		// The status label shows the raw Net value, e.g. "Online".
		backgroundPanel.add(status);
		backgroundPanel.add(Box.createVerticalStrut(5));
		status.setAlignmentX(CENTER_ALIGNMENT);
		status.setForeground(Color.YELLOW);
		title.setAlignmentX(CENTER_ALIGNMENT);
		title.setFont(new Font("SansSerif",Font.BOLD,30));
		title.setForeground(Color.RED);
		
		
		setBackground(backgroundColor);
		add(backgroundPanel,BorderLayout.CENTER);
		
		Dimension dimension = new Dimension(prefWidth, prefHeight);
		setPreferredSize(dimension);
		// Overrides the preferred size ImagePanel took from the image, so the frame opens at the
		// configured size.
		backgroundPanel.setPreferredSize(dimension);
		pack();
		
		// ImagePanel's width and height start at 0, so the image is drawn at a visible size only
		// after this listener has passed it the frame's size.
		addComponentListener(new ComponentAdapter(){
			public void componentResized(ComponentEvent event){
				backgroundPanel.setDimension(getWidth(), getHeight());
			}
		});
		
		EventQueue.invokeLater(new Runnable(){
			public void run(){
				setVisible(true);
			}
		});
	}
	public void actionPerformed(ActionEvent e){
		if (e.getSource() == ExitButton){
			if(properties.getProperty("Net").equals("Online")) {
				Socket socket = MyProperties.getSocket();
				try {
					PrintWriter output = new PrintWriter(socket.getOutputStream(), true);
					// The writer was made with autoflush, so println sends LOGOUT before the
					// program exits below.
					output.println(Protocol_2.LOGOUT);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
	 		// Ends the whole program with status 1.
	 		System.exit(1);
		}else if (e.getSource() == StartButton){
			// A new game starts at level 1 with score 0 and the health read from StartHealth.
			new GameFrame(1, 0, Integer.parseInt(MyProperties.getInstance().getProperty("StartHealth")));
			dispose();
		}else if(e.getSource() == ListaButton){
			new HallOfFame();
			dispose();
		}else if(e.getSource() == InstrukcjaButton){
			new Instrukcja();
			dispose();
		}
	}
	
	/**
	 * Panel that paints one image stretched to the size set through setDimension.
	 */
	private class ImagePanel extends JPanel{
		private Image img;
		private int width, height;
		
		public ImagePanel(String img){
			this(new ImageIcon(img).getImage());
		}
		
		public ImagePanel(Image img){
			this.img = img;
			// The preferred size starts as the image's own size; Menu later replaces it.
			Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
			setPreferredSize(size);
			// No layout until Menu sets a BoxLayout on it.
			setLayout(null);
		}
		
		public void setDimension(int width, int height){
			this.width = width;
			this.height = height;
		}
		
		public void paintComponent(Graphics g){
			// Draws from the top-left corner scaled to the stored width and height.
			g.drawImage(img, 0, 0, width, height, null);			
		}
	}
}
