/*
 * Declares a source of border style presets as a list plus a single default.
 */
package o;

public interface BorderStylePresetSource extends BorderStyleBase {
    java.util.List<BorderStylePreset> getBorderStylePresets();
    BorderStylePreset getDefaultBorderStylePreset();
}
