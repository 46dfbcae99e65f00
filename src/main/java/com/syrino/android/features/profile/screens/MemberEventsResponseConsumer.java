/*
 * Response callback for the member-events page request. Mode 0 handles a successful ListData
 * reply, and any other mode handles a CommandError. On success, each EventInstanceData item is
 * converted through EventData.createFromInstance into a new Event. The events are collected in
 * reply order and passed to the adapter's onFetchSuccess. On failure, the error goes to
 * onFetchFail.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.data.json.EventData;
import com.syrino.android.data.json.EventInstanceData;
import com.syrino.android.data.json.ListData;
import com.syrino.android.data.models.Event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final /* synthetic */ class MemberEventsResponseConsumer implements MNConsumer, Serializable
{
    public final /* synthetic */ int mode;
    public final /* synthetic */ MemberEventsAdapter adapter;

    public /* synthetic */ MemberEventsResponseConsumer(MemberEventsAdapter memberEventsAdapter, int mode) {
        this.mode = mode;
        this.adapter = memberEventsAdapter;
    }

    @Override
    public final void acceptThrows(Object obj) {
        switch (this.mode) {
            case 0:
                ListData listData = (ListData) obj;
                MemberEventsAdapter memberEventsAdapter = this.adapter;
                // getClass() here only dereferences the adapter, so a null adapter throws before
                // any item is built.
                memberEventsAdapter.getClass();
                ArrayList arrayList = new ArrayList();
                Iterator<EventInstanceData> it = listData.items.iterator();
                while (it.hasNext()) {
                    arrayList.add(new Event(EventData.createFromInstance(it.next())));
                }
                memberEventsAdapter.onFetchSuccess(arrayList);
                return;
            default:
                CommandError commandError = (CommandError) obj;
                this.adapter.onFetchFail(commandError);
                return;
        }
    }
}
