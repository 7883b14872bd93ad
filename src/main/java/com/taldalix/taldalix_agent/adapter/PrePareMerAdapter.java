/*
 * Binds merchant rows to the prepare_item layout: name, creation time, a type icon, a coloured
 * status label and a check mark used in a selection mode. One flag, editMode, is shared by every
 * row. toggleEditMode flips it and rebinds the whole list so each row's check mark shows or hides.
 * toggleChecked flips one merchant's add flag and rebinds only that row, and convert reads that
 * flag back from the bean.
 */
package com.taldalix.taldalix_agent.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.utils.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrePareMerAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MerchantBean item) {
        helper.setText(R.id.tv_merchant_name, item.getMerchantName());

        // The expander name line is made visible and filled only for a user whose role equals
        // UserRole.TYPE_DIRECT.
        if (UserSession.getUser().getUserRole()== UserRole.TYPE_DIRECT){
            helper.setVisible(R.id.tv_direct_name,true);
            helper.setText(R.id.tv_direct_name,"拓展人："+item.getName());
        }
        // createTime is taken as milliseconds since the epoch and printed with the yyyy-MM-dd
        // HH:mm:ss pattern.
        helper.setText(R.id.tv_merchant_date,TimeUtils.date2String(new java.util.Date(item.getCreateTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        Resources resources = mContext.getResources();
        switch (item.getMerchantType()) {
            case 1:
                helper.setImageResource(R.id.iv_business_icon,R.mipmap.icon_personal);
                break;
            case 2:
                helper.setImageResource(R.id.iv_business_icon,R.mipmap.icon_business);
                break;
            case 3:
                helper.setImageResource(R.id.iv_business_icon,R.mipmap.icon_xiaowei);
                break;
        }
        TextView tvBusinessStatus = helper.getView(R.id.tv_business_status);
        // Storing the bean on the row view lets code that holds only the view get the merchant
        // back with getTag.
        helper.itemView.setTag(item);

        // Status codes are strings here. Codes 1, 2 and 3 set both a label and a colour, while 99
        // sets only its label.
        switch (item.getMerchantStatus()) {
            case "1":
                helper.setText(R.id.tv_business_status, "审核中");
                tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_wait));
                break;
            case "2":
                helper.setText(R.id.tv_business_status, "已通过");
                tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_accept));
                break;
            case "3":
                helper.setText(R.id.tv_business_status, "待修改");
                tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_turn));
                break;
            case "99":
                helper.setText(R.id.tv_business_status, "待入网");
                break;
        }

        // The check mark is shown only while editMode is on. It mirrors the bean's add flag, so a
        // selection survives scrolling and rebinding.
        CheckedTextView ct = helper.getView(R.id.ct);
        ct.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ct.setChecked(item.isAdd());

    }

    public PrePareMerAdapter() {
        super(R.layout.prepare_item);
    }

    boolean editMode = false;

    public boolean getEditMode() {
        return editMode;
    }

    public void toggleChecked(int position) {
        boolean add = getItem(position).isAdd();
        getItem(position).setAdd(!add);
        notifyItemChanged(position);
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }
}
