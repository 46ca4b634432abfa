package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the news service's article pages (detail.news.example/news/newsDetail.aspx, which
 * NewsDetail_F shows) and its single-news lookup (/news/newsOne.aspx, which PushNewsFA's
 * getSubscibeNews asks with a pushed news id). Both read the column lists of
 * stubs/data/columns/COLUMN.txt (id|title|time|image). A page's key is recomputed as the app builds
 * it, md5(column + news_id + time as Beijing "yyyyMMddHHmm" + salt), and a wrong one is refused with
 * 403; a column without a list (the pushed news' NEWS_REMOTE_PUSH) is looked up in every list.
 */
class NewsDetailRoutes {

    static void register(StubServer server) {
        server.route("detail.news.example", "/news/newsDetail.aspx", NewsDetailRoutes::page);
        server.route("detail.news.example", "/news/newsOne.aspx", NewsDetailRoutes::one);
    }

    static StubServer.Reply page(StubServer.Request request) throws Exception {
        String column = request.param("column");
        String id = request.param("news_id");
        String time = request.param("time");
        if (column == null || id == null || time == null || !time.matches("\\d+") || !NewsColumnRoutes.key(column
                + id + NewsColumnRoutes.keyTime(time) + "DETAIL_KEY_SALT_PLACEHOLDER").equals(request.param("key"))) {
            return new StubServer.Reply(403, "text/plain", "wrong key".getBytes("UTF-8"));
        }
        String[] news = find(column, id);
        if (news == null) {
            return StubServer.Reply.notFound();
        }
        String image = news[3].isEmpty() ? "" : "<img src=\"" + news[3] + "\">";
        return StubServer.Reply.of("text/html; charset=utf-8", "<html><body><h1>" + news[1] + "</h1><p>"
                + news[2] + "</p>" + image + "</body></html>");
    }

    static StubServer.Reply one(StubServer.Request request) throws Exception {
        String id = request.param("news_id");
        String[] news = id == null ? null : find("", id);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        if (news != null) {
            list.add(NewsColumnRoutes.news(news));
        }
        return StubServer.Reply.of("application/json; charset=utf-8",
                new Gson().toJson(Collections.singletonMap("list", list)));
    }

    /** The fields of news id in the column's list, or in every list for a column without one. */
    static String[] find(String column, String id) throws Exception {
        String[] files = column.matches("\\w+") && StubServer.dataFile("columns/" + column + ".txt").isFile()
                ? new String[] {column + ".txt"} : StubServer.dataFile("columns").list();
        for (String file : files) {
            for (String line : StubServer.data("columns/" + file).split("\n")) {
                String[] f = line.split("\\|", -1);
                if (f[0].equals(id)) {
                    return f;
                }
            }
        }
        return null;
    }
}
