/*
 * Runs the managed SQL statements of DbSqlMgmtService under /db/mgmt. Select filters by a primary
 * key taken from the request, and insert writes one row of fixed sample values.
 */
package com.ai.ipu.server.biz.db.control;

import com.ai.ipu.data.JMap;
import com.ai.ipu.data.impl.JsonMap;
import com.ai.ipu.server.biz.db.service.DbSqlMgmtService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 数据库sql语句查询
 * 
 */
@Controller
@RequestMapping("/db/mgmt")
public class DbSqlMgmtController {

    @Autowired
    private DbSqlMgmtService dbSqlMgmtService;

    @ResponseBody
    @RequestMapping(value = "/select")
    public JMap select(JMap input) throws Exception {
        // 准备参数
        JMap params = new JsonMap();
        // Only pk is copied from the request; when it is absent it defaults to 0.
        params.put("pk", input.getInt("pk", 0));

        // 业务逻辑处理
        List<Map<String, Object>> dataResult = dbSqlMgmtService.select(params);

        // 处理结果
        JMap result = new JsonMap();
        result.put("result", dataResult);
        return result;
    }

    @ResponseBody
    @RequestMapping(value = "/insert")
    public JMap insert(JMap input) throws Exception {
        // 准备参数
        JMap param = new JsonMap();
        param.put("pk", 99);
        param.put("string_type", "字符串123");
        param.put("int_type", 999);
        // decimal_type is passed as a double, and the date fields as preformatted strings.
        param.put("decimal_type", 9.99);
        param.put("date_type", "2019-09-09");
        param.put("datetime_type", "2019-07-09 15:10:24");
        // null_type is sent as an empty string rather than null.
        param.put("null_type", "");

        // 业务逻辑处理
        int num = dbSqlMgmtService.insert(param);

        // 处理结果
        JMap result = new JsonMap();
        // Returns the int that the service reports, not the inserted data.
        result.put("result", num);
        return result;
    }
}
