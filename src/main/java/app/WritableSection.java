/*
 * Immutable holder for one profile file section: its type, declared size, raw bytes and a
 * compression flag.
 */
package app;

import androidx.profileinstaller.FileSectionType;

final class WritableSection {
    final FileSectionType type;
    final int size;
    final byte[] contents;
    final boolean compressed;

    WritableSection(FileSectionType type, int size, byte[] contents, boolean compressed) {
        this.type = type;
        this.size = size;
        this.contents = contents;
        this.compressed = compressed;
    }
}
