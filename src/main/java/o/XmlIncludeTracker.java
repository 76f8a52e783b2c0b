/*
 * Provides static checks on XML pull parsers, alongside a stack of weakly held parsers.
 * isIncludeElement tests whether a second, distinct parser is on an include start tag.
 * isAtEndOrNull tests whether a parser is absent or on an end tag or end of document. Each check
 * returns a fixed answer if the parser throws XmlPullParserException.
 */
package o;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class XmlIncludeTracker {
    /**
     * Weak references let stacked parsers be garbage collected while they are still listed.
     */
    final Deque<WeakReference<XmlPullParser>> parserStack = new ArrayDeque<>();

    XmlIncludeTracker() {
    }

    static boolean isIncludeElement(XmlPullParser parser, XmlPullParser includedParser) {
        try {
            // A null second parser, the same parser, or one not on a start tag is rejected before
            // its name is read.
            if (includedParser == null || parser == includedParser || includedParser.getEventType() != XmlPullParser.START_TAG) {
                return false;
            }
            return "include".equals(includedParser.getName());
        } catch (XmlPullParserException e) {
            return false;
        }
    }

    static boolean isAtEndOrNull(XmlPullParser parser) {
        if (parser == null) {
            return true;
        }
        try {
            if (!(parser.getEventType() == XmlPullParser.END_TAG || parser.getEventType() == XmlPullParser.END_DOCUMENT)) {
                return false;
            }
        } catch (XmlPullParserException e) {
        }
        // Reached both for end events and when reading the event type throws, so a failing parser
        // counts as finished.
        return true;
    }
}
