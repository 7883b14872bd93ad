/*
 * Binds merchant rows that show WeChat onboarding state on the business-item layout: name, device
 * count, type, licence name, merchant number, phone, join date, settlement type, and a badge for
 * the WeChat state. Rows are recycled, so any branch that sets nothing leaves the previous row's
 * values. The direct-name fields follow the role of the user from UserSession, which is read again
 * for each row.
 */
package com.taldalix.taldalix_agent.adapter;

import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.UserSession;

import java.util.Date;

public class MerWxAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {
    public MerWxAdapter() {
        super(R.layout.layout_bussiness_item);
    }

    /**
     *   1 ==  '个体工商户',
     *   2 ==  '企业',
     *   3 ==  '小微商户'
     *      <p>wechatState == 0未开通 1已开通 3处理中 9微信商户已注销 X失败</p>
     *     */
    @Override
    protected void convert(BaseViewHolder holder, MerchantBean merchantBean) {
        //商户名称
        holder.setText(R.id.tv_merchant_name,merchantBean.getMerchantName());
        //设备数
        holder.setText(R.id.tv_device_count,merchantBean.getDeviceCounts()+"");
        //商户类型
        int merchantType = merchantBean.getMerchantType();
        // Type 2 reads "enterprise merchant" here, where the store list reads only "enterprise".
        // Values outside 1 to 3 leave the earlier type text.
        if(merchantType == 1){
            holder.setText(R.id.tv_merchant_type,"商户类型：个体工商户");
        }else if(merchantType == 2){
            holder.setText(R.id.tv_merchant_type,"商户类型：企业商户");
        }else if (merchantType == 3){
            holder.setText(R.id.tv_merchant_type,"商户类型：小微商户");
        }

        //营业执照名称
        holder.setText(R.id.tv_licences,"营业执照名称："+merchantBean.getEnterpriseName());

        //商户编号
        holder.setText(R.id.tv_merchant_no,"商户编号："+merchantBean.getYinlianMerchantNo());

        //手机号
        holder.setText(R.id.tv_merchant_phone,"手机号："+merchantBean.getContactsTel());


        //入网日期
        try {
            // createTime is taken as epoch milliseconds. If formatting throws, only the stack
            // trace is logged and the date text keeps its last value.
            holder.setText(R.id.tv_merchant_date,"入网日期："+DateUtils.format2(new Date(merchantBean.getCreateTime()),"yyyy-MM-dd HH:mm:ss"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only direct-role users see the name hint and the direct name, which is filled from
        // getName.
        if(UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT){
            holder.setVisible(R.id.tv_direct_name_hint,true);
            holder.setVisible(R.id.tv_direct_name,true);
            holder.setText(R.id.tv_direct_name,merchantBean.getName());

        }else{
            holder.setVisible(R.id.tv_direct_name_hint,false);
            holder.setVisible(R.id.tv_direct_name,false);
        }
        //清算方式
        holder.setText(R.id.tv_settle_type,merchantBean.getSettleType());
        //商户状态
        Resources resources = mContext.getResources();
        // The badge colour follows the state: not opened, cancelled and failed use red, opened
        // uses the main colour, and processing uses the waiting colour.
        SuperTextView superTextView = holder.getView(R.id.tv_business_status);
        // Matching is on the exact string, so "X" is its own state and a lower-case "x" falls to
        // the default branch. The default branch hides the badge with GONE.
        switch (merchantBean.getWechatState()) {
            case "0":
                superTextView.setText("未开通");
                superTextView.setTextColor(resources.getColor(R.color.red));
                superTextView.setStrokeColor(resources.getColor(R.color.red));
                break;
            case "1":
                superTextView.setText("已开通");
                superTextView.setTextColor(resources.getColor(R.color.mainColor));
                superTextView.setStrokeColor(resources.getColor(R.color.mainColor));
                break;
            case "3":
                superTextView.setText("处理中");
                superTextView.setTextColor(resources.getColor(R.color.business_status_wait));
                superTextView.setStrokeColor(resources.getColor(R.color.business_status_wait));
                break;
            case "9":
                superTextView.setText("商户已注销");
                superTextView.setTextColor(resources.getColor(R.color.red));
                superTextView.setStrokeColor(resources.getColor(R.color.red));
                break;
            case "X":
                superTextView.setText("失败");
                superTextView.setTextColor(resources.getColor(R.color.red));
                superTextView.setStrokeColor(resources.getColor(R.color.red));
                break;
            default:
                superTextView.setVisibility(View.GONE);
                break;
        }

    }
}
