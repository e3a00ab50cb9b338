/*
 * Binds feed rows that are either a haiping card (type 25) or a vote card (type 26). Both types
 * share one MarginLayoutParams that the constructor builds once. convert chooses the branch by
 * view type. A tap on a haiping card or a vote title builds a fresh NewsBean from the tapped data,
 * stores it in selectedNews and passes it to NewsJumper.handleItemClick. A tap on a vote option
 * goes through onVoteOptionClick, which checks a login flag in AppPrefs before selecting the
 * option and sending a request with the option id.
 */
package com.jaltalor.jinantimes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.framwork.util.Navigator;
import com.jaltalor.framwork.util.NetworkUtil;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.model.HaipingListBean;
import com.jaltalor.jinantimes.model.NewsBean;
import com.jaltalor.jinantimes.model.NewsExtraBean;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.NewsJumper;
import com.jaltalor.jinantimes.utils.AppExitHelper.ThemeResources;
import com.jaltalor.jinantimes.views.HpView;
import com.jaltalor.jinantimes.views.vote.VoteView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HpVoteAdapter extends BaseMultiItemQuickAdapter<NewsExtraBean, BaseViewHolder> {

    private final Context context;
    /**
     * The same instance is set on every card of both types, so all cards get identical size and
     * margins.
     */
    private final ViewGroup.MarginLayoutParams cardLayoutParams;
    /**
     * convert grows this list on demand so that each haiping row's layout position is a valid
     * index.
     */
    private final List<Integer> expandedPositions = new ArrayList();
    private NewsBean selectedNews;

    public HpVoteAdapter(List<NewsExtraBean> dataBeanList, Context context) {
        super(dataBeanList);

        this.context = context;
        // Cards are 80% of the screen width with a 23:16 ratio. On a 1080 px screen that gives 864
        // px wide and 864*16/23 = 601.04, truncated to 601 px high.
        int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        int itemWidth = (int) (0.8 * screenWidth);
        int itemHeight = (int) (itemWidth * 16.0f / 23.0f);
        cardLayoutParams = new ViewGroup.MarginLayoutParams(itemWidth, itemHeight);
        // The card has no left margin, dp_16 on the right, and dp_10 on top and bottom.
        cardLayoutParams.setMargins(0, this.context.getResources().getDimensionPixelSize(R.dimen.dp_10),
                this.context.getResources().getDimensionPixelSize(R.dimen.dp_16),
                this.context.getResources().getDimensionPixelSize(R.dimen.dp_10));

        // 25: haiping item, 26: vote item
        addItemType(25, R.layout.layout_news_hp_item);
        addItemType(26, R.layout.layout_news_vote_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, final NewsExtraBean item) {
        switch (holder.getItemViewType()) {
            case 25:
                // Stores 0 at this holder's layout position on every bind.
                int layoutPosition = holder.getLayoutPosition();
                // List.set throws IndexOutOfBoundsException past the end, so the list is first
                // padded with zeros. For example, position 3 on an empty list adds four zeros.
                while (expandedPositions.size() <= layoutPosition) {
                    expandedPositions.add(0);
                }
                expandedPositions.set(layoutPosition, 0);
                holder.getView(R.id.hpCardView).setLayoutParams(this.cardLayoutParams);
                final HpView hpView = holder.getView(R.id.news_hp_content_layout);
                hpView.setList(item.getHaipingList());
                holder.addOnClickListener(R.id.news_hp_content_layout);
                // The click reads hpView.getPos() at click time, so it opens whichever haiping
                // entry the view shows at that moment.
                hpView.setOnClickListener(v -> onHpItemClick(item, hpView, v));
                holder.setImageResource(R.id.news_hp_title, ThemeResources.getNewsHpIcon());
                break;

            case 26:
                holder.getView(R.id.voteCardView).setLayoutParams(this.cardLayoutParams);
                holder.setText(R.id.news_vote_title, item.getTitle());
                // The count is followed by the fixed text 人参与.
                holder.setText(R.id.news_vote_sum, item.getVotenumber() + "人参与");
                holder.addOnClickListener(R.id.news_vote_title);
                holder.getView(R.id.news_vote_title).setOnClickListener(v -> openVoteNews(item, v));
                final VoteView voteView = holder.getView(R.id.vote_view);
                // Options are wired only when the list is non-empty. An empty list leaves the
                // VoteView untouched by this bind.
                if (item.getOptions().size() > 0) {
                    // LinkedHashMap keeps the option order. Options with the same title collapse
                    // into one entry, and the later count wins.
                    LinkedHashMap<String, Integer> values = new LinkedHashMap<>();
                    for (int i = 0; i < item.getOptions().size(); i++) {
                        values.put(item.getOptions().get(i).getTitle(), item.getOptions().get(i).getCount());
                    }
                    // Only isvote == 1 initialises the view as already voted. Any other value
                    // counts as not voted.
                    if (item.getIsvote() == 1) {
                        voteView.initVote(values, true);
                    } else {
                        voteView.initVote(values, false);
                    }
                    voteView.setAnimationRate(600);

                    // The listener's three arguments arrive in onVoteOptionClick as view, position
                    // and fromUser. position indexes item.getOptions() to find the option id.
                    voteView.setVoteListener((optionText, position, checked)
                            -> onVoteOptionClick(voteView, item, optionText, position, checked));
                }
                break;
        }
    }

    private void onHpItemClick(NewsExtraBean item, HpView hpView, View v) {
        openHaipingItem(item, hpView.getPos());
    }

    private void openHaipingItem(NewsExtraBean item, int pos) {
        // pos must be a valid index into this item's haiping list, otherwise get throws.
        HaipingListBean bean = item.getHaipingList().get(pos);
        selectedNews = new NewsBean();
        selectedNews.setNewsId(bean.getHpid());
        selectedNews.setCatid(bean.getCatid());
        selectedNews.setType(bean.getType());
        selectedNews.setPlaytype(bean.getPlaytype());
        NewsJumper.handleItemClick(context, selectedNews, null);
    }

    private void openVoteNews(NewsExtraBean item, View v) {
        selectedNews = new NewsBean();
        selectedNews.setNewsId(item.getExtraid());
        selectedNews.setCatid(item.getCatid());
        selectedNews.setType(item.getType());
        selectedNews.setPlaytype(item.getPlaytype());
        NewsJumper.handleItemClick(context, selectedNews, null);
    }

    private boolean onVoteOptionClick(VoteView voteView, NewsExtraBean item, View view, int position, boolean fromUser) {
        // Without the is_logined flag nothing is selected and no request is sent. The login screen
        // opens and false is returned to the VoteView.
        if (AppPrefs.getBoolean2("is_logined", false)) {
            if (fromUser) {
                // Only user-initiated events select the option visually, but the request below is
                // sent in both cases.
                voteView.selectOption(view, true);
            }

            NetworkUtil.requestDelete(item.getOptions().get(position).getOptionid());

            return true;
        }
        else {
            Navigator.openLogin(context);
            return false;
        }
    }
}
