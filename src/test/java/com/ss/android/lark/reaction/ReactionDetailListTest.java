/*
 * Checks that the reaction detail list binds each person's name and work status into a row, and
 * that a tapped row reports its user id to the binder's callback. Rows are made by calling
 * onCreateViewHolder and onBindViewHolder directly on a bare FrameLayout parent, so no
 * RecyclerView is involved.
 */
package com.ss.android.lark.reaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.lark.reaction.widget.detailwindow.bean.DetailUserInfo;
import com.ss.android.lark.reaction.widget.detailwindow.pager.ReactionListAdapter;
import com.ss.android.lark.reaction.widget.detailwindow.pager.ReactionListItemBinder;
import com.ss.android.lark.reaction.widget.detailwindow.pager.ReactionListItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReactionDetailListTest {

    @Test
    public void detailListShowsWhoReactedWithTheirStatusAndReportsTheTappedPerson() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> tapped = new ArrayList<>();
        // The callback is tapped::add, so each tap appends the tapped person's id and the list
        // keeps the order of taps.
        ReactionListAdapter adapter = new ReactionListAdapter(new ReactionListItemBinder(context, tapped::add));
        // Ann has DescriptionType.DEFAULT and empty status text; Bo has LEAVE with the status text
        // "Busy".
        adapter.setItems(Arrays.asList(
                new DetailUserInfo("u1", "Ann", "", "avatar-1", "", DetailUserInfo.DescriptionType.DEFAULT, ""),
                new DetailUserInfo("u2", "Bo", "", "avatar-2", "", DetailUserInfo.DescriptionType.LEAVE, "Busy")));
        FrameLayout parent = new FrameLayout(context);

        ReactionListItemViewHolder ann = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(ann, 0);
        assertEquals("Ann", ann.nameView.getText().toString());
        // A DEFAULT person with empty status text gets both the description view and the work
        // status view hidden.
        assertEquals(View.GONE, ann.descriptionView.getVisibility());
        assertEquals(View.GONE, ann.workStatusView.getVisibility());

        // a leave status shows its icon even without text
        ReactionListItemViewHolder bo = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(bo, 1);
        assertEquals(View.VISIBLE, bo.descriptionView.getVisibility());
        // Index 0 of getCompoundDrawables is the left drawable, which is where the leave icon has
        // to be set.
        assertNotNull(bo.descriptionView.getCompoundDrawables()[0]);
        assertEquals("Busy", bo.workStatusView.getText().toString());

        bo.itemView.performClick();
        assertEquals(Arrays.asList("u2"), tapped);
    }
}
