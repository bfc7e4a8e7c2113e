/*
 * Part of the replacement for the app's server: what ties users to each other and to topics, as
 * the personal pages read it. The requests that make these ties (following an adviser, saving,
 * collecting, subscribing to or joining a topic, scanning a referrer's code, uploading photos)
 * write them here; the personal pages only read them.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersonalStore {
    /** Topics by topicId, each in the shape JsonToBean.JsontoSayItem reads, plus the author's "userId". */
    public final Map<Integer, Map<String, Object>> topics = new LinkedHashMap<>();
    /** By account id: the account ids of the advisers it follows. */
    public final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>();
    /** By account id: the topics it collected, subscribed to (paid reading) and joined (replied to). */
    public final Map<Integer, Set<Integer>> collects = new LinkedHashMap<>();
    public final Map<Integer, Set<Integer>> subscribes = new LinkedHashMap<>();
    public final Map<Integer, Set<Integer>> joined = new LinkedHashMap<>();
    /** By account id: its album, paths under /resources. */
    public final Map<Integer, List<String>> images = new LinkedHashMap<>();
    /** By account id: the account that referred it. */
    public final Map<Integer, Integer> referrers = new LinkedHashMap<>();

    public static Set<Integer> of(Map<Integer, Set<Integer>> ties, Store.Account account) {
        return ties.computeIfAbsent(account.id, id -> new LinkedHashSet<>());
    }

    public List<String> imagesOf(Store.Account account) {
        return images.computeIfAbsent(account.id, id -> new ArrayList<>());
    }
}
