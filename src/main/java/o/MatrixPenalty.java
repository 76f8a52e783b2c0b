/*
 * Scores a module grid for long uniform runs and checks columns for dark modules. calculate scans
 * rows or columns, depending on the flag, and is independent of isClear.
 */
package o;

final class MatrixPenalty {
    // True when no dark module lies in the column between from (inclusive) and to (exclusive).
    static boolean isClear(byte[][] cells, int column, int from, int to) {
        // Row indices outside the grid count as light, so a range may overhang either edge.
        while (from < to) {
            if (from >= 0 && from < cells.length && cells[from][column] == 1) {
                return false;
            }
            from++;
        }
        return true;
    }

    // Runs of five or more equal modules add their length minus two.
    static int calculate(ByteMatrix grid, boolean horizontal) {
        int tail;
        int outerLimit = horizontal ? grid.height : grid.width;
        int innerLimit = horizontal ? grid.width : grid.height;
        byte[][] cells = grid.bytes;
        int penalty = 0;
        for (int outer = 0; outer < outerLimit; outer++) {
            // The first cell always starts a run of length one, because -1 matching it just adds
            // one to zero.
            byte previous = -1;
            int runLength = 0;
            for (int inner = 0; inner < innerLimit; inner++) {
                byte current = horizontal ? cells[outer][inner] : cells[inner][outer];
                if (current == previous) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        // A finished run of 6 equal modules adds 4 here.
                        penalty += runLength - 2;
                    }
                    runLength = 1;
                    previous = current;
                }
            }
            // A run reaching the end of the line is never closed inside the loop, so it is scored
            // here.
            if (runLength >= 5) {
                tail = runLength - 2;
            } else {
                tail = 0;
            }
            penalty += tail;
        }
        return penalty;
    }
}
