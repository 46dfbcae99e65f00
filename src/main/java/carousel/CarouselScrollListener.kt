package carousel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Records the first item that a carousel shows once it stops scrolling ([lastPosition]). */
class CarouselScrollListener : RecyclerView.OnScrollListener() {
    var lastPosition: Int = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { lastPosition = it.findFirstVisibleItemPosition() }
    }
}
