/*
 * Adds minimum, maximum and default text sizes to SetupBlockView.
 */
package o;

public interface TextSizeRange extends SetupBlockView {
   float getMinTextSize();

   float getMaxTextSize();

   float getDefaultTextSize();
}
