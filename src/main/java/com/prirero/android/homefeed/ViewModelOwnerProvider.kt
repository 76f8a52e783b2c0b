/*
 * Zero-argument producer that returns the same captured fragment on every call.
 */
package com.prirero.android.homefeed

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class ViewModelOwnerProvider(
    private val `$fragment`: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Fragment = `$fragment`
}
