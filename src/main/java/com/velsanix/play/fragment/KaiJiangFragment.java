/*
 * Shows draw results for one chosen lottery on one chosen date by swapping a type-specific child
 * fragment into the content area. The header has a lottery name that opens a selection popup, and
 * it also uses a three-column grid whose item clicks pick a lottery. It has a date field that
 * opens a picker limited to today or earlier, plus a back action that posts a HomeEvent and a link
 * that opens AppConfig.lotteryNetworkUrl. selectedLottery and the text of dateText are the shared
 * state: every selection path updates one of them and then calls showResultFragment, which reads
 * both. Each time the fragment becomes visible it may reset the date and always re-derives the
 * lottery from BetSlip or the enabled-play cache.
 */
package com.velsanix.play.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.csy.g888act.R;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.adapter.UserLimitLotteryListAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.event.OpenTimeRefreshEvent;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.GridItemSpaceDecoration;
import com.velsanix.play.widget.LotterySelectPopup;

import app.AppConfig;
import app.BetSlip;
import app.LotteryPlayCache;

import popup.PopupBase;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import item.ListItem;

import lottery.LotteryType2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.DensityUtils;
import util.ScreenUtils;
import app.util.StringUtils;

public class KaiJiangFragment extends BasicFragment implements SwipeRefreshLayout.OnRefreshListener {

    private TextView lotteryNameText, dateText, leftActionText, networkLinkText;
    private ImageView arrowImage;
    private FrameLayout expandableLayout;
    private View openDateLayout;
    /**
     * Lottery whose results are shown. While it is null, showResultFragment does nothing, so the
     * content area stays as it was.
     */
    private LotteryPlayParentInfo selectedLottery;
    private LinearLayout gameNameLayout;

    /**
     * Popup list of lotteries opened from the name row; the arrow image mirrors whether it is
     * showing.
     */
    private LotterySelectPopup lotteryPopup;

    /**
     * True until the user picks a date in the picker; after that onHiddenChanged stops overwriting
     * the date, and nothing in this class sets it back to true.
     */
    private boolean dateAutoUpdate = true;

    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaijiang;
    }

    @Override
    protected void preInit(View rootView) {
        // The refresh gesture only posts an event in onRefresh; this class does not stop the
        // spinner.
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        gameNameLayout = rootView.findViewById(R.id.llGameName);
        arrowImage = rootView.findViewById(R.id.imgArrow);
        lotteryNameText = rootView.findViewById(R.id.kaijiang_lottery);
        openDateLayout = rootView.findViewById(R.id.layoutOpenDate);
        dateText = rootView.findViewById(R.id.kaijiang_date);
        expandableLayout = rootView.findViewById(R.id.lottery_expandable_layout);

        leftActionText = rootView.findViewById(R.id.tv_actionbar_left);
        leftActionText.setText(getResString(R.string.back_to_game));
        leftActionText.setCompoundDrawablePadding(ScreenUtils.dp2px(requireContext(),5));
        // 16dp horizontal and 6dp vertical padding, converted to pixels for this device; the right
        // action gets the same values.
        leftActionText.setPadding(DensityUtils.dp2px(getActivity(), 16.0F), DensityUtils.dp2px(getActivity(), 6.0F), DensityUtils.dp2px(getActivity(), 16.0F), DensityUtils.dp2px(getActivity(), 6.0F));
        leftActionText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_back), null, null, null);
        ((TextView) rootView.findViewById(R.id.tv_actionbar_title)).setText(getResString(R.string.lottery_result));
        networkLinkText = rootView.findViewById(R.id.tv_actionbar_right);
        networkLinkText.setText(getResString(R.string.national_lottery_network));
        networkLinkText.setVisibility(View.VISIBLE);
        networkLinkText.setPadding(DensityUtils.dp2px(getActivity(), 16.0F), DensityUtils.dp2px(getActivity(), 6.0F), DensityUtils.dp2px(getActivity(), 16.0F), DensityUtils.dp2px(getActivity(), 6.0F));

        //彩种选择PopupWindow
        lotteryPopup = new LotterySelectPopup(getActivity(), this);
        // The popup takes three quarters of the screen height, so a 2000px screen gives 1500px. It
        // is pushed down by the status bar plus 25dp.
        lotteryPopup.setHeight((int) (ScreenUtils.getScreenHeight() * 0.75));
        lotteryPopup.setOffsetY(ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(requireContext(), 25));

        //彩种选择下拉列表
        RecyclerView recyclerView = rootView.findViewById(R.id.lottery_recyclerview);
        // Three columns, and the spacing decoration below is built with the same column count of
        // 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        //设置网格间距
        GridItemSpaceDecoration itemSpace = new GridItemSpaceDecoration(3, ScreenUtils.dp2px(getActivity(), 6), false);
        recyclerView.addItemDecoration(itemSpace);

        // The grid items are built once from the plays that are enabled at this point.
        UserLimitLotteryListAdapter adapter = new UserLimitLotteryListAdapter(getActivity(), buildLotteryItems());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ListItem item = adapter.getItem(position);
                // A missing item leaves the selection unchanged, but the grid panel is still
                // collapsed below.
                if (item != null) {
                    LotteryPlayParentInfo info = (LotteryPlayParentInfo) item.getData();
                    selectedLottery = info;
                    lotteryNameText.setText(info.lotteryName);
                    showResultFragment();
                }

                expandableLayout.setVisibility(View.GONE);
                updateArrowRotation();
            }
        });
    }

    /**
     * 更新箭头方向
     */
    private void updateArrowRotation() {
        // The arrow follows only the popup's state, not the grid panel's visibility: 180 degrees
        // while the popup is showing and 0 otherwise.
        if (lotteryPopup.isShowing()) {
            arrowImage.setRotation(180f);
        } else {
            arrowImage.setRotation(0f);
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        openDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the picker collapses the grid panel first. The shown date is converted
                // from slashes to dashes before parsing, so the picker starts on the date
                // currently on screen.
                expandableLayout.setVisibility(View.GONE);
                updateArrowRotation();
                String curDate = dateText.getText().toString();
                if (!StringUtils.isEmpty(curDate)) {
                    curDate = curDate.replace("/", "-");
                }
                Calendar calendar = CommonUtils.parseCalendar(curDate);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        // The new calendar starts at the current moment, and only year, month and
                        // day are replaced, so the time of day plays no part in the formatted
                        // text. The picker's month and Calendar.MONTH are both zero-based, so the
                        // value passes through unchanged.
                        Calendar calendar = new GregorianCalendar();  // 当前日期
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // The header shows the date with slashes; showResultFragment turns it back
                        // into dashes for the child fragment.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        dateText.setText(sdf.format(calendar.getTime()));

                        showResultFragment();
                        // Marks the date as chosen by hand, so becoming visible again no longer
                        // resets it to the current draw date.
                        dateAutoUpdate = false;
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Days after today cannot be chosen.
                datePickerDialog.setMaxDate(Calendar.getInstance());
                datePickerDialog.show(getChildFragmentManager(), "betsTime");
            }
        });

        // Keeps the arrow in step when the popup closes without a selection.
        lotteryPopup.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                updateArrowRotation();
            }
        });

        lotteryPopup.setListener(new LotterySelectPopup.LotteryPlaySelectListener() {
            @Override
            public void onPlaySelected(LotteryPlayParentInfo info) {
                // A null selection is ignored, but the popup is still dismissed.
                if (info != null) {
                    selectedLottery = info;
                    lotteryNameText.setText(info.lotteryName);
                    showResultFragment();
                }

                updateArrowRotation();
                lotteryPopup.dismiss();
            }
        });

        gameNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row toggles the popup, and showWithItem receives the current selection
                // together with the two zero arguments.
                if (lotteryPopup.isShowing()) {
                    lotteryPopup.dismiss();
                } else {
                    lotteryPopup.showWithItem(0, 0, selectedLottery);
                }
                updateArrowRotation();
            }
        });

        leftActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts HomeEvent(4) on the default EventBus; this fragment does not navigate
                // itself.
                EventBus.getDefault().post(new HomeEvent(4));
            }
        });

        networkLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the configured URL in whatever activity handles ACTION_VIEW for it, as a
                // new task.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(AppConfig.lotteryNetworkUrl);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Wraps each enabled play in a ListItem for the grid adapter, keeping the cache's order.
     */
    private List<ListItem> buildLotteryItems() {
        List<ListItem> items = new ArrayList<>();
        List<LotteryPlayParentInfo> plays = LotteryPlayCache.getInstance().getEnabledPlays();
        for (LotteryPlayParentInfo playInfo : plays) {
            ListItem item = new ListItem();
            item.setData(playInfo);
            items.add(item);
        }
        return items;
    }

    /**
     * 根据BetSlip更新选中的彩种并展示开奖结果
     */
    private void refreshSelectedLottery() {
        // The play held by BetSlip wins. Otherwise the first enabled play is used, and if there
        // are none the method returns with selectedLottery left null and the header untouched.
        selectedLottery = BetSlip.getInstance().parentInfo;
        if (selectedLottery == null) {
            List<LotteryPlayParentInfo> temps = LotteryPlayCache.getInstance().getEnabledPlays();
            if (temps == null || temps.isEmpty()) {
                return;
            }
            selectedLottery = temps.get(0);
        }
        lotteryNameText.setText(selectedLottery.lotteryName);
        // The date used is whatever dateText holds at this moment, so onHiddenChanged updates the
        // date before it calls this.
        showResultFragment();
    }

    /**
     * 根据date，彩种选择切换对应的彩种开奖结果fragment
     */
    private void showResultFragment() {
        // Children receive the date in yyyy-MM-dd form, converted from the yyyy/MM/dd header text.
        if (selectedLottery == null) {
            return;
        }
        String date = dateText.getText().toString();
        if (!StringUtils.isEmpty(date)) {
            date = date.replace("/", "-");
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        LotteryType2 lotteryType = LotteryType2.getEnum(selectedLottery.lotteryTypeId);
        // A type id with no LotteryType2 constant leaves the current child in place.
        if (lotteryType == null) {
            return;
        }
        // Each branch replaces whatever child sits in kaijiang_content. HASH_DX, HASH_DS, HASH_XY
        // and HASH_LH share one fragment class, and every enum value without a branch gets
        // EmptyFragment. commitAllowingStateLoss lets the swap run even after the state has been
        // saved, for example from the asynchronous cache callback, at the cost of the swap not
        // being restored.
        switch (lotteryType) {
            case ShiShiCai:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangShishiFragment.newInstance(String.valueOf(selectedLottery.lotteryId), selectedLottery.lotteryTypeId, selectedLottery.lotteryName, date, false)).commitAllowingStateLoss();
                break;
            case ShiFen:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangShifenFragment.newInstance(String.valueOf(selectedLottery.lotteryId), date, false)).commitAllowingStateLoss();
                break;
            case SaiChe:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangSaicheFragment.newInstance(String.valueOf(selectedLottery.lotteryId), selectedLottery.lotteryTypeId, selectedLottery.lotteryName, date, false)).commitAllowingStateLoss();
                break;
            case NiuNiu:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangNiuniuFragment.newInstance(String.valueOf(selectedLottery.lotteryId), selectedLottery.lotteryTypeId, selectedLottery.lotteryName, date, false)).commitAllowingStateLoss();
                break;
            case PCDanDan:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangPcdandanFragment.newInstance(String.valueOf(selectedLottery.lotteryId), selectedLottery.lotteryTypeId, selectedLottery.lotteryName, date, false)).commitAllowingStateLoss();
                break;
            case Kuai3:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangJsuK3Fragment.newInstance(String.valueOf(selectedLottery.lotteryId), date, false)).commitAllowingStateLoss();
                break;
            case GD11X5:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangGd11X5Fragment.newInstance(String.valueOf(selectedLottery.lotteryId), date, false)).commitAllowingStateLoss();
                break;
            case Kuai8:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangBjkl8Fragment.newInstance(String.valueOf(selectedLottery.lotteryId), date, false)).commitAllowingStateLoss();
                break;
            case PL3:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangPl3Fragment.newInstance(String.valueOf(selectedLottery.lotteryId), date, false)).commitAllowingStateLoss();
                break;
            case LiuHeCai:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangLiuhecaiFragment.newInstance(String.valueOf(selectedLottery.lotteryId), date, false)).commitAllowingStateLoss();
                break;
            case HASH_DX:
            case HASH_DS:
            case HASH_XY:
            case HASH_LH:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangHashDxFragment.newInstance(String.valueOf(selectedLottery.lotteryId), selectedLottery.lotteryTypeId, selectedLottery.lotteryName, date, false)).commitAllowingStateLoss();
                break;
            case HASH_BJL:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangHashBjlFragment.newInstance(String.valueOf(selectedLottery.lotteryId), selectedLottery.lotteryTypeId, selectedLottery.lotteryName, date, false)).commitAllowingStateLoss();
                break;
            case HASH_NN:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangHashNNFragment.newInstance(String.valueOf(selectedLottery.lotteryId), selectedLottery.lotteryTypeId, selectedLottery.lotteryName, date, false)).commitAllowingStateLoss();
                break;
            case HASH_GWG:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangHashGwgFragment.newInstance(String.valueOf(selectedLottery.lotteryId), selectedLottery.lotteryTypeId, selectedLottery.lotteryName, date, false)).commitAllowingStateLoss();
                break;
            case HASH_FT:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangHashFtFragment.newInstance(String.valueOf(selectedLottery.lotteryId), selectedLottery.lotteryTypeId, selectedLottery.lotteryName, date, false)).commitAllowingStateLoss();
                break;
            case DWYDH_ZFB:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, KaijiangDwydhFragment.newInstance(String.valueOf(selectedLottery.lotteryId), selectedLottery.lotteryTypeId, selectedLottery.lotteryName, date, false)).commitAllowingStateLoss();
                break;
            default:
                fragmentManager.beginTransaction().replace(R.id.kaijiang_content, EmptyFragment.newInstance()).commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static KaiJiangFragment newInstance() {
        Bundle args = new Bundle();
        KaiJiangFragment fragment = new KaiJiangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Open-time changes matter only while the popup is visible; otherwise the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryOpenTimeChange(OpenTimeRefreshEvent event) {
        if (lotteryPopup.isShowing()) {
            lotteryPopup.notifyAdapterChanged(event.lotteryId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible resets the date to the current draw date only if the user has not
        // picked one. Hours before 7:00 count as the previous day, so at 06:59 yesterday is shown.
        // The text is written only when it differs.
        if (!hidden) {
            // 更新日期
            if (dateAutoUpdate) {
                Calendar calendar = Calendar.getInstance();
                if (calendar.get(Calendar.HOUR_OF_DAY) < 7) {
                    calendar.add(Calendar.DATE, -1);
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                String date = sdf.format(calendar.getTime());
                if (dateText != null && !dateText.getText().toString().equals(date)) {
                    dateText.setText(date);
                }
            }

            // 更新彩种
            List<LotteryPlayParentInfo> temps = LotteryPlayCache.getInstance().getEnabledPlays();
            if (temps == null || temps.isEmpty()) {
                LotteryPlayCache.getInstance().loadPlays(new LotteryPlayCache.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        refreshSelectedLottery();
                    }
                });
            } else {
                refreshSelectedLottery();
            }
        } else {
            // Hiding the fragment closes an open popup so that it does not remain over the screen
            // that replaces it.
            if (lotteryPopup.isShowing()) {
                lotteryPopup.dismiss();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing is delegated through a KaiJiangSwipeRefreshEvent on the default EventBus
        // rather than reloading here.
        EventBus.getDefault().post(new KaiJiangSwipeRefreshEvent());
    }
}
