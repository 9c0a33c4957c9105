/*
 * Base type for beings that can paint themselves into a view.
 */
package Gav;

/**
 * Etre du monde : sait se dessiner dans une vue
 */
abstract class CBiot
{
public abstract void Live(JPView view);
}
