/*
 * Drives the application end to end, the way AppletHost does. Start builds the applet with a stub
 * that answers lang, runs init and start, and waits for the event queue to settle. Press, Pick and
 * Click dispatch events straight to the components instead of moving the mouse, and WaitFor polls
 * a condition for up to 60 seconds. Each test keeps its window in App so End can close it
 * afterwards. The later tests check the decoding, breeding, fitness, scaling, selection and
 * sorting rules directly on CBiomorph and CGavUniverse.
 */
package Gav;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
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

	/**
	 * lang is handed to the stub unchanged, so null reaches Gav_2 as a missing parameter and gives
	 * French. waitForIdle lets the window finish appearing before any assertion runs.
	 */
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

	/**
	 * dispatchEvent runs the button's listeners on the calling thread, so their effects are
	 * visible on the very next line.
	 */
	void Press(Button b) {b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));}

	/**
	 * A Checkbox is set to true first, and a Choice selects the item by its label. The ItemEvent
	 * then reports that item as SELECTED, so listeners read the new state.
	 */
	void Pick(Component c, Object item) {
		if (c instanceof Checkbox) ((Checkbox)c).setState(true);
		else ((Choice)c).select((String)item);
		c.dispatchEvent(new ItemEvent((java.awt.ItemSelectable)c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}

	/**
	 * Presses at the centre of a 1-based, row-major cell. With 5 columns and 100-pixel steps, cell
	 * 8 is column 2, row 1, so x=250 and y=150. mods carries masks such as CTRL.
	 */
	void Click(int cell, int mods) {
		CGavView v = App.World.MainView;
		int x = (int)(((cell - 1) % v.NbHorizPlace + 0.5) * v.HorizStepD);
		int y = (int)(((cell - 1) / v.NbHorizPlace + 0.5) * v.VerticStepD);
		v.dispatchEvent(new MouseEvent(v, MouseEvent.MOUSE_PRESSED, 0, mods, x, y, 1, false));
	}

	/**
	 * Checks cond every 10 ms and fails with the message what once 60 seconds pass without it
	 * becoming true.
	 */
	void WaitFor(String what, java.util.function.BooleanSupplier cond) throws Exception {
		for (long end = System.currentTimeMillis() + 60000; !cond.getAsBoolean(); Thread.sleep(10))
			assertTrue(what, System.currentTimeMillis() < end);
	}

	/**
	 * Builds a biomorph in cell 1 from a 45-bit string; spaces are allowed. The random genome is
	 * overwritten bit by bit, so MakePhenotype must run again for Dx, Dy and the points to follow
	 * the new bits.
	 */
	CBiomorph Biom(String bits) {
		CBiomorph b = new CBiomorph(App.World, true, 0);
		bits = bits.replace(" ", "");
		for (int i = 0; i < CBiomorph.GENOMELEN; i++) b.BiomGenome[i] = bits.charAt(i) == '1';
		b.MakePhenotype();
		return b;
	}

	/**
	 * Closes the window after each test unless the test already closed it, as
	 * WindowResizesAndCloses does.
	 */
	@After
	public void End() {
		if (App != null && App.isDisplayable()) App.End();
	}

	/**
	 * Starts in French first to check the Go label, then reopens in English. Expected defaults: 25
	 * biomorphs with biot 0 as the goal, and a population Choice showing 24, one less than
	 * InitPopSize. The goal colour is read at pixel (3,3), just inside cell 1's fill, which starts
	 * at (1,1).
	 */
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

	/**
	 * Clicking cell 8 makes biot index 7 (Place 8) the goal and resets the old goal's Selected to
	 * 0. After one ButtonGridPlus press, a click on cell 50 is expected to leave the goal
	 * unchanged.
	 */
	@Test
	public void ClickPicksGoal() throws Exception {
		CGavUniverse w = Start("1").World;
		CBiomorph old = w.CurrentBiom;
		Click(8, 0);
		assertSame(w.GetBiotAt(7), w.CurrentBiom);
		assertEquals(1, w.CurrentBiom.Selected);
		assertEquals(0, old.Selected);
		Press(App.ButtonGridPlus);
		Click(50, 0);
		assertSame(w.GetBiotAt(7), w.CurrentBiom);
	}

	/**
	 * The first Step only initialises: it locks the population and mutation fields, turns the text
	 * 5 into MutationRate 0.2 and leaves Generation at 0. The second Step breeds generation 1 and
	 * pauses. Biot 1 is then expected to be the best and keep Place 2, and ViewMaxFit should hold
	 * two points.
	 */
	@Test
	public void StepInitsThenBreeds() throws Exception {
		CGavUniverse w = Start("1").World;
		Press(App.ButtonStep);
		assertTrue(w.IsInit);
		assertFalse(App.ChoicePop.isEnabled() || App.MutationRate.isEnabled());
		assertEquals(0.2, w.MutationRate, 1e-9);
		assertEquals(0, w.Generation);
		Press(App.ButtonStep);
		assertEquals("1", App.Gen.getText());
		assertEquals("Paused", App.LabTextOut.getText());
		assertTrue(App.FitBestGene.getText().startsWith("Best: 0.") || w.SolFound);
		assertEquals(1, w.BestMorphIdx);
		assertEquals(2, ((CBiomorph)w.GetBiotAt(1)).Place);
		assertEquals(2, w.ViewMaxFit.X);	// un point a l'init, un par generation
	}

	/**
	 * While running, Go is labelled Pause and Step and Default are disabled; pressing it again
	 * stops the run at once. The test then switches to genotype fitness and waits until the goal
	 * is found and the label is back to Go, which re-enables Step and the population Choice.
	 */
	@Test
	public void GoRunsPausesAndStopsOnGoal() throws Exception {
		final CGavUniverse w = Start("1").World;
		Pick(App.ChoiceSpeed, "5");
		assertEquals(5, w.Speed);
		Press(App.ButtonGo);
		WaitFor("running", () -> w.IsRunning);
		assertEquals("Pause", App.ButtonGo.getLabel());
		assertFalse(App.ButtonStep.isEnabled() || App.ButtonDefault.isEnabled());
		Press(App.ButtonGo);
		assertFalse(w.IsRunning);
		assertEquals("Go", App.ButtonGo.getLabel());
		assertTrue(App.ButtonStep.isEnabled());
		Thread.sleep(50);
		final long g = w.Generation;
		Pick(App.CbCalcTypeGeno, "Genotype fitness");	// trouve le but plus vite
		Press(App.ButtonGo);
		WaitFor("goal found", () -> w.SolFound && App.ButtonGo.getLabel().equals("Go"));
		assertTrue(w.Generation > g);
		assertEquals("Goal found!", App.LabTextOut.getText());
		assertEquals("Go", App.ButtonGo.getLabel());
		assertTrue(App.ButtonStep.isEnabled() && App.ChoicePop.isEnabled());
	}

	/**
	 * Choice items are one less than InitPopSize. "99" gives 100 biomorphs in 10 columns and
	 * mutation text 75. "1599" gives 40 columns and mutation text 0, and disables GridPlus.
	 */
	@Test
	public void PopulationSetsWorld() throws Exception {
		CGavUniverse w = Start("1").World;
		Pick(App.ChoicePop, "99");
		assertEquals(100, w.InitPopSize);
		assertEquals(10, w.MainView.NbHorizPlace);
		assertEquals("75", App.MutationRate.getText());
		Pick(App.ChoicePop, "1599");
		assertEquals(40, w.MainView.NbHorizPlace);
		assertEquals("0", App.MutationRate.getText());
		assertFalse(App.ButtonGridPlus.isEnabled());
	}

	/**
	 * The five scaling checkboxes, in the order listed, map to ScalingType 0 to 4. Elitist is
	 * cleared by hand with a DESELECTED event, because Pick only ever selects.
	 */
	@Test
	public void OptionsSetRules() throws Exception {
		CGavUniverse w = Start("1").World;
		Checkbox cb[] = {App.CbNoScaling, App.CbScaleWindow, App.CbScaleExpo, App.CbScaleLinear, App.CbScaleLinear2};
		for (int i = 0; i < cb.length; i++) {
			Pick(cb[i], cb[i].getLabel());
			assertEquals(i, w.ScalingType);
		}
		App.CbElitist.setState(false);
		App.CbElitist.dispatchEvent(new ItemEvent(App.CbElitist, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.DESELECTED));
		assertFalse(w.ElitistSel);
		Pick(App.CbCalcTypeGeno, "");
		assertTrue(w.FitGenomeCalc);
		Pick(App.CbCalcTypePheno, "");
		assertFalse(w.FitGenomeCalc);
		Pick(App.CbMutateBit, "");
		assertFalse(w.MutateGene);
		Pick(App.CbMutateGene, "");
		assertTrue(w.MutateGene);
	}

	/**
	 * Before a run, Random makes a new goal, drops the initialisation and unlocks the fields.
	 * During a run it is labelled New pop. and replaces biot 1 onward while keeping the goal, and
	 * the run continues unless the goal has just been found.
	 */
	@Test
	public void RandomResetsOrRepopulates() throws Exception {
		final CGavUniverse w = Start("1").World;
		Press(App.ButtonStep);
		CBiomorph goal = w.CurrentBiom;
		Press(App.ButtonRandom);
		assertNotSame(goal, w.CurrentBiom);
		assertFalse(w.IsInit);
		assertTrue(App.MutationRate.isEnabled() && App.ChoicePop.isEnabled());
		goal = w.CurrentBiom;
		Press(App.ButtonGo);
		WaitFor("running", () -> w.IsRunning);
		assertEquals("New pop.", App.ButtonRandom.getLabel());
		CBiot first = w.GetBiotAt(1);
		Press(App.ButtonRandom);
		assertSame(goal, w.CurrentBiom);
		assertNotSame(first, w.GetBiotAt(1));
		assertTrue(w.IsRunning || w.SolFound);
	}

	/**
	 * Four Plus presses reach grid 7, where Plus disables, and six Less presses reach 1, where
	 * Less disables. Grid0 brings back the 25-cell view and both buttons.
	 */
	@Test
	public void GridButtons() throws Exception {
		CGavUniverse w = Start("1").World;
		for (int i = 0; i < 4; i++) Press(App.ButtonGridPlus);
		assertEquals(7, w.MainView.GetGrid());
		assertFalse(App.ButtonGridPlus.isEnabled());
		for (int i = 0; i < 6; i++) Press(App.ButtonGridLess);
		assertEquals(1, w.MainView.GetGrid());
		assertFalse(App.ButtonGridLess.isEnabled());
		Press(App.ButtonGrid0);
		assertEquals(25, w.MainView.GetVisiblePop());
		assertTrue(App.ButtonGridPlus.isEnabled() && App.ButtonGridLess.isEnabled());
	}

	/**
	 * Default must undo changes to population, speed, scaling, mutation mode and the mutation text
	 * together, including the 10-column grid set by the population change.
	 */
	@Test
	public void DefaultRestores() throws Exception {
		CGavUniverse w = Start("1").World;
		Pick(App.ChoicePop, "99");
		Pick(App.ChoiceSpeed, "1000");
		Pick(App.CbNoScaling, "");
		Pick(App.CbMutateBit, "");
		App.MutationRate.setText("7");
		Press(App.ButtonDefault);
		assertEquals(25, w.InitPopSize);
		assertEquals(5, w.MainView.NbHorizPlace);
		assertEquals("5", App.MutationRate.getText());
		assertEquals(25, w.Speed);
		assertEquals("25", App.ChoiceSpeed.getSelectedItem());
		assertEquals(CGavUniverse.SCALELINEAR2, w.ScalingType);
		assertTrue(App.CbScaleLinear2.getState() && App.CbMutateGene.getState() && w.MutateGene);
	}

	/**
	 * A Ctrl-click zooms on cell 5, disables Go and Step and shows that biomorph's fitness in
	 * FitAvgGene; a plain click returns to the grid. After a Step, clicking cell 5 marks biot 4
	 * with Selected 2, and a later click on cell 1, the goal's cell, keeps that selection.
	 */
	@Test
	public void InspectZoomsAndCompares() throws Exception {
		CGavUniverse w = Start("1").World;
		Click(5, Event.CTRL_MASK);
		assertEquals(CGavView.TYPEZOOM, w.MainView.Type);
		assertFalse(App.ButtonGo.isEnabled() || App.ButtonStep.isEnabled());
		assertTrue(App.FitAvgGene.getText().startsWith("Fitness:"));
		Click(1, 0);
		assertEquals(CGavView.TYPEMAIN, w.MainView.Type);
		assertTrue(App.ButtonGo.isEnabled());
		Press(App.ButtonStep);
		Click(5, 0);
		assertSame(w.GetBiotAt(4), w.SelectedBiom);
		assertEquals(2, w.SelectedBiom.Selected);
		Click(1, 0);
		assertSame(w.GetBiotAt(4), w.SelectedBiom);
	}

	/**
	 * The dialog is opened by a MOUSE_CLICKED event, and that call can block until it closes. So a
	 * second thread looks for the showing CGavAbout and presses OK. Labels 0 and 1 must then hold
	 * the name and author, and the disposed dialog is no longer displayable.
	 */
	@Test
	public void AboutOpensAndCloses() throws Exception {
		Start("1");
		final CGavAbout found[] = new CGavAbout[1];
		Thread closer = new Thread(() -> {
			try {
				while (found[0] == null) {
					for (Window win : Window.getWindows())
						if (win instanceof CGavAbout && win.isShowing()) found[0] = (CGavAbout)win;
					Thread.sleep(10);
				}
				Press(found[0].ButtonOk);
			} catch (InterruptedException e) {}
		});
		closer.start();
		App.ButtonAbout.dispatchEvent(new MouseEvent(App.ButtonAbout, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		closer.join(10000);
		assertEquals("Gav 2", ((java.awt.Label)found[0].getComponent(0)).getText());
		assertEquals("(author unknown)", ((java.awt.Label)found[0].getComponent(1)).getText());
		assertFalse(found[0].isDisplayable());
	}

	/**
	 * After a running window is resized, MainView's buffer width must match its new width and
	 * generations must keep advancing. WINDOW_CLOSING then has to stop the run, dispose the frame
	 * and clear GavUnivThread.
	 */
	@Test
	public void WindowResizesAndCloses() throws Exception {
		final CGavUniverse w = Start("1").World;
		Press(App.ButtonGo);
		WaitFor("running", () -> w.IsRunning);
		App.setSize(1000, 750);
		new Robot().waitForIdle();
		assertEquals(w.MainView.getSize().width, w.MainView.Width);
		assertTrue(w.MainView.Width > 700);
		final long g = w.Generation;
		WaitFor("running after resize", () -> w.Generation > g + 2 || w.SolFound);
		App.dispatchEvent(new WindowEvent(App, WindowEvent.WINDOW_CLOSING));
		assertFalse(w.IsRunning || App.isDisplayable());
		assertNull(w.GavUnivThread);
	}

	// Règles sur lesquelles reposent les jobs

	@Test
	public void GenesDecode() throws Exception {
		Start("1");
		// 11111 has the sign set and magnitude 15, so it gives -15; 00101 gives 5; 10000 is minus
		// zero, so 0. For gene 9, 11111 gives 4+15/4 = 7 and 10011 gives 4+3/4 = 4, with the sign
		// bit ignored.
		String bits = "11111 00101 10000 00000 00000 00000 00000 00000 11111";
		CBiomorph b = Biom(bits);
		assertEquals(-15, b.GetGene(1));
		assertEquals(5, b.GetGene(2));
		assertEquals(0, b.GetGene(3));
		assertEquals(7, b.GetGene(9));
		assertEquals(bits.replace(" ", ""), b.GetBitGenomeString(b.BiomGenome));
		assertEquals(4, Biom("00000 00000 00000 00000 00000 00000 00000 00000 10011").GetGene(9));
	}

	/**
	 * Genes 1 to 8 decode to 1 to 8, so Dx is {-2,-1,0,1,2,3,0,-3} and Dy is {6,5,4,5,6,7,8,7}.
	 * Their running sums give the expected points, and gene 9, 00100, has magnitude 4, which makes
	 * depth 5.
	 */
	@Test
	public void PhenotypePointsAndDepth() throws Exception {
		Start("1");
		CBiomorph b = Biom("00001 00010 00011 00100 00101 00110 00111 01000 00100");
		int x[] = {-2, -3, -3, -2, 0, 3, 3, 0}, y[] = {6, 11, 15, 20, 26, 33, 41, 48};
		for (int k = 0; k < 8; k++) {
			assertEquals(x[k], ((PosReal)b.BiomPhenotype.elementAt(k)).x, 0);
			assertEquals(y[k], ((PosReal)b.BiomPhenotype.elementAt(k)).y, 0);
		}
		assertEquals(Integer.valueOf(5), b.BiomPhenotype.elementAt(8));
	}

	/**
	 * The father is all 0 and the mother all 1. With rate 0 the child is zeros followed by ones at
	 * the cut, in either mutation mode. With rate 1 in bit mode every bit flips, giving ones
	 * followed by zeros. num 3 gives Place 4.
	 */
	@Test
	public void CrossoverAndMutation() throws Exception {
		CGavUniverse w = Start("1").World;
		CBiomorph father = Biom("00000 00000 00000 00000 00000 00000 00000 00000 00000");
		CBiomorph mother = Biom("11111 11111 11111 11111 11111 11111 11111 11111 11111");
		w.MutationRate = 0;
		CBiomorph child = new CBiomorph(father, mother, 3);
		assertEquals(4, child.Place);
		assertTrue(child.GetBitGenomeString(child.BiomGenome).matches("0*1*"));
		w.MutateGene = false;
		child = new CBiomorph(father, mother, 3);
		assertTrue(child.GetBitGenomeString(child.BiomGenome).matches("0*1*"));
		w.MutationRate = 1;
		child = new CBiomorph(father, mother, 3);
		assertTrue(child.GetBitGenomeString(child.BiomGenome).matches("1*0*"));
	}

	/**
	 * In both modes a copy of the goal sets SolFound and gets BaseFitness. far has genes -15 where
	 * the goal has +15, and depth 7 against 4, and it scores 0 in genotype mode.
	 */
	@Test
	public void FitnessBothModes() throws Exception {
		CGavUniverse w = Start("1").World;
		String plus = "01111 01111 01111 01111 01111 01111 01111 01111 00000";
		w.CurrentBiom = Biom(plus);
		CBiomorph same = Biom(plus), far = Biom("11111 11111 11111 11111 11111 11111 11111 11111 01111");
		for (int mode = 0; mode < 2; mode++) {
			w.FitGenomeCalc = mode == 1;
			w.SolFound = false;
			w.CalcBiomFitness(far);
			assertFalse(w.SolFound);
			assertTrue(far.Fitness >= 0);
			w.CalcBiomFitness(same);
			assertTrue(w.SolFound);
			assertEquals(w.BaseFitness, same.Fitness, 1e-9);
		}
		assertEquals(0, far.Fitness, 1e-9);	// génotype : l'écart le plus grand
	}

	/**
	 * Writes f into biots 1 onward (biot 0 is the goal), rescales them and reads them back. The
	 * callers set InitPopSize to one more than f.length.
	 */
	double[] Scaled(CGavUniverse w, int type, double f[]) {
		w.ScalingType = type;
		for (int i = 0; i < f.length; i++) ((CBiomorph)w.GetBiotAt(i + 1)).Fitness = f[i];
		w.ScalePop();
		double r[] = new double[f.length];
		for (int i = 0; i < f.length; i++) r[i] = ((CBiomorph)w.GetBiotAt(i + 1)).Fitness;
		return r;
	}

	/**
	 * For 10, 12, 20, 20: windowing gives 0, 2, 10, 10 and exponential gives sqrt(f+1). Linear
	 * maps the maximum to twice the mean (mean 11, max 14 gives 22) and is expected to send a
	 * far-off minimum to 0. Linear2 is expected to give 50, 40, 30, 20.
	 */
	@Test
	public void ScalingTypes() throws Exception {
		CGavUniverse w = Start("1").World;
		w.InitPopSize = 5;
		double f[] = {10, 12, 20, 20};
		assertArrayEquals(f, Scaled(w, CGavUniverse.SCALENONE, f), 1e-9);
		assertArrayEquals(new double[] {0, 2, 10, 10}, Scaled(w, CGavUniverse.SCALEWINDOW, f), 1e-9);
		assertArrayEquals(new double[] {Math.sqrt(11), Math.sqrt(13), Math.sqrt(21), Math.sqrt(21)}, Scaled(w, CGavUniverse.SCALEEXPO, f), 1e-9);
		assertEquals(22, Scaled(w, CGavUniverse.SCALELINEAR, new double[] {10, 10, 10, 14})[3], 1e-9);	// moyenne 44/4 : max -> 2 x moyenne
		assertEquals(0, Scaled(w, CGavUniverse.SCALELINEAR, new double[] {2, 60, 60, 60})[0], 1e-9);	// min -> 0
		assertArrayEquals(new double[] {50, 40, 30, 20}, Scaled(w, CGavUniverse.SCALELINEAR2, f), 1e-9);
	}

	/**
	 * When a single biot holds all the fitness, SelectBiom must return it. When every fitness is
	 * 0, a draw of 100 must return the last biot, biot 3.
	 */
	@Test
	public void RouletteReturnsDrawnSlot() throws Exception {
		CGavUniverse w = Start("1").World;
		w.InitPopSize = 4;
		double f[][] = {{1, 0, 0}, {0, 1, 0}, {0, 0, 0}};
		for (int c = 0; c < 3; c++) {
			for (int i = 0; i < 3; i++) ((CBiomorph)w.GetBiotAt(i + 1)).Fitness = f[c][i];
			assertSame(w.GetBiotAt(c + 1), w.SelectBiom(c == 2 ? 100 : 1));	// le dernier : le plafond
		}
	}

	/**
	 * Sort must order the Vector by ascending Fitness with ties kept, checked against Arrays.sort
	 * on the same values.
	 */
	@Test
	public void SortAscending() throws Exception {
		CGavUniverse w = Start("1").World;
		double f[] = {5, 1, 4, 1, 3, 9, 2};
		java.util.Vector v = new java.util.Vector();
		for (int i = 0; i < f.length; i++) {
			CBiomorph b = new CBiomorph(w, true, i);
			b.Fitness = f[i];
			v.addElement(b);
		}
		w.Sort(v);
		java.util.Arrays.sort(f);
		for (int i = 0; i < f.length; i++) assertEquals(f[i], ((CBiomorph)v.elementAt(i)).Fitness, 0);
	}

	/**
	 * When Step starts, non-numeric text is reset to 5 (rate 0.2). After Random clears the
	 * initialisation, -3 is shown as 0 and gives rate 0.
	 */
	@Test
	public void MutationRateField() throws Exception {
		CGavUniverse w = Start("1").World;
		App.MutationRate.setText("abc");
		Press(App.ButtonStep);
		assertEquals("5", App.MutationRate.getText());
		assertEquals(0.2, w.MutationRate, 1e-9);
		Press(App.ButtonRandom);
		App.MutationRate.setText("-3");
		Press(App.ButtonStep);
		assertEquals("0", App.MutationRate.getText());
		assertEquals(0, w.MutationRate, 0);
	}
}
