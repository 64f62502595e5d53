/*
 * Finds the pdf_web WebView under a root view, by default the activity's decor view, and assigns
 * it to PDFActivity.pdfWeb. Unbind nulls that field and throws if it is called a second time.
 */
package com.jalmetec.dongfeng.ui.home.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

public class PDFActivity_ViewBinding implements Unbinder {
  private PDFActivity target;

  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target, View source) {
    this.target = target;

    // The quoted label names the field in the error that is raised when the layout has no pdf_web
    // view.
    target.pdfWeb = Utils.findRequiredViewAsType(source, R.id.pdf_web, "field 'pdfWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfWeb = null;
  }
}
