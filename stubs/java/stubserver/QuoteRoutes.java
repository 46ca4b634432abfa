package stubserver;

import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the quote server (行情服务器 http://quotes.portal-a.example/, asked by
 * PriceListFragment with the 行情token): /quote?token=...&market=SGE answers the quotes of that
 * market, /quote?token=...&codes=AUTD,XAU those of the listed codes, one comma-separated line
 * each from stubs/data/quotes/quotes.csv. An unknown market or code gets no line; a wrong token
 * gets 403.
 */
class QuoteRoutes {

    static void register(StubServer server) {
        server.route("quotes.portal-a.example", "/quote", request -> {
            if (!"YOUR_MARKET_TOKEN".equals(request.param("token"))) {
                return new StubServer.Reply(403, "text/plain", new byte[0]);
            }
            String market = request.param("market");
            List<String> codes = Arrays.asList(String.valueOf(request.param("codes")).split(","));
            StringBuilder answer = new StringBuilder();
            String[] lines = StubServer.data("quotes/quotes.csv").split("\n");
            for (int i = 1; i < lines.length; i++) {
                String[] f = lines[i].split(",");
                if (f[2].equals(market) || codes.contains(f[0])) {
                    answer.append(lines[i]).append('\n');
                }
            }
            return StubServer.Reply.text(answer.toString());
        });
    }
}
