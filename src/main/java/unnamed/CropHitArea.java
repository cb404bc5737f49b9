/*
 * Which part of the crop frame a drag grabbed at touch-down.
 */
package unnamed;

public enum CropHitArea
{
  INSIDE,
  OUTSIDE,
  LEFT_TOP,
  LEFT_BOTTOM,
  RIGHT_TOP,
  RIGHT_BOTTOM,
  UNKNOWN;
}
