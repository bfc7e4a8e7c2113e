/*
 * Part of the replacement for the app's server: tasks ("entrusts"). An owner makes one (addTask,
 * saveTask); one with a reward waits unpaid (0) until payTask's Alipay order or balance pays it,
 * then it waits for advisers (1). Advisers take it (receivingTask: 2, choosing), the owner chooses
 * one of them (chooseAccountant: 3, to be rated), who answers it (addEntrustAnswer); the owner's
 * assessment ends it (addTaskAssess: 4, done; the reward goes to the adviser), and the adviser may
 * reply to that (taskAssessreply). The owner may pause it while adding to the reward (taskPause)
 * or cancel it before it is entrusted (5); the adviser a personal task was put to may refuse it
 * (taskOperate: 6), any adviser may ignore it. Also the advisers' task settings and products.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class TaskApi {
    /** payTask's "type": a task's first payment, a reward added later, a handed-on task. */
    static final int PAY_TASK = 1;
    static final int PAY_MORE = 2;
    /** payTask's "paytype" that pays from the user's balance. */
    static final int PAYTYPE_BALANCE = 3;

    static void register(StubServer server) {
        final Store store = server.store();
        final TaskStore tasks = store.tasks;
        server.on("/client/taskIndex/filedChange.action", request -> {
            int filedId = request.getInt("filedId", 0);
            if (store.advisers.topField(filedId) == null) {
                return Api.fail(400, "没有该领域");
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("cycleList", TaskStore.options(TaskStore.CYCLES, "cycleId", filedId));
            answer.put("rateList", TaskStore.options(TaskStore.RATES, "rateId", filedId));
            answer.put("investmentStartList", TaskStore.options(TaskStore.STARTS, "investmentstartId", filedId));
            return answer;
        });
        server.onUser("/client/task/addTask.action", (request, owner) -> {
            return newTask(server, request, owner, request.getInt("tasktype", 0));
        });
        server.onUser("/client/task/saveTask.action", (request, owner) -> {
            return newTask(server, request, owner, 1);
        });
        server.onUser("/client/task/payTask.action", (request, owner) -> {
            TaskStore.Task task = tasks.owned(request.getInt("taskid", 0), owner);
            if (task == null) {
                return Api.fail(400, "任务不存在");
            }
            if (task.status > TaskStore.CHOOSING) {
                return Api.fail(400, "任务已不能付款");
            }
            BigDecimal paid = Shapes.amount(request.get("money", ""));
            if (paid == null) {
                return Api.fail(400, "请输入正确的金额");
            }
            int type = request.getInt("type", PAY_TASK);
            Runnable onPaid = () -> {
                if (type == PAY_MORE) {
                    task.moneyreward = task.moneyreward.add(paid);
                }
                if (task.status == TaskStore.UNPAID) {
                    task.status = TaskStore.WAITING;
                }
                task.paused = false;
                store.wallet.record(store, owner, WalletStore.PAYMENT, 0, "委托赏金 " + task.code, paid, "");
                if (task.asked != null) {
                    store.messages.notify(store, task.asked, MessageStore.TASK, "您有一个新的委托：" + task.code, owner);
                }
            };
            int paytype = request.getInt("paytype", 0);
            Map<String, Object> answer = Api.ok("下单成功");
            if (paytype == AlipayApi.PAYTYPE_ALIPAY) {
                answer.put("orderInfo", AlipayApi.newOrder(store, "委托赏金", paid, onPaid));
            } else if (paytype == PAYTYPE_BALANCE) {
                if (WalletStore.money(owner).compareTo(paid) < 0) {
                    return Api.fail(400, "余额不足");
                }
                WalletStore.addMoney(owner, paid.negate());
                onPaid.run();
                answer.put("orderInfo", "");
                answer.put("message", "支付成功");
            } else {
                return Api.fail(400, "不支持的支付方式");
            }
            return answer;
        });
        server.onUser("/client/task/taskPause.action", (request, owner) -> {
            TaskStore.Task task = tasks.owned(request.getInt("taskid", 0), owner);
            if (task == null) {
                return Api.fail(300, "任务不存在");
            }
            if (task.status != TaskStore.UNPAID && task.status != TaskStore.WAITING) {
                return Api.fail(202, "您的任务已被理财师接单");
            }
            // pause 0 holds the task while its owner adds to the reward; pause 1 lets it go again.
            task.paused = request.getInt("pause", 0) == 0;
            return Api.ok(task.paused ? "任务已暂停" : "任务已恢复");
        });
        server.onUser("/client/task/cancelTask.action", (request, owner) -> {
            TaskStore.Task task = tasks.owned(request.getInt("taskid", 0), owner);
            if (task == null) {
                return Api.fail(400, "任务不存在");
            }
            if (task.status > TaskStore.CHOOSING) {
                return Api.fail(400, "任务已委托，不能取消");
            }
            task.status = TaskStore.FAILED;
            for (Store.Account adviser : task.receivers) {
                store.messages.notify(store, adviser, MessageStore.TASK, "委托" + task.code + "已被取消", owner);
            }
            return Api.ok("任务已取消");
        });
        server.onUser("/client/personal/receivingTask.action", (request, adviser) -> {
            TaskStore.Task task = tasks.tasks.get(request.getInt("taskId", 0));
            if (task == null) {
                return Api.fail(400, "任务不存在");
            }
            if (!AdviserStore.isAdviser(adviser) || task.owner == adviser || (task.asked != null && task.asked != adviser)) {
                return Api.fail(400, "您不能接这个任务");
            }
            if (task.status != TaskStore.WAITING && task.status != TaskStore.CHOOSING || task.paused) {
                return Api.fail(202, "任务已被其他理财师接走");
            }
            if (task.receivers.add(adviser)) {
                task.status = TaskStore.CHOOSING;
                store.messages.notify(store, task.owner, MessageStore.ENTRUST,
                        Shapes.text(adviser.info.get("nick_name")) + "接了您的委托" + task.code + "，请选择理财师", adviser);
            }
            return Api.ok("接单成功");
        });
        server.onUser("/client/personal/taskOperate.action", (request, adviser) -> {
            TaskStore.Task task = tasks.tasks.get(request.getInt("taskId", 0));
            if (task == null) {
                return Api.fail(400, "任务不存在");
            }
            switch (request.getInt("operateType", 0)) {
                case 1:
                    task.readBy.add(adviser);
                    return Api.ok("已读");
                case 2:
                    task.ignoredBy.add(adviser);
                    return Api.ok("已忽略");
                case 3:
                    if (task.asked != adviser || task.status > TaskStore.CHOOSING) {
                        return Api.fail(400, "您不能拒绝这个任务");
                    }
                    task.status = TaskStore.REJECTED;
                    store.messages.notify(store, task.owner, MessageStore.ENTRUST,
                            Shapes.text(adviser.info.get("nick_name")) + "拒绝了您的委托" + task.code, adviser);
                    return Api.ok("已拒单");
                default:
                    return Api.fail(400, "操作类型不正确");
            }
        });
        server.onUser("/client/personal/getEntrustAccountant.action", (request, owner) -> {
            TaskStore.Task task = tasks.owned(request.getInt("taskId", 0), owner);
            if (task == null) {
                return Api.fail(400, "任务不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Account adviser : task.receivers) {
                list.add(adviserRow(store, adviser));
            }
            return Shapes.page(Api.ok("获取成功"), "accountantList", list, request);
        });
        server.onUser("/client/personal/chooseAccountant.action", (request, owner) -> {
            TaskStore.Task task = tasks.owned(request.getInt("taskId", 0), owner);
            if (task == null) {
                return Api.fail(400, "任务不存在");
            }
            Store.Account adviser = AdviserStore.byAdviserId(store, request.getInt("accountantId", 0));
            if (task.status != TaskStore.CHOOSING || adviser == null || !task.receivers.contains(adviser)) {
                return Api.fail(400, "不能选择该理财师");
            }
            task.chosen = adviser;
            task.entrustid = store.nextId();
            task.status = TaskStore.TO_RATE;
            store.messages.notify(store, adviser, MessageStore.TASK, "您已被选为委托" + task.code + "的理财师", owner);
            return Api.ok("选择成功");
        });
        server.onUser("/client/personal/addEntrustAnswer.action", (request, adviser) -> {
            TaskStore.Task task = tasks.tasks.get(request.getInt("taskId", 0));
            if (task == null || task.chosen != adviser || task.entrustid != request.getInt("entrustid", 0)) {
                return Api.fail(400, "您不能回答这个任务");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("answerid", store.nextId());
            answer.put("describes", request.get("describes", ""));
            Request.Upload photo = request.files.get("photoUpload");
            Request.Upload record = request.files.get("recordUpload");
            answer.put("photoaddr", photo == null ? "" : server.keep(photo));
            answer.put("recordaddr", record == null ? "" : server.keep(record));
            task.answer = answer;
            store.messages.notify(store, task.owner, MessageStore.ENTRUST, "理财师已回复您的委托" + task.code, adviser);
            return Api.ok("提交成功");
        });
        server.onUser("/client/personal/addTaskAssess.action", (request, owner) -> {
            TaskStore.Task task = tasks.owned(request.getInt("taskId", 0), owner);
            if (task == null) {
                return Api.fail(400, "任务不存在");
            }
            int grade = request.getInt("assessgrade", 0);
            if (task.status != TaskStore.TO_RATE || grade < 1 || grade > 5) {
                return Api.fail(400, "不能评价这个任务");
            }
            task.assess = store.advisers.addAssess(AdviserStore.adviserId(task.chosen), task.id, owner.id, grade,
                    request.get("assesscontent", ""));
            task.status = TaskStore.DONE;
            store.advisers.refresh(task.chosen);
            if (task.moneyreward.signum() > 0) {
                WalletStore.addMoney(task.chosen, task.moneyreward);
                store.wallet.record(store, task.chosen, WalletStore.INCOME, 3 + task.tasktype,
                        "委托" + task.code + "的赏金", task.moneyreward, owner.mobile);
            }
            store.messages.notify(store, task.chosen, MessageStore.TASK, "委托" + task.code + "已完成，用户给了" + grade + "星评价", owner);
            return Api.ok("评价成功");
        });
        server.onUser("/client/personal/taskAssessreply.action", (request, adviser) -> {
            TaskStore.Task task = tasks.tasks.get(request.getInt("taskId", 0));
            if (task == null || task.chosen != adviser || task.assess == null) {
                return Api.fail(400, "不能回复这个评价");
            }
            task.assess.reply = request.get("assessreply", "");
            return Api.ok("回复成功");
        });
        registerLists(server, store, tasks);
        registerSettings(server, store, tasks);
    }

    private static Map<String, Object> newTask(StubServer server, Request request, Store.Account owner, int tasktype) {
        Store store = server.store();
        AdviserStore.Row filed = store.advisers.topField(request.getInt("filedId", 0));
        if (filed == null) {
            return Api.fail(400, "请选择领域");
        }
        if (tasktype < 1 || tasktype > 3) {
            return Api.fail(400, "请选择类型");
        }
        BigDecimal reward;
        try {
            reward = new BigDecimal(request.get("moneyreward", "0"));
        } catch (NumberFormatException e) {
            return Api.fail(400, "请输入正确的金额");
        }
        Store.Account asked = null;
        String accountantId = request.get("accountantId", "");
        if (!accountantId.isEmpty()) {
            asked = AdviserStore.byAdviserId(store, request.getInt("accountantId", 0));
            if (asked == null || !AdviserStore.isAdviser(asked)) {
                return Api.fail(400, "理财师不存在");
            }
        }
        TaskStore.Task task = store.tasks.newTask(store, owner);
        task.tasktype = tasktype;
        task.filed = filed;
        task.describe = request.get("describe", "");
        task.remarks = request.get("remarks", "");
        task.moneyreward = reward.max(BigDecimal.ZERO);
        task.cycleId = request.getInt("cycleId", 0);
        task.rateId = request.getInt("rateId", 0);
        task.investmentstartId = request.getInt("investmentstartId", 0);
        task.asked = asked;
        Request.Upload photo = request.files.get("photoUpload");
        Request.Upload record = request.files.get("recordUpload");
        task.photoaddr = photo == null ? "" : server.keep(photo);
        task.recordaddr = record == null ? "" : server.keep(record);
        task.status = task.moneyreward.signum() > 0 ? TaskStore.UNPAID : TaskStore.WAITING;
        if (asked != null && task.status == TaskStore.WAITING) {
            store.messages.notify(store, asked, MessageStore.TASK, "您有一个新的委托：" + task.code, owner);
        }
        Map<String, Object> answer = Api.ok("发布成功");
        answer.put("taskcode", task.code);
        answer.put("taskid", task.id);
        return answer;
    }

    /** The task lists, their tab counts and the task details of owners and advisers. */
    private static void registerLists(StubServer server, Store store, TaskStore tasks) {
        server.onUser("/client/personal/getUserTask.action", (request, owner) -> {
            int tasktype = request.getInt("tasktype", 0);
            int filedId = request.getInt("filedId", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (TaskStore.Task task : newestFirst(tasks, ownerTab(owner, request.getInt("searchType", 1)))) {
                if ((tasktype == 0 || task.tasktype == tasktype) && (filedId == 0 || task.filed.id == filedId)) {
                    list.add(row(task));
                }
            }
            return Shapes.page(Api.ok("获取成功"), "taskList", list, request);
        });
        server.onUser("/client/personal/getAccTask.action", (request, adviser) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (TaskStore.Task task : newestFirst(tasks, adviserTab(tasks, adviser, request.getInt("searchType", 1)))) {
                list.add(row(task));
            }
            return Shapes.page(Api.ok("获取成功"), "taskList", list, request);
        });
        server.onUser("/client/personal/getMyTask.action", (request, adviser) -> {
            // Tabs: tasks to take, tasks taken and not done, tasks done.
            int tab = request.getInt("searchType", 1);
            Predicate<TaskStore.Task> shown = tab == 1 ? adviserTab(tasks, adviser, 1)
                    : tab == 2 ? t -> t.status == TaskStore.CHOOSING && t.receivers.contains(adviser)
                            || t.status == TaskStore.TO_RATE && t.chosen == adviser
                    : t -> t.status == TaskStore.DONE && t.chosen == adviser;
            List<Map<String, Object>> list = new ArrayList<>();
            for (TaskStore.Task task : newestFirst(tasks, shown)) {
                list.add(row(task));
            }
            return Shapes.page(Api.ok("获取成功"), "taskList", list, request);
        });
        server.onUser("/client/personal/getTaskNum.action", (request, account) -> {
            boolean adviser = request.getInt("type", 1) == 2;
            int[] counts = new int[4];
            for (int tab = 1; tab <= 4; tab++) {
                counts[tab - 1] = newestFirst(tasks, adviser ? adviserTab(tasks, account, tab) : ownerTab(account, tab)).size();
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("taskNum", counts[0] + "," + counts[1] + "," + counts[2] + "," + counts[3]);
            return answer;
        });
        for (String path : Arrays.asList("/client/personal/getUserTaskDetails.action",
                "/client/personal/getAccTaskDetails.action", "/client/personal/getMyTaskDetails.action")) {
            final boolean ownerOnly = path.contains("getUserTask");
            server.onUser(path, (request, account) -> {
                TaskStore.Task task = tasks.tasks.get(request.getInt("taskId", 0));
                if (task == null || ownerOnly && task.owner != account) {
                    return Api.fail(400, "任务不存在");
                }
                Map<String, Object> answer = Api.ok("获取成功");
                answer.put("task", details(store, task, account));
                return answer;
            });
        }
    }

    /** The owner's tabs: waiting, under way, done, cancelled or refused. */
    private static Predicate<TaskStore.Task> ownerTab(Store.Account owner, int tab) {
        return task -> task.owner == owner && (tab == 1 ? task.status <= TaskStore.WAITING
                : tab == 2 ? task.status == TaskStore.CHOOSING || task.status == TaskStore.TO_RATE
                : tab == 3 ? task.status == TaskStore.DONE
                : task.status >= TaskStore.FAILED);
    }

    /** An adviser's tabs: to take, taken and being chosen, entrusted to them, ignored or refused. */
    private static Predicate<TaskStore.Task> adviserTab(TaskStore tasks, Store.Account adviser, int tab) {
        switch (tab) {
            case 1:
                String[] settings = tasks.settingsOf(adviser);
                return task -> (task.status == TaskStore.WAITING || task.status == TaskStore.CHOOSING) && !task.paused
                        && task.owner != adviser && (task.asked == null || task.asked == adviser)
                        && !task.receivers.contains(adviser) && !task.ignoredBy.contains(adviser)
                        && takes(settings, task);
            case 2:
                return task -> task.status == TaskStore.CHOOSING && task.receivers.contains(adviser);
            case 3:
                return task -> task.chosen == adviser;
            default:
                return task -> task.ignoredBy.contains(adviser) && task.chosen != adviser
                        || task.status == TaskStore.REJECTED && task.asked == adviser;
        }
    }

    /** Whether the adviser's settings take a task: its type switched on, its reward high enough. */
    private static boolean takes(String[] settings, TaskStore.Task task) {
        // setkey 1, 2, 3 are 代办, 理财, 问答: tasktype 3, 2, 1.
        int place = 3 - task.tasktype;
        if (place < 0 || place > 2 || !"1".equals(settings[place])) {
            return false;
        }
        try {
            return task.moneyreward.compareTo(new BigDecimal(settings[place + 3])) >= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static List<TaskStore.Task> newestFirst(TaskStore tasks, Predicate<TaskStore.Task> shown) {
        List<TaskStore.Task> list = new ArrayList<>();
        for (TaskStore.Task task : tasks.tasks.values()) {
            if (shown.test(task)) {
                list.add(0, task);
            }
        }
        return list;
    }

    /** A task as the lists read it (JsontoEvaluate, JsontoTask). */
    private static Map<String, Object> row(TaskStore.Task task) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("taskid", task.id);
        row.put("taskcode", task.code);
        row.put("taskstatus", task.status);
        row.put("tasktype", task.tasktype);
        row.put("filedId", task.filed.id);
        row.put("filed", task.filed.name);
        row.put("moneyreward", task.moneyreward.toPlainString());
        row.put("createdate", Shapes.date(task.created));
        row.put("waitTime", Shapes.ago(task.created));
        row.put("taskAssess", task.assess == null ? null : AdviserStore.assessJson(task.assess));
        return row;
    }

    /** A task as the details screens read it (JsontoEvaluate_Details), seen by account. */
    private static Map<String, Object> details(Store store, TaskStore.Task task, Store.Account account) {
        Map<String, Object> details = row(task);
        details.put("describe", task.describe);
        details.put("remarks", task.remarks);
        details.put("recordaddr", task.recordaddr);
        details.put("photoaddr", task.photoaddr);
        details.put("cycle", TaskStore.optionName(TaskStore.CYCLES, task.cycleId));
        details.put("rate", TaskStore.optionName(TaskStore.RATES, task.rateId));
        details.put("investmentstart", TaskStore.optionName(TaskStore.STARTS, task.investmentstartId));
        details.put("isPersonal", task.asked == null ? 0 : 1);
        details.put("isRead", task.readBy.contains(account) ? 1 : 0);
        details.put("isReceive", task.receivers.contains(account) ? 1 : 0);
        Map<String, Object> askUser = new LinkedHashMap<>();
        askUser.put("mobile", task.owner.mobile);
        askUser.put("nick_name", Shapes.text(task.owner.info.get("nick_name")));
        askUser.put("cityName", Shapes.text(task.owner.info.get("cityName")));
        askUser.put("createDate", Shapes.date(task.created));
        details.put("askUser", askUser);
        Map<String, Object> entrust = null;
        if (task.chosen != null) {
            entrust = new LinkedHashMap<>();
            entrust.put("entrustid", task.entrustid);
            entrust.put("accountant", adviserRow(store, task.chosen));
            entrust.put("entrustAnswer", task.answer);
        }
        details.put("entrust", entrust);
        // The adviser the task is with: the one chosen, the one it was put to, or the adviser looking.
        Store.Account with = task.chosen != null ? task.chosen : task.asked != null ? task.asked
                : AdviserStore.isAdviser(account) && account != task.owner ? account : null;
        details.put("askAccountant", with == null ? null : adviserRow(store, with));
        return details;
    }

    /** An adviser as the accountant lists and task details read it (JsontoAccountantList). */
    static Map<String, Object> adviserRow(Store store, Store.Account adviser) {
        Map<String, Object> accountant = AdviserStore.accountant(adviser);
        String name = Shapes.text(accountant.get("name"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountantId", AdviserStore.adviserId(adviser));
        row.put("name", name.isEmpty() ? Shapes.text(adviser.info.get("nick_name")) : name);
        row.put("professionName", Shapes.text(accountant.get("professionName")));
        row.put("jobName", Shapes.text(accountant.get("jobName")));
        // The server keeps no response times, nor (in these answers) where the viewer is: the
        // distance is null, as the adviser lists send it for an adviser with no place.
        row.put("responseTime", "0");
        row.put("goodReply", store.advisers.goodReply(AdviserStore.adviserId(adviser)));
        row.put("taskAmount", accountant.get("taskAmount"));
        row.put("distance", null);
        Map<String, Object> user = Shapes.userBrief(adviser);
        user.put("taskAmount", String.valueOf(accountant.get("taskAmount")));
        row.put("user", user);
        return row;
    }

    /** The adviser's assessments, task settings and products. */
    private static void registerSettings(StubServer server, Store store, TaskStore tasks) {
        server.onUser("/client/personal/getMyTaskAssess.action", (request, adviser) -> {
            return store.advisers.assessPage(request, AdviserStore.adviserId(adviser));
        });
        server.onUser("/client/personal/getAccAssessInfo.action", (request, adviser) -> {
            int accountantId = AdviserStore.adviserId(adviser);
            Map<String, Object> answer = Api.ok("获取成功");
            // A whole percent here.
            answer.put("goodReply", Math.round(Double.parseDouble(store.advisers.goodReply(accountantId)) * 100));
            answer.put("assessAmount", String.valueOf(store.advisers.assessmentsOf(accountantId).size()));
            return answer;
        });
        server.onUser("/client/personal/getMyEntrustAssess.action", (request, owner) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (TaskStore.Task task : newestFirst(tasks, t -> t.owner == owner && t.assess != null)) {
                Map<String, Object> row = row(task);
                Map<String, Object> entrust = new LinkedHashMap<>();
                entrust.put("entrustid", task.entrustid);
                entrust.put("accountant", adviserRow(store, task.chosen));
                row.put("entrust", entrust);
                list.add(row);
            }
            return Shapes.page(Api.ok("获取成功"), "taskList", list, request);
        });
        server.onUser("/client/personal/getTaskSetting.action", (request, adviser) -> {
            String[] settings = tasks.settingsOf(adviser);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < settings.length; i++) {
                Map<String, Object> setting = new LinkedHashMap<>();
                setting.put("setkey", String.valueOf(i + 1));
                setting.put("setvalue", settings[i]);
                list.add(setting);
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("taskSettingList", list);
            return answer;
        });
        server.onUser("/client/personal/updateTaskSetting.action", (request, adviser) -> {
            // "1:0,2:1,3:1,4:0,5:0,6:10": each setkey with its value.
            String[] pairs = request.get("taskSetStr", "").split(",", -1);
            if (pairs.length != TaskStore.SETTING_DEFAULTS.length) {
                return Api.fail(400, "设置不正确");
            }
            String[] settings = tasks.settingsOf(adviser).clone();
            for (String pair : pairs) {
                String[] keyValue = pair.trim().split(":", -1);
                if (keyValue.length != 2 || !keyValue[0].trim().matches("[1-6]")) {
                    return Api.fail(400, "设置不正确");
                }
                int i = Integer.parseInt(keyValue[0].trim()) - 1;
                String value = keyValue[1].trim();
                settings[i] = i < 3 ? ("1".equals(value) ? "1" : "0") : (value.matches("\\d+(\\.\\d+)?") ? value : "0");
            }
            tasks.settings.put(adviser.id, settings);
            return Api.ok("设置成功");
        });
        server.onUser("/client/personal/addProduct.action", (request, adviser) -> {
            int filedId = request.getInt("filedId", 0);
            int cycleId = request.getInt("cycleId", 0);
            int rateId = request.getInt("rateId", 0);
            int startId = request.getInt("investmentstartId", 0);
            String productName = request.get("productName", "").trim();
            AdviserStore.Row filed = store.advisers.topField(filedId);
            if (!AdviserStore.isAdviser(adviser) || filed == null || productName.isEmpty()
                    || cycleId / 10 != filedId || rateId / 10 != filedId || startId / 10 != filedId) {
                return Api.fail(400, "请选择完整的产品信息");
            }
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("productId", store.nextId());
            product.put("accountantId", AdviserStore.adviserId(adviser));
            product.put("filedId", filedId);
            product.put("filedName", filed.name);
            product.put("cycleId", cycleId);
            product.put("cycleName", TaskStore.optionName(TaskStore.CYCLES, cycleId));
            product.put("rateId", rateId);
            product.put("rateName", TaskStore.optionName(TaskStore.RATES, rateId));
            product.put("investmentstartId", startId);
            product.put("investmentstartName", TaskStore.optionName(TaskStore.STARTS, startId));
            product.put("productName", productName);
            tasks.products.computeIfAbsent(adviser.id, id -> new ArrayList<>()).add(product);
            return Api.ok("添加成功");
        });
    }
}
