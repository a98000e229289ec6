/*
 * Contract for screens to show loading, error, normal and empty states, toasts, night mode and
 * status-bar color. BaseActivity and BaseFragment implement each method, most with empty bodies.
 */
package com.lorravia.base;

public interface BaseView {

    /**
     * 显示错误
     */
    void showErrorView();

    /**
     * 显示正在加载
     */
    void showLoading();

    /**
     * 显示正常视图
     */
    void showNormalView();

    /**
     * 显示提示
     */
    void showToast(String ss);

    /**
     * 夜间模式
     *
     */
    void useNightNode(boolean isNightMode);


    void showErrorMes();


    void reLoad();

    void showDialog();

    void unableRefresh();

    void setStatusBarColor(boolean isDark);

    /**
     * 显示空数据等错误状态
     */
    void showTipsView(boolean isShow);
}
