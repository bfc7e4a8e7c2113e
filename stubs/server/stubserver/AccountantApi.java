/*
 * Part of the replacement for the app's server: a user's basic info and the application to be an
 * adviser (/client/accountant/...), the tables those screens pick from (professions, jobs,
 * certificates, fields, and regions under /client/regionIndex), and where a user is on the map.
 * What a user sends is kept on the account's loginInfo (JsonToUser): basic info on it, the career
 * and certification under its "accountant" object, which the first application makes.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountantApi {
    /** registAccountant's "type": basic info, career info, certification. */
    static final int TYPE_BASIC = 1;
    static final int TYPE_CAREER = 2;
    static final int TYPE_CERTIFY = 3;

    static void register(StubServer server) {
        final Store store = server.store();
        final AdviserStore advisers = store.advisers;
        server.onUser("/client/accountant/getAllProfession.action", (request, caller) -> {
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("professionList", named(advisers.professions, "professionId", "professionName"));
            return answer;
        });
        server.onUser("/client/accountant/professionChange.action", (request, caller) -> {
            AdviserStore.Row profession = AdviserStore.find(advisers.professions, request.getInt("profession", 0));
            if (profession == null) {
                return Api.fail(400, "请选择行业");
            }
            List<AdviserStore.Row> fields = advisers.fieldsOfProfession(profession.id);
            Map<String, Object> answer = Api.ok("获取成功");
            // Jobs come under the same key names as professions, as the app reads them.
            answer.put("jobList", named(AdviserStore.children(advisers.jobs, profession.id), "professionId", "professionName"));
            answer.put("filedList", AdviserStore.fieldList(page(fields, 1)));
            answer.put("filedPageCount", (fields.size() + AdviserStore.FIELD_PAGE - 1) / AdviserStore.FIELD_PAGE);
            return answer;
        });
        server.onUser("/client/accountant/filedReload.action", (request, caller) -> {
            AdviserStore.Row profession = AdviserStore.find(advisers.professions, request.getInt("profession", 0));
            if (profession == null) {
                return Api.fail(400, "请选择行业");
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("filedList", AdviserStore.fieldList(page(advisers.fieldsOfProfession(profession.id), request.getInt("currPage", 1))));
            return answer;
        });
        server.onUser("/client/accountant/jobChange.action", (request, caller) -> {
            // "profession" carries the job's id here.
            AdviserStore.Row job = AdviserStore.find(advisers.jobs, request.getInt("profession", 0));
            if (job == null) {
                return Api.fail(400, "请选择职业");
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("certificateList", named(AdviserStore.children(advisers.certificates, job.id), "certificateId", "certificateName"));
            return answer;
        });
        server.on("/client/accountant/getFiledByParentId.action", request -> {
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("filedList", AdviserStore.fieldList(AdviserStore.children(advisers.fields, request.getInt("parentId", 0))));
            return answer;
        });
        server.on("/client/regionIndex/getRegionByParId.action", request -> {
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("regionList", named(AdviserStore.children(advisers.regions, request.getInt("parentId", AdviserStore.REGION_ROOT)), "regionId", "regionName"));
            return answer;
        });
        server.onUser("/client/accountant/updateLongLatitude.action", (request, account) -> {
            try {
                double latitude = Double.parseDouble(request.get("latitude", ""));
                double longitude = Double.parseDouble(request.get("longitude", ""));
                advisers.places.put(account.id, new AdviserStore.Place(latitude, longitude, request.get("nowCity", "")));
            } catch (NumberFormatException e) {
                return Api.fail(400, "位置不正确");
            }
            return Api.ok("位置已更新");
        });
        server.onUser("/client/accountant/saveBasicInfo.action", (request, account) -> {
            return saveBasic(server, advisers, account, request);
        });
        server.onUser("/client/accountant/registAccountant.action", (request, account) -> {
            int type = request.getInt("type", 0);
            if (type == TYPE_BASIC) {
                return saveBasic(server, advisers, account, request);
            }
            if (type != TYPE_CAREER && type != TYPE_CERTIFY) {
                return Api.fail(400, "参数错误");
            }
            Map<String, Object> accountant = AdviserStore.draft(account);
            String invalid = applyCareer(advisers, accountant, request);
            if (invalid == null && type == TYPE_CERTIFY) {
                invalid = certify(advisers, accountant, request);
            }
            if (invalid == null && type == TYPE_CERTIFY && request.get("province") != null) {
                invalid = region(advisers, account.info, request);
            }
            if (invalid != null) {
                return Api.fail(400, invalid);
            }
            if (type == TYPE_CERTIFY) {
                if (!request.get("gender", "").isEmpty()) {
                    account.info.put("gender", request.get("gender"));
                }
                if (request.files.containsKey("upload")) {
                    accountant.put("idCard", server.keep(request.files.get("upload")));
                }
                accountant.put("status", AdviserStore.STATUS_REVIEW);
            } else if (request.get("status") != null) {
                accountant.put("status", request.getInt("status", AdviserStore.STATUS_NONE));
            }
            account.info.put("accountant", accountant);
            advisers.refresh(account);
            return Api.ok(type == TYPE_CERTIFY ? "认证资料已提交，请等待审核" : "保存成功");
        });
        server.onUser("/client/accountant/accSubmitApply.action", (request, account) -> {
            Map<String, Object> accountant = AdviserStore.draft(account);
            String invalid = applyCareer(advisers, accountant, request);
            if (invalid == null && "".equals(accountant.get("name"))) {
                invalid = "请输入您的真实姓名";
            } else if (invalid == null && "".equals(accountant.get("company"))) {
                invalid = "请输入您的公司名称";
            } else if (invalid == null && (Integer) accountant.get("professionId") == 0) {
                invalid = "请选择行业";
            } else if (invalid == null && ((List<?>) accountant.get("filedList")).isEmpty()) {
                invalid = "请选择领域";
            }
            if (invalid != null) {
                return Api.fail(400, invalid);
            }
            if (request.files.containsKey("upload")) {
                accountant.put("idCard", server.keep(request.files.get("upload")));
            }
            if (request.files.containsKey("uploadBack")) {
                accountant.put("idCardBack", server.keep(request.files.get("uploadBack")));
            }
            if (request.get("id_card_number") != null) {
                accountant.put("idCardNumber", request.get("id_card_number").trim());
            }
            accountant.put("status", AdviserStore.STATUS_REVIEW);
            account.info.put("accountant", accountant);
            advisers.refresh(account);
            return Api.ok("申请已提交，请等待审核");
        });
    }

    /** Rows as {idKey: id, nameKey: name}. */
    static List<Map<String, Object>> named(List<AdviserStore.Row> rows, String idKey, String nameKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AdviserStore.Row row : rows) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put(idKey, row.id);
            json.put(nameKey, row.name);
            list.add(json);
        }
        return list;
    }

    private static List<AdviserStore.Row> page(List<AdviserStore.Row> rows, int page) {
        int from = Math.max(page - 1, 0) * AdviserStore.FIELD_PAGE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(from + AdviserStore.FIELD_PAGE, rows.size()));
    }

    /** Basic info: nickname, gender, region, address and head picture; the account's info is then full. */
    private static Map<String, Object> saveBasic(StubServer server, AdviserStore advisers, Store.Account account, Request request) {
        String nickName = request.get("nick_name", "").trim();
        if (nickName.isEmpty()) {
            return Api.fail(400, "昵称不能为空");
        }
        Map<String, Object> info = new LinkedHashMap<>(account.info);
        String invalid = region(advisers, info, request);
        if (invalid != null) {
            return Api.fail(400, invalid);
        }
        account.info.putAll(info);
        account.info.put("nick_name", nickName);
        if (!request.get("gender", "").isEmpty()) {
            account.info.put("gender", request.get("gender"));
        }
        if (request.get("address") != null) {
            account.info.put("address", request.get("address"));
        }
        if (request.files.containsKey("upload")) {
            account.info.put("head_img", server.keep(request.files.get("upload")));
        }
        account.info.put("isFullBasic", 1);
        advisers.refresh(account);
        return Api.ok("保存成功");
    }

    /** Puts the province and city (a city of that province) with their names on info. */
    private static String region(AdviserStore advisers, Map<String, Object> info, Request request) {
        AdviserStore.Row province = AdviserStore.find(advisers.regions, request.getInt("province", 0));
        AdviserStore.Row city = AdviserStore.find(advisers.regions, request.getInt("city", 0));
        if (province == null || province.parentId != AdviserStore.REGION_ROOT || city == null || city.parentId != province.id) {
            return "请选择地区";
        }
        info.put("province", String.valueOf(province.id));
        info.put("provinceName", province.name);
        info.put("city", String.valueOf(city.id));
        info.put("cityName", city.name);
        return null;
    }

    /** Career info the request carries (name, company, introduction, profession, job, fields), or why not. */
    private static String applyCareer(AdviserStore advisers, Map<String, Object> accountant, Request request) {
        if (request.get("name") != null) {
            if (request.get("name").trim().isEmpty()) {
                return "请输入您的真实姓名";
            }
            accountant.put("name", request.get("name").trim());
        }
        if (request.get("company") != null) {
            if (request.get("company").trim().isEmpty()) {
                return "请输入您的公司名称";
            }
            accountant.put("company", request.get("company").trim());
        }
        if (request.get("introduction") != null) {
            accountant.put("introduction", request.get("introduction"));
        }
        if (request.get("profession") != null) {
            AdviserStore.Row profession = AdviserStore.find(advisers.professions, request.getInt("profession", 0));
            if (profession == null) {
                return "请选择行业";
            }
            if ((Integer) accountant.get("professionId") != profession.id) {
                accountant.put("jobId", 0);
                accountant.put("jobName", "");
            }
            accountant.put("professionId", profession.id);
            accountant.put("professionName", profession.name);
        }
        if (request.get("job") != null) {
            AdviserStore.Row job = AdviserStore.find(advisers.jobs, request.getInt("job", 0));
            if (job == null || job.parentId != (Integer) accountant.get("professionId")) {
                return "请选择职业";
            }
            accountant.put("jobId", job.id);
            accountant.put("jobName", job.name);
        }
        if (request.get("filed") != null && !advisers.setFields(accountant, request.get("filed"))) {
            return "请选择领域";
        }
        return null;
    }

    /** The certificate (one the job may hold) and its number. */
    private static String certify(AdviserStore advisers, Map<String, Object> accountant, Request request) {
        AdviserStore.Row certificate = AdviserStore.find(advisers.certificates, request.getInt("certificate_id", 0));
        if (certificate == null || certificate.parentId != (Integer) accountant.get("jobId")) {
            return "请选择资格证书";
        }
        String number = request.get("zg_number", "").trim();
        if (number.isEmpty()) {
            return "资格号码不能为空";
        }
        accountant.put("certificateId", certificate.id);
        accountant.put("certificateName", certificate.name);
        accountant.put("zgNumber", number);
        return null;
    }
}
