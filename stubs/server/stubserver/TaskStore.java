/*
 * Part of the replacement for the app's server: tasks ("entrusts") with their state, the
 * advisers' task settings and products, and the options the task screens pick from for a top
 * field of AdviserStore's field table (its cycles, rates and investment starts).
 */
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskStore {
    /** taskstatus values, as the task screens read them. */
    public static final int UNPAID = 0;
    public static final int WAITING = 1;
    public static final int CHOOSING = 2;
    public static final int TO_RATE = 3;
    public static final int DONE = 4;
    static final int FAILED = 5;
    static final int REJECTED = 6;

    static final String[] CYCLES = {"1个月以内", "1-3个月", "3-6个月", "6-12个月", "1年以上"};
    static final String[] RATES = {"5%以下", "5%-8%", "8%-12%", "12%以上"};
    static final String[] STARTS = {"1万以下", "1-5万", "5-20万", "20万以上"};
    /** Task settings: setkey 1-3 take 代办, 理财, 问答 tasks (1 on, 0 off), 4-6 their lowest reward. */
    static final String[] SETTING_DEFAULTS = {"1", "1", "1", "0", "0", "0"};

    /** One task as its owner made it, and what happened to it since. */
    public static class Task {
        public final int id;
        public final String code;
        public final Store.Account owner;
        public final long created = System.currentTimeMillis();
        public int tasktype;
        /** A top field of AdviserStore's table. */
        public AdviserStore.Row filed;
        public String describe = "";
        public String remarks = "";
        public BigDecimal moneyreward = BigDecimal.ZERO;
        public String recordaddr = "";
        public String photoaddr = "";
        public int cycleId;
        public int rateId;
        public int investmentstartId;
        /** The adviser a personal task was put to, or null for a task open to all. */
        public Store.Account asked;
        public int status;
        public boolean paused;
        public final Set<Store.Account> receivers = new LinkedHashSet<>();
        public final Set<Store.Account> ignoredBy = new LinkedHashSet<>();
        public final Set<Store.Account> readBy = new LinkedHashSet<>();
        /** The adviser the owner chose, and the entrust made then. */
        public Store.Account chosen;
        public int entrustid;
        public Map<String, Object> answer;
        /** The owner's assessment of the chosen adviser's work (AdviserStore's assessments hold it too). */
        public AdviserStore.Assess assess;

        Task(int id, Store.Account owner) {
            this.id = id;
            this.owner = owner;
            this.code = "RW" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
        }
    }

    public final Map<Integer, Task> tasks = new LinkedHashMap<>();
    /** Task settings by account id: the six values of SETTING_DEFAULTS' keys. */
    public final Map<Integer, String[]> settings = new LinkedHashMap<>();
    /** Products by account id, each in the shape JsonToBean.jsonToProductList reads. */
    public final Map<Integer, List<Map<String, Object>>> products = new LinkedHashMap<>();

    public Task newTask(Store store, Store.Account owner) {
        Task task = new Task(store.nextId(), owner);
        tasks.put(task.id, task);
        return task;
    }

    /** The task of this id if the account made it, else null. */
    public Task owned(int id, Store.Account owner) {
        Task task = tasks.get(id);
        return task != null && task.owner == owner ? task : null;
    }

    public String[] settingsOf(Store.Account account) {
        return settings.computeIfAbsent(account.id, id -> SETTING_DEFAULTS.clone());
    }

    /** Name of a cycle, rate or investment start id (filedId * 10 + its place), or "". */
    static String optionName(String[] table, int id) {
        int place = id % 10 - 1;
        return id > 0 && place >= 0 && place < table.length ? table[place] : "";
    }

    /** The options of one field, as filedChange lists them. */
    static List<Map<String, Object>> options(String[] table, String idKey, int filedId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < table.length; i++) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put(idKey, filedId * 10 + i + 1);
            option.put("name", table[i]);
            option.put("filedId", filedId);
            list.add(option);
        }
        return list;
    }
}
