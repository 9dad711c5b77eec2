/*
 * Binds the activity's image and more-button fields to views under the given root and routes taps
 * on the more and back buttons to the activity's onClick through debouncing listeners. unbind
 * clears those fields and listeners and can run once only, since a second call throws.
 */
package com.renrira.com.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrira.com.R;
import com.renrira.com.ui.view.ZoomView;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  private PhotoDetailActivity target;

  /**
   * Kept so unbind can detach the more button's click listener.
   */
  private View view7f090328;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View view7f090304;

  @UiThread
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent from the layout.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mIvImg'", ZoomView.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'mBtnMore' and method 'onClick'");
    target.mBtnMore = Utils.castView(view, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
    view7f090328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // Because target is nulled just below, a repeat call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mBtnMore = null;

    view7f090328.setOnClickListener(null);
    view7f090328 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
  }
}
