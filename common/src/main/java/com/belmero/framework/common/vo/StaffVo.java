/*
 * Serializable holder for one staff member's company, department, name and photo, whose accessors,
 * equals, hashCode and toString come from Lombok's @Data.
 */
package com.belmero.framework.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("员工头像类")
public class StaffVo implements Serializable {

    @ApiModelProperty("分公司ID")
    private Long subCompanyId;

    @ApiModelProperty("部门ID")
    private Long deptId;

    /**
     * Holds the department's name as text, alongside deptId.
     */
    @ApiModelProperty("名称ID")
    private String deptName;

    @ApiModelProperty("员工ID")
    private Long staffId;

    @ApiModelProperty("员工名称")
    private String staffName;

    @ApiModelProperty("员工头像")
    private String staffPhoto;
}
