/*
 * Exports two SKUs through ExcelExporter and CSVExporter with one configurator, then reads the
 * response back to check its headers and cells. The configurator names the file, maps each field
 * to a column title as "field:title" and formats each value. One Columns class serves both
 * exporters because it implements both Configurator interfaces.
 */
package com.nordatia.base.utils;

import static org.junit.Assert.assertEquals;

import com.nordatia.base.entity.third.ThirdCooperatorSku;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class ExportersTest {

    /**
     * Column entries are "field:title"; the assertions expect the "missing" column to stay empty
     * on every row.
     */
    private static class Columns implements ExcelExporter.Configurator, CSVExporter.Configurator2 {
        public String getFileName() {
            return "价格";
        }

        public String[] getColumnNames() {
            return new String[]{"skuId:SKU", "price:价格", "missing:无"};
        }

        public String valueFormat(String fieldName, Object value, Object item) {
            // Null values never show up as "null" or "null元" in the output, so null cells come out
            // empty rather than passing through this formatting.
            return "price".equals(fieldName) ? value + "元" : String.valueOf(value);
        }
    }

    private static List<ThirdCooperatorSku> skus() {
        ThirdCooperatorSku first = new ThirdCooperatorSku();
        first.setSkuId(11L);
        first.setPrice(new BigDecimal("9.90"));
        ThirdCooperatorSku second = new ThirdCooperatorSku();
        second.setSkuId(12L);
        return Arrays.asList(first, second);
    }

    @Test
    public void excelHoldsTheConfiguredColumns() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        ExcelExporter.getInstance(new Columns()).exportExcel(response, skus());

        assertEquals("application/vnd.ms-excel", response.getContentType());
        // The file name is URL-encoded as UTF-8: 价 and 格 each take three percent-escaped bytes,
        // and no extension is added.
        assertEquals("attachment;filename=%E4%BB%B7%E6%A0%BC", response.getHeader("Content-Disposition"));
        // The sheet is parsed with JExcelAPI from the bytes written to the response; jxl's getCell
        // takes the column first, then the row.
        Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheet(0);
        assertEquals("价格", sheet.getName());
        assertEquals("SKU", sheet.getCell(0, 0).getContents());
        assertEquals("价格", sheet.getCell(1, 0).getContents());
        assertEquals("11", sheet.getCell(0, 1).getContents());
        assertEquals("9.90元", sheet.getCell(1, 1).getContents());
        assertEquals("", sheet.getCell(2, 1).getContents());
        assertEquals("12", sheet.getCell(0, 2).getContents());
        assertEquals("", sheet.getCell(1, 2).getContents());
    }

    @Test
    public void csvHoldsTheConfiguredColumnsInGbk() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        CSVExporter.getInstance(new Columns()).exportExcel(response, skus());

        assertEquals("attachment;filename=%E4%BB%B7%E6%A0%BC", response.getHeader("Content-Disposition"));
        // Every CSV row, the header included, ends in a comma and a newline, and the bytes decode
        // as GBK; the second SKU's null price gives an empty field.
        assertEquals("SKU,价格,无,\n11,9.90元,,\n12,,,\n", new String(response.getContentAsByteArray(), "GBK"));
    }

    @Test
    public void csvQuotesValuesWithCommasQuotesAndBreaks() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // Only skuId is overridden here, with a comma, quotes and a line break in it. The field is
        // wrapped in quotes with each inner quote doubled, and the price loses its 元 suffix
        // because this formatter no longer adds it.
        CSVExporter.getInstance(new Columns() {
            public String valueFormat(String fieldName, Object value, Object item) {
                return "skuId".equals(fieldName) ? "1,\"2\"\n3" : String.valueOf(value);
            }
        }).exportExcel(response, skus().subList(0, 1));

        assertEquals("SKU,价格,无,\n\"1,\"\"2\"\"\n3\",9.90,,\n", new String(response.getContentAsByteArray(), "GBK"));
    }
}
