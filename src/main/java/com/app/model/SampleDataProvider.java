/*
 * Builds in-memory sample model objects for the app's screens: bills, fee items, schedules,
 * payment records, notices, articles, doctors, teams, inspection reports, topics, patients,
 * consultations and question lists. Each public static method creates new objects, fills them with
 * fixed literal values and returns them, so calls can be made in any order and no call depends on
 * another. The only shared state is the static sample image string, which is read by the
 * consultation-case and question builders. Several builders grow a list by appending the list to
 * itself, which repeats references to the same instances rather than creating new ones.
 */
package com.app.model;

import com.app.net.res.check.CheckDetailResult;
import com.app.net.res.check.CheckReportResult;
import com.app.net.res.check.TestReportResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 数据提供器
 * 用于提供一些样例数据.
 */
public class SampleDataProvider {
    /**
     * 样例图
     */
    private static String sampleImageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1504177475926&di=e2edbfe91b1bb8990f069963965d9d92&imgtype=0&src=http%3A%2F%2Fwww.xiaokuihua.net%2Fuploadimg%2F2015%2F02%2F02%2F8056310600_SS_1422876467.jpg";

    /**
     * 账单
     */
    public static MedicalBill createBill() {
        // Each call creates a new MedicalBill, so a caller that edits its fields does not change
        // the bill returned by later calls. The amounts are stored as preformatted strings with
        // two decimals rather than numeric types, so nothing here computes or checks them.
        MedicalBill bill = new MedicalBill();
        bill.hospitalName = "浙二医院";
        bill.doctorName = "赵明";
        bill.departmentName = "神经科";
        bill.wardName = "401号床";
        bill.admissionNo = "270456";
        bill.date = "2017-08-01";
        bill.totalAmount = "888.00";
        bill.paidAmount = "888.00";
        bill.unpaidAmount = "888.00";
        return bill;
    }

    /**
     * 样例账单子项目
     */
    public static List<ProjectItem> createProjectItems() {
        // The list mixes three row shapes, told apart only by which fields are set: one total row,
        // one category row, then 30 detail rows. That is 1 + 1 + 30 = 32 entries before the final
        // doubling.
        List<ProjectItem> list = new ArrayList<>();
        // This first row sets only totalAmount, and the other fields stay as the ProjectItem class
        // leaves them.
        ProjectItem item1 = new ProjectItem();
        item1.totalAmount = "2000";
        list.add(item1);

        // This category row sets a name and an amount but no quantity or unit price, which
        // separates it from the detail rows below.
        ProjectItem item2 = new ProjectItem();
        item2.categoryName = "项目名称";
        item2.categoryAmount = "2000";
        list.add(item2);


        // Each pass creates a new ProjectItem, so the 30 detail rows are separate objects even
        // though their values are identical.
        for (int i = 0; i < 30; i++) {
            ProjectItem item3 = new ProjectItem();
            item3.quantity = "1";
            item3.itemName = "子项目";
            item3.amount = "10";
            item3.unitPrice = "10";
            list.add(item3);
        }
        // ArrayList.addAll copies the current elements to an array before appending, so passing
        // the list itself doubles it from 32 to 64 entries. The second half refers to the same
        // instances as the first, so changing entry 0 also changes entry 32.
        list.addAll(list);
        return list;
    }

    /**
     * Builds the same 30 detail rows as createProjectItems but without the total and category
     * rows, then doubles them to 60 entries. Entries i and i + 30 are the same object.
     */
    public static List<ProjectItem> createSubProjects() {
        List<ProjectItem> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            ProjectItem item3 = new ProjectItem();
            item3.quantity = "1";
            item3.itemName = "子项目";
            item3.amount = "10";
            item3.unitPrice = "10";
            list.add(item3);
        }
        list.addAll(list);
        return list;
    }

    /**
     * Builds two groups, each a header entry followed by two child entries, and gives every entry
     * in a group the same id string. In total there are 2 × (1 + 2) = 6 entries, in the order
     * header "1", child "1", child "1", header "2", child "2", child "2".
     */
    public static List<NoteInfo> createScheduleItems() {
        List<NoteInfo> list = new ArrayList<>();
        // The counter changes only once, between the two groups, so the first group carries "1"
        // and the second carries "2".
        int id = 1;
        // Header entries set text and code, while child entries set name and remark instead. Which
        // fields are filled is the only thing that marks an entry as a header or a child.
        NoteInfo item1 = new NoteInfo();
        item1.text = "心血管内科";
        item1.code = "2017-08-14";
        item1.id = String.valueOf(id);
        list.add(item1);

        // Each child takes the current id, so it shares the id of the header added just before it.
        for (int i = 0; i < 2; i++) {
            NoteInfo item3 = new NoteInfo();
            item3.name = "子项目";
            item3.remark = "10";
            item3.id = String.valueOf(id);
            list.add(item3);
        }

        // The increment has to come before the second header is built. Without it, the second
        // header and its children would also carry "1" and could not be told apart from the first
        // group by id.
        id++;
        NoteInfo item2 = new NoteInfo();
        item2.text = "心血管内科1";
        item2.code = "2017-08-14";
        item2.id = String.valueOf(id);
        list.add(item2);


        for (int i = 0; i < 2; i++) {
            NoteInfo item3 = new NoteInfo();
            item3.name = "子项目";
            item3.remark = "10";
            item3.id = String.valueOf(id);
            list.add(item3);
        }
        return list;
    }


    /**
     * 样例缴费记录
     */
    public static List<PaymentRecord> createPaymentRecords() {
        // Creates ten PaymentRecord objects with identical field values. Unlike the self-doubled
        // lists in this class, every entry here is its own instance.
        List<PaymentRecord> list = new ArrayList<>();

        // The variable is declared outside the loop but gets a new object on each pass, so earlier
        // entries are never overwritten.
        PaymentRecord item = null;

        for (int i = 0; i < 10; i++) {
            item = new PaymentRecord();
            item.billNo = "12345678";
            item.feeType = "西药费用";
            item.amount = "200.00";
            item.serialNo = "P90890809809";
            item.cashier = "收银1";
            item.payDate = "2017-08-014";
            item.payMethod = "一次性付清";
            list.add(item);
        }

        return list;
    }

    /**
     * 模拟预约挂号通知列表
     */
    public static List<ReportInfo> createAppointmentNotices() {
        // Produces ten separate ReportInfo notices with the same title, content, time and
        // hospital. Each loop pass creates a new object.
        List<ReportInfo> list = new ArrayList<>();
        ReportInfo item = null;

        for (int i = 0; i < 10; i++) {
            item = new ReportInfo();
            item.title = "预约挂号";
            item.content = "您在浙二医院医院挂号成功";
            item.time = "08-014";
            item.hospitalName = "浙江省第二人民医院";
            list.add(item);
        }

        return list;
    }

    /**
     * 模拟健康资讯列表
     */
    public static List<AddressInfo> createHealthArticles() {
        // Returns two AddressInfo articles, each with a summary, an image URL, a longer content
        // body and the same category string.
        List<AddressInfo> list = new ArrayList<>();
        AddressInfo info1 = new AddressInfo();
        info1.summary = "食疗是中国人的传统习惯，通过饮食达到调理身体，强壮体魄的目的。食疗文化源远流长，食疗是一种长远的养生行为。以前的人通过食疗调理身体，现今的人通过食疗减肥、护肤、护发。食疗是一种健康的健体之道。";
        info1.imageUrl = "https://gss2.bdstatic.com/-fo3dSag_xI4khGkpoWK1HF6hhy/baike/c0%3Dbaike150%2C5%2C5%2C150%2C50/sign=743294674a90f60310bd9415587bd87e/10dfa9ec8a1363279c60da65918fa0ec09fac7d3.jpg";
        // The content string embeds "\n" between its paragraphs, so any line breaks in the
        // displayed text come from this value.
        info1.content = "食疗又称食治，是在中医理论指导下利用食物的特性来调节机体功能，使其获得健康或愈疾防病的一种方法。通常认为，食物是为人体提供生长发育和健康生存所需的各种营养素的可食性物质。也就是说，食物最主要的是营养作用。\n" +
                "其实不然，中医很早就认识到食物不仅能营养，而且还能疗疾祛病。如近代医家张锡纯在《医学衷中参西录》中曾指出：食物“病人服之，不但疗病，并可充饥。";
        info1.category = "健康资讯";
        list.add(info1);

        AddressInfo info2 = new AddressInfo();
        info2.summary = "减肥属于以减少人体过度的脂肪、体重为目的的行为方式。适度减重可降低患肥胖症的风险，也可提高有肥胖并发症的患者的健康水平。";
        info2.imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503456702&di=1bca597760514b5ba092156af332b0a1&imgtype=jpg&er=1&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F16%2F86%2F39%2F06958PICu2Z_1024.jpg";
        // The concatenated pieces keep their "\n" separators, so this content shows as several
        // lines. The leading space on the last piece stays part of the text.
        info2.content = "肥胖的根本原因在于脂肪代谢力的降低，现代医学已将肥胖列为代谢性疾病。\n" +
                "健康减肥\n" +
                "健康减肥(4张)\n" +
                " 因此，提高代谢水平和代谢能力，是健康减肥的关键所在。正是通过提高肥胖者代谢能力，而引领了减肥的新潮流。这种纯天然减肥法，超越了运动、瑜伽的效果，又摒弃了减肥药物的副作用，为健康减肥创建了新世纪时代。健康减肥的公式是：营养均衡+低热量+不降低人体的新陈代谢+一周体重下降不超过4斤。";
        info2.category = "健康资讯";
        list.add(info2);

        return list;
    }

    /**
     * 模拟在线咨询未来预约医生列表
     */
    public static List<DoctorSchedule> createDoctorSchedules() {
        // Creates ten distinct DoctorSchedule objects. The remaining and total counts are fixed
        // strings ("12" of "23"), not worked out from any booking data.
        List<DoctorSchedule> list = new ArrayList<>();
        DoctorSchedule item = null;
        for (int i = 0; i < 10; i++) {
            item = new DoctorSchedule();
            item.departmentName = "眼科";
            item.doctorName = "陈晓梅";
            item.scheduleTime = "2017-08-17 下午";
            item.registerType = "专家号 33号";
            item.remaining = "12";
            item.total = "23";
            item.fee = "10";
            list.add(item);
        }
        return list;
    }

    /**
     * 模拟图文问诊消息记录
     */
    public static List<ConsultRecord> createChatMessages() {
        // Returns a list holding exactly one message.
        List<ConsultRecord> list = new ArrayList<>();
        ConsultRecord item = null;

        // The variable is set to null first and then assigned right away, so only this one object
        // is ever added.
        item = new ConsultRecord();
        item.msgType = "TXT";
        item.senderType = "DOC";
        // The timestamp is new Date() at the time of the call, so unlike the fixed date strings
        // elsewhere, it differs on every call.
        item.time = new Date();
        item.content = "你好。";
        list.add(item);

        return list;
    }

    /**
     * 模拟咨询记录
     */
    public static List<DetailInfo> createConsultRecords() {
        // Builds two DetailInfo records by reusing one variable. add stores the reference, so
        // reassigning the variable to a new object afterwards leaves the first record in the list
        // unchanged.
        List<DetailInfo> list = new ArrayList<>();
        DetailInfo item = new DetailInfo();

        item.departmentName = "眼科";
        item.doctorName = "陈晓梅";
        // The first record gets an empty date and the second gets a filled one, so the list holds
        // one of each.
        item.date = "";
        item.time = "15:23";
        item.message = "你关注了陈晓梅医生";
        list.add(item);

        item = new DetailInfo();
        item.departmentName = "内科";
        item.doctorName = "周涛";
        item.date = "2017-08-17 下午";
        item.time = "15:23";
        item.message = "感冒发烧一直不退";
        list.add(item);


        return list;
    }

    /**
     * 模拟医生列表
     */
    public static List<DoctorProfile> createDoctorProfiles() {
        // Builds a single DoctorProfile and then doubles the list four times.
        List<DoctorProfile> list = new ArrayList<>();
        DoctorProfile item = null;

        // departmentName is assigned twice with the same value. The second assignment leaves the
        // profile as it was.
        item = new DoctorProfile();
        item.departmentName = "眼科";
        item.name = "陈晓梅";
        item.avatarUrl = "";
        item.departmentName = "眼科";
        item.hospitalName = "浙江大学附属第二人民医院";
        item.title = "主任医师";
        item.followed = true;
        list.add(item);
        // Each self-append doubles the size, 1 → 2 → 4 → 8 → 16. All 16 entries are the same
        // instance, so toggling followed on one entry shows on every entry.
        list.addAll(list);
        list.addAll(list);
        list.addAll(list);
        list.addAll(list);

        return list;
    }

    /**
     * 模拟医生团队列表
     */
    public static List<SectionInfo> createDoctorTeams() {
        // Builds one team with four member profiles, then doubles the list four times to 16
        // references to that single team. All 16 references share one members list.
        List<SectionInfo> list = new ArrayList<SectionInfo>();
        SectionInfo item = null;

        item = new SectionInfo();
        item.score = "9.5";
        item.teamName = "陈晓梅名医团队";
        item.hospitalName = "浙江大学附属第二人民医院";
        item.departmentName = "急诊外科";
        item.specialty = "擅长皮肤性各种常见疾病，多发病的治疗，对应学病，学麻疹，皮炎，温疹";
        // The four members are separate DoctorProfile objects, but each sets only a name and an
        // empty avatarUrl, so their content is identical.
        List<DoctorProfile> sublist1 = new ArrayList<>();
        DoctorProfile doctor0 = new DoctorProfile();
        doctor0.name = "陈晓梅";
        doctor0.avatarUrl = "";
        sublist1.add(doctor0);
        DoctorProfile doctor1 = new DoctorProfile();
        doctor1.name = "陈晓梅";
        doctor1.avatarUrl = "";
        sublist1.add(doctor1);
        DoctorProfile doctor2 = new DoctorProfile();
        doctor2.name = "陈晓梅";
        doctor2.avatarUrl = "";
        sublist1.add(doctor2);
        DoctorProfile doctor3 = new DoctorProfile();
        doctor3.name = "陈晓梅";
        doctor3.avatarUrl = "";
        sublist1.add(doctor3);
        item.members = sublist1;
        list.add(item);
        // Each call appends the list's current contents again, giving 2, 4, 8 and then 16
        // references to the same SectionInfo.
        list.addAll(list);
        list.addAll(list);
        list.addAll(list);
        list.addAll(list);

        return list;
    }

    /**
     * 模拟检查报告
     */
    public static List<CheckReportResult> createCheckReports() {
        // Fills one CheckReportResult and returns 16 references to it, after four self-doublings.
        List<CheckReportResult> list = new ArrayList<>();
        CheckReportResult item = null;

        // Gender and age are string codes ("1", "30"), not enums or numbers. Fields set twice
        // below keep only their last assignment.
        item = new CheckReportResult();
        item.inspectType = "血常规检验报告单";
        item.name = "孙强";
        item.hosNmae = "浙江大学附属第二人民医院";
        item.inspectDate = "2017-07-14";
        item.inspectDept = "内科";
        item.gender = "1";
        item.inpatientArea = "--";
        item.age = "30";
        item.bedNo = "4015";
        item.examineDoc = "吴昊";
        item.specimenType = "--";
        item.gender = "1";
        item.inspectDoc = "郑云";
        item.examineDoc = "何丽萍";

        // The report is added once. The four addAll calls then take the list from 1 to 16 entries,
        // and all of them are the same object.
        list.add(item);
        list.addAll(list);
        list.addAll(list);
        list.addAll(list);
        list.addAll(list);

        return list;
    }

    /**
     * 检查报告详细列表
     */
    public static List<CheckDetailResult> createCheckDetails() {
        // Creates 30 separate CheckDetailResult rows. The only difference between them is expCode,
        // which is taken from the loop index.
        List<CheckDetailResult> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            CheckDetailResult item = new CheckDetailResult();
            // Appending "" turns the int into a string, so the codes run from "1" to "30". For
            // example, i = 0 gives "1" and i = 29 gives "30".
            item.expCode = (i + 1) + "";
            item.expName = "谷丙转氨梅";
            item.expUnit = "10/L";
            item.consult = "10.01-11.36";
            item.expResultNum = "10.24";
            list.add(item);
        }
        return list;
    }

    /**
     * 模拟检查报告
     */
    public static List<TestReportResult> createTestReports() {
        // Fills one TestReportResult and returns 16 references to it.
        List<TestReportResult> list = new ArrayList<>();
        TestReportResult item = null;
        // checkTime and examineDoc are each assigned twice. Only the later values, "2017-08-10"
        // and the second doctor name, remain in the returned object.
        item = new TestReportResult();
        item.checkName = "浙江大学附属第二人民医院";
        item.checkTypeName = "彩色超声检查报告单";
        item.checkTime = "2017-07-14";
        item.checkPatName = "黄磊";
        item.gender = "1";
        item.age = "34";
        item.sendDoc = "郑云";
        item.examineDoc = "吴昊";
        item.examineDoc = "何丽萍";
        item.sendTime = "2017-08-05";
        item.checkTime = "2017-08-10";
        item.checkResult = "--";
        item.checkDetail = "--";

        // After the single add, four self-appends give 1 → 2 → 4 → 8 → 16 entries, all pointing at
        // this one report.
        list.add(item);
        list.addAll(list);
        list.addAll(list);
        list.addAll(list);
        list.addAll(list);

        return list;
    }

    /**
     * 团队信息
     */
    public static ContactInfo createTeamInfo() {
        // Returns a new ContactInfo whose counts and score are plain strings ("100", "90", "9.5").
        // Nothing derives the score from the counts.
        ContactInfo teamInfo = new ContactInfo();
        teamInfo.teamName = "华佗名医团队";
        teamInfo.hospitalName = "浙二医院";
        teamInfo.departmentName = "眼科";
        teamInfo.consultCount = "100";
        teamInfo.praiseCount = "90";
        teamInfo.score = "9.5";
        return teamInfo;
    }

    /**
     * 团队介绍
     */
    public static ShortInfo createIntroduction() {
        // summary and content are set to the same text here, and memberCount is the string "12",
        // with no member list behind it.
        ShortInfo info = new ShortInfo();
        info.summary = "2015年3月28日，在中华医学杂志创刊100周年暨高科技医学发展与互联网医疗高峰论坛上，“中美互联网医疗对话”清晰勾勒出中国互联网医疗的演进路径：第一阶段是线上轻服务；第二阶段是就医流程优化；第三阶段是团队医疗协作。三个阶段的规模化，将带动包括保险、药、智能外设等在内的产业链升级。“团队医疗”是互联网医疗发展第三个阶段的主要特征。";
        info.content = "2015年3月28日，在中华医学杂志创刊100周年暨高科技医学发展与互联网医疗高峰论坛上，“中美互联网医疗对话”清晰勾勒出中国互联网医疗的演进路径：第一阶段是线上轻服务；第二阶段是就医流程优化；第三阶段是团队医疗协作。三个阶段的规模化，将带动包括保险、药、智能外设等在内的产业链升级。“团队医疗”是互联网医疗发展第三个阶段的主要特征。";
        info.memberCount = "12";
        return info;
    }

    /**
     * 创建话题条目
     */
    public static List<ResultWrapper> createTopicEntries() {
        // Builds seven ResultWrapper entries with type values in the order 0, 1, 1, 2, 2, 3, 3.
        // The type decides which payload is filled: 0 uses pairItems, 1 uses auxInfo, and 2 and 3
        // use profile. Every other payload field is left unset, so code reading an entry has to
        // branch on type first.
        List<ResultWrapper> list = new ArrayList<>();

        // The single type 0 entry wraps a list of two PairItem objects, and each of them sets only
        // content.
        ResultWrapper item10 = new ResultWrapper();
        List<PairItem> checkItems = new ArrayList<>();
        PairItem check1 = new PairItem();
        check1.content = "感冒，百姓常说的“感冒”实际是指两种疾病，即“普通感冒”和“流行性感冒”，一般我们所说的都是普通感冒";
        checkItems.add(check1);
        PairItem check2 = new PairItem();
        check2.content = "由于致热原的作用使体温调定点上移而引起的调节性体温升高（超过0.5℃）,称为发烧";
        checkItems.add(check2);
        item10.type = 0;
        item10.pairItems = checkItems;
        list.add(item10);


        // Type 1 entries carry an AuxInfo whose duration is a preformatted string such as "2'20",
        // together with like and listen counts, also held as strings.
        ResultWrapper item1 = new ResultWrapper();
        AuxInfo info = new AuxInfo();
        info.name = "陈晓梅";
        info.content = "有人在睡觉时突然被一阵“肚子痛”痛醒，或者在一觉醒来后顿感肚子疼痛，有人还会发生连续的便意而接连排几次稀便。这种现象普遍发生在睡觉时腹部着凉之后";
        info.duration = "2'20";
        info.likeCount = "200";
        info.listenCount = "330";
        item1.type = 1;
        item1.auxInfo = info;
        list.add(item1);

        ResultWrapper item2 = new ResultWrapper();
        AuxInfo info2 = new AuxInfo();
        info2.name = "马琳";
        info2.content = "减肥属于以减少人体过度的脂肪、体重为目的的行为方式。适度减重可降低患肥胖症的风险，也可提高有肥胖并发症的患者的健康水平。";
        info2.duration = "3'30";
        info2.likeCount = "100";
        info2.listenCount = "230";
        item2.type = 1;
        item2.auxInfo = info2;
        list.add(item2);

        // Type 2 entries carry a ProfileInfo with a name, content, and read and like counts.
        ResultWrapper item3 = new ResultWrapper();
        ProfileInfo profile = new ProfileInfo();
        profile.name = "马琳";
        profile.content = "运动减肥是最科学最绿色的减肥方法，减肥时肥胖者通过一定的有氧体育运动，使其消耗身体多余脂肪，促进新陈代谢";
        profile.readCount = "150";
        profile.likeCount = "80";
        item3.type = 2;
        item3.profile = profile;
        list.add(item3);

        ResultWrapper item4 = new ResultWrapper();
        ProfileInfo profile2 = new ProfileInfo();
        profile2.name = "胡杰";
        profile2.content = "美容一词可以从两个角度来理解。首选是“容”这个字，其次是“美”。“容”包括脸、仪态、和修饰三层意思。 “美”则具有形容词和动词的两层含义。";
        profile2.readCount = "170";
        profile2.likeCount = "90";
        item4.type = 2;
        item4.profile = profile2;
        list.add(item4);

        // Type 3 entries use the same ProfileInfo shape as type 2. Only the type value tells them
        // apart.
        ResultWrapper item7 = new ResultWrapper();
        ProfileInfo profile3 = new ProfileInfo();
        profile3.name = "高翔";
        profile3.content = "脚疼的原因比较广泛,也许不仅仅是由于走很长时间的路或站立这么简单,脚疼千万不可掉以轻心,一些脚部疼痛的人有时会持续几天甚至几周";
        profile3.readCount = "100";
        profile3.likeCount = "70";
        item7.type = 3;
        item7.profile = profile3;
        list.add(item7);

        ResultWrapper item8 = new ResultWrapper();
        ProfileInfo profile4 = new ProfileInfo();
        profile4.name = "林峰";
        profile4.content = "痛风是由单钠尿酸盐（MSU）沉积所致的晶体相关性关节病，与嘌呤代谢紊乱和（或）尿酸排泄减少所致的高尿酸血症直接相关，特指急性特征性关节炎和慢性痛风石病";
        profile4.readCount = "120";
        profile4.likeCount = "30";
        item8.type = 3;
        item8.profile = profile4;
        list.add(item8);

        return list;
    }

    /**
     * 创建医生条目
     */
    public static List<GroupPair> createDoctorEntries() {
        // Returns three GroupPair entries. The first two set only doctor and the third sets only
        // team, so each pair has exactly one of the two fields filled by this method.
        List<GroupPair> list = new ArrayList<>();

        // The first doctor has all three consult flags set to true, and the second below has all
        // of them set to false, so both states appear in the list.
        GroupPair pair1 = new GroupPair();
        DoctorProfile doctor1 = new DoctorProfile();
        doctor1.departmentName = "眼科";
        doctor1.name = "陈晓梅";
        doctor1.avatarUrl = "";
        doctor1.departmentName = "眼科";
        doctor1.hospitalName = "浙江大学附属第二人民医院";
        doctor1.title = "主任医师";
        doctor1.followed = true;
        doctor1.textConsult = true;
        doctor1.videoConsult = true;
        doctor1.phoneConsult = true;
        doctor1.signed = true;
        pair1.doctor = doctor1;
        list.add(pair1);


        GroupPair pair2 = new GroupPair();
        DoctorProfile doctor2 = new DoctorProfile();
        doctor2.departmentName = "眼科";
        doctor2.name = "杨帆";
        doctor2.avatarUrl = "";
        doctor2.departmentName = "眼科";
        doctor2.hospitalName = "浙江大学附属第二人民医院";
        doctor2.title = "主任医师";
        doctor2.followed = true;
        doctor2.textConsult = false;
        doctor2.videoConsult = false;
        doctor2.phoneConsult = false;
        doctor2.signed = true;
        pair2.doctor = doctor2;
        list.add(pair2);

        GroupPair pair3 = new GroupPair();
        // This team is built with the same values as in createDoctorTeams, but as a separate
        // object graph, so changing it does not affect lists returned by that method.
        SectionInfo team = new SectionInfo();
        team.score = "9.5";
        team.teamName = "陈晓梅名医团队";
        team.hospitalName = "浙江大学附属第二人民医院";
        team.departmentName = "急诊外科";
        team.specialty = "擅长皮肤性各种常见疾病，多发病的治疗，对应学病，学麻疹，皮炎，温疹";
        List<DoctorProfile> sublist1 = new ArrayList<>();
        DoctorProfile doctor0 = new DoctorProfile();
        doctor0.name = "陈晓梅";
        doctor0.avatarUrl = "";
        sublist1.add(doctor0);
        DoctorProfile member1 = new DoctorProfile();
        member1.name = "陈晓梅";
        member1.avatarUrl = "";
        sublist1.add(member1);
        DoctorProfile member2 = new DoctorProfile();
        member2.name = "陈晓梅";
        member2.avatarUrl = "";
        sublist1.add(member2);
        DoctorProfile doctor3 = new DoctorProfile();
        doctor3.name = "陈晓梅";
        doctor3.avatarUrl = "";
        sublist1.add(doctor3);
        team.members = sublist1;
        pair3.team = team;
        list.add(pair3);

        return list;
    }

    /**
     * 创建文章条目
     */
    public static List<SummaryInfo> createDiseaseEntries() {
        // Returns two SummaryInfo entries with identical content and counts. Only the first sets a
        // title.
        List<SummaryInfo> list = new ArrayList<>();
        SummaryInfo item1 = new SummaryInfo();
        item1.departmentName = "眼科";
        item1.title = "视网膜中央动脉阻塞";
        item1.doctorName = "陈晓梅";
        item1.content = "视网膜（retina）居于眼球壁的内层，是一层透明的薄膜。视网膜由色素上皮层和视网膜感觉层组成，两层间在病理情况下可分开，称为视网膜脱离。";
        item1.readCount = "200";
        item1.likeCount = "180";
        list.add(item1);

        SummaryInfo item2 = new SummaryInfo();
        item2.departmentName = "眼科";
        item2.doctorName = "陈晓梅";
        item2.content = "视网膜（retina）居于眼球壁的内层，是一层透明的薄膜。视网膜由色素上皮层和视网膜感觉层组成，两层间在病理情况下可分开，称为视网膜脱离。";
        item2.readCount = "200";
        item2.likeCount = "180";
        list.add(item2);
        return list;
    }

    /**
     * 服务设置
     */
    public static FlagInfo createServiceConfig() {
        // All three consult types are enabled, and every price is a string amount, with no numeric
        // parsing here.
        FlagInfo config = new FlagInfo();
        config.textEnabled = true;
        config.phoneEnabled = true;
        config.videoEnabled = true;
        config.textPrice = "20";
        config.videoPrice = "30";
        config.phonePrice = "50";
        config.signPrice = "100";
        return config;
    }

    /**
     * 创建所有用户列表
     */
    public static List<ListInfo> createPatients() {
        // Returns two patients. Only the first gets a cards list. The second never has cards
        // assigned, so it keeps whatever value the ListInfo class gives it by default.
        List<ListInfo> list = new ArrayList<>();
        ListInfo item1 = new ListInfo();
        item1.name = "徐敏";
        item1.age = "30";
        item1.gender = "女";
        item1.idCardNo = "110101199001011234";
        item1.phone = "13800000000";
        item1.cardTip = "暂未绑定就诊卡号";
        // The two TagItem cards set hospitalName and cardNo but not bound, unlike the records
        // built in createHospitalRecords.
        List<TagItem> items = new ArrayList<>();
        TagItem item2 = new TagItem();
        item2.hospitalName = "浙二医院";
        item2.cardNo = "168798";
        items.add(item2);
        TagItem item3 = new TagItem();
        item3.hospitalName = "长兴人民医院";
        item3.cardNo = "168798";
        items.add(item3);
        item1.cards = items;
        list.add(item1);

        ListInfo item9 = new ListInfo();
        item9.name = "朱伟";
        item9.age = "30";
        item9.gender = "女";
        item9.idCardNo = "110101199001011234";
        item9.phone = "13800000000";
        item9.cardTip = "暂未绑定就诊卡号";
        list.add(item9);
        return list;
    }

    /**
     * 模拟就诊或签约记录
     */
    public static List<TagItem> createHospitalRecords() {
        // Builds four TagItem records. The first two are bound and carry a card number, and the
        // last two are unbound with an empty cardNo, so both states appear.
        List<TagItem> list = new ArrayList<>();
        TagItem item1 = new TagItem();
        item1.hospitalName = "浙二医院";
        item1.cardNo = "168798";
        item1.bound = true;
        list.add(item1);

        TagItem item2 = new TagItem();
        item2.bound = true;
        item2.hospitalName = "长兴人民医院";
        item2.cardNo = "168798";
        list.add(item2);

        TagItem item3 = new TagItem();
        item3.hospitalName = "长江医院";
        item3.cardNo = "";
        item3.bound = false;
        list.add(item3);
        TagItem item4 = new TagItem();
        item4.hospitalName = "医院";
        item4.cardNo = "";
        item4.bound = false;
        list.add(item4);

        return list;
    }

    /**
     * 创建咨询用例
     */
    public static List<ConsultationCase> createConsultationCases() {
        // Returns two ConsultationCase objects with the same text and patient fields. Only the
        // first is given an images list.
        List<ConsultationCase> list = new ArrayList<>();
        ConsultationCase item1 = new ConsultationCase();
        item1.consultType = "团队咨询";
        item1.status = "进行中";
        item1.price = "20";
        item1.content = "感冒，百姓常说的“感冒”实际是指两种疾病，即“普通感冒”和“流行性感冒”，一般我们所说的都是普通感冒。普通感冒也称“上呼吸道感染”，祖国医学称\"伤风\"";
        // The same sampleImageUrl string is added four times, so all four images point to one URL.
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(sampleImageUrl);
        imgs.add(sampleImageUrl);
        imgs.add(sampleImageUrl);
        imgs.add(sampleImageUrl);
        item1.images = imgs;
        item1.patientName = "杨帆";
        item1.age = "20";
        item1.gender = "1";
        list.add(item1);

        ConsultationCase item2 = new ConsultationCase();
        item2.consultType = "团队咨询";
        item2.status = "进行中";
        item2.price = "20";
        item2.content = "感冒，百姓常说的“感冒”实际是指两种疾病，即“普通感冒”和“流行性感冒”，一般我们所说的都是普通感冒。普通感冒也称“上呼吸道感染”，祖国医学称\"伤风\"";
        item2.patientName = "杨帆";
        item2.age = "20";
        item2.gender = "1";
        list.add(item2);
        return list;
    }

    /**
     * 创建医嘱
     */
    public static List<PatientInfo> createAdvice() {
        // Fills one PatientInfo and doubles the list four times to 16 references to it.
        List<PatientInfo> list = new ArrayList<>();

        PatientInfo item1 = new PatientInfo();
        item1.doctorName = "杨帆";
        item1.content = " 为了预防和治疗痛风,饮食上应做到三多三少:多饮水,少喝汤。血尿酸偏高者和痛风患者要多喝白开水,少喝肉汤、鱼汤、鸡汤、火锅汤等。";
        item1.hospitalName = "浙江医科大学附属第二医院";
        item1.departmentName = "内科";
        // The time is a relative label held as text, not a timestamp, so it never changes with the
        // current date.
        item1.time = "1小时前";
        list.add(item1);

        list.addAll(list);
        list.addAll(list);
        list.addAll(list);
        list.addAll(list);
        return list;
    }

    /**
     * 模拟问诊记录
     */
    public static HistoryInfo createConsultSummary() {
        // Builds a summary holding five history items that alternate between two fixed templates.
        // totalAmount and balance are fixed strings and are not computed from those items.
        HistoryInfo summary = new HistoryInfo();
        summary.totalAmount = "6000.0";
        summary.balance = "3000.0";
        // The items list has to exist before the loop, because each pass adds to summary.items
        // directly.
        summary.items = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            HistoryInfo.HistoryItem item1 = new HistoryInfo.HistoryItem();
            // Even indices 0, 2 and 4 give three text-consult items at "600", and odd indices 1
            // and 3 give two video items at "900". The item amounts add up to 3 × 600 + 2 × 900 =
            // 3600.
            if (i % 2 == 0) {
                item1.iconUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506399084610&di=09dba94c014fa072fd756ce7ead1074d&imgtype=0&src=http%3A%2F%2Fimg1.3lian.com%2F2015%2Fa1%2F107%2Fd%2F280.jpg";
                item1.title = "图文问诊";
                item1.description = "图文问诊收取诊费";
                item1.date = "2017-9-12";
                item1.amount = "600";
                // The video flag is false in this branch and true in the other, so it always
                // matches the template chosen by the index parity.
                item1.video = false;
            } else {
                item1.iconUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506399133346&di=b446532aba997cceafb1dfbf7968902a&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads%2Fitem%2F201201%2F25%2F20120125212323_NfUBR.thumb.600_0.jpg";
                item1.title = "视频问诊";
                item1.description = "视频问诊图款诊费";
                item1.date = "2017-9-16";
                item1.amount = "900";
                item1.video = true;
            }
            summary.items.add(item1);
        }

        return summary;
    }

    /**
     * 模拟问答列表
     */
    public static List<QuestionItem> createQuestions(int flag) {
        // Returns 16 references to a single QuestionItem whose id is the flag argument. For
        // example, flag 3 gives 16 entries that are all the same object with id 3.
        List<QuestionItem> list = new ArrayList<>();
        QuestionItem item = new QuestionItem();
        item.id = flag;
        item.userName = "杨帆";
        item.gender = "男";
        item.age = "23岁";
        item.avatarUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1505802203416&di=719d380b942463a38076110f174c1201&imgtype=0&src=http%3A%2F%2Fp1.qhmsg.com%2Ft01a18af08271c83217.jpg";
        item.title = "白日做梦症";
        item.reward = "50.0元";
        item.content = "感冒，百姓常说的“感冒”实际是指两种疾病，即“普通感冒”和“流行性感冒”，一般我们所说的都是普通感冒。普通感冒也称“上呼吸道感染”，祖国医学称";
        ArrayList<String> imgs = new ArrayList<>();
        // Adds the shared sampleImageUrl three times, so the images list has three identical
        // entries.
        for (int i = 0; i < 3; i++) {
            imgs.add(sampleImageUrl);
        }
        item.images = imgs;
        item.doctorName = "华佗";
        item.doctorAvatarUrl = "https://gss2.bdstatic.com/-fo3dSag_xI4khGkpoWK1HF6hhy/baike/c0%3Dbaike150%2C5%2C5%2C150%2C50/sign=743294674a90f60310bd9415587bd87e/10dfa9ec8a1363279c60da65918fa0ec09fac7d3.jpg";
        item.answer = "暂无回答";
        // answerCount is an int, unlike the string counts used elsewhere in this class.
        item.answerCount = 8;

        list.add(item);
        // The four self-appends take the list from 1 to 16 entries. Because all of them are one
        // instance, editing any entry changes them all.
        list.addAll(list);
        list.addAll(list);
        list.addAll(list);
        list.addAll(list);
        return list;
    }
}
