/*
 * Draws a family tree around the user's avatar: a centre circle and six round slots, each joined
 * to the centre by a line, with every picture cropped to a circle through an offscreen layer and
 * SRC_IN. onDraw paints the centre first and then the six slots. Each slot method recomputes that
 * slot's tap rectangle as it draws, and isShare reads those rectangles to turn a touch point into
 * a slot code. The setUserImage and set…Imageview methods load a picture with Glide, swap the
 * matching bitmap field when it arrives and ask for a redraw. The slot setters also clear that
 * slot's default flag, which removes its invite label and its tap response.
 */
package com.lorravia.common.wediget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorravia.R;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.StringUtils;

public class FamilyAddView extends View {
    Paint mPaint;
    Bitmap bitmap;
    Bitmap centerBitmap;

    Bitmap fatherBitmap;
    Bitmap grandmaBitmap;
    Bitmap grandpaBitmap;
    Bitmap nainaiBitmap;
    Bitmap yeyeBitmap;
    Bitmap motherBitmap;

    /**
     * Save count returned by saveLayer. Each draw method stores it and restores to it before
     * returning, so one field is enough and layers never nest across methods.
     */
    private int mLayer;

    private FamliyViewOnClick famliyViewOnClick;


    /**
     * Centre of the display in pixels, taken once in the constructor. pcx and pcy below are the
     * centre of the user's own circle, and every other coordinate is an offset from them.
     */
    private float mPointX;
    private float mPointY;
    private float pcx;
    private float pcy;
    /**
     * These initializers can call getContext() because Java runs them after the super(context,
     * attrs) call. The outer radius is one unit larger than the inner mask radius, so the filled
     * outer circle shows as a thin ring of the main colour around the cropped picture.
     */
    private float radusCenter = DisplayUtils.dip2px(getContext(), 35f);
    private float radusCenterCricle = DisplayUtils.dip2px(getContext(), 36f);
    /**
     * Same pairing for the six relatives' slots: the picture is masked to radusother, and the
     * filled circle of radusOtherCricle leaves a one-unit ring.
     */
    private float radusother = DisplayUtils.dip2px(getContext(), 30f);
    private float radusOtherCricle = DisplayUtils.dip2px(getContext(), 31f);
    private float offset5 = DisplayUtils.dip2px(getContext(), 5);
    private float offset15 = DisplayUtils.dip2px(getContext(), 15f);
    private float offset10 = DisplayUtils.dip2px(getContext(), 10f);
    private float offset20 = DisplayUtils.dip2px(getContext(), 20f);
    private float offsetTextLeft = DisplayUtils.dip2px(getContext(), 25f);
    private float offsetsize = DisplayUtils.dip2px(getContext(), 12f);
    float imgWidth;
    float imgHeight;
    float imgWidthLittle;
    float imgHeightLittle;
    /**
     * Length of the gap between the centre ring and a slot ring. A slot's distance from the centre
     * is D = mContactLine + radusCenterCricle + radusOtherCricle, which is 50 + 36 + 31 = 117 in
     * the dp values given.
     */
    private float mContactLine = DisplayUtils.dip2px(getContext(), 50f);

    /**
     * True while a slot still shows the add icon. While true, the slot draws its invite label and
     * isShare reports taps on it. Each slot setter sets its flag to false, and nothing in this
     * class sets one back to true.
     */
    private boolean isFatherDefault = true;
    private boolean isGrandMaDefault = true;
    private boolean isGrandPaDefault = true;
    private boolean isNainaiDefault = true;
    private boolean isyeyeDefault = true;
    private boolean isMotherDefault = true;
    private boolean isMineDefault = true;

    /**
     * Tap rectangles, written by the matching draw method on every onDraw and read by isShare.
     * They stay 0 until the first draw, and because isShare uses strict comparisons, 0 < x < 0 is
     * false and nothing matches before then.
     */
    private float fatherLeft;
    private float fatherTop;
    private float fatherBottom;
    private float fatherRight;

    private float grandmaLeft;
    private float grandmaTop;
    private float grandmaBottom;
    private float grandmaRight;

    private float motherLeft;
    private float motherTop;
    private float motherBottom;
    private float motherRight;

    private float grandpaLeft;
    private float grandpaTop;
    private float grandpaBottom;
    private float grandpaRight;

    private float nainaiLeft;
    private float nainaiTop;
    private float nainaiBottom;
    private float nainaiRight;

    private float yeyeLeft;
    private float yeyeTop;
    private float yeyeBottom;
    private float yeyeRight;

    public void setFamilyClick(FamliyViewOnClick famliyClick) {
        famliyViewOnClick = famliyClick;
    }


    /**
     * Returns the code of the first default slot whose last-drawn rectangle strictly contains the
     * point: father 1, mother 2, yeye 3, nainai 4, grandpa 5, grandma 6, or -1 otherwise. The
     * check order only decides ties, and with the current sizes the boxes do not overlap. For
     * example, father's box ends at y = pcy - 48.6 and grandma's starts at pcy - 36. A slot that
     * has been given an image always yields -1.
     */
    public int isShare(float x, float y) {
        if (fatherLeft < x && x < fatherRight && fatherTop < y && y < fatherBottom && isFatherDefault) {
            return 1;
        } else if (motherLeft < x && x < motherRight && motherTop < y && y < motherBottom && isMotherDefault) {
            return 2;
        } else if (grandmaLeft < x && x < grandmaRight && grandmaTop < y && y < grandmaBottom && isGrandMaDefault) {
            return 6;
        } else if (grandpaLeft < x && x < grandpaRight && grandpaTop < y && y < grandpaBottom && isGrandPaDefault) {
            return 5;
        } else if (nainaiLeft < x && x < nainaiRight && nainaiTop < y && y < nainaiBottom && isNainaiDefault) {
            return 4;
        } else if (yeyeLeft < x && x < yeyeRight && yeyeTop < y && y < yeyeBottom && isyeyeDefault) {
            return 3;
        } else {
            return -1;
        }
    }


    /**
     * Fixes the whole layout once. If the display size changes after construction, the centre
     * point is not recomputed.
     */
    public FamilyAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FamilyAddView);

        // The attribute read here is discarded, so it has no effect on drawing.
        typedArray.getInteger(0, 28);
        // A TypedArray must be recycled after use. Nothing reads from it after this line.
        typedArray.recycle();
        mPaint = new Paint();

        // Start state: the default avatar in the centre and the add icon in all six slots. The
        // setters replace these later.
        centerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_avata);
        fatherBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_add);
        grandmaBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_add);
        grandpaBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_add);
        nainaiBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_add);
        yeyeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_add);
        motherBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_add);

        // The centre comes from the full display metrics rather than from the view's own width and
        // height. It therefore sits at the screen centre in view coordinates and is correct only
        // when the view is laid out from the screen's top-left corner.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;


        // displayWidth / 2 is integer division done before the float assignment. A 1081-pixel
        // width gives 540, not 540.5.
        mPointX = displayWidth / 2;
        mPointY = displayHeight / 2;


        // Sizes the centre picture so that its shorter side of the add icon's proportions equals
        // the inner diameter 2 * radusCenter. For example, a 100 × 50 icon gives imgWidth = 4 *
        // radusCenter and imgHeight = 2 * radusCenter. These values are computed once from
        // fatherBitmap, so a later avatar with different proportions is still stretched into this
        // box.
        imgWidth = fatherBitmap.getWidth() > fatherBitmap.getHeight() ?   2 * radusCenter * fatherBitmap.getWidth() / fatherBitmap.getHeight() : 2 * radusCenter;
        imgHeight = fatherBitmap.getHeight() > fatherBitmap.getWidth() ?  2 * radusCenter * fatherBitmap.getHeight() / fatherBitmap.getWidth() : 2 * radusCenter;


        // The slot rectangles add this to the slot centre on the right and bottom sides only,
        // which is why those boxes are offset rather than centred.
        imgWidthLittle = radusother;
        imgHeightLittle = radusother;


        // The user's circle sits 50 above the screen centre, leaving room below for the lower
        // slots, which are 0.8 × 117 ≈ 94 below pcy.
        pcx = mPointX;
        pcy = mPointY - DisplayUtils.dip2px(context, 50);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre is drawn first because drawMineCircle sets the paint colour and anti-aliasing
        // that the six slot methods reuse without setting them again.
        drawMineCircle(canvas, centerBitmap);

        // Every slot method recalculates its tap rectangle here, so isShare always uses the
        // geometry of the most recent frame.
        drawFather(canvas, fatherBitmap);
        drawGrandma(canvas, grandmaBitmap);
        drawGrandpa(canvas, grandpaBitmap);
        drawNainai(canvas, nainaiBitmap);
        drawyeye(canvas, yeyeBitmap);
        drawMother(canvas, motherBitmap);
    }

    /**
     * 自己的头像
     *
     * @param context
     * @param url
     */

    public void setUserImage(Context context, String url) {
        // An empty address does not start a load. It puts the default avatar back synchronously
        // instead.
        if (!StringUtils.isEmpty(url)) {
            isMineDefault = false;
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.img_default_list_loading);
            options.placeholder(R.mipmap.img_default_list_loading);
            options.skipMemoryCache(false);
            options.dontAnimate();
            // The load is asynchronous. The postInvalidate below runs before it finishes, so the
            // callback swaps the field and asks for a redraw itself. Only a
            // successful load reaches onResourceReady. This target does not handle the placeholder
            // and error images, so they never replace the bitmap.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                // A result that is not a BitmapDrawable throws ClassCastException.
                                // The catch swallows it, and centerBitmap keeps its previous
                                // picture.
                                BitmapDrawable drawable = ((BitmapDrawable) resource);
                                if (drawable != null) {
                                    centerBitmap = drawable.getBitmap();
                                    postInvalidate();
                                }
                            } catch (Exception e) {
                                // TODO: handle exception
                            }
                        }
                    });
        } else {
            // Decoded on the calling thread, so the next postInvalidate already draws the default
            // avatar.
            centerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_avata);
        }
        postInvalidate();
    }

    /**
     * 爸爸的头像
     *
     * @param context
     * @param url
     */
    public void setFatherImageview(Context context, String url) {
        // Cleared even when url is empty. An empty address therefore still hides the invite
        // label and stops isShare from reporting this slot.
        isFatherDefault = false;
        if (!StringUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.img_default_list_loading);
            options.placeholder(R.mipmap.img_default_list_loading);
            options.skipMemoryCache(false);
            options.dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                BitmapDrawable drawable = ((BitmapDrawable) resource);
                                if (drawable != null) {
                                    fatherBitmap = drawable.getBitmap();
                                    postInvalidate();
                                }
                            } catch (Exception e) {
                                // TODO: handle exception
                            }
                        }
                    });
        } else {
            // An empty address shows the default avatar in this slot, not the add icon from the
            // constructor.
            fatherBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_avata);
        }
        postInvalidate();
    }

    /**
     * 妈妈的头像
     *
     * @param context
     * @param url
     */
    public void setMotherImageview(Context context, String url) {
        // The mother slot is drawn by drawMother from motherBitmap.
        isMotherDefault = false;
        if (!StringUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.img_default_list_loading);
            options.placeholder(R.mipmap.img_default_list_loading);
            options.skipMemoryCache(false);
            options.dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                BitmapDrawable drawable = ((BitmapDrawable) resource);
                                if (drawable != null) {
                                    motherBitmap = drawable.getBitmap();
                                    postInvalidate();
                                }
                            } catch (Exception e) {
                                // TODO: handle exception
                            }
                        }
                    });
        } else {
            // As with the other slots, an empty address leaves the default avatar here straight
            // away, with no label and no tap response.
            motherBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_avata);
        }
        postInvalidate();
    }

    /**
     * 爷爷的头像
     *
     * @param context
     * @param url
     */
    public void setYeyeImageview(Context context, String url) {
        // The yeye slot is drawn by drawyeye from yeyeBitmap.
        isyeyeDefault = false;
        if (!StringUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.img_default_list_loading);
            options.placeholder(R.mipmap.img_default_list_loading);
            options.skipMemoryCache(false);
            options.dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                BitmapDrawable drawable = ((BitmapDrawable) resource);
                                if (drawable != null) {
                                    yeyeBitmap = drawable.getBitmap();
                                    postInvalidate();
                                }
                            } catch (Exception e) {
                                // TODO: handle exception
                            }
                        }
                    });
        } else {
            // An empty address decodes the default avatar synchronously and shows it in the yeye
            // slot.
            yeyeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_avata);
        }
        postInvalidate();
    }

    /**
     * 奶奶的头像
     *
     * @param context
     * @param url
     */
    public void setNainaiImageview(Context context, String url) {
        // The nainai slot is drawn by drawNainai from nainaiBitmap.
        isNainaiDefault = false;
        if (!StringUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.img_default_list_loading);
            options.placeholder(R.mipmap.img_default_list_loading);
            options.skipMemoryCache(false);
            options.dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                BitmapDrawable drawable = ((BitmapDrawable) resource);
                                if (drawable != null) {
                                    nainaiBitmap = drawable.getBitmap();
                                    postInvalidate();
                                }
                            } catch (Exception e) {
                                // TODO: handle exception
                            }
                        }
                    });
        } else {
            // An empty address decodes the default avatar synchronously and shows it in the nainai
            // slot.
            nainaiBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_avata);
        }
        postInvalidate();
    }

    /**
     * 外公的头像
     *
     * @param context
     * @param url
     */
    public void setgrandPaImageview(Context context, String url) {
        // The grandpa slot is drawn by drawGrandpa from grandpaBitmap.
        isGrandPaDefault = false;
        if (!StringUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.img_default_list_loading);
            options.placeholder(R.mipmap.img_default_list_loading);
            options.skipMemoryCache(false);
            options.dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                BitmapDrawable drawable = ((BitmapDrawable) resource);
                                if (drawable != null) {
                                    grandpaBitmap = drawable.getBitmap();
                                    postInvalidate();
                                }
                            } catch (Exception e) {
                                // TODO: handle exception
                            }
                        }
                    });
        } else {
            // An empty address decodes the default avatar synchronously and shows it in the
            // grandpa slot.
            grandpaBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_avata);
        }
        postInvalidate();
    }

    /**
     * 外婆的头像
     *
     * @param context
     * @param url
     */

    public void setgrandMaImageview(Context context, String url) {
        // The grandma slot is drawn by drawGrandma from grandmaBitmap.
        isGrandMaDefault = false;

        if (!StringUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.img_default_list_loading);
            options.placeholder(R.mipmap.img_default_list_loading);
            options.skipMemoryCache(false);
            options.dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                BitmapDrawable drawable = ((BitmapDrawable) resource);
                                if (drawable != null) {
                                    grandmaBitmap = drawable.getBitmap();
                                    postInvalidate();
                                }
                            } catch (Exception e) {
                                // TODO: handle exception
                            }
                        }
                    });
        } else {
            // An empty address decodes the default avatar synchronously and shows it in the
            // grandma slot.
            grandmaBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_avata);
        }
        postInvalidate();
    }


    /**
     * 妈妈
     * @param canvas
     * @param mybitmap
     */

    private void drawMother(Canvas canvas, Bitmap mybitmap) {
        // Draws the mother slot, above and left of the centre, with the 邀请妈妈 label.
        mPaint.setStrokeWidth(2);
        // Diagonal slots use the direction (±0.5, ±0.8) times a distance, which is about 0.943 of
        // that distance in length. The mother slot at D = 117 therefore sits about 110 from the
        // centre, slightly nearer than the horizontal slots at 117. The line starts on the centre
        // ring and ends at the same direction times 86. The literal 5 is in raw pixels, not passed
        // through dip2px.
        canvas.drawLine(((float) (pcx - (radusCenterCricle) * 0.5)), ((float) (pcy - (radusCenterCricle) * 0.8)) - 5, ((float) (pcx - (mContactLine + radusCenterCricle) * 0.5)), ((float) (pcy - (mContactLine + radusCenterCricle) * 0.8)), mPaint);
        // The outer circle is drawn filled in the main colour straight onto the canvas, outside
        // the layer. It stays visible only as the ring left around the smaller masked picture.
        canvas.drawCircle(((float) (pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5)), ((float) (pcy - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8)), radusOtherCricle, mPaint);

        // The layer is opened while mPaint has no transfer mode, so it is composited back normally
        // when restored.
        mLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
        // Inside the empty layer this circle is the mask. SRC_IN then keeps the bitmap's pixels
        // only where this circle has been drawn.
        canvas.drawCircle(((float) (pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5)), ((float) (pcy - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8)), radusother, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


        // The tap box for a diagonal slot runs from cx - 41 to cx + 40 and from cy - 36 to cy + 45
        // in the dp values given. That is an 81-wide square, shifted down, which covers the whole
        // circle and more.
        motherLeft =(float)(( pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5) -radusOtherCricle -offset10);
        motherTop = (float)( pcy - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8- radusOtherCricle -offset5);
        motherRight = (float) (imgWidthLittle + ( pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5) + offset10);
        motherBottom = (float) (imgHeightLittle + ( pcy - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8) + offset15);
        // The destination is the same box as the tap rectangle, so the whole bitmap is stretched
        // into it, and only the part under the mask circle stays visible.
        canvas.drawBitmap(mybitmap, null, new RectF((float) (( pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5) -radusOtherCricle -offset10),
                        (float) ( pcy - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8- radusOtherCricle -offset5),
                        (float) (imgWidthLittle + ( pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5) + offset10),
                        (float) (imgHeightLittle + ( pcy - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8) + offset15)),
                mPaint);
        // Reset before the label and before the next saveLayer. Otherwise the text, and later
        // layers, would also be clipped against what is already drawn.
        mPaint.setXfermode(null);

        // The label is drawn in the layer after the mode reset, so it is not clipped to the circle
        // and appears over the add icon in the main colour. Its baseline is 15 below the slot
        // centre, and it starts 25 to the left, which roughly centres four characters at size 12.
        if (isMotherDefault) {
            mPaint.setTextSize(offsetsize);
            canvas.drawText("邀请妈妈", ((float) (pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5)) - offsetTextLeft, ((float) (pcy - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8)) + offset15, mPaint);
        }
        // Composites the masked picture and its label back onto the canvas. This must close the
        // layer opened above before the next slot opens its own.
        canvas.restoreToCount(mLayer);
    }


    /**
     * 爷爷
     *
     * @param canvas
     * @param myBitmap
     */
    private void drawyeye(Canvas canvas, Bitmap myBitmap) {


        mPaint.setStrokeWidth(2);
        // Horizontal slots lie straight left and right of the centre. The line runs from the
        // centre ring (pcx - 36) to pcx - 86, where the slot's outer ring begins at D = 117.
        canvas.drawLine(pcx - radusCenterCricle, pcy, pcx - radusCenterCricle - mContactLine, pcy,  mPaint);
        canvas.drawCircle(pcx - (radusCenterCricle + mContactLine + radusOtherCricle), pcy, radusOtherCricle, mPaint);

        mLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(pcx - (radusCenterCricle + mContactLine + radusOtherCricle), pcy, radusother, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // This rectangle is larger than the others. offset15 on each side
        // gives -46dp..+45dp across; offset10 on top gives -41dp..+45dp down.
        yeyeLeft = pcx - (radusCenterCricle + mContactLine + radusOtherCricle) -radusOtherCricle -offset15;
        yeyeRight = imgWidthLittle + (pcx - (radusCenterCricle + mContactLine + radusOtherCricle)) + offset15;
        yeyeTop = pcy -radusOtherCricle -offset10;
        yeyeBottom = imgHeightLittle + pcy + offset15;
        canvas.drawBitmap(myBitmap,
                null,
                new RectF(yeyeLeft,
                        yeyeTop,
                        yeyeRight,
                        yeyeBottom),
                        mPaint);
        mPaint.setXfermode(null);
        if (isyeyeDefault) {
            mPaint.setTextSize(offsetsize);
            // Same label placement as the other slots: 25 left of the slot centre, baseline 15
            // below it.
            canvas.drawText("邀请爷爷", pcx - (radusCenterCricle + mContactLine + radusOtherCricle) - offsetTextLeft, pcy + offset15, mPaint);
        }
        canvas.restoreToCount(mLayer);
    }


    /**
     * 奶奶
     *
     * @param canvas
     * @param bitmap
     */

    private void drawNainai(Canvas canvas, Bitmap bitmap) {
        mPaint.setStrokeWidth(2);
        // Mirror of the mother slot in the vertical direction: lower-left at (pcx - 0.5D, pcy +
        // 0.8D). The line's start is pushed down by a literal 5 pixels instead of up.
        canvas.drawLine((float) (pcx - (radusCenterCricle) * 0.5), (float) (pcy + (radusCenterCricle) * 0.8) + 5, (float) (pcx - (mContactLine + radusCenterCricle) * 0.5), (float) (pcy + (mContactLine + radusCenterCricle) * 0.8), mPaint);
        canvas.drawCircle(((float) (pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5)), ((float) (pcy + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8)), radusOtherCricle, mPaint);

        mLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(((float) (pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5)), ((float) (pcy + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8)), radusother, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Same 81-wide box shape as the other diagonal slots, placed around the lower-left centre.
        nainaiLeft =(float)(( pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5) -radusOtherCricle -offset10);
        nainaiTop = (float)( pcy + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8- radusOtherCricle -offset5);
        nainaiRight = (float) (imgWidthLittle + ( pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5) + offset10);
        nainaiBottom = (float) (imgHeightLittle + ( pcy + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8) + offset15);

        canvas.drawBitmap(bitmap, null, new RectF(nainaiLeft,
                nainaiTop,
                nainaiRight,
                nainaiBottom),
                mPaint);
        mPaint.setXfermode(null);

        if (isNainaiDefault) {
            mPaint.setTextSize(offsetsize);
            canvas.drawText("邀请奶奶", ((float) (pcx - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5)) - offsetTextLeft, ((float) (pcy + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8)) + offset15, mPaint);
        }
        canvas.restoreToCount(mLayer);
    }

    /**
     * 外公
     */
    private void drawGrandpa(Canvas canvas, Bitmap mybitmap) {
        mPaint.setStrokeWidth(2);
        // Lower-right slot at (pcx + 0.5D, pcy + 0.8D). The line follows the same direction from
        // the centre ring out to 86.
        canvas.drawLine((float) (pcx + (radusCenterCricle) * 0.5), (float) (pcy + (radusCenterCricle) * 0.8) + 5, (float) (pcx + (radusCenterCricle + mContactLine) * 0.5), (float) (pcy + (radusCenterCricle + mContactLine) * 0.8), mPaint);
        canvas.drawCircle(((float) (pcx + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5)), ((float) (pcy + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8)), radusOtherCricle, mPaint);

        mLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(((float) (pcx + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5)), ((float) (pcy + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8)), radusother, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));



        // Box from cx - 41 to cx + 40 across and cy - 36 to cy + 45 down. This matches the drawn
        // picture and is what isShare tests against code 5.
        grandpaLeft =(float)(( pcx + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5) -radusOtherCricle -offset10);
        grandpaTop = (float)( pcy + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8- radusOtherCricle -offset5);
        grandpaRight = (float) (imgWidthLittle + ( pcx + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5) + offset10);
        grandpaBottom = (float) (imgHeightLittle + ( pcy + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8) + offset15);

        canvas.drawBitmap(mybitmap, null, new RectF(grandpaLeft,
                grandpaTop,
                grandpaRight,
                grandpaBottom),
                mPaint);
        mPaint.setXfermode(null);
        if (isGrandPaDefault) {
            mPaint.setTextSize(offsetsize);
            canvas.drawText("邀请外公", ((float) (pcx + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5)) - offsetTextLeft, ((float) (pcy + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8)) + offset15, mPaint);
        }
        canvas.restoreToCount(mLayer);
    }

    /**
     * 外婆
     *
     * @param canvas
     * @param bitmap
     */

    private void drawGrandma(Canvas canvas, Bitmap bitmap) {
        mPaint.setStrokeWidth(2);
        // Right-hand horizontal slot. The line spans from the centre ring out to pcx + 86, and the
        // slot centre is at pcx + 117.
        canvas.drawLine(pcx + radusCenterCricle, pcy, pcx + radusCenterCricle + mContactLine, pcy, mPaint);
        canvas.drawCircle(pcx + radusCenterCricle + mContactLine + radusOtherCricle, pcy, radusOtherCricle, mPaint);

        mLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(pcx + radusCenterCricle + mContactLine + radusOtherCricle, pcy, radusother, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Uses the diagonal slots' margins (10 at the sides, 5 on top), so this box is smaller
        // than the yeye box on the opposite side.
        grandmaLeft = (pcx + radusCenterCricle + mContactLine + radusOtherCricle) - radusOtherCricle - offset10;
        grandmaTop = pcy - radusOtherCricle - offset5;
        grandmaRight = imgWidthLittle + (pcx + radusCenterCricle + mContactLine + radusOtherCricle) + offset10;
        grandmaBottom = imgHeightLittle + pcy + offset15;

        canvas.drawBitmap(bitmap, null, new RectF(grandmaLeft,
                grandmaTop,
                grandmaRight,
                grandmaBottom),
                mPaint);
        mPaint.setXfermode(null);
        if (isGrandMaDefault) {
            mPaint.setTextSize(offsetsize);
            canvas.drawText("邀请外婆", pcx + radusCenterCricle + mContactLine + radusOtherCricle - offsetTextLeft, pcy + offset15, mPaint);
        }
        canvas.restoreToCount(mLayer);
    }


    /**
     * 画爸爸
     *
     * @param canvas
     * @param fatherBitmap
     */

    private void drawFather(Canvas canvas, Bitmap fatherBitmap) {
        // The slot centre is computed once and reused for the box, the circles and the label. The
        // result matches the inline expressions in the other diagonal methods.
        float fatherX = (float) (pcx + (mContactLine + radusCenterCricle + radusOtherCricle) * 0.5);
        float fatherY = (float) (pcy - (mContactLine + radusCenterCricle + radusOtherCricle) * 0.8);
        fatherLeft =fatherX - radusOtherCricle - offset10;
        fatherRight =imgWidthLittle + fatherX + offset10;
        fatherTop = fatherY - radusOtherCricle - offset5;
        fatherBottom = imgHeightLittle + fatherY + offset15;

        mPaint.setStrokeWidth(2);
        // Starts on the centre ring shifted by a literal 5 pixels right and up, and ends at 0.5
        // and 0.8 of (36 + 50) from the centre.
        canvas.drawLine((float) (pcx + (radusCenterCricle) * 0.5 + 5), (float) (pcy - (radusCenterCricle) * 0.8) - 5, (float) (pcx + (radusCenterCricle + mContactLine) * 0.5), (float) (pcy - (mContactLine + radusCenterCricle) * 0.8), mPaint);
        canvas.drawCircle(fatherX, fatherY, radusOtherCricle, mPaint);


        mLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(fatherX, fatherY, radusother, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(fatherBitmap, null, new RectF(fatherLeft,
                fatherTop,
                fatherRight,
                fatherBottom),
                mPaint);
        mPaint.setXfermode(null);

        if (isFatherDefault) {
            mPaint.setTextSize(offsetsize);
            canvas.drawText("邀请爸爸", fatherX - offsetTextLeft, fatherY + offset15, mPaint);
        }
        canvas.restoreToCount(mLayer);
    }


    /**
     * 画自己的头像
     *
     * @param canvas
     * @param centerBitmap
     */
    private void drawMineCircle(Canvas canvas, Bitmap centerBitmap) {
        // The colour and anti-aliasing set here stay on the shared paint for every later circle,
        // line and label in the frame. The slot methods never change the colour.
        mPaint.setColor(getResources().getColor(R.color.main_color));
        mPaint.setAntiAlias(true);
        canvas.drawCircle(pcx, pcy, radusCenterCricle, mPaint);
        mLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
        // Masks the centre picture to radusCenter, leaving the radusCenterCricle circle drawn
        // outside the layer as a one-unit ring.
        canvas.drawCircle(pcx, pcy, radusCenter, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // With a square icon, imgWidth and imgHeight are both 70. The box then spans pcx - 41 to
        // pcx + 39 and pcy - 36 to pcy + 35, which covers the radius-35 mask.
        canvas.drawBitmap(centerBitmap, null, new RectF(pcx - radusCenterCricle - offset5, pcy - radusCenterCricle, pcx + imgWidth - radusCenterCricle + offset5, pcy + imgHeight / 2), mPaint);
        mPaint.setXfermode(null);
        // Restores before returning so that the six slot methods start from the base canvas state.
        canvas.restoreToCount(mLayer);
    }


}
