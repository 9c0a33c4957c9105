/*
 * Plots a fitness curve one pixel column per call, joining each point to the previous one. When
 * the view is full it clears and starts again at the left.
 */
package Gav;

import java.awt.Color;

/**
 * Courbe d'une fitness (0..1) au fil des générations, de gauche à droite
 */
class CFitView extends JPView
{
int X,LastY;		//prochain point, dernier y

public CFitView(Color c){super(c);}
public void ClearBkg(){super.ClearBkg();X=0;}
void DrawFitness(double f)
{
	if (X>=Width) ClearBkg();			//vue pleine: on repart de la gauche
	// Maps fitness 1 to the top row 0 and fitness 0 to the bottom row Height-1.
	int y=Height-1-(int)(f*(Height-1));
	if (X==0) LastY=y;
	GrBuff.setColor(Color.green);
	GrBuff.drawLine(Math.max(X-1,0),LastY,X,y);
	LastY=y;X++;
	repaint();
}
}
