/*
 * Holds the six TextViews of one calendar row, so CalendarAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package joey.present.view;

import android.widget.TextView;

class CalendarItemHolder {
	public TextView country;
	public TextView item;
	public TextView importance;
	public TextView lastValue;
	public TextView prediction;
	public TextView actual;
	
	final CalendarView calendarView;
	
	CalendarItemHolder(CalendarView calendarView){
		this.calendarView=calendarView;
	}
}
