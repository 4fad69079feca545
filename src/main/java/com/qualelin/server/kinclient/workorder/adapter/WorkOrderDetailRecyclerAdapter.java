/*
 * Shows the detail of one work order as a scrolling list of mixed rows: the request details of a
 * repair, complaint, inspection plan, renovation supervision or convenience-service request, then
 * progress steps and a footer. Each list item reports its own view type through getDateType().
 * onCreateViewHolder inflates the matching layout and holder for that type. onBindViewHolder picks
 * the branch by the holder's class and casts the item to the data class that branch expects. Click
 * listeners are stored by setters and copied into holders when the holders are built, so the
 * setters must be called before setList. Bind puts the phone number, or the whole DetailInfo, into
 * the clicked view's tag so one shared listener can serve every row.
 */
package com.qualelin.server.kinclient.workorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.data.ImageInfo;
import com.qualelin.server.kinclient.image.ViewLargerImageHelper;
import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.juize.tools.glide.GlideUtil;
import com.juize.tools.utils.DimenUtil;
import com.juize.tools.utils.PriceFormatUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;
import com.juize.tools.views.pulltorefresh.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class WorkOrderDetailRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. They must equal the values the list items return from getDateType(),
     * because onCreateViewHolder throws for any code not listed here.
     */
    final int TYPE_REAPIR_DETAIL = 2;
    final int TYPE_REAPIR_STEP = 0;
    final int TYPE_REAPIR_FOOT = 1;
    final int TYPE_COMPLAIN_APPLY = 3;
    final int TYPE_PLAN = 4;
    final int TYPE_SUPERVISION_APPLY = 6;//装修监督
    final int TYPE_BUS_APPLY = 7;//便民申请


    /**
     * Kept for inflating layouts, loading images through GlideUtil, creating image helpers and
     * converting dp to pixels.
     */
    private Context mContext;

    /**
     * Held by reference, not copied, and null until setList is called; getItemCount treats null as
     * an empty list. Items at any position must be non-null before getItemViewType reads their
     * type.
     */
    private List<BaseDataInfo> mList;

    /**
     * Shared by every phone icon. Each icon's tag holds the number to call, set during bind. The
     * listener is read when a holder is constructed, so a change made after holders exist does not
     * reach them.
     */
    private View.OnClickListener mCallPhoneListener;
    private ViewLargerImageHelper.ViewLargerImageListener mImageListener;
    private LayoutInflater mLayoutInflater;

    /**
     * Attached to the "more" view of plan rows. That view's tag holds the whole DetailInfo, so the
     * listener can show the entries beyond the first five.
     */
    private View.OnClickListener mPlanMoreListener;

    /**
     * The inflater is created once here and reused by every onCreateViewHolder call.
     */
    public WorkOrderDetailRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the whole list and redraws every row. Passing null leaves the adapter empty.
     */
    public void setList(List<BaseDataInfo> list){
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Call this before setList. Holder constructors copy the value, so holders created earlier
     * keep the previous, possibly null, listener.
     */
    public void setCallPhoneListener(View.OnClickListener listener) {
        mCallPhoneListener = listener;
    }

    public void setViewLargerImageListener(ViewLargerImageHelper.ViewLargerImageListener listener) {
        mImageListener = listener;
    }

    /**
     * Like the phone listener, this must be set before plan rows are created, because the
     * PlanDetailViewHolder constructor copies it.
     */
    public void setPlanMoreListener(View.OnClickListener listener){
        mPlanMoreListener = listener;
    }


    /**
     * Every branch inflates with a null parent, so the root's XML layout params are dropped. Each
     * branch then sets match-parent width and wrap-content height itself. Any view type other than
     * the seven constants raises a RuntimeException that names the type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;
        if (TYPE_REAPIR_DETAIL == viewType) {//报修申请详情
            v = mLayoutInflater.inflate(R.layout.layout_recycler_item_workorder_detail_repair, null);
            // Without these params the row would get default params and would not stretch to the
            // list's width.
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new RepairDetailViewHolder(v);
        } else if (TYPE_REAPIR_STEP == viewType) {//维修进度
            v = mLayoutInflater.inflate(R.layout.layout_recycler_item_incident_transaction, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new RepairStepViewHolder(v);
        } else if (TYPE_REAPIR_FOOT == viewType) {//底部
            v = mLayoutInflater.inflate(R.layout.layout_recycler_item_incident_foot, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new RepairFootViewHolder(v);
        } else if (TYPE_COMPLAIN_APPLY == viewType) { //投诉详情
            v = mLayoutInflater.inflate(R.layout.layout_recycler_item_workorder_detail_complaint, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new ComplaintDetailViewHolder(v);
        } else if (TYPE_PLAN == viewType) { //巡检、保养、抄表详情
            v = mLayoutInflater.inflate(R.layout.layout_recycler_item_workorder_detail_plan, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new PlanDetailViewHolder(v);
        } else if (TYPE_SUPERVISION_APPLY == viewType) { //装修监督详情
            v = mLayoutInflater.inflate(R.layout.layout_recycler_item_workorder_detail_supervision, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new SupervisionDetailViewHolder(v);
        } else if (TYPE_BUS_APPLY == viewType) { //便民申请
            v = mLayoutInflater.inflate(R.layout.layout_recycler_item_workorder_detail_bus, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new BusDetailViewHolder(v);
        } else {
            // Reached when an item's getDateType() returns a code with no layout, for example 5.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return viewHolder;
    }


    /**
     * Chooses the branch by the holder's class, which comes from the item's view type, then casts
     * the item to the class that branch expects. An item whose getDateType() does not match its
     * class fails here with a ClassCastException. A null item skips binding, so a recycled holder
     * keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageInfo imageInfo;
        if (holder instanceof RepairDetailViewHolder) {
            RepairDetailViewHolder realHolder = (RepairDetailViewHolder) holder;
            IncidentDetailInfo.DetailInfo info = (IncidentDetailInfo.DetailInfo) mList.get(position);
            if (info != null) {
                //赋值
                realHolder.tvCode.setText(info.getWoCode());
                realHolder.tvType.setText(info.getBusName());
                realHolder.tvAddr.setText(info.getAddr());
                realHolder.tvPhone.setText(info.getContactTel());
                realHolder.tvDesc.setText(info.getDescription());
                realHolder.tvExpectTime.setText(info.getExpectedServiceTimeStr());
                realHolder.tvRepairMan.setText(info.getContactName());
                //图片
                if (info.getImgList() != null && info.getImgList().size() != 0) {
                    VisibleUtil.visible(realHolder.vImg);
                    VisibleUtil.visible(realHolder.vPic);
                    // A new helper is made on each bind. It registers a click on each loaded slot
                    // that opens that slot's URL in a larger view.
                    ViewLargerImageHelper helper = new ViewLargerImageHelper(mContext);
                    for (int i = 0; i < realHolder.ivPics.length; i++) {
                        if (i < info.getImgList().size()) {
                            imageInfo = info.getImgList().get(i);
                            if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getUrl())) {
                                VisibleUtil.visible(realHolder.ivPics[i]);
                                // The placeholder drawable shows until the image loads. Reloading
                                // on every bind replaces whatever a recycled view showed before.
                                GlideUtil.loadImage(mContext, imageInfo.getUrl(), realHolder.ivPics[i], R.drawable.pic_image_placeholder);
                                helper.addImageClickListener(realHolder.ivPics[i], imageInfo.getUrl());
                            } else {
                                VisibleUtil.gone(realHolder.ivPics[i]);
                            }
                        } else {
                            VisibleUtil.gone(realHolder.ivPics[i]);
                        }
                    }
                } else {
                    VisibleUtil.gone(realHolder.vImg);
                    VisibleUtil.gone(realHolder.vPic);
                }
                realHolder.tvTime.setText(info.getCreateTimeStr());
                // The phone listener reads the number from this tag, so the tag must be refreshed
                // on every bind of a recycled holder.
                realHolder.ivPhone.setTag(info.getContactTel());

                //展示维修设备名称
                if (!TextUtils.isEmpty(info.getRepairDeviceName())) {
                    VisibleUtil.visible(realHolder.v_content);
                    realHolder.tv_content.setText(info.getRepairDeviceName());
                } else {
                    VisibleUtil.gone(realHolder.v_content);
                }
            }

        } else if (holder instanceof RepairStepViewHolder) {
            RepairStepViewHolder realHolder = (RepairStepViewHolder) holder;
            IncidentDetailInfo.TransactionInfo info = (IncidentDetailInfo.TransactionInfo) mList.get(position);
            if (info != null) {
                //赋值
                realHolder.tvName.setText(info.getCurrStep());
                realHolder.tvTime.setText(info.getCreateTime());
                realHolder.tvDesc.setText(info.getDescription());
                // A rating of zero or below hides the bar. A positive rating is passed to
                // setRating unchanged, for example 4 gives four stars.
                if (info.getAppraisalVal() > 0) {
                    //评分
                    VisibleUtil.visible(realHolder.ratingGrade);
                    realHolder.ratingGrade.setRating(info.getAppraisalVal());
                }else{
                    VisibleUtil.gone(realHolder.ratingGrade);

                }
                //图片
                if (info.getImgList() != null && info.getImgList().size() != 0) {
                    VisibleUtil.visible(realHolder.vPic);
                    ViewLargerImageHelper helper = new ViewLargerImageHelper(mContext);
                    for (int i = 0; i < realHolder.ivPics.length; i++) {
                        if (i < info.getImgList().size()) {
                            imageInfo = info.getImgList().get(i);
                            if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getUrl())) {
                                VisibleUtil.visible(realHolder.ivPics[i]);
                                GlideUtil.loadImage(mContext, imageInfo.getUrl(), realHolder.ivPics[i], R.drawable.pic_image_placeholder);
                                helper.addImageClickListener(realHolder.ivPics[i], imageInfo.getUrl());
                            } else {
                                VisibleUtil.gone(realHolder.ivPics[i]);
                            }
                        } else {
                            VisibleUtil.gone(realHolder.ivPics[i]);
                        }
                    }
                } else {
                    VisibleUtil.gone(realHolder.vPic);
                }
                // The phone icon is hidden when there is no contact number or when the work order
                // type string is "4". Otherwise it is shown and tagged with the number for the
                // shared listener.
                if (TextUtils.isEmpty(info.getConTel()) || "4".equals(info.getWoType())) {
                    VisibleUtil.gone(realHolder.ivPhone);
                } else {
                    VisibleUtil.visible(realHolder.ivPhone);
                    realHolder.ivPhone.setTag(info.getConTel());
                }
            }

        } else if (holder instanceof ComplaintDetailViewHolder) {
            ComplaintDetailViewHolder realHolder = (ComplaintDetailViewHolder) holder;
            IncidentDetailInfo.DetailInfo info = (IncidentDetailInfo.DetailInfo) mList.get(position);
            if (info != null) {
                //赋值
                realHolder.tvCode.setText(info.getWoCode());
                realHolder.tvType.setText(info.getBusName());
                // Unlike the repair detail, the complaint row hides its whole address line when
                // the address is empty instead of showing a blank value.
                if (TextUtils.isEmpty(info.getAddr())) {
                    VisibleUtil.gone(realHolder.vAddr);
                } else {
                    VisibleUtil.visible(realHolder.vAddr);
                    realHolder.tvAddr.setText(info.getAddr());
                }
                realHolder.tvPhone.setText(info.getContactTel());
                realHolder.tvDesc.setText(info.getDescription());
                realHolder.tvRepairMan.setText(info.getContactName());
                //图片
                if (info.getImgList() != null && info.getImgList().size() != 0) {
                    VisibleUtil.visible(realHolder.vImg);
                    VisibleUtil.visible(realHolder.vPic);
                    ViewLargerImageHelper helper = new ViewLargerImageHelper(mContext);
                    for (int i = 0; i < realHolder.ivPics.length; i++) {
                        if (i < info.getImgList().size()) {
                            imageInfo = info.getImgList().get(i);
                            if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getUrl())) {
                                VisibleUtil.visible(realHolder.ivPics[i]);
                                GlideUtil.loadImage(mContext, imageInfo.getUrl(), realHolder.ivPics[i], R.drawable.pic_image_placeholder);
                                helper.addImageClickListener(realHolder.ivPics[i], imageInfo.getUrl());
                            } else {
                                VisibleUtil.gone(realHolder.ivPics[i]);
                            }
                        } else {
                            VisibleUtil.gone(realHolder.ivPics[i]);
                        }
                    }
                } else {
                    VisibleUtil.gone(realHolder.vImg);
                    VisibleUtil.gone(realHolder.vPic);
                }
                realHolder.tvTime.setText(info.getCreateTimeStr());
                // The tag is set even when the number is empty. The shared listener decides what
                // to do with it.
                realHolder.ivPhone.setTag(info.getContactTel());
            }

        } else if (holder instanceof PlanDetailViewHolder) {
            PlanDetailViewHolder realHolder = (PlanDetailViewHolder) holder;
            IncidentDetailInfo.DetailInfo info = (IncidentDetailInfo.DetailInfo) mList.get(position);
            if (info != null) {
                //赋值
                realHolder.tvCode.setText(info.getWoCode());
                // Plan rows show the title where other rows show the business name.
                realHolder.tvType.setText(info.getTitle());
                // Builds the work-object text from at most the first five plan entries, one name
                // per line. Equipment entries contribute their equipment name and the others their
                // record-house name. Null entries and empty names are skipped. For example,
                // entries [equipment "Pump", non-equipment "B-2", equipment with empty name] give
                // "Pump\nB-2". If nothing qualifies, content stays null and the text view shows
                // nothing.
                String content = null;
                if (info.getPlanWoVos() != null && info.getPlanWoVos().size() > 0) {
                    for (int i = 0; i < info.getPlanWoVos().size(); i++) {
                        // This cap of five matches the check further down that shows the "more"
                        // view only when there are more than five entries.
                        if (i >= 5) {
                            break;
                        }
                        IncidentDetailInfo.PlanWorkInfo work = info.getPlanWoVos().get(i);
                        if (work != null) {
                            if (work.isEq()) {
                                if (!TextUtils.isEmpty(work.getEqName())) {
                                    if (TextUtils.isEmpty(content)) {
                                        content = work.getEqName();
                                    } else {
                                        content += "\n" + work.getEqName();
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(work.getRecordHouseName())) {
                                    if (TextUtils.isEmpty(content)) {
                                        content = work.getRecordHouseName();
                                    } else {
                                        content += "\n" + work.getRecordHouseName();
                                    }
                                }
                            }
                        }
                    }

                }
                // For detail type "5" the loop's result is discarded. The inspection name is shown
                // instead, or fixed fallback text when that name is empty.
                if ("5".equals(info.getWoTypeDetail())) {//质检
                    content = info.getInspectionName();
                    if (TextUtils.isEmpty(content)) {
                        content = "无质检对象";
                    }

                }
                realHolder.tvContentName.setText("作业对象：");
                realHolder.tvContent.setText(content);
                // With six or more entries the "more" view appears and carries the whole info in
                // its tag for mPlanMoreListener. With five or fewer it is hidden, because every
                // entry already fits in the content text.
                if (info.getPlanWoVos() != null && info.getPlanWoVos().size() > 5) {
                    VisibleUtil.visible(realHolder.tv_more);
                    realHolder.tv_more.setTag(info);
                } else {
                    VisibleUtil.gone(realHolder.tv_more);
                }

                realHolder.tvDesc.setText(info.getDescription());
                realHolder.tvTime.setText(info.getCreateTimeStr());
            }

        } else if (holder instanceof SupervisionDetailViewHolder) {
            SupervisionDetailViewHolder realHolder = (SupervisionDetailViewHolder) holder;
            IncidentDetailInfo.DetailInfo info = (IncidentDetailInfo.DetailInfo) mList.get(position);
            if (info != null) {
                //赋值
                realHolder.tvAddr.setText(info.getAddress());
                realHolder.tvPhone.setText(info.getContactTel());
                realHolder.tv_contact_name.setText(info.getContactName());
                realHolder.tvTime.setText(info.getCreateTimeStr());
                // The area gets a square-metre suffix by string concatenation, so a null area
                // would show as "null㎡". The cost is passed with 2 to PriceFormatUtil.formatPrice
                // and prefixed with a currency sign.
                realHolder.tv_area.setText(info.getCoveredArea() + "㎡");
                realHolder.tv_stage.setText(info.getDecoreteStage());
                realHolder.tv_price.setText("¥" + PriceFormatUtil.formatPrice(info.getCost(), 2));
                // Supervision rows always tag the phone icon and never hide it, unlike the
                // progress-step rows.
                realHolder.ivPhone.setTag(info.getContactTel());
            }

        } else if (holder instanceof RepairFootViewHolder) {
            RepairFootViewHolder realHolder = (RepairFootViewHolder) holder;
            IncidentDetailInfo.FootInfo info = (IncidentDetailInfo.FootInfo) mList.get(position);
            if (info != null) {
                // The minimum height in dp is 70 plus 60 for each pair of entries, rounded up by
                // the (size + 1) / 2 integer division, and never less than 180. For example, size
                // 3 gives (3+1)/2 = 2, so 70 + 120 = 190 dp. Size 2 gives 130, which is raised to
                // 180. Size 0 gives 70, also raised to 180.
                int height = 70 + (info.getSize() + 1) / 2 * 60;
                height = height < 180 ? 180 : height;
                // DimenUtil converts the dp figure to pixels for this context's screen density
                // before it is used as the minimum height.
                realHolder.v_line.setMinimumHeight(DimenUtil.dp2px(mContext, height));
            }

        }else if (holder instanceof BusDetailViewHolder) {
            BusDetailViewHolder realHolder = (BusDetailViewHolder) holder;
            IncidentDetailInfo.DetailInfo info = (IncidentDetailInfo.DetailInfo) mList.get(position);
            if (info != null) {
                //赋值
                realHolder.showView(info);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the list can be shown before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the item itself, so the item at every position must be non-null
        // here, even though the bind branches check for null.
        return mList.get(position).getDateType();
    }

    //报修申请详情
    class RepairDetailViewHolder extends BaseRecyclerViewHolder {
        /**
         * The fields are public so onBindViewHolder can set them directly. They are looked up once
         * in the constructor.
         */
        public TextView tvCode;
        public TextView tvType;
        public TextView tvAddr;
        public TextView tvPhone;
        public TextView tvDesc;
        public TextView tvExpectTime;
        public TextView tvRepairMan;
        public View vPic;
        public ImageView[] ivPics;
        public View vImg;
        public ImageView ivPhone;
        public TextView tvTime;
        public View v_content;
        public TextView tv_content;

        /**
         * Looks up every child view once. The three image slots are fixed to iv_pic1 to iv_pic3,
         * and this array's length caps the images shown at three.
         */
        public RepairDetailViewHolder(View v) {
            super(v);
            tvCode = v.findViewById(R.id.tv_code);
            tvType = v.findViewById(R.id.tv_type);
            tvAddr = v.findViewById(R.id.tv_addr);
            tvPhone = v.findViewById(R.id.tv_phone);
            tvDesc = v.findViewById(R.id.tv_desc);
            tvExpectTime = v.findViewById(R.id.tv_expect_time);
            tvRepairMan = v.findViewById(R.id.tv_repair_man);
            vPic = v.findViewById(R.id.id_photo);
            ivPics = new ImageView[3];
            ivPics[0] = v.findViewById(R.id.iv_pic1);
            ivPics[1] = v.findViewById(R.id.iv_pic2);
            ivPics[2] = v.findViewById(R.id.iv_pic3);
            vImg = v.findViewById(R.id.id_img);
            ivPhone = v.findViewById(R.id.iv_phone);
            tvTime = v.findViewById(R.id.tv_time);
            v_content = v.findViewById(R.id.id_content);
            tv_content = v.findViewById(R.id.tv_content);

            // Copies the adapter's current phone listener, which is why setCallPhoneListener must
            // come first.
            ivPhone.setOnClickListener(mCallPhoneListener);

        }
    }

    //维修进度
    class RepairStepViewHolder extends BaseRecyclerViewHolder {
        /**
         * Holds the views for one progress step: the step name, time, description, an optional
         * rating, up to three photos and a phone icon.
         */
        public TextView tvName;
        public TextView tvTime;
        public TextView tvDesc;
        public ImageView ivPhone;
        public RatingBar ratingGrade;
        public View vPic;
        public ImageView[] ivPics;


        /**
         * The three slots match the other image rows. The phone icon's visibility and tag are
         * decided during bind.
         */
        public RepairStepViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_name);
            tvTime = v.findViewById(R.id.tv_time);
            tvDesc = v.findViewById(R.id.tv_desc);
            ivPhone = v.findViewById(R.id.iv_phone);
            ratingGrade = v.findViewById(R.id.rating_grade);
            vPic = v.findViewById(R.id.id_photo);
            ivPics = new ImageView[3];
            ivPics[0] = v.findViewById(R.id.iv_pic1);
            ivPics[1] = v.findViewById(R.id.iv_pic2);
            ivPics[2] = v.findViewById(R.id.iv_pic3);

            ivPhone.setOnClickListener(mCallPhoneListener);
        }


    }

    //投诉详情
    class ComplaintDetailViewHolder extends BaseRecyclerViewHolder {
        /**
         * vAddr is the whole address line, so bind can hide the label together with the value when
         * the address is empty.
         */
        public TextView tvCode;
        public TextView tvType;
        public TextView tvAddr;
        public TextView tvPhone;
        public TextView tvDesc;
        public TextView tvRepairMan;
        public View vPic;
        public ImageView[] ivPics;
        public View vImg;
        public View vAddr;
        public ImageView ivPhone;
        public TextView tvTime;

        /**
         * Same lookup pattern as the repair detail, with the address line added and without the
         * expected-time and device-name views.
         */
        public ComplaintDetailViewHolder(View v) {
            super(v);
            tvCode = v.findViewById(R.id.tv_code);
            tvType = v.findViewById(R.id.tv_type);
            tvAddr = v.findViewById(R.id.tv_addr);
            tvPhone = v.findViewById(R.id.tv_phone);
            tvDesc = v.findViewById(R.id.tv_desc);
            tvRepairMan = v.findViewById(R.id.tv_repair_man);
            vPic = v.findViewById(R.id.id_photo);
            ivPics = new ImageView[3];
            ivPics[0] = v.findViewById(R.id.iv_pic1);
            ivPics[1] = v.findViewById(R.id.iv_pic2);
            ivPics[2] = v.findViewById(R.id.iv_pic3);
            vImg = v.findViewById(R.id.id_img);
            vAddr = v.findViewById(R.id.id_addr);
            ivPhone = v.findViewById(R.id.iv_phone);
            tvTime = v.findViewById(R.id.tv_time);
            ivPhone.setOnClickListener(mCallPhoneListener);

        }
    }

    //巡检、保养、抄表详情
    class PlanDetailViewHolder extends BaseRecyclerViewHolder {
        /**
         * Plan rows have no phone or image views. tvContentName gets a fixed label at bind time.
         */
        public TextView tvCode;
        public TextView tvType;
        public TextView tvContentName;
        public TextView tvContent;
        public TextView tvDesc;
        public TextView tvTime;
        public TextView tv_more;

        /**
         * The "more" listener is attached once here. Its data comes from the tag set during bind.
         */
        public PlanDetailViewHolder(View v) {
            super(v);
            tvCode = v.findViewById(R.id.tv_code);
            tvType = v.findViewById(R.id.tv_type);
            tvContentName = v.findViewById(R.id.tv_content_name);
            tvContent = v.findViewById(R.id.tv_content);
            tvDesc = v.findViewById(R.id.tv_desc);
            tvTime = v.findViewById(R.id.tv_time);
            tv_more = v.findViewById(R.id.tv_more);
            tv_more.setOnClickListener(mPlanMoreListener);
        }
    }


    //装修监督详情
    class SupervisionDetailViewHolder extends BaseRecyclerViewHolder {
        /**
         * Supervision rows show address, contact, area, renovation stage and cost. They have no
         * code or images.
         */
        public TextView tvAddr;
        public TextView tvPhone;
        public TextView tv_contact_name;
        public TextView tvTime;
        public ImageView ivPhone;
        public TextView tv_area;
        public TextView tv_stage;
        public TextView tv_price;


        /**
         * The phone listener is copied from the adapter field at construction time, as in the
         * other holders.
         */
        public SupervisionDetailViewHolder(View v) {
            super(v);
            tvAddr = v.findViewById(R.id.tv_addr);
            tvPhone = v.findViewById(R.id.tv_phone);
            tv_contact_name = v.findViewById(R.id.tv_contact_name);
            ivPhone = v.findViewById(R.id.iv_phone);
            tvTime = v.findViewById(R.id.tv_time);
            tv_stage = v.findViewById(R.id.tv_stage);
            tv_area = v.findViewById(R.id.tv_area);
            tv_price = v.findViewById(R.id.tv_price);
            ivPhone.setOnClickListener(mCallPhoneListener);

        }
    }

    //便民申请详情
    class BusDetailViewHolder extends BaseRecyclerViewHolder {
        /**
         * Holds the same fields as the repair detail without address, images or device name. Its
         * binding lives in showView instead of the adapter.
         */
        public TextView tvCode;
        public TextView tvType;
        public TextView tvPhone;
        public TextView tvDesc;
        public TextView tvExpectTime;
        public TextView tvRepairMan;
        public ImageView ivPhone;
        public TextView tvTime;

        /**
         * Looks up the views once and attaches the shared phone listener.
         */
        public BusDetailViewHolder(View view) {
            super(view);

            tvCode = view.findViewById(R.id.tv_code);
            tvType = view.findViewById(R.id.tv_type);
            tvPhone = view.findViewById(R.id.tv_phone);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvExpectTime = view.findViewById(R.id.tv_expect_time);
            tvRepairMan = view.findViewById(R.id.tv_repair_man);
            ivPhone = view.findViewById(R.id.iv_phone);
            tvTime = view.findViewById(R.id.tv_time);
            ivPhone.setOnClickListener(mCallPhoneListener);

        }

        /**
         * Sets every text field and the phone tag on each call, so a recycled holder shows no data
         * from an earlier item. info must be non-null.
         */
        public void showView(IncidentDetailInfo.DetailInfo info) {
            //赋值
            tvCode.setText(info.getWoCode());
            tvType.setText(info.getBusName());
            tvPhone.setText(info.getContactTel());
            tvDesc.setText(info.getDescription());
            tvExpectTime.setText(info.getExpectedServiceTimeStr());
            tvRepairMan.setText(info.getContactName());
            tvTime.setText(info.getCreateTimeStr());
            ivPhone.setTag(info.getContactTel());
        }
    }

    //底部
    class RepairFootViewHolder extends BaseRecyclerViewHolder {
        /**
         * The footer's only view. Bind stretches it through its minimum height according to the
         * item's getSize().
         */
        public View v_line;


        /**
         * The footer takes no click listeners, so it does not depend on any setter having been
         * called.
         */
        public RepairFootViewHolder(View v) {
            super(v);
            v_line = v.findViewById(R.id.id_line);
        }
    }
}
