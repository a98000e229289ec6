/*
 * Lets a user write a class post of up to 200 characters with up to six photos, then publish it to
 * one class. Chosen photos live in mImgList, which the grid adapter shares; while fewer than six
 * are chosen, the placeholder emptyImage is kept last as the add tile. Publishing first uploads
 * the photos as Base64 strings through web service 105101201, then sends the text, the returned
 * URLs joined by semicolons and the class id through 103103201. Success posts an EventListRefresh
 * on EventBus and closes the screen; the loading dialog is dismissed in whichever callback ends
 * the flow.
 */
package com.lorravia.view.nusery;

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
import com.lorravia.model.EventListRefresh;
import com.lorravia.model.ImageEntity;
import com.lorravia.model.request.MomeryPublishReq;
import com.lorravia.model.request.PicUploadReq;
import com.lorravia.model.response.ImageResponse;
import com.lorravia.view.PictureOperate;
import com.lorravia.view.community.PhotoChooseAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class ClassPulishActivity extends BaseActivity implements PictureOperate {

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

    /**
     * Grid contents: real photos in picker order, followed by emptyImage while there are fewer
     * than six; the adapter renders this same list object.
     */
    private ArrayList<ImageEntity> mImgList = new ArrayList<>();
    private ImageEntity emptyImage;/**为了区分增加按钮，最后一张的空白图占位*/

    private ArrayList<String> pathList = new ArrayList<>();
    private int GET_IMAGE_RESULT = 1;

    /**
     * Last result from the gallery picker; null until the first pick, and handed back into the
     * next picker call.
     */
    private List<MediaBean> pathLists = null;

    /**
     * Target class read from the launching intent; -1 when the extra is missing, and sent
     * unchanged with the post.
     */
    private int classId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_momery;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleTv.setText("发布动态");
        etContentPublish.setHint("发布最新的班级动态吧（不多于200字）");
        emptyImage = new ImageEntity(null);
        mImgList.add(emptyImage);
        // The adapter receives the list, the placeholder and this activity as PictureOperate, so
        // its delete callbacks reach delete() below.
        photoChooseAdapter = new PhotoChooseAdapter(this,mImgList,emptyImage, this);
        ngvMomeryImg.setAdapter(photoChooseAdapter);
        //禁止Listview自动获取焦点
        tvPublishMomery.requestFocus();

        Intent intent=getIntent();
        classId=intent.getIntExtra("classId",-1);

        ngvMomeryImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the placeholder tile, whose path is null, opens the picker; taps on chosen
                // photos do nothing here.
                if (mImgList.get(position).getPath() ==null) {
                    // All three permissions must already be granted. Otherwise they are requested
                    // with code 1 behind a rationale dialog, and this tap does not open the
                    // picker.
                    if (EasyPermissions.hasPermissions(ClassPulishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        choosePicFromCallery();
                    } else {
                        EasyPermissions.requestPermissions(new PermissionRequest.Builder(ClassPulishActivity.this, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .setRationale("为了更好的使用育见星球，需要申请以下权限")
                                .setPositiveButtonText("开始申请")
                                .setNegativeButtonText("拒绝")
                                .setTheme(R.style.CustomPermission)
                                .build());
                    }
                }
            }
        });
    }

    private void choosePicFromCallery() {
        // Multi-select is capped at 6 images, and the current pathLists is passed in as the last
        // argument.
        RxGalleryFinalApi.openMultiSelectImage(
                this, 6,new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        if (imageMultipleResultEvent != null) {
                            pathLists = imageMultipleResultEvent.getResult();
                            if (pathLists != null) {
                                // The result replaces the whole selection instead of adding to it.
                                // Example: picking 4 photos gives 4 entries plus the placeholder,
                                // 5 in all; picking 6 gives 6 entries and no add tile.
                                mImgList.clear();
                                for (int i=0; i<pathLists.size(); i++) {
                                    mImgList.add(new ImageEntity(pathLists.get(i).getOriginalPath(),pathLists.get(i).getThumbnailBigPath()));
                                }
                                if (mImgList.size()<6) {
                                    mImgList.add(emptyImage);
                                }
                            }
                            // Runs for any non-null event, even when the result list is null and
                            // mImgList is left unchanged.
                            photoChooseAdapter.notifyDataSetChanged();

                        }
                    }
                },pathLists);
    }

    @Override
    protected void initData() {
        tvPublishMomery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content=etContentPublish.getText().toString();
                // Text is required even when photos are chosen.
                if (StringUtils.isEmpty(content)||mImgList.size()==0) {
                    ToastLogUtils.shortToast(ClassPulishActivity.this,"请输入要发布的内容");
                    return;
                }
                // Length is counted in Java chars; a 201-char text is rejected here, before the
                // dialog shows or any request starts.
                if (content.length()>200) {
                    ToastLogUtils.shortToast(ClassPulishActivity.this,"字数超限，请重新编辑!");
                    return;
                }
                // The dialog is dismissed in the publish callback, or where the upload fails.
                showLoadDialog(false);
                // More than one entry means at least one real photo. One photo gives [photo,
                // placeholder], size 2. With no photo only the placeholder remains, size 1, and
                // the post goes out without URLs.
                if (mImgList.size()>1) {
                    uploadPic();
                } else {
                    submitMomery(null);
                }
            }
        });

    }
    /**
     * Builds one entry per chosen photo, all in a single 105101201 request, and on success chains
     * into submitMomery with the returned URLs.
     */
    private void uploadPic() {
        PicUploadReq picUploadReq=new PicUploadReq();
        picUploadReq.setBusinessCode("0001");
        picUploadReq.setProtocolCode("105101201");
        picUploadReq.setOs(Constant.OS);
        picUploadReq.setDeviceId(DisplayUtils.getDeviceId(this));
        ArrayList<PicUploadReq.DataBean> dataBeans=new ArrayList<>();
        for (int i = 0; i < mImgList.size(); i++) {
            // The placeholder has a null path and sits last, so the loop stops there and skips it.
            if (mImgList.get(i).getPath() == null) break;
            PicUploadReq.DataBean dataBean=new PicUploadReq.DataBean();
            String path=mImgList.get(i).getPath();
            if (path == null) break;
            // Name and type come from the path text: "/storage/DCIM/a.jpg" gives "a.jpg" and
            // "jpg". A name without a dot yields the whole name as its type, since lastIndexOf
            // returns -1. A path with no slash leaves both empty.
            String[] pathSegments = path.split("/");
            String fileName="";
            String fileType="";
            if (pathSegments.length > 1) {
                fileName = pathSegments[pathSegments.length-1];
                fileType = fileName.substring(fileName.lastIndexOf(".")+1,fileName.length());
            }
            dataBean.setFileName(fileName);
            dataBean.setFileType(fileType);
            String imgString="";
            if (mImgList.get(i).getPath() != null) {
                //把图片转bitmap时进行旋转处理
                Bitmap rotateBitmap= BitmapUtil.rotateBitmap(mImgList.get(i).getPath());
                // If the rotated bitmap cannot be made, the user is told, the file is encoded
                // through the path overload of bitmapToString, and the upload goes on.
                if (rotateBitmap != null) {
                    imgString=Base64Utils.bitmapToString(rotateBitmap);
                } else {
                    ToastLogUtils.shortToast(this,"图片旋转处理失败，使用原图");
                    imgString=Base64Utils.bitmapToString(mImgList.get(i).getPath());
                }
            }

            dataBean.setImageStr(imgString);
            dataBeans.add(dataBean);
        }
        picUploadReq.setData(dataBeans);

        // Every failure branch of this callback dismisses the loading dialog; on success the
        // dialog stays up until submitMomery's callback closes it.
        WebServiceUtils.callWebService(this,"105101201", JsonUtil.toJson(picUploadReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result counts as a failed call.
                if (result==null) {
                    dismissDialog();
                    ToastLogUtils.shortToast(ClassPulishActivity.this,"图片上传失败");
                    return;
                }
                ImageResponse imageResponse=new Gson().fromJson(result,ImageResponse.class);
                if (imageResponse!=null) {
                    // Result 0 with at least one URL moves on to publishing; a non-zero result or
                    // an empty URL list ends with a failure toast.
                    if (imageResponse.getResult()==0) {
                        List<String> urls=imageResponse.getData();
                        if (urls!=null &&urls.size()>0) {
                            submitMomery(urls);
                        } else {
                            dismissDialog();
                            ToastLogUtils.shortToast(ClassPulishActivity.this,"图片上传失败");
                        }
                    } else {//图片上传失败
                        dismissDialog();
                        ToastLogUtils.shortToast(ClassPulishActivity.this,"图片上传失败");
                    }

                } else {
                    // When Gson yields null, as it does for an empty string, the dialog closes
                    // without a toast.
                    dismissDialog();
                }
            }
        });
    }
    /**
     * Sends one DataBean holding the user id, the text, the joined URLs when given and classId;
     * urls is null when no photos were chosen.
     */
    private void submitMomery(List<String> urls) {

        String content=etContentPublish.getText().toString();

        MomeryPublishReq momeryPublishReq=new MomeryPublishReq();
        momeryPublishReq.setProtocolCode("103103201");
        momeryPublishReq.setBusinessCode("0001");
        momeryPublishReq.setDeviceId(DisplayUtils.getDeviceId(this));
        momeryPublishReq.setOs(Constant.OS);
        ArrayList<MomeryPublishReq.DataBean> dataBeans=new ArrayList<>();
        MomeryPublishReq.DataBean dataBean=new MomeryPublishReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        if (!TextUtils.isEmpty(content))  dataBean.setMsg(content);
        if (urls!=null && urls.size()>0) {

            // URLs are joined with ";" and the trailing separator is cut off: ["u1","u2"] becomes
            // "u1;u2;" and then "u1;u2". The size check above keeps substring from running on an
            // empty string.
            String imageUrlString="";
            for (int i = 0; i < urls.size(); i++) {
                imageUrlString=imageUrlString+urls.get(i)+";";
            }
            dataBean.setUrls(imageUrlString.substring(0,imageUrlString.length()-1));
        }
        dataBean.setClassId(classId);

        dataBeans.add(dataBean);
        momeryPublishReq.setData(dataBeans);
        WebServiceUtils.callWebService(this,"103103201", JsonUtil.toJson(momeryPublishReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // Dismissed first, so the dialog closes on every outcome, including a null result,
                // which returns with no message.
                dismissDialog();
                if (result==null) return;
                BaseResponse baseResponse=new Gson().fromJson(result,BaseResponse.class);
                if (baseResponse!=null) {
                    if (baseResponse.getResult()==0) {
                        // On success the caller gets result code 0, and an EventListRefresh
                        // flagged as a behaviour publish goes to EventBus subscribers before this
                        // screen closes.
                        setResult(0);

                        EventListRefresh eventListRefresh=new EventListRefresh();
                        eventListRefresh.setFromBehavirPublish(true);
                        EventBus.getDefault().post(eventListRefresh);
                        ClassPulishActivity.this.finish();
                    } else {
                        // A non-zero result keeps the screen open with the text and photos intact.
                        ToastLogUtils.shortToast(ClassPulishActivity.this,"发布失败");
                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to SimpleRxGalleryFinal's shared instance, whatever
        // the request code.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * PictureOperate callback given to the adapter in initView. It trims only pathLists, the
     * selection passed back to the picker. It does nothing when position is past the end.
     */
    @Override
    public void delete(int position) {
        if (position<pathLists.size()) {
            pathLists.remove(position);
        }
    }

}
