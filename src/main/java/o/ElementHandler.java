/*
 * Callbacks for a parser of id-tagged elements read from a media3 ExtractorInput: type and
 * top-level queries per id, element start/end with position and length, and typed value reports.
 */
package o;

import androidx.media3.common.ParserException;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public interface ElementHandler {
    int elementType(int id);
    boolean isTopLevel(int id);
    void startElement(int id, long loc, long len) throws ParserException;
    void endElement(int id) throws ParserException;
    void integerValue(int id, long loc) throws ParserException;
    void floatValue(int id, double val) throws ParserException;
    void stringValue(int id, String s) throws ParserException;
    /**
     * Binary data is not decoded first; the handler gets the byte length and the input itself.
     */
    void binaryValue(int id, int len, ExtractorInput source) throws IOException;
}
