/*
 * Reads fields from a table held in a ByteBuffer. reset must run first: it records the table start
 * and locates its vtable, whose first short is its length. The getters then resolve field
 * positions and vectors through relative int offsets.
 */
package app;

import java.nio.ByteBuffer;

public class BufferTable {
  protected int tablePosition;
  protected ByteBuffer byteBuffer;
  private int vtableOffset;
  private int vtableLength;
  private Utf8Codec cacheHolder;

  public BufferTable() {
    if (Utf8Codec.defaultInstance == null) {
      Utf8Codec.defaultInstance = new SafeUtf8Codec();
    }

    this.cacheHolder = Utf8Codec.defaultInstance;
  }

  /**
   * The index is added to the vtable start as a byte offset, and 0 is returned for any index at or
   * past vtableLength.
   */
  protected final int getOffset(int vtableFieldIndex) {
    return vtableFieldIndex < this.vtableLength ? this.byteBuffer.getShort(this.vtableOffset + vtableFieldIndex) : 0;
  }

  /**
   * The int stored at fieldIndex is relative to its own position, so it is added back to
   * fieldIndex to give an absolute position.
   */
  protected final int getIndirectOffset(int fieldIndex) {
    return fieldIndex + this.byteBuffer.getInt(fieldIndex);
  }

  protected final int getVectorLength(int absoluteOffset) {
    absoluteOffset += this.tablePosition;
    int delta = this.byteBuffer.getInt(absoluteOffset);
    return this.byteBuffer.getInt(absoluteOffset + delta);
  }

  /**
   * Follows the same relative pointer as getVectorLength, then adds 4 to skip the int length
   * prefix.
   */
  protected final int getVectorDataOffset(int absoluteOffset) {
    absoluteOffset += this.tablePosition;
    return absoluteOffset + this.byteBuffer.getInt(absoluteOffset) + 4;
  }

  protected final void reset(int tablePosition, ByteBuffer byteBuffer) {
    this.byteBuffer = byteBuffer;
    if (byteBuffer != null) {
      this.tablePosition = tablePosition;
      // The vtable sits before the table by the table's first int; e.g. position 100 holding 12
      // puts the vtable at 88.
      this.vtableOffset = tablePosition - byteBuffer.getInt(tablePosition);
      this.vtableLength = this.byteBuffer.getShort(this.vtableOffset);
    } else {
      this.tablePosition = 0;
      this.vtableOffset = 0;
      this.vtableLength = 0;
    }
  }
}
