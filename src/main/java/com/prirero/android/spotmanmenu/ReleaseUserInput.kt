package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
// An empty mutation of the same priority cancels the one holding user input.
private suspend fun releaseUserInput(mutator: MutatorMutex) {
    // The empty block finishes at once, so input is free when this returns.
    mutator.mutate(MutatePriority.PreventUserInput) { }
}
