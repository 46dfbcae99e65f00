/*
 * Checks BindingSupplier, which is built from a target and an index and then invoked. Indexes 14
 * and 99 return a binding over a view the component already made. Index 19 runs a
 * CallbackRunnable's action and returns Unit. Index 24 yields a different wrapped view on each
 * call. It also checks that a TruncatableHtmlComposite taller than its truncation height is cut to
 * that height and shows its see-more image and button.
 */
package ui.lazy

import androidx.viewbinding.ViewBinding
import app.deeplink.CallbackRunnable
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.calnorex.components.CalnoRexComposite
import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.features.media.attachments.link.internal.*
import com.syrino.android.ui.components.*
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.*
import org.junit.Test

class BindingSupplierTest : OnMainActivity() {
    private fun supply(target: Any, index: Int) = BindingSupplier(target, index)()

    @Test
    fun bindingIndexesBindTheViewTheComponentHas() {
        val container = ContainerComponent(ContainerModel()).apply { createView(activity.layoutInflater) }
        val switch = SwitchComponent(SwitchModel("On")).apply { createView(activity.layoutInflater) }
        val link = InternalLinkAttachmentSmallComponent(InternalLinkAttachmentModel(LinkAttachment("https://e.org"))).apply { createView(activity.layoutInflater) }
        // The container's binding is read from the component directly, not through
        // BindingSupplier.
        assertSame(container.rootView, container.binding.root)
        assertSame(switch.rootView, (supply(switch, 14) as ViewBinding).root)
        assertSame(link.rootView, (supply(link, 99) as ViewBinding).root)
    }

    @Test
    fun tallHtmlIsCutAndShowsSeeMore() {
        // A small truncation height, so the 500px minimum height set below exceeds it.
        val html = TruncatableHtmlComposite(TruncatableHtmlModel("<p>Long</p>").apply { truncationHeightRes = R.dimen.size_8 })
        html.createView(activity.layoutInflater)
        html.component.rootView.minimumHeight = 500
        html.render()
        // Expects the image and button visible and the root's layout height fixed at the
        // truncation dimension in pixels.
        assertTrue(html.image.model.isVisible && html.button.model.isVisible && html.component.rootView.layoutParams.height == html.resolveDimen(R.dimen.size_8))
    }

    @Test
    fun otherIndexesRunOrMakeViews() {
        var ran = 0
        assertEquals(Unit, supply(CallbackRunnable(AtomicInteger(1), MNAction { ran++ }, 10), 19))
        val rex = CalnoRexComposite().apply { createView(activity.layoutInflater) }
        // Two calls give two distinct wrapped views, so index 24 builds a new one each time.
        assertNotSame((supply(rex, 24) as ViewComponent).wrappedView, (supply(rex, 24) as ViewComponent).wrappedView)
        // Confirms the index-19 call ran the action exactly once.
        assertEquals(1, ran)
    }
}
