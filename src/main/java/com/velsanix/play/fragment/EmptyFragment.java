/*
 * Shows an animated placeholder GIF from the app's assets, with image loading paused and resumed
 * along with the fragment.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;

import app.image.GlideHelper;

public class EmptyFragment extends BasicFragment {
    private ImageView imageView;

    @Override
    public void onPause() {
        super.onPause();
        // Glide requests for this fragment stop while it is paused and restart in onResume.
        GlideHelper.with(this).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        GlideHelper.with(this).resumeRequests();
    }


    public static EmptyFragment newInstance() {
        Bundle args = new Bundle();
        EmptyFragment instance = new EmptyFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void preInit(View view) {
        imageView =  view.findViewById(R.id.iv_expect);
        // Loads the asset as an animated GIF. RESOURCE keeps the decoded image in Glide's disk
        // cache instead of the source file, so a later show can skip decoding.
        GlideHelper.with(getContext()).asGif()
                .load("file:///android_asset/gif/ic_expect.gif")
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }
}
