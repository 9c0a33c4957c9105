/*
 * Runs the Gav_2 applet outside a browser: main wraps the command-line arguments in this stub,
 * attaches it with setStub, then calls init and start in that order.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

import Gav.Gav_2;

/**
 * Fait la part du navigateur : donne à l'applet ses paramètres (arguments name=value),
 * puis appelle init() et start().
 * java -cp target/classes example/AppletHost.java lang=1
 */
public class AppletHost implements AppletStub
{
	String Args[];

	AppletHost(String args[]) {Args = args;}

	/**
	 * Returns the text after the first argument that starts with name followed by '='. For lang=1
	 * it returns "1"; when nothing matches it returns null, which Gav_2 treats as French.
	 */
	public String getParameter(String name) {
		for (int i = 0; i < Args.length; i++)
			if (Args[i].startsWith(name + "=")) return Args[i].substring(name.length() + 1);
		return null;
	}
	public boolean isActive() {return true;}
	public URL getDocumentBase() {return null;}
	public URL getCodeBase() {return null;}
	public AppletContext getAppletContext() {return null;}
	public void appletResize(int width, int height) {}

	public static void main(String args[]) {
		Gav_2 applet = new Gav_2();
		applet.setStub(new AppletHost(args));
		applet.init();
		applet.start();
	}
}
