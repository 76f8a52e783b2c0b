/*
 * Reads a font-family XML resource into either a set of local font files or a description of a
 * request to a font provider. parse moves the pull parser to the first start tag and hands it to
 * readFontFamily, which requires a font-family tag. readFamily then chooses between the two
 * results based on the family's provider attributes. readFont reads one font element, skipToEnd
 * discards unwanted subtrees, and loadCertificates turns a resource array into decoded certificate
 * byte lists. Typed arrays are recycled as soon as their values have been read.
 */
package o;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;
import androidx.core.provider.FontRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontXmlParser {

    /**
     * Keeps the call to TypedArray.getType, which exists only from API 21, apart from the code
     * that runs on older releases.
     */
    static class Api21Impl {
        static int getType(TypedArray typedArray, int i) {
            return typedArray.getType(i);
        }
    }

    public interface FontFamilyResult {
    }

    /**
     * On API 21 and later, asks the array for the type directly; on older releases, reads the
     * whole TypedValue at that index and takes its type field.
     */
    private static int getTypeAt(TypedArray typedArray, int i) {
        if (Build.VERSION.SDK_INT >= 21) {
            return Api21Impl.getType(typedArray, i);
        }
        TypedValue typedValue = new TypedValue();
        typedArray.getValue(i, typedValue);
        return typedValue.type;
    }

    /**
     * Event 2 is START_TAG and 1 is END_DOCUMENT, so the loop stops at the first start tag or at
     * the end; a document with no element throws.
     */
    public static FontFamilyResult parse(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        int next;
        do {
            next = xmlPullParser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next == 2) {
            return readFontFamily(xmlPullParser, resources);
        }
        throw new XmlPullParserException("No start tag found");
    }

    private static FontFamilyResult readFontFamily(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        // Throws XmlPullParserException unless the parser is on a start tag named font-family.
        xmlPullParser.require(2, null, "font-family");
        if (xmlPullParser.getName().equals("font-family")) {
            return readFamily(xmlPullParser, resources);
        }
        skipToEnd(xmlPullParser);
        return null;
    }

    private static FontFamilyResult readFamily(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlPullParser), androidx.core.R.styleable.FontFamily);
        String authority = obtainAttributes.getString(androidx.core.R.styleable.FontFamily_fontProviderAuthority);
        String providerPackage = obtainAttributes.getString(androidx.core.R.styleable.FontFamily_fontProviderPackage);
        String query = obtainAttributes.getString(androidx.core.R.styleable.FontFamily_fontProviderQuery);
        // Defaults when the attributes are absent: no certificate resource (0), fetch strategy 1
        // and a timeout of 500.
        int certsResId = obtainAttributes.getResourceId(androidx.core.R.styleable.FontFamily_fontProviderCerts, 0);
        int fetchStrategy = obtainAttributes.getInteger(androidx.core.R.styleable.FontFamily_fontProviderFetchStrategy, 1);
        int fetchTimeout = obtainAttributes.getInteger(androidx.core.R.styleable.FontFamily_fontProviderFetchTimeout, 500);
        String systemFontFamily = obtainAttributes.getString(androidx.core.R.styleable.FontFamily_fontProviderSystemFontFamily);
        // The attribute values were copied out above, so the array can be recycled before the
        // children are read.
        obtainAttributes.recycle();
        // Without a complete provider description the family lists its font files directly.
        if (authority == null || providerPackage == null || query == null) {
            ArrayList arrayList = new ArrayList();
            // Event 3 is END_TAG; readFont and skipToEnd each consume their own element up to its
            // end tag, so the first end tag seen here closes the family.
            while (xmlPullParser.next() != 3) {
                if (xmlPullParser.getEventType() == 2) {
                    if (xmlPullParser.getName().equals("font")) {
                        arrayList.add(readFont(xmlPullParser, resources));
                    } else {
                        skipToEnd(xmlPullParser);
                    }
                }
            }
            // A family without any font child yields null rather than an empty family.
            if (arrayList.isEmpty()) {
                return null;
            }
            return new FontFamily((FontFile[]) arrayList.toArray(new FontFile[0]));
        }
        // In the provider case, every child element is discarded.
        while (xmlPullParser.next() != 3) {
            skipToEnd(xmlPullParser);
        }
        return new ProviderFamily(new FontRequest(authority, providerPackage, query, loadCertificates(resources, certsResId)), fetchStrategy, fetchTimeout, systemFontFamily);
    }

    /**
     * Returns an empty list for resource id 0 or an empty array; otherwise returns one list of
     * decoded byte arrays per certificate set.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int i) {
        if (i == 0) {
            return Collections.emptyList();
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(i);
        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.emptyList();
            }
            ArrayList arrayList = new ArrayList();
            // An array of references holds several certificate sets, otherwise the array is a single set.
            if (getTypeAt(obtainTypedArray, 0) == 1) {
                // The check above compares with TypedValue.TYPE_REFERENCE, which is 1, so each
                // element here is read as a reference to one certificate set.
                for (int index = 0; index < obtainTypedArray.length(); index++) {
                    int resourceId = obtainTypedArray.getResourceId(index, 0);
                    // Elements that are not references give id 0 and are skipped.
                    if (resourceId != 0) {
                        arrayList.add(decodeBase64List(resources.getStringArray(resourceId)));
                    }
                }
            } else {
                // The same resource id is read again, this time as a string array.
                arrayList.add(decodeBase64List(resources.getStringArray(i)));
            }
            return arrayList;
        } finally {
            // Runs on every exit, including when decoding throws.
            obtainTypedArray.recycle();
        }
    }

    /**
     * Decodes each string with flag 0, which is Base64.DEFAULT, and keeps the input order; a
     * malformed string makes Base64.decode throw IllegalArgumentException.
     */
    private static List<byte[]> decodeBase64List(String[] strArr) {
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            arrayList.add(Base64.decode(str, 0));
        }
        return arrayList;
    }

    private static FontFile readFont(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        int variationIndex;
        int fontIndex;
        int fileNameIndex;
        TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlPullParser), androidx.core.R.styleable.FontFamilyFont);
        // Each attribute below is read from the app-namespace index when it is present there, and
        // from the android-namespace index otherwise.
        int weightIndex = androidx.core.R.styleable.FontFamilyFont_fontWeight;
        if (!obtainAttributes.hasValue(androidx.core.R.styleable.FontFamilyFont_fontWeight)) {
            weightIndex = androidx.core.R.styleable.FontFamilyFont_android_fontWeight;
        }
        // A font without a weight gets 400.
        int weight = obtainAttributes.getInt(weightIndex, 400);
        int styleIndex = androidx.core.R.styleable.FontFamilyFont_fontStyle;
        if (!obtainAttributes.hasValue(androidx.core.R.styleable.FontFamilyFont_fontStyle)) {
            styleIndex = androidx.core.R.styleable.FontFamilyFont_android_fontStyle;
        }
        // Italic only when the style value is exactly 1; a missing style reads as 0, so the font
        // is upright.
        boolean italic = true;
        if (1 != obtainAttributes.getInt(styleIndex, 0)) {
            italic = false;
        }
        int ttcIndexAttr = androidx.core.R.styleable.FontFamilyFont_ttcIndex;
        if (!obtainAttributes.hasValue(androidx.core.R.styleable.FontFamilyFont_ttcIndex)) {
            ttcIndexAttr = androidx.core.R.styleable.FontFamilyFont_android_ttcIndex;
        }
        int variationAttr = androidx.core.R.styleable.FontFamilyFont_fontVariationSettings;
        if (obtainAttributes.hasValue(androidx.core.R.styleable.FontFamilyFont_fontVariationSettings)) {
            variationIndex = variationAttr;
        } else {
            variationIndex = androidx.core.R.styleable.FontFamilyFont_android_fontVariationSettings;
        }
        String variationSettings = obtainAttributes.getString(variationIndex);
        // Defaults to 0 when neither ttc index attribute is set.
        int ttcIndex = obtainAttributes.getInt(ttcIndexAttr, 0);
        int fontAttr = androidx.core.R.styleable.FontFamilyFont_font;
        if (obtainAttributes.hasValue(androidx.core.R.styleable.FontFamilyFont_font)) {
            fontIndex = fontAttr;
        } else {
            fontIndex = androidx.core.R.styleable.FontFamilyFont_android_font;
        }
        // A font given as a resource yields its id here, or 0 otherwise; the same attribute is
        // read again below as a string for the file name.
        int resourceId = obtainAttributes.getResourceId(fontIndex, 0);
        if (obtainAttributes.hasValue(androidx.core.R.styleable.FontFamilyFont_font)) {
            fileNameIndex = fontAttr;
        } else {
            fileNameIndex = androidx.core.R.styleable.FontFamilyFont_android_font;
        }
        String fileName = obtainAttributes.getString(fileNameIndex);
        obtainAttributes.recycle();
        // Any nested elements of the font tag are skipped, so the parser ends on the font's own
        // end tag, as the family loop expects.
        while (xmlPullParser.next() != 3) {
            skipToEnd(xmlPullParser);
        }
        return new FontFile(fileName, weight, italic, variationSettings, ttcIndex, resourceId);
    }

    // Skips the current element together with all of its nested elements.
    private static void skipToEnd(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        // Depth starts at 1 for the element that is already open, so the parser must be on a start
        // tag. Each nested START_TAG raises the depth and each END_TAG lowers it, and the loop
        // returns at that element's closing tag. For an element a that holds b, the events start
        // b, end b and end a move the depth from 1 to 2 to 1 to 0.
        int i = 1;
        while (i > 0) {
            int next = xmlPullParser.next();
            if (next != 2) {
                if (next == 3) {
                    i--;
                }
            } else {
                i++;
            }
        }
    }

    /**
     * Result for a provider-backed family: the font request plus the fetch strategy, timeout and
     * system family name read from the attributes.
     */
    public static final class ProviderFamily implements FontFamilyResult {
        private final int fetchStrategy;
        private final FontRequest request;
        private final String systemFontFamily;
        private final int timeout;

        public ProviderFamily(FontRequest providerRequest, int fetchStrategy, int timeout, String systemFontFamily) {
            this.request = providerRequest;
            this.fetchStrategy = fetchStrategy;
            this.timeout = timeout;
            this.systemFontFamily = systemFontFamily;
        }

        public final FontRequest getRequest() {
            return this.request;
        }

        public final int getFetchStrategy() {
            return this.fetchStrategy;
        }

        public final int getTimeout() {
            return this.timeout;
        }

        public final String getSystemFontFamily() {
            return this.systemFontFamily;
        }
    }

    /**
     * Result for a family that lists its fonts directly; the array is exposed as stored, and it is
     * never empty when built by readFamily.
     */
    public static final class FontFamily implements FontFamilyResult {
        private final FontFile[] fonts;

        public FontFamily(FontFile[] fonts) {
            this.fonts = fonts;
        }

        public final FontFile[] getFonts() {
            return this.fonts;
        }
    }

    /**
     * One font element's values as read by readFont; resourceId is 0, and fileName can be null,
     * when no font attribute was given.
     */
    public static final class FontFile {
        private final String fileName;
        private final boolean italic;
        private final int resourceId;
        private final int ttcIndex;
        private final String variationSettings;
        private final int weight;

        public FontFile(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }

        public final String getFileName() {
            return this.fileName;
        }

        public final int getWeight() {
            return this.weight;
        }

        public final boolean isItalic() {
            return this.italic;
        }

        public final String getVariationSettings() {
            return this.variationSettings;
        }

        public final int getTtcIndex() {
            return this.ttcIndex;
        }

        public final int getResourceId() {
            return this.resourceId;
        }
    }
}
