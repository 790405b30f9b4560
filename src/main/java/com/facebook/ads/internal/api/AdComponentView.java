/*
 * Wraps a FrameLayout so that, once an AdComponentViewApi is attached, its lifecycle, measure,
 * visibility, focus and layout-params callbacks go to that API instead of the framework. Before
 * attachment every overridden callback falls through to the FrameLayout behaviour. Attachment
 * happens once through attachAdComponentViewApi, which hands the API this view and a parent-API
 * object.
 */
package com.facebook.ads.internal.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

@Keep
public abstract class AdComponentView extends FrameLayout {

  /**
   * Anonymous AdComponentViewParentApi that overrides nothing; the same instance is handed to the
   * API on attachment.
   */
  public final AdComponentViewParentApi mAdComponentViewParentApi =
      new AdComponentViewParentApi() {};

  /**
   * Null until attachAdComponentViewApi runs; every overridden callback checks it to choose
   * between the API and the superclass.
   */
  public AdComponentViewApi mAdComponentViewApi;

  public AdComponentView(Context context) {
    super(context);
  }

  public AdComponentView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AdComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public AdComponentView(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * The provider is asked for the API twice, and the field is set only after onAttachedToView
   * returns, so any callback made during that call still reaches the framework. A second call
   * throws IllegalStateException, even with a different provider.
   */
  public void attachAdComponentViewApi(AdComponentViewApiProvider provider) {
    if (mAdComponentViewApi != null) {
      throw new IllegalStateException("AdComponentViewApi can't be attached more then once.");
    }

    provider.getAdComponentViewApi().onAttachedToView(this, mAdComponentViewParentApi);

    this.mAdComponentViewApi = provider.getAdComponentViewApi();
  }

  // Once an API is attached, the view callbacks below are handed to it instead of the framework.
  @Override
  @SuppressLint("MissingSuperCall")
  public void onAttachedToWindow() {
    if (mAdComponentViewApi != null) {
      mAdComponentViewApi.onAttachedToWindow();
    } else {
      super.onAttachedToWindow();
    }
  }

  @Override
  @SuppressLint("MissingSuperCall")
  public void onDetachedFromWindow() {
    if (mAdComponentViewApi != null) {
      mAdComponentViewApi.onDetachedFromWindow();
    } else {
      super.onDetachedFromWindow();
    }
  }

  /**
   * With an API attached, super.onMeasure is skipped, so the API must set the measured size itself
   * or the framework throws IllegalStateException.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (mAdComponentViewApi != null) {
      mAdComponentViewApi.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  public void onVisibilityChanged(View changedView, int visibility) {
    if (mAdComponentViewApi != null) {
      mAdComponentViewApi.onVisibilityChanged(changedView, visibility);
    } else {
      super.onVisibilityChanged(changedView, visibility);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    if (mAdComponentViewApi != null) {
      mAdComponentViewApi.onWindowFocusChanged(hasWindowFocus);
    } else {
      super.onWindowFocusChanged(hasWindowFocus);
    }
  }

  /**
   * With an API attached, the superclass never stores the params, so getLayoutParams reflects only
   * what the API does.
   */
  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    if (mAdComponentViewApi != null) {
      mAdComponentViewApi.setLayoutParams(params);
    } else {
      super.setLayoutParams(params);
    }
  }
}
