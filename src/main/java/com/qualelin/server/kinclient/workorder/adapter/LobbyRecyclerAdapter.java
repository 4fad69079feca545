/*
 * Feeds a RecyclerView with a mixed list of rows: dashboard header, incident, goods or service
 * order, quality check, supervision, footer and empty placeholder. Each row's layout is chosen
 * from the integer the item's getDateType() returns. onCreateViewHolder inflates a layout per type
 * and builds a holder whose constructor wires the click listeners stored in the adapter, so the
 * four setters must run before rows are created. onBindViewHolder casts every item except footer
 * and empty ones to WorkOrderInfo and fills the holder. Click handlers find their data in the tags
 * of the clicked views.
 */
package com.qualelin.server.kinclient.workorder.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.dashboard.data.DashboardInfo;
import com.qualelin.server.kinclient.data.ImageInfo;
import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.workorder.data.WorkOrderInfo;
import com.juize.tools.glide.GlideUtil;
import com.juize.tools.utils.PriceFormatUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;
import com.juize.tools.views.pulltorefresh.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 * The type codes handled are 0, 1, 2, 3, 5, 6 and 100; an item returning any other code makes
 * onCreateViewHolder throw.
 */
public class LobbyRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Holds the list passed to setList; it stays null until then, and getItemCount treats null as
     * an empty list.
     */
    private List<? extends BaseDataInfo> mList;
    /**
     * Used only during binding, for resource colours and image loading; inflation takes the
     * parent's context instead.
     */
    private Context mContext;
    /**
     * Read by the holder constructors, not at bind time. A holder keeps whichever listener was set
     * when it was created, so a listener set later reaches only holders built afterwards, and an
     * unset listener is passed on as null.
     */
    private View.OnClickListener mListener, mAcceptListener, mAssignListener,
            mDashboardListener;

    public LobbyRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole backing list and rebinds every row through notifyDataSetChanged; passing
     * null leaves zero rows.
     */
    public void setList(List<? extends BaseDataInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * The handler receives the row's root view, whose tag is the bound WorkOrderInfo.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The handler receives the accept button. For incident, goods and quality rows the model sits
     * under R.id.tag_first and the ButtonInfo under R.id.tag_second, while supervision rows set
     * the model as the plain tag.
     */
    public void setAcceptListener(View.OnClickListener listener) {
        this.mAcceptListener = listener;
    }

    /**
     * The handler receives the assign button, whose plain tag is the bound WorkOrderInfo.
     */
    public void setAssignListener(View.OnClickListener listener) {
        this.mAssignListener = listener;
    }

    /**
     * One handler serves all four dashboard views and can tell them apart by their string tags:
     * "0" for the card, and "1", "2", "3" for tv_accept, tv_inhand and tv_complete.
     */
    public void setDashboardListener(View.OnClickListener listener) {
        this.mDashboardListener = listener;
    }

    /**
     * Types 0 and 5 inflate the same work-order layout but get different holders, so incident and
     * quality rows share view IDs yet are filled by different bind code.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        if (0 == viewType) {
            // Inflating with a null root discards the layout's own root params, so each branch
            // sets full width and content height itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_recycler_item_work_order, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new IncidentViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_recycler_item_foot, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(view);
        } else if (3 == viewType) {//商品
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_recycler_item_goods, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new GoodsViewHolder(view);
        } else if (5 == viewType) {//质检
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_recycler_item_work_order, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new QualityViewHolder(view);
        } else if (2 == viewType) {// 首页看板
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_recycler_item_work_order_dashboard, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeadViewHolder(view);
        } else if (6 == viewType) {//空列表
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_recycler_item_empty, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new EmptyViewHolder(view);
        } else if (100 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_recycler_item_supervision, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SupervisionViewHolder(view);
        }
        // Reached for any code outside the seven handled above, e.g. a getDateType() of 4; the
        // message carries the unknown code.
        throw new RuntimeException("there is no type that matches the type "
                + viewType);
    }

    /**
     * Dispatches on the holder's class rather than the view type. Footer and empty holders match
     * no branch and show only their inflated layout. Every other branch casts the item to
     * WorkOrderInfo, so an item of another BaseDataInfo subclass at such a position throws
     * ClassCastException, and a null item binds nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IncidentViewHolder) {
            IncidentViewHolder holderItem = (IncidentViewHolder) holder;
            WorkOrderInfo model = (WorkOrderInfo) mList.get(position);
            if (model != null) {
                // Only the string "1" marks the order as timed out and turns the time red; null or
                // any other value gives gray. Both cases set the colour, so a recycled holder does
                // not keep the previous row's colour.
                if ("1".equals(model.getTimeOut())) {
                    holderItem.tvTime.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                } else {
                    holderItem.tvTime.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
                }
                holderItem.tvTime.setText("创建时间：" + model.getCreateTimeStr());
                holderItem.tvStatus.setText(model.getWoStatusStr());
                // code is the first bracketed tag: "[代客]" for repair or cmplain orders whose valet
                // flag is "1", "[计划]" for every plan order, otherwise empty.
                String code = "";
                if ("repair".equals(model.getIncidentType())) {//维修类型（repair：物业报修/cmplain：投诉申请/plan：计划工单）
                    //是否由物业代客提交，0：否，1：是
                    if ("1".equals(model.getValet())) {
                        code = "[代客]";
                    }
                } else if ("cmplain".equals(model.getIncidentType())) {
                    if ("1".equals(model.getValet())) {
                        code = "[代客]";
                    }
                } else if ("plan".equals(model.getIncidentType())) {
                    //布点方式，1：设备设施巡检，2：空间巡检
                    code = "[计划]";
                }
                // planType is the second tag. For plan orders it comes from planType "1" or "2";
                // otherwise isDistribute "1" wins over isTurnWo "1", so an order with both flags
                // shows only "[指派]".
                String planType = "";
                if ("plan".equals(model.getIncidentType())) {
                    if ("1".equals(model.getPlanType())) {
                        planType = "[设备设施]";
                    } else if ("2".equals(model.getPlanType())) {
                        planType = "[空间]";
                    }

                } else if ("1".equals(model.getIsDistribute())) {
                    planType = "[指派]";
                } else if ("1".equals(model.getIsTurnWo())) {
                    planType = "[转单]";
                }
                // With neither tag the description is set as plain text; otherwise both tags are
                // prefixed and styled.
                if (TextUtils.isEmpty(code) && TextUtils.isEmpty(planType)) {
                    holderItem.tvDesc.setText(model.getDescription());
                } else {
                    // The spans colour and bold only the characters inside each bracket pair. For
                    // example, code "[计划]" (4 chars) and planType "[空间]" (4 chars) give the first
                    // span 1..3 over "计划" and the second 4+1=5 to 4+4-1=7 over "空间". With "[设备设施]"
                    // (6 chars) the second span is 5..9, and with code empty it starts at 1.
                    SpannableString spannableString = new SpannableString(
                            code + planType + model.getDescription());
                    if (!TextUtils.isEmpty(code)) {
                        spannableString.setSpan(
                                new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)), 1, code.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, code.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (!TextUtils.isEmpty(planType)) {
                        spannableString.setSpan(
                                new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)), code.length() + 1, code.length() + planType.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                                code.length() + 1, code.length() + planType.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holderItem.tvDesc.setText(spannableString);
                }
                // The photo strip is hidden when there are no images; otherwise the three slots
                // are filled in order.
                if (model.getImgList() == null
                        || model.getImgList().size() == 0) {
                    VisibleUtil.gone(holderItem.vPic);
                } else {
                    VisibleUtil.visible(holderItem.vPic);
                    // Example: with two images, the second having an empty URL, slot 0 loads and
                    // slots 1 and 2 are gone. Images past the third are never shown.
                    for (int i = 0; i < holderItem.ivPics.length; i++) {
                        if (i < model.getImgList().size()) {
                            ImageInfo info = model.getImgList().get(i);
                            // A null entry or an empty URL hides its slot instead of showing the
                            // placeholder.
                            if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                                VisibleUtil.visible(holderItem.ivPics[i]);
                                GlideUtil.loadImage(mContext, info.getUrl(),
                                        holderItem.ivPics[i], R.drawable.pic_image_placeholder);
                            } else {
                                VisibleUtil.gone(holderItem.ivPics[i]);
                            }
                        } else {
                            VisibleUtil.gone(holderItem.ivPics[i]);
                        }
                    }
                }
                // Tagged on every bind so the item listener gets this row's model rather than a
                // previous row's.
                holderItem.rootView.setTag(model);

                // Hidden first because a recycled holder may still show them; each is shown again
                // below only if this order needs it.
                VisibleUtil.gone(holderItem.vOperate);
                VisibleUtil.gone(holderItem.btnAccept);
                VisibleUtil.gone(holderItem.btnAssign);
                // Only the first operate button is used, shown as the accept button with its
                // operateName, and further entries are ignored. If that first entry is null, the
                // operate bar shows with no accept button.
                if (model.getOperateButtonVoList() != null && model.getOperateButtonVoList().size() > 0) {
                    VisibleUtil.visible(holderItem.vOperate);
                    IncidentDetailInfo.ButtonInfo info = model.getOperateButtonVoList().get(0);
                    if (info != null) {
                        VisibleUtil.visible(holderItem.btnAccept);
                        holderItem.btnAccept.setText(info.getOperateName());
                        holderItem.btnAccept.setTag(R.id.tag_first, model);
                        holderItem.btnAccept.setTag(R.id.tag_second, info);
                    }
                }
                // Depends on the cached user, not on the order: isAssign "1" shows the assign
                // button and the operate bar on every such row, and a missing user hides it.
                if (CacheUtil.getUserInfo() != null && "1".equals(CacheUtil.getUserInfo().getIsAssign())) {
                    VisibleUtil.visible(holderItem.vOperate);
                    VisibleUtil.visible(holderItem.btnAssign);
                    holderItem.btnAssign.setTag(model);
                } else {
                    VisibleUtil.gone(holderItem.btnAssign);
                }
            }
        } else if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder holderItem = (GoodsViewHolder) holder;
            // Goods rows follow the incident rules for time, status, operate and assign; they
            // differ in picture handling and in the name and price block.
            WorkOrderInfo model = (WorkOrderInfo) mList.get(position);
            if (model != null) {
                if ("1".equals(model.getTimeOut())) {
                    holderItem.tvTime.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                } else {
                    holderItem.tvTime.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
                }
                holderItem.tvTime.setText("创建时间：" + model.getCreateTimeStr());
                holderItem.tvStatus.setText(model.getWoStatusStr());
                // Unlike incident rows, the picture area is never hidden. With no images the first
                // slot shows the placeholder and the other two are gone.
                if (model.getImgList() == null
                        || model.getImgList().size() == 0) {
                    VisibleUtil.visible(holderItem.ivPics[0]);
                    // A load still pending from the holder's earlier row would replace the placeholder.
                    Glide.clear(holderItem.ivPics[0]);
                    holderItem.ivPics[0].setImageResource(R.drawable.pic_image_placeholder);
                    for (int i = 1; i < holderItem.ivPics.length; i++) {
                        VisibleUtil.gone(holderItem.ivPics[i]);
                    }
                } else {
                    // Same per-slot rule as incident rows: a slot shows only with a non-null entry
                    // that has a non-empty URL.
                    for (int i = 0; i < holderItem.ivPics.length; i++) {
                        if (i < model.getImgList().size()) {
                            ImageInfo info = model.getImgList().get(i);
                            if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                                VisibleUtil.visible(holderItem.ivPics[i]);
                                GlideUtil.loadImage(mContext, info.getUrl(),
                                        holderItem.ivPics[i], R.drawable.pic_image_placeholder);
                            } else {
                                VisibleUtil.gone(holderItem.ivPics[i]);
                            }
                        } else {
                            VisibleUtil.gone(holderItem.ivPics[i]);
                        }
                    }
                }
                // With two or more images the single-item block is swapped for a count of "x" plus
                // totalNum. With zero or one image the single block is shown instead.
                if (model.getImgList() != null && model.getImgList().size() >= 2) {
                    VisibleUtil.gone(holderItem.vSingle);
                    VisibleUtil.visible(holderItem.tvNumber);
                    holderItem.tvNumber.setText("x" + model.getTotalNum());
                } else {
                    VisibleUtil.visible(holderItem.vSingle);
                    VisibleUtil.gone(holderItem.tvNumber);
                    // Only woType "3" and "4" fill the single block. They differ in the "[商品]" or
                    // "[服务]" prefix and in the buyer label.
                    if ("3".equals(model.getWoType())) {
                        String planType = "";
                        if ("1".equals(model.getIsDistribute())) {
                            planType = "[指派]";
                        } else if ("1".equals(model.getIsTurnWo())) {
                            planType = "[转单]";
                        }
                        SpannableString spannableString = new SpannableString(
                                "[商品]" + planType + model.getTitle());
                        // Fixed offsets work because the prefix is always the 4-character "[商品]":
                        // 1..3 covers "商品". The planType span runs 3+2=5 to 4+4-1=7, covering "指派"
                        // or "转单".
                        spannableString.setSpan(
                                new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)), 1, 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                                1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (!TextUtils.isEmpty(planType)) {
                            spannableString.setSpan(
                                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)), 3 + 2, 4 + planType.length() - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                                    3 + 2, 4 + planType.length() - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holderItem.tvName.setText(spannableString);
                        VisibleUtil.visible(holderItem.vPrice);
                        // The price is made a string before formatting with 2 as the second
                        // argument; "/" plus unit is appended only when unit is non-empty.
                        String strPrice = PriceFormatUtil.formatPrice(model.getPrice() + "", 2);
                        if (!TextUtils.isEmpty(model.getUnit()))
                            strPrice += "/" + model.getUnit();
                        holderItem.tvPrice.setText(strPrice);
                        holderItem.tvTotal.setText("x" + model.getTotalNum());
                        holderItem.tv_buyer_tag.setText("买家：");
                    } else if ("4".equals(model.getWoType())) {
                        String planType = "";
                        if ("1".equals(model.getIsDistribute())) {
                            planType = "[指派]";
                        } else if ("1".equals(model.getIsTurnWo())) {
                            planType = "[转单]";
                        }
                        SpannableString spannableString = new SpannableString(
                                "[服务]" + planType + model.getTitle());
                        // Same offsets as the goods branch, since "[服务]" is also 4 characters.
                        spannableString.setSpan(
                                new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)), 1, 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                                1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (!TextUtils.isEmpty(planType)) {
                            spannableString.setSpan(
                                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)), 3 + 2, 4 + planType.length() - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                                    3 + 2, 4 + planType.length() - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holderItem.tvName.setText(spannableString);
                        VisibleUtil.visible(holderItem.vPrice);
                        String strPrice = PriceFormatUtil.formatPrice(model.getPrice() + "", 2);
                        if (!TextUtils.isEmpty(model.getUnit()))
                            strPrice += "/" + model.getUnit();
                        holderItem.tvPrice.setText(strPrice);
                        holderItem.tvTotal.setText("x" + model.getTotalNum());
                        holderItem.tv_buyer_tag.setText("联系人：");
                    }
                }
                // Buyer and address are set whatever the image count. The address is wrapped in
                // parentheses and cleared when empty, so no earlier row's address remains.
                holderItem.tvBuyer.setText(model.getContactName());
                if (!TextUtils.isEmpty(model.getAddr()))
                    holderItem.tvAddr.setText("(" + model.getAddr() + ")");
                else
                    holderItem.tvAddr.setText("");
                holderItem.rootView.setTag(model);

                // Same reset-then-show logic as incident rows for the operate bar, accept and
                // assign buttons.
                VisibleUtil.gone(holderItem.vOperate);
                VisibleUtil.gone(holderItem.btnAccept);
                VisibleUtil.gone(holderItem.btnAssign);
                if (model.getOperateButtonVoList() != null && model.getOperateButtonVoList().size() > 0) {
                    VisibleUtil.visible(holderItem.vOperate);
                    IncidentDetailInfo.ButtonInfo info = model.getOperateButtonVoList().get(0);
                    if (info != null) {
                        VisibleUtil.visible(holderItem.btnAccept);
                        holderItem.btnAccept.setText(info.getOperateName());
                        holderItem.btnAccept.setTag(R.id.tag_first, model);
                        holderItem.btnAccept.setTag(R.id.tag_second, info);
                    }
                }
                if (CacheUtil.getUserInfo() != null && "1".equals(CacheUtil.getUserInfo().getIsAssign())) {
                    VisibleUtil.visible(holderItem.vOperate);
                    VisibleUtil.visible(holderItem.btnAssign);
                    holderItem.btnAssign.setTag(model);
                } else {
                    VisibleUtil.gone(holderItem.btnAssign);
                }
            }
        } else if (holder instanceof SupervisionViewHolder) {
            // Supervision rows show contact, address, area, decoration stage and cost, and have no
            // pictures.
            SupervisionViewHolder holderItem = (SupervisionViewHolder) holder;
            WorkOrderInfo model = (WorkOrderInfo) mList.get(position);
            if (model != null) {
                if ("1".equals(model.getTimeOut())) {
                    holderItem.tvTime.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                } else {
                    holderItem.tvTime.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
                }
                holderItem.tvTime.setText("创建时间：" + model.getCreateTimeStr());
                holderItem.tvStatus.setText(model.getWoStatusStr());

                holderItem.tv_name.setText(model.getContactName());
                holderItem.tv_tel.setText(model.getContactTel());
                holderItem.tv_addr.setText(model.getAddress());
                // The area gets a square-metre suffix, and the cost is formatted with 2 and
                // prefixed with "¥".
                holderItem.tv_area.setText(model.getCoveredArea() + "㎡");
                holderItem.tv_stage.setText(model.getDecoreteStage());
                holderItem.tv_price.setText("¥" + PriceFormatUtil.formatPrice(model.getCost(), 2));

                // Visibility follows only the cached user's isAssign being "1". Here the accept
                // button and operate bar are never reset, and btnAssign is tagged even while
                // hidden.
                if (CacheUtil.getUserInfo() == null)
                    VisibleUtil.gone(holderItem.btnAssign);
                else if ("1".equals(CacheUtil.getUserInfo().getIsAssign()))
                    VisibleUtil.visible(holderItem.btnAssign);
                else
                    VisibleUtil.gone(holderItem.btnAssign);

                holderItem.rootView.setTag(model);
                // A plain tag, not the keyed tag_first and tag_second pair of other rows, so the
                // shared accept listener meets both shapes.
                holderItem.btnAccept.setTag(model);
                holderItem.btnAssign.setTag(model);
            }
        } else if (holder instanceof HeadViewHolder) {
            // For the header row only getDashboardInfo() is read from the item; a null dashboard
            // shows zeros.
            HeadViewHolder holderItem = (HeadViewHolder) holder;
            WorkOrderInfo model = (WorkOrderInfo) mList.get(position);
            if (model != null) {
                holderItem.showView(model.getDashboardInfo());
            }
        } else if (holder instanceof QualityViewHolder) {
            // Delegates to the holder's showView, which mirrors the incident bind with a fixed
            // "[质检]" tag.
            QualityViewHolder holderItem = (QualityViewHolder) holder;
            WorkOrderInfo model = (WorkOrderInfo) mList.get(position);
            if (model != null) {
                holderItem.showView(model);
            }
        }
    }

    /**
     * The row type is whatever getDateType() returns, and it must be a code that
     * onCreateViewHolder handles. It is called only for positions below getItemCount, so mList is
     * non-null here.
     */
    @Override
    public int getItemViewType(int position) {//根据实体类不同返回不同的类型
        return mList.get(position).getDateType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row asks for an item before setList has run.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Footer row with no bound data; its content comes entirely from the layout.
     */
    class FootViewHolder extends BaseRecyclerViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Dashboard header with three counters, where all four views, including the whole card, share
     * mDashboardListener.
     */
    class HeadViewHolder extends BaseRecyclerViewHolder {

        private View v_item;
        private TextView tv_accept;
        private TextView tv_inhand;
        private TextView tv_complete;

        public HeadViewHolder(View itemView) {
            super(itemView);
            v_item = itemView.findViewById(R.id.id_item);
            tv_accept = itemView.findViewById(R.id.tv_accept);
            tv_inhand = itemView.findViewById(R.id.tv_inhand);
            tv_complete = itemView.findViewById(R.id.tv_complete);

            // The listener is captured here, so setDashboardListener must be called before the
            // header row is created.
            v_item.setOnClickListener(mDashboardListener);
            tv_accept.setOnClickListener(mDashboardListener);
            tv_inhand.setOnClickListener(mDashboardListener);
            tv_complete.setOnClickListener(mDashboardListener);
        }

        /**
         * Each count is turned into text by concatenation with an empty string; a null dashboard
         * shows "0" in all three.
         */
        public void showView(DashboardInfo model) {
            if (model != null) {
                tv_accept.setText(model.getReceiveCount() + "");
                tv_inhand.setText(model.getWorkCount() + "");
                tv_complete.setText(model.getFinishCount() + "");
            } else {
                tv_accept.setText("0");
                tv_inhand.setText("0");
                tv_complete.setText("0");
            }
            // The tags are fixed identifiers, not data, reset on each bind so the shared listener
            // can tell which view was tapped.
            v_item.setTag("0");
            tv_accept.setTag("1");
            tv_inhand.setTag("2");
            tv_complete.setTag("3");
        }
    }

    /**
     * Placeholder row for an empty list; nothing is bound to it.
     */
    class EmptyViewHolder extends BaseRecyclerViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for incident rows; it looks up every child once so binding needs no findViewById
     * calls.
     */
    class IncidentViewHolder extends BaseRecyclerViewHolder {

        private View rootView, vOperate, vPic;
        private ImageView[] ivPics;
        private TextView tvTime, tvStatus, tvDesc;
        private Button btnAccept, btnAssign;


        public IncidentViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.id_item);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            vPic = itemView.findViewById(R.id.id_photo);
            // Exactly three picture slots. The bind loops run to ivPics.length, so the count here
            // and the layout IDs must match.
            ivPics = new ImageView[3];
            ivPics[0] = itemView.findViewById(R.id.iv_pic1);
            ivPics[1] = itemView.findViewById(R.id.iv_pic2);
            ivPics[2] = itemView.findViewById(R.id.iv_pic3);
            vOperate = itemView.findViewById(R.id.id_operate);
            btnAccept = itemView.findViewById(R.id.btn_accept);
            btnAssign = itemView.findViewById(R.id.btn_assign);

            // Listeners are taken from the adapter at construction; one set afterwards does not
            // reach this holder.
            rootView.setOnClickListener(mListener);
            btnAccept.setOnClickListener(mAcceptListener);
            btnAssign.setOnClickListener(mAssignListener);
        }
    }

    /**
     * Same view lookups as IncidentViewHolder on the same layout, but its binding lives in
     * showView.
     */
    class QualityViewHolder extends BaseRecyclerViewHolder {

        private View rootView, vOperate, vPic;
        private ImageView[] ivPics;
        private TextView tvTime, tvStatus, tvDesc;
        private Button btnAccept, btnAssign;


        public QualityViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.id_item);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            vPic = itemView.findViewById(R.id.id_photo);
            ivPics = new ImageView[3];
            ivPics[0] = itemView.findViewById(R.id.iv_pic1);
            ivPics[1] = itemView.findViewById(R.id.iv_pic2);
            ivPics[2] = itemView.findViewById(R.id.iv_pic3);
            vOperate = itemView.findViewById(R.id.id_operate);
            btnAccept = itemView.findViewById(R.id.btn_accept);
            btnAssign = itemView.findViewById(R.id.btn_assign);

            rootView.setOnClickListener(mListener);
            btnAccept.setOnClickListener(mAcceptListener);
            btnAssign.setOnClickListener(mAssignListener);
        }

        /**
         * The caller has already rejected a null model. Timeout colour, pictures, operate and
         * assign handling match the incident bind.
         */
        public void showView(WorkOrderInfo model) {
            if ("1".equals(model.getTimeOut())) {
                tvTime.setTextColor(mContext.getResources().getColor(R.color.theme_red));
            } else {
                tvTime.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
            }
            tvTime.setText("创建时间：" + model.getCreateTimeStr());
            tvStatus.setText(model.getWoStatusStr());
            // The tag is always "[质检]", so the description is always prefixed; planType follows
            // the isDistribute-before-isTurnWo rule.
            String code = "[质检]";
            String planType = "";
            if ("1".equals(model.getIsDistribute())) {
                planType = "[指派]";
            } else if ("1".equals(model.getIsTurnWo())) {
                planType = "[转单]";
            }
            if (TextUtils.isEmpty(code) && TextUtils.isEmpty(planType)) {
                tvDesc.setText(model.getDescription());
            } else {
                SpannableString spannableString = new SpannableString(
                        code + planType + model.getDescription());
                if (!TextUtils.isEmpty(code)) {
                    // With code fixed at 4 characters, the spans are 1..3 for "质检" and 5..7 for
                    // the planType text.
                    spannableString.setSpan(
                            new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)), 1, code.length() - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, code.length() - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(planType)) {
                    spannableString.setSpan(
                            new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)), code.length() + 1, code.length() + planType.length() - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                            code.length() + 1, code.length() + planType.length() - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvDesc.setText(spannableString);
            }
            // Hides the photo strip when empty; otherwise fills up to three slots and hides those
            // without a usable URL.
            if (model.getImgList() == null
                    || model.getImgList().size() == 0) {
                VisibleUtil.gone(vPic);
            } else {
                VisibleUtil.visible(vPic);
                for (int i = 0; i < ivPics.length; i++) {
                    if (i < model.getImgList().size()) {
                        ImageInfo info = model.getImgList().get(i);
                        if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                            VisibleUtil.visible(ivPics[i]);
                            GlideUtil.loadImage(mContext, info.getUrl(),
                                    ivPics[i], R.drawable.pic_image_placeholder);
                        } else {
                            VisibleUtil.gone(ivPics[i]);
                        }
                    } else {
                        VisibleUtil.gone(ivPics[i]);
                    }
                }
            }
            rootView.setTag(model);

            // Reset before deciding, since the holder may come from a row with different buttons.
            VisibleUtil.gone(vOperate);
            VisibleUtil.gone(btnAccept);
            VisibleUtil.gone(btnAssign);
            if (model.getOperateButtonVoList() != null && model.getOperateButtonVoList().size() > 0) {
                VisibleUtil.visible(vOperate);
                IncidentDetailInfo.ButtonInfo info = model.getOperateButtonVoList().get(0);
                if (info != null) {
                    VisibleUtil.visible(btnAccept);
                    btnAccept.setText(info.getOperateName());
                    btnAccept.setTag(R.id.tag_first, model);
                    btnAccept.setTag(R.id.tag_second, info);
                }
            }
            // The assign button follows the cached user's isAssign flag and is tagged with the
            // model for the assign listener.
            if (CacheUtil.getUserInfo() != null && "1".equals(CacheUtil.getUserInfo().getIsAssign())) {
                VisibleUtil.visible(vOperate);
                VisibleUtil.visible(btnAssign);
                btnAssign.setTag(model);
            } else {
                VisibleUtil.gone(btnAssign);
            }
        }
    }

    /**
     * Holder for goods and service orders. Besides the common views it holds the single-item block
     * of name, price and quantity, and the multi-image count.
     */
    class GoodsViewHolder extends BaseRecyclerViewHolder {

        private View rootView, vSingle, vPrice, vOperate, vPic;
        private ImageView[] ivPics;
        /**
         * tv_buyer_tag is the label before the buyer's name; its wording is switched between goods
         * and service orders at bind time.
         */
        private TextView tvTime, tvStatus, tvName, tvPrice, tvTotal, tvNumber, tvBuyer, tvAddr, tv_buyer_tag;
        private Button btnAccept, btnAssign;


        public GoodsViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.id_item);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            vPic = itemView.findViewById(R.id.id_photo);
            // Three picture slots, as in the other holders; the goods bind loops over all of them.
            ivPics = new ImageView[3];
            ivPics[0] = itemView.findViewById(R.id.iv_pic1);
            ivPics[1] = itemView.findViewById(R.id.iv_pic2);
            ivPics[2] = itemView.findViewById(R.id.iv_pic3);
            vSingle = itemView.findViewById(R.id.id_single);
            tvName = itemView.findViewById(R.id.tv_name);
            vPrice = itemView.findViewById(R.id.id_price);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTotal = itemView.findViewById(R.id.tv_total);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tv_buyer_tag = itemView.findViewById(R.id.tv_buyer_tag);
            tvBuyer = itemView.findViewById(R.id.tv_buyer);
            tvAddr = itemView.findViewById(R.id.tv_addr);
            vOperate = itemView.findViewById(R.id.id_operate);
            btnAccept = itemView.findViewById(R.id.btn_accept);
            btnAssign = itemView.findViewById(R.id.btn_assign);

            // As in the other holders, listeners are captured at construction.
            rootView.setOnClickListener(mListener);
            btnAccept.setOnClickListener(mAcceptListener);
            btnAssign.setOnClickListener(mAssignListener);
        }
    }

    /**
     * Holder for supervision rows; it keeps an operate bar reference but no picture views.
     */
    class SupervisionViewHolder extends BaseRecyclerViewHolder {

        private View rootView, vOperate;
        private TextView tvTime, tvStatus, tv_name, tv_tel, tv_addr,
                tv_area, tv_stage, tv_price;
        private Button btnAccept, btnAssign;


        public SupervisionViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.id_item);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_tel = itemView.findViewById(R.id.tv_tel);
            tv_addr = itemView.findViewById(R.id.tv_addr);
            tv_area = itemView.findViewById(R.id.tv_area);
            tv_stage = itemView.findViewById(R.id.tv_stage);
            tv_price = itemView.findViewById(R.id.tv_price);
            vOperate = itemView.findViewById(R.id.id_operate);
            btnAccept = itemView.findViewById(R.id.btn_accept);
            btnAssign = itemView.findViewById(R.id.btn_assign);

            // Listeners are captured when the holder is created, like the other holders.
            rootView.setOnClickListener(mListener);
            btnAccept.setOnClickListener(mAcceptListener);
            btnAssign.setOnClickListener(mAssignListener);
        }
    }
}
