/*
 * Interface pairing a reset with alignment-line values and first and last indices.
 */
package o;

import androidx.compose.ui.layout.AlignmentLine;

import java.util.Map;

public interface AlignmentSource {

    void reset();

    Map<AlignmentLine, Integer> alignments();

    int getFirstIndex();

    int getLastIndex();
}
