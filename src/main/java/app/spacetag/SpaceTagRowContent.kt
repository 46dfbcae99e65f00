/*
 * Composable lambda that lays out a space tag as one horizontal row of leading, main and trailing
 * content. The sizes and tag are held as fields, so the object can be passed wherever a
 * @Composable () -> Unit is expected.
 */
package app.spacetag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import models.SpaceTag
import com.syrino.android.data.constants.SpaceTagSizes
import com.syrino.android.ui.compose.components.spacetag.SpaceTagLeadingContent
import com.syrino.android.ui.compose.components.spacetag.SpaceTagMainContent
import com.syrino.android.ui.compose.components.spacetag.SpaceTagTrailingContent

class SpaceTagRowContent(@JvmField val sizes: SpaceTagSizes, @JvmField val spaceTag: SpaceTag) : @Composable () -> Unit
{
    @Composable
    override fun invoke()
    {
        // heightIn gives a floor of sizes.minHeight, while height(IntrinsicSize.Min) makes the row
        // only as tall as its children need, so children that fill the height line up. The three
        // parts are centered vertically.
        Row(
            modifier = Modifier
                .heightIn(min = sizes.minHeight)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With Arrangement.Start, the call order here sets the left-to-right order in the row.
            SpaceTagLeadingContent(spaceTag)
            SpaceTagMainContent(spaceTag)
            SpaceTagTrailingContent(spaceTag)
        }
    }
}
