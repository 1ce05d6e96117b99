/*
 * Turns SearchFilter objects into a JPA Specification whose predicate joins one comparison per
 * filter on a named root attribute with AND. Each filter's value is first converted to the
 * attribute's Java type, so string request parameters compare as dates, numbers or enums. An empty
 * collection gives an empty conjunction, which matches every row.
 */
package com.nordatia.base.utils.springside;

import com.nordatia.base.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.data.jpa.domain.Specification;

/**
 * 把查询条件组合成 Specification（条件之间为 AND）
 */
public class DynamicSpecifications {

	public static <T> Specification<T> bySearchFilter(final Collection<SearchFilter> filters, final Class<T> entityClazz) {
		return new Specification<T>() {
			@Override
			@SuppressWarnings({"unchecked", "rawtypes"})
			public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder builder) {
				List<Predicate> predicates = new ArrayList<Predicate>();
				for (SearchFilter filter : filters) {
					// root.get accepts only a direct attribute name, so a dotted path such as
					// city.code fails rather than joining another entity.
					Path path = root.get(filter.fieldName);
					Object value = convert(filter.value, path.getJavaType());
					switch (filter.operator) {
						case EQ:
							predicates.add(builder.equal(path, value));
							break;
						case LIKE:
							// The value is wrapped in % on both sides for a contains match; any %
							// or _ inside the value also act as wildcards.
							predicates.add(builder.like((Expression<String>) path, "%" + value + "%"));
							break;
						case GT:
							predicates.add(builder.greaterThan(path, (Comparable) value));
							break;
						case LT:
							predicates.add(builder.lessThan(path, (Comparable) value));
							break;
						case GTE:
							predicates.add(builder.greaterThanOrEqualTo(path, (Comparable) value));
							break;
						case LTE:
							predicates.add(builder.lessThanOrEqualTo(path, (Comparable) value));
							break;
					}
				}
				return builder.and(predicates.toArray(new Predicate[predicates.size()]));
			}
		};
	}

	/**
	 * 请求传来的字符串值转换为属性的类型
	 */
	private static Object convert(Object value, Class<?> type) {
		// Non-strings pass through unchanged. Strings go to DateUtils for Date types, so only its
		// three patterns parse, and to Spring's shared conversion service otherwise: "5" for a
		// Long becomes 5L, and "OrderMainPay" for an enum attribute becomes that constant.
		if (!(value instanceof String) || type == String.class) {
			return value;
		}
		if (Date.class.isAssignableFrom(type)) {
			return DateUtils.convertToDate((String) value);
		}
		return DefaultConversionService.getSharedInstance().convert(value, type);
	}
}
