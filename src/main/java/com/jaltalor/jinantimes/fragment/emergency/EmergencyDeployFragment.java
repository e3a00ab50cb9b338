/*
 * Shows an emergency special topic: a list of content sections with a header above it. The id,
 * title and tag arrive as fragment arguments read in onCreate; onCreateView inflates the binding
 * and immediately starts the topic request, and onViewCreated sets the toolbar and creates the
 * list adapter. When the response arrives, the sections fill the adapter and, depending on tag,
 * either a banner header or a keyword header is added; each keyword jumps the list to its section.
 * The loading dialog is shown before the request and dismissed after it.
 */
package com.jaltalor.jinantimes.fragment.emergency;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.adapter.EmergencyDeployKeywordAdapter;
import com.jaltalor.jinantimes.adapter.SpecialAdapter;
import com.jaltalor.jinantimes.base.BaseSwipeBackFragment;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyDeployBinding;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyDeployHeaderBinding;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyGovernmentHeaderBinding;
import com.jaltalor.jinantimes.impl.GlideHelper;
import com.jaltalor.jinantimes.model.TopicContentResponseModel;
import com.jaltalor.jinantimes.network.CommonParams;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.views.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Objects;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 应急部署
 */
public class EmergencyDeployFragment extends BaseSwipeBackFragment {
    /**
     * Root data-binding for the layout; created in onCreateView and used by every other view
     * method.
     */
    private FragmentEmergencyDeployBinding binding;
    private SpecialAdapter adapter;

    /**
     * Header used when tag is 1; inflated lazily and kept for reuse.
     */
    private FragmentEmergencyDeployHeaderBinding deployHeaderBinding;

    /**
     * Header used for every tag other than 1; inflated lazily and kept for reuse.
     */
    private FragmentEmergencyGovernmentHeaderBinding governmentHeaderBinding;

    private int tag;
    private String title;
    private String id;

    //region ================== Init Views 初始化部分首次加载View ==================

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emergency_deploy, null, false);
        applyNightMode();
        // The request starts before onViewCreated creates the adapter, so the callback relies on
        // the response arriving afterwards.
        loadTopicContent();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.titleText.setText(title);
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);

        // Starts empty; the topic response supplies the data, and load-more stays off because the
        // whole topic comes in one request.
        adapter = new SpecialAdapter(null);
        adapter.setEnableLoadMore(false);
        binding.list.setAdapter(adapter);
    }


    //endregion

    //region ================== Interface Click 控件点击事件 ==================

    private void onBackClick(View v) {
        activity.onBackPressed();
    }

    private void onMoreClick(View view) {
        startActivity(new Intent(activity, SwipeBackCommonActivity.class).putExtra("TAG", 5));
    }

    //endregion

    //region ==================  public Method 常用方法 ==================

    /**
     * 滚动到对应标题
     */
    private void scrollToGovKeyword(int position) {
        // Adds the header count because adapter positions include headers, e.g. keyword 2 with one
        // header scrolls to position 3.
        binding.list.scrollToPosition(position + adapter.getHeaderLayoutCount());
    }

    private void scrollToDeployKeyword(int position) {
        binding.list.scrollToPosition(position + adapter.getHeaderLayoutCount());
    }

    //endregion

    private void loadTopicContent() {

        PostFormBuilder builder = OkHttpUtils.
                post()//
                .url("http://news.example/index.php?m=api&c=emergency&a=special_info_pub");
        // The only form parameters besides the common ones are the topic id taken from the
        // arguments.
        builder.params(CommonParams.addCommonParams(null))
                .addParams("id", id)
                .tag(this)
                .build()
                .execute(new JsonCallback<TopicContentResponseModel>() {
                    @Override
                    public void onResponse(TopicContentResponseModel response, int id) {
                        // Any failed or empty response still calls the header method with null,
                        // which takes the header off the list.
                        if (response == null || (response.getCode() != 200) || response.getData() == null) {
                            if (EmergencyDeployFragment.this.tag == 1) {
                                showDeployHeader(null);
                            } else {
                                showGovernmentHeader(null);
                            }
                        } else {
                            // Sections are set before the header is built so the keyword adapter's
                            // positions line up with the list rows.
                            adapter.setNewData(response.getData().getCatContentList());
                            if (EmergencyDeployFragment.this.tag == 1) {
                                showDeployHeader(response.getData());
                            } else {
                                showGovernmentHeader(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingDialog.dismiss();
                        super.onAfter(id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        LoadingDialog.show(activity, getString(R.string.loading));
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Arguments travel in the Bundle so onCreate can read them again after the fragment is
     * recreated.
     */
    public static EmergencyDeployFragment newInstance(String id, String title, int tag) {
        Bundle args = new Bundle();
        EmergencyDeployFragment fragment = new EmergencyDeployFragment();
        args.putString("title", title);
        args.putString("id", id);
        args.putInt("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 头部标题
     */
    private void showGovernmentHeader(TopicContentResponseModel.DataBean dataBean) {
        // The binding is inflated once and reused, so repeated responses update the same header
        // view.
        if (governmentHeaderBinding == null) {
            governmentHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_emergency_government_header, null, false);
        }
        if (dataBean == null) {
            adapter.removeHeaderView(governmentHeaderBinding.getRoot());
            return;
        }
        // Adds the header only when the adapter has none, keeping at most one header in the list.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(governmentHeaderBinding.getRoot());
        }

        governmentHeaderBinding.container.setOnClickListener(this::onMoreClick);
        // The keyword list stays at its layout visibility when there are no sections; otherwise
        // each entry scrolls to its section.
        if (DataUtils.isListNotEmpty(dataBean.getCatContentList())) {
            governmentHeaderBinding.list.setVisibility(View.VISIBLE);
            governmentHeaderBinding.list.setAdapter(new EmergencyDeployKeywordAdapter(id, dataBean.getCatContentList(), this::scrollToGovKeyword));
        }
    }

    /**
     * 头部标题图片
     */
    private void showDeployHeader(TopicContentResponseModel.DataBean dataBean) {
        if (deployHeaderBinding == null) {
            deployHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_emergency_deploy_header, null, false);
        }
        if (dataBean == null) {
            adapter.removeHeaderView(deployHeaderBinding.getRoot());
            return;
        }
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(deployHeaderBinding.getRoot());
        }
        if (DataUtils.isListNotEmpty(dataBean.getCatContentList())) {
            deployHeaderBinding.keyword.setVisibility(View.VISIBLE);
            deployHeaderBinding.keyword.setAdapter(new EmergencyDeployKeywordAdapter(id, dataBean.getCatContentList(), this::scrollToDeployKeyword));
        }
        // The banner image is shown only when the response has a non-empty banner URL.
        if (!TextUtils.isEmpty(dataBean.getBanner())) {
            deployHeaderBinding.image.setVisibility(View.VISIBLE);
            GlideHelper.with(activity).load(dataBean.getBanner()).into(deployHeaderBinding.image);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull fails fast when the fragment was created without arguments, e.g. not
        // through newInstance.
        tag = Objects.requireNonNull(getArguments()).getInt("tag");
        title = getArguments().getString("title");
        id = getArguments().getString("id");
    }
}
