/*
 * Configures MyBatis-Plus with a MariaDB pagination interceptor and a SQL injector. The injector
 * appends an insertBatch statement to the default methods of each mapper it processes, and
 * InsertBatch builds that statement from the mapper's TableInfo as one dynamic-SQL INSERT over the
 * list parameter.
 */
package com.example.customeracquisition.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.injector.DefaultSqlInjector;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import java.util.List;

import org.apache.ibatis.executor.keygen.NoKeyGenerator;
import org.apache.ibatis.mapping.MappedStatement;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * MyBatis-Plus 配置：分页插件，以及 {@link MyBaseMapper#insertBatch} 的通用批量插入
 */
@Configuration
public class MybatisPlusConfig {

    /**
     * 分页插件，selectPage 按页查询并统计总数
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // DbType.MARIADB selects the LIMIT-based dialect that the interceptor applies to page
        // queries and their count queries.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    /**
     * 为每个 MyBaseMapper 注入 insertBatch
     */
    @Bean
    public DefaultSqlInjector myBaseSqlInjector() {
        return new DefaultSqlInjector() {
            @Override
            public List<AbstractMethod> getMethodList(Class<?> mapperClass, TableInfo tableInfo) {
                List<AbstractMethod> methodList = super.getMethodList(mapperClass, tableInfo);
                methodList.add(new InsertBatch());
                return methodList;
            }
        };
    }

    /**
     * 一条 INSERT 写入整个列表；空列表时写入 0 行
     */
    static class InsertBatch extends AbstractMethod {

        InsertBatch() {
            // The name becomes the statement id, so only a mapper method named insertBatch binds
            // to this SQL.
            super("insertBatch");
        }

        @Override
        public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
            // Key and field fragments come back comma-terminated, which is why both builders lose
            // their last character below.
            StringBuilder columns = new StringBuilder(tableInfo.getKeyInsertSqlColumn(true, null, false));
            StringBuilder values = new StringBuilder(tableInfo.getKeyInsertSqlProperty(true, "et.", false));
            tableInfo.getFieldList().forEach(field -> {
                columns.append(field.getInsertSqlColumn());
                values.append(field.getInsertSqlProperty("et."));
            });
            // With key id and fields a and b, the builder reads "id,a,b," and this cut yields
            // "id,a,b".
            String columnList = columns.substring(0, columns.length() - 1);
            // A non-empty list renders VALUES (..),(..) with one group per element. A null or
            // empty list falls to SELECT ... WHERE 1 = 0, which selects no rows, so the call
            // writes 0 rows instead of sending a bare VALUES clause.
            String sql = "<script>INSERT INTO " + tableInfo.getTableName() + " (" + columnList + ") <choose>"
                    + "<when test=\"list != null and list.size() > 0\">VALUES <foreach collection=\"list\" item=\"et\" separator=\",\">("
                    + values.substring(0, values.length() - 1) + ")</foreach></when>"
                    + "<otherwise>SELECT " + columnList + " FROM " + tableInfo.getTableName() + " WHERE 1 = 0</otherwise></choose></script>";
            // NoKeyGenerator reads no generated keys, so ids assigned by the database are not
            // copied back into the list elements.
            return addInsertMappedStatement(mapperClass, modelClass, languageDriver.createSqlSource(configuration, sql, modelClass),
                    NoKeyGenerator.INSTANCE, null, null);
        }
    }
}
