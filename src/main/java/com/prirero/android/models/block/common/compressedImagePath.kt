/*
 * On the IO dispatcher, recompresses an already decoded bitmap and saves it into the cache under
 * the last segment of the image's resolved file path, returning what saveImageToCache gives for
 * placePreviewImage to decode.
 */
package com.prirero.android.models.block.common

import android.graphics.Bitmap
import android.net.Uri

import com.google.android.gms.common.util.IOUtils

import java.io.ByteArrayInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import common.AppContextHolder
import o.BitmapUtils
import o.UriUtils

internal suspend fun AttachmentBlockCreator.compressedImagePath(imageUri: Uri, bitmap: Bitmap): String = withContext(Dispatchers.IO) {
    val filePath = UriUtils.resolveFilePath(AppContextHolder.context, imageUri)
    val imageStream = BitmapUtils.compressToStream(bitmap)
    val byteArray = imageStream.toByteArray()
    IOUtils.closeQuietly(imageStream)
    BitmapUtils.saveImageToCache(
        ByteArrayInputStream(byteArray),
        Uri.parse(filePath).lastPathSegment
    )
}
