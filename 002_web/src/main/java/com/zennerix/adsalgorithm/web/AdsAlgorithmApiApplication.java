/*
 * Starts the Spring Boot application of the algorithm gateway, with @Async methods,
 * discovery-client registration and @ConfigurationProperties binding enabled for the beans it
 * scans.
 */
package com.zennerix.adsalgorithm.web;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * 算法网关服务启动类
 **/
@EnableAsync
@EnableDiscoveryClient
@SpringBootApplication
@EnableConfigurationProperties
public class AdsAlgorithmApiApplication {
    /**
     * Passes the command-line arguments to Spring, which also accepts them as property overrides.
     */
    public static void main(String[] args) {
        SpringApplication.run(AdsAlgorithmApiApplication.class, args);
    }
}
