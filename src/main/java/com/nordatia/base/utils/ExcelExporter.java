/*
 * Streams a list of beans to the HTTP response as a one-sheet jxl workbook. A Configurator
 * supplies the file name, which also names the sheet, plus "field:header" column specs and
 * per-value formatting. exportExcel sets the download headers; setColumn writes row 0 and records
 * each field's column index; setRows fills rows from 1 on. getValue reads each field through its
 * bean getter and passes non-null results to valueFormat. The field map and descriptor cache
 * belong to the instance and are never cleared, so reusing an instance keeps earlier columns and
 * the first item's descriptors.
 */
package com.nordatia.base.utils;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * 文件导出Excel
 * 
 */
public class ExcelExporter {
	private ExcelExporter() {
	}

	public static ExcelExporter getInstance(Configurator configurator) {
		return new ExcelExporter(configurator);
	}

	private ExcelExporter(Configurator configurator) {
		this.configurator = configurator;
	}

	private final Map<String, Integer> fieldIndexMap = new HashMap<String, Integer>();
	private Configurator configurator;
	private Map<String, PropertyDescriptor> proertyDescriptorsMap = null;

	/**
	 * 导出excel
	 * 
	 * @param response
	 * @param resourceItems
	 * @throws RowsExceededException
	 * @throws WriteException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws IntrospectionException
	 * @throws IOException
	 */
	public <T> void exportExcel(HttpServletResponse response, List<T> resourceItems) throws RowsExceededException, WriteException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException, IntrospectionException, IOException {
		String fileName = configurator.getFileName();
		response.setContentType("application/vnd.ms-excel");
		// The file name is URL-encoded as UTF-8, so a space becomes "+" and non-ASCII characters
		// become %XX sequences.
		response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));
		OutputStream outputStream = response.getOutputStream();
		WritableWorkbook book = Workbook.createWorkbook(outputStream);
		WritableSheet sheet = book.createSheet(configurator.getFileName(), 0);
		setColumn(configurator.getColumnNames(), sheet);
		setRows(resourceItems, sheet);
		// The workbook is only serialized here, so write() must come before close(), and both
		// before the stream is flushed and closed.
		book.write();
		book.close();
		outputStream.flush();
		outputStream.close();
	}

	/**
	 * 设置表头
	 * 
	 * @param columns
	 * @param sheet
	 * @throws RowsExceededException
	 * @throws WriteException
	 */
	private void setColumn(String[] columns, WritableSheet sheet) throws RowsExceededException, WriteException {
		for (int i = 0; i < columns.length; i++) {
			// Each spec must contain a colon, or columsStr[1] throws. Example: "name:Name" maps
			// field name to column i with header Name. A repeated field keeps only its last index,
			// so the earlier column gets a header but no data.
			String[] columsStr = columns[i].split(":");
			fieldIndexMap.put(columsStr[0], i);
			sheet.addCell(new Label(i, 0, columsStr[1]));
		}
	}

	/**
	 * 设置数据行
	 * 
	 * @param resourceItems
	 * @param sheet
	 * @throws RowsExceededException
	 * @throws WriteException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * @throws IntrospectionException
	 */
	private <T> void setRows(List<T> resourceItems, WritableSheet sheet) throws RowsExceededException, WriteException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException, IntrospectionException {
		// Data starts at row 1, below the header row.
		int rowIndex = 1;
		for (T item : resourceItems) {
			// HashMap order is arbitrary, but each cell is placed by its stored column index, so
			// column order still follows the specs. A null value leaves its cell empty.
			for (String filedName : fieldIndexMap.keySet()) {
				String value = getValue(filedName, item);
				if (value != null) {
					sheet.addCell(new Label(fieldIndexMap.get(filedName), rowIndex, value));
				}
			}
			rowIndex++;
		}
	}

	/**
	 * 格式化字段值
	 * 
	 * @param filedName
	 * @param item
	 * @return
	 * @throws IntrospectionException
	 */
	private String getValue(String filedName, Object item) throws IntrospectionException {
		Object fieldValue = null;
		if (proertyDescriptorsMap == null) {
			// Descriptors are built from the first item's class and reused for every later item.
			// This call sits outside the try, so an IntrospectionException propagates.
			proertyDescriptorsMap = JavaBeanUtils.getProertyDescriptors(item.getClass());
		}
		try {
			PropertyDescriptor fieldPD = proertyDescriptorsMap.get(filedName);
			if (fieldPD != null) {
				Method method = fieldPD.getReadMethod();
				if (method != null) {
					fieldValue = method.invoke(item);
				}
			}
		} catch (Exception e) {
			// Any failure in the lookup or the getter call yields null, leaving a blank cell
			// instead of aborting the export.
			return null;
		}

		if (fieldValue == null) {
			return null;
		}
		// valueFormat receives the raw value and the item; the text it returns becomes the cell,
		// and null leaves the cell blank.
		return configurator.valueFormat(filedName, fieldValue, item);
	}

	/**
	 * Excel字段配置
	 *
	 */
	public static interface Configurator {
		/**
		 * 文件名称
		 * 
		 * @return
		 */
		String getFileName();

		/**
		 * 获取列名
		 * 
		 * @return field:columnName
		 */
		String[] getColumnNames();

		/**
		 * 格式化
		 * 
		 * @param fieldName
		 * @param value
		 * @param item
		 * @return
		 */
		String valueFormat(String fieldName, Object value, Object item);
	}

}
