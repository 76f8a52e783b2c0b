/*
 * Read-only contract for a named, sized entry with indexed locale lookup.
 */
package o;

import java.util.Locale;

interface LocaleInfo {
    Locale getLocale(int index);

    String getName();

    Object getValue();

    boolean isDefault();

    int size();
}
