package com.belmero.framework.common.constant;

/**   
 * @ClassName:  SystemConstant
 * @Description: 常量
 */
public class SystemConstant {
}
