/*
 * Checks the counts in Combinatorics, and that its combinations are distinct subsets, with a plain
 * Application under Robolectric. Worked counts: arranging 2 of 5 gives 5×4 = 20; choosing 8 of 10
 * equals choosing 2, 10×9/2 = 45; choosing all 6 of 6 gives 1.
 */
package com.velsanix.play.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.velsanix.play.model.OddsInfo;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bet-count rules a multi-pick bet rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CombinatoricsTest {
    @Test
    public void countsUseTheSmallerSide() {
        assertEquals(20, Combinatorics.permutationCount(5, 2));
        assertEquals(45, Combinatorics.combinationCount(10, 8));
        assertEquals(1, Combinatorics.combinationCount(6, 6));
    }

    @Test
    public void combinationsAreDistinctSubsets() {
        List<OddsInfo> picks = new ArrayList<>();
        // Five separate OddsInfo objects. The hash sets below compare them by their equals and
        // hashCode.
        for (int i = 0; i < 5; i++) picks.add(new OddsInfo());
        List<List<OddsInfo>> all = Combinatorics.combinations(picks, 3);
        assertEquals(Combinatorics.combinationCount(5, 3), all.size());
        Set<Set<OddsInfo>> distinct = new HashSet<>();
        for (List<OddsInfo> c : all) {
            // Each combination must hold 3 different picks, and no two combinations may form the
            // same set. Together with a total of combinationCount(5, 3), that is 10, each subset
            // appears once.
            assertEquals(3, new HashSet<>(c).size());
            distinct.add(new HashSet<>(c));
        }
        assertEquals(all.size(), distinct.size());
    }
}
