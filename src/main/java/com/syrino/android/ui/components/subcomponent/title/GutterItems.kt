/*
 * Pairs each gutter model type with the view that shows it. GutterItem holds a model and its root
 * view, and the self-typed bound on M ties each item to one GutterModel subclass.
 */
package com.syrino.android.ui.components.subcomponent.title

import android.view.View

/** The view that shows a gutter [model] in a title bar ([rootView], made from the item's layout). */
abstract class GutterItem<M : GutterModel<M>>(val model: M, val rootView: View)

/**
 * Each subclass below only fixes the model type and adds no behaviour of its own.
 */
class AvatarGutterItem(model: AvatarGutterModel, rootView: View) : GutterItem<AvatarGutterModel>(model, rootView)

class BadgeGutterItem(model: BadgeGutterModel, rootView: View) : GutterItem<BadgeGutterModel>(model, rootView)

class ButtonGutterItem(model: ButtonGutterModel, rootView: View) : GutterItem<ButtonGutterModel>(model, rootView)

class IconGutterItem(model: IconGutterModel, rootView: View) : GutterItem<IconGutterModel>(model, rootView)

class PersonGutterItem(model: PersonGutterModel, rootView: View) : GutterItem<PersonGutterModel>(model, rootView)

class RichGutterItem(model: RichGutterModel, rootView: View) : GutterItem<RichGutterModel>(model, rootView)

class TextGutterItem(model: TextGutterModel, rootView: View) : GutterItem<TextGutterModel>(model, rootView)
