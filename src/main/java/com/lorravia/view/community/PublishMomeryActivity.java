/*
 * Lets the user write a post of up to 200 characters with up to six images, and sends it in one or
 * two web service calls. mImgList is shared with PhotoChooseAdapter and ends with the placeholder
 * entry whenever fewer than six images are picked. Tapping that entry checks storage and camera
 * permissions, then opens a multi-select gallery whose result replaces the list. Publishing shows
 * a loading dialog, then either uploads the images as Base64 and passes the returned URLs to
 * submitMomery, or calls submitMomery directly when there are no images. A successful post
 * broadcasts a refresh event and closes the screen.
 */
package com.lorravia.view.community;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.lorravia.model.EventListRefresh;
import com.lorravia.model.ImageEntity;
import com.lorravia.model.request.MomeryPublishReq;
import com.lorravia.model.request.PicUploadReq;
import com.lorravia.model.response.ImageResponse;
import com.lorravia.view.PictureOperate;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class PublishMomeryActivity extends BaseActivity implements PictureOperate {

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
     * Images backing the grid; the adapter holds and changes this same list.
     */
    private ArrayList<ImageEntity> mImgList = new ArrayList<>();
    private int GET_IMAGE_RESULT = 1;
    /**
     * Entry with a null path, used as the add-image cell; both the grid click test and the adapter
     * rely on its null path.
     */
    private ImageEntity emptyImage;
    /**
     * Last gallery result, kept in step with the grid through delete and passed back to the
     * gallery on the next open; null until a result arrives.
     */
    private List<MediaBean> pathLists = null;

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
        titleTv.setText("发布帖子");
        etContentPublish.setHint("发布宝宝最新的动态吧（不多于200字）");
        emptyImage = new ImageEntity(null);
        // The grid starts with only the add cell.
        mImgList.add(emptyImage);
        photoChooseAdapter = new PhotoChooseAdapter(PublishMomeryActivity.this, mImgList, emptyImage, this);
        ngvMomeryImg.setAdapter(photoChooseAdapter);
        tvPublishMomery.requestFocus();
        ngvMomeryImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only the placeholder, whose path is null, reacts to clicks; tapping a picked
                // image does nothing.
                if (mImgList.get(position).getPath() == null) {
                    if(!EasyPermissions.hasPermissions(PublishMomeryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)){
                        // When any of the three permissions is missing, this branch only asks for
                        // them, with request code 1, and does not open the gallery itself.
                        EasyPermissions.requestPermissions(new PermissionRequest.Builder(PublishMomeryActivity.this, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                                .setRationale("为了更好的使用育见星球，需要申请以下权限")
                                .setPositiveButtonText("开始申请")
                                .setNegativeButtonText("拒绝")
                                .setTheme(R.style.CustomPermission)
                                .build());
                    }else{
                        choosePicFromCallery();
                    }
                }
            }
        });

    }

    // 打开图库进行多选操作
    private void choosePicFromCallery() {
        // At most six images can be picked; the previous result list is passed as the last
        // argument.
        RxGalleryFinalApi.openMultiSelectImage(this, 6, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                if (imageMultipleResultEvent != null) {
                    pathLists = imageMultipleResultEvent.getResult();
//                    图片选取回调结果
                    if (pathLists != null) {
                        // Clearing also drops the placeholder, so the list holds exactly the new
                        // selection before the add cell is appended below.
                        mImgList.clear();
                        for (int i = 0; i < pathLists.size(); i++) {
                            mImgList.add(new ImageEntity(pathLists.get(i).getOriginalPath(),pathLists.get(i).getThumbnailBigPath()));
                        }
                        // 最多6张，未满时补上添加按钮
                        if (mImgList.size() < 6) {
                            // Picking four images gives four entries plus the add cell, five in
                            // all; picking six leaves no add cell.
                            mImgList.add(emptyImage);
                        }
                    }
                    // Runs even when the result list is null, redrawing the unchanged grid.
                    photoChooseAdapter.notifyDataSetChanged();

                }
            }
        },pathLists);
    }


    @Override
    protected void initData() {
        tvPublishMomery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastClick reports as coming too quickly are ignored.
                if (DisplayUtils.isFastClick()) return;
                String contentString = etContentPublish.getText().toString();
                // Empty text blocks publishing even when images are picked.
                if (StringUtils.isEmpty(contentString) || mImgList.size() == 0) {
                    ToastLogUtils.shortToast(PublishMomeryActivity.this, "请输入要发布的内容");
                    return;
                }
                // Length is counted in Java chars, matching the 200 limit named in the hint.
                if (contentString.length() > 200) {
                    ToastLogUtils.shortToast(PublishMomeryActivity.this, "字数超限，请重新编辑！");
                    return;
                }
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(tvPublishMomery.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The dialog is dismissed in the publish callback, or where an upload fails.
                showLoadDialog(false);
//                有图片时先上传图片，否则直接发帖
                if (mImgList.size() > 1) {
                    // Because the add cell is appended whenever fewer than six images are picked,
                    // more than one entry means at least one real image. One image plus the add
                    // cell is two entries, while the add cell alone is one.
                    uploadPic();
                } else {
                    submitMomery(null);
                }
            }
        });
    }


    //    图片上传
    private void uploadPic() {
        PicUploadReq picUploadReq = new PicUploadReq();
        picUploadReq.setBusinessCode("0001");
        picUploadReq.setProtocolCode("105101201");
        picUploadReq.setOs(Constant.OS);
        picUploadReq.setDeviceId(DisplayUtils.getDeviceId(this));
        ArrayList<PicUploadReq.DataBean> dataBeans = new ArrayList<>();
        // The loop stops at the first entry with a null path; the placeholder is only ever
        // appended at the end, so every picked image before it is sent.
        for (int i = 0; i < mImgList.size() && mImgList.get(i).getPath() != null; i++) {
            PicUploadReq.DataBean bean = new PicUploadReq.DataBean();
            String filePath = mImgList.get(i).getPath();
            if (filePath == null) {
                break;
            }
            // For example, "/storage/DCIM/a.jpg" gives fileName "a.jpg" and type "jpg". A name
            // with no dot keeps the whole name as its type, since lastIndexOf returns -1, and a
            // path without "/" leaves both empty.
            String[] paths = filePath.split("/");
            String fileName = "";
            String type = "";
            if (paths.length > 1) {
                fileName = paths[paths.length - 1];
                type = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
            }
            bean.setFileName(fileName);
            bean.setFileType(type);
            String imageStr = mImgList.get(i).getPath();
            String imgStr = "";
            if (imageStr != null) {
                // Each image goes through BitmapUtil.rotateBitmap first; if that returns null, a
                // toast is shown and the file is encoded from its path instead.
                Bitmap bitmap = BitmapUtil.rotateBitmap(imageStr);
                if (bitmap != null) {
                    imgStr = Base64Utils.bitmapToString(bitmap);
                } else {
                    ToastLogUtils.shortToast(this, "图片旋转处理失败，使用原图");
                    imgStr = Base64Utils.bitmapToString(imageStr);
                }
            }
            bean.setImageStr(imgStr);
            dataBeans.add(bean);

        }
        picUploadReq.setData(dataBeans);
        // Every failure branch in this callback closes the loading dialog; only a successful
        // upload that returns URLs leaves it open for submitMomery to close.
        WebServiceUtils.callWebService(this, "105101201", JsonUtil.toJson(picUploadReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (result == null) {
                    dismissDialog();
                    return;
                }
                ImageResponse imageResponse = new Gson().fromJson(result, ImageResponse.class);
                if (imageResponse != null) {
                    // A result of 0 means success and data holds the uploaded image URLs; an empty
                    // list submits nothing and closes the loading dialog.
                    if (imageResponse.getResult() == 0) {
                        List<String> lists = imageResponse.getData();
                        if (lists != null && lists.size() > 0) {
                            submitMomery(lists);
                        } else {
                            dismissDialog();
                        }
                    } else {
                        dismissDialog();
                        ToastLogUtils.shortToast(PublishMomeryActivity.this, "图片上传失败");
                    }
                } else {
                    dismissDialog();
                }

            }
        });
    }



    //    发帖子，带图片或不带图片
    private void submitMomery(List<String> imgStrList) {
        // The text is read again here rather than passed in from the click handler.
        String contentString = etContentPublish.getText().toString();
        MomeryPublishReq momeryPublishReq = new MomeryPublishReq();
        momeryPublishReq.setProtocolCode("104101201");
        momeryPublishReq.setBusinessCode("0001");
        momeryPublishReq.setDeviceId(DisplayUtils.getDeviceId(this));
        momeryPublishReq.setOs(Constant.OS);
        List<MomeryPublishReq.DataBean> list = new ArrayList<>();
        MomeryPublishReq.DataBean dataBean = new MomeryPublishReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        // The message stays unset when the text is empty.
        if (!TextUtils.isEmpty(contentString)) dataBean.setMsg(contentString);
        if (imgStrList != null && imgStrList.size() > 0) {
            String urls = "";
            // URLs are joined with ";" and the trailing separator is cut off, so ["u1", "u2"]
            // becomes "u1;u2;" and then "u1;u2".
            for (int i = 0; i < imgStrList.size(); i++) {
                urls += imgStrList.get(i) + ";";
            }
            dataBean.setUrls(urls.substring(0, urls.length() - 1));
        }
        list.add(dataBean);
        momeryPublishReq.setData(list);
        WebServiceUtils.callWebService("104101201", JsonUtil.toJson(momeryPublishReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // The dialog opened by the publish click is closed first, whatever the result.
                dismissDialog();
                if (result == null) return;
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response != null) {
                    // Result 0 counts as success: an EventListRefresh marked as coming from
                    // publish is posted on the default EventBus before the screen finishes.
                    if (response.getResult() == 0) {
                        EventListRefresh eventListRefresh = new EventListRefresh();
                        eventListRefresh.setFromPublish(true);
                        EventBus.getDefault().post(eventListRefresh);
                        finish();
                    } else {
                        ToastLogUtils.shortToast(PublishMomeryActivity.this, "发布失败");
                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to SimpleRxGalleryFinal after the base handling.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void delete(int pos) {
        // Keeps the stored gallery result in step with the grid, so the next gallery open receives
        // the list without the removed image; positions at or beyond its size are ignored.
        if (pos<pathLists.size()) pathLists.remove(pos);
    }
}
