/*
 * Supplies a default overlay text and whether that text repeats by default.
 */
package app;

public abstract interface OverlayTextDefaults extends ListBlockCreator {
  public abstract String getDefaultOverlayText();
  
  public abstract boolean getDefaultRepeatOverlayTextSetting();
}
