/*
 * Gives one interface for reading an image's type and orientation and decoding it to a Bitmap,
 * whether the bytes come from an InputStream or a ParcelFileDescriptor. Both implementations pass
 * the given header parsers and buffer pool to HeaderParsing for metadata, and hand decoding to
 * BitmapFactory. The stream version wraps its input once in a buffered rewinder and resets it
 * before every read, so type detection, orientation lookup and decoding can run in any order on
 * the same bytes. The descriptor version rewinds the descriptor instead.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

interface ImageDataReader {
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getOrientation() throws IOException;

    /**
     * Only the stream implementation acts on this; the descriptor version leaves it empty.
     */
    void fixMarkLimit();

    final class StreamImpl implements ImageDataReader {
        private final BufferArrayPool arrayPool;
        private final List<ImageHeaderParser> parsers;
        private final BufferedStreamRewinder reader;

        StreamImpl(InputStream inputStream, List<ImageHeaderParser> list, BufferArrayPool pool) {
            // The pool is checked before the list, so when both are null the pool's failure is the
            // one thrown; the input stream itself is not checked here.
            if (pool != null) {
                this.arrayPool = pool;
                if (list != null) {
                    this.parsers = list;
                    this.reader = new BufferedStreamRewinder(inputStream, pool);
                    return;
                }
                throw new NullPointerException("Argument must not be null");
            }
            throw new NullPointerException("Argument must not be null");
        }

        @Override
        public final int getOrientation() throws IOException {
            // Resetting returns the stream to its mark, so a parser that read earlier bytes does
            // not leave this call starting partway into the data.
            this.reader.bufferedStream.reset();
            return HeaderParsing.getOrientationFromStream(this.parsers, this.reader.bufferedStream, this.arrayPool);
        }

        @Override
        public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            this.reader.bufferedStream.reset();
            return BitmapFactory.decodeStream(this.reader.bufferedStream, null, options);
        }

        @Override
        public final ImageHeaderParser.ImageType getImageType() throws IOException {
            this.reader.bufferedStream.reset();
            return HeaderParsing.getTypeFromStream(this.parsers, this.reader.bufferedStream, this.arrayPool);
        }

        @Override
        public final void fixMarkLimit() {
            RecyclableBufferedInputStream stream = this.reader.bufferedStream;
            // Locks on the stream so reading the buffer length and writing the field happen
            // together.
            synchronized (stream) {
                stream.findIgnoreUnknownProperties = stream.buf.length;
            }
        }
    }

    final class FileDescriptorImpl implements ImageDataReader {
        private final BufferArrayPool arrayPool;
        private final List<ImageHeaderParser> parsers;
        private final ParcelFileDescriptorRewinder rewinder;

        FileDescriptorImpl(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> list, BufferArrayPool pool) {
            if (pool != null) {
                this.arrayPool = pool;
                if (list != null) {
                    this.parsers = list;
                    this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
                    return;
                }
                throw new NullPointerException("Argument must not be null");
            }
            throw new NullPointerException("Argument must not be null");
        }

        @Override
        public final int getOrientation() throws IOException {
            return HeaderParsing.getOrientationFromReader(this.parsers, new HeaderParsing$1(this.rewinder, this.arrayPool));
        }

        @Override
        public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // Rewinding before decoding means the decode starts at the beginning of the file even
            // after header parsing moved the descriptor's position.
            return BitmapFactory.decodeFileDescriptor(this.rewinder.rewinder.rewind().getFileDescriptor(), null, options);
        }

        @Override
        public final ImageHeaderParser.ImageType getImageType() throws IOException {
            return HeaderParsing.getTypeFromReader(this.parsers, new HeaderParsing$5(this.rewinder, this.arrayPool));
        }

        @Override
        public final void fixMarkLimit() {
        }
    }
}
