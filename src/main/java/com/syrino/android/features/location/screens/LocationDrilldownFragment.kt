/*
 * Builds a Compose view whose list of places starts empty and fills once the server's locations
 * arrive. Every row is drawn by one renderer that shares the selection model. A pick posts the
 * model's selection under this screen's request id and closes the screen.
 */
package com.syrino.android.features.location.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ComposeView
import app.callbacks.DrilldownItemRenderer
import app.location.compose.CloseButtonLambda
import app.location.compose.SecondaryButtonLambda
import app.location.compose.TitleTextLambda
import com.google.gson.reflect.TypeToken
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.LocationData
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import com.syrino.android.ui.fragments.MBFragment

/** The step where the member picks their location, place by place: its title bar over the server's places; a chosen one is its result. */
class LocationDrilldownFragment : MBFragment() {
    override val screenTitle get() = R.string.location_step_2_title

    val model = DrilldownSelectionModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(inflater.context).apply {
        // This is a Compose state list, so appending the fetched items recomposes the content and
        // draws them.
        val places = mutableStateListOf<LocationData>()
        // Each view creation makes a fresh list and a new request. On success, all the returned
        // items are appended in the server's order.
        NetworkPresenter.request<ListData<LocationData>>(this@LocationDrilldownFragment, "GET", "locations", null,
            object : TypeToken<ListData<LocationData>>() {}.type, onSuccess = { places += it.items }, onError = null)
        val renderer = DrilldownItemRenderer(model, { postResult(requestID, model.selected); close() }, 1)
        setContent {
            Column {
                Row { CloseButtonLambda(this); TitleTextLambda(this); SecondaryButtonLambda(this@LocationDrilldownFragment)(this) }
                // Until the request succeeds, only the header row is shown.
                places.forEach { renderer(DrilldownRendererData(it)) }
            }
        }
    }
}
