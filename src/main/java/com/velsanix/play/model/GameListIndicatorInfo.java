/*
 * Game category tab with a name and an id. The id picks the drawable for the tab icon and, for a
 * few ids, for the top class indicator.
 */
package com.velsanix.play.model;

import com.csy.g888act.R;

public class GameListIndicatorInfo {
    public String name;
    public int id;

    /**
     * Ids -1 and 1 to 9 map to indicator selectors. Id -2 and any unknown id return 0, so those
     * tabs get no drawable. Example: id 4 gives selector_indicator_icon_hk, and id 10 gives 0.
     */
    public int getIconId() {

        switch (id) {
            case -1:
                return R.drawable.selector_indicator_icon_hot;
            case -2:
                return 0;
            case 1:
                return R.drawable.selector_indicator_icon_jisu;
            case 2:
                return R.drawable.selector_indicator_icon_ssc;
            case 3:
                return R.drawable.selector_indicator_icon_kuai;
            case 4:
                return R.drawable.selector_indicator_icon_hk;
            case 5:
                return R.drawable.selector_indicator_icon_qg;
            case 6:
                return R.drawable.selector_indicator_icon_sport;
            case 7:
                return R.drawable.selector_indicator_icon_ag;
            case 8:
                return R.drawable.selector_indicator_icon_qp;
            case 9:
                return R.drawable.selector_indicator_icon_hash;
        }
        return 0;
    }


    /**
     * Only ids -2, 6, 7 and 8 have a class icon, and every other id returns 0. Id -2 gets one here
     * although getIconId gives it 0.
     */
    public int getClassIconId() {

        switch (id) {
            case -2:
                return R.drawable.selector_game_top_indicator_cp;
            case 6:
                return R.drawable.selector_game_top_indicator_sport;
            case 7:
                return R.drawable.selector_game_top_indicator_ag;
            case 8:
                return R.drawable.selector_game_top_indicator_qp;
        }
        return 0;
    }
}
