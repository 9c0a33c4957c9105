/*
 * Canvas that is drawn through an off-screen image: callers paint into GrBuff and call repaint,
 * and paint copies the whole image to the screen. ResizeGrBuff must be called after a size change,
 * because Width and Height follow the buffer and not the component.
 */
package Gav;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Vue à double buffer : on dessine dans GrBuff, paint recopie le buffer à l'écran.
 * Le buffer existe toujours (1x1 tant que la vue n'a pas de taille).
 */
public class JPView extends Canvas
{
Image Buff;
Graphics GrBuff;
int Width,Height;

public JPView(Color c)
	{
	setBackground(c);
	NewBuff(1,1);
	}
public void ResizeGrBuff() {NewBuff(getSize().width,getSize().height);}
void NewBuff(int w,int h)
	{
	// Sizes below 1 are raised to 1, since BufferedImage rejects zero sizes, which lets the view
	// exist before layout.
	Width=Math.max(w,1);Height=Math.max(h,1);
	Buff=new BufferedImage(Width,Height,BufferedImage.TYPE_INT_RGB);
	GrBuff=Buff.getGraphics();
	ClearBkg();
	}
public void ClearBkg()
	{
	GrBuff.setColor(getBackground());
	GrBuff.fillRect(0,0,Width,Height);
	GrBuff.setColor(Color.gray);		//couleur de dessin (grille)
	}
public void destroy()
	{
	// After this call GrBuff can no longer be drawn on.
	GrBuff.dispose();
	Buff.flush();
	}
public void paint(Graphics g) {g.drawImage(Buff,0,0,this);}
/**
 * update skips the default background clear and copies the full buffer straight away.
 */
public void update(Graphics g) {paint(g);}
}
