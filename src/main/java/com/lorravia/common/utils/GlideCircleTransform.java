/*
 * A Glide Transformation that center-crops a bitmap and redraws it either as a circle, when radius
 * is 0 or less, or as a rounded rectangle with the requested aspect ratio. The output bitmap is
 * taken from the instance's BitmapPool, drawn through a BitmapShader so the crop needs no
 * intermediate copy, and returned wrapped so Glide can recycle it into that pool. An optional
 * cover color is painted over the image, and for rounded output setExceptCorner can square
 * individual corners; it must be called before transform to have an effect.
 */
package com.lorravia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 方法描述：圆形/圆角图片
 *
 */
public class GlideCircleTransform implements Transformation<Bitmap> {


    /**
     * Supplies the output bitmap and receives it back when Glide releases the returned resource.
     */
    private BitmapPool mBitmapPool;
    private Context    contex = null;
    /**
     * A value above 0 selects the rounded branch; it is measured in the requested output's pixels
     * and rescaled to the crop size in transform.
     */
    private float radius = 0;
    /**
     * -1 means no overlay; the two branches of transform test it differently.
     */
    private int coverColor  = -1;

    /**是否排除左上角的圆角的标记*/
    private boolean exceptLeftTop;
    /**是否排除右上角的圆角的标记*/
    private boolean exceptRightTop;
    /**是否排除左下角的圆角的标记*/
    private boolean exceptLeftBottom;
    /**是否排除右下角的圆角的标记*/
    private boolean exceptRightBotoom;
    /**
     * These flags are read only by the rounded branch; circular output ignores them.
     */
    public void setExceptCorner(boolean exceptLeftTop, boolean exceptRightTop, boolean exceptLeftBottom, boolean exceptRightBotoom) {
        this.exceptLeftTop = exceptLeftTop;
        this.exceptRightTop = exceptRightTop;
        this.exceptLeftBottom = exceptLeftBottom;
        this.exceptRightBotoom = exceptRightBotoom;
    }

    //使用Glide的BitmapPool的构造函数
    public GlideCircleTransform(Context context) {
        // The pool constructor runs first, so mBitmapPool is set from Glide's shared pool before
        // the context is stored.
        this(Glide.get(context).getBitmapPool());
        this.contex = context;
    }
    
    /**
     * 圆形图片带颜色
     * @param context
     * @param color 覆盖在图片上的颜色
     */
    public GlideCircleTransform(Context context,int color) {
        this(Glide.get(context).getBitmapPool());
        this.coverColor = color;
        this.contex = context;
    }
    /**
     * 圆角图片带颜色
     *
     * @param context
     * @param color   覆盖在图片上的颜色
     * @param radius  圆角半径
     */
    public GlideCircleTransform(Context context, int color, float radius) {
        this(Glide.get(context).getBitmapPool());
        this.radius = radius;
        this.coverColor = color;
        this.contex = context;
    }
    
    /**
     * 方法描述：默认的构造
     * @param pool
     */
    public GlideCircleTransform(BitmapPool pool) {
        this.mBitmapPool = pool;
    }

    /**
     * 方法描述：带实现类
     * @param context
     * @param resource
     * @param outWidth
     * @param outHeight
     * @return
     */
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // outWidth and outHeight are overwritten below with crop sizes in source pixels, so the
        // requested height is kept for scaling the radius.
        final Bitmap source = resource.get();
        Bitmap bitmap;
        final int requestedHeight = outHeight;

        // 半径大于0   圆角图片
        if (radius > 0){
            if (outWidth > outHeight) {
                // 宽度大 为 outHeight / outWidth * source.getWidth()
                float xishu = (float) outHeight / (float) outWidth;
                float inverseXishu = (float) outWidth / (float) outHeight;
                // A wide request takes the full source width and a height in the requested ratio:
                // a 200x100 request on an 800x600 source gives an 800x400 crop.
                outWidth = source.getWidth();
                //过于扁平的图片会导致计算后的值大于原图片高度，造成剪切错误，
                //如果按照原图片的宽度来计算的高度大于原高度，则使用原高度来计算宽度。
                outHeight = (int) (source.getWidth() * xishu);
                if (outHeight > source.getHeight()) {
                    outHeight = source.getHeight();
                    outWidth = (int) (source.getHeight() * inverseXishu);
                }

            } else if (outWidth < outHeight) {
                // 高度大 则 高度 为 outWidth / outHeight * source.getHeight()
                float xishu = (float) outWidth / (float) outHeight;
                float inverseXishu = (float) outHeight / (float) outWidth;
                outHeight = source.getHeight();
                //过于扁平的图片会导致计算后的值大于原图片宽度，造成剪切错误，
                //如果按照原图片的高度来计算的宽度大于原宽度，则使用原宽度来计算高度。
                outWidth = (int) (source.getHeight() * xishu);
                // When the source is too narrow for the ratio the crop is limited by width
                // instead: a 100x200 request on a 40x400 source first computes width 200, then
                // falls back to 40x80.
                if (outWidth > source.getWidth()) {
                    outWidth = source.getWidth();
                    outHeight = (int) (source.getWidth() * inverseXishu);
                }
            } else {
                // 宽高相等时取原图短边
                outWidth = Math.min(source.getWidth(), source.getHeight());
                // A square request crops the largest centered square of the source.
                outHeight = outWidth;
            }

            // Offsets center the crop; for the 800x400 crop of an 800x600 source, x is 0 and y is
            // 100, and a radius of 10 becomes 10 × 400 / 100 = 40 source pixels so it keeps its
            // proportion to the crop.
            int x = (source.getWidth() - outWidth) / 2;
            int y = (source.getHeight() - outHeight) / 2;

            //!important 把圆角的半径的比例也要缩放
            float radius = this.radius * ((float) outHeight / (float) requestedHeight);
            //对图片进行剪切
            bitmap = mBitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            // Falls back to a fresh bitmap when the pool returns none.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader =
                    new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The shader samples the source from its origin, so a negative translation brings the
            // crop region onto the canvas; with no offset the matrix is skipped.
            if (x != 0 || y != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            paint.setAntiAlias(true);

            RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());

            //先把整个画一层
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // The rounded branch paints the cover only when coverColor is non-negative, so color
            // ints with an alpha byte of 0x80 or more, which are negative as ints, are not drawn
            // here, while the circle branch excludes only -1.
            Paint cPaint = new Paint();
            cPaint.setAntiAlias(true);
            cPaint.setColor(coverColor);
            //把覆盖颜色画在圆角图片上
            if (coverColor>-1){
                canvas.drawRoundRect(rectF, radius, radius, cPaint);
            }

            //把特殊去掉的圆角补齐正方形
            if (exceptLeftTop){
                // Drawing a radius-sized square with the same shader paint refills the corner that
                // drawRoundRect left transparent with image pixels, making that corner square; the
                // cover color is then repainted over the same square.
                canvas.drawRect(0,0,radius,radius,paint);
                if (coverColor>-1){
                    canvas.drawRect(0,0,radius,radius,cPaint);
                }
            }
            if (exceptRightTop){
                canvas.drawRect(canvas.getWidth()-radius,0,canvas.getWidth(),radius,paint);
                if (coverColor>-1){
                    canvas.drawRect(canvas.getWidth()-radius,0,canvas.getWidth(),radius,cPaint);
                }
            }
            if (exceptLeftBottom){
                canvas.drawRect(0,canvas.getHeight()-radius,radius,canvas.getHeight(),paint);
                if (coverColor>-1){
                    canvas.drawRect(0,canvas.getHeight()-radius,radius,canvas.getHeight(),cPaint);
                }
            }
            if (exceptRightBotoom){
                canvas.drawRect(canvas.getWidth()-radius
                        ,canvas.getHeight()-radius
                        ,canvas.getWidth()
                        ,canvas.getHeight()
                        ,paint);
                if (coverColor>-1){
                    canvas.drawRect(canvas.getWidth()-radius
                            ,canvas.getHeight()-radius
                            ,canvas.getWidth()
                            ,canvas.getHeight()
                            ,cPaint);
                }
            }
        } else {
            //半径不大于0   圆形图片

            int size = Math.min(source.getWidth(), source.getHeight());

            // Same centering for a square of the short side: a 400x300 source gives size 300, x 50
            // and y 0.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            bitmap = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader =
                    new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (x != 0 || y != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);

            }
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // The circle is inscribed in the square bitmap, leaving its corners transparent.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            // Any color except -1 is drawn over the whole circle.
            if (coverColor != -1) {
                Paint coverPaint = new Paint();
                coverPaint.setAntiAlias(true);
                coverPaint.setColor(coverColor);
                canvas.drawCircle(r, r, r, coverPaint);

            }
        }
        // Wrapping with the pool lets Glide return the bitmap to the pool once the resource is
        // released.
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }



    
    /**
     * Returns the class name, which is the same for every instance whatever its radius, color or
     * corner flags.
     */
    public String getId() {
        return getClass().getName();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
