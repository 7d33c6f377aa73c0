-- Seed rows of the customer-acquisition service. Fixed primary keys with INSERT IGNORE, so the
-- script can be run any number of times.
SET NAMES utf8mb4;

-- Prompt templates read by CrawlerDataServiceImpl.getPromptFromDB (module_name must equal its
-- PROMPT_* constants). {输入文本} is replaced by the document text before the model call.
INSERT IGNORE INTO prompt_words (id, module_name, prompt_text) VALUES
(1, '提取关键信息', '你是政企客户信息化项目分析专家。请阅读下面的文本，提取其中的关键信息。
要求：
1. 只返回一个JSON对象，不要输出任何解释或其他内容；
2. JSON对象只包含下列键，所有值都是字符串，不能嵌套对象或数组，值中不要出现花括号；文本中没有提到的信息填空字符串""；
3. belongingArea填写省级行政区全称（如"甘肃省"），cityName填写地市全称（如"兰州市"），areaName填写区县全称；
4. projectStage从以下阶段中选择最符合的一个：项目筹划、项目申报、环境测评、施工许可、资金筹措、可行性研究、设计院设计、项目立项、项目招标、项目中标；
5. hasInformatizationOpportunity只能填"是"或"否"，表示文本中是否存在信息化建设机会。
返回格式：
{"title": "标题或项目名称", "summary": "内容概要", "belongingArea": "归属省份", "cityName": "归属地市", "areaName": "归属区县", "projectStage": "项目阶段", "hasInformatizationOpportunity": "是或否", "informationBackground": "背景描述", "keyTasks": "信息化重点任务", "requirements": "信息化需求", "productDirection": "信息化产品方向", "solution": "信息化方案", "constructionCycle": "建设周期描述", "investment": "投资情况描述", "organization": "组织名称", "department": "部门名称", "stakeholders": "干系人信息"}
文本如下：
{输入文本}'),
(2, '是否有信息化机会', '你是政企客户信息化项目分析专家。请判断下面的文本中是否存在信息化建设机会，即是否涉及信息系统、软件平台、数据中心、网络、智慧化应用等信息化方面的建设、采购或升级需求。
只回答一个字："是"或"否"，不要输出任何解释或其他内容。
文本如下：
{输入文本}'),
(3, '信息化机会分析', '你是政企客户信息化项目分析专家。请从下面的文本中找出所有信息化机会（信息化建设方向或需求），对每个机会给出名称和说明。
要求：
1. 只返回一个JSON数组，不要输出任何解释或其他内容；
2. 数组中每个元素是一个对象，只包含clueKey和remark两个字符串键：clueKey为信息化机会名称，remark为该机会的具体说明；
3. 元素中不能再嵌套数组，值中不要出现方括号；没有信息化机会时返回空数组。
返回格式：
[{"clueKey": "信息化机会名称", "remark": "机会说明"}]
文本如下：
{输入文本}'),
(4, '产品方向分析', '你是政企客户信息化项目分析专家。请分析下面的文本，给出可以向客户推荐的信息化产品方向（如云计算、大数据平台、物联网、网络安全、智慧园区、视频监控等），并说明推荐理由。
要求：
1. 只返回一个JSON数组，不要输出任何解释或其他内容；
2. 数组中每个元素是一个对象，只包含clueKey和remark两个字符串键：clueKey为产品方向名称，remark为推荐理由；
3. 元素中不能再嵌套数组，值中不要出现方括号；没有合适的产品方向时返回空数组。
返回格式：
[{"clueKey": "产品方向名称", "remark": "推荐理由"}]
文本如下：
{输入文本}'),
(5, '干系人部门分析', '你是政企客户信息化项目分析专家。请从下面的文本中找出与项目相关的干系人部门（如主管单位、建设单位、牵头部门、配合部门等），并说明各部门在项目中的职责或作用。
要求：
1. 只返回一个JSON数组，不要输出任何解释或其他内容；
2. 数组中每个元素是一个对象，只包含clueKey和remark两个字符串键：clueKey为部门全称，remark为该部门的职责或作用；
3. 元素中不能再嵌套数组，值中不要出现方括号；文本中没有提到相关部门时返回空数组。
返回格式：
[{"clueKey": "部门名称", "remark": "职责或作用"}]
文本如下：
{输入文本}'),
(6, '干系人分析', '你是政企客户信息化项目分析专家。请从下面的文本中找出与项目相关的干系人（具体的人员），给出其姓名和职务，并说明其在项目中的角色。
要求：
1. 只返回一个JSON数组，不要输出任何解释或其他内容；
2. 数组中每个元素是一个对象，只包含clueKey和remark两个字符串键：clueKey为干系人姓名及职务（如"张三（某某局局长）"），remark为其在项目中的角色或相关说明；
3. 元素中不能再嵌套数组，值中不要出现方括号；文本中没有提到具体人员时返回空数组。
返回格式：
[{"clueKey": "姓名（职务）", "remark": "角色说明"}]
文本如下：
{输入文本}');

-- Chat preset of /api/agent/tools/llm/chat (presetId = module_name): #ARG0 is presetPrompts[0].
INSERT IGNORE INTO prompt_words (id, module_name, prompt_text) VALUES
(7, '通用问答', '#ARG0');

-- Provinces (sys_area): value = province code, label = province name.
INSERT IGNORE INTO sys_dict (id, dict_label, dict_value, dict_type, status, dict_sort, remark) VALUES
(101, '北京市', '11', 'sys_area', '1', 1, '省份'),
(102, '天津市', '12', 'sys_area', '1', 2, '省份'),
(103, '河北省', '13', 'sys_area', '1', 3, '省份'),
(104, '山西省', '14', 'sys_area', '1', 4, '省份'),
(105, '内蒙古自治区', '15', 'sys_area', '1', 5, '省份'),
(106, '辽宁省', '21', 'sys_area', '1', 6, '省份'),
(107, '吉林省', '22', 'sys_area', '1', 7, '省份'),
(108, '黑龙江省', '23', 'sys_area', '1', 8, '省份'),
(109, '上海市', '31', 'sys_area', '1', 9, '省份'),
(110, '江苏省', '32', 'sys_area', '1', 10, '省份'),
(111, '浙江省', '33', 'sys_area', '1', 11, '省份'),
(112, '安徽省', '34', 'sys_area', '1', 12, '省份'),
(113, '福建省', '35', 'sys_area', '1', 13, '省份'),
(114, '江西省', '36', 'sys_area', '1', 14, '省份'),
(115, '山东省', '37', 'sys_area', '1', 15, '省份'),
(116, '河南省', '41', 'sys_area', '1', 16, '省份'),
(117, '湖北省', '42', 'sys_area', '1', 17, '省份'),
(118, '湖南省', '43', 'sys_area', '1', 18, '省份'),
(119, '广东省', '44', 'sys_area', '1', 19, '省份'),
(120, '广西壮族自治区', '45', 'sys_area', '1', 20, '省份'),
(121, '海南省', '46', 'sys_area', '1', 21, '省份'),
(122, '重庆市', '50', 'sys_area', '1', 22, '省份'),
(123, '四川省', '51', 'sys_area', '1', 23, '省份'),
(124, '贵州省', '52', 'sys_area', '1', 24, '省份'),
(125, '云南省', '53', 'sys_area', '1', 25, '省份'),
(126, '西藏自治区', '54', 'sys_area', '1', 26, '省份'),
(127, '陕西省', '61', 'sys_area', '1', 27, '省份'),
(128, '甘肃省', '62', 'sys_area', '1', 28, '省份'),
(129, '青海省', '63', 'sys_area', '1', 29, '省份'),
(130, '宁夏回族自治区', '64', 'sys_area', '1', 30, '省份'),
(131, '新疆维吾尔自治区', '65', 'sys_area', '1', 31, '省份');

-- Cities (sys_area_city): value = "<province code>_<city code>", so SysDictService puts each city
-- under the province whose value is the part before "_"; label = city name.
INSERT IGNORE INTO sys_dict (id, dict_label, dict_value, dict_type, status, dict_sort, remark) VALUES
(201, '西安市', '61_6101', 'sys_area_city', '1', 1, '陕西省'),
(202, '宝鸡市', '61_6103', 'sys_area_city', '1', 2, '陕西省'),
(203, '咸阳市', '61_6104', 'sys_area_city', '1', 3, '陕西省'),
(204, '延安市', '61_6106', 'sys_area_city', '1', 4, '陕西省'),
(205, '榆林市', '61_6108', 'sys_area_city', '1', 5, '陕西省'),
(211, '兰州市', '62_6201', 'sys_area_city', '1', 1, '甘肃省'),
(212, '嘉峪关市', '62_6202', 'sys_area_city', '1', 2, '甘肃省'),
(213, '金昌市', '62_6203', 'sys_area_city', '1', 3, '甘肃省'),
(214, '白银市', '62_6204', 'sys_area_city', '1', 4, '甘肃省'),
(215, '天水市', '62_6205', 'sys_area_city', '1', 5, '甘肃省'),
(216, '武威市', '62_6206', 'sys_area_city', '1', 6, '甘肃省'),
(217, '张掖市', '62_6207', 'sys_area_city', '1', 7, '甘肃省'),
(218, '平凉市', '62_6208', 'sys_area_city', '1', 8, '甘肃省'),
(219, '酒泉市', '62_6209', 'sys_area_city', '1', 9, '甘肃省'),
(220, '庆阳市', '62_6210', 'sys_area_city', '1', 10, '甘肃省'),
(221, '定西市', '62_6211', 'sys_area_city', '1', 11, '甘肃省'),
(222, '陇南市', '62_6212', 'sys_area_city', '1', 12, '甘肃省'),
(223, '临夏回族自治州', '62_6229', 'sys_area_city', '1', 13, '甘肃省'),
(224, '甘南藏族自治州', '62_6230', 'sys_area_city', '1', 14, '甘肃省'),
(231, '西宁市', '63_6301', 'sys_area_city', '1', 1, '青海省'),
(232, '海东市', '63_6302', 'sys_area_city', '1', 2, '青海省'),
(241, '银川市', '64_6401', 'sys_area_city', '1', 1, '宁夏回族自治区'),
(242, '石嘴山市', '64_6402', 'sys_area_city', '1', 2, '宁夏回族自治区'),
(251, '乌鲁木齐市', '65_6501', 'sys_area_city', '1', 1, '新疆维吾尔自治区'),
(252, '克拉玛依市', '65_6502', 'sys_area_city', '1', 2, '新疆维吾尔自治区');

-- Document categories (sys_category): collect_data.category holds the label.
INSERT IGNORE INTO sys_dict (id, dict_label, dict_value, dict_type, status, dict_sort, remark) VALUES
(301, '政策文件', '1', 'sys_category', '1', 1, '分类'),
(302, '规划计划', '2', 'sys_category', '1', 2, '分类'),
(303, '招标公告', '3', 'sys_category', '1', 3, '分类'),
(304, '中标公告', '4', 'sys_category', '1', 4, '分类'),
(305, '新闻资讯', '5', 'sys_category', '1', 5, '分类'),
(306, '其他', '6', 'sys_category', '1', 6, '分类');

-- Document sources (sys_source): collect_data.document_source holds the label.
INSERT IGNORE INTO sys_dict (id, dict_label, dict_value, dict_type, status, dict_sort, remark) VALUES
(401, '政府门户网站', '1', 'sys_source', '1', 1, '来源'),
(402, '发展和改革委员会', '2', 'sys_source', '1', 2, '来源'),
(403, '公共资源交易平台', '3', 'sys_source', '1', 3, '来源'),
(404, '中国政府采购网', '4', 'sys_source', '1', 4, '来源'),
(405, '新闻媒体', '5', 'sys_source', '1', 5, '来源'),
(406, '其他', '6', 'sys_source', '1', 6, '来源');
