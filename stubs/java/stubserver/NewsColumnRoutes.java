package stubserver;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stands in for the news service's column lists (/news/news.aspx on the endpoint NewsList_F names) that
 * NewsList_F asks for through Retrofit. A request names the column, last_id ("0" for the first
 * page), time (seconds since 1970) and key; the key is recomputed from those as the service does,
 * md5(column + last_id + time as Beijing "yyyyMMddHHmm" + salt), and a wrong one is refused with
 * 403. The answer is the next 30 news after last_id from stubs/data/columns/COLUMN.txt (one news a
 * line: id|title|time|image).
 */
class NewsColumnRoutes {

    static final int PAGE = 30;

    static void register(StubServer server) {
        server.route("", "/news/news.aspx", NewsColumnRoutes::list);
    }

    static StubServer.Reply list(StubServer.Request request) throws Exception {
        String column = request.param("column");
        String lastId = request.param("last_id");
        String time = request.param("time");
        if (column == null || lastId == null || time == null || !time.matches("\\d+")
                || !key(column + lastId + keyTime(time) + "YOUR_KEY_SALT").equals(request.param("key"))) {
            return new StubServer.Reply(403, "text/plain", "wrong key".getBytes("UTF-8"));
        }
        if (!column.matches("\\w+") || !StubServer.dataFile("columns/" + column + ".txt").isFile()) {
            return StubServer.Reply.notFound();
        }
        List<Map<String, String>> page = new ArrayList<Map<String, String>>();
        boolean after = "0".equals(lastId);
        for (String line : StubServer.data("columns/" + column + ".txt").split("\n")) {
            String[] f = line.split("\\|", -1);
            if (after && page.size() < PAGE) {
                page.add(news(f));
            }
            after |= f[0].equals(lastId);
        }
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("list", page);
        return StubServer.Reply.of("application/json; charset=utf-8", new Gson().toJson(body));
    }

    /** One news of a list file (id|title|time|image) as the service's JSON names its fields. */
    static Map<String, String> news(String[] f) {
        Map<String, String> news = new LinkedHashMap<String, String>();
        news.put("newsID", f[0]);
        news.put("newsTitle", f[1]);
        news.put("newsTime", f[2]);
        news.put("firstColImage", f[3]);
        return news;
    }

    static String keyTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(Long.parseLong(time) * 1000));
    }

    static String key(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
