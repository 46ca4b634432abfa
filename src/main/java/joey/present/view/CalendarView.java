/*
 * Shows an economic calendar for a chosen date as a table of country, item, importance and values,
 * with a separate column list of times beside it. onCreate formats today's date as yyyy-MM-dd,
 * links the header and body scroll views, and shows a spinner. It then starts a
 * CalendarQueryThread in mode 1 with the message handler. loadCalendar stores fetched events in
 * the shared events field, and refreshList turns them into row maps, sizes both lists and
 * refreshes their adapters. The date field opens a date picker instead of the keyboard.
 */
package joey.present.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joey.present.data.DataStore;
import com.galmezo.finace.util.DensityUtils;
import joey.present.model.CalendarEvent;
import joey.present.view.ui.SyncHorizontalScrollView;

import com.umeng.analytics.MobclickAgent;

import tj.galmezo.R;

public class CalendarView extends Activity {
    int year, month, day;
    EditText selectedCal;

    private Calendar calendar;
    private Button searchBtn;

    LayoutInflater inflater;

    List<Map<String, Object>> calendarItems;

    private List<Map<String, Object>> timeData;

    ProgressDialog progressDialog;

    private ListView calListView;

    private ListView timeListView;
    private SyncHorizontalScrollView headScroll;
    private SyncHorizontalScrollView listScroll;

    private int pageIndex = 0;

    String selectedDate = "";

    String queryDate;

    String errorMessage = "";

    private DataStore fetcher = new DataStore();

    final Handler handler = new CalendarMessageHandler(this);

    boolean initialized = false;

    CalendarQueryThread loader;

    /**
     * Synchronized on the activity, so two loads cannot interleave their writes to events. The
     * date string is appended to the service URL, and whatever fetchEvents returns, null included,
     * replaces the previous events.
     */
    final synchronized void loadCalendar(final String current) {
        String svcURL = "http://m.vendor.example/Calendar.aspx?date=" + current;
        events = fetcher.fetchEvents(svcURL);
    }

    List<CalendarEvent> events;

    /**
     * Closes the spinner first. A null result leaves the earlier lists on screen. Otherwise it
     * builds two parallel lists with one map per event at the same index, so row i of the time
     * column lines up with row i of the table.
     */
    public void refreshList() {
        progressDialog.dismiss();
        if (events == null || events.size() == 0) {
            progressDialog.dismiss();
        }
        if (events == null) {
            return;
        }
        timeData = new ArrayList<Map<String, Object>>();
        calendarItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < events.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            Map<String, Object> timeMap = new HashMap<String, Object>();

            CalendarEvent event = events.get(i);

            map.put("Country", event.getCountry());
            map.put("Item", event.getItem());
            map.put("Importance", event.getImportance());
            map.put("LastValue", event.getLastValue());
            map.put("Prediction", event.getPrediction());
            map.put("Actual", event.getActual());
            timeMap.put("Time", event.getTime());
            calendarItems.add(map);
            timeData.add(timeMap);
        }

        // both lists get a height of 35dp per row
        ViewGroup.LayoutParams params = calListView.getLayoutParams();
        // Each list is given a fixed height of the 35dp row height times the event count, so 20
        // events give 20 rows' worth of height.
        params.height = DensityUtils.dipToPx(this, 35.0F) * events.size();
        calListView.setLayoutParams(params);

        ViewGroup.LayoutParams paramsTime = timeListView.getLayoutParams();
        paramsTime.height = DensityUtils.dipToPx(this, 35.0F) * events.size();
        timeListView.setLayoutParams(paramsTime);

        // The time column gets a fresh SimpleAdapter on every refresh, mapping the "Time" key to
        // the caltime view. The table keeps the CalendarAdapter from onCreate and is only told
        // that its data changed.
        SimpleAdapter timeAdapter = new SimpleAdapter(this, timeData,
                R.layout.jfcalendartimeitem, new String[] { "Time" },
                new int[] { R.id.caltime });
        timeListView.setAdapter(timeAdapter);

        ((CalendarAdapter) calListView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Builds a two-button dialog whose positive button gets the exit listener and whose negative
     * button gets the dismiss listener.
     */
    protected void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("");
        builder.setTitle("");
        builder.setPositiveButton("",
                new CalendarExitDialogListener(this));

        builder.setNegativeButton("",
                new CalendarDismissDialogListener(this));
        builder.create().show();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jfcalendarview);
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Marks the activity as set up before the views are bound.
        initialized = true;

        searchBtn = (Button) findViewById(R.id.searchbtn);
        searchBtn.setOnClickListener(new CalendarQueryClickListener(this));
        selectedCal = (EditText) findViewById(R.id.calvalue);
        // TYPE_NULL keeps the soft keyboard from opening, so the date can only be changed through
        // the click listener's dialog.
        selectedCal.setInputType(InputType.TYPE_NULL);
        selectedCal.setOnClickListener(new CalendarShowDialogClickListener(this));
        ImageButton backBtn = (ImageButton) findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new CalendarCloseClickListener(this));
        headScroll = (SyncHorizontalScrollView) findViewById(R.id.scrollListHead);
        listScroll = (SyncHorizontalScrollView) findViewById(R.id.scrollList);
        headScroll.setSmoothScrollingEnabled(true);
        listScroll.setSmoothScrollingEnabled(true);
        // Each scroll view is handed the other, pairing the header and the body in both
        // directions.
        headScroll.setScrollView(listScroll);
        listScroll.setScrollView(headScroll);
        timeListView = (ListView) findViewById(R.id.ctimeListView);

        calListView = (ListView) findViewById(R.id.calListView);
        final CalendarAdapter adapter = new CalendarAdapter(this);
        calListView.setAdapter(adapter);
        calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, so a value below 9 means months one to nine and needs a
        // leading zero. Month 8 gives "-09" and month 9 gives "-10". The day is padded the same
        // way below 10.
        if (month < 9) {
            selectedDate = year + "-0" + (month + 1);
        } else {
            selectedDate = year + "-" + (month + 1);
        }
        if (day < 10) {
            selectedDate += "-0" + day;
        } else {
            selectedDate += "-" + day;
        }

        selectedCal.setText(selectedDate);

        progressDialog = new ProgressDialog(this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("");
        progressDialog.setTitle("");
        progressDialog.setCancelable(true);
        // The spinner is shown before the loader starts, and refreshList dismisses it.
        progressDialog.show();

        // The thread receives the handler so its results can come back to the UI thread through
        // messages.
        loader = new CalendarQueryThread(this, handler);
        loader.setMode(1);
        loader.start();
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        return new DatePickerDialog(this, new CalendarDateSetListener(this), year,
                month, day);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        menu.add(0, 1, 1, "");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only id 2 opens the confirm dialog. The method always returns true, so every selection
        // counts as handled.
        if (item.getItemId() == 1) {

        } else if (item.getItemId() == 2) {
            showConfirmDialog();
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are both forwarded to the analytics agent, keeping its session calls
        // paired with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
