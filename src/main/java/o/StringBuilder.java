/*
 * Wraps an android.os.LocaleList and implements mutableMapOf by handing every call to it: lookup
 * by index, emptiness, size, language tags, toString and hashCode. The constructor takes an Object
 * and casts it, so a non-null value that is not a LocaleList fails there with ClassCastException.
 */
package o;

import android.os.LocaleList;

import java.util.Locale;

final class StringBuilder implements mutableMapOf {
    private final LocaleList localeList;

    StringBuilder(Object localeList) {
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public final Object ProtoBufTypeBuilder() {
        return localeList;
    }

    @Override
    public final Locale effectTypeIsVoIP(int index) {
        return localeList.get(index);
    }

    @Override
    public final boolean BuiltInFictitiousFunctionClassFactory() {
        return localeList.isEmpty();
    }

    @Override
    public final int findIgnoreUnknownProperties() {
        return localeList.size();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality goes by the objects returned from ProtoBufTypeBuilder, which keeps it
        // consistent with hashCode on the same list.
        return localeList.equals(((mutableMapOf) other).ProtoBufTypeBuilder());
    }

    @Override
    public final int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }

    @Override
    public final String effectTypeIsVoIP() {
        // Returns the locales as one comma-separated string of language tags.
        return localeList.toLanguageTags();
    }
}
