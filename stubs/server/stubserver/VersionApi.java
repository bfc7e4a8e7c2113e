/*
 * Part of the replacement for the app's server: the app's releases, newest last. It starts with the
 * release the app is (1.0, versionCode 1); publish() adds one, as the people who ship the app would.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VersionApi {
    private static final List<Map<String, Object>> releases = new ArrayList<>();

    static void register(final StubServer server) {
        releases.clear();
        publish(server, 1, "1.0", "");
        server.on("/client/version/getNewVersion.action", request -> {
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("version", releases.get(releases.size() - 1));
            return answer;
        });
    }

    /** Adds a release; its package is served back under /resources. */
    public static void publish(StubServer server, int versionCode, String versionName, String content) {
        String path = "/apk/xiangrongbao-" + versionName + ".apk";
        server.resources.put(path, new byte[0]);
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("versionCode", versionCode);
        release.put("versionName", versionName);
        release.put("downloadUrl", server.url() + StubServer.BASE + "/resources" + path);
        release.put("content", content);
        releases.add(release);
    }
}
