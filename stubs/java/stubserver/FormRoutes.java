package stubserver;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the calendar service (m.vendor.example/Calendar.aspx: the releases of a date), the
 * yield ranking (w.company.example/interface/shouyi.jsp) and the three registration forms
 * (mnzz.jsp on w.company.example and w.broker.example, canyu.jsp on w.partner.example). Lists are
 * XML documents of item elements; a registration answers 2 for a phone that is not 11 digits, 3
 * for one already registered at that form, else 1, and keeps the phone.
 */
class FormRoutes {

    private static final String[] EVENT_TAGS =
            {"Time", "Country", "Item", "Importance", "LastValue", "Prediction", "Actual"};
    private static final String[] RANKING_TAGS = {"area", "name", "syl"};

    static void register(StubServer server) {
        server.route("m.vendor.example", "/Calendar.aspx", request -> {
            LocalDate date = LocalDate.parse(request.param("date"));
            List<String[]> events = new ArrayList<String[]>();
            if (!lines("calendar/closed.txt").contains(date.toString())) {
                for (String line : lines("calendar/weekly.txt")) {
                    String[] fields = line.split("\\|");
                    if (Integer.parseInt(fields[0]) == date.getDayOfWeek().getValue()) {
                        events.add(Arrays.copyOfRange(fields, 1, fields.length));
                    }
                }
            }
            return items(EVENT_TAGS, events);
        });
        server.route("w.company.example", "/interface/shouyi.jsp", request -> {
            List<String[]> rows = new ArrayList<String[]>();
            for (String line : lines("ranking/yields.txt")) {
                rows.add(line.split("\\|"));
            }
            rows.sort((a, b) -> Double.compare(percent(b[2]), percent(a[2])));
            return items(RANKING_TAGS, rows);
        });
        Set<String> registered = Collections.synchronizedSet(new HashSet<String>());
        StubServer.Route registration = request -> {
            String phone = request.param("mobile");
            if (phone == null || !phone.matches("\\d{11}")) {
                return StubServer.Reply.text("2");
            }
            return StubServer.Reply.text(registered.add(request.host + request.path + "?" + phone) ? "1" : "3");
        };
        server.route("w.company.example", "/interface/mnzz.jsp", registration);
        server.route("w.broker.example", "/interface/mnzz.jsp", registration);
        server.route("w.partner.example", "/interface/canyu.jsp", registration);
    }

    /** The lines of a data file, without blank lines and # comments. */
    private static List<String> lines(String name) throws IOException {
        List<String> lines = new ArrayList<String>();
        for (String line : StubServer.data(name).split("\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    private static double percent(String percent) {
        return Double.parseDouble(percent.replace("%", ""));
    }

    private static StubServer.Reply items(String[] tags, List<String[]> rows) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><list>");
        for (String[] row : rows) {
            xml.append("<item>");
            for (int i = 0; i < tags.length; i++) {
                xml.append('<').append(tags[i]).append('>').append(row[i]).append("</").append(tags[i]).append('>');
            }
            xml.append("</item>");
        }
        return StubServer.Reply.of("text/xml; charset=utf-8", xml.append("</list>").toString());
    }
}
