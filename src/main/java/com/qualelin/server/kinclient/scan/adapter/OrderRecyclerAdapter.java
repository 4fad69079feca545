/*
 * Shows a list of order entries in a RecyclerView, choosing one of four row layouts for each entry
 * from its getDateType() value. The caller supplies data with setList and one shared click
 * listener with setItemClickListener. onCreateViewHolder inflates the row for the type, and
 * onBindViewHolder casts the entry to OrderDetailInfo and lets the matching holder fill its views.
 * Each data row stores its OrderDetailInfo as the tag of its clickable root view, so the single
 * listener can tell which entry was tapped.
 */
package com.qualelin.server.kinclient.scan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.scan.data.OrderDetailInfo;
import com.juize.tools.glide.GlideUtil;
import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;
import com.juize.tools.views.pulltorefresh.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class OrderRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference as passed to setList. Each entry's getDateType() must be 0, 1, 3 or 4, and
     * entries of types 0, 3 and 4 must be OrderDetailInfo, or binding fails on the cast.
     */
    private List<? extends BaseDataInfo> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Read only in each holder's constructor, so it reaches only rows created after
     * setItemClickListener is called; holders built earlier keep the listener that was current
     * then, possibly null.
     */
    private View.OnClickListener mListener;

    public OrderRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
    /**
     * Replaces the data and redraws every row; passing null empties the list because getItemCount
     * treats null as zero.
     */
    public void setList(List<? extends BaseDataInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type mapping is 0 for the goods row, 3 for the combo row, 4 for the VIP row and 1 for
        // the footer; 2 or any other value reaches the exception below.
        if (viewType == 0) {
            // Inflating without a parent drops the root layout params from the XML, so a
            // full-width, wrap-height LinearLayout.LayoutParams is set by hand, as it is for every
            // row type.
            View view = mLayoutInflater.inflate(R.layout.layout_recycler_item_order_goods, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new GoodsViewHolder(view);
        }
        if (3 == viewType) {
            View view = mLayoutInflater.inflate(R.layout.layout_recycler_item_order_combo, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new ComboViewHolder(view);
        }
        if (4 == viewType) {
            View view = mLayoutInflater.inflate(R.layout.layout_recycler_item_order_vip, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new VipViewHolder(view);
        }
        if (1 == viewType) {
            View view = mLayoutInflater.inflate(R.layout.layout_recycler_item_foot, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(view);
        }

        // Any type not mapped above ends here, so a new data type needs a branch here as well as
        // in onBindViewHolder.
        throw new RuntimeException("there is no type that matches the type " + viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type; FootViewHolder matches no
        // branch, so footer rows are never bound to data.
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // A null entry is skipped, which leaves a recycled row showing its previous content.
            OrderDetailInfo data = (OrderDetailInfo) mList.get(position);
            if (data != null) {
                goodsViewHolder.showView(data);
            }
        } else if (holder instanceof ComboViewHolder) {
            ComboViewHolder comboViewHolder = (ComboViewHolder) holder;
            OrderDetailInfo data = (OrderDetailInfo) mList.get(position);
            if (data != null) {
                comboViewHolder.showView(data);
            }
        } else if (holder instanceof VipViewHolder) {
            VipViewHolder vipViewHolder = (VipViewHolder) holder;
            OrderDetailInfo data = (OrderDetailInfo) mList.get(position);
            if (data != null) {
                vipViewHolder.showView(data);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Null-safe so the adapter can be attached before setList is first called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Not null-checked, but RecyclerView only asks for positions below getItemCount, which is
        // zero while mList is null.
        return mList.get(position).getDateType();
    }

    /**
     * Goods row: each of its text fields is set straight from the matching OrderDetailInfo getter,
     * with no label text.
     */
    class GoodsViewHolder extends BaseRecyclerViewHolder {

        private View rootView;
        private ImageView iv_icon;
        private TextView tv_name;//公司名称
        private TextView tv_title;//产品标题
        private TextView tv_phone;//联系电话
        private TextView tv_contact;//联系人


        public GoodsViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.id_item);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_contact = itemView.findViewById(R.id.tv_contact);
            // Registers the adapter's listener as it stands at construction time.
            rootView.setOnClickListener(mListener);
        }

        public void showView(OrderDetailInfo info) {

            GlideUtil.loadAllRoundImage(mContext, info.getImgUrls(), iv_icon, R.drawable.pic_image_placeholder, 5);

            tv_name.setText(info.getCompanyName());
            tv_title.setText(info.getTitle());
            tv_phone.setText(info.getContactTel());
            tv_contact.setText(info.getContactName());


            // Lets the shared click listener get the entry back through getTag(); rebinding a
            // recycled row overwrites the tag with the new entry.
            rootView.setTag(info);
        }

    }

    /**
     * Combo row: the goods row's fields plus a deadline text and a remaining-count text.
     */
    class ComboViewHolder extends BaseRecyclerViewHolder {

        private View rootView;
        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_title;
        private TextView tv_indate;
        private TextView tv_count;
        private TextView tv_phone;
        private TextView tv_contact;


        public ComboViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.id_item);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_indate = itemView.findViewById(R.id.tv_indate);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_contact = itemView.findViewById(R.id.tv_contact);
            rootView.setOnClickListener(mListener);
        }

        public void showView(OrderDetailInfo info) {

            GlideUtil.loadAllRoundImage(mContext, info.getImgUrls(), iv_icon, R.drawable.pic_image_placeholder, 5);

            tv_name.setText(info.getCompanyName());
            tv_title.setText(info.getTitle());
            tv_indate.setText(info.getDeadlineTimeStr());
            tv_count.setText(info.getSurplusNum());
            tv_phone.setText(info.getContactTel());
            tv_contact.setText(info.getContactName());


            rootView.setTag(info);
        }

    }


    /**
     * VIP row: unlike the other rows, it puts fixed label text before the deadline, phone and
     * contact values through String.format.
     */
    class VipViewHolder extends BaseRecyclerViewHolder {

        private View rootView;
        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_title;
        private TextView tv_days;
        private TextView tv_phone;
        private TextView tv_contact;


        public VipViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.id_item);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_days = itemView.findViewById(R.id.tv_days);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_contact = itemView.findViewById(R.id.tv_contact);
            rootView.setOnClickListener(mListener);
        }

        public void showView(OrderDetailInfo info) {

            GlideUtil.loadAllRoundImage(mContext, info.getImgUrls(), iv_icon, R.drawable.pic_image_placeholder, 5);

            tv_name.setText(info.getCompanyName());
            tv_title.setText(info.getTitle());
            // String.format turns a null value into the literal text null after the label, whereas
            // setText on the other rows shows nothing for null.
            tv_days.setText(String.format("有效期 : %s", info.getDeadlineTimeStr()));
            tv_phone.setText(String.format("联系方式 : %s", info.getContactTel()));
            tv_contact.setText(String.format("联系人 : %s", info.getContactName()));


            rootView.setTag(info);
        }

    }

    /**
     * Footer row: inflated from its own layout and never bound, so it shows only the layout's
     * static content.
     */
    class FootViewHolder extends BaseRecyclerViewHolder {


        public FootViewHolder(View itemView) {
            super(itemView);

        }

    }

}
