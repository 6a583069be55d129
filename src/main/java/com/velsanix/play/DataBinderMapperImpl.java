/*
 * Connects Android layout resources to their data binding classes through static tables that are
 * filled once in static initializers and only read afterwards. INTERNAL_LAYOUT_ID_LOOKUP turns a
 * resource id from R.layout into a small internal index. getDataBinder switches on that index,
 * checks the root view's tag against the one expected string for that layout, and builds the
 * matching BindingImpl. getLayoutId does the reverse trip from a tag string to a resource id, and
 * convertBrIdToString turns a binding variable id into its name. collectDependencies returns the
 * mappers of other modules, whose layouts and ids these tables do not hold.
 */
package com.velsanix.play;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csy.g888act.R;
import com.velsanix.play.databinding.EntertainmentHomeGameChildLotteryFragmentBindingImpl;
import com.velsanix.play.databinding.EntertainmentHomeGameLobby1FragmentBindingImpl;
import com.velsanix.play.databinding.FragmentAmountConversionLayoutBindingImpl;
import com.velsanix.play.databinding.FragmentConversionLayoutBindingImpl;
import com.velsanix.play.databinding.FragmentMineLayoutBindingImpl;
import com.velsanix.play.databinding.FragmentRecordLayoutBindingImpl;
import com.velsanix.play.databinding.ItemGameTransQuickSelectedBindingImpl;
import com.velsanix.play.databinding.ItemLotteryContentBindingImpl;
import com.velsanix.play.databinding.ItemLotteryLeftTabBindingImpl;
import com.velsanix.play.databinding.ItemLotterySpaceBindingImpl;
import com.velsanix.play.databinding.ItemLotteryTitleBindingImpl;
import com.velsanix.play.databinding.ItemThirdWalletBindingImpl;
import com.velsanix.play.databinding.ItemWalletSelectedBindingImpl;
import com.velsanix.play.databinding.ItemWalletTransRecordBindingImpl;
import com.velsanix.play.databinding.ViewCommonDialogLayoutBindingImpl;
import com.velsanix.play.databinding.ViewGameTransJoinLayoutBindingImpl;
import com.velsanix.play.databinding.ViewPwdInputLayoutBindingImpl;
import com.velsanix.play.databinding.ViewRefreshTextBindingImpl;
import com.velsanix.play.databinding.ViewSetTransPwdLayoutBindingImpl;
import com.velsanix.play.databinding.ViewThirdWalletLayoutBindingImpl;
import com.velsanix.play.databinding.ViewWalletLayoutBindingImpl;
import com.velsanix.play.databinding.ViewWalletSelectedLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 22 layouts must appear in four places that have to agree: an index constant, a put
 * into INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder, and a tag entry in InnerLayoutIdLookup.
 * A layout missing from any one of them breaks the lookup chain for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indices run from 1 to 22 with no gaps, so none of them is 0. SparseIntArray.get returns 0
   * for a key it does not hold, which lets 0 stand for "not a layout of this mapper".
   */
  private static final int LAYOUT_ENTERTAINMENTHOMEGAMECHILDLOTTERYFRAGMENT = 1;

  private static final int LAYOUT_ENTERTAINMENTHOMEGAMELOBBY1FRAGMENT = 2;

  private static final int LAYOUT_FRAGMENTAMOUNTCONVERSIONLAYOUT = 3;

  private static final int LAYOUT_FRAGMENTCONVERSIONLAYOUT = 4;

  private static final int LAYOUT_FRAGMENTMINELAYOUT = 5;

  private static final int LAYOUT_FRAGMENTRECORDLAYOUT = 6;

  private static final int LAYOUT_ITEMGAMETRANSQUICKSELECTED = 7;

  private static final int LAYOUT_ITEMLOTTERYCONTENT = 8;

  private static final int LAYOUT_ITEMLOTTERYLEFTTAB = 9;

  private static final int LAYOUT_ITEMLOTTERYSPACE = 10;

  private static final int LAYOUT_ITEMLOTTERYTITLE = 11;

  private static final int LAYOUT_ITEMTHIRDWALLET = 12;

  private static final int LAYOUT_ITEMWALLETSELECTED = 13;

  private static final int LAYOUT_ITEMWALLETTRANSRECORD = 14;

  private static final int LAYOUT_VIEWCOMMONDIALOGLAYOUT = 15;

  private static final int LAYOUT_VIEWGAMETRANSJOINLAYOUT = 16;

  private static final int LAYOUT_VIEWPWDINPUTLAYOUT = 17;

  private static final int LAYOUT_VIEWREFRESHTEXT = 18;

  private static final int LAYOUT_VIEWSETTRANSPWDLAYOUT = 19;

  private static final int LAYOUT_VIEWTHIRDWALLETLAYOUT = 20;

  private static final int LAYOUT_VIEWWALLETLAYOUT = 21;

  private static final int LAYOUT_VIEWWALLETSELECTEDLAYOUT = 22;

  /**
   * The initial capacity of 22 equals the number of puts below, so the array never has to grow
   * while it is being filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // The keys are resource ids from R.layout, and the values are the index constants above. Each
    // index is used exactly once, so a switch on the value finds one layout at most.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entertainment_home_game_child_lottery_fragment, LAYOUT_ENTERTAINMENTHOMEGAMECHILDLOTTERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entertainment_home_game_lobby1_fragment, LAYOUT_ENTERTAINMENTHOMEGAMELOBBY1FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_amount_conversion_layout, LAYOUT_FRAGMENTAMOUNTCONVERSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversion_layout, LAYOUT_FRAGMENTCONVERSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_layout, LAYOUT_FRAGMENTMINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_layout, LAYOUT_FRAGMENTRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_trans_quick_selected, LAYOUT_ITEMGAMETRANSQUICKSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lottery_content, LAYOUT_ITEMLOTTERYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lottery_left_tab, LAYOUT_ITEMLOTTERYLEFTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lottery_space, LAYOUT_ITEMLOTTERYSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lottery_title, LAYOUT_ITEMLOTTERYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_third_wallet, LAYOUT_ITEMTHIRDWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_selected, LAYOUT_ITEMWALLETSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_trans_record, LAYOUT_ITEMWALLETTRANSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_dialog_layout, LAYOUT_VIEWCOMMONDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_trans_join_layout, LAYOUT_VIEWGAMETRANSJOINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pwd_input_layout, LAYOUT_VIEWPWDINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_refresh_text, LAYOUT_VIEWREFRESHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_set_trans_pwd_layout, LAYOUT_VIEWSETTRANSPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_third_wallet_layout, LAYOUT_VIEWTHIRDWALLETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wallet_layout, LAYOUT_VIEWWALLETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wallet_selected_layout, LAYOUT_VIEWWALLETSELECTEDLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id that was never put into the table, this returns 0, so the whole block is skipped
    // and the method returns null without ever touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The null-tag check comes before the switch. A view without a tag therefore fails with
      // RuntimeException for every known layout, and never reaches the per-layout
      // IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // In every case, equals is called on the string constant and not on the tag. A tag of any
        // other type, or a different string, simply fails the comparison, and the exception
        // message shows the tag's toString value.
        case  LAYOUT_ENTERTAINMENTHOMEGAMECHILDLOTTERYFRAGMENT: {
          if ("layout/entertainment_home_game_child_lottery_fragment_0".equals(tag)) {
            return new EntertainmentHomeGameChildLotteryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entertainment_home_game_child_lottery_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTERTAINMENTHOMEGAMELOBBY1FRAGMENT: {
          if ("layout/entertainment_home_game_lobby1_fragment_0".equals(tag)) {
            return new EntertainmentHomeGameLobby1FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entertainment_home_game_lobby1_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMOUNTCONVERSIONLAYOUT: {
          if ("layout/fragment_amount_conversion_layout_0".equals(tag)) {
            return new FragmentAmountConversionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_amount_conversion_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSIONLAYOUT: {
          if ("layout/fragment_conversion_layout_0".equals(tag)) {
            return new FragmentConversionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversion_layout is invalid. Received: " + tag);
        }
        // Index 5: for this case to build FragmentMineLayoutBindingImpl, the tag must match the
        // same string that InnerLayoutIdLookup maps to R.layout.fragment_mine_layout.
        case  LAYOUT_FRAGMENTMINELAYOUT: {
          if ("layout/fragment_mine_layout_0".equals(tag)) {
            return new FragmentMineLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDLAYOUT: {
          if ("layout/fragment_record_layout_0".equals(tag)) {
            return new FragmentRecordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMETRANSQUICKSELECTED: {
          if ("layout/item_game_trans_quick_selected_0".equals(tag)) {
            return new ItemGameTransQuickSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_trans_quick_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTERYCONTENT: {
          if ("layout/item_lottery_content_0".equals(tag)) {
            return new ItemLotteryContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lottery_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTERYLEFTTAB: {
          if ("layout/item_lottery_left_tab_0".equals(tag)) {
            return new ItemLotteryLeftTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lottery_left_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTERYSPACE: {
          if ("layout/item_lottery_space_0".equals(tag)) {
            return new ItemLotterySpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lottery_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTERYTITLE: {
          if ("layout/item_lottery_title_0".equals(tag)) {
            return new ItemLotteryTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lottery_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHIRDWALLET: {
          if ("layout/item_third_wallet_0".equals(tag)) {
            return new ItemThirdWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_third_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWALLETSELECTED: {
          if ("layout/item_wallet_selected_0".equals(tag)) {
            return new ItemWalletSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWALLETTRANSRECORD: {
          if ("layout/item_wallet_trans_record_0".equals(tag)) {
            return new ItemWalletTransRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_trans_record is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMONDIALOGLAYOUT: {
          if ("layout/view_common_dialog_layout_0".equals(tag)) {
            return new ViewCommonDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGAMETRANSJOINLAYOUT: {
          if ("layout/view_game_trans_join_layout_0".equals(tag)) {
            return new ViewGameTransJoinLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_game_trans_join_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPWDINPUTLAYOUT: {
          if ("layout/view_pwd_input_layout_0".equals(tag)) {
            return new ViewPwdInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pwd_input_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREFRESHTEXT: {
          if ("layout/view_refresh_text_0".equals(tag)) {
            return new ViewRefreshTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_refresh_text is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSETTRANSPWDLAYOUT: {
          if ("layout/view_set_trans_pwd_layout_0".equals(tag)) {
            return new ViewSetTransPwdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_set_trans_pwd_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTHIRDWALLETLAYOUT: {
          if ("layout/view_third_wallet_layout_0".equals(tag)) {
            return new ViewThirdWalletLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_third_wallet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWALLETLAYOUT: {
          if ("layout/view_wallet_layout_0".equals(tag)) {
            return new ViewWalletLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_wallet_layout is invalid. Received: " + tag);
        }
        // Index 22 is the last case. Every case either returns a binding or throws, so control
        // falls out of the switch only for an index with no case. The table above never produces
        // such an index.
        case  LAYOUT_VIEWWALLETSELECTEDLAYOUT: {
          if ("layout/view_wallet_selected_layout_0".equals(tag)) {
            return new ViewWalletSelectedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_wallet_selected_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array ensures that views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. The other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Checking tmpVal for null before returning matters: auto-unboxing a missing key's null would
    // throw NullPointerException instead of returning 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Dependent modules' mappers, whose layouts and binding ids this mapper does not cover. A fresh
   * list and fresh mapper instances are built on every call, and the capacity of 4 matches the
   * number of entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Built in this order: the base adapters mapper, the library module's mapper, and the two
    // collection-adapter mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velsanix.library.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that its table is filled only when the class is first used.
   * convertBrIdToString is the only reader shown here, so the class is initialised on the first
   * call to that method.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 matches the four ids put below, 0 through 3.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is paired with the name "_all". The other three ids are paired with the names of the
      // variables used in the layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "itemClick");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holds the reverse of the tag checks in getDataBinder. Each key is the exact string that one
   * switch case compares against, and each value is the same R.layout id that
   * INTERNAL_LAYOUT_ID_LOOKUP maps to that case's index. Because of this, a tag passed through
   * getLayoutId and then getDataBinder lands on the case that accepts it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings. The capacity of 22 matches the number of
     * entries, although the map may still resize under its default load factor.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Every string has the form "layout/" plus the layout name plus "_0", matching the literals
      // in getDataBinder. A change to one of the two copies must also be made in the other, or
      // getDataBinder will reject the tag with IllegalArgumentException.
      sKeys.put("layout/entertainment_home_game_child_lottery_fragment_0", R.layout.entertainment_home_game_child_lottery_fragment);
      sKeys.put("layout/entertainment_home_game_lobby1_fragment_0", R.layout.entertainment_home_game_lobby1_fragment);
      sKeys.put("layout/fragment_amount_conversion_layout_0", R.layout.fragment_amount_conversion_layout);
      sKeys.put("layout/fragment_conversion_layout_0", R.layout.fragment_conversion_layout);
      sKeys.put("layout/fragment_mine_layout_0", R.layout.fragment_mine_layout);
      sKeys.put("layout/fragment_record_layout_0", R.layout.fragment_record_layout);
      sKeys.put("layout/item_game_trans_quick_selected_0", R.layout.item_game_trans_quick_selected);
      sKeys.put("layout/item_lottery_content_0", R.layout.item_lottery_content);
      sKeys.put("layout/item_lottery_left_tab_0", R.layout.item_lottery_left_tab);
      sKeys.put("layout/item_lottery_space_0", R.layout.item_lottery_space);
      sKeys.put("layout/item_lottery_title_0", R.layout.item_lottery_title);
      sKeys.put("layout/item_third_wallet_0", R.layout.item_third_wallet);
      sKeys.put("layout/item_wallet_selected_0", R.layout.item_wallet_selected);
      sKeys.put("layout/item_wallet_trans_record_0", R.layout.item_wallet_trans_record);
      sKeys.put("layout/view_common_dialog_layout_0", R.layout.view_common_dialog_layout);
      sKeys.put("layout/view_game_trans_join_layout_0", R.layout.view_game_trans_join_layout);
      sKeys.put("layout/view_pwd_input_layout_0", R.layout.view_pwd_input_layout);
      sKeys.put("layout/view_refresh_text_0", R.layout.view_refresh_text);
      sKeys.put("layout/view_set_trans_pwd_layout_0", R.layout.view_set_trans_pwd_layout);
      sKeys.put("layout/view_third_wallet_layout_0", R.layout.view_third_wallet_layout);
      sKeys.put("layout/view_wallet_layout_0", R.layout.view_wallet_layout);
      // The last of the 22 entries. It pairs with index 22 and the
      // ViewWalletSelectedLayoutBindingImpl case.
      sKeys.put("layout/view_wallet_selected_layout_0", R.layout.view_wallet_selected_layout);
    }
  }
}
