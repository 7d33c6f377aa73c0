/*
 * Defines the ExecutorService bean used for @Async work and injectable as asyncExecutorService;
 * CPU-based constants are fixed at class load, then raised to floors of 50 core and 100 maximum
 * threads.
 */
package com.example.customeracquisition.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;

/***
 * 项目启动加载线程池配置类
 *
 */
@Configuration
@EnableAsync
public class ThreadPoolConfig {
    /**
     * 获取cpu个数
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 核心线程数，会一直存货，即使没有任务，线程池也会维护线程的最少数量，范围2-4
     */
    private static final int COREPOOLSIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * 线程池最大线程数
     */
    private static final int MAX_POOL_SIZE = (CPU_COUNT * 2 + 1);
    /**
     * 阻塞任务队列
     */
    private static final int WORK_QUEUE = 80;
    /**
     * 线程池维护线程所允许的空闲时间
     */
    private static final int KEEP_ALIVE_TIME = 30;

    /**
     * 异步执行线程池实例，也是 @Async("threadPoolTaskExecutor") 所用的线程池
     *
     * @return ExecutorService
     */
    @Bean({"asyncExecutorService", "threadPoolTaskExecutor"})
    public ExecutorService asyncExecutorService() {
        // COREPOOLSIZE is at most 4, so the core size is always 50; with 8 CPUs the constants are
        // 4 and 17 and the pool gets 50 and 100. Maximum stays 100 unless CPU_COUNT is 50 or more.
        int corePoolSizeNew = COREPOOLSIZE > 50 ? COREPOOLSIZE : 50;
        int maxPoolSizeNew = MAX_POOL_SIZE > 100 ? MAX_POOL_SIZE : 100;
        System.out.println("---------********\u7ebf\u7a0b\u6c60\u521d\u59cb\u5316\u53c2\u6570********-----------------");
        System.out.println("CPU_COUNT:" + CPU_COUNT + ";corePoolSize:" + COREPOOLSIZE + ";maxPoolSize:" + MAX_POOL_SIZE);
        System.out.println("CPU_COUNT:" + CPU_COUNT + ";corePoolSizeNew:" + corePoolSizeNew + ";maxPoolSizeNew:" + maxPoolSizeNew);
        System.out.println("---------------------------------------------------------");
        // Threads beyond the 50 core start only once the 80-slot queue is full; with 100 busy
        // threads and a full queue, CallerRunsPolicy runs the task on the submitting thread.
        return new ThreadPoolExecutor(corePoolSizeNew, maxPoolSizeNew, KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(WORK_QUEUE), new ThreadPoolExecutor.CallerRunsPolicy());
    }


}
