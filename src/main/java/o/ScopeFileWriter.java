/*
 * Callable that writes a WritableFileSource into a file resolved by ContextFiles from the source's
 * file name. It then returns a ValueHolder around a file reference.
 */
package o;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class ScopeFileWriter implements Callable {
    private Context context;
    private WritableFileSource scope;

    public ScopeFileWriter(Context context, WritableFileSource scope) {
        this.context = context;
        this.scope = scope;
    }

    @Override
    public final Object call() throws IOException {
        Context context = this.context;
        WritableFileSource scope = this.scope;
        File file = ContextFiles.resolveFile(context, scope.getFileName());
        // An IOException from opening or writing the file leaves call unchanged, as its signature
        // declares.
        scope.writeToStream(new BufferedOutputStream(new FileOutputStream(file)));
        return ValueHolder.of(FileReferences.forFile(context, file));
    }
}
