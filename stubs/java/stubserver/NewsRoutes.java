package stubserver;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the old news service of NewsView_old, InforDetailView and SilverStrategy: the
 * headline XML (headline.jsp), the news lists (newslist.jsp by sortname or sortid, from start), the
 * articles by id (news.jsp, and daren.jsp for 炒银达人分享 shares) and the banner images (/upload/),
 * all computed from the articles in stubs/data/news/articles.txt.
 */
class NewsRoutes {
    private static final int ID = 0, SORTID = 1, CATEGORY = 2, TIME = 3, SOURCE = 4, IMG = 5, USER = 6,
            AGE = 7, JOB = 8, TITLE = 9, CONTENT = 10;

    static void register(StubServer server) {
        server.route("zb.company.example", "/interface/headline.jsp", request -> {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><items>");
            int count = 0;
            for (String[] a : articles()) {
                if (!"-".equals(a[IMG]) && count++ < 3) {
                    xml.append("<item><ID>").append(a[ID]).append("</ID><title>").append(escape(a[TITLE]))
                            .append("</title><Img>http://zb.company.example/upload/").append(a[IMG])
                            .append("</Img></item>");
                }
            }
            return StubServer.Reply.of("text/xml; charset=utf-8", xml.append("</items>").toString());
        });
        // sortname "" or 最新资讯 is the newest of every category; an unknown category is not found
        server.route("zb.company.example", "/interface/newslist.jsp", request -> {
            String sortid = request.param("sortid");
            String name = String.valueOf(request.param("sortname"));
            boolean all = sortid == null && (name.isEmpty() || "最新资讯".equals(name));
            List<String[]> rows = new ArrayList<String[]>();
            boolean known = all;
            for (String[] a : articles()) {
                boolean match = sortid != null ? sortid.equals(a[SORTID]) : name.equals(a[CATEGORY]);
                known |= match;
                if (all || match) {
                    rows.add(a);
                }
            }
            if (!known && sortid == null) {
                return StubServer.Reply.notFound();
            }
            int start = request.param("start") == null ? 0 : Integer.parseInt(request.param("start"));
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><items>");
            for (String[] a : rows.subList(Math.min(start, rows.size()), rows.size())) {
                xml.append("<item><ID>").append(a[ID]).append("</ID><title>").append(escape(a[TITLE]))
                        .append("</title><time>").append(a[TIME]).append("</time></item>");
            }
            return StubServer.Reply.of("text/xml; charset=utf-8", xml.append("</items>").toString());
        });
        server.route("portal.example", "/interface/news.jsp", request -> article(request.param("id"), false));
        server.route("zb.broker.example", "/interface/daren.jsp", request -> article(request.param("id"), true));
        server.route("zb.company.example", "/upload/", request -> {
            for (String[] a : articles()) {
                if (request.path.equals("/upload/" + a[IMG])) {
                    return new StubServer.Reply(200, "image/png",
                            Files.readAllBytes(StubServer.dataFile("news/banner.png").toPath()));
                }
            }
            return StubServer.Reply.notFound();
        });
    }

    /** The article as JSON; a daren share also carries its sharer's user, age and job. */
    private static StubServer.Reply article(String id, boolean daren) throws Exception {
        for (String[] a : articles()) {
            if (a[ID].equals(id) && (!daren || !"-".equals(a[USER]))) {
                Map<String, String> json = new LinkedHashMap<String, String>();
                json.put("title", a[TITLE]);
                json.put("time", a[TIME]);
                json.put("source", a[SOURCE]);
                json.put("content", a[CONTENT]);
                if (daren) {
                    json.put("user", a[USER]);
                    json.put("age", a[AGE]);
                    json.put("job", a[JOB]);
                }
                return StubServer.Reply.of("application/json; charset=utf-8", new Gson().toJson(json));
            }
        }
        return StubServer.Reply.notFound();
    }

    private static List<String[]> articles() throws Exception {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : StubServer.data("news/articles.txt").split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }
}
