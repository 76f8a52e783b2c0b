package o;

import java.util.Map;

public interface AlignmentSource {

    void reset();

    Map<AlignmentKey, Integer> alignments();

    int getFirstIndex();

    int getLastIndex();
}
