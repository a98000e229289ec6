/*
 * Lets the signed-in user change their avatar, nickname and role, prefilled from values cached in
 * shared preferences. initView loads the cached avatar and nickname and wires the role checkbox to
 * show or hide the role list, and initData builds the six role entries and marks the cached one.
 * Pending edits are kept in iconUploadUrl, newNickName and newChenghu. On submit, the server calls
 * form a chain: upload picture, then set avatar URL, then nickname, then role. Each step starts
 * the next pending one on success, and the last one finishes the activity.
 */
package com.lorravia.view.mine;

import android.Manifest;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.SimpleRxGalleryFinal;
import com.lorravia.model.RoleEntity;
import com.lorravia.model.request.PicUploadReq;
import com.lorravia.model.request.UserInfoReq;
import com.lorravia.model.response.ImageResponse;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class ModifyUserInfoActivity extends BaseActivity {
    /**
     * Clears the role checkbox 300 ms after a pick. That fires the checkbox listener, which hides
     * the list with the out animation, so the new check mark is visible briefly first.
     */
    Handler dismissChooseHandler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            tvRole.setChecked(false);
        }
    };
    @BindView(R.id.tvRole)
    CheckBox tvRole;
    @BindView(R.id.nlv_choose_roles)
    ListView nlvChooseRoles;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_modify_avata)
    ImageView ivModifyAvata;
    @BindView(R.id.rl_user_avata)
    RelativeLayout rlUserAvata;
    @BindView(R.id.et_modify_nickname)
    EditText etModifyNickname;
    @BindView(R.id.tv_ensure_modify)
    TextView tvEnsureModify;
    /**
     * Read once in initView from preferences, defaulting to 1 and 0. userType decides in initData
     * which label tvRole shows.
     */
    private int userType, online;
    private List<RoleEntity> classifyList;
    private RolesAdapter mRolesAdapter;
    /**
     * Role id chosen in the list; 0 means no change, so the role step is skipped in every chain.
     */
    private int newChenghu;
    /**
     * Set only from the text watcher, so it stays null until the user actually edits the nickname
     * field.
     */
    private String newNickName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_userinfo;
    }
    /**
     * Shared by the initial avatar load and the cropped-image preview, so both get the circle crop
     * and the same placeholder and error image.
     */
    RequestOptions options  = new RequestOptions();
    @Override
    protected void initView() {
        userType = SharepreferenceUtils.getPrefInt(this, Constant.userType, 1);
        online = SharepreferenceUtils.getPrefInt(this, Constant.online, 0);
        titleTv.setText("编辑资料");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String iconUrl = SharepreferenceUtils.getPrefString(this, Constant.iconUrl, "");
        options.transform(new GlideCircleTransform(this));
        options.error(R.mipmap.img_avata);
        options.placeholder(R.mipmap.img_avata);
        options.skipMemoryCache(false); //是否忽略缓存策略
        options.dontAnimate();
        // Loads the cached URL; with an empty string the error image is shown.
        Glide.with(this).applyDefaultRequestOptions(options).load(iconUrl).into(ivModifyAvata);
        String nickName = SharepreferenceUtils.getPrefString(this, Constant.nickname, "");
        if (!StringUtils.isEmpty(nickName)) {
            // The text is set before the watcher is attached, so prefilling does not count as an
            // edit in newNickName.
            etModifyNickname.setText(nickName);
            etModifyNickname.setSelection(nickName.length());
        }
        etModifyNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                newNickName = etModifyNickname.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvRole.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Hides the soft keyboard first so it does not cover the role list when it opens.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(compoundButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (b) {
                    nlvChooseRoles.setAnimation(AnimationUtils.loadAnimation(ModifyUserInfoActivity.this, R.anim.anim_tip_in));
                    nlvChooseRoles.setVisibility(View.VISIBLE);
                } else {
                    nlvChooseRoles.setAnimation(AnimationUtils.loadAnimation(ModifyUserInfoActivity.this, R.anim.anim_tip_out));
                    nlvChooseRoles.setVisibility(View.GONE);
                }
            }
        });
        nlvChooseRoles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already-checked role does nothing, so newChenghu stays 0 and no role
                // request is sent.
                if (!classifyList.get(position).isChecked()) {
                    for (int i = 0; i < classifyList.size(); i++) {
                        // Matches by id, not position, checking the tapped entry and unchecking
                        // every other one. The label and newChenghu take the tapped role.
                        if (classifyList.get(i).getId() == classifyList.get(position).getId()) {
                            classifyList.get(i).setChecked(true);
                            tvRole.setText(classifyList.get(i).getName());
                            newChenghu = classifyList.get(i).getId();
                        } else {
                            classifyList.get(i).setChecked(false);
                        }
                    }
                    mRolesAdapter.notifyDataSetChanged();
                    dismissChooseHandler.sendEmptyMessageDelayed(1,300);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Cached role id, default 1. It drives both the label and which list entry starts checked.
        int cell = SharepreferenceUtils.getPrefInt(this, Constant.cell, 1);
        classifyList = new ArrayList<>();
        classifyList.add(new RoleEntity(1, "爸爸", false));
        classifyList.add(new RoleEntity(2, "妈妈", false));
        classifyList.add(new RoleEntity(3, "爷爷", false));
        classifyList.add(new RoleEntity(4, "奶奶", false));
        classifyList.add(new RoleEntity(5, "外公", false));
        classifyList.add(new RoleEntity(6, "外婆", false));
        // Only userType 1 shows a role name from cell. Types 2 and 3 get fixed labels, and any
        // other type keeps the layout's text.
        if (userType == 1) {
            switch (cell) {
                case 1:
                    tvRole.setText("爸爸");
                    break;
                case 2:
                    tvRole.setText("妈妈");
                    break;
                case 3:
                    tvRole.setText("爷爷");
                    break;
                case 4:
                    tvRole.setText("奶奶");
                    break;
                case 5:
                    tvRole.setText("外公");
                    break;
                case 6:
                    tvRole.setText("外婆");
                    break;
                default:
                    break;
            }
        } else if (userType == 2) {
            tvRole.setText("专家");
        } else if (userType == 3) {
            tvRole.setText("老师");
        }
        // The check mark is set from cell whatever the userType. A cell outside 1 to 6 leaves
        // every entry unchecked.
        for (int i = 0; i < classifyList.size(); i++) {
            if (cell == classifyList.get(i).getId()) {
                classifyList.get(i).setChecked(true);
            } else {
                classifyList.get(i).setChecked(false);
            }
        }
        mRolesAdapter = new RolesAdapter();
        nlvChooseRoles.setAdapter(mRolesAdapter);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button is turned into a real BACK key press. Instrumentation's
        // synchronous key injection refuses to run on the main thread, hence the new thread.
        if (item.getItemId() == android.R.id.home) {
            new Thread() {
                public void run() {
                    //模拟点击返回键
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                }

            }.start();
        }

        return super.onOptionsItemSelected(item);
    }

    private int GET_IMAGE_RESULT = 1000;

    /**
     * Opens the single-image gallery with cropping on. The cropped file only becomes a preview and
     * a pending path; nothing is uploaded until submit.
     */
    private void choosePicFromCallery() {
        RxGalleryFinalApi.getInstance(ModifyUserInfoActivity.this);
        RxGalleryFinalApi.onCrop(true).openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

            }
        }).onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                File file = (File) t;
                if (file != null) {
                    // Stored as the pending avatar. onSubmitClicked checks it first, so any chosen
                    // picture makes the chain start with an upload.
                    iconUploadUrl = file.getAbsolutePath();
                    Glide.with(ModifyUserInfoActivity.this).applyDefaultRequestOptions(options).load(iconUploadUrl).into(ivModifyAvata);
                }
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to SimpleRxGalleryFinal, whatever the request code.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows classifyList rows with a check mark on the selected role. It reads the activity's list
     * directly, so after changing checked flags callers must call notifyDataSetChanged.
     */
    private class RolesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return classifyList.size();
        }

        @Override
        public Object getItem(int position) {
            return classifyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, since rows are never reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Standard holder reuse: views are looked up once per inflated row and kept in the tag
            // for recycled rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(ModifyUserInfoActivity.this).inflate(R.layout.item_roles_choose, null);
                holder = new ViewHolder();
                holder.chooseIv = convertView.findViewById(R.id.role_choose_iv);
                holder.rolesTitle = convertView.findViewById(R.id.role_title_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.rolesTitle.setText(classifyList.get(position).getName());
            if (classifyList.get(position).isChecked()) {
                holder.chooseIv.setVisibility(View.VISIBLE);
            } else {
                holder.chooseIv.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            private ImageView chooseIv;
            private TextView rolesTitle;
        }
    }

    /**
     * Sends the nickname for the current user id. It opens its own loading dialog because it can
     * be entered both from submit and from the avatar step.
     */
    private void modifyNickNamse(String nickName) {
        showLoadDialog(true);
        UserInfoReq userInfoReq = new UserInfoReq();
        userInfoReq.setProtocolCode("100107301");
        userInfoReq.setBusinessCode("0001");
        userInfoReq.setDeviceId(DisplayUtils.getDeviceId(this));
        userInfoReq.setOs(Constant.OS);
        List<UserInfoReq.DataBean> mList = new ArrayList<>();
        UserInfoReq.DataBean dataBean = new UserInfoReq.DataBean();
        dataBean.setId(DataUtil.getUserId(this));
        dataBean.setNickname(nickName);
        mList.add(dataBean);
        userInfoReq.setData(mList);
        WebServiceUtils.callWebService("100107301", JsonUtil.toJson(userInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                dismissDialog();
                // A null result means the call failed; only the dialog is closed and the screen
                // stays open.
                if (result == null) {
                    return;
                }
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse != null && baseResponse.getResult() == 0) {
                    // A pending role change continues the chain, and modifyChenghu then shows the
                    // toast and finishes. Otherwise this is the last step, so it toasts the server
                    // description or a default and closes.
                    if (newChenghu > 0) {
                        modifyChenghu();
                    } else {
                        if (!StringUtils.isEmpty(baseResponse.getDescription())) {
                            ToastLogUtils.shortToast(ModifyUserInfoActivity.this, baseResponse.getDescription());
                        } else {
                            ToastLogUtils.shortToast(ModifyUserInfoActivity.this, "修改成功");
                        }
                        finish();
                    }
                    // The cached nickname is updated on any success, whether or not the role step
                    // follows.
                    SharepreferenceUtils.setPrefString(ModifyUserInfoActivity.this,Constant.nickname,nickName);
                } else {
                    if (baseResponse != null && !StringUtils.isEmpty(baseResponse.getDescription())) {
                        ToastLogUtils.shortToast(ModifyUserInfoActivity.this, baseResponse.getDescription());
                    } else {
                        ToastLogUtils.shortToast(ModifyUserInfoActivity.this, "称呼修改失败");
                    }

                }
            }
        });
    }

    /**
     * Builds the upload request from the local cropped file, sending its name, extension and
     * Base64 image data. On success it passes the first returned URL to modifyUserAvata. The
     * loading dialog opened by onSubmitClicked stays up across that hand-off.
     */
    private void uploadPic(String path) {
        PicUploadReq picRequest = new PicUploadReq();
        picRequest.setBusinessCode("0001");
        picRequest.setProtocolCode("105101201");
        picRequest.setOs(Constant.OS);
        picRequest.setDeviceId(DisplayUtils.getDeviceId(this));
        ArrayList<PicUploadReq.DataBean> dataList = new ArrayList<>();
        PicUploadReq.DataBean dataBean = new PicUploadReq.DataBean();
        // Example: "/storage/pics/a.jpg" splits to ["", "storage", "pics", "a.jpg"], giving name
        // "a.jpg" and type "jpg". A name without a dot gives lastIndexOf -1, so the whole name
        // becomes the type. A path without "/" leaves both empty.
        String strarr[] = path.split("/");
        String fileType = "";
        String fileName = "";
        if (strarr.length > 1) {
            fileName = strarr[strarr.length - 1];
            fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        }
        dataBean.setFileName(fileName);
        dataBean.setFileType(fileType);
        String imageStr = "";
        // Prefers the rotation-corrected bitmap. If that returns null, the file is encoded
        // straight from the path and the user is told the original image is used.
        Bitmap bitMap = BitmapUtil.rotateBitmap(path);
        if (bitMap != null) {
            imageStr = Base64Utils.bitmapToString(bitMap);
        } else {
            ToastLogUtils.shortToast(this, "图片旋转处理失败，使用原图");
            imageStr = Base64Utils.bitmapToString(path);
        }
        dataBean.setImageStr(imageStr);
        dataList.add(dataBean);
        picRequest.setData(dataList);
        WebServiceUtils.callWebService(this, "105101201", JsonUtil.toJson(picRequest), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // Every branch that does not go on to modifyUserAvata closes the dialog here,
                // because no later callback would close it.
                if (result == null) {
                    dismissDialog();
                    return;
                }
                ImageResponse imageResponse = new Gson().fromJson(result, ImageResponse.class);
                if (imageResponse != null) {
                    if (imageResponse.getResult() == 0) {
                        List<String> iconUrlList = imageResponse.getData();
                        // A success with an empty URL list ends silently, with no toast and no
                        // avatar update.
                        if (iconUrlList != null && iconUrlList.size() > 0) {
                            modifyUserAvata(iconUrlList.get(0));
                        } else {
                            dismissDialog();
                        }
                    } else {
                        dismissDialog();
                        ToastLogUtils.shortToast(ModifyUserInfoActivity.this, "图片上传失败");
                    }
                } else {
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Absolute path of the cropped image awaiting upload; null means no new avatar was picked.
     */
    private String iconUploadUrl;

    /**
     * Saves the server-side URL as the user's avatar, then hands over to the nickname step or the
     * role step, whichever is pending, in that order.
     */
    private void modifyUserAvata(String iconUrl) {
        UserInfoReq userInfoReq = new UserInfoReq();
        userInfoReq.setProtocolCode("100107302");
        userInfoReq.setBusinessCode("0001");
        userInfoReq.setDeviceId(DisplayUtils.getDeviceId(this));
        userInfoReq.setOs(Constant.OS);
        List<UserInfoReq.DataBean> mList = new ArrayList<>();
        UserInfoReq.DataBean dataBean = new UserInfoReq.DataBean();
        dataBean.setId(DataUtil.getUserId(this));
        dataBean.setIconUrl(iconUrl);
        mList.add(dataBean);
        userInfoReq.setData(mList);
        WebServiceUtils.callWebService("100107302", JsonUtil.toJson(userInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                dismissDialog();
                if (result == null) {
                    return;
                }
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse != null && baseResponse.getResult() == 0) {
                    // The cached avatar becomes the server URL, not the local file path, so the
                    // next initView loads it remotely.
                    SharepreferenceUtils.setPrefString(ModifyUserInfoActivity.this, Constant.iconUrl, iconUrl);
                    if (!StringUtils.isEmpty(newNickName)) {
                        modifyNickNamse(newNickName);
                    } else if (newChenghu > 0) {
                        modifyChenghu();
                    } else {
                        ToastLogUtils.shortToast(ModifyUserInfoActivity.this, "修改成功");
                        finish();
                    }
                } else {
                    ToastLogUtils.shortToast(ModifyUserInfoActivity.this, "修改失败");
                }
            }
        });
    }


    @OnClick(R.id.rl_user_avata)
    public void onViewClicked() {
        // The gallery opens only when storage and camera permissions are all held. Otherwise a
        // request with code 1 is shown, and the user must tap again after granting.
        if (EasyPermissions.hasPermissions(ModifyUserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            choosePicFromCallery();
        } else {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(ModifyUserInfoActivity.this, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).setRationale("为了更好的使用育见星球，需要申请以下权限").setPositiveButtonText("开始申请").setNegativeButtonText("拒绝").setTheme(R.style.CustomPermission).build());
        }
    }

    @OnClick(R.id.tv_ensure_modify)
    public void onSubmitClicked() {
        // Picks the first pending edit in the order avatar, nickname, role; each step passes on to
        // the rest. Example: new picture plus changed role runs uploadPic, then modifyUserAvata,
        // then modifyChenghu, which finishes. With nothing pending, the tap does nothing.
        if (iconUploadUrl != null) {
            showLoadDialog(true);
            uploadPic(iconUploadUrl);
        } else if (!StringUtils.isEmpty(newNickName)) {
            showLoadDialog(true);
            modifyNickNamse(newNickName);
        } else if (newChenghu > 0) {
            showLoadDialog(true);
            modifyChenghu();
        }
    }

    /**
     * Sends newChenghu as the user's cell value. It is always the last step, so on success it
     * updates the cached cell and closes the activity, and on failure it toasts the server
     * description or a default.
     */
    private void modifyChenghu() {
        UserInfoReq userInfoReq = new UserInfoReq();
        userInfoReq.setProtocolCode("100107303");
        userInfoReq.setBusinessCode("0001");
        userInfoReq.setDeviceId(DisplayUtils.getDeviceId(this));
        userInfoReq.setOs(Constant.OS);
        List<UserInfoReq.DataBean> mList = new ArrayList<>();
        UserInfoReq.DataBean dataBean = new UserInfoReq.DataBean();
        dataBean.setId(DataUtil.getUserId(this));
        dataBean.setCell(newChenghu);
        mList.add(dataBean);
        userInfoReq.setData(mList);
        WebServiceUtils.callWebService(this, "100107303", JsonUtil.toJson(userInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                dismissDialog();
                if (result == null) {
                    return;
                }
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse != null && baseResponse.getResult() == 0) {
                    ToastLogUtils.shortToast(ModifyUserInfoActivity.this, "修改成功");
                    // Storing cell locally keeps initData's label and check mark in step with the
                    // server the next time this screen opens.
                    SharepreferenceUtils.setPrefInt(ModifyUserInfoActivity.this, Constant.cell, newChenghu);
                    finish();
                } else {
                    if (baseResponse != null && !StringUtils.isEmpty(baseResponse.getDescription())) {
                        ToastLogUtils.shortToast(ModifyUserInfoActivity.this, baseResponse.getDescription());
                    } else {
                        ToastLogUtils.shortToast(ModifyUserInfoActivity.this, "修改失败");
                    }
                }
            }
        });
    }
}
