/*
 * Spring Java configuration that a user of the library would write: it scans com.nordatia.base for
 * components, enables JPA repositories in its dao package and declarative transactions, and
 * defines the beans those components expect. Connection settings come from the system properties
 * base.db.url, base.db.user, base.db.password and base.memcached.host, with local defaults.
 * Hibernate builds its model from the entity package, updates the schema to match, and names
 * columns in snake_case.
 */
package com.nordatia.base.example;

import com.hk.user.message.client.UserMessageClient;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import net.spy.memcached.MemcachedClient;

import org.hibernate.boot.model.naming.Identifier;
import org.hibernate.boot.model.naming.PhysicalNamingStrategyStandardImpl;
import org.hibernate.engine.jdbc.env.spi.JdbcEnvironment;
import org.springframework.beans.factory.config.PropertiesFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * A caller's Spring configuration of the library: MariaDB and memcached on this machine (see
 * scripts/start-servers.sh), the library's two settings files, and the user-message client.
 */
@Configuration
@ComponentScan("com.nordatia.base")
@EnableJpaRepositories("com.nordatia.base.dao")
@EnableTransactionManagement
public class ExampleConfig {

    @Bean
    public DataSource dataSource() {
        // DriverManagerDataSource opens a new connection on every request without pooling, which
        // is enough for tests and the example.
        return new DriverManagerDataSource(
                System.getProperty("base.db.url", "jdbc:mariadb://localhost:3306/base"),
                System.getProperty("base.db.user", "base"), System.getProperty("base.db.password", "base"));
    }

    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(dataSource);
        // Only classes under com.nordatia.base.entity become entities; the mapped superclasses
        // there contribute columns but get no tables.
        factory.setPackagesToScan("com.nordatia.base.entity");
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        Properties jpa = new Properties();
        jpa.setProperty("hibernate.dialect", "org.hibernate.dialect.MariaDB103Dialect");
        // update adds missing tables and columns at startup but does not drop existing ones, so a
        // renamed field leaves its old column behind.
        jpa.setProperty("hibernate.hbm2ddl.auto", "update");
        // Without this strategy the standard implementation keeps camelCase names, and the
        // pay_type column used by EntityMappingTest's native query would not exist.
        jpa.setProperty("hibernate.physical_naming_strategy", SnakeCaseNames.class.getName());
        factory.setJpaProperties(jpa);
        return factory;
    }

    @Bean
    public PlatformTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }

    @Bean
    public JdbcTemplate jdbcTemplate(DataSource dataSource) {
        return new JdbcTemplate(dataSource);
    }

    /**
     * destroyMethod makes closing the context call shutdown, so the client's I/O thread stops; the
     * port is fixed at 11211 while the host can be configured.
     */
    @Bean(destroyMethod = "shutdown")
    public MemcachedClient memcachedClient() throws IOException {
        return new MemcachedClient(new InetSocketAddress(System.getProperty("base.memcached.host", "localhost"), 11211));
    }

    @Bean
    public UserMessageClient userMessageClient() {
        return new UserMessageClient();
    }

    /**
     * Exposes base.properties from the classpath as a Properties bean named baseProp;
     * PropertiesFactoryBean fails startup when the file is absent.
     */
    @Bean
    public PropertiesFactoryBean baseProp() {
        PropertiesFactoryBean properties = new PropertiesFactoryBean();
        properties.setLocation(new ClassPathResource("base.properties"));
        return properties;
    }

    @Bean
    public PropertiesFactoryBean commonsProperties() {
        PropertiesFactoryBean properties = new PropertiesFactoryBean();
        properties.setLocation(new ClassPathResource("commons.properties"));
        return properties;
    }

    /** camelCase properties in snake_case columns: usedNum in used_num. */
    public static class SnakeCaseNames extends PhysicalNamingStrategyStandardImpl {
        @Override
        public Identifier toPhysicalColumnName(Identifier name, JdbcEnvironment context) {
            // Inserts an underscore between a lowercase letter or digit and the capital that
            // follows, then lowercases: lastModifyTime becomes last_modify_time, while URLCode has
            // no lowercase before any capital and becomes urlcode.
            String snake = name.getText().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
            return Identifier.toIdentifier(snake, name.isQuoted());
        }
    }
}
