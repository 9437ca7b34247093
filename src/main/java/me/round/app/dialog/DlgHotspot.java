/*
 * Shows a Hotspot in a fixed-width dialog by wrapping its caption and parsed content in an HTML
 * page that loads local stylesheet and script assets into a JavaScript-enabled WebView.
 * newInstance passes the hotspot through the fragment arguments. init, run from onCreateView,
 * reads it, injects the views, builds the HTML once and installs the web clients. The page loads
 * on each onResume and is replaced by a blank page on onPause. Back and next step through the
 * WebView's history, links open in an external activity, and two progress bars slide in from the
 * left while a page loads.
 */
package me.round.app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.round.app.R;
import me.round.app.model.Hotspot;
import me.round.app.utils.HotspotParser;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;

public class DlgHotspot extends android.app.DialogFragment {

  @InjectView(R.id.webView) WebView webView;
  @InjectView(R.id.btnBack) ImageButton btnBack;
  @InjectView(R.id.btnNext) ImageButton btnNext;
  @InjectView(R.id.progressTop) View progressTop;
  @InjectView(R.id.progressBottom) View progressBottom;
  @InjectView(R.id.layoutRoot) View layoutRoot;

  private static final String FRAGMENT_TAG = "FrHotspot";
  private static final String EXTRA_HOTSPOT = "Hotspot";

  private Hotspot hotspot;
  private int dialogWidthPx;
  private String hotspotHtml;

  /**
   * Any dialog already shown under FRAGMENT_TAG is removed first, so a second call replaces the
   * open dialog instead of stacking another; the removal is put on the back stack.
   */
  public static void newInstance( FragmentManager fragmentManager, Hotspot hotspot ) {
    Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
    if ( fragment != null )
      fragmentManager.beginTransaction().remove(fragment).addToBackStack(null).commit();
    DlgHotspot dialog = new DlgHotspot();
    Bundle args = new Bundle();
    args.putParcelable(EXTRA_HOTSPOT, hotspot);
    dialog.setArguments(args);
    dialog.show(fragmentManager, FRAGMENT_TAG);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // requestFeature must be called before the window's content is set, so it has to happen here,
    // before onCreateView's layout is attached.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.dlg_hotspot, container, false);
    init(v);
    return v;
  }

  @SuppressLint("SetJavaScriptEnabled") private void init( View v ) {
    // dialogWidthPx has to be set before getHotspotHtmlData runs, because the content width is
    // derived from it.
    dialogWidthPx = v.getResources().getDimensionPixelSize(R.dimen.dlgWidth);
    hotspot = getArguments().getParcelable(EXTRA_HOTSPOT);
    ButterKnife.inject(this, v);

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    hotspotHtml = getHotspotHtmlData();

    webView.setWebChromeClient(new WebChromeClient() {
      public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // A finished load is treated as 0 so the bars slide fully off to the left. For example, a
        // root width of 600 and progress 40 gives x = -600 * 0.6 = -360, leaving 240px visible.
        if ( progress == 100 )
          progress = 0;
        float progressX = -layoutRoot.getWidth()*(1f-progress/100f);
        progressTop.setX(progressX);
        progressBottom.setX(progressX);
      }
    });
    webView.setWebViewClient(new WebViewClient() {
      // Link navigations are handed to an ACTION_VIEW activity, and returning true keeps the
      // WebView on the current page.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return true;
      }
    });
  }

  @NonNull private String getHotspotHtmlData() {
    int widthPx = dialogWidthPx - ImageUtils.dpToPx(getResources(), 32);
    String content = HotspotParser.parse(hotspot, widthPx);
    // The caption is HTML-escaped, while the parsed content is inserted as-is. String.valueOf
    // turns a null caption into the text null.
    return "<html>\n" +
      "<head>\n" +
      "  <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/hotspot/style.css\">\n" +
      "  <script src=\"file:///android_asset/hotspot/hotspot.js\"></script>\n" +
      "</head>\n\n" +
      "<div id=\"container\">\n" +
      "  <div id=\"title\">\n" + TextUtils.htmlEncode(String.valueOf(hotspot.getCaption())) + '\n' +
      "  </div>\n" +
      "  <div id=\"content\">\n" +
      content + "\n" +
      "  </div>\n" +
      "</div>\n" +
      "</html>\n";
  }

  @Override public void onResume() {
    super.onResume();
    // webView is null until init injects it. The page is reloaded on every resume because onPause
    // blanks it. The drawable base URL lets relative image paths in the content resolve against
    // app resources.
    if ( webView != null )
      webView.loadDataWithBaseURL("file:///android_res/drawable/",
        hotspotHtml, "text/html", "UTF-8", null);
  }

  @Override public void onPause() {
    super.onPause();
    clearWebView();
  }

  @Override public void onStart() {
    super.onStart();
    // The width uses the same dimension that sizes the HTML content, so the page fits the window,
    // and the height follows the content.
    if ( getDialog() != null )
      getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dlgWidth),
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    Activity activity = getActivity();
    // Only a hosting activity that implements OnDismissListener is told about the dismissal.
    if( activity instanceof OnDismissListener )
      ((OnDismissListener) activity).onDismiss(dialog);
  }

  private void clearWebView() {
    if ( webView != null )
      webView.loadUrl("about:blank");
  }

  @OnClick(R.id.btnClose) public void onCloseClick() {
    dismiss();
  }

  @OnClick(R.id.btnBack) public void onBackClick() {
    // The buttons are refreshed only after an actual step, so a click with no history left changes
    // nothing.
    if ( webView.canGoBack() )
    {
      webView.goBack();
      ensureNavButtons();
    }
  }

  @OnClick(R.id.btnNext) public void onNextClick() {
    if ( webView.canGoForward() )
    {
      webView.goForward();
      ensureNavButtons();
    }
  }

  private void ensureNavButtons() {
    // Back is hidden when there is no history behind the current page, and next is hidden when
    // there is none ahead.
    ViewUtils.setInvisible(btnBack, !webView.canGoBack());
    ViewUtils.setInvisible(btnNext, !webView.canGoForward());
  }
}
