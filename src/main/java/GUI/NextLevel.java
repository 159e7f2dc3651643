/*
 * Window between levels showing the score reached, with a button to continue. The constructor
 * stores the score, health and level number, and pressing the button passes them to a new
 * GameFrame for level number+1 before this frame is disposed.
 */
package GUI;

import brariTix.MyProperties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Klasa tworzaca okno wyswietlajace koncowy wynik Gracza 
 * i przekazujaca go dalej by zostal wyswietlony i stworzyl
 * kolejny poziom o odpowiednim numerze
 */
public class NextLevel extends JFrame implements ActionListener {
	private JButton okButton;
	private JLabel infoLabel;
	private JLabel scoreLabel;
	/**
	 * Score, health and level are only stored here to be handed on to the next GameFrame.
	 */
	private long score;
	private int health;
	private int number;
	
	public NextLevel(long point, int lvlnumber, int heal){
		super("NextLevel");
		setLayout(new BorderLayout());
		okButton = new JButton("Graj dalej");
		infoLabel = new JLabel("Twoj wynik to: ");
		scoreLabel = new JLabel(Long.toString(point));
		health = heal;
		number = lvlnumber;
		score = point;
		
		MyProperties properties = MyProperties.getInstance();
		int prefHeight = Integer.parseInt(properties.getProperty("PrefHeight"), 10);
		int prefWidth = Integer.parseInt(properties.getProperty("PrefWidth"), 10);

		JPanel p = new JPanel();
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// Six grid rows with three components, so the lower rows stay empty and the grid cells are
		// shorter.
		p.setLayout(new GridLayout(6,1,8,8));
		
		p.add(infoLabel);
		p.add(scoreLabel);
		p.add(okButton);
		okButton.addActionListener(this);
		// The cap keeps BoxLayout from stretching the grid to the whole frame.
		p.setMaximumSize(new Dimension(200,200));
		infoLabel.setAlignmentX(CENTER_ALIGNMENT);
		scoreLabel.setAlignmentX(CENTER_ALIGNMENT);
		okButton.setAlignmentX(CENTER_ALIGNMENT);
		infoLabel.setAlignmentY(CENTER_ALIGNMENT);
		scoreLabel.setAlignmentY(CENTER_ALIGNMENT);
		okButton.setAlignmentY(CENTER_ALIGNMENT);

		panel.add(Box.createVerticalGlue());
		panel.add(p);
		panel.add(Box.createVerticalGlue());
		
		add(panel, BorderLayout.CENTER);

		Dimension dimension = new Dimension(prefWidth, prefHeight);
		setPreferredSize(dimension);
		pack();
		
		// Showing the frame is queued on the event dispatch thread.
		EventQueue.invokeLater(new Runnable(){
			public void run(){
				setVisible(true);
			}
		});
	}
	
	public void actionPerformed(ActionEvent e) {
		// Only okButton has this listener; the level number goes up by one while score and health
		// carry over, e.g. after level 2 with 300 points the next frame gets level 3 and 300.
		if (e.getSource() == okButton)
			new GameFrame(number+1, score, health); 
		dispose();
	}
}
