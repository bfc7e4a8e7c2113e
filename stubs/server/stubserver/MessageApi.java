/*
 * Part of the replacement for the app's server: the notices MessageStore keeps (lists by type,
 * unread counts by group, marking them read) and the answer to a friend request.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageApi {
    /** getTypeInfo's "type": 1 the friends, entrusts, top-ups and reading notices; 2 the others. */
    private static final int[][] GROUPS = {{}, {5, 6, 7, 8}, {1, 2, 3, 4}};

    static void register(StubServer server) {
        final Store store = server.store();
        final MessageStore messages = store.messages;
        server.onUser("/client/message/getMessageList.action", (request, account) -> {
            int type = request.getInt("messagetype", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> message : messages.of(account)) {
                if (((Number) message.get("messagetype")).intValue() == type) {
                    list.add(0, message);
                }
            }
            return Shapes.page(Api.ok("获取成功"), "messageList", list, request);
        });
        server.onUser("/client/message/getTypeInfo.action", (request, account) -> {
            int group = request.getInt("type", 0);
            if (group < 1 || group >= GROUPS.length) {
                return Api.fail(400, "消息类型不正确");
            }
            List<Map<String, Object>> info = new ArrayList<>();
            for (int type : GROUPS[group]) {
                int unread = 0;
                String latest = "";
                for (Map<String, Object> message : messages.of(account)) {
                    if (((Number) message.get("messagetype")).intValue() == type) {
                        latest = (String) message.get("mesContents");
                        unread += ((Number) message.get("islook")).intValue() == 0 ? 1 : 0;
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("messagetype", type);
                item.put("mesContents", latest);
                item.put("count", unread);
                info.add(item);
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("info", info);
            return answer;
        });
        server.onUser("/client/message/updateIsLook.action", (request, account) -> {
            int type = request.getInt("messagetype", 0);
            for (Map<String, Object> message : messages.of(account)) {
                if (((Number) message.get("messagetype")).intValue() == type) {
                    message.put("islook", 1);
                }
            }
            return Api.ok("已读");
        });
        server.onUser("/client/message/dealAddFriend.action", (request, account) -> {
            MessageStore.FriendRequest asked = messages.requests.get(request.getInt("pamid", 0));
            int dealType = request.getInt("dealType", 0);
            if (asked == null || asked.to != account) {
                return Api.fail(400, "好友申请不存在");
            }
            if (asked.status != 0 || (dealType != 1 && dealType != 2)) {
                return Api.fail(400, "该申请已处理");
            }
            messages.answer(store, asked, dealType);
            return Api.ok(dealType == 1 ? "已同意" : "已拒绝");
        });
    }
}
