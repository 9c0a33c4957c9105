/*
 * Holds the application frame and a Vector of beings. GetBiotAt casts each element to CBiot.
 */
package Gav;

import java.awt.Frame;
import java.util.Vector;

/**
 * Monde : l'application et ses êtres
 */
class CUniverse
{
Frame MyApp;
Vector Biots=new Vector();

public CUniverse(Frame app){MyApp=app;}
public CBiot GetBiotAt(int i){return (CBiot)Biots.elementAt(i);}
}
