/*
 * Shows a screen for a user who is blocked and lets the viewer unblock them. onCreateView hosts
 * Compose content in a ComposeView. A Scaffold supplies a themed top bar whose back action
 * navigates up, and it draws BlockedUserContent below that bar. The button in BlockedUserContent
 * calls unblockUser, which asks for confirmation in a dialog. On confirm, the unblock is launched
 * through the view model's blockedUserState, and the screen then leaves via navigateUp.
 */
package com.prirero.android.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.prirero.android.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import kotlinx.coroutines.launch
import o.BlockedUserViewModel
import o.LocalColorProvider
import o.LocalResourceProvider
import o.LocalThemeProvider
import o.NavigationTopBar

class BlockedUserFragment : CoreFragment() {
    /**
     * Created lazily on first access by the factory, from this fragment and its arguments bundle;
     * viewModels keeps the same instance across configuration changes while the fragment lives.
     */
    val viewModel: BlockedUserViewModel by viewModels {
        BlockedUserViewModel.Factory(
            this,
            arguments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {

            // Ties disposal of the composition to the lifecycle of the view tree's owner, so a
            // view rebuilt after returning from the back stack gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(
                content = {
                    val contrastModeHelper = LocalThemeProvider.current
                    val isDarkTheme =
                        contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark

                    MaterialTheme {
                        // The top bar has an empty title. Its background is read from the theme
                        // JSON at navigation_bar.background_color, with -1 passed as the fallback.
                        // The back action finds the NavController through the ComposeView itself
                        // (this@apply) rather than through the fragment.
                        Scaffold(
                            topBar = {
                                NavigationTopBar(
                                    "",
                                    Color(
                                        themeHelper.parseColorOrDefault(
                                            themeHelper.currentTheme.default
                                                .path("navigation_bar").path("background_color").asText(),
                                            -1
                                        )
                                    ),
                                    Color(themeHelper.navigationBarTitleFontColor),
                                    { this@apply.findNavController().navigateUp() }
                                )
                            },
                            backgroundColor = if (isDarkTheme) Color.Black else Color.White
                        ) {
                            BlockedUserContent(
                                viewModel = viewModel
                            )
                        }
                    }
                }
            )
        }
    }

    @Composable
    fun BlockedUserContent(
        viewModel: BlockedUserViewModel
    ) {
        // Theme, colour and string lookups come from composition locals, so this composable only
        // works under providers set higher in the tree.
        val colorProvider = LocalColorProvider.current
        val contrastModeHelper = LocalThemeProvider.current
        val resourceProvider = LocalResourceProvider.current
        val isDarkTheme =
            contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark

        // The background asks the colour provider for ContrastModeColor.Background3, with white
        // supplied as the first argument.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorProvider.getColor(Color.White, ContrastModeColor.Background3)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(R.drawable.ic_blocked_user),
                contentDescription = "blocked user icon",
                modifier = Modifier
                    .padding(top = 63.dp)
                    .size(32.dp)
            )

            // The title colour flips between white and black with the dark appearance, but the
            // message below keeps one fixed grey in both appearances.
            Text(
                text = resourceProvider.getString("block_user.blocked_screen.title"),
                modifier = Modifier
                    .padding(start = 57.dp, top = 16.dp, end = 57.dp),
                color = if (isDarkTheme) Color.White else Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
            )

            Text(
                text = resourceProvider.getString("block_user.blocked_screen.message"),
                modifier = Modifier
                    .padding(start = 57.dp, end = 57.dp, bottom = 16.dp),
                color = Color(0xFF7D8082),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )

            // The button reuses the navigation bar's background and title colours, so it matches
            // the top bar whenever the theme changes.
            Button(
                onClick = {
                    unblockUser(viewModel)
                },
                modifier = Modifier
                    .padding(bottom = 63.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(
                        themeHelper.parseColorOrDefault(
                            themeHelper.currentTheme.default
                                .path("navigation_bar").path("background_color").asText(),
                            -1
                        )
                    ),
                    contentColor = Color(themeHelper.navigationBarTitleFontColor)
                )
            ) {
                Text(
                    text = resourceProvider.getString("block_user.blocked_screen.button_unblock"),
                    modifier = Modifier,
                    color = Color(themeHelper.navigationBarTitleFontColor),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity, because the dialog needs that
     * activity as its context. Strings come from trHelper here, not from the composition's
     * resource provider.
     */
    private fun unblockUser(viewModel: BlockedUserViewModel) {
        val hostActivity = activity
        if (hostActivity != null) {
            AlertDialog.Builder(hostActivity)
                .apply {
                    setTitle(trHelper.translate("block_user.unblock_modal.title"))
                    setMessage(trHelper.translate("block_user.unblock_modal.message"))
                    setPositiveButton(trHelper.translate("block_user.unblock_modal.button_confirm")) { _, _ ->
                        viewModel.userId?.let {
                            val blockedUserState = viewModel.blockedUserState

                            // The event id is read before the enabled check and passed along with
                            // the unblock call.
                            val eventEIDPID = blockedUserState.event.appEIDPID

                            if (blockedUserState.config.isEnabled()) {
                                // Launched in the scope held by blockedUserState, not in a
                                // fragment scope, so the navigateUp below does not wait for the
                                // unblock to finish.
                                blockedUserState.scope.launch {
                                    blockedUserState.unblock(
                                        eventEIDPID = eventEIDPID,
                                        unblockUserId = it,
                                    )
                                }
                            }
                        }
                        // Runs on every confirm, even when the id is null or the config is
                        // disabled, so the screen always closes after the user confirms.
                        findNavController().navigateUp()
                    }
                    // The cancel handler is empty, so the dialog's own dismissal is the only
                    // effect and the screen stays open.
                    setNegativeButton(trHelper.translate("block_user.unblock_modal.button_cancel")){ _, _ ->}
                }
                .create()
                .show()
        }
    }
}
