package com.prirero.android.modules.qrscanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prirero.android.R

/**
 * The strip the scanner shows over the camera while the device is offline: only the user's own
 * code works then.
 */
@Composable
fun OfflineBanner() {
    Text(
        text = stringResource(R.string.scanner_offline_banner),
        color = Color.White,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF424242))
            .padding(8.dp)
    )
}
