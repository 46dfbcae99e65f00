package com.syrino.android.ui.components

import com.syrino.android.R
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

// Small components whose views come from their layouts as they are; what they show is set on the views by their users.

/** A link, by its [url]. */
class LinkModel(val url: String = "") : BaseComponentModel<LinkModel>()

class LinkComponent(model: LinkModel) : BaseComponent<LinkComponent, LinkModel>(model) {
    override val layoutResource get() = R.layout.component_link
}

class PriceComponent(model: PriceModel) : BaseComponent<PriceComponent, PriceModel>(model) {
    override val layoutResource get() = R.layout.component_price
}

class SelectableMemberListItemComponent(model: SelectableMemberModel) :
    BaseComponent<SelectableMemberListItemComponent, SelectableMemberModel>(model) {
    override val layoutResource get() = R.layout.component_selectable_member_list_item
}

/** A member in a plain list. */
class SimpleMemberListItemModel(val memberData: MemberData) : BaseComponentModel<SimpleMemberListItemModel>()

class SimpleMemberListItemComponent(model: SimpleMemberListItemModel) : BaseComponent<SimpleMemberListItemComponent, SimpleMemberListItemModel>(model) {
    override val layoutResource get() = R.layout.component_simple_member_list_item
}

/** A shadow under what is above it. */
class ShadowComponent(model: ContainerModel = ContainerModel()) : BaseComponent<ShadowComponent, ContainerModel>(model) {
    override val layoutResource get() = R.layout.component_shadow
}

/** Stands where the server sent a component this app does not know. */
class UnimplementedComponent(model: ContainerModel = ContainerModel()) : BaseComponent<UnimplementedComponent, ContainerModel>(model) {
    override val layoutResource get() = R.layout.component_unimplemented
}
