/*
 * Holds a time value with a list of entries, each carrying a name, a value and start and end
 * times; both constructors store their arguments as given, with no checks.
 */
package o;

import java.util.List;

final class CueGroup {
        public final List<Entry> entries;
        public final long timeUs;

        public CueGroup(long timeUs, List<Entry> entries) {
            this.timeUs = timeUs;
            this.entries = entries;
        }

        public static final class Entry {
            public final String name;
            public final long startUs;
            public final String value;
            public final long endUs;

            public Entry(String name, String value, long startUs, long endUs) {
                this.name = name;
                this.value = value;
                this.startUs = startUs;
                this.endUs = endUs;
            }
        }
    }
