/*
 * Shows the update dialog, which holds a WebView page loaded from a fixed remote address and an
 * ensure button that forwards to the caller's SubmitListener. A cancel button that dismisses the
 * dialog appears only for types other than TYPE_FORCE. The constructor only stores the type and
 * listener. onCreate, which runs when the dialog is first shown, finds the views, sets up WebView
 * scaling and JavaScript, loads the page, and then attaches a chrome client and a web client. The
 * file-chooser and title callbacks required by QYWebChromeClient.OpenFileChooserCallBack are
 * empty, so uploads and page titles get no handling here.
 */
package com.lorravia.view.checkupdate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.lorravia.R;
import com.lorravia.view.QYWebChromeClient;

import java.lang.reflect.Method;

public class UpdateAppDialog extends Dialog implements QYWebChromeClient.OpenFileChooserCallBack{
	public static int TYPE_FORCE = 0; //强制升级
	public static int TYPE_CHOOSE = 1;

	private static Context context;
	private SubmitListener ensureLisener;
	private  CanclListener canclListener;
	private int type;
	private Context mcontext;
	private WebView mWebView;
	private TextView tv_cancel;
	private TextView tv_ensure;
	private TextView tv_line;

	public UpdateAppDialog(Context mcontext, int type, SubmitListener ensureLisener) {
		super(mcontext, R.style.CustomDialog);
		this.ensureLisener = ensureLisener;
		this.type = type;
		this.mcontext = mcontext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_msgdialog);
		mWebView = findViewById(R.id.tv_update);
		tv_cancel = findViewById(R.id.tv_cancel);
		tv_ensure = findViewById(R.id.tv_ensure);
		tv_line = findViewById(R.id.tv_line);

		// Any type other than TYPE_FORCE, not only TYPE_CHOOSE, gets the cancel button and its
		// divider line.
		if (type == TYPE_FORCE) {
			tv_cancel.setVisibility(View.GONE);
			tv_line.setVisibility(View.GONE);
		} else {
			tv_cancel.setVisibility(View.VISIBLE);
			tv_line.setVisibility(View.VISIBLE);
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		tv_ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ensure button never dismisses the dialog itself, so closing it or starting
				// the update is left to the listener, and a null listener throws here.
				ensureLisener.onClick();
			}
		});


		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
		mWebView.getSettings().setUseWideViewPort(true); // 自适应手机屏幕
		mWebView.getSettings().setLoadWithOverviewMode(true); // 自适应手机屏幕
		mWebView.getSettings().setSupportZoom(true); // 支持缩放
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);

		//设置WebView的内容页的放大和缩小
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {//true表示出现控制按钮，false表示不出现控制按钮
			// On HONEYCOMB and later, pinch zoom is enabled while the on-screen zoom buttons stay
			// hidden; older releases go through getControlls instead.
			mWebView.getSettings().setBuiltInZoomControls(true);
			mWebView.getSettings().setDisplayZoomControls(false);
		} else {
			getControlls();
		}
		mWebView.requestFocus();
		mWebView.loadUrl("https://www.appmaker.example/edmanage/recruit/version.jsp?id=1");
		// The progress listener is empty, so load progress is not shown; this dialog is passed in
		// as the file-chooser callback.
		QYWebChromeClient webChromeClient = new QYWebChromeClient(mcontext, this, new QYWebChromeClient.ProgressChangeLisener() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

			}
		});
		mWebView.setWebChromeClient(webChromeClient);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// From LOLLIPOP on, compatibility mode lets the HTTPS page load some HTTP subresources
			// instead of blocking all of them.
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		mWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(
					WebView view, String url) {
				// http and https links are loaded into this same WebView rather than handed to
				// another app, while any other scheme returns true, so the WebView does not load
				// it.
				if (url.startsWith("http:")
						|| url.startsWith("https:")) {
					view.loadUrl(url);
					return false;
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();// 证书错误时不继续加载
			}
		});
		mWebView.getSettings().setJavaScriptEnabled(true); // 支持js
	}

	/**
	 * Looks up getZoomButtonsController by reflection; any exception along the way is only
	 * printed, and the zoom settings stay as they were.
	 */
	private void getControlls() {
		//通过反射获取缩放控制器
		try {
			Class<?> webViewClazz = Class.forName("android.webkit.WebView");
			Method mt = webViewClazz.getMethod("getZoomButtonsController");
			ZoomButtonsController zoomCtrl = (ZoomButtonsController) mt.invoke(this,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	public interface SubmitListener {
		void onClick();
	}

	public interface CanclListener {
		void onClick();
	}

	@Override
	public void openFileChooserCallBack(ValueCallback<Uri> uploadMsgs, String acceptType) {

	}

	@Override
	public void openFileChooserCallBack5(ValueCallback<Uri[]> uploadMsg, String acceptType) {

	}

	@Override
	public void onReceivedTitle(WebView view, String title) {

	}
}
