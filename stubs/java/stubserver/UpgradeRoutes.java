package stubserver;

import java.io.StringReader;
import java.util.Properties;

/**
 * Stands in for the upgrade service (/Upgrade.aspx?ver=..., asked by StartView and AboutA on their
 * own hosts). It compares the version sent with the one in stubs/data/upgrade/version.properties
 * and answers the type (0 none newer, 1 newer, 2 newer and required), a separator and, from index
 * 2, the download address.
 */
class UpgradeRoutes {

    static void register(StubServer server) {
        server.route("", "/Upgrade.aspx", request -> {
            Properties data = new Properties();
            data.load(new StringReader(StubServer.data("upgrade/version.properties")));
            // ver ends in the version number, e.g. TJJIANFENG_ANDROID_V1.0.2
            String ver = String.valueOf(request.param("ver"));
            String sent = ver.substring(ver.lastIndexOf('V') + 1);
            String type = compare(data.getProperty("latest"), sent) <= 0 ? "0"
                    : compare(data.getProperty("minimum"), sent) > 0 ? "2" : "1";
            return StubServer.Reply.text(type + "|" + data.getProperty("url"));
        });
    }

    /** Compares dotted version numbers; a part that is not a number counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }
}
