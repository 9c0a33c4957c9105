/*
 * Maps model coordinates to pixels around the origin X,Y with factor Scale. y is subtracted, so a
 * positive model y points up on screen.
 */
package Gav;

import java.awt.Graphics;

/**
 * Outils de dessin : une origine et une échelle
 */
class JPGraphTools
{
int X,Y;
double Scale;

public JPGraphTools(int x,int y,double scale){X=x;Y=y;Scale=scale;}
void DrawLine(Graphics g,double x1,double y1,double x2,double y2)
	{g.drawLine(X+(int)(x1*Scale),Y-(int)(y1*Scale),X+(int)(x2*Scale),Y-(int)(y2*Scale));}
}
