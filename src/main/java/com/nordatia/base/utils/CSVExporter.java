package com.nordatia.base.utils;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes a CSV of bean properties chosen by the configurator. Get one instance per export through
 * getInstance.
 */
public class CSVExporter{
	private static Logger logger = LoggerFactory.getLogger(CSVExporter.class);
	
	private CSVExporter() {
	}

	public static CSVExporter getInstance(Configurator2 configurator) {
		return new CSVExporter(configurator);
	}

	private CSVExporter(Configurator2 configurator) {
		this.configurator = configurator;
	}

	private List<String> fieldList = new ArrayList<String>();
	private Configurator2 configurator;
	private Map<String, PropertyDescriptor> proertyDescriptorsMap = null;

	/**
	 * 导出csv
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
		// The content type says GBK and the writer below encodes GBK, so change both together. The
		// file name in the header is URL-encoded as UTF-8.
		response.setContentType("application/download;charset=GBK");
		response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "utf-8"));
		OutputStream outputStream = response.getOutputStream();
		
		Writer w = new BufferedWriter(new OutputStreamWriter(outputStream,"GBK"));
		
		
		// generateCsvFile flushes and closes the writer, and with it the response stream.
		generateCsvFile(w,resourceItems);
	}


	public <T>  void generateCsvFile(Writer w,List<T> resourceItems) {
        // Any failure here is only logged, so the caller sees no exception and the client gets
        // whatever was already written.
        try {
        	String[] columns = configurator.getColumnNames();
        	
    		//设置列
    		for (int i = 0; i < columns.length; i++) {
    			// Each entry must be "field:header". An entry without a colon throws here and ends
    			// the export through the catch below.
    			String[] columsStr = columns[i].split(":");
    			fieldList.add(columsStr[0]);
    			w.append(columsStr[1]);
	            // Every header and value is followed by a comma, including the last one, so each
	            // line ends with ",\n". Headers are written as they are; a value holding a comma,
	            // quote or line break is quoted, its quotes doubled.
	            w.append(',');
    		}
            w.append('\n');
            //数据
			for (T item : resourceItems) {
				for (int j = 0; j < fieldList.size(); j++) {
    				String filedName = fieldList.get(j);
    				String value = getValue(filedName, item);
					// A missing property, a failing getter and a null result all give an empty
					// cell.
					if(value!=null){
						w.append(StringUtils.containsAny(value, ",\"\r\n") ? "\"" + value.replace("\"", "\"\"") + "\"" : value);
					}
					w.append(',');
    			}
				w.append('\n');
			}
            w.flush();
            w.close();
        } catch(Exception  e) {
            logger.error("csv文件下载失败：{}",e);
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
		// Descriptors are read once, from the first item's class, and then used for every item.
		if (proertyDescriptorsMap == null) {
			proertyDescriptorsMap = JavaBeanUtils.getProertyDescriptors(item.getClass());
		}
		try {
			PropertyDescriptor fieldPD = proertyDescriptorsMap.get(filedName);
			if (fieldPD != null) {
				Method method = fieldPD.getReadMethod();
				method.setAccessible(true);
				if (method != null) {
					fieldValue = method.invoke(item);
				}
			}
		} catch (Exception e) {
			return null;
		}

		if (fieldValue == null) {
			return null;
		}
		return configurator.valueFormat(filedName, fieldValue, item);
	}

	/**
	 * CSV字段配置
	 *
	 */
	public static interface Configurator2 {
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
