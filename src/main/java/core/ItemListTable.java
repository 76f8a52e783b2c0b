/*
 * Reads a FlatTable record holding an int at slot 4 and a vector of ItemTable references at slot
 * 6. Each getter returns a default when fieldOffset gives 0.
 */
package core;

import java.nio.ByteBuffer;

public final class ItemListTable extends FlatTable {
    public final void init(int i, ByteBuffer byteBuffer) {
        reset(i, byteBuffer);
    }

    // int field at vtable offset 4
    public final int getIntField() {
        int offset = fieldOffset(4);
        return offset != 0 ? this.buffer.getInt(offset + this.position) : 0;
    }

    // element of the table vector at vtable offset 6
    public final ItemTable getItem(ItemTable item, int i) {
        int offset = fieldOffset(6);
        // Vector entries are 4-byte offsets, so element i starts i*4 bytes in (i=3 reads byte 12);
        // the passed ItemTable is reused and returned.
        return offset != 0 ? item.assign(indirect(vectorStart(offset) + (i << 2)), this.buffer) : null;
    }

    public final int getItemCount() {
        int offset = fieldOffset(6);
        if (offset != 0) {
            return vectorLength(offset);
        }
        return 0;
    }
}
