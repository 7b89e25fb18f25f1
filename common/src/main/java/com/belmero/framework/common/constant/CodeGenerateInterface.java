package com.belmero.framework.common.constant;

/**
 * @Description: 编号生成前缀常量
 */
public interface CodeGenerateInterface {

    /***生成KEY的最前缀***/
    String CODE_KEY = "";
    /***生成銷售訂單费用页的code***/
    String ORDER_COST_CODE = "OC";

    /***生成訂單發票页的code***/
    String ORDER_INVOICE_CODE = "OI";

    /***生成訂單收款页的code***/
    String ORDER_RECEIVE_CODE = "OP";

    /***生成訂單退款页的code***/
    String ORDER_REFUND_CODE = "ORF";

    /***生成訂單費用报销单页的code***/
    String ORDER_REIMBURSE_BILL_CODE = "ORB";

    /***生成联系人页页的code***/
    String LIAISON_CODE = "LC";

    /***生成客户页的code***/
    String CUSTOMER_CODE = "CC";
    /***生成生意页的code***/
    String BUSINESS_CODE = "BC";
    /***生成销售订单前缀***/
    String ORDER_FORM_CODE = "OFC";
    /***生成销售工单前缀***/
    String WORK_ORDER_CODE = "WOC";
    /***生成报价单前缀***/
    String QUOTATION_CODE = "QC";
    /***生成销售任务前缀***/
    String TASK_CODE = "TC";
    /***生成邮件任务前缀***/
    String EMAIL_CODE = "EM";
    /***生成公告编号***/
    String BULLETIN_CODE = "BUC";
}
