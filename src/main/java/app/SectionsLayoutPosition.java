/*
 * Picks a preset section list from the first argument alone; the second argument is never read.
 */
package app;

import android.content.Context;

import java.util.List;

public final class SectionsLayoutPosition extends SectionsProviderBase {
    public SectionsLayoutPosition(Context context) {
        super(context);
    }

    @Override
    public final List<Section> sectionsFor(int kind, int subKind) {
        if (kind == 4) {
            return SectionPresets.sectionsFour;
        }
        if (kind == 5) {
            return SectionPresets.sectionsFive;
        }
        if (kind == 6) {
            return SectionPresets.sectionsSix;
        }
        // Example: kind 7 or 8 returns sectionsSevenToEight, while kind 3, 9 or any negative kind
        // falls through to defaultSections.
        return (kind < 7 || kind >= 9) ? SectionPresets.defaultSections : SectionPresets.sectionsSevenToEight;
    }
}
