package com.syrino.android.ui.components.headers

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.fragments.BaseAboutFragment
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A screen's header with an avatar. */
class AvatarHeaderModel : BaseComponentModel<AvatarHeaderModel>()

class AvatarHeaderComponent(model: AvatarHeaderModel) : BaseComponent<AvatarHeaderComponent, AvatarHeaderModel>(model) {
    override val layoutResource get() = R.layout.component_avatar_header
}

/** A screen's header whose title follows what the screen shows. */
class DynamicTitleHeaderModel : BaseComponentModel<DynamicTitleHeaderModel>() {
    var title = ""

    companion object {
        /** The header of a screen about a space: the space's name. */
        @JvmStatic
        fun newInstance(fragment: BaseAboutFragment) = DynamicTitleHeaderModel().also { it.title = fragment.space.name }
    }
}

/** Shows the title on the [backgroundStyle] background (the screen's own when null), corners rounded per [cornerStyle]. */
class DynamicTitleHeaderComponent(model: DynamicTitleHeaderModel) : BaseComponent<DynamicTitleHeaderComponent, DynamicTitleHeaderModel>(model) {
    override val layoutResource get() = R.layout.component_dynamic_title_header

    enum class BackgroundStyle { WHITE }

    var cornerStyle = 0
        private set
    var backgroundStyle: BackgroundStyle? = null
        private set

    fun setCornerStyle(style: Int) = apply { cornerStyle = style }

    fun setBackgroundStyle(style: BackgroundStyle) = apply { backgroundStyle = style }

    private lateinit var title: TextView

    override fun onInitializeLayout(view: View) {
        title = TextView(view.context).also { (view as ViewGroup).addView(it) }
    }

    override fun onPopulateView() {
        title.text = model.title
        if (backgroundStyle == BackgroundStyle.WHITE) rootView.setBackgroundColor(Color.WHITE)
    }
}
