/*
 * Shows a support screen: it inflates its layout with night mode applied and wires only the
 * toolbar, setting its title and sending the back button through the host activity.
 */
package com.jaltalor.jinantimes.fragment.emergency;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.base.BaseSupportFragment;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyWantHelpBinding;

/**
 * 我要支援
 */
public class EmergencyProvideHelpFragment extends BaseSupportFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and read in onViewCreated for the toolbar views.
     */
    private FragmentEmergencyWantHelpBinding binding;

    public EmergencyProvideHelpFragment(){ /* Required empty public constructor */ }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emergency_want_help, null, false);
        applyNightMode();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back button calls the host activity's onBackPressed, which acts like the system back
        // key.
        binding.toolbarMine.backButton.setOnClickListener(v -> goBack(v));
        binding.toolbarMine.titleText.setText("我要支援");

    }



    private void goBack(View v) {
        activity.onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }
}
