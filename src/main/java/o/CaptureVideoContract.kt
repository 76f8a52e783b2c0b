package o

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts

/** Records a video into the given uri with the camera app, stopping at [videoMaxDuration] seconds. */
class CaptureVideoContract : ActivityResultContracts.CaptureVideo() {
    var videoMaxDuration: Int = 30

    override fun createIntent(context: Context, input: Uri): Intent =
        super.createIntent(context, input).putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoMaxDuration)
}
