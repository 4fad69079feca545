/* Stand-in for the helper library com.juize.tools, which is not served: image loading through Glide 3. */
package com.juize.tools.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class GlideUtil {

    /** The placeholder shows while loading and when the load fails. */
    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** As loadImage, cropped to the view with corners rounded by radius dp. */
    public static void loadAllRoundImage(Context context, String url, ImageView view, int placeholder, int radius) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(context), new RoundCorners(context, radius)).into(view);
    }

    /** No placeholder while loading; the fallback shows when the load fails. */
    public static void loadImageNoHolder(Fragment fragment, String url, ImageView view, int fallback) {
        Glide.with(fragment).load(url).error(fallback).into(view);
    }

    private static class RoundCorners extends BitmapTransformation {
        private final float mRadius;

        RoundCorners(Context context, int radius) {
            super(context);
            mRadius = radius * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "RoundCorners" + mRadius;
        }
    }
}
