/*
 * Supplies a post photo's URL on demand, resolving it through UrlResolver each time it is invoked;
 * the result may be null.
 */
package com.prirero.android.homefeed

import kotlin.jvm.internal.Lambda
import o.PostPhoto
import o.UrlResolver

internal class WriteAPostUrlLambda(
  private val photo: PostPhoto
) : Lambda<String?>(0), Function0<String?> {
  override fun invoke(): String? = UrlResolver.resolve(photo.url, null, false, 6, null)
}
