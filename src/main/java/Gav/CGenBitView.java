/*
 * Paints a biomorph's genome as one stripe per bit: the first bit of each gene is yellow or dark
 * gray, other bits are blue or black, and red marks separate the stripes.
 */
package Gav;

import java.awt.Color;

public class CGenBitView extends JPView
{
public CGenBitView(Color c){super(c);}
void DrawBitGenome(CBiomorph biom)
{
	Color c=Color.white;
	String bitgen = biom.GetBitGenomeString(biom.BiomGenome);
	// d is the width of one bit's stripe in pixels.
	double d=(Width-1)/(double)CBiomorph.GENOMELEN;
	for (int i=0;i<CBiomorph.GENOMELEN;i++)
	{ 
		if (i%CBiomorph.GENELEN!=0){if (bitgen.charAt(i)=='1') GrBuff.setColor(Color.blue);	else GrBuff.setColor(Color.black);}//colorer chaque bit suivant le fond
		else{if (bitgen.charAt(i)=='1') GrBuff.setColor(Color.yellow);	else GrBuff.setColor(Color.darkGray);}		//chaque genes
		GrBuff.fillRect((int)(i*d)+1,0,(int)(i*d+d)-1,Height);
		GrBuff.setColor(Color.red);GrBuff.fillRect((int)(i*d+d),0,(int)(i*d+d)+1,Height);			// dessiner le repperes
	}
	repaint();
}
}
