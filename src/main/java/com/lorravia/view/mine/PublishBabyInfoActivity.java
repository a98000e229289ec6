/*
 * Lets the user write a post of up to 200 characters with up to six gallery images for the child
 * id passed in the starting intent, then sends it in one or two web-service steps. The grid shows
 * mImgList, whose trailing entry with a null path acts as an add slot; tapping it, once storage
 * and camera permissions are held, opens a multi-select gallery that rebuilds the list. Publishing
 * checks the text, then either uploads the images as Base64 strings and passes the returned ids to
 * submitMomery, or calls submitMomery directly when only the add slot is present. A loading dialog
 * opened on publish is dismissed from the callbacks, and a successful post finishes the activity
 * with result 0.
 */
package com.lorravia.view.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.base.BaseResponse;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.Base64Utils;
import com.lorravia.common.utils.BitmapUtil;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.NoScrollGridView;
import com.lorravia.common.wediget.PhotoChoosePop;
import com.lorravia.common.wediget.SimpleRxGalleryFinal;
import com.lorravia.model.ImageEntity;
import com.lorravia.model.request.MomeryPublishReq;
import com.lorravia.model.request.PicUploadReq;
import com.lorravia.model.response.ImageResponse;
import com.lorravia.view.PictureOperate;
import com.lorravia.view.community.PhotoChooseAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class PublishBabyInfoActivity extends BaseActivity implements PictureOperate {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.ngv_momery_img)
    NoScrollGridView ngvMomeryImg;
    @BindView(R.id.tv_publish_momery)
    TextView tvPublishMomery;
    @BindView(R.id.et_content_publish)
    TextView etContentPublish;
    private PhotoChooseAdapter photoChooseAdapter;
    private PhotoChoosePop photoChoosePop;

    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Backs the grid: picked images come first and, while fewer than six are picked, the shared
     * emptyImage sits last as the add slot.
     */
    private ArrayList<ImageEntity> mImgList = new ArrayList<>();
    private int GET_IMAGE_RESULT = 1;
    /**
     * Last selection from the gallery, handed back to openMultiSelectImage on the next open; null
     * until the first pick.
     */
    private List<MediaBean> pathLists = null;
    /**
     * Child id from the intent extra "id", -1 when the extra is absent; sent as the post's child
     * id.
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_momery;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleTv.setText("发布动态");

        etContentPublish.setHint("发布最新的宝宝动态吧（不多于200字）");
        // The placeholder's null path is what the item click handler and uploadPic use to tell it
        // apart from picked images.
        emptyImage = new ImageEntity(null);

        mImgList.add(emptyImage);
        photoChooseAdapter = new PhotoChooseAdapter(this, mImgList, emptyImage, this);
        ngvMomeryImg.setAdapter(photoChooseAdapter);

        tvPublishMomery.requestFocus();

        id = getIntent().getIntExtra("id", -1);
        ngvMomeryImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the null-path add slot reacts; taps on picked images do nothing here.
                if (mImgList.get(i).getPath() == null) {
                    if (EasyPermissions.hasPermissions(PublishBabyInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        // The cap of 6 matches the size check in choosePicFromCallery that decides
                        // whether the add slot is re-appended.
                        choosePicFromCallery(6);
                    } else {
                        EasyPermissions.requestPermissions(new PermissionRequest.Builder(PublishBabyInfoActivity.this, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .setRationale("为了更好的使用育见星球，需要申请以下权限").setPositiveButtonText("开始申请").setNegativeButtonText("拒绝").setTheme(R.style.CustomPermission).build());
                    }
                }
            }
        });
    }

    private void choosePicFromCallery(int num) {
        // The result replaces the whole list instead of appending: picking 4 images gives 4
        // entries plus the add slot (5 items), while picking 6 gives 6 entries and no slot.
        RxGalleryFinalApi.openMultiSelectImage(this, num, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                if (imageMultipleResultEvent != null) {
                    pathLists = imageMultipleResultEvent.getResult();
                    if (pathLists != null) {
                        mImgList.clear();
                        for (int i = 0; i < pathLists.size(); i++) {
                            mImgList.add(new ImageEntity(pathLists.get(i).getOriginalPath(), pathLists.get(i).getThumbnailBigPath()));
                        }
                        if (mImgList.size() < 6) {
                            mImgList.add(emptyImage);
                        }
                    }
                    // The grid is refreshed even when the result list is null, in which case
                    // mImgList is left as it was.
                    photoChooseAdapter.notifyDataSetChanged();
                }
            }
        }, pathLists);
    }

    @Override
    protected void initData() {
        tvPublishMomery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etContentPublish.getText().toString();
                // Text is required; a post with images but an empty body is rejected.
                if (StringUtils.isEmpty(content) || mImgList.size() == 0) {
                    ToastLogUtils.shortToast(PublishBabyInfoActivity.this, "请输入要发布的内容");
                    return;
                }
                // A body of 201 or more characters is refused, matching the limit stated in the
                // hint.
                if (content.length() > 200) {
                    ToastLogUtils.shortToast(PublishBabyInfoActivity.this, "字数超限，请重新编辑!");
                    return;
                }
                showLoadDialog(true);
                // Only one placeholder is ever added, so more than one entry means at least one
                // real image; a lone entry is the add slot and the text is posted without images.
                if (mImgList.size() > 1) {
                    uploadPic();
                } else {
                    submitMomery(null);
                }
            }
        });
    }

    /**
     * Single shared placeholder instance, given to the adapter and re-appended after each gallery
     * pick.
     */
    private ImageEntity emptyImage;

    /**
     * Builds one DataBean per image in list order and stops at the first null-path entry, which is
     * the trailing add slot.
     */
    private void uploadPic() {
        PicUploadReq req = new PicUploadReq();
        req.setBusinessCode("0001");
        req.setProtocolCode("105101201");
        req.setOs(Constant.OS);
        req.setDeviceId(DisplayUtils.getDeviceId(this));
        ArrayList<PicUploadReq.DataBean> data = new ArrayList<>();
        for (int i = 0; i < mImgList.size(); i++) {
            if (mImgList.get(i).getPath() != null) {
                PicUploadReq.DataBean dataBean = new PicUploadReq.DataBean();
                String path = mImgList.get(i).getPath();
                if (path == null) {
                    break;
                }
                // The name is the last '/' segment and the type the text after its last dot:
                // "/sdcard/DCIM/a.jpg" gives "a.jpg" and "jpg"; a name without a dot yields the
                // whole name as type, since lastIndexOf returns -1 and the substring starts at 0.
                String[] strings = path.split("/");
                String fileType;
                String fileName = "";
                if (strings.length > 1) {
                    fileName = strings[strings.length - 1];
                    fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                } else {
                    fileType = "";
                }
                dataBean.setFileName(fileName);
                dataBean.setFileType(fileType);
                String imgStr = "";
                String picturePath = mImgList.get(i).getPath();
                if (picturePath != null) {
                    // The rotated bitmap is preferred; when rotation returns null, the file at the
                    // path is encoded directly and the user is told.
                    Bitmap newBitmap = BitmapUtil.rotateBitmap(picturePath);
                    if (newBitmap != null) {
                        imgStr = Base64Utils.bitmapToString(newBitmap);
                    } else {
                        ToastLogUtils.shortToast(PublishBabyInfoActivity.this, "图片旋转处理失败，使用原图");
                        imgStr = Base64Utils.bitmapToString(picturePath);
                    }
                }

                dataBean.setImageStr(imgStr);
                data.add(dataBean);
            } else break;
        }
        req.setData(data);
        WebServiceUtils.callWebService(this, "105101201", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (result == null) {
                    dismissDialog();
                    return;
                }
                ImageResponse imageResponse = new Gson().fromJson(result, ImageResponse.class);
                if (imageResponse != null) {
                    // Result 0 means the upload succeeded; its id list feeds submitMomery, and an
                    // empty or missing list ends the flow without a message.
                    if (imageResponse.getResult() == 0) {
                        List<String> imgIds = imageResponse.getData();
                        if (imgIds == null || imgIds.size() <= 0) {
                            dismissDialog();
                            return;
                        }

                        submitMomery(imgIds);
                    } else {
                        dismissDialog();
                        ToastLogUtils.shortToast(PublishBabyInfoActivity.this, "图片上传失败");
                    }
                } else {
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Sends the text and any uploaded image ids as a single-element data list; imgIds is null when
     * no images were picked.
     */
    private void submitMomery(List<String> imgIds) {
        String content = etContentPublish.getText().toString();

        MomeryPublishReq req = new MomeryPublishReq();
        req.setProtocolCode("100112401");
        req.setBusinessCode("0001");
        req.setDeviceId(DisplayUtils.getDeviceId(this));
        req.setOs(Constant.OS);
        List<MomeryPublishReq.DataBean> dataBeanList = new ArrayList<>();
        MomeryPublishReq.DataBean dataBean = new MomeryPublishReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setChildId(id);
        if (!TextUtils.isEmpty(content)) {
            dataBean.setMsg(content);
        }
        // Ids are joined with ';' and the trailing separator is cut, so ["a","b"] becomes "a;b".
        if (imgIds != null && imgIds.size() > 0) {
            String urls = "";
            for (int i = 0; i < imgIds.size(); i++) {
                urls = urls + imgIds.get(i) + ";";
            }
            dataBean.setUrls(urls.substring(0, urls.length() - 1));
        }
        dataBeanList.add(dataBean);
        req.setData(dataBeanList);

        WebServiceUtils.callWebService("100112401", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // Dismissed before parsing so the dialog closes whatever this final response
                // holds.
                dismissDialog();
                if (result == null) {
                    return;
                }
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse != null) {
                    if (baseResponse.getResult() == 0) {
                        // Returns result code 0 to the starting activity and closes this screen.
                        setResult(0);
                        finish();
                    } else {
                        ToastLogUtils.shortToast(PublishBabyInfoActivity.this, "发布失败");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result also goes to the SimpleRxGalleryFinal singleton after the base
        // class handles it.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reached through PictureOperate, since the adapter is given this activity; drops index i from
     * pathLists only when it is within that list's size, so the next gallery open no longer
     * receives that pick.
     */
    @Override
    public void delete(int i) {
        if (i < pathLists.size()) {
            pathLists.remove(i);
        }
    }
}
