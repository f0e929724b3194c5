/*
 * Walks from the main menu to one tutorial under Robolectric. It switches the bottom navigation to
 * the tutorials tab and checks the list and its third row. Then it taps that row and builds the
 * tutorial screen from the Intent that was recorded, checking which pads it enables.
 */
package tutorial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.menu.MenuActivity;
import com.dravenex.drumpadsguru.tutorials.TutorialActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialBasicFragmentTest {

    @Test
    public void tutorialsPageListsSixAndOpensTheTappedOneWithItsPadsOnly() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_tutorials);
        // Runs the tasks queued on the paused main looper, so work posted by the tab switch is
        // done before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = menu.findViewById(R.id.recycler_view_tutorial_basic);
        assertEquals(6, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // needs the third row (position 2) to be bound on screen.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals("Tutorial 3", ((TextView) row.itemView.findViewById(R.id.text_view_tutorial_name)).getText().toString());
        row.itemView.performClick();

        // Robolectric records the started Intent instead of launching it, so the test builds that
        // activity itself below.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), started.getComponent().getClassName());
        // The extra is the zero-based row index, so the third row gives 2, and -1 shows the extra
        // is missing.
        assertEquals(2, started.getIntExtra("tutorial_basic_position", -1));

        // Tutorial 3 plays pads 1, 2 and 4 of preset 33; the others are greyed out.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, started).setup().get();
        assertEquals(true, tutorial.findViewById(R.id.tutorial_pad1).isEnabled());
        assertEquals(true, tutorial.findViewById(R.id.tutorial_pad2).isEnabled());
        assertEquals(true, tutorial.findViewById(R.id.tutorial_pad4).isEnabled());
        assertEquals(false, tutorial.findViewById(R.id.tutorial_pad3).isEnabled());
        assertEquals(false, tutorial.findViewById(R.id.tutorial_pad12).isEnabled());
    }
}
