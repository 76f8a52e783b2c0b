package o

import androidx.lifecycle.ViewModel

/**
 * The base of the app's screen view models that take their inputs through their constructor.
 */
abstract class BaseViewModel : ViewModel()
