package callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.flow.update
import timber.log.Timber
import java.io.Serializable
import java.net.URISyntaxException

// The id selects which callback runs; ids with an empty branch accept their value and ignore it.
class CallbackConsumer(val id: Int) : MNConsumer<Any?>, Serializable
{
    // Casting branches throw if value is null or not the type that id expects.
    @Throws(URISyntaxException::class)
    override fun acceptThrows(value: Any?)
    {
        // Ids outside 0–28 fall through to the error dialog, so value must then be a CommandError.
        when (id)
        {
            0 -> { val space = value as Space; Spaces.settingsSpace.update { space } }
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
            // The space joins the current network's online live spaces before property change 2 is
            // notified.
            8 -> { val space = value as LiveSpace; Network.current().onlineLiveSpaces.dynamicAdd(space); space.notifyPropertyChanged(2) }
            9 -> {}
            10 -> {}
            11 -> {}
            12 -> {}
            13 -> {}
            14 -> {}
            15 -> {}
            16 -> WebUiNavigator.inNetwork().welcomeChecklist().show()
            17 -> {}
            18 -> {}
            19 -> {}
            // Param is only logged here, so null is accepted; the loading dialog closes after
            // logging.
            20 -> { Timber.d("Refresh Completed: %s", value); LoadingDialog.close() }
            21 -> DialogUtil.showError(value as CommandError)
            22 -> Timber.e("Error refreshing conversation onResume: " + (value as CommandError))
            23 -> Timber.e(value as CommandError)
            24 -> {}
            25 -> AboutFlexSpaceFragment.create(value as FlexSpace).show()
            26 -> Timber.e("Error refreshing flex space: " + (value as CommandError))
            27 -> AboutFlexSpaceFragment.create(value as FlexSpace).show()
            28 -> {}
            else -> DialogUtil.showError(value as CommandError)
        }
    }
}
