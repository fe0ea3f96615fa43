/*
 * Drives the index screen's bottom tabs. It checks that launch shows the home fragment and that
 * each tab leaves exactly one visible fragment in the content frame. It also checks that the
 * category tab survives a rotation and a recreate, still shown and still selected. Every count
 * goes through shownScreens, which keeps only the unhidden fragments of the content frame.
 */
package com.obmetra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.page.index.IndexActivity;
import com.obmetra.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.obmetra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.obmetra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.obmetra.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class IndexActivityTest extends AppTestBase {

    @Test
    public void startsOnHomeAndEachBottomTabShowsItsScreen() throws Exception {
        IndexActivity activity = startApp();
        assertEquals(IndexHomeNewFragment.class, shownScreens(activity).get(0).getClass());
        // Entry i is the screen expected after tapping tab i % 4. Entry 0 is the launch screen,
        // and entry 4 repeats home to check a revisit of tab 0 after the others.
        Class<?>[] screens = {IndexHomeNewFragment.class, IndexNineNewFragment.class,
                IndexCategoryPro2Fg.class, IndexCollectFragment.class, IndexHomeNewFragment.class};
        for (int i = 1; i < screens.length; i++) {
            // With i running from 1 to 4, the tabs tapped are 1, 2, 3 and then 0.
            showTab(i % 4, Fragment.class);
            List<Fragment> shown = shownScreens(activity);
            assertEquals(1, shown.size());
            assertEquals(screens[i], shown.get(0).getClass());
            // isShown needs the view and all its ancestors to be visible, so a fragment that
            // merely exists with a view would fail here.
            assertTrue(shown.get(0).getView().isShown());
        }
        showTab(2, Fragment.class);
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // From here on the activity is read through app.get(), because a configuration change may
        // replace the instance and leave the local reference stale.
        app.configurationChange(land);
        // Every tab has been visited by now, so exactly four fragments means switching tabs hid
        // them rather than removing or duplicating them.
        assertEquals(4, app.get().getSupportFragmentManager().getFragments().size());
        assertEquals(IndexCategoryPro2Fg.class, shownScreens(app.get()).get(0).getClass());
        // After a full recreate the fragments come back from saved state, and still only the
        // category screen may be visible, with its tab marked selected.
        app.recreate();
        assertEquals(1, shownScreens(app.get()).size());
        assertEquals(IndexCategoryPro2Fg.class, shownScreens(app.get()).get(0).getClass());
        assertTrue(app.get().findViewById(TABS[2]).isSelected());
        showTab(0, IndexHomeNewFragment.class);
        // viewPager is a static field, so this waits on whichever home fragment instance last set
        // it.
        waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
    }

    private static List<Fragment> shownScreens(IndexActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Matching on the container id ignores any fragment the manager holds outside
            // frame_index_content.
            if (!fragment.isHidden() && fragment.getId() == R.id.frame_index_content) {
                shown.add(fragment);
            }
        }
        return shown;
    }
}
