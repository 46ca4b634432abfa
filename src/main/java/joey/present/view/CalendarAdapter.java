/*
 * Binds CalendarView's list of calendar rows to the jfcalendaritem row layout. Each row is a map
 * keyed by "Country", "Item", "Importance", "LastValue", "Prediction" and "Actual". Row views are
 * recycled through a CalendarItemHolder stored as the view's tag, so the id lookups run only once
 * per inflated row. Rows whose importance is "高" are drawn in red.
 */
package joey.present.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import tj.galmezo.R;

class CalendarAdapter extends BaseAdapter {
	
	final CalendarView activity;
	
	CalendarAdapter(CalendarView activity){
		this.activity=activity;
	}
		

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows show before any data has been loaded.
		if(activity.calendarItems != null){
			return activity.calendarItems.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// The list reads rows directly from activity.calendarItems, so neither item objects nor
		// ids are supplied here.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CalendarItemHolder holder;
		if(convertView == null){			
			holder = new CalendarItemHolder(activity);
			convertView = activity.inflater.inflate(R.layout.jfcalendaritem, null);

			holder.country = (TextView) convertView.findViewById(R.id.calcountry);
			holder.item = (TextView) convertView.findViewById(R.id.calitem);
			holder.importance = (TextView) convertView.findViewById(R.id.calimportance);
			holder.lastValue = (TextView) convertView.findViewById(R.id.callastvalue);
			holder.prediction = (TextView) convertView.findViewById(R.id.calprediction);
			holder.actual = (TextView) convertView.findViewById(R.id.calactual);
			convertView.setTag(holder);
			
		}else{
			holder = (CalendarItemHolder)convertView.getTag();
		}
		
		// Both colours are reset to white first, because a recycled row may still be red from an
		// earlier high-importance item.
		holder.item.setTextColor(Color.WHITE);
		holder.importance.setTextColor(Color.WHITE);
		// Putting the constant first in equals also handles a missing "Importance" value without a
		// null check.
		if("高".equals(activity.calendarItems.get(position).get("Importance"))){
			holder.item.setTextColor(Color.RED);
			holder.importance.setTextColor(Color.RED);
		}
			
		holder.country.setText((String) activity.calendarItems.get(position).get("Country"));
		holder.item.setText((String) activity.calendarItems.get(position).get("Item"));
		holder.importance.setText((String) activity.calendarItems.get(position).get("Importance"));
		holder.lastValue.setText((String) activity.calendarItems.get(position).get("LastValue"));
		holder.prediction.setText((String) activity.calendarItems.get(position).get("Prediction"));
		holder.actual.setText((String) activity.calendarItems.get(position).get("Actual"));
		return convertView;
	}
	
	@Override
    public void notifyDataSetChanged() {
       super.notifyDataSetChanged();  
    }
}
