package com.peldeDor.customcalendarlibrary;

import com.squareup.timessquare.CalendarCellView;

import java.util.Date;

/**
 * An interface for decorating calendar cells of a {@link CalendarPickerView}.
 */
public interface CalendarCellDecorator {
  /**
   * Decorates the given cell view for the given date.
   */
  void decorate(CalendarCellView cellView, Date date);
}
