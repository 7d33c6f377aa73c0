/*
 * Boots the Spring application, with auto-configuration and component scanning rooted at this
 * package.
 */
package com.example.customeracquisition;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CustomerAcquisitionApplication {

    public static void main(String[] args) {
        SpringApplication.run(CustomerAcquisitionApplication.class, args);
    }

}
