package o

import android.os.Parcel
import android.os.SharedMemory
import android.system.ErrnoException
import android.system.OsConstants

object SessionReportingCoordinator {
    /** Copies [bytes] into shared memory named [name], makes it read-only and writes it to [dest]. */
    fun writeSharedBytes(name: String, bytes: ByteArray, dest: Parcel, flags: Int) {
        // use closes this handle once it has been written to the parcel, even if a step before
        // that throws.
        SharedMemory.create(name, bytes.size).use { mem ->
            mem.setProtect(OsConstants.PROT_READ or OsConstants.PROT_WRITE)
            SharedMemory.unmap(mem.mapReadWrite().apply { put(bytes) })
            // Write access is dropped before sharing. SharedMemory protection can only be narrowed
            // afterwards, so a reader cannot make it writable again.
            mem.setProtect(OsConstants.PROT_READ)
            mem.writeToParcel(dest, flags)
        }
    }

    /** Reads shared memory from [src] and passes a copy of its bytes to [lambda]. */
    @Throws(ErrnoException::class)
    fun <U> readSharedBytes(src: Parcel, lambda: (ByteArray) -> U): U =
        with(SharedMemory.CREATOR.createFromParcel(src)) {
            use {
                val buffer = mapReadOnly()
                // The bytes are copied because the memory is closed when use returns, and the
                // lambda's array must stay valid.
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                SharedMemory.unmap(buffer)
                lambda(bytes)
            }
        }
}
