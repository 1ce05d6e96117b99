package com.nordatia.base.service.core;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;

/**
 * Title: BaseServiceInterface<br>
 * Description: Service基类接口<br>
 */
public interface BaseServiceInterface {
    /**
     * 保存实体，到数据库
     *
     * @param entity
     * @param <T>
     * @return
     */
    public <T> T save(T entity);

    /**
     * 保存并刷新实体，到数据库
     *
     * @param entity
     * @param <T>
     * @return
     */
    public <T> T saveAndFlush(T entity);

    /**
     * 保存所有数据
     *
     * @param entities
     * @param <T>
     * @return
     */
    public <T> List<T> save(Iterable<? extends T> entities);

    /**
     * 强制将当前持有的所有entity同步到数据库中
     */
    void flush();

    /**
     * 删除数据
     *
     * @param entity
     */
    public <T> void delete(T entity);

    /**
     * 根据id删除对象
     *
     * @param entityClass
     * @param id
     * @param <T>
     * @param <PK>
     */
    public <T, PK extends Serializable> void delete(Class<T> entityClass, PK id);

    /**
     * 删除所有数据
     *
     * @param entities
     * @param <T>
     */
    public <T> void delete(Iterable<? extends T> entities);

    /**
     * Deletes the given entities in a batch.
     */
    public <T> void deleteInBatch(Iterable<T> entities);

    /**
     * 删除所有实体
     */
    public <T> void deleteAll(Class<T> entityClass);

    /**
     * Deletes all entities in a batch call.
     */
    public <T> void deleteAllInBatch(Class<T> entityClass);

    /**
     * Returns whether an entity with the given id exists.
     *
     * @return true if an entity with the given id exists, {@literal false} otherwise.
     */
    public <T, ID extends Serializable> boolean exists(Class<T> entityClass, ID id);

    /**
     * 获取实体总数
     *
     * @return
     */
    public long count(Class<?> entityClass);

    /**
     * Returns the number of entities matching the given specification.
     *
     * @return the number of entities.
     */
    public <T> long count(Class<T> entityClass, Specification<T> spec);

    /**
     * 根据id查询实体
     *
     * @param entityClass
     * @param id
     * @param <T>
     * @param <PK>
     * @return
     */
    public <T, PK extends Serializable> T get(Class<T> entityClass, PK id);

    /**
     * 获取全部对象.
     *
     * @param entityClass
     * @param <T>
     * @return
     */
    public <T> List<T> getAll(Class<T> entityClass);

    /**
     * 获取全部对象，按指定属性排序.
     *
     * @param entityClass
     * @param orderByProperty
     * @param isAsc
     * @param <T>
     * @return
     */
    public <T> List<T> getAll(Class<T> entityClass, String orderByProperty, boolean isAsc);

    /**
     * 按属性查找对象列表.
     * <p>
     * 匹配方式为相等
     *
     * @param entityClass
     * @param propertyName
     * @param value
     * @param <T>
     * @return
     */
    public <T> List<T> findBy(Class<T> entityClass, String propertyName, Object value);

    /**
     * 按属性查找唯一对象.
     * <p>
     * 匹配方式为相等
     *
     * @param entityClass
     * @param propertyName
     * @param value
     * @param <T>
     * @return
     */
    public <T> T findUniqueBy(Class<T> entityClass, String propertyName, Object value);

    /**
     * 按id列表查询对象列表
     *
     * @param ids
     * @return
     */
    public <T, PK extends Serializable> List<T> findByIds(Class<T> entityClass, List<PK> ids);

    /**
     * 按HQL查询对象列表.
     *
     * @param hql
     * @param values
     * @param <X>
     * @return
     */
    public <X> List<X> find(String hql, Object... values);

    /**
     * Same as the varargs form, but values are bound by parameter name instead of position, so
     * each map key must match a named parameter in the HQL.
     */
    public <X> List<X> find(final String hql, final Map<String, ?> values);

    /**
     * 按HQL查询唯一对象.
     *
     * @param hql
     * @param values
     * @param <X>
     * @return
     */
    public <X> X findUnique(final String hql, final Object... values);

    /**
     * Named-parameter form of findUnique. The map keys must match the parameter names used in the
     * HQL.
     */
    public <X> X findUnique(final String hql, final Map<String, ?> values);

    /**
     * 批量更新
     *
     * @param hql
     * @param values
     * @return
     */
    public int batchExecute(final String hql, final Object... values);

    /**
     * Named-parameter form of batchExecute. Each key binds to the HQL parameter of the same name.
     */
    public int batchExecute(final String hql, final Map<String, ?> values);


    /**
     * 获取所有数据
     *
     * @param entityClass
     * @param pageRequest
     * @param <T>
     * @return
     */
    public <T> Page<T> getAll(Class<T> entityClass, final PageRequest pageRequest);


    /**
     * 按HQL分页查询.
     *
     * @param pageRequest
     * @param hql
     * @param values
     * @param <T>
     * @return
     */
    public <T> Page<T> findPage(final PageRequest pageRequest, final String hql, final Object... values);

    /**
     * Unlike the other named-parameter methods, this one takes Map<String, Object> rather than
     * Map<String, ?>. A Map<String, String> therefore cannot be passed directly and must first be
     * copied or declared as Map<String, Object>.
     */
    public <T> Page<T> findPage(final PageRequest pageRequest, final String hql, final Map<String, Object> values);

    /**
     * 判断属性是否唯一
     *
     * @param entityClass
     * @param propertyName
     * @param srcPropertyValue
     * @param dstPropertyValue
     * @param <T>
     * @return
     */
    public <T> boolean isPropertyUnique(Class<T> entityClass, String propertyName, Object srcPropertyValue,
                                        Object dstPropertyValue);
}
