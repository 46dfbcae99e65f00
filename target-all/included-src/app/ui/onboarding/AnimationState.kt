package app.ui.onboarding

/** The state of the flex space drawer's animated content; Chooser shows the choice of spaces. */
enum class AnimationState {
    Chooser
}
