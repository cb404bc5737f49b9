/*
 * Seven transition kinds: four directions plus INFINITE, NONE and FADE_IN.
 */
package unnamed;

public enum TransitionDirection
{
  RIGHT, LEFT, UP, DOWN, INFINITE, NONE, FADE_IN;
}
