/*
 * Holds references to the title, subtitle, thumbnail and badge views of one row.
 */
package com.bratedex.app.en.entenses.model;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public TextView titleView, subtitleView;
	public ImageView thumbView, badgeView;
}
