package com.syrino.android.app.navigation.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.utils.sendNavigationCommand

/**
 * The root screen: the bottom navigation and the tab that it shows. FragmentNavigator pops back to it
 * and picks a tab.
 */
class MainFragment : MBFragment()
{
    enum class Tab
    {
        HOME, CONVERSATIONS, NOTIFICATIONS, PROFILE
    }

    var selectedTab: Tab = Tab.HOME
        private set

    private val navBarModel = BottomNavBarModel()

    fun bottomNavBarModel() = navBarModel

    /** The home tab's container, while the home tab is shown. */
    val homeContainer: MainContainerFragment?
        get()
        {
            childFragmentManager.executePendingTransactions()
            return childFragmentManager.findFragmentById(R.id.main_tab_content) as? MainContainerFragment
        }

    fun selectTab(tab: Tab)
    {
        selectedTab = tab
        arguments = Bundle().apply { putString(KEY_TAB, tab.name) }
        if (view != null) showTab()
    }

    /** Tells of a new message in [conversation] over the tab shown; a click opens the chat. */
    fun handleShowChatToast(conversation: Conversation)
    {
        val title = conversation.data.title
        val text = if (title.isBlank()) MNString.fromStringRes(R.string.new_messages) else MNString.fromString(title)
        ToastUtil.showStyle(text, ToastUtil.STYLE_DEFAULT) { NavigateToChat(conversation).sendNavigationCommand() }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        arguments?.getString(KEY_TAB)?.let { selectedTab = Tab.valueOf(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.main_tab_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = showTab()

    // Shows the selected tab's screen: the home container (where the landing screen opens), the conversations or the
    // member's own profile; the code names none for the notifications.
    private fun showTab()
    {
        if (childFragmentManager.findFragmentByTag(selectedTab.name) != null) return
        val screen = when (selectedTab)
        {
            Tab.HOME -> MainContainerFragment()
            Tab.CONVERSATIONS -> ConversationListFragment()
            Tab.PROFILE -> ProfileFragment().apply { arguments = Bundle().apply { putLong("user_id", User.current().id) } }
            Tab.NOTIFICATIONS -> return
        }
        childFragmentManager.beginTransaction().replace(R.id.main_tab_content, screen, selectedTab.name).commit()
    }

    companion object
    {
        private const val KEY_TAB = "Key::main_tab"

        @JvmStatic
        fun create(tab: Tab = Tab.HOME): MainFragment = MainFragment().apply { selectTab(tab) }
    }
}
