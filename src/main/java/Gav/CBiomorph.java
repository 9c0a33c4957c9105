/*
 * Encodes a tree-shaped drawing in a 45-bit genome, decodes it into eight branch vectors and a
 * depth, and paints it. A biomorph is made either at random or from two parents by one-point
 * crossover followed by mutation at the universe's MutationRate. Both constructors end with
 * MakePhenotype, which fills Dx, Dy and BiomPhenotype from the bits. Live then runs Grow twice: a
 * first pass without Graphics records the extent in MaxX and MaxY, which sets the scale for the
 * second, drawing pass.
 */
package Gav;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Biomorphe : 9 gènes de 5 bits (1er bit le signe, 4 bits la grandeur), le 9e donne la profondeur.
 * Les gènes 1..8 donnent les vecteurs des 8 directions de branche (symétrie gauche-droite).
 */
class CBiomorph extends CBiot
{
/**
 * The genome has 45 bits in all; gene n occupies bits (n-1)*5 to (n-1)*5+4.
 */
static final int NBGENE=9,GENELEN=5,GENOMELEN=NBGENE*GENELEN;
static final Color GoalColor=new Color(0,0,150),SelColor=new Color(120,0,0);
CGavUniverse MyUniverse;
boolean BiomGenome[]=new boolean[GENOMELEN];
Vector BiomPhenotype;		//8 PosReal puis la profondeur (Integer)
double Fitness;
int Place;					//case de la grille (1 = le but)
int Selected;				//0 normal, 1 le but, 2 le biomorphe choisi
int Dx[],Dy[];				//vecteurs des branches
int MaxX,MaxY;				//étendue de l'arbre

public CBiomorph(CGavUniverse u,boolean random,int num)
	{
	MyUniverse=u;
	if (random) for (int i=0;i<GENOMELEN;i++) BiomGenome[i]=Math.random()<0.5;
	Place=num+1;
	MakePhenotype();
	}
public CBiomorph(CBiomorph father,CBiomorph mother,int num)
	{
	MyUniverse=father.MyUniverse;
	// cut runs from 0 to 44. With cut 0 the child is a full copy of the mother; with cut 10 it
	// takes genes 1 and 2 from the father and the rest from the mother.
	int cut=(int)(Math.random()*GENOMELEN);		//croisement en un point
	for (int i=0;i<GENOMELEN;i++) BiomGenome[i]=(i<cut)?father.BiomGenome[i]:mother.BiomGenome[i];
	double mr=MyUniverse.MutationRate;
	if (MyUniverse.MutateGene)					//un gène muté reçoit des bits au hasard
		{
		// In gene mode each of the 9 genes is redrawn as a whole with probability mr. Otherwise
		// each of the 45 bits flips with probability mr, so mr 1 inverts the whole genome.
		for (int g=0;g<GENOMELEN;g+=GENELEN)
			if (Math.random()<mr) for (int i=g;i<g+GENELEN;i++) BiomGenome[i]=Math.random()<0.5;
		}
	else
		for (int i=0;i<GENOMELEN;i++) if (Math.random()<mr) BiomGenome[i]=!BiomGenome[i];
	Place=num+1;
	MakePhenotype();
	}
/**
 * Gène n (1..9) : -15..15 pour 1..8, profondeur 4..7 pour le 9e
 */
int GetGene(int n)
	{
	// Reads the four bits after the sign bit as a binary number: 00101 gives 5 and 11111 gives
	// -15. For gene 9 the sign bit is ignored, so 15 maps to 4+15/4 = 7.
	int b=(n-1)*GENELEN,mag=0;
	for (int i=b+1;i<b+GENELEN;i++) mag=mag*2+(BiomGenome[i]?1:0);
	if (n==NBGENE) return 4+mag/4;
	return BiomGenome[b]?-mag:mag;
	}
String GetBitGenomeString(boolean genome[])
	{
	String s="";
	for (int i=0;i<genome.length;i++) s+=genome[i]?"1":"0";
	return s;
	}
void MakePhenotype()
	{
	int g[]=new int[NBGENE+1];
	for (int i=1;i<=NBGENE;i++) g[i]=GetGene(i);
	// Index 2 points straight along gene 4 and index 6 along gene 8. Indices 0,1 mirror 4,3 in x,
	// and 5 mirrors 7, which gives the left-right symmetry.
	Dx=new int[]{-g[2],-g[1],0,g[1],g[2],g[3],0,-g[3]};
	Dy=new int[]{g[6],g[5],g[4],g[5],g[6],g[7],g[8],g[7]};
	BiomPhenotype=new Vector();
	int x=0,y=0;
	for (int k=0;k<8;k++)			//vecteurs 0..k mis bout à bout
		{
		x+=Dx[k];y+=Dy[k];
		BiomPhenotype.addElement(new PosReal(x,y));
		}
	BiomPhenotype.addElement(Integer.valueOf(g[NBGENE]));
	}
/**
 * Se dessine dans sa case de la vue (ou sur toute la vue en zoom), à l'échelle de la case
 */
public void Live(JPView view)
	{
	CGavView v=(CGavView)view;
	double x0=0,y0=0,w=v.Width,h=v.Height;
	if (v.GetType()!=CGavView.TYPEZOOM)
		{
		w=v.HorizStepD;h=v.VerticStepD;
		// Cells are numbered row by row from 1: with 5 columns, Place 8 is column 2, row 1.
		x0=((Place-1)%v.NbHorizPlace)*w;y0=((Place-1)/v.NbHorizPlace)*h;
		}
	Graphics g=v.GrBuff;
	g.setColor(Selected==1?GoalColor:(Selected==2?SelColor:v.getBackground()));
	g.fillRect((int)x0+1,(int)y0+1,(int)w-1,(int)h-1);
	int depth=GetGene(NBGENE);
	// Starting at 1 keeps the scale division finite when the tree is flat along one axis.
	MaxX=1;MaxY=1;
	Grow(null,0,0,depth,2);
	JPGraphTools t=MyUniverse.App.GrTools;
	t.X=(int)(x0+w/2);t.Y=(int)(y0+h/2);
	// Fits the measured extent into 90% of half the cell, around the cell centre.
	t.Scale=0.9*Math.min(w/2/MaxX,h/2/MaxY);
	g.setColor(Color.green);
	Grow(g,0,0,depth,2);
	}
/**
 * Branche de longueur len dans la direction dir, puis deux branches (dir-1, dir+1) plus courtes.
 * Sans Graphics, mesure seulement l'étendue de l'arbre.
 */
void Grow(Graphics g,int x,int y,int len,int dir)
	{
	// Each level shortens the branch by one, so depth 7 draws 1+2+...+64 = 127 segments.
	if (len==0) return;
	int nx=x+len*Dx[dir],ny=y+len*Dy[dir];
	if (g==null) {MaxX=Math.max(MaxX,Math.abs(nx));MaxY=Math.max(MaxY,Math.abs(ny));}
	else MyUniverse.App.GrTools.DrawLine(g,x,y,nx,ny);
	// Adding 7 mod 8 turns one direction back without going negative: from 0 it gives 7.
	Grow(g,nx,ny,len-1,(dir+7)%8);
	Grow(g,nx,ny,len-1,(dir+1)%8);
	}
}
