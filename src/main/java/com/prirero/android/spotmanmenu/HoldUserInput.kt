package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.awaitCancellation
import androidx.compose.foundation.MutatorMutex
// Blocks user input until the mutation is cancelled by a higher-priority one.
private suspend fun holdUserInput(mutator: MutatorMutex) {
    // The caller stays suspended until cancelled, so launch this in its own coroutine.
    mutator.mutate(MutatePriority.PreventUserInput) {
        awaitCancellation()
    }
}
