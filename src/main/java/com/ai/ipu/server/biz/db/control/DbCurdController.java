/*
 * Demonstrates each CURD operation of DbCurdService under /db with values built in code, so
 * repeated calls form a cycle. Insert adds a row at the next key, update and updateby rewrite
 * int_type, and delete and deleteby remove the most recently inserted row again. The reads return
 * the row with key 0 or the rows whose int_type is 2.
 */
package com.ai.ipu.server.biz.db.control;

import com.ai.ipu.common.date.TimeUtil;
import com.ai.ipu.data.JMap;
import com.ai.ipu.data.impl.JsonMap;
import com.ai.ipu.server.biz.db.service.DbCurdService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 数据库CURD操作
 * 
 */
@Controller
@RequestMapping("/db")
public class DbCurdController {

    @Autowired
    private DbCurdService dbCurdService;

    @ResponseBody
    @RequestMapping(value = "/select")
    public JMap select(JMap param) throws Exception {
        // 准备参数。构造JsonMap
        JMap data = new JsonMap();
        // Always reads the row with primary key 0.
        data.put("pk", 0);

        // 业务逻辑处理，并返回结果
        Map<String, Object> re = dbCurdService.select(data);

        // 构造结果信息，并返回
        JMap result = new JsonMap();
        result.put("result", re);
        return result;
    }

    @ResponseBody
    @RequestMapping(value = "/insert")
    public JMap insert(JMap param) throws Exception {
        // 自动生成一个主键ID值用于添加
        int pk = dbCurdService.takePK();

        // 准备参数。构造JsonMap
        JMap data = new JsonMap();
        data.put("pk", pk);
        data.put("string_type", "字符串" + pk);
        data.put("int_type", pk);
        data.put("decimal_type", "10." + pk);
        data.put("date_type", TimeUtil.getSysDate());
        data.put("datetime_type", TimeUtil.getSysTime());

        // 业务逻辑处理，并返回结果
        JMap result = dbCurdService.insert(data);

        // 直接将结果返回
        return result;
    }

    @ResponseBody
    @RequestMapping(value = "/update")
    public JMap update(JMap param) throws Exception {
        // 准备参数。构造JsonMap
        JMap data = new JsonMap();
        data.put("pk", 0);
        // currentTimeMillis is positive, so the remainder is a value from 0 to 99.
        data.put("int_type", System.currentTimeMillis()%100);

        // 业务逻辑处理，并返回结果
        JMap result = dbCurdService.update(data);

        // 直接将结果返回
        return result;
    }

    @ResponseBody
    @RequestMapping(value = "/delete")
    public JMap delete(JMap params) throws Exception {
        // 获取下一个主键ID值
        int pk = dbCurdService.takePK();
        // 准备参数。构造JsonMap-将最大的那个删除，恢复原状
        JMap data = new JsonMap();
        // If takePK returns 6, pk 5 is deleted, which is the key the previous insert used when
        // takePK gave it 5.
        data.put("pk", pk - 1);

        // 业务逻辑处理，并返回结果
        JMap result = dbCurdService.delete(data);

        // 直接将结果返回
        return result;
    }

    @ResponseBody
    @RequestMapping(value = "/selectby")
    public JMap selectByCond(JMap param) throws Exception {
        // 准备参数。构造JsonMap
        JMap condition = new JsonMap();
        // The condition value is passed as the string 2, not as a number.
        condition.put("int_type", "2");

        // 业务逻辑处理，并返回结果
        List<Map<String, Object>> re = dbCurdService.selectByCond(condition);

        // 构造结果信息，并返回
        JMap result = new JsonMap();
        result.put("result", re);
        return result;
    }

    @ResponseBody
    @RequestMapping(value = "/updateby")
    public JMap updateByCond(JMap param) throws Exception {
        // 准备参数。构造JsonMap
        JMap data = new JsonMap();
        data.put("int_type", System.currentTimeMillis()%100);

        // 准备参数。构造JsonMap
        // 将修改后的数据更新回去
        JMap condition = new JsonMap();
        // Matches the label that insert gives the row with key 0.
        condition.put("string_type", "字符串0");

        // 业务逻辑处理，并返回结果
        JMap result = dbCurdService.updateByCond(data, condition);

        // 直接将结果返回
        return result;
    }

    @ResponseBody
    @RequestMapping(value = "/deleteby")
    public JMap deleteByCond(JMap params) throws Exception {
        // 获取下一个主键ID值
        int pk = dbCurdService.takePK();
        // 准备参数。构造JsonMap
        JMap data = new JsonMap();
        // Builds the label that insert used for key pk - 1, for example 字符串5 when takePK returns
        // 6. The last inserted row is therefore matched by content instead of by key.
        data.put("string_type", "字符串" + (pk - 1));

        // 业务逻辑处理，并返回结果
        JMap result = dbCurdService.deleteByCond(data);

        // 直接将结果返回
        return result;
    }

}
