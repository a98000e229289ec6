/*
 * Checks the server for a newer app version and, if there is one, prompts the user to open the
 * app's market page. checkForDialog stores the fromSettings flag in a static field and adds a
 * view-less UpdateChecker fragment. When the fragment attaches, it reads the installed PackageInfo
 * and sends a version request through WebServiceUtils. The callback compares the first returned
 * entry's version code with the installed one. It then shows a forced or an optional prompt, or,
 * only when the check came from settings, a note that the app is already current.
 */
package com.lorravia.view.checkupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.TipsMsgDialog;
import com.lorravia.model.request.DownLoadReq;
import com.lorravia.model.response.APPUpGradeResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <br/> ClassName:  UpdateChecker
 * <br/> Description: 应用更新
 */
public class UpdateChecker extends Fragment {
    private FragmentActivity mContext;
    private UpdateAppDialog updateAppDialog;
    /**
     * Static, so every instance shares it: checkForDialog sets it before committing, and the
     * callback reads it later, so a second call made before the response arrives changes the first
     * check's behavior.
     */
    private static boolean isFromSettings;
    /**
     * Stays null if the package lookup fails, and the response callback then returns without
     * showing anything.
     */
    private PackageInfo pi;

    private TipsMsgDialog ensuremsgDialog;

    public UpdateChecker() {
        pi = null;
    }

    public static void checkForDialog(FragmentActivity context, boolean fromSettings) {
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        UpdateChecker myFragment = new UpdateChecker();
        isFromSettings = fromSettings;
        // The fragment has no tag and no view, and commit runs asynchronously, so the check starts
        // only once onAttach runs.
        ft.add(myFragment, null).commit();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (FragmentActivity) activity;
        checkForUpdates();
    }

    private void checkForUpdates() {
        // Get the current version from the AndroidManifest.xml file

        PackageManager packageManager = mContext.getPackageManager();

        try {
            pi = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        checkNewVersion();
    }

    private void checkNewVersion() {

        DownLoadReq req = new DownLoadReq();
        // The protocol code is the same string that is passed as the service name to
        // callWebService.
        req.setBusinessCode("0001");
        req.setProtocolCode("100117101");
        //设备号
        req.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        req.setOs(Constant.OS);
        ArrayList<DownLoadReq.DataBean> list = new ArrayList<DownLoadReq.DataBean>();
        DownLoadReq.DataBean dataBean = new DownLoadReq.DataBean();
        dataBean.setTypeId(1);
        list.add(dataBean);
        req.setData(list);
        WebServiceUtils.callWebService("100117101", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result, a null or empty data list, or a null first entry all end the
                // check silently, even when the check came from settings.
                if (result == null) {
                    return;
                }
                Gson gson = new Gson();
                APPUpGradeResponse response = gson.fromJson(result, APPUpGradeResponse.class);
                if (response == null || response.getData() == null)
                    return;

                List<APPUpGradeResponse.DataBean> data = response.getData();
                if (data == null || data.size() <= 0)
                    return;

                APPUpGradeResponse.DataBean dataBean = data.get(0);
                if (dataBean == null || pi == null)
                    return;
                // Example: a server versionCode of 12 against an installed 11 shows a prompt,
                // forced when isUpdate is 1 and optional for any other value, while 11 against 11
                // falls to the else branch.
                if (dataBean.getVersionCode() > pi.versionCode) {
                    if (dataBean.getIsUpdate()==1) {
                        showDialog(dataBean.getUrl(), dataBean.getVersionCode(), true);
                    } else showDialog(dataBean.getUrl(),  dataBean.getVersionCode(), false);
                } else {
                    if (isFromSettings) {
                        TipsMsgDialog tipsMsgDialog = new TipsMsgDialog(getActivity(), "温馨提示", "已是最新版本！", new TipsMsgDialog.SubmitListener() {

                            @Override
                            public void onClick() {
                            }
                        });
                        tipsMsgDialog.setCancelable(false);
                        tipsMsgDialog.show();
                    }
                }
            }
        });
    }

    /**
     * 是否强制更新
     */
    public void showDialog(final String url,  float version, boolean isForce) {
        // A version of 0 shows nothing; both prompts open the market page by package name rather
        // than by the url argument.
        if (version == 0) {
            return;
        }

        if (isForce) {
            TipsMsgDialog tipsMsgDialog = new TipsMsgDialog(getActivity(), "温馨提示",  "有新的版本，必须升级后才能正常使用！", new TipsMsgDialog.SubmitListener() {

                @Override
                public void onClick() {
                    toMarket(getActivity(), getActivity().getPackageName(), null);
                }
            });

            // The forced prompt has no cancel listener and cannot be closed with back or an
            // outside touch.
            tipsMsgDialog.setCancelable(false);
            tipsMsgDialog.show();
            tipsMsgDialog.setBtnDisDialog(false);

        } else {
            TipsMsgDialog tipsMsgDialog = new TipsMsgDialog(getActivity(), "温馨提示",  "有新的版本，是否更新?", new TipsMsgDialog.SubmitListener() {

                @Override
                public void onClick() {
                    toMarket(getActivity(), getActivity().getPackageName(), null);
                }
            }, new TipsMsgDialog.CancelListener() {

                @Override
                public void onClick() {
                }

            });

            tipsMsgDialog.setCancelable(false);
            tipsMsgDialog.show();
            tipsMsgDialog.setSubmitBtnName("是");
            tipsMsgDialog.setCanclBtnName("否");
        }
    }

    /**
     * Asks for confirmation before downloading without WiFi; confirming opens the market page and
     * then dismisses through the ensuremsgDialog field, which holds the most recently created
     * instance.
     */
    private void showEnsureDialog(final String url) {
        ensuremsgDialog = new TipsMsgDialog(getActivity(), "温馨提示", "您现在处于非WiFi条件下，确定要下载吗？", new TipsMsgDialog.SubmitListener() {

            @Override
            public void onClick() {
                     toMarket(getActivity(), getActivity().getPackageName(), null);
                ensuremsgDialog.dismiss();
            }
        }, new TipsMsgDialog.CancelListener() {

            @Override
            public void onClick() {
            }

        });

        ensuremsgDialog.show();
    }

    /**
     * Passes the url and the shared isFromSettings flag to DownloadAppService as extras.
     */
    private void goToDownload(String url) {
        Intent intent = new Intent(this.getActivity().getApplicationContext(), DownloadAppService.class);
        intent.putExtra("url", url);
        intent.putExtra("isFromSettings", isFromSettings);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startService(intent);
    }


    /**
     * 到应用市场
     * @param context
     * @param packageName
     * @param packageNameMarket 为null时，则在所有市场查找
     * @return
     */
    public static boolean toMarket(Context context, String packageName, String packageNameMarket) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because the given context may not be an Activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (packageNameMarket != null) {
            it.setPackage(packageNameMarket);
        }
        // If no app handles the market Uri, startActivity throws ActivityNotFoundException, which
        // is caught here, and the method returns false.
        try {
            context.startActivity(it);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
