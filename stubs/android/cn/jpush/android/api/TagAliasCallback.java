/*
 * Stand-in for the JPush push service's alias callback (the push service has native parts and its
 * own server, neither of which can run here).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
