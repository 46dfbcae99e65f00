package webhooks

import com.google.gson.JsonPrimitive
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.webui.JSMenuItemData
import com.syrino.android.features.webui.WebJSHooks

/** Tells the page of [hooks] which item of its menu was chosen ([kind] 1). */
class HookItemAction(private val hooks: WebJSHooks, private val kind: Int) : MNConsumer<JSMenuItemData> {
    override fun acceptThrows(value: JSMenuItemData) {
        if (kind == 1) hooks.notifyPage("mn:menu_item", JsonPrimitive(value.id).toString())
    }
}
