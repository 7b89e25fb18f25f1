/*
 * Picks a dynamic datasource for service and mapper calls by matching the called class against
 * configured package prefixes. The around advice steps aside when the feature is off, when an
 * explicit DS annotation is present, or when no rule matches. Otherwise it uses the rule whose
 * prefix is longest. The chosen key is pushed onto the dynamic datasource context stack for the
 * duration of the call and popped afterwards, so each nested call sees its own key and the outer
 * key returns when the nested call finishes.
 */
package com.belmero.framework.mybatis.datasource;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.dynamic.datasource.toolkit.DynamicDataSourceContextHolder;

import java.lang.reflect.Method;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 按配置的包前缀自动选择默认数据源.
 */
@Slf4j
@Aspect
@Component
@Order(0)
@RequiredArgsConstructor
public class ModuleDefaultDataSourceAspect {

    private final ModuleDefaultDataSourceProperties properties;

    /**
     * Matches every method execution in any service or mapper package under com.belmero, plus any
     * target implementing the MyBatis-Plus IService interface.
     */
    @Pointcut("execution(* *(..)) && (within(com.belmero..service..*) || within(com.belmero..mapper..*)"
            + " || target(com.baomidou.mybatisplus.extension.service.IService))")
    public void moduleServiceOrMapperLayer() {
    }

    @Around("moduleServiceOrMapperLayer()")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        if (!properties.isModuleDefaultEnabled()) {
            return joinPoint.proceed();
        }
        // An explicit DS annotation on the method, its declaring type or the target class takes
        // precedence, so no module default is pushed.
        if (hasDsAnnotation(joinPoint)) {
            return joinPoint.proceed();
        }
        String datasource = resolveDatasource(joinPoint);
        if (!StringUtils.hasText(datasource)) {
            return joinPoint.proceed();
        }
        DynamicDataSourceContextHolder.push(datasource);
        try {
            if (log.isDebugEnabled()) {
                log.debug("module default datasource [{}] -> {}", datasource, joinPoint.getSignature().toShortString());
            }
            return joinPoint.proceed();
        } finally {
            DynamicDataSourceContextHolder.poll();
        }
    }

    private boolean hasDsAnnotation(ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        Class<?> declaringType = signature.getDeclaringType();
        if (AnnotatedElementUtils.hasAnnotation(method, DS.class)) {
            return true;
        }
        if (declaringType != null && AnnotatedElementUtils.hasAnnotation(declaringType, DS.class)) {
            return true;
        }
        // The runtime target class is checked as well, because the declaring type may be an
        // interface or base class that lacks the annotation.
        return AnnotatedElementUtils.hasAnnotation(joinPoint.getTarget().getClass(), DS.class);
    }

    /**
     * Longest-prefix match. With rules com.belmero.order to order and com.belmero.order.report to
     * report, the class com.belmero.order.report.ReportService matches both prefixes, of lengths
     * 17 and 24, so report is returned. When two prefixes have equal length, the earlier rule
     * stays, because the test is strictly greater. Returns null when nothing matches.
     */
    private String resolveDatasource(ProceedingJoinPoint joinPoint) {
        String className = resolveBusinessClassName(joinPoint);
        String matchedDs = null;
        int matchedLen = -1;
        for (ModuleDefaultDataSourceProperties.ModuleDefaultRule rule : properties.getModuleDefaults()) {
            if (rule.getPackages() == null || !StringUtils.hasText(rule.getDatasource())) {
                continue;
            }
            for (String pkg : rule.getPackages()) {
                if (!StringUtils.hasText(pkg)) {
                    continue;
                }
                if (matchesPackage(className, pkg.trim()) && pkg.length() > matchedLen) {
                    matchedLen = pkg.length();
                    matchedDs = rule.getDatasource();
                }
            }
        }
        return matchedDs;
    }

    private boolean matchesPackage(String className, String packagePrefix) {
        // The trailing dot keeps com.belmero.order from matching com.belmero.orders.Foo.
        return className.equals(packagePrefix) || className.startsWith(packagePrefix + ".");
    }

    /**
     * Prefers the target class when it lies under com.belmero. Otherwise it falls back to the
     * declaring type of the method, and if neither qualifies it returns the target class name
     * anyway.
     */
    private String resolveBusinessClassName(ProceedingJoinPoint joinPoint) {
        String targetClassName = joinPoint.getTarget().getClass().getName();
        if (targetClassName.startsWith("com.belmero.")) {
            return targetClassName;
        }
        if (joinPoint.getSignature() instanceof MethodSignature) {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Class<?> declaringType = signature.getDeclaringType();
            if (declaringType != null && declaringType.getName().startsWith("com.belmero.")) {
                return declaringType.getName();
            }
        }
        return targetClassName;
    }
}
