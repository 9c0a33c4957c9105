/*
 * Draws the nine decoded genes of one biomorph as bars around a horizontal middle line, redrawing
 * the whole view on each call.
 */
package Gav;

import java.awt.Color;

/**
 * Vue des 9 genes décodés : une barre par gène autour de la ligne du milieu
 */
class CGenView extends JPView
{
public CGenView(Color c){super(c);}
void DrawGenome(CBiomorph biom)
{
	ClearBkg();
	int mid=Height/2;
	double d=Width/(double)CBiomorph.NBGENE;
	GrBuff.drawLine(0,mid,Width,mid);
	for (int i=1;i<=CBiomorph.NBGENE;i++)
	{
		// Gene 15 reaches mid-1 pixels above the line, while negative genes draw red bars below
		// it. Gene 9, always 4..7, is drawn in yellow.
		int h=(int)(biom.GetGene(i)*(mid-1)/15.0);
		GrBuff.setColor(i==CBiomorph.NBGENE?Color.yellow:(h<0?Color.red:Color.green));
		GrBuff.fillRect((int)((i-1)*d)+1,Math.min(mid,mid-h),Math.max((int)d-2,1),Math.abs(h));
	}
	repaint();
}
}
