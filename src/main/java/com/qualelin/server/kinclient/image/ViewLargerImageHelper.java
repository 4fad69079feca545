package com.qualelin.server.kinclient.image;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gzzt.service.R;
import com.juize.tools.glide.GlideUtil;

/**
 * Makes a tap on an image open it full screen; a tap on the large image closes it.
 */
public class ViewLargerImageHelper {

    private Context mContext;

    public ViewLargerImageHelper(Context context) {
        mContext = context;
    }

    public void addImageClickListener(ImageView imageView, final String url) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ImageView large = new ImageView(mContext);
                large.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.loadImage(mContext, url, large, R.drawable.pic_image_placeholder);
                large.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(large);
                dialog.show();
            }
        });
    }

    /**
     * A listener a list can be given for its images.
     */
    public interface ViewLargerImageListener {
    }
}
