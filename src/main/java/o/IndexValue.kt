package o

/**
 * Index that can contain negative values, which are relative to the end of the table.
 * This is a wrapper class to delay calculation of its actual value.
 */
class IndexValue(var value: Int) {
  fun resolve(lineTable: d6) =
    if (value >= 0) {
      value
    } else {
      // Example: size 50 and OverwritingInputMerger 2 give 8, so -1 resolves to 7.
      value + (lineTable.accessconstructMessage.size / 5 - lineTable.OverwritingInputMerger)
    }
}
