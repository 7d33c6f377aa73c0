-- Schema of the customer-acquisition service (MariaDB 10.11).
-- Columns follow the entity fields in snake_case (map-underscore-to-camel-case); fields marked
-- @TableField(exist = false) have no column. Every statement can be run again safely.

-- 线索列表 (entity.Clue)
CREATE TABLE IF NOT EXISTS clue (
    id                      BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    clue_name               TEXT         NULL COMMENT '线索名称',
    belonging_area          VARCHAR(255) NULL COMMENT '所属区域',
    business_direction      TEXT         NULL COMMENT '业务方向',
    related_product         TEXT         NULL COMMENT '相关产品',
    key_information         TEXT         NULL COMMENT '关键信息',
    is_key_project          VARCHAR(32)  NULL COMMENT '是否重点项目',
    is_special_debt_content VARCHAR(32)  NULL COMMENT '是否专项债内容',
    information_background  TEXT         NULL COMMENT '线索背景',
    information_content     LONGTEXT     NULL COMMENT '信息内容',
    invest_situation        TEXT         NULL COMMENT '投资情况',
    date_situation_from     VARCHAR(255) NULL COMMENT '数据情况来源',
    date_situation_to       VARCHAR(255) NULL COMMENT '数据情况到',
    stakeholder             TEXT         NULL COMMENT '利益相关方',
    stakeholder_dept        TEXT         NULL COMMENT '利益相关方部门',
    involved_dept           TEXT         NULL COMMENT '相关处室(部门)',
    current_stage           VARCHAR(255) NULL COMMENT '当前阶段',
    has_information_chance  VARCHAR(32)  NULL COMMENT '是否有信息机会',
    created_time            DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    updated_time            DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '修改时间',
    url                     VARCHAR(1024) NULL COMMENT '链接地址',
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='线索列表';

-- 线索明细 (entity.ClueDocument)
CREATE TABLE IF NOT EXISTS clue_document (
    id                     BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    document_id            BIGINT       NULL COMMENT '文档ID',
    clue_id                BIGINT       NULL COMMENT '所属线索ID',
    event_time             DATE         NULL COMMENT '事件日期',
    doc_name               VARCHAR(512) NULL COMMENT '文档名称',
    project_stage          VARCHAR(255) NULL COMMENT '项目阶段',
    business_direction     TEXT         NULL COMMENT '业务方向',
    related_product        TEXT         NULL COMMENT '相关产品',
    key_information        TEXT         NULL COMMENT '关键信息',
    invest_situation       TEXT         NULL COMMENT '投资情况',
    stakeholder            TEXT         NULL COMMENT '利益相关方',
    stakeholder_dept       TEXT         NULL COMMENT '利益相关方部门',
    involved_dept          TEXT         NULL COMMENT '相关处室(部门)',
    has_information_chance VARCHAR(32)  NULL COMMENT '是否有信息机会',
    analysis_time          DATETIME     NULL COMMENT '分析时间',
    PRIMARY KEY (id),
    KEY idx_clue_document_clue_id (clue_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='线索明细';

-- 关键信息 (entity.ClueKeyInfo)
CREATE TABLE IF NOT EXISTS clue_key_info (
    id           BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    clue_id      BIGINT       NULL COMMENT '所属线索ID',
    clue_type    VARCHAR(32)  NULL COMMENT '类型',
    clue_key     VARCHAR(512) NULL COMMENT '关键字',
    remark       TEXT         NULL COMMENT '备注',
    created_time DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    updated_time DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '更新时间',
    PRIMARY KEY (id),
    KEY idx_clue_key_info_clue_id (clue_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='关键信息';

-- 采集数据 (entity.CollectData)
CREATE TABLE IF NOT EXISTS collect_data (
    document_id          BIGINT        NOT NULL AUTO_INCREMENT COMMENT '文档ID(主键)',
    document_name        VARCHAR(512)  NULL COMMENT '文档名称',
    document_create_type VARCHAR(32)   NULL COMMENT '文档创建类型 1:爬取 2:自建',
    document_source      VARCHAR(255)  NULL COMMENT '文档来源',
    category             VARCHAR(255)  NULL COMMENT '分类',
    area                 VARCHAR(255)  NULL COMMENT '区域',
    document_author      VARCHAR(255)  NULL COMMENT '文档作者',
    source_url           VARCHAR(1024) NULL COMMENT '文档来源地址',
    content              LONGTEXT      NULL COMMENT '内容',
    create_time          DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_time          DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '更新时间',
    PRIMARY KEY (document_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='采集数据';

-- 采集任务 (entity.CollectTask), id assigned by MyBatis-Plus (ASSIGN_ID)
CREATE TABLE IF NOT EXISTS collect_task (
    id          VARCHAR(64)  NOT NULL COMMENT '任务id',
    title       VARCHAR(255) NULL COMMENT '标题',
    collector   VARCHAR(255) NULL COMMENT '采集器',
    category    VARCHAR(255) NULL COMMENT '分类',
    exec_type   INT          NULL COMMENT '执行类型 1:定时 2:即时',
    exec_time   VARCHAR(64)  NULL COMMENT '执行时间',
    source_url  TEXT         NULL COMMENT '信息源，多个以逗号隔开',
    start_time  VARCHAR(64)  NULL COMMENT '开始时间',
    end_time    VARCHAR(64)  NULL COMMENT '结束时间',
    key_word    TEXT         NULL COMMENT '关键字，多个以英文逗号隔开',
    create_time DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_time DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '更新时间',
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='采集任务';

-- 爬虫数据 (entity.CrawlerData), id given by the crawler or assigned by MyBatis-Plus (ASSIGN_ID)
CREATE TABLE IF NOT EXISTS crawler_data (
    id              VARCHAR(64)  NOT NULL COMMENT '主键',
    rpa_instance_id VARCHAR(255) NULL COMMENT 'rpa实例id',
    document_id     VARCHAR(64)  NULL COMMENT '文档id，内部关联字段',
    title           VARCHAR(512) NULL COMMENT '标题',
    content         LONGTEXT     NULL COMMENT '文章内容',
    source_url      VARCHAR(768) NULL COMMENT '来源url(采集的文章原始url地址)',
    publish_time    VARCHAR(64)  NULL COMMENT '发布时间',
    location        VARCHAR(255) NULL COMMENT '位置',
    type            VARCHAR(255) NULL COMMENT '类型',
    source          VARCHAR(255) NULL COMMENT '来源(部门或者网站名称)',
    flag            INT          NULL COMMENT '是否已分析 0:否 1:是',
    create_time     DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_crawler_data_source_url (source_url)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='爬虫数据';

-- 爬虫解析后数据 (entity.CrawlerInfo), id generated by the database (IdType.AUTO)
CREATE TABLE IF NOT EXISTS crawler_info (
    id                              BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    title                           VARCHAR(512) NULL COMMENT '标题',
    summary                         TEXT         NULL COMMENT '概要',
    belonging_area                  VARCHAR(255) NULL COMMENT '归属省份',
    city_name                       VARCHAR(255) NULL COMMENT '归属地市',
    area_name                       VARCHAR(255) NULL COMMENT '归属区县',
    project_stage                   VARCHAR(255) NULL COMMENT '项目阶段',
    has_informatization_opportunity VARCHAR(32)  NULL COMMENT '是否有信息化机会',
    information_background          TEXT         NULL COMMENT '背景描述',
    key_tasks                       TEXT         NULL COMMENT '信息化重点任务',
    requirements                    TEXT         NULL COMMENT '信息化需求',
    product_direction               TEXT         NULL COMMENT '信息化产品方向',
    solution                        TEXT         NULL COMMENT '信息化方案',
    construction_cycle              TEXT         NULL COMMENT '建设周期描述',
    investment                      TEXT         NULL COMMENT '投资情况描述',
    organization                    TEXT         NULL COMMENT '组织名称',
    department                      TEXT         NULL COMMENT '部门名称',
    stakeholders                    TEXT         NULL COMMENT '干系人信息',
    document_id                     VARCHAR(64)  NULL COMMENT '文档标识',
    crawler_info_id                 VARCHAR(64)  NULL COMMENT '采集数据标识(crawler_data.id)',
    workflow_run_id                 VARCHAR(64)  NULL COMMENT '智能体对接标识',
    project_info                    LONGTEXT     NULL COMMENT '项目信息(JSON)',
    create_time                     DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_crawler_info_workflow_run_id (workflow_run_id),
    KEY idx_crawler_info_crawler_info_id (crawler_info_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='爬虫解析后数据';

-- 文件链接表 (entity.FileInfo)
CREATE TABLE IF NOT EXISTS file_info (
    file_id     BIGINT        NOT NULL AUTO_INCREMENT COMMENT '文件ID',
    document_id BIGINT        NULL COMMENT '文档ID',
    file_name   VARCHAR(512)  NULL COMMENT '文件名称',
    url         VARCHAR(1024) NULL COMMENT '文件链接',
    create_time DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (file_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='文件链接表';

-- 标前项目 (entity.MeritProject)
CREATE TABLE IF NOT EXISTS merit_project (
    id                 BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    merit_project_name VARCHAR(512) NULL COMMENT '项目名称',
    sector             VARCHAR(255) NULL COMMENT '行业',
    marking            VARCHAR(255) NULL COMMENT '标的',
    project_area       VARCHAR(255) NULL COMMENT '项目所在地区',
    phase_status       VARCHAR(255) NULL COMMENT '项目阶段',
    project_amount     VARCHAR(64)  NULL COMMENT '项目金额(万元)',
    release_time       DATETIME     NULL COMMENT '发布日期',
    favorite           VARCHAR(8)   NULL COMMENT '项目收藏 1:已收藏 0:未收藏',
    follow_person      VARCHAR(255) NULL COMMENT '最新跟进人',
    project_type       VARCHAR(255) NULL COMMENT '项目类型',
    status             VARCHAR(255) NULL COMMENT '状态',
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='标前项目';

-- 项目关键信息 (entity.MeritProjectKeyInfo)
CREATE TABLE IF NOT EXISTS merit_project_key_info (
    id                     BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    project_id             BIGINT       NULL COMMENT '项目id',
    project_name           VARCHAR(512) NULL COMMENT '项目名称',
    project_code           VARCHAR(255) NULL COMMENT '项目编号',
    project_unity          VARCHAR(255) NULL COMMENT '建设单位',
    project_address        VARCHAR(512) NULL COMMENT '项目地址',
    project_type           VARCHAR(255) NULL COMMENT '项目类别',
    engineering_properties VARCHAR(255) NULL COMMENT '工程性质',
    start_work_time        DATETIME     NULL COMMENT '开工时间',
    completion_time        DATETIME     NULL COMMENT '竣工时间',
    project_situation      TEXT         NULL COMMENT '项目情况说明',
    PRIMARY KEY (id),
    KEY idx_merit_project_key_info_project_id (project_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目关键信息';

-- 项目阶段节点 (entity.MeritProjectPhase)
CREATE TABLE IF NOT EXISTS merit_project_phase (
    id            BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    project_id    BIGINT        NULL COMMENT '项目id',
    project_phase VARCHAR(255)  NULL COMMENT '项目各阶段节点',
    project_time  DATETIME      NULL COMMENT '项目各阶段节点时间',
    project_link  VARCHAR(1024) NULL COMMENT '文件链接',
    status        VARCHAR(255)  NULL COMMENT '状态',
    flow_up       VARCHAR(32)   NULL COMMENT '是否跟进',
    sort          INT           NULL COMMENT '显示顺序',
    PRIMARY KEY (id),
    KEY idx_merit_project_phase_project_id (project_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目阶段节点';

-- 项目阶段跟进记录 (entity.MeritProjectPhaseDetail), detail_id = merit_project_phase.id
CREATE TABLE IF NOT EXISTS merit_project_phase_detail (
    id             BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    detail_id      BIGINT       NULL COMMENT '项目各阶段id',
    flow_up_remark TEXT         NULL COMMENT '跟进记录',
    follow_person  VARCHAR(255) NULL COMMENT '跟进人',
    follow_time    DATETIME     NULL COMMENT '跟进时间',
    PRIMARY KEY (id),
    KEY idx_merit_project_phase_detail_detail_id (detail_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目阶段跟进记录';

-- 项目历史记录 (entity.MeritProjectHistoryInfo), type 1:招标历史 2:项目历史
CREATE TABLE IF NOT EXISTS merit_project_history_info (
    id           BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    project_id   BIGINT       NULL COMMENT '项目id',
    type         VARCHAR(32)  NULL COMMENT '变更类型',
    history_name VARCHAR(512) NULL COMMENT '内容（招标名称）',
    history_time DATETIME     NULL COMMENT '变更时间',
    PRIMARY KEY (id),
    KEY idx_merit_project_history_info_project_id (project_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目历史记录';

-- 项目联系人 (entity.MeritProjectContactsPerson)
CREATE TABLE IF NOT EXISTS merit_project_contacts_person (
    id              BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    project_id      BIGINT       NULL COMMENT '项目id',
    unit_name       VARCHAR(255) NULL COMMENT '单位名称',
    contacts_person VARCHAR(255) NULL COMMENT '联系人',
    phone_num       VARCHAR(64)  NULL COMMENT '联系电话',
    email           VARCHAR(255) NULL COMMENT '邮箱',
    address         VARCHAR(512) NULL COMMENT '地址',
    PRIMARY KEY (id),
    KEY idx_merit_project_contacts_person_project_id (project_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目联系人';

-- 操作日志表 (entity.OperateLog; the table name is spelled operate_og)
CREATE TABLE IF NOT EXISTS operate_og (
    id          BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    task_id     VARCHAR(64)  NULL COMMENT '任务id',
    content     TEXT         NULL COMMENT '变更内容',
    module      INT          NULL COMMENT '模块',
    user_id     VARCHAR(64)  NULL COMMENT '工号',
    user_name   VARCHAR(255) NULL COMMENT '用户姓名',
    create_time DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_operate_og_task_id (task_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='操作日志表';

-- 提示词模板 (entity.PromptWords), module_name is looked up by CrawlerDataServiceImpl / AiChatToolsServiceImpl
CREATE TABLE IF NOT EXISTS prompt_words (
    id          BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    module_name VARCHAR(255) NULL COMMENT '提示词模块',
    prompt_text TEXT         NULL COMMENT '提示词模板内容',
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='提示词模板';

-- 订阅标签 (entity.Subscription)
CREATE TABLE IF NOT EXISTS subscription (
    id                BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    user_id           BIGINT       NULL COMMENT '用户ID',
    subscription_name VARCHAR(255) NULL COMMENT '订阅名称',
    PRIMARY KEY (id),
    KEY idx_subscription_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='订阅标签';

-- 订阅的线索 (entity.SubscriptionClue)
CREATE TABLE IF NOT EXISTS subscription_clue (
    id                BIGINT   NOT NULL AUTO_INCREMENT COMMENT '主键',
    sub_id            BIGINT   NULL COMMENT '订阅ID',
    clue_id           BIGINT   NULL COMMENT '线索ID',
    subscription_time DATETIME NULL COMMENT '订阅时间',
    PRIMARY KEY (id),
    KEY idx_subscription_clue_sub_id (sub_id),
    KEY idx_subscription_clue_clue_id (clue_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='订阅的线索';

-- 字典 (entity.SysDict), status 1 = 有效
CREATE TABLE IF NOT EXISTS sys_dict (
    id          BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    dict_label  VARCHAR(255) NULL COMMENT '字典标签',
    dict_value  VARCHAR(255) NULL COMMENT '字典键值',
    dict_type   VARCHAR(100) NULL COMMENT '字典类型',
    status      VARCHAR(8)   NULL COMMENT '状态 1:有效 0:无效',
    dict_sort   INT          NULL COMMENT '排序',
    remark      VARCHAR(500) NULL COMMENT '备注',
    create_time DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_sys_dict_type (dict_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='字典';

-- 线索简要信息 (entity.clue.ClueInfo); ids set by IdWorker, clue_id = clue.id as text
CREATE TABLE IF NOT EXISTS clue_info (
    id                     BIGINT       NOT NULL COMMENT '主键',
    clue_id                VARCHAR(64)  NULL COMMENT '线索ID(clue.id)',
    clue_name              TEXT         NULL COMMENT '线索名称',
    belonging_area         VARCHAR(255) NULL COMMENT '所属区域',
    has_information_chance VARCHAR(32)  NULL COMMENT '是否有信息化机会',
    created_time           DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    updated_time           DATETIME     NULL DEFAULT CURRENT_TIMESTAMP COMMENT '修改时间',
    PRIMARY KEY (id),
    KEY idx_clue_info_clue_id (clue_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='线索简要信息';

-- 信息化方向 (entity.clue.ClueInfoDirection), clue_info_id = clue_info.id as text
CREATE TABLE IF NOT EXISTS clue_info_direction (
    id             BIGINT      NOT NULL COMMENT '主键',
    clue_info_id   VARCHAR(64) NULL COMMENT '线索简要信息ID',
    info_direction TEXT        NULL COMMENT '信息化方向',
    remark         TEXT        NULL COMMENT '备注',
    PRIMARY KEY (id),
    KEY idx_clue_info_direction_clue_info_id (clue_info_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='信息化方向';

-- 产品方向 (entity.clue.ClueInfoProduct), clue_info_direction_id = clue_info_direction.id as text
CREATE TABLE IF NOT EXISTS clue_info_product (
    id                     BIGINT      NOT NULL COMMENT '主键',
    clue_info_direction_id VARCHAR(64) NULL COMMENT '信息化方向ID',
    product_name           TEXT        NULL COMMENT '产品名称',
    solution_url           TEXT        NULL COMMENT '解决方案链接',
    product_url            TEXT        NULL COMMENT '产品链接',
    case_url               TEXT        NULL COMMENT '案例链接',
    remark                 TEXT        NULL COMMENT '备注',
    PRIMARY KEY (id),
    KEY idx_clue_info_product_direction_id (clue_info_direction_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='产品方向';

-- 项目信息 (entity.clue.ClueInfoProject), clue_info_product_id = clue_info_product.id as text
CREATE TABLE IF NOT EXISTS clue_info_project (
    id                      BIGINT       NOT NULL COMMENT '主键',
    clue_info_product_id    VARCHAR(64)  NULL COMMENT '产品方向ID',
    project_name            VARCHAR(512) NULL COMMENT '项目名称',
    remark                  TEXT         NULL COMMENT '备注',
    is_key_project          VARCHAR(32)  NULL COMMENT '是否重点项目',
    is_special_debt_content VARCHAR(32)  NULL COMMENT '是否专项债内容',
    has_space_customer      VARCHAR(32)  NULL COMMENT '是否有空间客户',
    PRIMARY KEY (id),
    KEY idx_clue_info_project_product_id (clue_info_product_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目信息';

-- 历史项目 (entity.clue.ClueInfoHistoryProject), clue_info_project_id = clue_info_project.id as text
CREATE TABLE IF NOT EXISTS clue_info_history_project (
    id                      BIGINT       NOT NULL COMMENT '主键',
    clue_info_project_id    VARCHAR(64)  NULL COMMENT '项目信息ID',
    project_name            VARCHAR(512) NULL COMMENT '项目名称',
    winning_company         VARCHAR(255) NULL COMMENT '中标单位',
    tender_owner            VARCHAR(255) NULL COMMENT '招标单位',
    bidding_agent           VARCHAR(255) NULL COMMENT '招标代理',
    winning_price           VARCHAR(255) NULL COMMENT '中标金额',
    procurement_method      VARCHAR(255) NULL COMMENT '采购方式',
    announcement_date       VARCHAR(64)  NULL COMMENT '公告日期',
    bidding_evaluation_date VARCHAR(64)  NULL COMMENT '评标日期',
    PRIMARY KEY (id),
    KEY idx_clue_info_history_project_project_id (clue_info_project_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='历史项目';

-- 项目涉及部门 (entity.clue.ClueInfoOrg), clue_info_project_id = clue_info_project.id as text
CREATE TABLE IF NOT EXISTS clue_info_org (
    id                   BIGINT       NOT NULL COMMENT '主键',
    clue_info_project_id VARCHAR(64)  NULL COMMENT '线索项目ID',
    dept_name            VARCHAR(255) NULL COMMENT '部门名称',
    winning_bid_count    INT          NULL COMMENT '中标次数',
    PRIMARY KEY (id),
    KEY idx_clue_info_org_project_id (clue_info_project_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='项目涉及部门';

-- 线索文档 (entity.clue.ClueInfoDoc), clue_id = clue.id as text
CREATE TABLE IF NOT EXISTS clue_info_doc (
    id       BIGINT        NOT NULL COMMENT '主键',
    clue_id  VARCHAR(64)   NULL COMMENT '线索ID(clue.id)',
    doc_name VARCHAR(512)  NULL COMMENT '文档名称',
    url      VARCHAR(1024) NULL COMMENT '文档地址',
    PRIMARY KEY (id),
    KEY idx_clue_info_doc_clue_id (clue_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='线索文档';

-- 智能体配置 (openai.entity.CustomerAgentConfig)
CREATE TABLE IF NOT EXISTS customer_agent_config (
    id             BIGINT        NOT NULL AUTO_INCREMENT COMMENT '主键',
    agent_name     VARCHAR(255)  NULL COMMENT '智能体名称',
    agent_desc     VARCHAR(1024) NULL COMMENT '智能体描述',
    agent_status   VARCHAR(32)   NULL COMMENT '状态',
    agent_url      VARCHAR(1024) NULL COMMENT '智能体地址',
    agent_token    VARCHAR(512)  NULL COMMENT '智能体令牌',
    tenant_id      BIGINT        NULL COMMENT '租户ID',
    create_user_id BIGINT        NULL COMMENT '创建人',
    create_time    DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    update_user_id BIGINT        NULL COMMENT '修改人',
    update_time    DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '修改时间',
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='智能体配置';

-- 机器人身份Token (openai.entity.NbchatRobotToken, read at start-up)
CREATE TABLE IF NOT EXISTS nbchat_robot_token (
    token_id           INT           NOT NULL AUTO_INCREMENT COMMENT '序号',
    tenant_code        VARCHAR(64)   NULL COMMENT '租户编码',
    token_key          VARCHAR(512)  NULL COMMENT '签名',
    token_name         VARCHAR(255)  NULL COMMENT 'appid',
    env_type           VARCHAR(32)   NULL COMMENT '环境 test/dev/online',
    token_index        INT           NULL COMMENT '令牌索引 值越大优先级越高',
    api_url            VARCHAR(1024) NULL COMMENT '事件请求地址',
    access_token       VARCHAR(1024) NULL COMMENT '令牌Token',
    robot_type         VARCHAR(64)   NULL COMMENT '机器人类型',
    robot_model        VARCHAR(255)  NULL COMMENT '机器人型号模型',
    create_at          DATETIME      NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    is_valid           VARCHAR(8)    NULL COMMENT '是否生效',
    max_tokens         INT           NULL COMMENT '结果最大字符数',
    request_max_tokens INT           NULL COMMENT '请求结果最大字符数',
    tag                VARCHAR(255)  NULL COMMENT '标签',
    config             TEXT          NULL COMMENT '扩展配置(JSON)',
    PRIMARY KEY (token_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='机器人身份Token';
