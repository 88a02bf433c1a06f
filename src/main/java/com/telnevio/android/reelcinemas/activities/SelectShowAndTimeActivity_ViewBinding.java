/*
 * Binds the views of SelectShowAndTimeActivity to its fields by id through ButterKnife's Utils,
 * and clears them again on unbind. The views are the toolbar, the date and time lists with their
 * "no dates" and "no times" labels, the proceed button, a colour hint list, the date row and two
 * ad views. The one-argument constructor searches the window's decor view, so binding must come
 * after setContentView. A missing id, or a view of another type, throws an exception that names
 * the field.
 */
package com.telnevio.android.reelcinemas.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnevio.android.reelcinemas.R;

public class SelectShowAndTimeActivity_ViewBinding implements Unbinder {
  private SelectShowAndTimeActivity target;

  public SelectShowAndTimeActivity_ViewBinding(SelectShowAndTimeActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SelectShowAndTimeActivity_ViewBinding(SelectShowAndTimeActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarButtonBack = Utils.findRequiredViewAsType(source, R.id.toolbar_button_back, "field 'toolbarButtonBack'", ImageView.class);
    // Two separate RecyclerViews are bound here, one for dates and one for times, each with its
    // own heading label and empty-state label.
    target.recycleViewDate = Utils.findRequiredViewAsType(source, R.id.recycle_view_date, "field 'recycleViewDate'", RecyclerView.class);
    target.textviewChooseDate = Utils.findRequiredViewAsType(source, R.id.textview_choose_date, "field 'textviewChooseDate'", TextView.class);
    target.textviewChooseTime = Utils.findRequiredViewAsType(source, R.id.textview_choose_time, "field 'textviewChooseTime'", TextView.class);
    target.textviewNoDates = Utils.findRequiredViewAsType(source, R.id.textview_no_dates, "field 'textviewNoDates'", TextView.class);
    target.textviewNoTimes = Utils.findRequiredViewAsType(source, R.id.textview_no_times, "field 'textviewNoTimes'", TextView.class);
    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerView_time, "field 'recyclerViewTime'", RecyclerView.class);
    target.buttonProceed = Utils.findRequiredViewAsType(source, R.id.button_proceed, "field 'buttonProceed'", Button.class);
    target.recyclerViewColorHint = Utils.findRequiredViewAsType(source, R.id.recyclerView_color_hint, "field 'recyclerViewColorHint'", RecyclerView.class);
    target.relativeLayoutDate = Utils.findRequiredViewAsType(source, R.id.relativeLayout_date, "field 'relativeLayoutDate'", RelativeLayout.class);
    // Both ad views are required, so the layout must contain them even if no ad is shown.
    target.imageViewHomeBannerAd = Utils.findRequiredViewAsType(source, R.id.imageView_home_banner_ad, "field 'imageViewHomeBannerAd'", ImageView.class);
    target.adMobViewBanner = Utils.findRequiredViewAsType(source, R.id.adMobViewBanner, "field 'adMobViewBanner'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectShowAndTimeActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity holds no view references after unbind.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarButtonBack = null;
    target.recycleViewDate = null;
    target.textviewChooseDate = null;
    target.textviewChooseTime = null;
    target.textviewNoDates = null;
    target.textviewNoTimes = null;
    target.recyclerViewTime = null;
    target.buttonProceed = null;
    target.recyclerViewColorHint = null;
    target.relativeLayoutDate = null;
    target.imageViewHomeBannerAd = null;
    target.adMobViewBanner = null;
  }
}
