package com.syrino.android.features.course.components

import com.syrino.android.R
import com.syrino.android.TechDebt
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.course.data.CourseProgressAndContent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent
import kotlin.jvm.internal.Ref
import lorlero.ContentActionConsumer

/**
 * A course's table of contents: its items' titles, and a button opening the post where the member
 * left off (it does nothing until the course says which post that is).
 */
class TableOfContentsComposite(space: FlexSpace) : BaseCompositeComponent<TableOfContentsComposite, TableOfContentsModel>(TableOfContentsModel()) {
    val driver = TableOfContentsDriver(space, this)

    private val canContinue = Ref.BooleanRef()

    val continueButton = ProgressButtonComponent(LegacyButtonModel(TechDebt.resolveString(R.string.course_continue)))

    init {
        continueButton.model.setOnClickHandler { ContentActionConsumer(canContinue, driver, 6).accept(continueButton) }
    }

    fun show(course: CourseProgressAndContent) {
        clearChildren()
        course.contents.forEach { addChild(LegacyTextComponent(LegacyTextModel(it.title))) }
        canContinue.element = course.currentPostLink.isNotEmpty()
        addChild(continueButton)
    }

    override fun onPopulateView() {}
}
