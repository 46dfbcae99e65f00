/*
 * Sets a custom text view's text from the component's header model, with the id choosing which
 * title to show.
 */
package onboarding

import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderComponent
import com.syrino.android.ui.views.CustomTextView

class OnboardingTitleBinder(val component: InternalOnboardingHeaderComponent, val id: Int): Function1<CustomTextView, Unit>{
    override fun invoke(textView: CustomTextView){
        // Any id other than 0 or 1, negatives included, falls back to the secondary title.
        when(id){
            0 -> textView.text = component.uiModel.superTitle
            1 -> textView.text = component.uiModel.subTitle
            else -> textView.text = component.uiModel.secondaryTitle
        }
    }
}
