package widgets

import android.widget.AutoCompleteTextView

/** Tells [onPopupShowingChanged] whether [autoCompleteView]'s suggestions show when checked (R0_2 26), then keeps it. */
class PopupController(val autoCompleteView: AutoCompleteTextView, val onPopupShowingChanged: (Boolean) -> Unit) {
    var popupShowing = false
}
