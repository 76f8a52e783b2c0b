/*
 * Shows a non-cancelable Compose dialog that tells the user the device is offline, and closes it
 * as soon as the connectivity monitor's state flow emits Online. The refresh button sets a local
 * flag. That flag asks the monitor to refresh and spins an icon for three seconds. A second button
 * switches the app into offline mode and closes the dialog. The card, icon and text take fixed
 * colors chosen by the contrast mode's appearance. The buttons take the navigation bar colors from
 * the theme helper.
 */
package com.prirero.android.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import common.ConnectivityState
import common.ErrorReporter
import common.LocalContrastModeHelper
import common.LocalTranslations
import common.ServiceLocator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OfflineDialog : DialogFragment() {

  companion object {
    fun newInstance() = OfflineDialog()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // always force material style
    setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // With cancelation off, the back button and taps outside do not close the dialog. Only an
    // Online state or the offline-mode button do.
    isCancelable = false
    // The title bar is removed so that the Compose content fills the whole dialog window.
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

    return ComposeView(requireContext()).apply {
      // Disposing the composition when the view leaves the window also cancels both LaunchedEffect
      // coroutines, which stops the connectivity collection.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
      setContent {
        // close the dialog once the connectivity state reports online
        LaunchedEffect(Unit) {
          // The collection runs in the effect's scope, so it lives exactly as long as the
          // composition. Because catch sits after onEach, it also catches a failure thrown by
          // dismiss. It logs the error, and after that the collection ends.
          ServiceLocator.connectivityMonitor.state
            .filter { it == ConnectivityState.Online }
            .onEach { dismiss() }
            .catch { ErrorReporter.log(it) }
            .launchIn(this)
        }
        // The flag lives only in this composition, so it starts as false again whenever the view
        // is created anew.
        var refreshing by remember { mutableStateOf(false) }
        // re-check connectivity and keep the refresh icon spinning for 3 seconds
        LaunchedEffect(refreshing) {
          // The effect is keyed on the flag, so it also relaunches when the flag is reset to
          // false. This return makes that run do nothing. A tap during a refresh sets true again,
          // which is no change, so the running effect is not restarted.
          if (!refreshing) return@LaunchedEffect
          ServiceLocator.connectivityMonitor.refresh()
          delay(3000L)
          refreshing = false
        }
        val strings = LocalTranslations.current
        // The parsed navigation bar background becomes the refresh button's fill. It is also the
        // border and text color of the offline-mode button.
        val themeHelper = ThemeHelper.helper
        val background = Color(
          themeHelper.parseColorOrDefault(
            themeHelper.theme.default.path("navigation_bar").path("background_color").asText(),
            -1,
          )
        )
        val onBackground = Color(ThemeHelper.helper.navigationBarTitleFontColor)
        // This choice only drives the fixed palette of the card, icon and texts. It does not
        // affect the theme-helper colors used by the buttons.
        val useDarkTheme = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
        Column(
          modifier = Modifier
            .background(
              if (useDarkTheme) {
                Color(0xFF484D51)
              } else {
                Color.White
              }
            )
            .padding(16.dp),
        ) {
          Row(
            modifier = Modifier.padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Icon(
              painter = painterResource(R.drawable.ic_offline),
              contentDescription = null,
              modifier = Modifier
                .padding(end = 12.dp)
                .size(36.dp),
              tint = if (useDarkTheme) {
                Color(0xFFE4E6EB)
              } else {
                Color(0xFFBEBFC1)
              },
            )
            Text(
              text = strings.translate("offline.notification.title"),
              color = if (useDarkTheme) {
                Color(0xFFE4E6EB)
              } else {
                Color(0xFF191A1A)
              },
              fontSize = 17.sp,
              fontWeight = FontWeight.Bold,
            )
          }
          Text(
            text = strings.translate("offline.notification.message"),
            modifier = Modifier.padding(bottom = 12.dp),
            color = if (useDarkTheme) {
              Color(0xFFB1B3B8)
            } else {
              Color(0xFF4B4C4E)
            },
            fontSize = 14.sp,
          )
          // The button stays enabled while refreshing, so repeated taps do not queue extra
          // refreshes. See the early return above.
          Button(
            onClick = { refreshing = true },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
              backgroundColor = background,
              contentColor = onBackground,
              disabledBackgroundColor = Color.Transparent,
              disabledContentColor = onBackground,
            ),
          ) {
            Text(
              text = strings.translate("offline.notification.refresh"),
              modifier = Modifier.padding(end = 8.dp),
              color = onBackground,
            )
            // While refreshing, the angle runs from 0 to 360 in 2000 ms and repeats. So the icon
            // makes about one and a half turns in the 3000 ms refresh. With the flag false, the
            // start and target are both 0, so the icon stays still.
            val rotation = rememberInfiniteTransition().animateFloat(
              initialValue = 0f,
              targetValue = if (refreshing) 360f else 0f,
              animationSpec = infiniteRepeatable(tween(durationMillis = 2000, easing = LinearEasing)),
            )
            Icon(
              painter = painterResource(R.drawable.ic_offline_refresh),
              contentDescription = null,
              modifier = Modifier.rotate(rotation.value),
              tint = onBackground,
            )
          }
          // Offline mode is switched on before the dialog is closed. This way the choice is
          // recorded even though the dialog goes away.
          OutlinedButton(
            onClick = {
              ServiceLocator.offlineModeManager.setOfflineMode(true)
              dialog?.dismiss()
            },
            modifier = Modifier.fillMaxWidth(),
            border = BorderStroke(1.dp, background),
            colors = ButtonDefaults.buttonColors(
              backgroundColor = Color.Transparent,
              contentColor = background,
              disabledBackgroundColor = Color.Transparent,
              disabledContentColor = background,
            ),
          ) {
            // The label uses the same color as the border, so this button reads as an outline of
            // the primary color.
            Text(
              text = strings.translate("offline.notification.use_offline"),
              color = background,
            )
          }
        }
      }
    }
  }
}
