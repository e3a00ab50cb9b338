/*
 * Lists group names and colours the row whose name equals selectedName blue and every other row
 * black. setSelectedName changes which name matches and redraws every row.
 */
package com.jaltalor.jinantimes.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.model.DaKaGroupResponse;

import java.util.List;

/**
 * @desc : 转入类型列表adapter，选中项高亮显示
 */

public class MoveInTypeListAdapter extends BaseQuickAdapter<DaKaGroupResponse.DataBean, BaseViewHolder> {

    private Context context;
    private String selectedName;
    public MoveInTypeListAdapter(Context context,List<DaKaGroupResponse.DataBean> data) {
        super(R.layout.move_in_type_list_item,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DaKaGroupResponse.DataBean item) {
        // A null or empty name never matches, so such a row stays black whatever selectedName
        // holds.
        if (item!=null&&!TextUtils.isEmpty(item.getName())&&item.getName().equals(selectedName)){
            helper.setTextColor(R.id.tv_type,context.getResources().getColor(R.color.colorBlue));
        }else{
            helper.setTextColor(R.id.tv_type,context.getResources().getColor(R.color.colorBlack));
        }
        helper.setText(R.id.tv_type,item.getName());
    }

    /**
     * 设置选中的项目，更新颜色
     * @param name
     */
    public void setSelectedName(String name){
        selectedName=name;
        // A full refresh is used because both the previously selected row and the newly selected
        // row change colour.
        notifyDataSetChanged();
    }
}
