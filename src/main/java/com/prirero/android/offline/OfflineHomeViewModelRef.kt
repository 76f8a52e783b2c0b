package com.prirero.android.offline

import kotlin.jvm.internal.FunctionReferenceImpl
import shared.OfflineHomeViewModel

internal class OfflineHomeViewModelRef(boundViewModel: Any) :
    FunctionReferenceImpl(0, boundViewModel, OfflineHomeViewModel::class.java, "ProtoBufTypeBuilder", "ProtoBufTypeBuilder()V", 0),
    () -> Unit {
    override fun invoke() {
        (receiver as OfflineHomeViewModel).ProtoBufTypeBuilder()
    }
}
