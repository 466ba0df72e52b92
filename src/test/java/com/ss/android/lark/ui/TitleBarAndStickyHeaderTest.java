/*
 * Tests two UI pieces inside a Robolectric activity: a title bar with a centre title, a left area
 * and a row of actions, and a RecyclerView decoration that reserves room for sticky section
 * headers. The title-bar tests add actions, fire clicks and check that listeners run and that the
 * right side can be relabelled or hidden. The header test fills a real list, 1080 by 1920, from a
 * small adapter whose header id is each row's first letter. It asks the decoration for each row's
 * top offset and checks where rows land after layout.
 */
package com.ss.android.lark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.lark.ui.stickyheader.StickyRecyclerHeadersAdapter;
import com.ss.android.lark.ui.stickyheader.StickyRecyclerHeadersDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarAndStickyHeaderTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through its start lifecycle, so views created from it can be
        // attached and laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void titleBarActionsRunOnTapAndTheRightSideCanBeRelabelledOrHidden() {
        CommonTitleBar titleBar = new CommonTitleBar(activity);
        titleBar.setTitle("Suggestions");
        final List<View> tapped = new ArrayList<>();
        // Added without an index, so the text action goes after any existing ones; the call
        // returns the view it created.
        View select = titleBar.addAction(new IActionTitlebar.TextAction("Select") {
            @Override
            public void performAction(View view) {
                tapped.add(view);
            }
        });
        // Index 0 puts the icon before "Select", so the bar then holds two actions with the icon
        // first.
        View icon = titleBar.addAction(new IActionTitlebar.ImageAction(android.R.drawable.ic_menu_add), 0);

        assertEquals("Suggestions", titleBar.getCenterText().getText().toString());
        assertEquals(2, titleBar.getActionCount());
        // Identity rather than equals: the view at slot 0 must be the very view addAction
        // returned.
        assertTrue(titleBar.getActionView(0) == icon);
        // A click on the action's view calls performAction with that same view.
        select.performClick();
        assertEquals(Arrays.asList(select), tapped);

        titleBar.setRightText("Cancel");
        assertEquals("Cancel", ((TextView) select).getText().toString());
        titleBar.setRightVisible(false);
        // Hiding the right side sets GONE on the container that holds the actions, not on each
        // action view.
        assertEquals(View.GONE, ((View) select.getParent()).getVisibility());
    }

    @Test
    public void leftAreaCallsItsClickListener() {
        CommonTitleBar titleBar = new CommonTitleBar(activity);
        // A one-element array so the anonymous listener can count into it.
        final int[] clicks = {0};
        titleBar.setLeftText("Back");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        ((View) titleBar.getChildAt(0)).performClick();
        // The click goes to the bar's first child, which the test treats as the left area; one
        // click must reach the listener once.
        assertEquals(1, clicks[0]);
    }

    /**
     * Rows A1 A2 B1 B2 B3: a header above A1 and above B1 only.
     */
    @Test
    public void stickyHeadersTakeSpaceOnlyAboveTheFirstRowOfEachSection() {
        // First letters A, A, B, B, B make two sections, so headers belong above rows 0 and 2.
        final List<String> rows = Arrays.asList("Alice", "Amy", "Bob", "Ben", "Bill");
        Adapter adapter = new Adapter(rows);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        list.addItemDecoration(decoration);
        activity.setContentView(list);
        // The exact 1920-pixel height holds all rows, since 2 headers of 40 plus 5 rows of 100
        // come to 580, so all five are laid out as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getChildCount());

        int[] tops = new int[5];
        for (int i = 0; i < 5; i++) {
            Rect out = new Rect();
            // A fresh State is enough here; the decoration reports a header's height as top offset
            // for a row whose header id differs from the row before it.
            decoration.getItemOffsets(out, list.getChildAt(i), list, new RecyclerView.State());
            tops[i] = out.top;
        }
        // Expected tops: 40, 0, 40, 0, 0.
        assertEquals(Adapter.HEADER_HEIGHT, tops[0]);
        assertEquals(0, tops[1]);
        assertEquals(Adapter.HEADER_HEIGHT, tops[2]);
        assertEquals(0, tops[3]);
        assertEquals(0, tops[4]);
        // Rows are pushed down by the headers above them.
        assertEquals(Adapter.HEADER_HEIGHT, list.getChildAt(0).getTop());
        // Row 2 sits below header A (40), Alice and Amy (100 each) and header B (40): 40 + 200 +
        // 40 = 280.
        assertEquals(2 * Adapter.HEADER_HEIGHT + 2 * Adapter.ROW_HEIGHT, list.getChildAt(2).getTop());
    }

    /**
     * Serves both rows and headers from the same list; every view is a plain TextView of fixed
     * height, which keeps the layout arithmetic exact.
     */
    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
        static final int HEADER_HEIGHT = 40;
        static final int ROW_HEIGHT = 100;
        private final List<String> rows;

        Adapter(List<String> rows) {
            this.rows = rows;
        }

        /**
         * The height is set through layout params so each view measures to exactly that many
         * pixels. ViewHolder is abstract, hence the empty anonymous subclass.
         */
        private static RecyclerView.ViewHolder holder(ViewGroup parent, int height) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return holder(parent, ROW_HEIGHT);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public long getHeaderId(int position) {
            // The first char is widened to long, so rows with the same first letter share a header
            // id.
            return rows.get(position).charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return holder(parent, HEADER_HEIGHT);
        }

        /**
         * A header shows the first letter of the row it sits above.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(rows.get(position).charAt(0)));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
