package Gav;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

/**
 * Les jobs du programme, lancés comme le fait example/AppletHost.java
 */
public class CGavAppTest
{
	CGavApp App;

	CGavApp Start(final String lang) throws Exception {
		Gav_2 applet = new Gav_2();
		applet.setStub(new AppletStub() {
			public boolean isActive() {return true;}
			public URL getDocumentBase() {return null;}
			public URL getCodeBase() {return null;}
			public String getParameter(String name) {return name.equals("lang") ? lang : null;}
			public AppletContext getAppletContext() {return null;}
			public void appletResize(int w, int h) {}
		});
		applet.init();
		applet.start();
		new Robot().waitForIdle();
		return App = applet.App;
	}

	@After
	public void End() {
		if (App != null && App.isDisplayable()) App.End();
	}

	@Test
	public void StartOpensDefaultWorld() throws Exception {
		assertEquals("Lancer", Start(null).ButtonGo.getLabel());
		App.End();
		CGavUniverse w = Start("1").World;
		assertEquals("Gav 2 (author unknown)", App.getTitle());
		assertEquals("Go", App.ButtonGo.getLabel());
		assertEquals("Step", App.ButtonStep.getLabel());
		assertEquals(25, w.InitPopSize);
		assertEquals(25, w.MainView.GetVisiblePop());
		assertSame(w.CurrentBiom, w.GetBiotAt(0));
		assertEquals(1, w.CurrentBiom.Selected);
		assertEquals("5", App.MutationRate.getText());
		assertEquals("25", App.ChoiceSpeed.getSelectedItem());
		assertEquals("24", App.ChoicePop.getSelectedItem());
		assertTrue(App.CbScaleLinear2.getState() && App.CbElitist.getState());
		assertTrue(App.CbCalcTypePheno.getState() && App.CbMutateGene.getState());
		// la case 1 est peinte de la couleur du but
		assertEquals(CBiomorph.GoalColor.getRGB(), ((BufferedImage)w.MainView.Buff).getRGB(3, 3));
	}
}
