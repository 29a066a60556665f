/*
 * Contract for views that fill one workout row; the shorter overload carries no thumbnail URL, and
 * the two constants tag schedule and history rows.
 */
package com.solmelia.android.lonewolf.adapter.listview;

import java.util.Date;

public interface CellRenderer {
	public static final int CELL_TYPE_SCHEDULE = 0;
	public static final int CELL_TYPE_HISTORY = 1;
	void renderRowCell(String workoutId, Date dateScheduled, double meters, double otherValue, int calories, String title, String workoutType);
	void renderRowCell(String workoutId, Date dateScheduled, double meters, double otherValue, int calories, String title, String workoutType, String thumbnailURL);
}
