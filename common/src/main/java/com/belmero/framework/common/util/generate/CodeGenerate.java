/*
 * Builds short codes from a caller-given prefix, a yyMM stamp of the current time and the trailing
 * digits of a fresh IdWorker.nextId(); the variants differ only in how many digits they keep.
 */
package com.belmero.framework.common.util.generate;

import cn.hutool.core.util.StrUtil;

import com.belmero.framework.common.constant.CodeGenerateInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

/**提供常用的简单编号生成方式
 */
public class CodeGenerate {

    /**
     * Prints 200 sample codes from generate10Code.
     */
    public static void main(String[] args) {
        for(int i = 0; i < 200; i++) {
            System.out.println(CodeGenerate.generate10Code(CodeGenerateInterface.ORDER_COST_CODE));
        }
    }

    /**
     * 提供常用的编号生成方式
     *
     */
    public static String GenerateFullCode() {

        // Returns the whole numeric id as decimal text, with no prefix or date.
        return IdWorker.nextId().toString();
    }

    /**
     * 提供常用的编号生成方式
     *
     * @param moduleKey 编号前缀
     */
    public static String generate10Code(String moduleKey) {

        String id = IdWorker.nextId().toString();

        // Keeps the last 6 digits; an id ending in 987654 yields "987654", so 4 date characters
        // plus these make 10 characters after the prefix.
        String code = StrUtil.sub(id, id.length() - 6, id.length());

        //格式化日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyMM");

        //获取时间
        String time = formatter.format(new Date(System.currentTimeMillis()));
        return moduleKey + time + code;
    }

    /**
     * 长度14位的编码
     *
     * @param moduleKey 编号前缀
     */
    public static String generate14Code(String moduleKey) {
        String id = IdWorker.nextId().toString();
        // Keeps the last 10 digits, giving 14 characters after the prefix.
        String code = StrUtil.sub(id, id.length() - 10, id.length());
        //格式化日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyMM");
        //获取时间
        String time = formatter.format(new Date(System.currentTimeMillis()));
        return moduleKey + time + code;
    }

    /**
     * 长度12位的编码
     *
     * @param moduleKey 编号前缀
     */
    public static String generate12Code(String moduleKey) {
        String id = IdWorker.nextId().toString();
        // Keeps the last 8 digits, giving 12 characters after the prefix.
        String code = StrUtil.sub(id, id.length() - 8, id.length());
        //格式化日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyMM");
        //获取时间
        String time = formatter.format(new Date(System.currentTimeMillis()));
        return moduleKey + time + code;
    }


}
