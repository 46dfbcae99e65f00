package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A row of a menu (such as the drawer's list of networks): its title; busy while its tap is handled. */
class MenuItemModel @JvmOverloads constructor(var title: String = "") : BaseComponentModel<MenuItemModel>()
