/*
 * Draws the population as a grid of cells and turns mouse clicks into goal choice, selection or
 * zoom. Cells are numbered row by row from 1, and cell n shows the biomorph at index n-1. A
 * ctrl-click switches to zoom mode, where one biomorph fills the whole view; the next click
 * returns to the grid.
 */
package Gav;

import java.awt.Color;
import java.awt.Event;

class CGavView extends JPView
{
static final int MAXGRID = 7;
static final int TYPEMAIN=0,TYPEZOOM=1;
CGavUniverse MyUniverse;
int NbHorizPlace;
int NbVerticPlace;
/**
 * The integer steps are truncated, while the grid lines use the double steps so the last cell does
 * not drift from the edge.
 */
int HorizStep, VerticStep;					//distances between places
double HorizStepD, VerticStepD;				//with double
int CurrentGrid;
int VisiblePop=0;
int Type;									//mode d'affichage courant
int SelectedGrid=0;
int SelectedGene=0;

public CGavView(CGavUniverse univ,Color c,int type)
		{
		super(c);
		Type=type;
		MyUniverse=univ;
		NbHorizPlace=1;
		NbVerticPlace=1;
		SetGrid(CGavUniverse.DefaultGrid);
		}
void PaintBackground()
		{
		ClearBkg();
		if (Type==TYPEMAIN)
				{
				Color colcrt=GrBuff.getColor();
				GrBuff.setColor(getBackground());
				GrBuff.fillRect(0,0,Width,Height);// cleaner
				GrBuff.setColor(colcrt);
				GrBuff.drawRect(0,0,Width-1,Height-1);//cadre
				for (int i=1;i<NbHorizPlace;i++) GrBuff.drawLine((int)(i*HorizStepD),0,(int)(i*HorizStepD),Height);
				for (int i=1;i<NbVerticPlace;i++) GrBuff.drawLine(0,(int)(i*VerticStepD),Width,(int)(i*VerticStepD));
				}
		}
public void ResizeGrBuff()
		{
		super.ResizeGrBuff();
		SetSteps();
		}
void SetSteps()												//CREATION dim d'aff
	{
	HorizStep=Width/NbHorizPlace;VerticStep=Height/NbVerticPlace;	//int
	HorizStepD=(double)Width/NbHorizPlace;VerticStepD=(double)Height/NbVerticPlace;	//double
	}
public int GetType(){return Type;}
/**
 * For example, on a 5x5 grid in a 500x500 view, a click at (230,120) falls in row 1 and column 2,
 * giving 1*5+2+1 = 8, which is biomorph 7.
 */
int GetGridAt(int x, int y)
	{return ((int)(y/VerticStepD))*NbHorizPlace+(int)(x/HorizStepD)+1;}

public boolean mouseDown(Event e,int x,int y)
	{
	SelectedGrid=GetGridAt(x,y);
	// Clicks are ignored while evolution runs or when they land past the population.
	if ((SelectedGrid <= MyUniverse.InitPopSize) && !MyUniverse.IsRunning)
		{
		if (e.controlDown())			//Juste 1 biomorph
			{
			Type=TYPEZOOM;
			MyUniverse.App.DisableRun();
			// The steps cover the whole view while zoomed. SetSteps restores the cell size when
			// zoom ends.
			HorizStep=Width;HorizStepD=Width;
			VerticStep=Height;VerticStepD=Height;
			ClearBkg();
			{
			CBiomorph b=(CBiomorph)MyUniverse.GetBiotAt(SelectedGrid-1);
			b.Live(this);
			MyUniverse.App.FitAvgGene.setText("Fitness:"+b.Fitness);
			MyUniverse.ViewCurrentBitGen.DrawBitGenome(b);
			MyUniverse.ViewGene2.DrawGenome(b);
			}
			repaint();
			return true;
			}
		else if (Type==TYPEZOOM)
			{
			Type=TYPEMAIN;
			MyUniverse.App.EnableRun();
			SetSteps();
			MyUniverse.DrawWorld();
			return true;
			}
		else 
		{
			// Before research, a click chooses the goal. The old goal is drawn again so its mark
			// is cleared.
			if (!MyUniverse.IsInit)                             // choix du goal au debut
				{
				CBiomorph b=MyUniverse.CurrentBiom;             //ancien goal, a redessiner
				MyUniverse.SetCurrentBiom(SelectedGrid-1);      //SetCurrentBiom == reinitialise le current biomorph == ce lui de Selectedgrid
				b.Live(this);
				MyUniverse.CurrentBiom.Live(this);              //aff du clic utilisateur
				}
			else                                                //choix biom d'  apres le debut
				{
				// After research starts, cell 1 holds the goal and cannot become the selection.
				if (SelectedGrid != 1)                          //si ce n'est pas le Goal
				{
					CBiomorph b=MyUniverse.SelectedBiom;        //reinitialise SelectedBiom == ce de SelectedGrid
					MyUniverse.SetSelectedBiom(SelectedGrid-1);
					MyUniverse.ViewCurrentBitGen.DrawBitGenome(MyUniverse.SelectedBiom); //Change la barre grise
					b.Live(this);
					MyUniverse.SelectedBiom.Live(this);
				}
			}
			repaint();
			MyUniverse.DispStats();
			return true;
		}
		}
	return false;
	}
public void SetGrid(int n)
		{
		// Unknown values fall back to a 5x5 layout, and CurrentGrid records the value that was
		// actually used.
		switch(n)
			{
			case 1:
				NbHorizPlace=2;NbVerticPlace=1;break;	// 2
			case 2:
				NbHorizPlace=3;NbVerticPlace=3;break;	// 9
			case 4:
				NbHorizPlace=10;NbVerticPlace=10;break;	// 100
			case 5:
				NbHorizPlace=22;NbVerticPlace=22;break;	// 484
			case 6:
				NbHorizPlace=30;NbVerticPlace=30;break;	// 900
			case 7:
				NbHorizPlace=40;NbVerticPlace=40;break;
			case 3:
			default:n=3;NbHorizPlace=5;NbVerticPlace=5;break;
			}
		VisiblePop=NbHorizPlace*NbVerticPlace;
		SetSteps();CurrentGrid=n;
		}
public int GetGrid(){return CurrentGrid;}
public int GetVisiblePop(){return VisiblePop;}
}
