/*
 * Creates a CellRenderer bound to the given Android context for building rows.
 */
package com.solmelia.android.lonewolf.adapter.listview;

import android.content.Context;

public interface CellRendererFactory {
	public CellRenderer newCellRenderer(Context context);
}
