/*
 * Shows the detail rows of a goods or service order in a RecyclerView. setList swaps in the row
 * list and redraws, and getItemViewType takes each row's getDateType. onCreateViewHolder inflates
 * the matching layout into the one Holder class, and onBindViewHolder fills it according to the
 * row's class. A row's date type and its class must agree, since a layout holds views only for its
 * own kind of row and the other holder fields stay null.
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
import com.qualelin.server.kinclient.workorder.data.SubscibeDetailInfo;
import com.juize.tools.glide.GlideUtil;
import com.juize.tools.utils.DimenUtil;
import com.juize.tools.utils.PriceFormatUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;
import com.juize.tools.views.pulltorefresh.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 * The rows of a goods or service order's detail, by getDateType(): 2 the goods order, 5 the
 * service order, 3 a product, 4 the payment, 0 a step, 1 the spacer under the button bar.
 */
public class GoodsOrderDetailRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<BaseDataInfo> mList;
    /**
     * Handed to each phone icon when its holder is created, so it must be set before rows are
     * first drawn. The icon's tag carries the number to call.
     */
    private View.OnClickListener mCallPhoneListener;

    public GoodsOrderDetailRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list without copying it and redraws every row; a null list shows nothing.
     */
    public void setList(List<BaseDataInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setCallPhoneListener(View.OnClickListener listener) {
        mCallPhoneListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Goods and service orders share one layout, and onBindViewHolder tells them apart by type
        // 5.
        if (viewType == 2 || viewType == 5) {
            layout = R.layout.layout_recycler_item_goods_detail;
        } else if (viewType == 3) {
            layout = R.layout.layout_recycler_item_goods_product;
        } else if (viewType == 4) {
            layout = R.layout.layout_recycler_item_goods_payment;
        } else if (viewType == 0) {
            layout = R.layout.layout_recycler_item_incident_transaction;
        } else if (viewType == 1) {
            layout = R.layout.layout_recycler_item_incident_foot;
        } else {
            // Any other date type fails here, before binding.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        // Inflated with no parent, so the layout root's own size is not applied; the next line
        // sets full width and wrapped height instead.
        View v = LayoutInflater.from(mContext).inflate(layout, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        BaseDataInfo item = mList.get(position);
        if (item instanceof SubscibeDetailInfo.DetailInfo) {
            SubscibeDetailInfo.DetailInfo info = (SubscibeDetailInfo.DetailInfo) item;
            // Type 5 gets the service prefix on the title and the contact label; type 2 gets the
            // goods prefix and the buyer label.
            boolean service = item.getDateType() == 5;
            holder.tvCode.setText(info.getWoCode());
            holder.tvStatus.setText(info.getWoStatusStr());
            holder.tvType.setText((service ? "[服务]" : "[商品]") + info.getTitle());
            holder.tvBuyerTag.setText(service ? "联系人：" : "买家：");
            holder.tvBuyer.setText(info.getContactName());
            holder.tvPhone.setText(info.getContactTel());
            // The tag holds the number for the call listener.
            holder.ivPhone.setTag(info.getContactTel());
            holder.tvAddr.setText(info.getAddr());
            holder.tvDesc.setText(info.getDescription());
            holder.tvExpectTime.setText(info.getExpectedServiceTimeStr());
            holder.tvTime.setText(info.getCreateTimeStr());
        } else if (item instanceof SubscibeDetailInfo.ProductInfo) {
            SubscibeDetailInfo.ProductInfo info = (SubscibeDetailInfo.ProductInfo) item;
            // The product layout uses the first picture slot for its single image.
            GlideUtil.loadImage(mContext, info.getImgUrl(), holder.ivPics[0], R.drawable.pic_image_placeholder);
            holder.tvName.setText(info.getName());
            // Prices arrive as strings and are shown after a ¥ sign with two decimals; the count
            // is shown as x plus the number, e.g. x2.
            holder.tvPrice.setText("¥" + PriceFormatUtil.formatPrice(info.getPrice(), 2));
            holder.tvTotal.setText("x" + info.getNum());
        } else if (item instanceof SubscibeDetailInfo.PaymentInfo) {
            SubscibeDetailInfo.PaymentInfo info = (SubscibeDetailInfo.PaymentInfo) item;
            // Shows the total piece count and the actual cost; the coupon and postage text is
            // shown as received.
            holder.tvTotal.setText("共" + info.getTotalNum() + "件");
            holder.tvCoupon.setText(info.getCouponCostStr());
            holder.tvPostage.setText(info.getPostageCostStr());
            holder.tvPrice.setText("¥" + PriceFormatUtil.formatPrice(info.getActualCost(), 2));
        } else if (item instanceof IncidentDetailInfo.TransactionInfo) {
            IncidentDetailInfo.TransactionInfo info = (IncidentDetailInfo.TransactionInfo) item;
            holder.tvName.setText(info.getCurrStep());
            holder.tvTime.setText(info.getCreateTime());
            holder.tvDesc.setText(info.getDescription());
            holder.ratingGrade.setRating(info.getAppraisalVal());
            // A rating of 0 or less means no appraisal, so the bar is hidden.
            holder.ratingGrade.setVisibility(info.getAppraisalVal() > 0 ? View.VISIBLE : View.GONE);
            holder.ivPhone.setTag(info.getConTel());
            // The call icon is hidden when the step has no contact number.
            holder.ivPhone.setVisibility(TextUtils.isEmpty(info.getConTel()) ? View.GONE : View.VISIBLE);
            List<ImageInfo> images = info.getImgList();
            // The photo row is hidden only when the step has no image list or an empty one.
            holder.vPhoto.setVisibility(images == null || images.isEmpty() ? View.GONE : View.VISIBLE);
            ViewLargerImageHelper helper = new ViewLargerImageHelper(mContext);
            // Fills up to three slots. With two images, slots 0 and 1 show them and slot 2 is
            // hidden; images past the third are not shown. Hiding unused slots matters because
            // holders are recycled.
            for (int i = 0; i < holder.ivPics.length; i++) {
                if (images != null && i < images.size() && !TextUtils.isEmpty(images.get(i).getUrl())) {
                    VisibleUtil.visible(holder.ivPics[i]);
                    GlideUtil.loadImage(mContext, images.get(i).getUrl(), holder.ivPics[i], R.drawable.pic_image_placeholder);
                    // Sets the picture's click handling through the helper, keyed by its URL.
                    helper.addImageClickListener(holder.ivPics[i], images.get(i).getUrl());
                } else {
                    VisibleUtil.gone(holder.ivPics[i]);
                }
            }
        } else if (item instanceof IncidentDetailInfo.FootInfo) {
            // The same spacer as the work order's: room for the button rows above the list end.
            int height = 70 + (((IncidentDetailInfo.FootInfo) item).getSize() + 1) / 2 * 60;
            // The height is in dp with a floor of 180. Integer division rounds an odd button count
            // up to a full row of two: 3 buttons give (3+1)/2 = 2 rows and 70 + 2×60 = 190 dp,
            // while 0 to 2 buttons stay at 180.
            holder.vLine.setMinimumHeight(DimenUtil.dp2px(mContext, Math.max(180, height)));
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setList gives a non-null list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for existing positions, so the list is non-null here; the value selects the
        // layout in onCreateViewHolder.
        return mList.get(position).getDateType();
    }

    /**
     * Every row's views; a row's layout holds only its own, the others stay null.
     */
    class Holder extends BaseRecyclerViewHolder {
        TextView tvCode, tvStatus, tvType, tvBuyerTag, tvBuyer, tvPhone, tvAddr, tvDesc, tvExpectTime, tvTime,
                tvName, tvPrice, tvTotal, tvCoupon, tvPostage;
        ImageView ivPhone;
        /**
         * Three picture slots; the product row uses only the first.
         */
        ImageView[] ivPics = new ImageView[3];
        RatingBar ratingGrade;
        View vPhoto, vLine;

        Holder(View v) {
            super(v);
            tvCode = v.findViewById(R.id.tv_code);
            tvStatus = v.findViewById(R.id.tv_status);
            tvType = v.findViewById(R.id.tv_type);
            tvBuyerTag = v.findViewById(R.id.tv_buyer_tag);
            tvBuyer = v.findViewById(R.id.tv_buyer);
            tvPhone = v.findViewById(R.id.tv_phone);
            tvAddr = v.findViewById(R.id.tv_addr);
            tvDesc = v.findViewById(R.id.tv_desc);
            tvExpectTime = v.findViewById(R.id.tv_expect_time);
            tvTime = v.findViewById(R.id.tv_time);
            tvName = v.findViewById(R.id.tv_name);
            tvPrice = v.findViewById(R.id.tv_price);
            tvTotal = v.findViewById(R.id.tv_total);
            tvCoupon = v.findViewById(R.id.tv_coupon);
            tvPostage = v.findViewById(R.id.tv_postage);
            ivPhone = v.findViewById(R.id.iv_phone);
            ivPics[0] = v.findViewById(R.id.iv_pic1);
            ivPics[1] = v.findViewById(R.id.iv_pic2);
            ivPics[2] = v.findViewById(R.id.iv_pic3);
            ratingGrade = v.findViewById(R.id.rating_grade);
            vPhoto = v.findViewById(R.id.id_photo);
            vLine = v.findViewById(R.id.id_line);
            // Only layouts with a phone icon get the listener, and it is the listener set at the
            // time the holder is created.
            if (ivPhone != null) {
                ivPhone.setOnClickListener(mCallPhoneListener);
            }
        }
    }
}
