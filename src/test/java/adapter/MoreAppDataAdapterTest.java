/*
 * Robolectric tests for the two more-apps adapters, run through a real RecyclerView in a started
 * Activity. apps builds a list whose names carry their index, and show attaches an adapter and
 * drains the main looper so its rows are laid out. name and tap then reach into a laid-out row by
 * adapter position. The tests check row text, text colour, item counts and the index a tap
 * reports.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alderia.muslims.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.MoreAppBeen;

@RunWith(RobolectricTestRunner.class)
public class MoreAppDataAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> clicks = new ArrayList<>();

    /**
     * Entry i is named "App i", so a row's text tells which list index it came from.
     */
    private static MoreAppBeen apps(int count) {
        MoreAppBeen moreApps = new MoreAppBeen();
        for (int i = 0; i < count; i++) {
            MoreAppBeen.Data app = new MoreAppBeen.Data();
            app.app_name = "App " + i;
            app.image_url = "file:///icons/" + i + ".png";
            moreApps.data.add(app);
        }
        return moreApps;
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Draining the looper lets the RecyclerView finish layout; before that,
        // findViewHolderForAdapterPosition returns null for every row.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static TextView name(RecyclerView list, int row) {
        // Returns null for a row that is not laid out, so only rows on screen can be read.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_categoryName);
    }

    private static void tap(RecyclerView list, int row) {
        // The click goes to lin_category inside the row rather than to the row view.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.lin_category).performClick();
    }

    @Test
    public void listsEveryAppInOrderAndReportsTheTappedRow() {
        RecyclerView list = show(new MoreAppDataAdapter(activity, new MoreAppDataAdapter.OnItemClick() {
            @Override
            public void onListClick(int i) {
                clicks.add(i);
            }
        }, apps(5), false));
        // With the flag false, all five entries appear in their original order.
        assertEquals(5, list.getAdapter().getItemCount());
        for (int row = 0; row < 5; row++) {
            assertEquals("App " + row, name(list, row).getText().toString());
        }
        tap(list, 3);
        assertEquals(3, (int) clicks.get(0));
    }

    @Test
    public void animatedListsShowAtMostFourAppsReversedInWhite() {
        RecyclerView.Adapter<?>[] adapters = {
                new ExitMoreAppDataAdapter(activity, new ExitMoreAppDataAdapter.OnExitItemClick() {
                    @Override
                    public void onExitListClick(int i) {
                        clicks.add(i);
                    }
                }, apps(6), true),
                new MoreAppDataAdapter(activity, new MoreAppDataAdapter.OnItemClick() {
                    @Override
                    public void onListClick(int i) {
                        clicks.add(i);
                    }
                }, apps(6), true)};
        for (RecyclerView.Adapter<?> adapter : adapters) {
            clicks.clear();
            RecyclerView list = show(adapter);
            assertEquals(4, adapter.getItemCount());
            for (int row = 0; row < 4; row++) {
                // With the flag true, six entries give four rows in reverse: row r shows "App " +
                // (5 - r), so row 0 is App 5 and row 3 is App 2.
                assertEquals("App " + (5 - row), name(list, row).getText().toString());
                assertEquals(Color.WHITE, name(list, row).getCurrentTextColor());
            }
            tap(list, 1);
            // Row 1 shows App 4, list index 4, yet the reported value is the row index 1.
            assertEquals(1, (int) clicks.get(0));
        }
        // With only three entries the cap of four does not apply, so the count is 3; counting
        // needs no click listener, hence null.
        assertEquals(3, new MoreAppDataAdapter(activity, null, apps(3), true).getItemCount());
    }
}
