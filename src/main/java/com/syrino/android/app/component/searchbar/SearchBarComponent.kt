/*
 * Binds a search field to a SearchBarModel both ways: typing pushes the text into the model, and
 * each populate writes the model's term back into the field.
 */
package com.syrino.android.app.component.searchbar

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [SearchBarModel]: what is typed becomes the model's search term. */
class SearchBarComponent(model: SearchBarModel) : BaseComponent<SearchBarComponent, SearchBarModel>(model) {

    override val layoutResource: Int get() = R.layout.component_search_bar

    val field: EditText get() = rootView.findViewById(R.id.search_bar_field)

    override fun onInitializeLayout(view: View) {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null Editable counts as an empty term, and the model ignores an unchanged term, so
            // its handler is not told twice.
            override fun afterTextChanged(s: Editable?) = model.setSearchTerm(s?.toString().orEmpty())
        })
    }

    override fun onPopulateView() {
        // Writing only a term that differs leaves the field alone while the user types, so the
        // caret is not reset.
        if (field.text.toString() != model.searchTerm) field.setText(model.searchTerm)
    }
}
