package com.peldeDor.customcalendarlibrary;

import com.squareup.timessquare.CalendarCellView;

/**
 * A simple interface offering a way to configure the appearance
 * of a date picker cell.
 */
public interface DayViewAdapter {
  /**
   * Configure the given cell view.
   */
  void makeCellView(CalendarCellView cellView);
}
