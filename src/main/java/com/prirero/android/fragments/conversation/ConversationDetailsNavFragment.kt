/*
 * Shows a conversation's details screen and lets the user rename the chat from a toolbar save
 * action. setNavMenu builds that action as a tinted done icon and hides it. onCreateView creates
 * the ConversationDetailsHolder, wires its toggle listener to show or hide the action, and starts
 * loading participants. Tapping the action stores the rename field's text in the nav doc, runs the
 * rename app script with it, and closes the keyboard.
 */
package com.prirero.android.fragments.conversation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.prirero.android.R
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import common.AppContextHolder
import shared.KeyboardHelper
import o.ConversationDetailsHolder
class ConversationDetailsNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationDetailsHolder>() {

    /**
     * Assigned only in setNavMenu; the toggle listener reads it, so reading it before setNavMenu
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var saveDetailsMenuItem: MenuItem

    override fun providesOptionsMenu() = true

    override fun setTitle() {
        super.setTitle(trHelper.translate("conversation_nav.details.title"))
    }

    override fun setNavMenu() {
        saveDetailsMenuItem = toolbar!!.menu.add(Menu.NONE, 0, 0, "Save")

        val navigationMenuItem = LayoutInflater.from(context).inflate(R.layout.navigation_menu_item, null)
        val doneImage = navigationMenuItem.findViewById<ImageView>(R.id.navIcon)!!

        // Borderless ripple background
        val typedValue = TypedValue()
        // With resolveRefs true, resourceId holds the borderless selectable background, so a tap
        // shows an unbounded ripple instead of a boxed highlight.
        AppContextHolder.appContext.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            typedValue,
            true
        )
        navigationMenuItem.setBackgroundResource(typedValue.resourceId)

        // The default appearance takes the colour from the theme's
        // navigation_bar.title.font_color, with white as the fallback passed in; every other
        // contrast appearance uses the primary contrast colour.
        val tintColor = when (contrastModeHelper.appearance) {
            ContrastModeHelper.Appearance.Default -> {
                val colorString = navThemeDirectives.path("navigation_bar")
                    .path("title")
                    .path("font_color")
                    .asText()
                ThemeHelper.getInstance().parseColorOrDefault(colorString, Color.WHITE)
            }
            else -> {
                contrastModeHelper.colorOrDefault(ContrastModeColor.Primary)
            }
        }
        // SRC_ATOP keeps the icon's shape and paints it in the tint colour.
        doneImage.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        doneImage.setImageDrawable(resources.getDrawable(R.drawable.vector_done))

        saveDetailsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveDetailsMenuItem.actionView = navigationMenuItem
        saveDetailsMenuItem.actionView?.setOnClickListener {
            val navView = navView!!
            val newChatName = navView.views.renameField.editText.text.toString()

            // The nav doc is updated before the script runs, so local state already holds the new
            // name.
            navView.navDoc.setChatName(newChatName)
            val renameChatRoom: AppScriptInfo = navView.navDoc.actions.renameChatRoom

            navView.runAppScript(
                renameChatRoom,
                "chat_name",
                newChatName
            )
            navView.views.renameField.setText(newChatName)
            KeyboardHelper.hideKeyboard(navView.views.renameField.context, navView.views.renameField)
            navView.views.renameField.clearFocus()
        }
        // The action stays hidden until the holder's toggle listener reports editing or finds text
        // in the field.
        saveDetailsMenuItem.isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_conversation_details_nav) as ViewGroup

        val navView = ConversationDetailsHolder(this, navDoc, view)
        navView.toggleListener = object : ConversationDetailsHolder.ToggleListener {
            override fun onToggle(isEditing: Boolean) {
                val isBlank = navView.views.renameField.editText.text.isNullOrBlank()
                // For example, when not editing, a field holding "Team" keeps Save visible, while
                // a field of only spaces hides it.
                saveDetailsMenuItem.isVisible = isEditing || isBlank.not()
            }
        }

        // The coroutine is scoped to the view lifecycle, so loading is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { navView.loadParticipants() }
        return view
    }

    override fun onReloadTriggered() {
        // When there is no navView, the safe call skips the reload.
        navView?.loadParticipants()
    }

    override fun getViewName() = super.getViewName() + "/details"

    companion object {
        private const val EXTRA_NAV_DOC: String = "ConversationDetailsNavFragment#NavDoc"
    }
}
