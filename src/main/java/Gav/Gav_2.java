/*
 * Mother applet: it reads the lang parameter, builds the 800x600 application window and shows it.
 * start is forwarded to that window.
 */
package Gav;

import java.applet.Applet;

/**
 * Applet mère : lit la langue, crée et montre la fenêtre de l'application
 */
public class Gav_2 extends Applet
{
	CGavApp App;

	public void init() {
		// Paramètre lang : 0 français (par défaut), 1 anglais
		int lang = 0;
		try {
			// A missing or non-numeric lang makes parseInt throw, and the empty catch keeps 0,
			// which is French.
			lang = Integer.parseInt(getParameter("lang"));
		} catch (Exception e) {}
		App = new CGavApp(this, lang);
		App.setSize(800, 600);
		App.show();
	}

	public void start() {
		App.start();
	}

	public String GetName() {return "Gav 2";}

	public String GetAuthor() {return "(author unknown)";}
}
