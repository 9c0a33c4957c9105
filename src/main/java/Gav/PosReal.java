/*
 * Simple pair of doubles for a point; CBiomorph stores its branch end points as these.
 */
package Gav;

/**
 * Point réel
 */
class PosReal
{
double x,y;

public PosReal(double x,double y){this.x=x;this.y=y;}
}
