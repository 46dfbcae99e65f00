package navigationbuilders

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.builders.NavigationBuilder
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil

/** A failure while [builder] fetched what its place needs; [kind] 1 hands it to the builder's error handler, else shows it. */
class NavigationBuilderCallback(val builder: NavigationBuilder, val kind: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(error: CommandError) {
        val handler = builder.errorHandler
        if (kind == 1 && handler != null) handler.accept(error) else DialogUtil.showError(error)
    }
}
