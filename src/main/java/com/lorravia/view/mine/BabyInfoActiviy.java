/*
 * Lets the user edit one baby's nickname, sex, birthday and avatar, and saves them through two
 * web-service calls. initView fills the views from a BabyEntity passed in the launching intent.
 * Picker callbacks and a text watcher then record edits in sex, age, childName and iconUploadUrl,
 * where zero or null means unchanged. On confirm, a newly cropped avatar is first sent by
 * uploadPic, whose success callback goes on to modifyBabyInfo; without a new avatar,
 * modifyBabyInfo runs directly. modifyBabyInfo merges the edits into babyEntity; on a zero result
 * it stores the entity as JSON in preferences, returns it in the result intent and finishes.
 */
package com.lorravia.view.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.base.BaseResponse;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.Base64Utils;
import com.lorravia.common.utils.BitmapUtil;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.DateUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.SimpleRxGalleryFinal;
import com.lorravia.common.wediget.pickerview.picker.DatePicker;
import com.lorravia.common.wediget.pickerview.picker.OptionPicker;
import com.lorravia.common.wediget.pickerview.util.ConvertUtils;
import com.lorravia.model.BabyEntity;
import com.lorravia.model.request.ModifyBabyInfoReq;
import com.lorravia.model.request.PicUploadReq;
import com.lorravia.model.response.ImageResponse;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 宝宝信息界面
 */
public class BabyInfoActiviy extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.iv_modify_baby_avata)
    ImageView ivModifyBabyAvata;
    @BindView(R.id.rl_baby_avata)
    RelativeLayout rlBabyAvata;
    @BindView(R.id.et_modify_nickname)
    EditText etModifyNickname;
    @BindView(R.id.et_modify_baby_sex)
    TextView etModifyBabySex;
    @BindView(R.id.et_modify_baby_age)
    TextView etModifyBabyAge;
    @BindView(R.id.tv_ensure_modify_baby)
    TextView tvEnsureModifyBaby;
    private int GET_IMAGE_RESULT = 1000;
    /**
     * Stays 0 until the sex picker is used, then holds 1 for 男 or 2 for 女; modifyBabyInfo sends it
     * only when it is positive.
     */
    private int sex;
    /**
     * Picked birthday as epoch milliseconds, parsed from the picker's year-month-day text; 0 means
     * no date was picked, so the entity's birthday is resent.
     */
    private long age;
    /**
     * Latest nickname text, set by the watcher on every edit. Null means the field was never
     * edited, so the entity's name is kept; a field edited down to nothing leaves an empty string,
     * and that string is sent.
     */
    private String childName;
    /**
     * Read from the launching intent and written into by modifyBabyInfo before the server replies,
     * so edits remain in it even when the request fails.
     */
    private BabyEntity babyEntity;
    /**
     * Shared by the initial avatar load and the cropped-image preview, so both show round, with
     * the default avatar as placeholder and error image.
     */
    RequestOptions options = new RequestOptions();
    /**
     * Holds the cropped local file path until upload succeeds, then the first URL returned by the
     * server until modifyBabyInfo hands it to babyEntity, which keeps it for another confirm.
     */
    private String iconUploadUrl;//本地图片路径，上传成功后为图片url

    @Override
    protected void initView() {
        titleTv.setText("宝宝信息");
        options.transform(new GlideCircleTransform(BabyInfoActiviy.this));
        options.placeholder(R.mipmap.img_avata);
        options.error(R.mipmap.img_avata);
        options.skipMemoryCache(false);
        options.dontAnimate();

        // When the extra is absent the views keep their layout defaults, and modifyBabyInfo later
        // returns without sending anything.
        babyEntity = (BabyEntity) getIntent().getSerializableExtra("babyEntity");
        if (babyEntity != null) {
            //宝宝头像
            Glide.with(BabyInfoActiviy.this).applyDefaultRequestOptions(options).load(babyEntity.getChildIcon()).into(ivModifyBabyAvata);

            etModifyNickname.setText(babyEntity.getChildName());
            // Any sex value other than 1 is shown as 女, including 0.
            if (babyEntity.getSex() == 1) {
                etModifyBabySex.setText("男");
            } else {
                etModifyBabySex.setText("女");
            }

            // The stored birthday is a millisecond time, formatted here as yyyy-MM-dd for display.
            etModifyBabyAge.setText(DateUtil.formateLongTime(babyEntity.getBirthday(), "yyyy-MM-dd"));
        }

        // 修改宝宝昵称
        etModifyNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //编辑框内容改变的时候会执行该方法
                childName = etModifyNickname.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_info;
    }


    @OnClick({R.id.iv_back, R.id.tv_ensure_modify_baby, R.id.iv_modify_baby_avata, R.id.et_modify_baby_age, R.id.et_modify_baby_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_modify_baby_avata:
                //上传头像
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    choosePicFromCallery();
                } else {
                    EasyPermissions.requestPermissions(
                            new PermissionRequest.Builder(this, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .setRationale("权限申请").setPositiveButtonText("确认")
                                    .setNegativeButtonText("取消").build());
                }
                break;
            case R.id.tv_ensure_modify_baby:
                //修改信息
                showLoadDialog(true);
                // A pending local path means the avatar must be uploaded first. uploadPic's
                // success callback then calls modifyBabyInfo, so the loading dialog is dismissed
                // by whichever callback ends the chain.
                if (iconUploadUrl != null) {
                    uploadPic(iconUploadUrl);
                } else {
                    modifyBabyInfo();
                }
                break;
            case R.id.et_modify_baby_sex:
                //选择性别
                chooseSex();
                break;
            case R.id.et_modify_baby_age:
                //宝宝年龄
                onYearMonthDayPicker();
                break;
        }
    }

    /**
     * 选择宝宝性别
     */
    private void chooseSex() {
        final OptionPicker picker = new OptionPicker(BabyInfoActiviy.this, new String[]{
                "男", "女"
        });
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0);
        picker.setShadowColor(Color.WHITE, 40);
        // The wheel always starts on index 1 (女), whatever sex is currently shown.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setCancelText("取消");
        picker.setSubmitText("确认");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                etModifyBabySex.setText(item);
                // Maps the picked label back to the entity's code: 男 gives 1, and anything else
                // gives 2.
                if (item.equals("男")) {
                    sex = 1;
                } else {
                    sex = 2;
                }
            }
        });
        picker.show();
    }

    /**
     * 日期滚轮选择器
     */
    public void onYearMonthDayPicker() {
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        /** 上边距*/
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // The selectable range runs from 1990-01-01 to 2111-01-01, and the wheel starts on
        // 2019-01-01 rather than on the stored birthday.
        picker.setRangeEnd(2111, 1, 1);///结束日期
        picker.setRangeStart(1990, 1, 1);///开始日期
        picker.setSelectedItem(2019, 1, 1);//选中日期
        picker.setResetWhileWheel(false);
        picker.setCancelText("取消");
        picker.setSubmitText("确认");
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the wheel strings and parses them with DateUtil; for example, year 2019,
                // month 3 and day 7 become "2019-3-7" before parsing. The result's millis become
                // age, and the same text is shown in the field.
                Date pickedDate = DateUtil.getDateFromString(year + "-" + month + "-" + day, "yyyy-MM-dd");
                age = pickedDate.getTime();

                etModifyBabyAge.setText(year + "-" + month + "-" + day);
            }

        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The title previews the date as the wheels turn. Only the moved wheel's value
                // comes from the callback; the other two come from the picker's current selection.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * 头像更换
     */
    private void choosePicFromCallery() {
        // 单张图片时调用
        RxGalleryFinalApi.getInstance(BabyInfoActiviy.this);
        // Opens single-image selection with cropping on. The radio-result event is ignored, and
        // only the cropped File delivered to cropAfter is used.
        RxGalleryFinalApi.onCrop(true).openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
            }
        }).onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object o) {
                File pic = (File) o;
                // A crop only stores the local path and shows a preview; nothing is uploaded until
                // the user confirms.
                if (pic != null) {
                    iconUploadUrl = pic.getAbsolutePath();
                    Glide.with(BabyInfoActiviy.this).applyDefaultRequestOptions(options).load(iconUploadUrl).into(ivModifyBabyAvata);
                }

            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    // 图片更换回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result, whatever its request code, to SimpleRxGalleryFinal.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 图片上传
     */
    private void uploadPic(String iconPath) {
        PicUploadReq picUploadReq = new PicUploadReq();
        picUploadReq.setBusinessCode("0001");
        picUploadReq.setProtocolCode("105101201");
        picUploadReq.setOs(Constant.OS);
        picUploadReq.setDeviceId(DisplayUtils.getDeviceId(this));

        List<PicUploadReq.DataBean> listAllData = new ArrayList<>();
        PicUploadReq.DataBean dataBean = new PicUploadReq.DataBean();
        String fileName = "", fileType = "";
        // The file name is the text after the last '/', and the type is the text after its last
        // dot; for example, /a/b/IMG_1.jpg gives IMG_1.jpg and jpg. With no dot, lastIndexOf
        // returns -1 and the whole name becomes the type. A path with no '/' leaves both empty.
        String[] split = iconPath.split("/");
        if (split.length > 1) {
            fileName = split[split.length - 1];
            fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        }
        dataBean.setFileName(fileName);
        dataBean.setFileType(fileType);
        // Prefers the bitmap from BitmapUtil.rotateBitmap for Base64 encoding. When that returns
        // null, it shows a toast and encodes from the file path instead.
        Bitmap wBitmap = BitmapUtil.rotateBitmap(iconPath);
        if (wBitmap != null) {
            String bitmapStr = Base64Utils.bitmapToString(wBitmap);
            dataBean.setImageStr(bitmapStr);
        } else {
            ToastLogUtils.shortToast(this, "图片旋转处理失败，使用原图");
            String bitmapStr = Base64Utils.bitmapToString(iconPath);
            dataBean.setImageStr(bitmapStr);
        }

        listAllData.add(dataBean);
        picUploadReq.setData(listAllData);

        WebServiceUtils.callWebService(this, "105101201", JsonUtil.toJson(picUploadReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String wCallBackResult) {
                // 图片上传回调
                if (wCallBackResult == null) {
                    dismissDialog();
                    return;
                }
                Gson gson = new Gson();
                ImageResponse imageResponse = gson.fromJson(wCallBackResult, ImageResponse.class);
                if (imageResponse != null) {
                    if (imageResponse.getResult() == 0) {
                        List<String> data = imageResponse.getData();
                        if (data != null && data.size() > 0) {
                            // Replacing the local path with the first returned URL is what makes
                            // modifyBabyInfo send the server URL instead of the file path.
                            iconUploadUrl = data.get(0);
                            modifyBabyInfo();
                        } else {
                            dismissDialog();
                        }
                    } else {
                        dismissDialog();
                        ToastLogUtils.shortToast(BabyInfoActiviy.this, "图片上传失败");
                    }

                } else {
                    dismissDialog();
                }
            }
        });
    }

    /**
     * 修改宝宝信息
     */
    private void modifyBabyInfo() {
        // With no entity there is no id to send, so no request is made.
        if (babyEntity == null) {
            return;
        }
        ModifyBabyInfoReq modifyBabyInfoReq = new ModifyBabyInfoReq();
        modifyBabyInfoReq.setBusinessCode("0001");
        modifyBabyInfoReq.setProtocolCode("100112301");
        modifyBabyInfoReq.setDeviceId(DisplayUtils.getDeviceId(this));
        modifyBabyInfoReq.setOs(Constant.OS);

        List<ModifyBabyInfoReq.DataBean> listBabay = new ArrayList<>();
        ModifyBabyInfoReq.DataBean dataBean = new ModifyBabyInfoReq.DataBean();
        dataBean.setId(babyEntity.getId());

        // Each field takes the edit when one was made and also writes it into babyEntity;
        // otherwise it resends the entity's value. As a result, the request always carries sex,
        // birthday, icon and name along with the id.
        if (sex > 0) {
            dataBean.setSex(sex);
            babyEntity.setSex(sex);
        } else {
            dataBean.setSex(babyEntity.getSex());
        }
        if (age > 0) {
            dataBean.setBirthday(age);
            babyEntity.setBirthday(age);
        } else {
            dataBean.setBirthday(babyEntity.getBirthday());
        }
        if (iconUploadUrl != null) {
            dataBean.setChildIcon(iconUploadUrl);
            babyEntity.setChildIcon(iconUploadUrl);
            // Clearing the field here makes a later confirm call modifyBabyInfo directly instead
            // of uploading again.
            iconUploadUrl = null;
        } else {
            dataBean.setChildIcon(babyEntity.getChildIcon());
        }
        if (childName != null) {
            dataBean.setChildName(childName);
            babyEntity.setChildName(childName);
        } else {
            dataBean.setChildName(babyEntity.getChildName());
        }

        listBabay.add(dataBean);
        modifyBabyInfoReq.setData(listBabay);
        WebServiceUtils.callWebService(BabyInfoActiviy.this, "100112301", JsonUtil.toJson(modifyBabyInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String wCallBackResult) {
                // Dismissed first, so every outcome, including a null reply, clears the loading
                // dialog.
                dismissDialog();

                if (wCallBackResult == null) {
                    return;
                }
                Gson gson = new Gson();
                BaseResponse baseResponse = gson.fromJson(wCallBackResult, BaseResponse.class);
                if (baseResponse != null && baseResponse.getResult() == 0) {
                    //修改成功
                    ToastLogUtils.shortToast(BabyInfoActiviy.this, "修改成功");
                    //设置默认宝宝数据存储
                    SharepreferenceUtils.setPrefString(BabyInfoActiviy.this, Constant.defaultBabyJson, gson.toJson(babyEntity));
                    Intent intent = new Intent();
                    intent.putExtra("babyentity", babyEntity);
                    setResult(1, intent);
                    finish();
                } else {
                    ToastLogUtils.shortToast(BabyInfoActiviy.this, "修改失败");
                }
            }
        });
    }
}
