/*
 * Listens to an image request for a post photo and writes a resolved placeholder URL into shared
 * string state when loading fails. The start, cancel and success callbacks do nothing.
 */
package com.prirero.android.homefeed

import o.ImageError
import o.ImageRequest
import o.ImageResult
import androidx.compose.runtime.MutableState
import o.PostPhoto
import o.UrlResolver

class WriteAPostBlockListener(
  private val photo: PostPhoto, private val state: MutableState<String>
) : ImageRequest.Listener {
  override fun onCancel(request: ImageRequest?) {
  }

  override fun onError(
    request: ImageRequest?,
    result: ImageError?
  ) {
    // Fall back to the placeholder image unless it is already in use
    if (photo.hasImage.not() && !state.readValue().contains("icon.nophoto/file.png")) {
      // The contains check stops a placeholder that fails to load from being written again and
      // again. The fallback applies only when the photo has no image of its own.
      state.writeValue(UrlResolver.resolve("icon.nophoto/file.png", null, false, 6, null))
    }
  }

  override fun onStart(request: ImageRequest?) {
  }

  override fun onSuccess(
    request: ImageRequest?,
    result: ImageResult?
  ) {
  }
}
