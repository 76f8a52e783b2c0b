package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The view model's own scope, cancelled when the model is cleared. */
fun modelScope(model: ViewModel): CoroutineScope = model.viewModelScope
