/*
 * Gives direct, final access to six lobby views (banner, marquee, refresh layout, tab layout,
 * loading overlay and pager) and holds the bindable view model slot. A concrete subclass passes
 * the views it has already located to the protected constructor, which stores each one once.
 */
package com.velsanix.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velsanix.play.fragment.lobby.HomeGameLobby1VM;
import com.velsanix.play.widget.MarqueeL2RView;
import com.youth.banner.Banner;

public abstract class EntertainmentHomeGameLobby1FragmentBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final MarqueeL2RView marqueeView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Set through the subclass's setViewModel. Bindings read it during each rebind and clicks read
   * it when tapped, so a null value leaves texts at defaults and makes taps do nothing.
   */
  @Bindable
  protected HomeGameLobby1VM viewModel;

  protected EntertainmentHomeGameLobby1FragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, MarqueeL2RView marqueeView,
      SmartRefreshLayout refreshLayout, TabLayout tabLayout, View loadingOverlay,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.marqueeView = marqueeView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.loadingOverlay = loadingOverlay;
    this.viewPager = viewPager;
  }
}
