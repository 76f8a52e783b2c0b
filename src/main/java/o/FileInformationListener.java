/*
 * Callback told when a FileInformation is reported or removed.
 */
package o;

public interface FileInformationListener {
    void onFileInfo(FileInformation fileInformation);

    void onFileRemoved(FileInformation fileInformation);
}
