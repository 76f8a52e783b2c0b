package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.awaitCancellation
import androidx.compose.foundation.MutatorMutex as UserInputMutator

// Blocks user input until the mutation is cancelled by a higher-priority one.
private suspend fun holdUserInput(mutator: UserInputMutator) {
    // The caller stays suspended until cancelled, so launch this in its own coroutine.
    mutator.mutate(MutatePriority.PreventUserInput) {
        awaitCancellation()
    }
}
