/*
 * Shows a web page inside the app's dialog frame, with a title line and a close button. initViews
 * configures the WebView (JavaScript, zoom, fit-to-width layout, no mixed content, transparent
 * background) and a client that keeps link navigation inside it. setUrl and setWebTitle only store
 * what onShown later displays and loads; setUrl also decides whether long presses are consumed.
 * dismiss3 destroys the WebView and clears its field, which stays null after closing unless
 * initViews assigns it again.
 */
package com.zenverex.gtouch.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gwlibrary.log.LogUtil;

import dialog.Dismissible;

public class DialogWebView extends DialogBaseImp implements Dismissible {
    private static final String TAG = "DialogWebView";
    /**
     * Found in the layout by initViews and set to null in dismiss3; setUrl and onShown both
     * dereference it, so they need initViews to have run first.
     */
    WebView webView;
    private TextView titleView;

    String url;
    String webTitle;

    public DialogWebView(Context context) {
        super(context);
    }

    public DialogWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void requestDismiss() {
        // dismiss3 runs only while the dialog is showing, since a second dismiss3 would reach the
        // already cleared webView field.
        if (isDialogShowing()) {
            dismiss3();
        }
    }

    @Override
    public void dismiss3() {
        // The WebView is detached from its parent first, since destroy is meant for a WebView that
        // is no longer in the view tree; loading, JavaScript and history are stopped and cleared
        // before destroy, and the base dismiss runs last.
        ViewParent parent = webView.getParent();
        if (parent != null)
            ((ViewGroup) parent).removeView(webView);

        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        super.dismiss3();
    }

    @Override
    public void initViews() {
        View view = findViewById(AppResources.id.close);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss3();
            }
        });
        titleView = findViewById(AppResources.id.tv_web_title);
        //init webview
        webView = findViewById(AppResources.id.web_view);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // setWebContentsDebuggingEnabled is static, so in debug builds it applies to every WebView
        // in the process, not only this one.
        if (LogUtil.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // A page loaded over HTTPS will not load any HTTP subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        // Wide viewport plus overview mode make the page start zoomed out to fit the view width,
        // and the zoom settings let the user zoom in again.
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        WebViewClient client = new WebViewClient() {
            /**
             * 在结束加载网页时会回调
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:");
            }

            /**
             * 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
             *
             * @param view
             * @param url
             * @return true表示应用程序接管，false 不接管
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        };


        webView.setWebViewClient(client);

        // Both the colour and the background drawable's alpha are set to transparent, so the
        // dialog frame behind the page shows through.
        webView.setBackgroundColor(0x0000000);  // 下面的背景透明
        webView.getBackground().setAlpha(0);
    }

    public static void showSslErrorDialog(final Context context, final SslErrorHandler handler, final SslError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = "SSL Certificate error.";
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
        }
        message += " Do you want to continue anyway?";

        builder.setTitle("SSL Certificate Error");
        builder.setMessage(message);
        builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.proceed();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }

    @Override
    public int getLayoutID() {
        return AppResources.layout.gtouch_dialog_webview;
    }

    /**
     * The URL is only stored here and loaded by onShown. A URL containing "mode_fuzzy_click_type"
     * makes the long-click listener return true, consuming long presses, and marks the view not
     * long-clickable. Any other URL, including null, leaves the view long-clickable, and the
     * listener returns false, so default long-press handling still runs.
     */
    public void setUrl(String url) {
        this.url = url;
        boolean isFuzzyPanel = (this.url != null && this.url.contains("mode_fuzzy_click_type"));
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtil.d(TAG, "OnLongClick " + isFuzzyPanel);

                return isFuzzyPanel;
            }
        });
        if(!isFuzzyPanel){
            webView.setLongClickable(true);
        }
        else{
            LogUtil.d(TAG,"false");
            webView.setLongClickable(false);
        }
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    @Override
    public void onShown() {
        // A null or empty title hides the title line; any other title is set and shown.
        if (TextUtils.isEmpty(webTitle)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(webTitle);
            titleView.setVisibility(View.VISIBLE);
        }
        // The load runs on each show, using the last URL passed to setUrl.
        webView.loadUrl(url);
    }
}
