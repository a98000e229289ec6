/*
 * Shows the group-chat screen: onCreate inflates the layout, binds its views, lightens the status
 * bar and paints a random window background, then reads the group name and id that were saved in
 * shared preferences before this screen opened. The name becomes the title, falling back to "交流群"
 * when it is missing or empty. The id is held in a field until the group-info button passes it to
 * GroupDataActivity as the "groupId" extra.
 */
package com.lorravia.view.community;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StatusBarUtil;
import com.lorravia.common.utils.StringUtils;

//群聊界面
public class ConversationActivity extends FragmentActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_qun_data)
    TextView ivQunData;
    private String groupName;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    private int groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_group);
        // Views are bound right after setContentView because the title and listeners set below use
        // the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setLightStatusBar(this,true);

        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both values come from preferences rather than the launching Intent, so whatever last
        // wrote those keys decides which group is shown; a missing id reads as 0.
        groupName = SharepreferenceUtils.getPrefString(this, Constant.intoGroupName, "交流群");
        groupId = SharepreferenceUtils.getPrefInt(this, Constant.intoGroupId, 0);

        // The preference default only covers an absent key; this check also sends a stored empty
        // name to the default title.
        if (!StringUtils.isEmpty(groupName)){
            titleTv.setText(groupName);
        }else {
            titleTv.setText("交流群");
        }
        ivQunData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ConversationActivity.this,GroupDataActivity.class);
                // GroupDataActivity reads this extra under the same "groupId" key and uses it as
                // the class id in its member request.
                intent.putExtra("groupId",groupId);
                startActivity(intent);
            }
        });
    }

    /**
     * 监听键盘状态
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //获取decorView的window可视区域
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                //获得屏幕整体的高度
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;

                int keyboardHeight = height - r.bottom;

                //根据 "当前视图树可视高度" < "屏幕高度" 判断是否有可能是键盘弹出事件
                if (keyboardHeight != 0) {
                    //根据之前的布局高度进行判断，当做键盘开启后又关闭后的重新布局处理
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        contentView.setPadding(0, 0, 0, keyboardHeight);
                    }
                } else {//高度一致，当做键盘关闭处理，重新布局
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }

                }
            }
        };
    }

}
