package o

import com.google.android.gms.tasks.OnFailureListener

/** Logs a camera frame that the barcode scanner could not read; the next frame is tried. */
internal class ScanFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        common.Logger.log(e, "Barcode scan failed")
    }
}

/** Frees the camera frame once its scan has finished, read or not, so the next one can come. */
internal class FrameCompleteListener(private val frame: androidx.camera.core.ImageProxy) :
    com.google.android.gms.tasks.OnCompleteListener<List<com.google.mlkit.vision.barcode.common.Barcode>> {
    override fun onComplete(task: com.google.android.gms.tasks.Task<List<com.google.mlkit.vision.barcode.common.Barcode>>) {
        frame.close()
    }
}
