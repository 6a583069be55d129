/*
 * Lists the user's past feedback with paged loading and lets them submit new feedback, with a tab
 * switching between the list and the form. preInit finds the views and builds the adapter, scroll
 * listener, tab listener and success dialog. initViews shows a loading indicator and fetches the
 * first page. initListeners hooks up the question-type radio group, the submit button and item
 * clicks. The page counter is shared by loading, load-more and submit.
 */
package com.velsanix.play.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.FeedbackDetailActivity;
import com.velsanix.play.adapter.FeedbackListAdapter;
import com.velsanix.play.model.FeedbackInfo;
import com.velsanix.play.model.params.FeedParam;
import com.velsanix.play.model.params.FeedbackParam;
import com.velsanix.play.model.result.FeedbackResult;
import com.velsanix.play.widget.DialogFeedbackSuccessView;
import com.velsanix.play.widget.EmojiTextWatcher;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import popup.PopupDialog;

import util.LoadingUtils;
import util.ScreenUtils;

/**
 * Description:意见反馈
 */

public class FeedbackFragment extends BasicFragment implements RecyclerViewScrollListener.OnLoadMoreListener {

    /**
     * Target of the state layout's empty/content switching, returned from getStateTargetView.
     */
    private View contentLayout;//内容视图

    /**
     * Backing list handed to FeedbackListAdapter in preInit; it is cleared and appended in place,
     * never reassigned, so the adapter keeps seeing the same object.
     */
    private List<ListItem> feedbackItems = new ArrayList<>();
    private FeedbackListAdapter adapter;
    private RecyclerViewScrollListener scrollListener;
    /**
     * 1-based page to request next; onLoadMore raises it, a failed load lowers it back, and a
     * successful submit resets it to 1.
     */
    private int page = 1;
    private View saveLayout;
    /**
     * Title sent with a submission; preInit overwrites this with the localized technical-problem
     * string and the radio group updates it afterwards.
     */
    private String questionType = "技术问题";
    private RadioGroup typeGroup;
    private EditText questionEdit;
    private Button saveButton;
    private RecyclerView recyclerView;
    private TabLayout tabLayout;
    private PopupDialog successDialog;

    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadFeedbackList() {
        FeedbackParam param = new FeedbackParam();
        param.currentPage = page;
        HttpRequests.request(AppConfig.getInstance().feedbackListUrl, param, FeedbackFragment.this, new BaseResultCallback<FeedbackResult>() {
            @Override
            public void onSuccess(FeedbackResult result) {
                LoadingUtils.dismiss();
                // Page 1 replaces the list rather than appending, so reloading after a submit does
                // not duplicate entries.
                if (page == 1) { //首页
                    feedbackItems.clear();
                }

                if (result != null) {
                    if (result.records != null && !result.records.isEmpty()) {
                        List<ListItem> list = new ArrayList<>();
                        for (FeedbackInfo info : result.records) {
                            ListItem listItem = new ListItem();
                            listItem.setData(info);
                            list.add(listItem);
                        }
                        feedbackItems.addAll(list);
                        adapter.notifyDataSetChanged();

                        // A page shorter than the requested size is taken as the last one; if
                        // pageSize were 10 and 7 records arrived, load-more stops, while exactly
                        // 10 leaves it on and the next request, if empty, reaches the branch that
                        // stops it.
                        if (result.records.size() < param.pageSize) {
                            scrollListener.setNoMoreData(true);
                        } else {
                            scrollListener.setNoMoreData(false);
                        }

                    } else {
                        scrollListener.setNoMoreData(true);
                    }
                } else {
                    scrollListener.setNoMoreData(true);
                }

                // Checks the accumulated list, so an empty later page still leaves earlier entries
                // showing.
                if (feedbackItems.isEmpty()) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                // Reached on every success branch, so the scroll listener is always told the
                // request finished.
                scrollListener.loadComplete();
            }

            @Override
            public void onFail(ApiException error) {
                LoadingUtils.dismiss();
                // Undoes the increment from onLoadMore so the next scroll retries the same page;
                // if page 3 fails, page returns to 2 and the next load-more asks for 3 again. Page
                // 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                if (feedbackItems.isEmpty()) {
                    stateLayout.showEmpty();
                }
                scrollListener.loadComplete();
                showToast(error.getMsg());
            }
        });
    }

    private void submitFeedback() {
        String type = questionType;
        String question = questionEdit.getText().toString();
        // questionType is preset in preInit, so this guard only fires if a type string resolves to
        // empty.
        if (TextUtils.isEmpty(type)) {
            showToast(getResString(R.string.please_select_your_question));
            return;
        }

        // Only a fully empty description is rejected; whitespace-only text passes.
        if (TextUtils.isEmpty(question)) {
            showToast(getResString(R.string.please_enter_description_of_your_problem));
            return;
        }

        FeedParam param = new FeedParam();
        param.title = type;
        param.content = question;

        // Dismissed again in both callbacks below.
        LoadingUtils.show(getActivity());
        HttpRequests.execute(AppConfig.getInstance().submitFeedbackUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException error) {
                LoadingUtils.dismiss();
                showToast(error.getMsg());
            }

            @Override
            public void onSuccess(String result) {
                LoadingUtils.dismiss();
                successDialog.show();
                // Reset before reloading so the list is cleared and refilled from the first page,
                // including the new entry.
                page = 1;
                loadFeedbackList();
                // When the form tab was showing, selecting tab 0 also fires onTabSelected, which
                // shows the list and hides the form.
                tabLayout.getTabAt(0).select();
                saveLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Runs before the reload returns, so it reflects the list as it stood before
                // submitting.
                if (feedbackItems.isEmpty()) {
                    stateLayout.showEmpty();
                } else {
                    stateLayout.showContent();
                }
                // Clears the description so the next submission starts blank.
                questionEdit.setText("");
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advance first; onFail steps back if this page fails.
        page++;
        loadFeedbackList();
    }

    @Override
    protected View getStateTargetView() {
        return contentLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The indicator is dismissed in either callback of loadFeedbackList.
        LoadingUtils.show(getActivity());
        loadFeedbackList();
    }

    @Override
    protected void initListeners() {
        // Uses typeGroup, saveButton and adapter, so preInit must have assigned them before this
        // runs.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Reads the checked id from the group rather than the callback argument; any id
                // not listed falls to the default branch and becomes the other-problem label.
                checkedId = radioGroup.getCheckedRadioButtonId();
                switch (checkedId) {
                    case R.id.rb_finance:
                        questionType = getResString(R.string.financial_problem);
                        break;

                    case R.id.rb_technology:
                        questionType = getResString(R.string.technical_problem);
                        break;

                    case R.id.rb_idea:
                        questionType = getResString(R.string.suggestions);
                        break;


                    case R.id.rb_other:
                        questionType = getResString(R.string.other_problem);
                        break;

                    default:
                        questionType = getResString(R.string.other_problem);
                        break;
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the item's FeedbackInfo under "extra_feedback", the same key
                // FeedbackDetailFragment uses in its arguments.
                ListItem listItem = adapter.getItem(position);
                FeedbackInfo feedbackInfo = (FeedbackInfo) listItem.getData();
                Intent intent = new Intent(getActivity(), FeedbackDetailActivity.class);
                intent.putExtra("extra_feedback", feedbackInfo);
                startActivity(intent);
            }

        });
    }

    @Override
    protected void preInit(View view) {

        // Localized default, the same string the technology option sets, used until the user
        // checks another option.
        questionType = getResString(R.string.technical_problem);
        saveLayout = view.findViewById(R.id.feed_save_layout);
        questionEdit = view.findViewById(R.id.feedback_question_desction);
        // The empty braces make an anonymous subclass of EmojiTextWatcher that overrides nothing.
        questionEdit.addTextChangedListener(new EmojiTextWatcher(getContext()) {
        });
        saveButton = view.findViewById(R.id.feedback_save_btn);
        recyclerView = view.findViewById(R.id.feedback_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new FeedbackListAdapter(getActivity(), feedbackItems);
        recyclerView.setAdapter(adapter);
        // Constructed with this fragment as its OnLoadMoreListener, which is how onLoadMore gets
        // called.
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);

        typeGroup = view.findViewById(R.id.rgQuestionType);
        contentLayout = view.findViewById(R.id.feedback_conent_layout);
        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the list and any other tab the submission form; the form always gets
                // the content state so an empty view never covers it.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    saveLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (feedbackItems.isEmpty()) {
                        stateLayout.showEmpty();
                    } else {
                        stateLayout.showContent();
                    }
                } else {
                    saveLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    stateLayout.showContent();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        DialogFeedbackSuccessView dialogFeedbackSuccessView = new DialogFeedbackSuccessView(getActivity());

        // Width is two-thirds of the screen with integer division first: 1080 gives 360 * 2 = 720,
        // and 1000 gives 333 * 2 = 666.
        successDialog = new PopupDialog(getActivity(), dialogFeedbackSuccessView, ScreenUtils.getScreenWidth() / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
