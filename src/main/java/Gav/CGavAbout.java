/*
 * Dialog that shows the mother applet's name and author in two centred labels above an OK button.
 * Both OK and closing the window dispose it.
 */
package Gav;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Boîte "A propos" : nom et auteur de l'applet mère
 */
class CGavAbout extends Dialog
{
Button ButtonOk=new Button("OK");

public CGavAbout(Frame parent,String title,boolean modal)
	{
	super(parent,title,modal);
	// The parent must be a CGavApp or this cast throws; its MotherApplet supplies both texts.
	Gav_2 applet=((CGavApp)parent).MotherApplet;
	setLayout(new GridLayout(3,1));
	add(new Label(applet.GetName(),Label.CENTER));
	add(new Label(applet.GetAuthor(),Label.CENTER));
	Panel p=new Panel();
	p.add(ButtonOk);
	add(p);
	ButtonOk.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {dispose();}});
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {dispose();}});
	}
}
