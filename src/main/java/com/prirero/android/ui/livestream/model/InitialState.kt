package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The live stream's initial state document; the app reads none of its fields yet. */
@JsonIgnoreProperties(ignoreUnknown = true)
class InitialState
