/*
 * Paginated list adapter for the events of one member, shown in a MemberEventsListFragment.
 * fetchMoreItems requests pages of 10 event instances for the current network and the fragment's
 * member, continuing from the last loaded event. MemberEventsResponseConsumer turns the reply into
 * Event items and calls onFetchSuccess, or it passes failures to onFetchFail. Each row is a
 * MemberEventViewHolder wrapping a full-width FrameLayout, and its component is bound to that
 * row's Event. After each successful fetch, the fragment's empty-list text is toggled.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.R;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrino.android.app.callbacks.MNDebouncer;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.app.network.NetworkPresenter;
import com.syrino.android.data.models.Event;
import com.syrino.android.presenters.utils.HackUtil;
import com.syrino.android.ui.adapters.PaginatedRecyclerViewAdapter;
import com.syrino.android.ui.utils.ViewHelper;

import java.util.List;

public final class MemberEventsAdapter extends PaginatedRecyclerViewAdapter
{
    public final MemberEventsListFragment fragment;

    public MemberEventsAdapter(MemberEventsListFragment memberEventsListFragment) {
        this.fragment = memberEventsListFragment;
    }

    @Override
    public int getNumberPerPageForFetch() {
        return 10;
    }

    @Override
    public void fetchMoreItems() {
        // With no items loaded the cursor is null, so the first page starts at the beginning.
        // Otherwise the cursor is the current-instance index of the event HackUtil.last takes from
        // mItems. Mode 0 of the consumer handles success and mode 1 handles failure.
        NetworkPresenter.getMemberEventInstances(this.fragment, Network.current().getId(), this.fragment.member.getId(), this.mItems.size() > 0 ? ((Event) HackUtil.last(this.mItems)).getCurrentInstance().index : null, getNumberPerPageForFetch(), new MemberEventsResponseConsumer(this,0), new MemberEventsResponseConsumer(this,1));
    }

    @Override
    public void onBindPaginatedViewHolder(PaginatedRecyclerViewAdapter.ViewHolder viewHolder, int position) {
        MemberEventViewHolder memberEventViewHolder = (MemberEventViewHolder) viewHolder;
        Event event = (Event) this.mItems.get(position);
        memberEventViewHolder.component.withHorizontalMarginsRes(R.dimen.list_item_horizontal_margin).withVerticalMarginRes(R.dimen.icon_text_gap_small).getModel().setEvent(event).setOnClickHandler(new MNDebouncer().debouncedConsumer(new EventClickConsumer(event,2))).markDirty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return new MemberEventViewHolder(frameLayout);
    }

    @Override
    public void onFetchSuccess(List list) {
        super.onFetchSuccess(list);
        MemberEventsListFragment memberEventsListFragment = this.fragment;
        // This check runs after super has taken in the new page, so the empty-list text is toggled
        // on the updated item list.
        ViewHelper.toggleViews(memberEventsListFragment.adapter.getItems().isEmpty(), memberEventsListFragment.mEmptyListText);
    }
}
