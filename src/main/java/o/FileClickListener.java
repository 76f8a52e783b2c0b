/*
 * Forwards a click on any view to FileItem.select, passing the file item given at construction.
 */
package o;

import android.view.View;

public final class FileClickListener implements View.OnClickListener {

    private FileItem file;

    public FileClickListener(FileItem file) {
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        FileItem.select(file);
    }
}
