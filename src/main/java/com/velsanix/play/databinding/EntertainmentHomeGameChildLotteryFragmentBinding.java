/*
 * Exposes the lottery child layout's three views as final fields and holds a bindable view model
 * slot. A concrete subclass passes in the views it has already found, and the constructor stores
 * each one once, so callers use them directly without any lookup.
 */
package com.velsanix.play.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velsanix.play.fragment.lobby.child.HomeGameLotteryVM;

public abstract class EntertainmentHomeGameChildLotteryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView gameList;

  /**
   * Assigned only through the subclass's setViewModel, which also marks the binding dirty so the
   * lists are bound again from the new view model.
   */
  @Bindable
  protected HomeGameLotteryVM viewModel;

  protected EntertainmentHomeGameChildLotteryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, RecyclerView topList, RecyclerView gameList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.topList = topList;
    this.gameList = gameList;
  }
}
