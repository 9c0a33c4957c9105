/*
 * Builds the AWT window for a genetic-algorithm demonstration held in a CGavUniverse and turns
 * every button, checkbox and choice event into calls on that object. The constructor runs jbInit,
 * which lays out the panels, attaches one small adapter per control that forwards its event to a
 * handler method here, creates World, embeds its views, and finally loads default settings.
 * Handlers read World's IsInit, IsRunning and SolFound flags to decide whether to initialize,
 * step, launch or stop the search, and which controls to enable. Population size and mutation rate
 * are taken when a search is first initialized and their controls stay disabled until a reset
 * re-enables them. start must be called to build and draw the first views.
 */
package Gav;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

public class CGavApp extends Frame {

	// outils de dessin
	JPGraphTools GrTools = new JPGraphTools(0, 0, 1);

	// Applet mère
	public Gav_2 MotherApplet;

	// Définition du monde
	CGavUniverse World;

	// Etat de la grille
	int CurrentGrid; // grille actuellement choisie

	// Paramètres de départ
	int	ParamMr; // Mutation rate

	// Textes
	CText Texts;

	public CGavApp(Gav_2 applet, int lang) {
		// The window title is the applet name and author joined by one space.
		super(applet.GetName() + " " + applet.GetAuthor());
		MotherApplet = applet;
		Texts=new CText(lang);
		// An exception from jbInit is only printed, so the constructor still returns even if the
		// layout was left partly built.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Panel panel1 = new Panel();

	Panel panel3 = new Panel();

	Button ButtonRandom = new Button();

	Button ButtonGo = new Button();

	Button ButtonAbout = new Button();

	GridLayout gridLayout2 = new GridLayout();

	GridLayout gridLayout1 = new GridLayout();

	Label label4 = new Label();

	Label label6 = new Label();

	Panel panel4 = new Panel();

	Checkbox CbScaleLinear = new Checkbox();

	Checkbox CbScaleWindow = new Checkbox();

	Checkbox CbScaleExpo = new Checkbox();

	/**
	 * Holds the five scaling boxes, so checking one unchecks the others and only one scaling type
	 * is shown as active.
	 */
	CheckboxGroup checkboxGroup1 = new CheckboxGroup();

	Panel panel6 = new Panel();

	Panel panel7 = new Panel();

	GridLayout gridLayout6 = new GridLayout();

	Checkbox CbNoScaling = new Checkbox();

	Panel panel5 = new Panel();

	GridLayout gridLayout4 = new GridLayout();

	Checkbox CbElitist = new Checkbox();

	Checkbox CbMutateGene = new Checkbox();

	Panel panel9 = new Panel();

	GridLayout gridLayout8 = new GridLayout();

	Panel PanDispGen1 = new Panel();

	GridLayout gridLayout9 = new GridLayout();

	Panel PanDispGen3 = new Panel();

	GridLayout gridLayout10 = new GridLayout();

	Panel PanDispGen2 = new Panel();

	GridLayout gridLayout11 = new GridLayout();

	/**
	 * Edited by the user; SetPop and InitDefaultParam overwrite it with the rate paired with the
	 * chosen population, and SetBasicParam parses it back when a search starts.
	 */
	TextField MutationRate = new TextField();

	Panel PanDispMaxFit = new Panel();

	Panel PanDispAvgFit = new Panel();

	Label FitBestGene = new Label();

	GridLayout gridLayout3 = new GridLayout();

	GridLayout gridLayout12 = new GridLayout();

	Button ButtonStep = new Button();

	/**
	 * Each item is parsed as an integer and passed to World.SetSpeed, so every entry must be a
	 * plain integer string.
	 */
	Choice ChoiceSpeed = new Choice();

	Label LabGeneration = new Label();

	GridLayout gridLayout13 = new GridLayout();

	Panel panel2 = new Panel();

	Button ButtonGridPlus = new Button();

	Button ButtonGridLess = new Button();

	GridLayout gridLayout14 = new GridLayout();

	/**
	 * Lists population sizes taken from CGavUniverse.TabPop; its selected index also chooses the
	 * paired mutation rate and the starting grid in SetPop.
	 */
	Choice ChoicePop = new Choice();

	GridLayout gridLayout5 = new GridLayout();

	Button ButtonGrid0 = new Button();

	Panel panel10 = new Panel();

	Panel panel12 = new Panel();

	Panel PanDispBitGen1 = new Panel();

	GridLayout gridLayout7 = new GridLayout();

	Panel PanDispBitGen2 = new Panel();

	Label FitAvgGene = new Label();

	GridLayout gridLayout15 = new GridLayout();

	GridLayout gridLayout16 = new GridLayout();

	GridLayout gridLayout17 = new GridLayout();

	Panel panel8 = new Panel();

	Panel panel11 = new Panel();

	GridLayout gridLayout19 = new GridLayout();

	Panel panel15 = new Panel();

	GridLayout gridLayout20 = new GridLayout();

	GridLayout gridLayout18 = new GridLayout();

	Panel panel16 = new Panel();

	Button ButtonDefault = new Button();

	GridLayout gridLayout21 = new GridLayout();

	Checkbox CbScaleLinear2 = new Checkbox();

	Panel panel13 = new Panel();

	GridLayout gridLayout22 = new GridLayout();

	Panel panel14 = new Panel();

	GridLayout gridLayout23 = new GridLayout();

	/**
	 * Status line; handlers write one of the Texts entries into it to report the current state of
	 * the search.
	 */
	Label LabTextOut = new Label();

	BorderLayout borderLayout1 = new BorderLayout();

	Label label1 = new Label();

	Label Gen = new Label();

	Checkbox CbMutateBit = new Checkbox();

	/**
	 * Groups CbCalcTypeGeno and CbCalcTypePheno, so exactly one of the two calculation types can
	 * be checked.
	 */
	CheckboxGroup checkboxGroup2 = new CheckboxGroup();

	Checkbox CbCalcTypeGeno = new Checkbox();

	Checkbox CbCalcTypePheno = new Checkbox();

	/**
	 * Groups CbMutateBit and CbMutateGene, making the two mutation modes mutually exclusive.
	 */
	CheckboxGroup checkboxGroup3 = new CheckboxGroup();

	/**
	 * Déclaration de l'interface Créer et montrer les composants graphiques.
	 */
	private void jbInit() throws Exception {
		// The frame uses a BorderLayout: panel13 (buttons and status line) goes north, panel6
		// (parameters, scaling, options, gene views) west, panel1 (main view) in the centre and
		// panel10 (bit views and fitness) south.
		this.setLayout(borderLayout1);
		panel1.setBackground(Color.white);
		panel1.setLayout(gridLayout2);
		// Resizing the frame triggers this_componentResized, which rebuilds and redraws the views.
		this.addComponentListener(new CGavApp_this_componentAdapter(this));
		panel3.setBackground(SystemColor.control);
		panel3.setLayout(gridLayout1);
		ButtonRandom.setLabel(Texts.Txt[0]); 
		ButtonRandom.addActionListener(new CGavApp_ButtonRandom_actionAdapter(this));
		// The action command stays at Txt[2] even after the label later swaps to Txt[22]; the
		// handler reads World.IsRunning rather than the command to choose what to do.
		ButtonGo.setActionCommand(Texts.Txt[2]);
		ButtonGo.setLabel(Texts.Txt[2]);
		ButtonGo.addActionListener(new CGavApp_ButtonGo_actionAdapter(this));
		ButtonAbout.setLabel(Texts.Txt[3]); 
		ButtonAbout.addMouseListener(new CGavApp_ButtonAbout_mouseAdapter(this));
		this.addWindowListener(new CGavApp_this_windowAdapter(this));
		label4.setBackground(Color.gray);
		label4.setText(Texts.Txt[4]);
		label6.setBackground(Color.gray);
		label6.setText(Texts.Txt[5]);
		panel4.setBackground(Color.gray);
		panel4.setLayout(gridLayout5);
		CbScaleLinear.setBackground(SystemColor.control);
		CbScaleLinear.setCheckboxGroup(checkboxGroup1);
		CbScaleLinear.setLabel(Texts.Txt[6]);
		// Linear starts checked only until InitDefaultParam, at the end of jbInit, checks the box
		// matching CGavUniverse.DefaultScalingType.
		CbScaleLinear.setState(true);
		CbScaleLinear.addItemListener(new CGavApp_CbScaleLinear_itemAdapter(this));
		CbScaleWindow.setBackground(SystemColor.control);
		CbScaleWindow.setCheckboxGroup(checkboxGroup1);
		CbScaleWindow.setLabel(Texts.Txt[7]);
		CbScaleWindow.addItemListener(new CGavApp_CbScaleWindow_itemAdapter(this));
		CbScaleExpo.setBackground(SystemColor.control);
		CbScaleExpo.setCheckboxGroup(checkboxGroup1);
		CbScaleExpo.setLabel(Texts.Txt[8]);
		CbScaleExpo.addItemListener(new CGavApp_CbScaleExpo_itemAdapter(this));
		panel6.setLayout(gridLayout13);
		panel7.setLayout(gridLayout6);
		gridLayout6.setColumns(1);
		gridLayout6.setRows(5);
		CbNoScaling.setBackground(SystemColor.control);
		CbNoScaling.setCheckboxGroup(checkboxGroup1);
		CbNoScaling.setLabel(Texts.Txt[9]);
		CbNoScaling.addItemListener(new CGavApp_CbNoScaling_itemAdapter(this));
		panel5.setLayout(gridLayout4);
		gridLayout4.setColumns(1);
		gridLayout4.setRows(5);
		CbElitist.setBackground(Color.gray);
		CbElitist.setLabel(Texts.Txt[10]);
		CbElitist.addItemListener(new CGavApp_CbElitist_itemAdapter(this));
		CbMutateGene.setBackground(Color.gray);
		CbMutateGene.setCheckboxGroup(checkboxGroup3);
		CbMutateGene.setLabel(Texts.Txt[11]);
		CbMutateGene.addItemListener(new CGavApp_CbMutateGene_itemAdapter(this));
		panel5.setBackground(SystemColor.control);
		panel6.setBackground(SystemColor.control);
		panel9.setLayout(gridLayout8);
		gridLayout8.setColumns(1);
		gridLayout8.setRows(3);
		panel9.setBackground(SystemColor.control);
		PanDispGen1.setBackground(Color.white);
		PanDispGen1.setLayout(gridLayout9);
		PanDispGen3.setLayout(gridLayout10);
		PanDispGen3.setBackground(Color.white);
		PanDispGen2.setLayout(gridLayout11);
		PanDispGen2.setBackground(Color.white);
		FitBestGene.setBackground(Color.white);
		FitBestGene.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		FitBestGene.setAlignment(Label.CENTER);
		PanDispAvgFit.setBackground(SystemColor.control);
		PanDispAvgFit.setLayout(gridLayout12);
		PanDispMaxFit.setLayout(gridLayout3);
		panel7.setBackground(SystemColor.control);
		ButtonStep.setLabel(Texts.Txt[12]);
		ButtonStep.addActionListener(new CGavApp_ButtonStep_actionAdapter(this));
		ChoiceSpeed.addItemListener(new CGavApp_ChoiceSpeed_itemAdapter(this));
		LabGeneration.setText(Texts.Txt[13]);
		LabGeneration.setBackground(Color.gray);
		gridLayout13.setColumns(1);
		gridLayout13.setRows(4);
		ButtonGridPlus.setLabel(Texts.Txt[14]);
		ButtonGridPlus.addActionListener(new CGavApp_ButtonGridPlus_actionAdapter(this));
		ButtonGridLess.setLabel(Texts.Txt[15]);
		ButtonGridLess.addActionListener(new CGavApp_ButtonGridLess_actionAdapter(this));
		panel2.setLayout(gridLayout14);
		gridLayout5.setColumns(2);
		gridLayout5.setRows(4);
		ChoicePop.addItemListener(new CGavApp_ChoicePop_itemAdapter(this));
		ButtonGrid0.setLabel("0");
		ButtonGrid0.addActionListener(new CGavApp_ButtonGrid0_actionAdapter(this));
		panel10.setLayout(gridLayout7);
		gridLayout7.setColumns(2);
		panel12.setLayout(gridLayout15);
		PanDispBitGen1.setLayout(gridLayout16);
		PanDispBitGen2.setLayout(gridLayout17);
		panel8.setLayout(gridLayout18);
		panel11.setLayout(gridLayout19);
		gridLayout19.setColumns(2);
		gridLayout19.setRows(2);
		panel15.setLayout(gridLayout20);
		gridLayout20.setColumns(1);
		gridLayout20.setRows(2);
		FitAvgGene.setBackground(Color.white);
		FitAvgGene.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		FitAvgGene.setAlignment(Label.CENTER);
		ButtonDefault.setLabel(Texts.Txt[16]);
		ButtonDefault.addActionListener(new CGavApp_ButtonDefault_actionAdapter(this));
		panel16.setLayout(gridLayout21);
		gridLayout21.setColumns(2);
		gridLayout14.setColumns(3);
		gridLayout1.setColumns(5);
		CbScaleLinear2.addItemListener(new CGavApp_CbScaleLinear2_itemAdapter(this));
		CbScaleLinear2.setLabel(Texts.Txt[17]);
		CbScaleLinear2.setCheckboxGroup(checkboxGroup1);
		CbScaleLinear2.setBackground(SystemColor.control);
		panel13.setLayout(gridLayout22);
		gridLayout22.setRows(2);
		panel14.setLayout(gridLayout23);
		label1.setText(Texts.Txt[18]);
		CbMutateBit.addItemListener(new CGavApp_CbMutateBit_itemAdapter(this));
		CbMutateBit.setLabel(Texts.Txt[19]);
		CbMutateBit.setBackground(Color.gray);
		CbMutateBit.setCheckboxGroup(checkboxGroup3);
		CbCalcTypeGeno.addItemListener(new CGavApp_CbCalcTypeGeno_itemAdapter(this));
		CbCalcTypeGeno.setLabel(Texts.Txt[20]);
		CbCalcTypeGeno.setCheckboxGroup(checkboxGroup2);
		CbCalcTypeGeno.setBackground(SystemColor.control);
		CbCalcTypePheno.addItemListener(new CGavApp_CbCalcTypePheno_itemAdapter(this));
		CbCalcTypePheno.setLabel(Texts.Txt[21]);
		CbCalcTypePheno.setCheckboxGroup(checkboxGroup2);
		CbCalcTypePheno.setBackground(SystemColor.control);
		MutationRate.setBackground(Color.white);
		this.add(panel1, BorderLayout.CENTER);
		this.add(panel6, BorderLayout.WEST);
		panel6.add(panel4, null);
		panel4.add(label4, null);
		panel4.add(ChoicePop, null);
		panel4.add(label6, null);
		panel4.add(MutationRate, null);
		panel4.add(label1, null);
		panel4.add(ChoiceSpeed, null);
		panel4.add(LabGeneration, null);
		panel4.add(Gen, null);
		panel6.add(panel7, null);
		panel7.add(CbScaleWindow, null);
		panel7.add(CbScaleExpo, null);
		panel7.add(CbScaleLinear, null);
		panel7.add(CbScaleLinear2, null);
		panel7.add(CbNoScaling, null);
		panel6.add(panel5, null);
		panel5.add(CbElitist, null);
		panel5.add(CbCalcTypePheno, null);
		panel5.add(CbCalcTypeGeno, null);
		panel5.add(CbMutateBit, null);
		panel5.add(CbMutateGene, null);
		// TabPop interleaves values: even indices 0 to 10 give the six population sizes listed
		// here, and the following odd index gives the number SetPop writes into MutationRate.
		// Choice item i therefore pairs with TabPop[2i] and TabPop[2i+1].
		ChoicePop.add(Integer.toString(CGavUniverse.TabPop[0]));
		ChoicePop.add(Integer.toString(CGavUniverse.TabPop[2]));
		ChoicePop.add(Integer.toString(CGavUniverse.TabPop[4]));
		ChoicePop.add(Integer.toString(CGavUniverse.TabPop[6]));
		ChoicePop.add(Integer.toString(CGavUniverse.TabPop[8]));
		ChoicePop.add(Integer.toString(CGavUniverse.TabPop[10]));
		// These four strings are the only values ChoiceSpeed_itemStateChanged can parse, so the
		// parse there cannot fail.
		ChoiceSpeed.add("5");
		ChoiceSpeed.add("25");
		ChoiceSpeed.add("100");
		ChoiceSpeed.add("1000");
		// World is created only after both Choice lists are filled and before its views are placed
		// in the panels, because the following lines add World.MainView and the other view
		// components.
		World = new CGavUniverse(this);
		panel1.add(World.MainView, null);
		PanDispGen1.add(World.ViewGene1, null);
		PanDispGen2.add(World.ViewGene2, null);
		PanDispGen3.add(World.ViewGene3, null);
		PanDispMaxFit.add(World.ViewMaxFit, null);
		PanDispAvgFit.add(World.ViewAvgFit, null);
		PanDispBitGen1.add(World.ViewGoalBitGen, null);
		PanDispBitGen2.add(World.ViewCurrentBitGen, null);
		panel6.add(panel9, null);
		panel9.add(PanDispGen1, null);
		panel9.add(PanDispGen2, null);
		panel9.add(PanDispGen3, null);
		this.add(panel10, BorderLayout.SOUTH);
		panel10.add(panel15, null);
		panel15.add(PanDispBitGen1, null);
		panel15.add(PanDispBitGen2, null);
		panel10.add(panel11, null);
		panel11.add(panel8, null);
		panel8.add(FitBestGene, null);
		panel11.add(PanDispMaxFit, null);
		panel11.add(panel12, null);
		panel12.add(FitAvgGene, null);
		panel11.add(PanDispAvgFit, null);
		this.add(panel13, BorderLayout.NORTH);
		panel13.add(panel3, null);
		panel3.add(ButtonRandom, null);
		panel3.add(ButtonStep, null);
		panel3.add(ButtonGo, null);
		panel3.add(panel2, null);
		panel2.add(ButtonGridPlus, null);
		panel2.add(ButtonGrid0, null);
		panel2.add(ButtonGridLess, null);
		panel3.add(panel16, null);
		panel13.add(panel14, null);
		panel14.add(LabTextOut, null);
		panel16.add(ButtonDefault, null);
		panel16.add(ButtonAbout, null);
		// Must stay last: it selects items in both Choice lists and calls World.InitDefaultWorld,
		// so both lists and World must already exist.
		InitDefaultParam(); // Initialisation des paramètres 
	}

	/**
	 * Méthode de lancement de l'appli
	 */
	public void start() {
		// Views are initialized before drawing; this_componentResized repeats the same pair after
		// the frame size changes.
		World.InitView();
		World.DrawWorld();
	}

	/**
	 * Gestionnaire d'évènement des redimmensionnement
	 */
	void this_componentResized(ComponentEvent e)
	{
		// Records whether a run was interrupted so the search can be relaunched after the redraw.
		boolean wasRunning=false;
		// Stoppe le monde si nécessaire
		if (World.IsRunning)
			{synchronized (World)
			{
			// Stopping is done while holding World's monitor, the same lock End uses around
			// World.end.
			World.stop();
			wasRunning=true;
			}
		}
		// Retrace
		World.InitView();
		World.DrawWorld();
		// Relance si nécessaire
		if (wasRunning)
			{
			// The Go button is given its running label again, matching what
			// ButtonGo_actionPerformed sets when it launches a run.
			ButtonGo.setLabel(Texts.Txt[22]);
			World.LaunchResearch(); // relance l'animation
			}
	}

	/** 
	 * Gère le clic du bouton ButtonStep
	*/
	void ButtonStep_actionPerformed(ActionEvent e)
	{		
		// Si l'algorithme est vierge, le lance
		if (!World.IsInit)
		{
			// The first click only initializes the search from the current parameters and does not
			// call Go; later clicks call World.Go once each.
			SetBasicParam();
			// Population and mutation rate are locked from here until Random (while stopped),
			// Default or a found solution enables them again.
			ChoicePop.enable(false);
			MutationRate.enable(false);
			World.InitResearch(ParamMr);
		}
		// Examine une étape
		else
			World.Go();
		// Txt[24] is written unless the search reports a solution.
		if (! World.SolFound) LabTextOut.setText(Texts.Txt[24]);
	}

	/** 
	 * Gère le clic du bouton ButtonGo
	*/
	void ButtonGo_actionPerformed(ActionEvent e)
	{		
		// The button toggles: while running it stops the search and restores the idle labels and
		// controls; otherwise it initializes if needed and launches.
		if (World.IsRunning)
		{
			LabTextOut.setText(Texts.Txt[24]);
			World.stop(); // stoppe l'animation
			ButtonRandom.setLabel(Texts.Txt[0]);
			ButtonGo.setLabel(Texts.Txt[2]);
			// Step and Default are re-enabled only when stopped; they are disabled again in the
			// launch branch below.
			ButtonStep.enable(true);
			ButtonDefault.enable(true);
		}
		else
		{
			LabTextOut.setText(Texts.Txt[25]);
			ButtonRandom.setLabel(Texts.Txt[1]);
			// Si l'algorithme est encore vierge, vieille à l'initialiser
			if (!World.IsInit)
			{
				SetBasicParam();
				ChoicePop.enable(false);
				MutationRate.enable(false);
				World.InitResearch(ParamMr);
			}
			ButtonGo.setLabel(Texts.Txt[22]);
			ButtonStep.enable(false);
			ButtonDefault.enable(false);
			World.LaunchResearch(); // relance l'animation
		}
	}

	/** 
	 * Gère le clic du bouton ButtonRandom
	*/
	void ButtonRandom_actionPerformed(ActionEvent e)
	{
		// While stopped this is a full reset that re-enables the parameter controls; while running
		// only a new population is generated and the search keeps going.
		if (!World.IsRunning)
		{
			// S'il ne tourne pas, le choix Random implique un reset
			LabTextOut.setText(Texts.Txt[23]);
			ButtonStep.enable(true);
			ChoicePop.enable(true); 
			ButtonGo.enable(true);
			MutationRate.enable(true);                                    
			World.InitWorld();
			World.DrawWorld();
		}
		else
		{
			// S'il tourne, une randomisation de la population est effectuée
			World.GenInitPop();
			World.DrawWorld();
		}
	}

	/** 
	 * Gère le clic du bouton ButtonAbout
	*/
	void ButtonAbout_mouseClicked(MouseEvent e)
	{
		// Fenêtre d'auteur
		CGavAbout Box = new CGavAbout(this, MotherApplet.GetName(), true);
		// Redimensionnement
		Dimension dim = getToolkit().getScreenSize();
		// The box is a quarter of the screen width and a third of its height. Example: on a
		// 1280x1024 screen it is 320x341; with the frame at x=100 and 800 wide, x = 100 + 400 -
		// 160 = 340 and y = 512 - 170 = 342.
		Box.setSize(dim.width / 4, dim.height / 3);
		// Centre par rapport à la fenêtre mère
		Box.setLocation(getLocation().x + getSize().width / 2 - Box.getSize().width / 2, dim.height / 2 - Box.getSize().height / 2);
		// Monte
		Box.show();
	}

	/** 
	 * Gères les check-box d'option
	*/
	void CbElitist_itemStateChanged(ItemEvent e) {
		// Passes the checkbox state directly, so unchecking turns elitist selection off.
		World.SetElitistSel(CbElitist.getState());}
	void CbScaleWindow_itemStateChanged(ItemEvent e) {
		// Each scaling handler acts only when its own box ends up checked, so deselection events
		// in the group never set a type.
		if (CbScaleWindow.getState())
			World.SetScalingType(CGavUniverse.SCALEWINDOW);}
	void CbScaleExpo_itemStateChanged(ItemEvent e) {
		if (CbScaleExpo.getState())
			World.SetScalingType(CGavUniverse.SCALEEXPO);}
	void CbScaleLinear_itemStateChanged(ItemEvent e) {
		if (CbScaleLinear.getState())
			World.SetScalingType(CGavUniverse.SCALELINEAR);}
	void CbScaleLinear2_itemStateChanged(ItemEvent e) {
		if (CbScaleLinear2.getState())
			World.SetScalingType(CGavUniverse.SCALELINEAR2);}
	void CbNoScaling_itemStateChanged(ItemEvent e) {
		if (CbNoScaling.getState())
			World.SetScalingType(CGavUniverse.SCALENONE);}
	void CbMutateBit_itemStateChanged(ItemEvent e) {
		// The argument is inverted here, so both mutation boxes send true for gene mutation and
		// false for bit mutation.
		World.SetMutationType(! CbMutateBit.getState());}
	void CbMutateGene_itemStateChanged(ItemEvent e) {
		World.SetMutationType(CbMutateGene.getState());}
	void CbCalcTypeGeno_itemStateChanged(ItemEvent e) {
		// Likewise true means the genotype calculation type for both boxes: Geno passes its state
		// and Pheno passes the inverse.
		World.SetGenCalcType(CbCalcTypeGeno.getState());}
	void CbCalcTypePheno_itemStateChanged(ItemEvent e) {
		World.SetGenCalcType(! CbCalcTypePheno.getState());}

	/** 
	 * Gère l'arrêt du monde lorsque la solution est trouvée
	 */
	void stop() {
		// With a solution the parameter and run controls are re-enabled for a new search; in every
		// case the Go label returns to its idle text.
		if (World.SolFound)
		{
			LabTextOut.setText(Texts.Txt[26]);
			ChoicePop.enable(true);
			ButtonGo.enable(true);
			ButtonStep.enable(true);
			ButtonDefault.enable(true);
			MutationRate.enable(true);
			ButtonRandom.setLabel(Texts.Txt[0]);
		}
		ButtonGo.setLabel(Texts.Txt[2]);
	}

	/** 
	 * Gère l'arrêt du monde lorsque la fenêtre est fermée
	*/
	void this_windowClosing(WindowEvent e) {
		End();
	}

	/** 
	 * Termine le monde
	 */
	void End() {
		// World.end runs while holding World's monitor, as the stop in this_componentResized does,
		// before the frame is disposed.
		synchronized (World) {
			World.end();
		}
		dispose();
	}
	
	/**
	 * Change la vitesse de déroulement de la recherche
	 */
	void ChoiceSpeed_itemStateChanged(ItemEvent e) {
		// Works while a search is running, since no other control or flag is checked here.
		World.SetSpeed(Integer.parseInt(ChoiceSpeed.getSelectedItem()));
	}

	/**
	 * Change le nombre d'individus de la population 
	 * et les paramètres correspondants d'apparence (grilles, etc...)
	*/
	void ChoicePop_itemStateChanged(ItemEvent e) {
		SetPop();
		LabTextOut.setText(Texts.Txt[23]);
	}
	void SetPop() {
		// The size sent is the listed number plus one; an item reading 20 would send 21.
		World.SetPopSize(Integer.parseInt(ChoicePop.getSelectedItem()) + 1);
		int selpop=ChoicePop.getSelectedIndex();
		// The mutation rate paired with the chosen size fills the text field. Example: index 3
		// shows TabPop[6] and writes TabPop[7].
		MutationRate.setText(Integer.toString(CGavUniverse.TabPop[selpop * 2 + 1])); 
		World.InitWorld();
		// The starting grid is the choice index plus two, so index 3 gives grid 5; it is recorded
		// in CurrentGrid only after World applies it.
		SetGrid(ChoicePop.getSelectedIndex() + 2); 
		CurrentGrid = World.MainView.GetGrid();
		World.DrawWorld();
	}

	/** 
	 * Gestionnaires du choix de la grille
	 * (liés aux boutons de choix de la grille)
	*/
	void ButtonGridPlus_actionPerformed(ActionEvent e) {
		// Less is re-enabled before the call; SetGrid then disables Plus if the new grid reaches
		// CGavView.MAXGRID.
		ButtonGridLess.enable(true);
        SetGrid(World.GetMainView().GetGrid() + 1);
		World.DrawWorld();
	}
	/**
	 * Mirror of Plus: Plus is re-enabled, and SetGrid disables Less once the grid reaches 1.
	 */
	void ButtonGridLess_actionPerformed(ActionEvent e) {
		ButtonGridPlus.enable(true);
		SetGrid(World.GetMainView().GetGrid() - 1);
		World.DrawWorld();
	}
	void ButtonGrid0_actionPerformed(ActionEvent e) {
		// Restores the grid recorded by the last SetPop or InitDefaultParam.
		SetGrid(CurrentGrid);
		World.DrawWorld();
	}
	void SetGrid(int grid)
	{
		World.SetGrid(grid); 
		// Only the exact limits disable a button: Plus at CGavView.MAXGRID and Less at 1; every
		// other value enables both.
		if (grid == CGavView.MAXGRID)
			ButtonGridPlus.enable(false);
		else
			ButtonGridPlus.enable(true);
		if (grid == 1)
			ButtonGridLess.enable(false);
		else
			ButtonGridLess.enable(true);
	}
    
	/** 
	 * Gère le clic du bouton ButtonDefault 
	 * (réinitialise les paramètres par défaut)
	*/
	void ButtonDefault_actionPerformed(ActionEvent e)  {
		// AWT does not send item events for programmatic select or setState calls, so SetPop is
		// called explicitly to apply the default population to World.
		InitDefaultParam();
		SetPop();
	}
	void InitDefaultParam()
	{
		// The checkbox states set here only update the display; World receives its defaults from
		// InitDefaultWorld below, not from the checkbox handlers.
		LabTextOut.setText(Texts.Txt[23]);
		MutationRate.setText(Integer.toString(CGavUniverse.TabPop[CGavUniverse.DefaultPopIdx * 2 + 1])); 
		// The default speed must equal one of the ChoiceSpeed strings for the matching item to be
		// selected.
		ChoiceSpeed.select(Integer.toString(CGavUniverse.DefaultSpeed)); 
		ChoicePop.select(Integer.toString(CGavUniverse.TabPop[CGavUniverse.DefaultPopIdx * 2])); 
		CbElitist.setState(CGavUniverse.DefaultElitistSel);
		CbCalcTypeGeno.setState(CGavUniverse.DefaultGenCalcType);
		CbCalcTypePheno.setState(!CGavUniverse.DefaultGenCalcType);
		CbMutateGene.setState(CGavUniverse.DefaultMutateGene);
		CbMutateBit.setState(!CGavUniverse.DefaultMutateGene);
		// Type de mise à l'échelle par défaut
		switch (CGavUniverse.DefaultScalingType)
		{
		case CGavUniverse.SCALENONE: CbNoScaling.setState(true); break;
		case CGavUniverse.SCALEEXPO: CbScaleExpo.setState(true); break;
		case CGavUniverse.SCALELINEAR: CbScaleLinear.setState(true); break;
		case CGavUniverse.SCALELINEAR2: CbScaleLinear2.setState(true); break;
		case CGavUniverse.SCALEWINDOW: CbScaleWindow.setState(true); break;
		}
		ButtonStep.enable(true);
		ChoicePop.enable(true); 
		ButtonGo.enable(true);
		MutationRate.enable(true);
		World.InitDefaultWorld();
		// Recorded after World.InitDefaultWorld so that it reflects the grid World chose for the
		// default population.
		CurrentGrid = World.MainView.GetGrid(); // grille de la population par défaut, pour ButtonGrid0
	}

	/** 
	 * Récupère les paramètres populationel de départ pour
	 * l'enregistrer (si possible), sinon, place des valeurs par
	 * défaut
	*/
	void SetBasicParam()
	{
		// Text that does not parse as an integer falls back to the default population's paired
		// rate; a negative number becomes 0, and the field is rewritten with the value actually
		// used, e.g. "-5" becomes "0".
		try {
			ParamMr = Integer.parseInt(MutationRate.getText());
		}
		catch (Exception ex) {
			ParamMr = CGavUniverse.TabPop[CGavUniverse.DefaultPopIdx * 2 + 1];
		}
		if (ParamMr < 0) ParamMr = 0;
		MutationRate.setText(ParamMr + "");
	}

	/** 
	 * Désactive/Active les commandes applicables pendant une recherche 
	 * (Go, Step, Init ...)
	*/
	void DisableRun() {
		// Turns off every run and grid control plus the population choice; EnableRun restores
		// them.
		ButtonDefault.enable(false);
		ButtonGo.enable(false);
		ButtonGrid0.enable(false);
		ButtonGridLess.enable(false);
		ButtonGridPlus.enable(false);
		ButtonRandom.enable(false);
		ButtonStep.enable(false);
		ChoicePop.enable(false);
	}
	void EnableRun() {
		ButtonDefault.enable(true);
		ButtonGo.enable(true);
		ButtonGrid0.enable(true);
		ButtonGridLess.enable(true);
		ButtonGridPlus.enable(true);
		ButtonRandom.enable(true);
		ButtonStep.enable(true);
		// Population size is re-enabled only before a search is initialized or after a solution is
		// found, so it cannot change in the middle of a search.
		if (!World.IsInit || World.SolFound)
			ChoicePop.enable(true);
	}
}

/**
 * Each adapter class below stores the frame and forwards one event to the matching handler method,
 * keeping the handlers in CGavApp with package access.
 */
class CGavApp_this_componentAdapter extends java.awt.event.ComponentAdapter {
	CGavApp adaptee;

	CGavApp_this_componentAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Called after every size change of the frame.
	 */
	public void componentResized(ComponentEvent e) {
		adaptee.this_componentResized(e);
	}
}

class CGavApp_ButtonGo_actionAdapter implements java.awt.event.ActionListener {
	CGavApp adaptee;

	CGavApp_ButtonGo_actionAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.ButtonGo_actionPerformed(e);
	}
}

class CGavApp_ButtonRandom_actionAdapter implements java.awt.event.ActionListener {
	CGavApp adaptee;

	CGavApp_ButtonRandom_actionAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.ButtonRandom_actionPerformed(e);
	}
}

class CGavApp_ButtonAbout_mouseAdapter extends java.awt.event.MouseAdapter {
	CGavApp adaptee;

	CGavApp_ButtonAbout_mouseAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * The About box opens on a mouse click; no action listener is attached to this button.
	 */
	public void mouseClicked(MouseEvent e) {
		adaptee.ButtonAbout_mouseClicked(e);
	}
}

class CGavApp_CbElitist_itemAdapter implements java.awt.event.ItemListener {
    CGavApp adaptee;

    CGavApp_CbElitist_itemAdapter(CGavApp adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.CbElitist_itemStateChanged(e);
    }
}

class CGavApp_CbScaleWindow_itemAdapter implements java.awt.event.ItemListener {
    CGavApp adaptee;

    CGavApp_CbScaleWindow_itemAdapter(CGavApp adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.CbScaleWindow_itemStateChanged(e);
    }
}

class CGavApp_CbScaleExpo_itemAdapter implements java.awt.event.ItemListener {
    CGavApp adaptee;

    CGavApp_CbScaleExpo_itemAdapter(CGavApp adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.CbScaleExpo_itemStateChanged(e);
    }
}

class CGavApp_CbScaleLinear_itemAdapter implements java.awt.event.ItemListener {
    CGavApp adaptee;

    CGavApp_CbScaleLinear_itemAdapter(CGavApp adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.CbScaleLinear_itemStateChanged(e);
    }
}

class CGavApp_CbScaleLinear2_itemAdapter implements java.awt.event.ItemListener {
	CGavApp adaptee;

	CGavApp_CbScaleLinear2_itemAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.CbScaleLinear2_itemStateChanged(e);
	}
}

class CGavApp_CbNoScaling_itemAdapter implements java.awt.event.ItemListener {
    CGavApp adaptee;

    CGavApp_CbNoScaling_itemAdapter(CGavApp adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.CbNoScaling_itemStateChanged(e);
    }
}

class CGavApp_CbMutateGene_itemAdapter implements java.awt.event.ItemListener {
    CGavApp adaptee;

    CGavApp_CbMutateGene_itemAdapter(CGavApp adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.CbMutateGene_itemStateChanged(e);
    }
}

class CGavApp_CbCalcTypeGeno_itemAdapter implements java.awt.event.ItemListener {
	CGavApp adaptee;

	CGavApp_CbCalcTypeGeno_itemAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.CbCalcTypeGeno_itemStateChanged(e);
	}
}

class CGavApp_CbCalcTypePheno_itemAdapter implements java.awt.event.ItemListener {
	CGavApp adaptee;

	CGavApp_CbCalcTypePheno_itemAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.CbCalcTypePheno_itemStateChanged(e);
	}
}

class CGavApp_CbMutateBit_itemAdapter implements java.awt.event.ItemListener {
	CGavApp adaptee;

	CGavApp_CbMutateBit_itemAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.CbMutateBit_itemStateChanged(e);
	}
}

class CGavApp_ButtonStep_actionAdapter implements java.awt.event.ActionListener {
    CGavApp adaptee;

    CGavApp_ButtonStep_actionAdapter(CGavApp adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.ButtonStep_actionPerformed(e);
    }
}

class CGavApp_this_windowAdapter extends java.awt.event.WindowAdapter {
	CGavApp adaptee;

	CGavApp_this_windowAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Closing the window goes through End, which finishes World before disposing the frame.
	 */
	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
}

class CGavApp_ChoiceSpeed_itemAdapter implements java.awt.event.ItemListener {
	CGavApp adaptee;

	CGavApp_ChoiceSpeed_itemAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Forwards choice changes of the speed list.
	 */
	public void itemStateChanged(ItemEvent e) {
		adaptee.ChoiceSpeed_itemStateChanged(e);
	}
}

class CGavApp_ChoicePop_itemAdapter implements java.awt.event.ItemListener {
	CGavApp adaptee;

	CGavApp_ChoicePop_itemAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Forwards choice changes of the population list, which reset the world through SetPop.
	 */
	public void itemStateChanged(ItemEvent e) {
		adaptee.ChoicePop_itemStateChanged(e);
	}
}

class CGavApp_ButtonGridPlus_actionAdapter implements java.awt.event.ActionListener {
	CGavApp adaptee;

	CGavApp_ButtonGridPlus_actionAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.ButtonGridPlus_actionPerformed(e);
	}
}

class CGavApp_ButtonGridLess_actionAdapter implements java.awt.event.ActionListener {
	CGavApp adaptee;

	CGavApp_ButtonGridLess_actionAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.ButtonGridLess_actionPerformed(e);
	}
}

class CGavApp_ButtonGrid0_actionAdapter implements java.awt.event.ActionListener {
	CGavApp adaptee;

	CGavApp_ButtonGrid0_actionAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.ButtonGrid0_actionPerformed(e);
	}
}

class CGavApp_ButtonDefault_actionAdapter implements java.awt.event.ActionListener {
	CGavApp adaptee;

	CGavApp_ButtonDefault_actionAdapter(CGavApp adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Forwards the Default button click, which reloads defaults and then applies the population.
	 */
	public void actionPerformed(ActionEvent e) {
		adaptee.ButtonDefault_actionPerformed(e);
	}
}
