package o;

import android.net.Uri;

/**
 * Every callback is ignored; subclasses override only the events they care about.
 */
public class NoOpImagePickerListener implements ImagePicker.ImagePickerListener {
    @Override
    public void onImagePicked(Uri imageUri) {
    }

    @Override
    public void onImagePickerCancelled() {
    }

    @Override
    public void onImagePickerUnknownError() {
    }

    @Override
    public void onCameraPermissionDeclined(boolean isPermanentlyDeclined) {
    }
}
