/*
 * Shows the family members linked to one child and lets the user invite more through a WeChat chat
 * share. initView reads the child from the intent, loads its avatar, shows the stored cell
 * description and puts shareToWxListener on all six member slots. initData then asks the server
 * which members exist, but only when the child is known. Each member returned fills its matching
 * slot with an avatar or a relation label and removes that slot's click listener, so only empty
 * slots still send invites. defaultentity and options are shared by these steps, and options must
 * be set up in initView before any avatar loads.
 */
package com.lorravia.view.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.common.App;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.FamilyAddView;
import com.lorravia.model.BabyEntity;
import com.lorravia.model.request.FamilyInfoReq;
import com.lorravia.model.response.FamilyInfoResponse;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MyFamilyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.tv_cell)
    TextView tvCell;
    @BindView(R.id.tv_share_family)
    TextView tvShareFamily;
    @BindView(R.id.fav_invite_family)
    FamilyAddView favInviteFamily;
    @BindView(R.id.tvInvitation01)
    TextView tvInvitation01;
    @BindView(R.id.tvInvitation02)
    TextView tvInvitation02;
    @BindView(R.id.tvInvitation03)
    TextView tvInvitation03;
    @BindView(R.id.tvInvitation04)
    TextView tvInvitation04;
    @BindView(R.id.tvInvitation05)
    TextView tvInvitation05;
    @BindView(R.id.tvInvitation06)
    TextView tvInvitation06;
    @BindView(R.id.ivFamily01)
    ImageView ivFamily01;
    @BindView(R.id.ivFamily02)
    ImageView ivFamily02;
    @BindView(R.id.ivFamily03)
    ImageView ivFamily03;
    @BindView(R.id.ivFamily04)
    ImageView ivFamily04;
    @BindView(R.id.ivFamily05)
    ImageView ivFamily05;
    @BindView(R.id.ivFamily06)
    ImageView ivFamily06;
    @BindView(R.id.title_jubao)
    TextView titleJubao;
    @BindView(R.id.iv_default_baby)
    ImageView ivDefaultBaby;


    /**
     * Child read from the "defaultentity" intent extra; when it is null, no family request is made
     * and no slot click shares anything.
     */
    BabyEntity defaultentity;
    /**
     * One set of Glide options for every avatar here: a circle crop, with the same default image
     * as placeholder and on error.
     */
    RequestOptions options=new RequestOptions();
    FamilyInfoResponse.DataBean dataBfamily;

    /**
     * Maps the six slot views to cells 1 to 6, the same numbering that getCell uses in
     * requestFamilyInfo. Any other view id leaves cell at 0, and nothing is shared; nor is it
     * without a default child, whom the invite names.
     */
    private View.OnClickListener shareToWxListener =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int cell=0;
            switch (view.getId()){
                case R.id.ivFamily01:
                    cell=1;
                    break;
                case R.id.ivFamily02:
                    cell=2;
                    break;
                case R.id.ivFamily03:
                    cell=3;
                    break;
                case R.id.ivFamily04:
                    cell=4;
                    break;
                case R.id.ivFamily05:
                    cell=5;
                    break;
                case R.id.ivFamily06:
                    cell=6;
                    break;
            }
            if (cell>0&&defaultentity!=null){
                shareToWx(cell);
            }



        }
    };


    @Override
    protected void initView() {
        options.transform(new GlideCircleTransform(this));
        options.error(R.mipmap.img_avata);
        options.placeholder(R.mipmap.img_avata);

        // Leaves Glide's memory cache in use and turns off its load animation.
        options.skipMemoryCache(false);
        options.dontAnimate();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleTv.setText("我的家人");
        defaultentity = (BabyEntity) getIntent().getSerializableExtra("defaultentity");
        // Reads the stored cell, using 1 when none is saved, and shows DataUtil's description of
        // it.
        int cell = SharepreferenceUtils.getPrefInt(this, Constant.cell, 1);
        tvCell.setText(DataUtil.getCellDescFromId(cell));
        if (defaultentity != null) {
            // The avatar loads only when there is a child; otherwise ivDefaultBaby keeps what the
            // layout gives it.
            Glide.with(this).load(defaultentity.getChildIcon()).apply(options).into(ivDefaultBaby);
        }
        // Every slot starts clickable; requestFamilyInfo removes the listener from each slot the
        // server reports as taken.
        ivFamily01.setOnClickListener(shareToWxListener);
        ivFamily02.setOnClickListener(shareToWxListener);
        ivFamily03.setOnClickListener(shareToWxListener);
        ivFamily04.setOnClickListener(shareToWxListener);
        ivFamily05.setOnClickListener(shareToWxListener);
        ivFamily06.setOnClickListener(shareToWxListener);


    }

    /**
     * Sends a webpage share whose link carries the user id, the child's id and the slot's cell as
     * typeId; tapping slot 3 gives typeId 3. defaultentity must be set, since its id is read here,
     * and the listener checks this before calling.
     */
    private void shareToWx(int cell) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.share-host.example:8083/edmanage/recruit/shareBand.jsp?userId="
                + DataUtil.getUserId(this)+"&childId="+defaultentity.getId()+"&typeId="+cell;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "邀请家人 ";
        msg.description = "邀请您一起关注宝宝成长";
        // The thumbnail is the launcher icon, turned into PNG bytes by getBytesByBitmap.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = getBytesByBitmap(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "webpage" followed by the current time in milliseconds, for example
        // "webpage5000" at 5000 ms.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends to a WeChat chat rather than to the moments feed.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ((App)getApplication()).getWXApi().sendReq(req) ;

    }

    public   byte[] getBytesByBitmap(Bitmap bitmap) {
        // The stream starts at the bitmap's raw byte count and grows if needed. PNG is lossless,
        // so it ignores the quality of 100.
        ByteArrayOutputStream output = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    private String buildTransaction(final String type) {
        // A null type gives just the millisecond count as text; otherwise the type comes first as
        // a prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    @Override
    protected void initData() {
        // The request needs the child's id, so it is skipped when no child was passed in.
        if (defaultentity!=null){
            requestFamilyInfo();
        }
    }

    private void requestFamilyInfo() {
        // dismissDialog runs at the start of the callback, before any early return, so this
        // loading dialog closes on every reply, including a null one.
        showLoading();
        FamilyInfoReq familyInfoReq=new FamilyInfoReq();
        familyInfoReq.setOs(Constant.OS);
        familyInfoReq.setBusinessCode("0001");
        familyInfoReq.setProtocolCode("100112102");
        familyInfoReq.setDeviceId(DisplayUtils.getDeviceId(this));
        List<FamilyInfoReq.DataBean> list=new ArrayList<>();
        FamilyInfoReq.DataBean dataB=new FamilyInfoReq.DataBean();
        dataB.setUserId(DataUtil.getUserId(this));
        dataB.setChildId(defaultentity.getId()+"");
        list.add(dataB);
        familyInfoReq.setData(list);
        WebServiceUtils.callWebService(this, "100112102", JsonUtil.toJson(familyInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                dismissDialog();
                if (result==null) {
                    return;
                }

                FamilyInfoResponse response = new Gson().fromJson(result, FamilyInfoResponse.class);
                // Only a result code of 0 updates the slots; any other code leaves them as
                // initView set them.
                if (response!=null&&response.getResult()==0){
                  List<FamilyInfoResponse.DataBean> infolist=  response.getData();
                  if (infolist!=null&&infolist.size()>0){
                      for (int i = 0; i < infolist.size(); i++) {
                          // Each member is matched to a slot by cell 1 to 6, and any other cell
                          // value matches no case and is ignored. For example, a member with cell
                          // 2 and no icon URL puts the mother label in tvInvitation02 and stops
                          // ivFamily02 from sharing.
                          switch (infolist.get(i).getCell()){//1.爸爸,2.妈妈,3.爷爷,4.奶奶,5.外公,6.外婆
                              case 1:
                                  if(!StringUtils.isEmpty(infolist.get(i).getIconUrl())){
                                      // Loads the member's icon with the same circle options as
                                      // the child's avatar; the label text is left as it was.
                                      Glide.with(MyFamilyActivity.this).applyDefaultRequestOptions(options).load(infolist.get(i).getIconUrl()).into(ivFamily01);
                                  }else{
                                      tvInvitation01.setText("爸爸");
                                  }
                                  // The listener is cleared after either branch, so a filled slot
                                  // no longer starts an invite, whether or not it has an icon.
                                  ivFamily01.setOnClickListener(null);
                                  break;
                              case 2:
                                  if(!StringUtils.isEmpty(infolist.get(i).getIconUrl())){
                                      Glide.with(MyFamilyActivity.this).applyDefaultRequestOptions(options).load(infolist.get(i).getIconUrl()).into(ivFamily02);
                                  }else{
                                      tvInvitation02.setText("妈妈");
                                  }
                                  ivFamily02.setOnClickListener(null);
                                  break;
                              case 3:
                                  if(!StringUtils.isEmpty(infolist.get(i).getIconUrl())){
                                      Glide.with(MyFamilyActivity.this).applyDefaultRequestOptions(options).load(infolist.get(i).getIconUrl()).into(ivFamily03);
                                  }else{
                                      tvInvitation03.setText("爷爷");
                                  }
                                  ivFamily03.setOnClickListener(null);
                                  break;
                              case 4:
                                  if(!StringUtils.isEmpty(infolist.get(i).getIconUrl())){
                                              Glide.with(MyFamilyActivity.this).applyDefaultRequestOptions(options).load(infolist.get(i).getIconUrl()).into(ivFamily04);
                                  }else{
                                      tvInvitation04.setText("奶奶");
                                  }
                                  ivFamily04.setOnClickListener(null);
                                  break;
                              case 5:
                                  if(!StringUtils.isEmpty(infolist.get(i).getIconUrl())){
                                      Glide.with(MyFamilyActivity.this).applyDefaultRequestOptions(options).load(infolist.get(i).getIconUrl()).into(ivFamily05);
                                  }else{
                                      tvInvitation05.setText("外公");
                                  }
                                  ivFamily05.setOnClickListener(null);
                                  break;
                              case 6:
                                  if(!StringUtils.isEmpty(infolist.get(i).getIconUrl())){
                                      Glide.with(MyFamilyActivity.this).applyDefaultRequestOptions(options).load(infolist.get(i).getIconUrl()).into(ivFamily06);
                                  }else{
                                      tvInvitation06.setText("外婆");
                                  }
                                  ivFamily06.setOnClickListener(null);
                                  break;
                          }
                      }

                  }
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_family;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MyFamilyActivity_ViewBinding, which searches the
        // window's decor view.
        ButterKnife.bind(this);
    }




}
