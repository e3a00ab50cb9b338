/*
 * Shows one page of an onboarding guide: getInstance stores a page position in the fragment
 * arguments, initBundle reads it back into the position field, and getLayoutId uses it to pick
 * that page's layout. A tap on the go button, present only in layouts that include it, opens
 * MainActivity and closes the host activity.
 */
package com.jaltalor.jinantimes.improve.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.MainActivity;

public class GuideFragment extends BaseFragment {

    private int position = 0;

    public static GuideFragment getInstance(int position){
        GuideFragment guideFragment=new GuideFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        position=bundle.getInt("position");
    }

    @Override
    protected int getLayoutId() {
        // Positions 0 to 3 map to image1 to image4; any other value, such as 4 or -1, falls
        // through to image5.
        return position==0? R.layout.fragment_guide_image1:position==1? R.layout.fragment_guide_image2:position==2?R.layout.fragment_guide_image3:position==3?R.layout.fragment_guide_image4:R.layout.fragment_guide_image5;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    @Optional
    @OnClick(R.id.iv_go_track)
    void onClickAddTrack(){
        Intent mIntent =getActivity().getIntent();
        if (mIntent != null) {
            MainActivity.show(getActivity());
        }
        getActivity().finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
