/*
 * Stores the date picked in the dialog on CalendarView and shows it in selectedCal as a
 * zero-padded year-month-day string.
 */
package joey.present.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class CalendarDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final CalendarView activity;
	
	CalendarDateSetListener(CalendarView activity){
		this.activity=activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// 把DatePickerDialog 控件设置的值，赋值给date
		
		activity.year=year;
		activity.month=month;
		activity.day=day;
		
		// DatePicker months start at zero, so month < 9 means display months 1 to 9, which need a
		// leading zero; for example, month 2 and day 5 append "-03" and "-05" after the year.
		if(activity.month<9){
			activity.selectedDate=""+activity.year+"-0"+(activity.month+1);
		}else{
			activity.selectedDate=""+activity.year+"-"+(activity.month+1);
		}
		if(activity.day<10){
			activity.selectedDate+="-0"+activity.day;
		}else{
			activity.selectedDate+="-"+activity.day;
		}
		activity.selectedCal.setText(activity.selectedDate);

	}
	
	

}
