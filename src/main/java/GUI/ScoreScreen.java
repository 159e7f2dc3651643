/*
 * Game-over window showing the final score and an editable nick field prefilled with "Anonim".
 * Pressing OK reads the field, disposes the frame and passes the nick and score to
 * PlayerScoreAdder. main opens the window with the score 1800 so it can be run by itself.
 */
package GUI;

import brariTix.MyProperties;
import brariTix.PlayerScoreAdder;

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
import javax.swing.JTextArea;

/**
 * Klasa tworzaca okno wyswietlajace wynik Gracza 
 * i dajaca mu mozliwosc wpisania imienia ktore
 * zostanie uzyte do wpisania wyniku do top10
 */
public class ScoreScreen extends JFrame implements ActionListener
{

	private JButton okButton;
	private JLabel nameLabel;
	private JLabel infoLabel;
	/**
	 * Default nick, also used as the starting text of the input area.
	 */
	private String nick="Anonim";
	private long score;
	private JTextArea area;
	private JLabel scoreLabel;
	
	public ScoreScreen(long point)
	{
		super("ScoreScreen");
		score = point;
		setLayout(new BorderLayout());
		okButton = new JButton("OK");
		infoLabel = new JLabel("Twoj wynik to: ");
		scoreLabel = new JLabel(Long.toString(point));
		nameLabel = new JLabel("Wpisz swoj nick");
		// A JTextArea accepts Enter as a newline, so a typed line break ends up in the nick.
		area = new JTextArea(nick);
		
		MyProperties properties = MyProperties.getInstance();
		int prefHeight = Integer.parseInt(properties.getProperty("PrefHeight"),10);
		int prefWidth = Integer.parseInt(properties.getProperty("PrefWidth"),10);
		
		JPanel p = new JPanel();
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// Six grid rows for five components leave one empty row at the bottom.
		p.setLayout(new GridLayout(6,1,8,8));
		
		p.add(infoLabel);
		p.add(scoreLabel);
		p.add(nameLabel);
		p.add(area);
		p.add(okButton);
		okButton.addActionListener(this);
		p.setMaximumSize(new Dimension(200,200));
		infoLabel.setAlignmentX(CENTER_ALIGNMENT);
		scoreLabel.setAlignmentX(CENTER_ALIGNMENT);
		nameLabel.setAlignmentX(CENTER_ALIGNMENT);
		area.setAlignmentX(CENTER_ALIGNMENT);
		okButton.setAlignmentX(CENTER_ALIGNMENT);
		infoLabel.setAlignmentY(CENTER_ALIGNMENT);
		scoreLabel.setAlignmentY(CENTER_ALIGNMENT);
		nameLabel.setAlignmentY(CENTER_ALIGNMENT);
		area.setAlignmentY(CENTER_ALIGNMENT);
		okButton.setAlignmentY(CENTER_ALIGNMENT);
		
		JLabel title = new JLabel("KONIEC GRY");
		// The title sits above the grid in the outer vertical panel, not inside the grid.
		panel.add(title);
		panel.add(Box.createVerticalGlue());
		panel.add(p);
		panel.add(Box.createVerticalGlue());
		title.setAlignmentX(CENTER_ALIGNMENT);
		add(panel,BorderLayout.CENTER);
		
		
		Dimension dimension = new Dimension(prefWidth, prefHeight); 
		setPreferredSize(dimension);
		
		pack();
		
		// Zaplanuj wywolanie pokazania okna w watku obslugi zdarzen gui
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				setVisible(true);
			}
		});
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton)
		{
			// The text is taken as typed; clearing the area passes an empty nick.
			nick = area.getText();
			// The frame is disposed before PlayerScoreAdder is created with the nick and score.
			dispose();
			new PlayerScoreAdder(nick, score);
		}
	}
	
	/**
	 * Opens the window with a fixed score of 1800 without playing a game.
	 */
	public static void main(String[] args)
	{
		new ScoreScreen(1800);
	}
}
