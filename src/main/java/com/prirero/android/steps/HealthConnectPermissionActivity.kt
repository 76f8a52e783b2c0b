/*
 * Shows a Compose screen with two branches chosen by the openPrivacyPolicy state. When the state
 * is false, a button runs an app script through ServiceLocator, and that script's callback sets
 * the state to true. When the state is true, a launched effect opens the privacy policy page and
 * then closes the activity. The state starts as true, so the first composition goes straight to
 * that branch.
 */
package com.prirero.android.steps

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import common.ServiceLocator
import o.AppTheme
import shared.openUrl

class HealthConnectPermissionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // When set, the privacy policy page is opened and the activity closes.
            var openPrivacyPolicy by remember { mutableStateOf(true) }
            AppTheme {
                Surface {
                    Scaffold(scaffoldState = rememberScaffoldState()) { _ ->
                        val context = LocalContext.current
                        // Reading the state here ties this scope to it, so setting it from the
                        // button callback recomposes the screen into the else branch.
                        if (!openPrivacyPolicy) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Button(
                                    onClick = {
                                        // Falls back to the privacy policy page if the script fails
                                        ServiceLocator.getAppScriptsExecutor().executeAppScript("actions/show-legal-docs") {
                                            openPrivacyPolicy = true
                                        }
                                    }
                                ) {
                                    Text(text = "Show legal documents")
                                }
                            }
                        } else {
                            // The constant key stops recomposition from restarting the effect, so
                            // the page opens once before finish() ends the activity.
                            LaunchedEffect(true) {
                                openUrl("https://www.company.example/app-privacy-policy/", context)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the superclass and adds no behaviour of its own.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    override fun onPause() {
        super.onPause()
    }
}
