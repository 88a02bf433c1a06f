/*
 * Butter Knife binding for SelectedDateListAdapter.BrandAdapterViewHolder: the constructor looks
 * up the date, day and month texts and the container layout in the row view and stores them in the
 * holder's fields, and unbind clears them again.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnevio.android.reelcinemas.R;

public class SelectedDateListAdapter$BrandAdapterViewHolder_ViewBinding implements Unbinder {
  private SelectedDateListAdapter.BrandAdapterViewHolder target;

  public SelectedDateListAdapter$BrandAdapterViewHolder_ViewBinding(
      SelectedDateListAdapter.BrandAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not the
    // stated type; the quoted field name appears in that error message.
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'textViewDate'", TextView.class);
    target.textViewDay = Utils.findRequiredViewAsType(source, R.id.textView_day, "field 'textViewDay'", TextView.class);
    target.textViewMonth = Utils.findRequiredViewAsType(source, R.id.textView_month, "field 'textViewMonth'", TextView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SelectedDateListAdapter.BrandAdapterViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDate = null;
    target.textViewDay = null;
    target.textViewMonth = null;
    target.containerLayout = null;
  }
}
