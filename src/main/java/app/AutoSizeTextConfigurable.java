/*
 * Declares one method that sets uniform text auto-sizing from minimum size, maximum size, step and
 * unit.
 */
package app;

public interface AutoSizeTextConfigurable
{
    void setAutoSizeTextTypeUniformWithConfiguration(final int minTextSize, final int maxTextSize, final int stepGranularity, final int unit) throws IllegalArgumentException;
}
